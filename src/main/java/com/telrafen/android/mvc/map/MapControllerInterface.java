/*
 * Contract that map layers call back into: read or move the map center, refresh layers, zoom to a
 * level or to fit a span, and show a mini BPP for an item of type B.
 */
package com.telrafen.android.mvc.map;

import com.galdatix.android.base.mvc.MVCController;
import com.google.android.maps.GeoPoint;

public interface MapControllerInterface<M, V, B> extends MVCController<M, V> {
	GeoPoint getLocation();
	
	void refreshLayers();

	void setLocation(GeoPoint geoPoint, Runnable runAfterComplete);

	void zoomTo(int preferredZoomLevel, int maxZoomLevel, boolean zoomInToShowPOIs, boolean zoomOutToShowFullRegionOfInterest, int geoPointLatSpanMin, int geoPointLatSpanMax, int geoPointLonSpanMin, int geoPointLonSpanMax);
	void zoomTo(int zoomLevel);

	void viewMiniBpp(B itemData);
}
