/*
 * Hosts the offers map screen and owns the offers and daily-deals managers for its lifetime.
 * onCreateInit clears listeners left on the shared singletons, wires the new managers to location
 * updates and the review prompt, and restores the property map handed over by the previous
 * instance. onCreateImpl then builds the view and applies any "filters" extra from the launching
 * intent. The back key goes to the content panel first, on key down or key up depending on the API
 * level. Shared state is torn down only when the activity is really finishing.
 */
package com.telrafen.android.mvc;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;

import com.galdatix.android.Log;
import com.galdatix.android.base.activities.BaseMapActivity;
import com.galdatix.android.location.CurrentLocationManager;
import com.galdatix.android.version.independent.VersionSafe;
import com.telrafen.android.CitysearchOffersApp;
import com.telrafen.android.LauncherShortcuts;
import com.telrafen.android.PersistentPropertyManager;
import com.telrafen.android.analytics.ReviewPrompt;
import com.telrafen.android.net.dailydeals.DailyDealsManager;
import com.telrafen.android.net.offers.OffersManager;
import com.telrafen.android.offers.DealsUtil;

import java.lang.reflect.Field;
import java.util.HashMap;

public class CitysearchOffersController extends BaseMapActivity
{
   private CitysearchOffersView view;

   private OffersManager offersManager;
   private DailyDealsManager dailyDealsManager;

   @Override
   protected boolean isRouteDisplayed()
   {
      return false;
   }

   @Override
   public void onCreateInit(Bundle savedInstanceState)
   {
      // we are restarting application so we need to reset listeners to
      // initialize listeners again.
      DealsUtil.getApplication().clearListeners();
      CurrentLocationManager.getInstance(CitysearchOffersApp.getAppContext()).clearListeners();
      PersistentPropertyManager.getInstance().clearListeners();

      offersManager = new OffersManager(this);
      dailyDealsManager = new DailyDealsManager(this);

      CurrentLocationManager currentLocMgr =
         CurrentLocationManager.getInstance(CitysearchOffersApp.getAppContext());
      currentLocMgr.addListener(offersManager);

      ReviewPrompt reviewPrompt = ReviewPrompt.getInstance();
      offersManager.addOfferUpdateListener(reviewPrompt);
      dailyDealsManager.addUpdateListener(reviewPrompt);

      // Holds the map returned by onRetainNonConfigurationInstance, or null when there was no
      // earlier instance.
      PersistentPropertyManager.getInstance().setPropertyMap(
         (HashMap) getLastNonConfigurationInstance());
   }

   @Override
   public void onCreateImpl(Bundle savedInstanceState)
   {
      view = new CitysearchOffersView();
      view.initialize(this);

      //
      // Get filters intent param and apply
      //
      String filters = getIntent().getStringExtra("filters");
      Log.i("onCreateImpl(" + filters + ")");
      // The settings singleton is updated before onNewIntent(null) runs.
      if (filters != null)
      {
         CategoryFilterSettings cfs = CategoryFilterSettings.getInstance();
         LauncherShortcuts.setFiltersFromString(cfs, filters);
      }

      onNewIntent(null);

      hackMapViewContextLeak();
   }

   @Override
   public void onConfigurationChanged(Configuration newConfig)
   {
      super.onConfigurationChanged(newConfig);

      // The activity is kept across configuration changes, so the view sets the content layout and
      // wires its parts again here.
      view.initialize(this);
   }

   @Override
   protected void onResume()
   {
      super.onResume();
   }

   @Override
   protected void onPause()
   {
      super.onPause();
   }

   @Override
   protected void onDestroy()
   {
      super.onDestroy();

      // Only when finishing; across a configuration change the singletons and their listeners stay
      // in place for the next instance.
      if (isFinishing())
      {
         CategoryFilterSettings.disposeInstance();
         offersManager.clearListeners();
         dailyDealsManager.clearListeners();
         DealsUtil.getApplication().clearListeners();
         CurrentLocationManager.getInstance(CitysearchOffersApp.getAppContext()).clearListeners();
         PersistentPropertyManager.getInstance().clearListeners();
      }
   }

   public OffersManager getOffersManager()
   {
      return offersManager;
   }
   
   public DailyDealsManager getDailyDealsManager()
   {
      return dailyDealsManager;
   }
   

   @Override
   protected void onRestoreInstanceState(Bundle savedInstanceState)
   {
      // Restoring from the Bundle is disabled.
   }

   // Persists the properties and hands the property map over to the next
   // instance instead of bundling it.
   @Override
   public Object onRetainNonConfigurationInstance()
   {
      PersistentPropertyManager propertyManager = PersistentPropertyManager.getInstance();
      propertyManager.notifyPersistProperties();

      return propertyManager.getPropertyMap();
   }

   @Override
   public boolean onCreateOptionsMenu(Menu menu)
   {
      super.onCreateOptionsMenu(menu);
      view.createOptionsMenu(menu);

      return true;
   }

   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event)
   {
      boolean keyProcessed;

      // Below V2_1 the back key is taken on key down and onKeyUp leaves it alone; from V2_1 on the
      // reverse holds, so each back press is handled once. If the panel's back() returns false,
      // the key goes to the default handling.
      if (VersionSafe.getImpl().getApiLevel() < VersionSafe.V2_1 && keyCode == KeyEvent.KEYCODE_BACK)
      {
         keyProcessed = view.getContentPanel().back();
         if (!keyProcessed)
            keyProcessed = super.onKeyDown(keyCode, event);
      }
      else
         keyProcessed = super.onKeyDown(keyCode, event);

      return keyProcessed;
   }

   @Override
   public boolean onKeyUp(int keyCode, KeyEvent event)
   {
      boolean keyProcessed;

      // Mirror of onKeyDown for API level V2_1 and above.
      if (VersionSafe.getImpl().getApiLevel() >= VersionSafe.V2_1 && keyCode == KeyEvent.KEYCODE_BACK)
      {
         keyProcessed = view.getContentPanel().back();
         if (!keyProcessed)
            keyProcessed = super.onKeyUp(keyCode, event);
      }
      else
         keyProcessed = super.onKeyUp(keyCode, event);

      return keyProcessed;
   }

   public CitysearchOffersView getView()
   {
      return view;
   }

   /**
    * Follows private fields from the map activity, the grandparent class, down through the map,
    * map service and flash service to the persistent store, then sets the store's context field to
    * this activity.
    */
   private void hackMapViewContextLeak()
   {
      try
      {
         // if possible hack maps context leak now
         Class<?> mapActivityClass = CitysearchOffersController.class.getSuperclass().getSuperclass();
         Field fMap = mapActivityClass.getDeclaredField("mMap");
         fMap.setAccessible(true);
         Object map = fMap.get(this);
         Class<?> mapClass = Class.forName("com.google.googlenav.map.Map");
         Field fMapService = mapClass.getDeclaredField("mapService");
         fMapService.setAccessible(true);
         Object mapService = fMapService.get(map);
         Class<?> mapServiceClass = Class.forName("com.google.googlenav.map.MapService");
         Field fFlashService = mapServiceClass.getDeclaredField("flashService");
         fFlashService.setAccessible(true);
         Object flashService = fFlashService.get(mapService);
         // now directly access the persistent store and hack in the reference
         Class<?> mapFlashServiceClass = Class.forName("com.google.googlenav.map.MapFlashService");
         Field fStore = mapFlashServiceClass.getDeclaredField("store");
         fStore.setAccessible(true);
         Object store = fStore.get(flashService);
         Class<?> androidPersistentStore =
            Class.forName("com.google.common.io.android.AndroidPersistentStore");
         Field fContext = androidPersistentStore.getDeclaredField("context");
         fContext.setAccessible(true);
         fContext.set(store, this);
      }
      catch (Exception e)
      {
         Log.e("", "", e);
      }
   }

}
