package com.telrafen.android.mvc.map;

import android.graphics.Rect;
import android.view.MotionEvent;

import citysearch.offer.domain.proto.generated.OfferProto;
import citysearch.place.domain.proto.generated.LocationProto;

import com.galdatix.android.Log;
import com.galdatix.android.location.CurrentLocationManager;
import com.telrafen.android.CitysearchOffersApp;
import com.telrafen.android.Common;
import com.telrafen.android.OfferUpdateListener;
import com.telrafen.android.analytics.ActionEnum;
import com.telrafen.android.analytics.AnalyticsUtils;
import com.telrafen.android.analytics.OfferUserAction;
import com.telrafen.android.analytics.ScreenName;
import com.telrafen.android.net.SearchLocationManager;
import com.telrafen.android.net.offers.OffersManager;
import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;
import com.google.android.maps.OverlayItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the offer markers in step with the offers manager and asks for new offers once the map
 * center leaves the area the markers cover.
 */
public class LocationMarkersController extends
    MapLayer<LocationMarkersModel, LocationMarkersLayer, OfferProto.LocationAndOffers> 
    implements LocationMarkersLayer.ActionListener, OfferUpdateListener, 
        MapScreenView.MapMoveListener, CurrentLocationManager.UpdateListener {
    
    public static interface ActionListener {
        /**
         * Called when the focusable user or business icon tapped.
         * @return true if the action was responded to
         */
        boolean onTap();
    }
    
    private final static int REFRESH_DELAY_MILLIS = 3000;
    private final static int REFRESH_MIN_ZOOM_THRESHOLD = 10;
    private final static int REFRESH_DELAY_MAX_ZOOM_THRESHOLD = 13;
    private final static int DEFAULT_OFFER_RESULTS_ZOOM = 15;
    private final static int DEFAULT_MAX_ZOOM = 18;
    private final static int OFFER_MARKERS_MAX = 60;
    private final static int UPDATE_THRESHOLD_SPAN_DIVIDER = 0;
    private final static boolean ZOOM_IN_TO_ALL_OFFERS = true;
    private final static boolean ZOOM_OUT_TO_SHOW_OFFER = true;

    private MapView mapView;
    private OffersManager offersManager;
    private Rect maxCenterRegion;
    private Rect markerCoverageRegion;
    /**
     * Starts true, so onMapZoomed does nothing until the first zoomMapForOffers has finished.
     */
    private boolean ignoreZoom = true;
    private GeoPoint userLocation;
    /**
     * True from a setLocation request until its completion callback runs.
     */
    private boolean updatingMapLocation;
    
    public static LocationMarkersController newInstance(
            MapControllerInterface<MapScreenModel<OfferProto.LocationAndOffers>, MapScreenView, OfferProto.LocationAndOffers> controller,
            OffersManager offersManager) {
        LocationMarkersModel model = new LocationMarkersModel();
        LocationMarkersLayer view = new LocationMarkersLayer(model);
        return new LocationMarkersController(controller, null, view, offersManager);
    }    

    public LocationMarkersController(
            MapControllerInterface<MapScreenModel<OfferProto.LocationAndOffers>, MapScreenView, OfferProto.LocationAndOffers> controller,
                    LocationMarkersModel model, LocationMarkersLayer view,
                    OffersManager offersManager) {
		super(controller, model, view);
		markerCoverageRegion = new Rect();
		this.offersManager = offersManager;
		view.setActionListener(this);
		
		CurrentLocationManager locationMgr = CurrentLocationManager.getInstance(CitysearchOffersApp.appContext);
		if (locationMgr != null) { locationMgr.addListener(this); }
    }

    @Override
    public boolean onTap(int index) {
        boolean ret = false;

        if (map != null) {
            // A negative index clears the mini bpp rather than showing an offer.
            if (index >= 0) {
                OfferProto.LocationAndOffers data = view.getModel().getLocationData(index);
                map.viewMiniBpp(data);
                ret = true;
                
                // Collect analytics on this action.
                OfferUserAction.Builder trackingBuilder =
                    new OfferUserAction.Builder(ScreenName.MAP, ActionEnum.CLICK);
                trackingBuilder.name("map_pin");
                // getCategory(0) needs the location to have at least one category.
                trackingBuilder.category(data.getLocation().getCategory(0));
                AnalyticsUtils.trackAction(trackingBuilder.build());
            }
            else {
                map.viewMiniBpp(null);
                ret = true;
            }
        }

        return ret;
    }

    @Override
    public boolean isVisible() {
        return view.getModel().getLocationDataList().size() > 0;
    }

	@Override
	public void onOffersRequestUpdate(OffersManager offersManager, boolean newLocation) {

	}

	@Override
	public void onOffersUpdateFailed(OffersManager offersManager) {
	    onLocationChanged();
	    map.viewMiniBpp(null);
	}
	
	@Override
	public void onOffersUpdated(OffersManager offersManager, int resultsPage) {
		// Page 0 is a new result set and replaces every marker; later pages append to the markers
		// already shown.
		if (resultsPage == 0) {
		    onLocationChanged();
		} else {
            if (model != null) {
                int resultsPerPage = offersManager.getResultsPerPage();
                List<OfferProto.LocationAndOffers> pageResults = new ArrayList<OfferProto.LocationAndOffers>(resultsPerPage);
                if (offersManager.getOffers(resultsPage, pageResults) > 0) {
                    // Add the new offers to the existing markers.
                    addOfferMarkers(pageResults, resultsPerPage);
                    view.refreshMarkers(model);
                    map.refreshLayers();
                    // Uses the mapView field, so setMapView must have been called first.
                    checkMarkerBounds(mapView, mapView.getZoomLevel());
                    updateMaxCenterRegionRect(mapView);
                }
            }
		}
	}

	private void onLocationChanged() {
        SearchLocationManager srchLocMgr = SearchLocationManager.getInstance();
        GeoPoint searchPoint = srchLocMgr.getCurrentPoint();
	    if (searchPoint != null) {
            // A copy, so the deferred runnable below works on the offers as they are now.
            final List<OfferProto.LocationAndOffers> allOffers = new ArrayList<OfferProto.LocationAndOffers>(offersManager.getOffers());
            final int resultsPerPage = offersManager.getResultsPerPage();
            boolean centerSetForRequest = offersManager.isCenterSetManually();

            // If user has manually set the search location, then recenter the map.
		    if (centerSetForRequest) {
	            // Lets onMapTouched know that a recenter is still pending.
	            updatingMapLocation = true;
	            Log.d("Update Center: " + Common.geoPointToLatLon(searchPoint.getLatitudeE6()) + ", " + Common.geoPointToLatLon(searchPoint.getLongitudeE6()));
		        map.setLocation(searchPoint, new Runnable() {
                    @Override
                    public void run() {
                        updatingMapLocation = false;
                        setNewOfferMarkers(allOffers, resultsPerPage);
                        map.refreshLayers();
                    }
                });
            }
            // Else map is already centered correctly. No need to refresh it now.
            else {
                setNewOfferMarkers(allOffers, resultsPerPage);
                map.refreshLayers();
            }
		}
	}

	@Override
	public void onOffersReset(OffersManager offersManager) {

	}

	/**
	 * Builds a fresh model and carries over the last user location, so the old markers are
	 * dropped.
	 */
	private void setNewOfferMarkers(List<OfferProto.LocationAndOffers> allOffers, int resultsPerPage) {
        LocationMarkersModel newModel = new LocationMarkersModel();
        if (userLocation != null) {
            newModel.setUserLocation(userLocation.getLatitudeE6(), userLocation.getLongitudeE6());	        
        }
        final SearchLocationManager srchLocMgr = SearchLocationManager.getInstance();
        boolean centerSetForRequest;
        GeoPoint searchPoint;

        // Reads the manual-center flag and the search point together under the search-location
        // manager's lock.
        synchronized (srchLocMgr) {
            centerSetForRequest = offersManager.isCenterSetManually();
            searchPoint = srchLocMgr.getCurrentPoint();
        }

	    if (allOffers.size() > 0) {
            // Must be replaced before addOfferMarkers, which counts the markers already in the
            // model against OFFER_MARKERS_MAX.
            model = newModel;

            addOfferMarkers(allOffers, resultsPerPage);
            view.updateModel(model);
            zoomMapForOffers(model);
            // If the search center was set manually, center the map on that point.
            if (centerSetForRequest) {
                map.setLocation(searchPoint, null);
            }
            OverlayItem firstItem = model.getOverlayItem(0);
            
            // setFocus may fail with an out-of-range index; log and continue.
            try {
                view.setFocus(firstItem);
            }
            catch (ArrayIndexOutOfBoundsException e) {
                Log.e(null, "Exception when processing setFocus", e);
            }

            // Update the mini-bpp based on the first offer we have at this location.
            map.viewMiniBpp(allOffers.get(0));
	    } else {
            model = newModel;	        
            view.updateModel(LocationMarkersController.this.model);
            // Even if we didn't change markers, we must center the map on the searched location.
            if (centerSetForRequest) {
                zoomMapForOffers(model);
	            map.setLocation(searchPoint, null);
	        }
	    }
	}
	
    private void addOfferMarkers(List<OfferProto.LocationAndOffers> allOffers, int resultsPerPage) {
        // Collect only the number of offers we want to show on the map.
        int actualOffersToShow = Math.min(Math.min(allOffers.size(), resultsPerPage), 
                OFFER_MARKERS_MAX - model.getLocationDataList().size());
        
        // Add marker for each offer.
        for (int offerIndex = 0; offerIndex < actualOffersToShow; offerIndex++) {
            OfferProto.LocationAndOffers data = allOffers.get(offerIndex);
            LocationProto.Location location = data.getLocation();
            LocationProto.Geo geo = location.getGeo();
            model.addOfferLocation(data, Common.getGeo(geo.getLatitude(), geo.getLongitude()));
        }
    }

    @Override
    public void onMapTouched(MapView mapView, MotionEvent event) {
        // A touch while a recenter is pending asks for offers at the current center with no delay.
        if (updatingMapLocation) {
            // While the map location is being updated, a touch requests offers for the current map center.
            offersManager.update(mapView.getMapCenter(), false, 0L);
        }
    }

    @Override
    public void onDestroy() {
        offersManager.removeOfferUpdateListener(this);
    }

    private void zoomMapForOffers(LocationMarkersModel model) {

	    int offerCount = model.getLocationDataList().size();
	    GeoPoint mapCenter = map.getLocation();
        // Zoom back the map to fit all the new markers.
	    if (offerCount > 0) {
	        Log.startTimer("onItemsUpdated");
	        // The bounds start at the center, but the first marker overwrites them, so the box
	        // covers only the markers.
	        double centerLat = Common.geoPointToLatLon(mapCenter.getLatitudeE6());
	        double centerLon = Common.geoPointToLatLon(mapCenter.getLongitudeE6());
	        double minLat = centerLat;
	        double maxLat = centerLat;
	        double minLon = centerLon;
	        double maxLon = centerLon;
	        LocationProto.Geo closestMarkerGeo = null;
	        float closestDistSq = 0;
	        boolean firstMarker = true;
	
	        for (OfferProto.LocationAndOffers item : model.getLocationDataList()) {
	            LocationProto.Geo geo = item.getLocation().getGeo();
	            // Squared distance in raw degrees, used only to pick the closest marker.
	            float distX = (float)Math.abs(centerLat - geo.getLatitude());
	            float distY = (float)Math.abs(centerLon - geo.getLongitude());
	            float distSq = (distX * distX) + (distY * distY);
	
	            if (firstMarker) {
	                minLat = maxLat = geo.getLatitude();
	                minLon = maxLon = geo.getLongitude();
	                firstMarker = false;
	                closestMarkerGeo = geo;
	                closestDistSq = distSq;
	            } else {
	                minLat = Math.min(minLat, geo.getLatitude());
	                maxLat = Math.max(maxLat, geo.getLatitude());
	                minLon = Math.min(minLon, geo.getLongitude());
	                maxLon = Math.max(maxLon, geo.getLongitude());
	                if (distSq < closestDistSq) {
	                    closestDistSq = distSq;
	                    closestMarkerGeo = geo;
	                }
	            }
	        }
	
	        // Find the longest distance from the map center to any one of the markers.
	        double halfLatSpan = Math.max(Math.abs(centerLat - minLat), Math.abs(centerLat - maxLat));
	        double halfLonSpan = Math.max(Math.abs(centerLon - minLon), Math.abs(centerLon - maxLon));
	        double halfClosestLatSpan = 0;
	        double halfClosestLonSpan = 0;
	
	        // Distance from the map center to the closest marker.
	        if (closestMarkerGeo != null) {
	            halfClosestLatSpan = Math.abs(centerLat - closestMarkerGeo.getLatitude());
	            halfClosestLonSpan = Math.abs(centerLon - closestMarkerGeo.getLongitude());
	        }
	
	        // Trigger a non-animated zoom change (if we are able). If the zoom level changes,
	        // the markers will be rebuilt.
	        ignoreZoom = true;
	        map.zoomTo(DEFAULT_OFFER_RESULTS_ZOOM, DEFAULT_MAX_ZOOM, offerCount > 1, true,
	                Common.latLonToGeoPoint(halfClosestLatSpan) * 2,
	                Common.latLonToGeoPoint(halfLatSpan) * 2,
	                Common.latLonToGeoPoint(halfClosestLonSpan) * 2,
	                Common.latLonToGeoPoint(halfLonSpan) * 2);
	        ignoreZoom = false;
	
	        // Set the map coverage, so we don't have to request new POIs again.
	        markerCoverageRegion.top = Common.latLonToGeoPoint(maxLat);
	        markerCoverageRegion.bottom = Common.latLonToGeoPoint(minLat);
	        markerCoverageRegion.left = Common.latLonToGeoPoint(minLon);
	        markerCoverageRegion.right = Common.latLonToGeoPoint(maxLon);
	        updateMaxCenterRegionRect(mapView);
	        Log.stopTimer("onItemsUpdated");
	    } else {
            // Trigger a non-animated zoom change (if we are able). If the zoom level changes,
            // the markers will be rebuilt.
            ignoreZoom = true;
            map.zoomTo(DEFAULT_OFFER_RESULTS_ZOOM);
            ignoreZoom = false;

            // Center the map coverage region on the new map center point.
            markerCoverageRegion.top = mapCenter.getLatitudeE6();
            markerCoverageRegion.bottom = mapCenter.getLatitudeE6();
            markerCoverageRegion.left = mapCenter.getLongitudeE6();
            markerCoverageRegion.right = mapCenter.getLongitudeE6();
            updateMaxCenterRegionRect(mapView);
	    }
    }

    @Override
    public void onSizeChanged(int width, int height) {
        updateMaxCenterRegionRect(mapView);
    }

    @Override
    public void onMapMoved(MapView mapView) {
        checkMarkerBounds(mapView, mapView.getZoomLevel());
    }

    @Override
    public void onMapZoomed(MapView mapView, int zoomLevel) {
        if (!ignoreZoom) {
            updateMaxCenterRegionRect(mapView);
            checkMarkerBounds(mapView, zoomLevel);
        }
    }

    private void updateMaxCenterRegionRect(MapView mapView)
    {
        // Create a geo rectangle that is around the markers. Do not reload anything
        // while the center remains in this zone.
        int latPixelThreshold = 0;
        int lonPixelThreshold = 0;
        
        if (maxCenterRegion == null) { maxCenterRegion = new Rect(); }
        maxCenterRegion.bottom = markerCoverageRegion.bottom - latPixelThreshold;
        maxCenterRegion.top = markerCoverageRegion.top + latPixelThreshold;
        maxCenterRegion.left = markerCoverageRegion.left - lonPixelThreshold;
        maxCenterRegion.right = markerCoverageRegion.right + lonPixelThreshold;
    }

    private void checkMarkerBounds(MapView mapView, int zoom)
    {
        // Stays null until a first coverage update, and no refresh is asked for before then.
        if (maxCenterRegion != null) { // Ensure the rect has been set.
            // Below zoom 10 the map never asks for new offers.
            if (zoom >= REFRESH_MIN_ZOOM_THRESHOLD) {

                GeoPoint center = mapView.getMapCenter();
                int latCenter = center.getLatitudeE6();
                int lonCenter = center.getLongitudeE6();
                // Visible extents in E6 units, from the current center and span.
                int latMin = latCenter - (mapView.getLatitudeSpan() / 2);
                int latMax = latMin + mapView.getLatitudeSpan();
                int lonMin = lonCenter - (mapView.getLongitudeSpan() / 2);
                int lonMax = lonMin + mapView.getLongitudeSpan();

                // Only request updates if the coverage area is not completely within the map
                // dimensions, and if the map area is not completely within the marker coverage.
                if ((lonCenter <= maxCenterRegion.left || lonCenter >= maxCenterRegion.right ||
                        latCenter <= maxCenterRegion.bottom || latCenter >= maxCenterRegion.top) &&
                    (markerCoverageRegion.left < lonMin || markerCoverageRegion.right > lonMax ||
                        markerCoverageRegion.bottom < latMin || markerCoverageRegion.top > latMax)) {

                    // Request changes in marker data from data provider.
                    // If the zoom value is low, we'll assume a delay for the
                    // marker refresh. This helps avoid fetching results from
                    // fast pans or zooms.
                    int delayMillis = 0;
                    // Zoom 10 to 13 waits 3000 ms before updating; zoom 14 and above updates at
                    // once.
                    if (zoom <= REFRESH_DELAY_MAX_ZOOM_THRESHOLD) {
                        delayMillis = REFRESH_DELAY_MILLIS;
                    }
                    offersManager.update(center, false, delayMillis);
                }
            }
        }
    }

    public void setMapView(MapView mapView) {
        this.mapView = mapView;
    }

    @Override
    public void onGetCurrentLocationStarting() {
        // No action needed.
    }

    @Override
    public void onLocationUpdated(GeoPoint currentLocation, int accuracyMeters) {
        // Save the last known user location, so that we can display a marker for it on the map.
        this.userLocation = currentLocation;
    }

    @Override
    public void onLocationUpdateStopped(boolean timedOut) {
        // No action needed.
    }
}
