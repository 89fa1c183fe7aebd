// Stand-in for the Google Maps v1 add-on (com.google.android.maps): plain renderer, no tiles.
package com.google.android.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ZoomButtonsController;

import java.util.ArrayList;
import java.util.List;

/**
 * A map without tiles: a plain background with its overlays on top, in a Mercator projection whose
 * world is 256 pixels wide at zoom level 1. Touches go to the overlays, last added first; a drag
 * pans and a tap is handed to the overlays' onTap.
 */
public class MapView extends ViewGroup {
    public enum ReticleDrawMode { DRAW_RETICLE_OVER, DRAW_RETICLE_UNDER, DRAW_RETICLE_NEVER }

    private static final int MAX_ZOOM = 21;
    private static final int BACKGROUND = 0xFFE8E4DA;

    private final List<Overlay> overlays = new ArrayList<Overlay>();
    private final MapController controller = new MapController(this);
    private GeoPoint center = new GeoPoint(0, 0);
    private int zoom = 1;
    private ZoomButtonsController zoomButtons;
    private float downX;
    private float downY;
    private int lastX;
    private int lastY;
    private boolean dragging;

    private final Projection projection = new Projection() {
        @Override
        public Point toPixels(GeoPoint in, Point out) {
            if (out == null) {
                out = new Point();
            }
            double world = worldSize();
            double dx = (in.getLongitudeE6() - center.getLongitudeE6()) * world / 360e6;
            double dy = (mercator(center) - mercator(in)) * world / (2 * Math.PI);
            out.set((int) Math.round(getWidth() / 2 + dx), (int) Math.round(getHeight() / 2 + dy));
            return out;
        }

        @Override
        public GeoPoint fromPixels(int x, int y) {
            double world = worldSize();
            double lon = center.getLongitudeE6() + (x - getWidth() / 2) * 360e6 / world;
            double m = mercator(center) - (y - getHeight() / 2) * 2 * Math.PI / world;
            double lat = Math.toDegrees(Math.atan(Math.sinh(m)));
            return new GeoPoint((int) Math.round(lat * 1e6), (int) Math.round(lon));
        }
    };

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private double worldSize() {
        return 256.0 * (1 << (zoom - 1));
    }

    private static double mercator(GeoPoint p) {
        return Math.log(Math.tan(Math.PI / 4 + Math.toRadians(p.getLatitudeE6() / 1e6) / 2));
    }

    /**
     * Ignored in this stub, which never draws a reticle; the add-on's MapView draws one over or
     * under the overlays as the mode says.
     */
    public void setReticleDrawMode(ReticleDrawMode mode) {
    }

    /** There are no built-in zoom controls to show. */
    public void setBuiltInZoomControls(boolean on) {
    }

    /** Never shown; it only holds the zoom listener. */
    public ZoomButtonsController getZoomButtonsController() {
        if (zoomButtons == null) {
            zoomButtons = new ZoomButtonsController(this);
        }
        return zoomButtons;
    }

    public List<Overlay> getOverlays() {
        return overlays;
    }

    public MapController getController() {
        return controller;
    }

    public Projection getProjection() {
        return projection;
    }

    public GeoPoint getMapCenter() {
        return center;
    }

    void setCenter(GeoPoint point) {
        center = point;
        postInvalidate();
    }

    public int getZoomLevel() {
        return zoom;
    }

    int setZoom(int zoomLevel) {
        zoom = Math.max(1, Math.min(MAX_ZOOM, zoomLevel));
        postInvalidate();
        return zoom;
    }

    public int getMaxZoomLevel() {
        return MAX_ZOOM;
    }

    /** Latitude from the top edge to the bottom edge, in microdegrees. */
    public int getLatitudeSpan() {
        return projection.fromPixels(0, 0).getLatitudeE6()
                - projection.fromPixels(0, getHeight()).getLatitudeE6();
    }

    public int getLongitudeSpan() {
        return projection.fromPixels(getWidth(), 0).getLongitudeE6()
                - projection.fromPixels(0, 0).getLongitudeE6();
    }

    /**
     * Child views get no layout in this stub, unlike the add-on's MapView, which places them by
     * their MapView.LayoutParams.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.drawColor(BACKGROUND);
        boolean again = false;
        for (Overlay overlay : overlays.toArray(new Overlay[0])) {
            again |= overlay.draw(canvas, this, false, getDrawingTime());
        }
        if (again) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Overlay[] snapshot = overlays.toArray(new Overlay[0]);
        for (int i = snapshot.length - 1; i >= 0; i--) {
            if (snapshot[i].onTouchEvent(event, this)) {
                invalidate();
                return true;
            }
        }
        // Only a single-pointer drag and a tap are handled here; there is no pinch or double-tap
        // zoom as in the add-on's MapView.
        int x = Math.round(event.getX());
        int y = Math.round(event.getY());
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            lastX = x;
            lastY = y;
            dragging = false;
        } else if (!dragging && Math.hypot(event.getX() - downX, event.getY() - downY)
                > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            dragging = true;
        }
        if (dragging) {
            center = projection.fromPixels(getWidth() / 2 - (x - lastX), getHeight() / 2 - (y - lastY));
            lastX = x;
            lastY = y;
        } else if (action == MotionEvent.ACTION_UP) {
            GeoPoint p = projection.fromPixels(x, y);
            for (int i = snapshot.length - 1; i >= 0; i--) {
                if (snapshot[i].onTap(p, this)) {
                    break;
                }
            }
        }
        invalidate();
        return true;
    }
}
