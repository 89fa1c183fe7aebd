/*
 * Holds the overlay items and their offer data in two parallel lists that share an index, plus a
 * map from location id string to that index for saved-offer lookups. Entries are added only by
 * addOfferLocation, in call order. The user-location item is separate and stays null until
 * setUserLocation is called.
 */
package com.telrafen.android.mvc.map;

import citysearch.offer.domain.proto.generated.OfferProto.LocationAndOffers;
import citysearch.place.domain.proto.generated.LocationProto.Location;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.OverlayItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The model holds the marker overlay items together with their location data, plus an optional item for the user
 * location.
 * 
 */
public class LocationMarkersModel {

	private List<OverlayItem> markerItems = new ArrayList<OverlayItem>();
	private List<LocationAndOffers> locationItems = new ArrayList<LocationAndOffers>();
	private OverlayItem userLocationItem;
	private HashMap<String, Integer> locationId2IndexMap;

	public LocationMarkersModel() {
		locationId2IndexMap = new HashMap<String, Integer>(31);
	}

	public void addOfferLocation(LocationAndOffers locationOffers, GeoPoint point) {
		OverlayItem item = new OverlayItem(point, null, null);

		int index = markerItems.size();

		markerItems.add(item);
		locationItems.add(locationOffers);

		Location location = locationOffers.getLocation();
		String locationId = String.valueOf(location.getId());

		// If a location id is added twice, both list entries remain but the map points only at the
		// later index.
		locationId2IndexMap.put(locationId, index);
	}

	public boolean hasLocation(String locationId) {
		return locationId2IndexMap.containsKey(locationId);
	}

	public int getLocationIndex(String locationId) {
		// Unboxing throws NullPointerException for an id that is absent, so callers check
		// hasLocation first.
		return locationId2IndexMap.get(locationId);
	}

	public void setUserLocation(int latitude, int longitude) {
		userLocationItem = new OverlayItem(new GeoPoint(latitude, longitude), null, null);
	}

	public OverlayItem getOverlayItem(int i) {
		return markerItems.get(i);
	}

	public LocationAndOffers getLocationData(int i) {
		return locationItems.get(i);
	}

	public List<LocationAndOffers> getLocationDataList() {
		return locationItems;
	}

	public OverlayItem getUserLocationItem() {
		return userLocationItem;
	}
}
