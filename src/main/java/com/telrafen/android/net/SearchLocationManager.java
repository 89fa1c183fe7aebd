package com.telrafen.android.net;

import citysearch.place.domain.proto.generated.LocationProto;

import com.telrafen.android.Common;
import com.google.android.maps.GeoPoint;

/**
 * Manages all of the business rules surrounding search locations.
 * 
 */
public class SearchLocationManager {
	/**
	 * One instance per process, created on first use and shared by all data managers.
	 */
	private static SearchLocationManager instance;

	/**
	 * The point that search results were centered on.
	 */
	private GeoPoint point;

	/**
	 * The "near" string assigned to the area where the  search was.
	 */
	private String near;

	/**
	 * The last exact center point that was requested (typically from the UI).
	 */
	private GeoPoint requestedPoint;

	/**
	 * The last "near" string that was requested. If a request is in progress
	 * for near, then this value may be null if the request is for points rather
	 * than strings.
	 */
	private String requestedNear;

	/**
	 * The number of microdegrees that must be between the current and requested
	 * centers before an update occurs.
	 */
	private static final int MINIMUM_LAT_LON_CENTER_CHANGE_BEFORE_UPDATE = 500;

	public static SearchLocationManager getInstance() {
		if (instance == null) {
			instance = new SearchLocationManager();
		}
		return instance;
	}

	private SearchLocationManager() {
	}

	public GeoPoint getRequestedPoint() {
		return requestedPoint;
	}

	public String getRequestedNear() {
		return requestedNear;
	}

	public GeoPoint getCurrentPoint() {
		return point;
	}

	public String getCurrentNear() {
		return near;
	}

	public Object getRefreshLocation(boolean isExpired,
			GeoPoint lastSuccessfulSearchLocation) {
		// see if any changes to the updated data should cause a new search
		Object action = null;
		// A requested point takes priority over a requested "near" string; with neither set, the
		// result is null.
		if (requestedPoint != null) {
			if (isExpired
					|| lastSuccessfulSearchLocation == null
					|| !areCenterPointsEquivalent(requestedPoint,
							lastSuccessfulSearchLocation)) {
				// the method arguments (isExpired and
				// lastSuccessfulSearchLocation) are used to ensure a search is
				// only redone if it has failed to load new data
				action = requestedPoint;
			}
		} else if (requestedNear != null
				&& (isExpired || near == null || !requestedNear.equals(near))) {
			action = requestedNear;
		}
		return action;
	}

	/**
	 * @param requestCenter
	 *            the requested center point, or null
	 * @param requestNear
	 *            the requested location string, or null
	 */
	public synchronized void setRequestLocation(GeoPoint requestCenter,
			String requestNear) {
		requestedPoint = requestCenter;
		requestedNear = requestNear;
	}

	/**
	 * Sets the remote search center point to "searchCenter" and resets caching
	 * variables.
	 * 
	 * @param searchCenter
	 *            the center returned by the server
	 */
	public synchronized void setCurrent(LocationProto.Center searchCenter) {
		// The server's center replaces the current point, which then feeds the center checks in
		// update().
		point = new GeoPoint(Common.latLonToGeoPoint(searchCenter.getLatitude()),
				Common.latLonToGeoPoint(searchCenter.getLongitude()));

		if (searchCenter.hasNearby()) {
			near = searchCenter.getNearby();
			// An empty "nearby" is stored as null so getRefreshLocation() treats it as no current
			// "near".
			if (near.length() == 0) {
				near = null;
			}
		} else {
			near = null;
		}

		// After a result arrives the request is aligned with the server's center, so later
		// refreshes use the point, not the string.
		requestedPoint = point;
		requestedNear = null;
	}

	/**
	 * @param point1
	 *            the first center point
	 * @param point2
	 *            the second center point
	 * @return true if the two center points are less than
	 *         MINIMUM_LAT_LON_CENTER_CHANGE_BEFORE_UPDATE microdegrees apart in
	 *         both latitude and longitude
	 */
	public static boolean areCenterPointsEquivalent(GeoPoint point1,
			GeoPoint point2) {
		// Strictly less than on each axis: 499 microdegrees apart is equivalent, 500 (0.0005
		// degrees) is not. Both points must be non-null.
		return (Math.abs(point1.getLatitudeE6() - point2.getLatitudeE6()) < MINIMUM_LAT_LON_CENTER_CHANGE_BEFORE_UPDATE && Math
				.abs(point1.getLongitudeE6() - point2.getLongitudeE6()) < MINIMUM_LAT_LON_CENTER_CHANGE_BEFORE_UPDATE);
	}
}
