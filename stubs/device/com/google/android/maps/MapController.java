// Stand-in for the Google Maps v1 add-on (com.google.android.maps): plain renderer, no tiles.
package com.google.android.maps;

/** Moves and zooms its MapView at once; animateTo runs its Runnable afterwards on the UI thread. */
public final class MapController {
    private final MapView mapView;

    MapController(MapView mapView) {
        this.mapView = mapView;
    }

    public void setCenter(GeoPoint point) {
        mapView.setCenter(point);
    }

    public void animateTo(GeoPoint point, Runnable runnable) {
        setCenter(point);
        if (runnable != null) {
            mapView.post(runnable);
        }
    }

    /** Clamps to 1..getMaxZoomLevel() and returns the new level. */
    public int setZoom(int zoomLevel) {
        return mapView.setZoom(zoomLevel);
    }

    public boolean zoomIn() {
        int zoom = mapView.getZoomLevel();
        return setZoom(zoom + 1) != zoom;
    }

    public boolean zoomOut() {
        int zoom = mapView.getZoomLevel();
        return setZoom(zoom - 1) != zoom;
    }
}
