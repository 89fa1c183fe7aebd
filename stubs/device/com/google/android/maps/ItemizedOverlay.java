// Stand-in for the Google Maps v1 add-on (com.google.android.maps): plain renderer, no tiles.
package com.google.android.maps;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws and hit-tests the items cached by the last populate(). Markers are drawn with the bounds
 * they carry, anchored at the item's point.
 */
public abstract class ItemizedOverlay<Item extends OverlayItem> extends Overlay {
    private final Drawable defaultMarker;
    private final List<Item> items = new ArrayList<Item>();

    public ItemizedOverlay(Drawable defaultMarker) {
        this.defaultMarker = defaultMarker;
    }

    protected static Drawable boundCenterBottom(Drawable d) {
        int w = d.getIntrinsicWidth();
        int h = d.getIntrinsicHeight();
        d.setBounds(-w / 2, -h, w - w / 2, 0);
        return d;
    }

    protected abstract Item createItem(int i);

    public abstract int size();

    protected final void populate() {
        items.clear();
        for (int i = 0, n = size(); i < n; i++) {
            items.add(createItem(i));
        }
    }

    /** Focus is not drawn differently here. */
    protected void setLastFocusedIndex(int i) {
    }

    /**
     * An empty body in this stub; the add-on's setFocus makes the item the focused one and tells
     * its focus-change listener.
     */
    public void setFocus(Item item) {
    }

    protected boolean onTap(int index) {
        return false;
    }

    private Drawable getMarker(Item item) {
        Drawable marker = item.getMarker(0);
        return marker != null ? marker : defaultMarker;
    }

    @Override
    public boolean onTap(GeoPoint p, MapView mapView) {
        Projection projection = mapView.getProjection();
        Point tap = projection.toPixels(p, null);
        for (int i = items.size() - 1; i >= 0; i--) {
            Point at = projection.toPixels(items.get(i).getPoint(), null);
            Rect bounds = getMarker(items.get(i)).getBounds();
            if (bounds.isEmpty()) {
                bounds = defaultMarker.getBounds();
            }
            if (bounds.contains(tap.x - at.x, tap.y - at.y)) {
                return onTap(i);
            }
        }
        return false;
    }

    @Override
    public void draw(Canvas canvas, MapView mapView, boolean shadow) {
        // Nothing is drawn on the shadow pass in this stub, unlike the Maps add-on, whose
        // ItemizedOverlay draws a shadow for each marker.
        if (shadow) {
            return;
        }
        Point at = new Point();
        // Items are drawn in list order here, not in the add-on's drawing order from
        // getIndexToDraw, which goes by latitude.
        for (Item item : items) {
            mapView.getProjection().toPixels(item.getPoint(), at);
            canvas.save();
            canvas.translate(at.x, at.y);
            getMarker(item).draw(canvas);
            canvas.restore();
        }
    }
}
