/*
 * Binds the main screen layout to an activity and connects its header, status bar, content panel,
 * menu bar and splash screen to each other. Visibility requested for the location and menu bars is
 * stored in fields, so a request made before initialize is applied once it runs. initialize may
 * run again after a configuration change; it then takes the visibility from the current screen
 * type, if any.
 */
package com.telrafen.android.mvc;

import android.app.Activity;
import android.view.Menu;
import android.view.View;

import com.telrafen.R;
import com.telrafen.android.Common;
import com.telrafen.android.MainContentPanel;
import com.telrafen.android.SplashScreen;
import com.telrafen.android.mvc.nav.HeaderBarController;
import com.telrafen.android.mvc.nav.MenuBarController;
import com.telrafen.android.mvc.nav.MenuBarView;
import com.telrafen.android.mvc.nav.StatusBarController;

public class CitysearchOffersView
{
   private View mainView;
   private View overlayView;

   private HeaderBarController header;
   private StatusBarController status;
   private MainContentPanel content;
   private MenuBarController menu;
   private SplashScreen splashScreen;

   /**
    * Guards every method that touches child views, so calls made before initialize only record
    * state or return 0.
    */
   private boolean initialized = false;

   private boolean locationBarVisible = true;
   private boolean menuVisible = true;

   public void initialize(Activity activity)
   {
      activity.setContentView(R.layout.main);
      mainView = activity.findViewById(R.id.screen_main);
      overlayView = activity.findViewById(R.id.screen_overlay);

      header = (HeaderBarController) activity.findViewById(R.id.header_bar);
      status = (StatusBarController) activity.findViewById(R.id.status_bar);
      content = (MainContentPanel) activity.findViewById(R.id.main_content_panel);
      menu = (MenuBarController) activity.findViewById(R.id.menu_bar);
      splashScreen = (SplashScreen) activity.findViewById(R.id.splash_screen);

      // The menu and header are told about screen changes, and the header's model provides the
      // content-specific buttons.
      content.addScreenChangeListener(menu);
      content.addScreenChangeListener(header);
      content.setContentSpecificButtonManager(header.getModel());
      content.setSplashScreen(splashScreen);
      menu.setMainContentPanel(content);

      initialized = true;

      MainContentPanel.ScreenType screenType = content.getCurrentScreenType();
      // With no current screen, the last requested visibility is used; otherwise the screen type
      // and the panel decide.
      if (screenType == null)
      {
         setLocationBarVisible(locationBarVisible);
         setMenuBarVisible(menuVisible);
      }
      else
      {
         setLocationBarVisible(screenType.showLocationBar);
         setMenuBarVisible(content.getShowMenuBar());
      }

      MenuBarView menuBarView = menu.getView();
      menuBarView.addMenuBarHandle();
   }

   public void createOptionsMenu(Menu menu)
   {

   }

   public MainContentPanel getContentPanel()
   {
      return content;
   }

   public int getButtonMaxCount()
   {
      return 2;
   }

   public void setLocationBarVisible(boolean visible)
   {
      locationBarVisible = visible;

      // The value is stored either way and applied by initialize if that has not run yet.
      if (initialized)
         status.getView().setVisible(visible);
   }

   public void setMenuBarVisible(boolean visible)
   {
      menuVisible = visible;

      if (initialized)
      {
         menu.setVisibility(visible ? View.VISIBLE : View.GONE);
         // A layout pass is requested so the content panel takes up or gives back the menu bar's
         // space.
         Common.postRequestLayout(content);
      }
   }

   public int getHeaderHeight()
   {
      return initialized ? header.getMeasuredHeight() : 0;
   }

   public int getMenuBarHeight()
   {
      // 0 when not yet initialized or when the menu bar is GONE, otherwise its last measured
      // height.
      return initialized ? (menu.getVisibility() == View.GONE ? 0 : menu.getMeasuredHeight()) : 0;
   }

   public void onStart()
   {
   }

   /**
    * Shows or hides the main and overlay views together; isVisible checks only the main view.
    */
   public void setVisibile(boolean visible)
   {

      int viewVisibility = visible ? View.VISIBLE : View.GONE;

      mainView.setVisibility(viewVisibility);
      overlayView.setVisibility(viewVisibility);
   }

   public boolean isVisible()
   {
      return mainView.getVisibility() == View.VISIBLE;
   }

}
