/*
 * Runs the map screen: it builds the layer list, the view and the layers, wires them to the offers
 * manager, and reacts to size changes, button clicks, back presses, screen switches and offer
 * updates. newInstance runs initailize before it registers the controller as the model's listener,
 * so the layers added during initailize are not passed to onAddedLayer. Size changes go to the
 * view and then to every layer. Offer results show or hide the drawer, and header button clicks
 * are matched by their label text to pick the next screen.
 */
package com.telrafen.android.mvc.map;

import android.view.View;
import android.widget.Button;
import android.widget.SlidingDrawer;

import citysearch.offer.domain.proto.generated.OfferProto;
import citysearch.place.domain.proto.generated.LocationProto;

import com.telrafen.R;
import com.telrafen.android.Common;
import com.telrafen.android.ContentPanel;
import com.telrafen.android.ContentScreen;
import com.telrafen.android.MainContentPanel;
import com.telrafen.android.OfferUpdateListener;
import com.telrafen.android.ResourceManager;
import com.telrafen.android.analytics.ActionEnum;
import com.telrafen.android.analytics.AnalyticsUtils;
import com.telrafen.android.analytics.OfferUserAction;
import com.telrafen.android.analytics.ScreenName;
import com.telrafen.android.net.SearchLocationManager;
import com.telrafen.android.net.offers.OffersManager;
import com.telrafen.android.offers.DealsUtil;
import com.telrafen.android.offers.OfferPersistenceHelper;
import com.google.android.maps.GeoPoint;

public class MapScreenController
		extends ContentScreen<MapScreenModel<OfferProto.LocationAndOffers>, MapScreenView>
		implements
			MapControllerInterface<MapScreenModel<OfferProto.LocationAndOffers>, MapScreenView, OfferProto.LocationAndOffers>,
			MapScreenModel.UpdateListener<OfferProto.LocationAndOffers>,
			View.OnClickListener,
			ContentPanel.ScreenChangeListener<MainContentPanel.ScreenType>,
			OfferUpdateListener
			{
	/**
	 * Looked up once when the class loads; onClick compares a clicked button's label with these
	 * strings to choose a screen.
	 */
	private static final String LOCATION_BUTTON_STRING = ResourceManager.getString(R.string.head_btn_location_open_text, (Object[]) null);
	private static final String FILTER_BUTTON_STRING = ResourceManager.getString(R.string.head_btn_filter_settings_text, (Object[]) null);
	private static final String FILTER_ON_BUTTON_STRING = ResourceManager.getString(R.string.head_btn_filter_settings_text_on, (Object[]) null);
	private MiniBppController miniBpp;
	private OffersManager offersManager;
	
	private OfferPersistenceHelper offerPersistenceHelper = DealsUtil.getApplication().getOfferPersistenceHelper();

	public static MapScreenController newInstance(MainContentPanel contentPanel) {
		MapScreenModel<OfferProto.LocationAndOffers> model = new MapScreenModel<OfferProto.LocationAndOffers>();
		MapScreenView view = new MapScreenView(model);
		MapScreenController controller = new MapScreenController(view, model, contentPanel);
		controller.initailize();
		model.setUpdateListener(controller);

		return controller;
	}
	
	public MapScreenController(MapScreenView view, MapScreenModel<OfferProto.LocationAndOffers> model, MainContentPanel contentPanel) {
		super(model, view, contentPanel);
		// The content panel's offers manager is handed to the view, so the controller and the view
		// work with the same manager.
		offersManager = contentPanel.getOffersManager();
		view.setOffersManager(offersManager);
	}
	
	public void initailize() {
		// Null means there are no earlier results: the view is told this through its third
		// argument, and loadPreviousResults is called only when a point exists.
		GeoPoint previousOfferResultsCenter = SearchLocationManager.getInstance().getCurrentPoint();
		LocationMarkersController markersController = LocationMarkersController.newInstance(this, offersManager);
		model.add(markersController);
		view.initialize(getContentPanel(), this, previousOfferResultsCenter == null, offersManager);
		// The markers layer needs the map view, which is fetched only after view.initialize; it is
		// then registered to hear map moves.
		markersController.setMapView(view.getMapView());
		view.addMapMoveListener(markersController);
		
		miniBpp = MiniBppController.newInstance(view.getMapView(), this, (MainContentPanel)getContentPanel());
		// The mini BPP's top padding equals the height the overlay buttons take up.
		miniBpp.getView().setTopPadding(view.getButtons().getView().getUsedHeight());
		model.add(miniBpp);
		view.setDrawerHandleTouchListener(miniBpp);
		view.refreshLayers();
		
		// Both listeners are registered before loadPreviousResults is called, so any update it
		// reports can reach them.
		offersManager.addOfferUpdateListener(markersController);
		offersManager.addOfferUpdateListener(this);
		if (previousOfferResultsCenter != null) {
			offersManager.loadPreviousResults();
		}
		
		((MainContentPanel)getContentPanel()).addScreenChangeListener(this);
	}

	@Override
	public void viewMiniBpp(final OfferProto.LocationAndOffers itemData) {
		// A null item clears the mini BPP at once; otherwise the map first brings the item's point
		// into the visible region, and only then shows the item.
		if (itemData == null) {
			miniBpp.setData(null, false);
			return;
		}
		
		LocationProto.Location location = itemData.getLocation();
		LocationProto.Geo geo = location.getGeo();
		GeoPoint point = Common.getGeo(geo.getLatitude(), geo.getLongitude());
		
		// Saved offers are looked up by the location id as a string, and the lookup runs now,
		// before the map finishes moving.
		String locationId = String.valueOf(location.getId());
		final boolean hasSavedOffers = offerPersistenceHelper
				.hasSavedOffers(locationId);
		
		view.ensurePointInRegion(point, new Runnable() {
			@Override
			public void run() {
				miniBpp.setData(itemData, hasSavedOffers);
			}
		});
	}

	@Override
	public void onAddedLayer(MapLayer<?, ?, OfferProto.LocationAndOffers> layer) {
		// Points each layer reported by the model at this controller.
		layer.setMapController(this);
	}

	public void refreshOffers() {
		GeoPoint location = getLocation();
		offersManager.update(location, false, 0L);
	}

	public void onDestroy() {
		// Each layer's onDestroy runs before this controller stops hearing offer updates.
		for(MapLayer<?, ?, OfferProto.LocationAndOffers> layer : model) {
			layer.onDestroy();
		}
		offersManager.removeOfferUpdateListener(this);
	}
	
	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		// The buttons view sizes its zoom bar from the handle's measured width, so the handle is
		// measured before the view and the layers resize.
		view.getDrawer().getHandle().measure(w, h);//ensure measuredWidth
		super.onSizeChanged(w, h, oldw, oldh);
		view.onSizeChanged(w, h);
		for(MapLayer<?, ?, ?> layer : model) {
			layer.onSizeChanged(w, h);
		}
		
		// Zoom is not refitted while an offers search is running.
		if (!offersManager.isSearchInProgress()) {
			view.refreshZoom(w, h);
		}
	}

	@Override
	public GeoPoint getLocation() {
		return view.getLocation();
	}

	@Override
	public void refreshLayers() {
		view.refreshLayers();
	}
	

	@Override
	public void setLocation(final GeoPoint geoPoint, final Runnable runAfterComplete) {
		view.setLocation(geoPoint, runAfterComplete);
	}

	@Override
	public void zoomTo(int preferredZoomLevel, int maxZoomLevel, boolean zoomInToShowPOIs, boolean zoomOutToShowFullRegionOfInterest, int geoPointLatSpanMin,
			int geoPointLatSpanMax, int geoPointLonSpanMin, int geoPointLonSpanMax) {
		view.zoomTo(preferredZoomLevel, maxZoomLevel, zoomInToShowPOIs, zoomOutToShowFullRegionOfInterest, geoPointLatSpanMin, geoPointLatSpanMax, geoPointLonSpanMin, geoPointLonSpanMax);
	}

	@Override
	public void zoomTo(int zoomLevel) {
		view.zoomTo(zoomLevel);
	}
	
	public boolean back() {
		// Back goes first to the drawer content; if that does not handle it, an open drawer is
		// closed with animation. Returns false when neither happens, leaving back to the caller.
		boolean backProcessed = view.getDrawerContent().back();
		if (!backProcessed) {
			backProcessed = collapseOpenedDrawer(true);
		}
		
		return backProcessed;
	}

	@Override
	public void onClick(View v) {
		// arbitrary click - switch to the corresponding screen
		if ( v instanceof Button) {
			Button button = (Button) v;
			String buttonText = button.getText().toString();

			OfferUserAction.Builder builder = new OfferUserAction.Builder(ScreenName.MAP, ActionEnum.CLICK);

			MainContentPanel contentPanel = ((MainContentPanel)getContentPanel());
			// A label that matches none of the strings does nothing and sends no analytics; both
			// the plain and the "on" filter labels open the filter screen.
			if (LOCATION_BUTTON_STRING.equals(buttonText)) {
				contentPanel.setScreen(MainContentPanel.ScreenType.LOCATION);
				builder.name("map_location");
				AnalyticsUtils.trackAction(builder.build());
			} else if (FILTER_BUTTON_STRING.equals(buttonText) || 
					FILTER_ON_BUTTON_STRING.equals(buttonText)) {
				contentPanel.setScreen(MainContentPanel.ScreenType.FILTER);
				builder.name("map_filter");
				AnalyticsUtils.trackAction(builder.build());
			}
		}
	}

	@Override
	public void onCurrentScreenChanging(MainContentPanel.ScreenType currentScreenType,
			MainContentPanel.ScreenType previousScreenType, boolean backPressed) {
		// Returning to the map closes an open drawer without animation.
		if (currentScreenType == MainContentPanel.ScreenType.MAP) {
			collapseOpenedDrawer(false);
		}
	}
	
	/**
	 * Returns true only when the drawer was open and has now been closed.
	 */
	private boolean collapseOpenedDrawer(boolean animate) {
		SlidingDrawer drawer = view.getDrawer();
		boolean result = false;
		if (drawer.isOpened()) {
			if (animate) {
				drawer.animateClose();
			} else {
				drawer.close();
			}
			
			result = true;
		}
		
		return result;
	}

	/**
	 * Reset and request-start events need no action here.
	 */
	@Override
	public void onOffersReset(OffersManager offersManager) {}

	@Override
	public void onOffersRequestUpdate(OffersManager offersManager,
			boolean newLocation) {}

	@Override
	public void onOffersUpdateFailed(OffersManager offersManager) {
		// Hides the drawer only when no page has loaded yet, so earlier results stay shown when a
		// later page fails.
		if (offersManager.getPageCount() <= 0) {
			view.setDrawerVisible(false);
		}
	}

	@Override
	public void onOffersUpdated(OffersManager offersManager, int page) {
		// Any page that arrives shows the drawer.
		view.setDrawerVisible(true);
	}
}
