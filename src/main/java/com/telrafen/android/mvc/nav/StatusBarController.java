/*
 * Hosts the status bar inside this LinearLayout and drives it from offer-loading and
 * current-location events. Both constructors take the offers manager from the hosting activity and
 * the shared location manager, then build the model and view, inflate the view into this layout
 * and register for events. Start events post a "show" for a ProgressType to the view through a
 * Handler, and matching end events post a "hide". Finished or failed offer loads also push fresh
 * near text into the model, which notifies the view. Listeners are removed on detach and added
 * back on attach, and screen changes show or hide the location bar.
 */
package com.telrafen.android.mvc.nav;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.galdatix.android.base.mvc.MVCController;
import com.galdatix.android.location.CurrentLocationManager;
import com.galdatix.android.tracking.Analytics;
import com.telrafen.android.ContentPanel;
import com.telrafen.android.MainContentPanel;
import com.telrafen.android.OfferUpdateListener;
import com.telrafen.android.analytics.AnalyticsImpl;
import com.telrafen.android.mvc.CitysearchOffersController;
import com.telrafen.android.net.SearchLocationManager;
import com.telrafen.android.net.offers.OffersManager;
import com.telrafen.android.offers.DealsUtil;
import com.google.android.maps.GeoPoint;

/**
 * The controller for the status bar.
 */
public class StatusBarController extends LinearLayout implements OfferUpdateListener, CurrentLocationManager.UpdateListener,
  MVCController<StatusBarModel, StatusBarView> , ContentPanel.ScreenChangeListener<MainContentPanel.ScreenType>{

 /** Reasons for showing the progress indicator. */
 public enum ProgressType {
  LOADING_DEALS,
  LOADING_DAILY_DEALS,
  /**
   * When this type is in progress alongside another, the view shows the location-updating text
   * rather than the searching text.
   */
  GETTING_CURRENT_LOCATION
 }

 /**
  * Created with no arguments, so it is bound to the looper of the thread that builds this layout,
  * and posted runnables run there.
  */
 private Handler handler;

 // MVC Model and View
 private StatusBarModel model;
 private StatusBarView view;
 private OffersManager offersManager;
 private CurrentLocationManager locationManager;
 private Analytics analytics = AnalyticsImpl.getInstance();


 
 public StatusBarController(Context ctx) {
  super(ctx);

  // The context must be a CitysearchOffersController; any other context makes this cast throw
  // ClassCastException.
  CitysearchOffersController activity = (CitysearchOffersController) super.getContext();
  offersManager = activity.getOffersManager();

  locationManager = CurrentLocationManager.getInstance(DealsUtil.getApplication());

  createContent();
 }

 /**
  * Constructor used when the layout is inflated from XML; it does the same setup as the
  * single-argument one.
  */
 public StatusBarController(Context context, AttributeSet attrs) {
  super(context, attrs);

  CitysearchOffersController activity = (CitysearchOffersController) super.getContext();
  offersManager = activity.getOffersManager();

  locationManager = CurrentLocationManager.getInstance(DealsUtil.getApplication());

  createContent();
 }

 /**
  * Order matters here: the handler, model and view must exist before listeners are added, because
  * callbacks post to the handler and updateNear writes into the model.
  */
 private void createContent() {
  handler = new Handler();
  model = new StatusBarModel();
  view = new StatusBarView(model);
  view.initialize(this); // make the view a child of this view

  // Set up listeners for events that will affect status text.
  offersManager.addOfferUpdateListener(this);
  locationManager.addListener(this);

  // Seeds the near text from the current search location and offer count before any event arrives.
  updateNear();
 }

 @Override
 protected void onAttachedToWindow() {
  super.onAttachedToWindow();
  // Register again after a detach; removing first keeps a single registration.
  offersManager.removeOfferUpdateListener(this);
  offersManager.addOfferUpdateListener(this);
  locationManager.removeListener(this);
  locationManager.addListener(this);
  // Refreshes the near text, since changes made while detached were not heard.
  updateNear();
 }

 @Override
 protected void onDetachedFromWindow() {
  // Once detached, the managers no longer call into a layout that has left the window.
  offersManager.removeOfferUpdateListener(this);
  locationManager.removeListener(this);

  super.onDetachedFromWindow();
 }

 /**
  * Passing true adds the type to the view's in-progress set and false removes it, so repeated
  * calls with the same pair redraw nothing.
  */
 public void showProgressAnimation(boolean show, ProgressType progressType) {
  // Post to the handler's thread so the nested Views are updated there.
  handler.post(new CallShowLoadingAnimation(show, progressType));
 }

 @Override
 public void onGetCurrentLocationStarting() {
  showProgressAnimation(true, ProgressType.GETTING_CURRENT_LOCATION);

 }

 @Override
 public void onLocationUpdateStopped(boolean timedOut) {
  showProgressAnimation(false, ProgressType.GETTING_CURRENT_LOCATION);
 }

 @Override
 public void onLocationUpdated(GeoPoint newLocation, int accuracyMeters) {
  // Only a real location update is reported to analytics; a stopped or timed-out update just
  // clears the indicator.
  analytics.locationChanged(newLocation);

  showProgressAnimation(false, ProgressType.GETTING_CURRENT_LOCATION);
 }

 /*
  * (non-Javadoc)
  * @see com.telrafen.android.OfferUpdateListener#onOffersRequestUpdate()
  */
 @Override
 public void onOffersRequestUpdate(OffersManager offersManager, boolean newLocation) {
  // Requests for the same location, such as fetching later pages, do not show the indicator.
  if (newLocation) {
   showProgressAnimation(true, ProgressType.LOADING_DEALS);
  }
 }

 @Override
 public void onOffersReset(OffersManager offersManager) {}

 @Override
 public void onOffersUpdateFailed(OffersManager offersManager) {
  // A failure takes the same path as a finished first page, so the searching indicator does not
  // stay on.
  onOffersUpdated(ProgressType.LOADING_DEALS);
 }

 @Override
 public void onOffersUpdated(OffersManager offersManager, int page) {
  // Only an update starting at page 0 clears the indicator and refreshes the near text.
  if (page == 0) {
   onOffersUpdated(ProgressType.LOADING_DEALS);
  }
 }

 /**
  * Shared end-of-load path: hides the given progress type, then re-reads the near text.
  */
 private void onOffersUpdated(ProgressType progressType) {
  showProgressAnimation(false, progressType);

  // Update near when offers update in case we got new
  // NEAR info from the results.
  updateNear();
 }

 private void updateNear() {
  SearchLocationManager location = SearchLocationManager.getInstance();

  String near = location.getCurrentNear();
  // This flag later picks between the deals label and the no-deals label in the view.
  boolean found = offersManager.getOffersCount() > 0;

  // A null near becomes "", which the model turns back into null, so the view hides its near
  // fields.
  if (near == null) {
   near = "";
  }

  model.setNear(near, found);
 }

 /*
  * (non-Javadoc)
  * @see com.galdatix.android.base.mvc.MVCController#getModel()
  */
 @Override
 public StatusBarModel getModel() {
  return model;
 }

 /*
  * (non-Javadoc)
  * @see com.galdatix.android.base.mvc.MVCController#getView()
  */
 @Override
 public StatusBarView getView() {
  return view;
 }

 /**
  * Carries one show/hide request and its type to the handler's thread.
  */
 private class CallShowLoadingAnimation implements Runnable {
  private boolean show;
  private ProgressType type;

  public CallShowLoadingAnimation(boolean show, ProgressType newProgressType) {
   this.show = show;
   this.type = newProgressType;
  }

  @Override
  public void run() {
   getView().showLoadingAnimation(show, type);
  }
 }

 @Override
 public void onCurrentScreenChanging ( MainContentPanel.ScreenType currentScreenType, 
   MainContentPanel.ScreenType previousScreenType, 
   boolean backPressed ) {
  // Each screen type carries its own showLocationBar flag; false sets the bar to GONE.
  view.setVisible(currentScreenType.showLocationBar);
 }
 
}
