// Stand-in for the Google Maps v1 add-on (com.google.android.maps): plain renderer, no tiles.
package com.google.android.maps;

import android.graphics.Point;

public interface Projection {
    /** Pixel of in relative to the map view, written into out (a new Point if out is null). */
    Point toPixels(GeoPoint in, Point out);

    GeoPoint fromPixels(int x, int y);
}
