/*
 * A layout that hosts MapButtonsView and turns its clicks into drawer closing, offer updates and
 * map zooms. It also listens to MapScreenView for zoom, touch and drawer events, and to
 * CurrentLocationManager for location-fetch state. initialize must run after construction and
 * before any callback, because the handlers use view, mapScreen and offersManager. The zoom field
 * tracks the last seen level, so a touch gesture that changes the level still updates the zoom
 * buttons.
 */
package com.telrafen.android.mvc.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SlidingDrawer;

import com.galdatix.android.Log;
import com.galdatix.android.location.CurrentLocationManager;
import com.telrafen.android.CitysearchOffersApp;
import com.telrafen.android.net.offers.OffersManager;
import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;

public class MapButtonsController extends RelativeLayout implements MapButtonsView.MapButtonListener,
		MapScreenView.MapMoveListener, MapScreenView.DrawerListener, CurrentLocationManager.UpdateListener {
	private MapButtonsView view; // buttons to select the map or zoom the map
	private MapScreenView mapScreen;
	private OffersManager offersManager;
	/**
	 * Set only while the single retry after an OutOfMemoryError is in progress.
	 */
	boolean retryOnZoomClicked;

	public MapButtonsController(Context context) {
		super(context);
	}

	public MapButtonsController(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void initialize(View mapSelectHandle, MapScreenView mapScreen, OffersManager offersManager) {
		this.mapScreen = mapScreen;
		this.offersManager = offersManager;
		createContent(mapSelectHandle);
		// The starting level is recorded so the first touch-up compares against the real zoom
		// rather than 0.
		zoom = mapScreen.getMapView().getZoomLevel();
		// Start listening to Location updates
		CurrentLocationManager locMgr = CurrentLocationManager.getInstance(CitysearchOffersApp.appContext);
		if (locMgr != null) {
			locMgr.addListener(this);
		} else {
			// Without a location manager there are no location callbacks, so the find-me button is
			// hidden.
			view.setFindMeVisible(false);
		}
	}

	/**
	 * Creates the buttons view and registers for map moves.
	 */
	private void createContent(final View mapSelectHandle) {

		view = new MapButtonsView();
		view.initialize(this, mapSelectHandle);
		view.setListener(this);
		mapScreen.addMapMoveListener(this);
	}

	public MapButtonsView getView() {
		return view;
	}

	public void onSizeChanged(int width, int height) {
		view.onSizeChanged(width, height);
	}

	/**
	 * Closes the drawer if it is open.
	 */
	public void onMapSelectClicked() {
		SlidingDrawer drawer = mapScreen.getDrawer();
		if (drawer.isOpened()) {
			drawer.animateClose();
		}
	}

	/**
	 * Updates the offers for the user's current location
	 */
	public void onFindMeClicked() {
		onMapSelectClicked();
		offersManager.update(OffersManager.CURRENT_LOCATION_TEXT, true, 0L);
	}

	/**
	 * Zooms the map, retrying once after a garbage collection if memory runs out.
	 */
	public void onZoomClicked(boolean zoomIn) {
		onMapSelectClicked();

		try {
			if (zoomIn) {
				mapScreen.zoomIn();
			} else {
				mapScreen.zoomOut();
			}
		} catch (OutOfMemoryError e) {
			// The flag stays set during the recursive call, so a second OutOfMemoryError there is
			// logged as an error instead of retrying again; it is cleared afterwards.
			if (!retryOnZoomClicked) {
				Log.w("Memory error in onZoomClicked()", e);
				retryOnZoomClicked = true;
				System.gc();
				onZoomClicked(zoomIn);
				retryOnZoomClicked = false;
			} else {
				Log.e(null, "Memory error in onZoomClicked()", e);
			}
		}
	}

	public void onMapMoved(MapView mapView) {
	}

	private int zoom;

	public void onMapZoomed(MapView mapView, int zoomLevel) {
		zoom = zoomLevel;
		// Levels at or below 1 and at or above the map's maximum each disable one zoom button; any
		// level between enables both.
		if (zoomLevel <= 1) {
			// Zoomed out as far as possible
			view.setZoomButtonsEnabled(true, false);
		} else if (zoomLevel >= mapView.getMaxZoomLevel()) {
			// Zoomed in as far as possible
			view.setZoomButtonsEnabled(false, true);
		} else {
			view.setZoomButtonsEnabled(true, true);
		}
	}

	public void onDrawerOpened() {
		view.setMapSelectEnabled(true);
	}

	public void onDrawerClosed() {
		view.setMapSelectEnabled(false);
	}

	/**
	 * This can catch interactive zoom
	 */
	public void onMapTouched(MapView mapView, MotionEvent event) {
		// Only the end of a gesture is checked, and the buttons are updated only when the level
		// differs from the last recorded one.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			int zoomLevel = mapView.getZoomLevel();
			if (zoom != zoomLevel) {
				onMapZoomed(mapView, zoomLevel);
			}
		}
	}

	public void onLocationUpdated(GeoPoint geoPoint, int accuracyMeters) {
	}

	public void onGetCurrentLocationStarting() {
		// Find-me stays disabled from the start of a location fetch until it stops, whether or not
		// it timed out.
		view.setFindMeEnabled(false);
	}

	public void onLocationUpdateStopped(boolean timedOut) {
		view.setFindMeEnabled(true);
	}
}
