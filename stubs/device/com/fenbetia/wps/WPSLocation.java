// Stand-in for the location SDK public API (com.fenbetia.wps), a device library.
package com.fenbetia.wps;

public class WPSLocation {
    private final double latitude;
    private final double longitude;
    private final int hpe;

    WPSLocation(double latitude, double longitude, int hpe) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.hpe = hpe;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** Horizontal positioning error in meters; 0 when unknown. */
    public int getHPE() {
        return hpe;
    }
}
