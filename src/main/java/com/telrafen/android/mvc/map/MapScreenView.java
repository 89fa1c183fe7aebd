package com.telrafen.android.mvc.map;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SlidingDrawer;
import android.widget.TextView;
import android.widget.ZoomButtonsController;

import citysearch.offer.domain.proto.generated.OfferProto;

import com.galdatix.android.Log;
import com.galdatix.android.base.mvc.AbstractView;
import com.galdatix.android.version.independent.VersionSafe;
import com.telrafen.R;
import com.telrafen.android.ContentPanel;
import com.telrafen.android.ContentSpecificButtonManager;
import com.telrafen.android.ContentView;
import com.telrafen.android.DrawerContentPanel;
import com.telrafen.android.ResourceManager;
import com.telrafen.android.analytics.ActionEnum;
import com.telrafen.android.analytics.AnalyticsUtils;
import com.telrafen.android.analytics.OfferUserAction;
import com.telrafen.android.analytics.ScreenName;
import com.telrafen.android.net.offers.OffersManager;
import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;

import java.util.ArrayList;
import java.util.List;

/**
 * Abstracts the Google v1 api, as well as adding additional functionality over
 * top of MapView. Essentially intended to be a canvas for the Layers, in each
 * of which are the individual Map Items to be drawn.
 * 
 */
public class MapScreenView extends AbstractView<MapScreenModel<OfferProto.LocationAndOffers>> implements ContentView,
        SlidingDrawer.OnDrawerOpenListener, SlidingDrawer.OnDrawerCloseListener, ZoomButtonsController.OnZoomListener,
        ContentPanel.ButtonManagerUpdateListener, View.OnTouchListener {

    /**
     * The maximum longitude span for a google map, in degrees
     */
    private static final int MAX_GEO_POINT_LONGITUDE_SPAN = 360000000;
    
    /**
     * The width in degrees of a single pixel at zoom level 1.
     */
    private static final int GEO_POINT_LONGITUDE_DEGREES_PER_PIXEL = 1406250;

    
    /**
     * The minimum pixel density a map must be rendered at to be usable
     */
    private static final int GOOGLE_LONGITUDE_SPAN_MINIMUM_PIXELS = 256;

    /**
     * Latitude and longitude in microdegrees, lying within the US bounds below.
     */
    public static final GeoPoint DEFAULT_CENTER = new GeoPoint(36916666, -95858334);

    // Recomputed by zoomTo from the actual latitude span of the map
    private static int GEO_POINT_LATITUDE_DEGREES_PER_PIXEL = GEO_POINT_LONGITUDE_DEGREES_PER_PIXEL;
    
    // Spans and bounds of the continental US, in microdegrees
    private static final int GEO_POINT_US_LONGITUDE_SPAN = 57816667; 
    /**
     * Each span is the difference of the bounds below, for example 49,383,333 - 24,450,000 =
     * 24,933,333.
     */
    private static final int GEO_POINT_US_LATITUDE_SPAN = 24933333; 
    private static final int GEO_POINT_US_MIN_LATITUDE = 24450000;
    private static final int GEO_POINT_US_MAX_LATITUDE = 49383333;
    private static final int GEO_POINT_US_MIN_LONGITUDE = -124766667;
    private static final int GEO_POINT_US_MAX_LONGITUDE = -66950000;
    

    private MapView mapView;
    private MapButtonsController mapButtons;
    private ViewGroup containerView;
    private int unusableWidth;
    private int unusableHeight;
    private int latitudeOffsetPixels;
    private int longitudeOffsetPixels;
    private SlidingDrawer drawer;
    private ImageView drawerHandleBackground;
    private ImageView drawerHandleIcon;
    private TextView drawerHandleText;
    private DrawerContentPanel drawerContent;

    /**
     * The settings of the last zoomTo call, which refreshZoom reapplies.
     */
    int preferredZoom;
    int maxZoom;
    boolean zoomInToFillScreen;
    boolean zoomOutToShowMin;
    int geoPointLatSpanMin;
    int geoPointLatSpanMax;
    int geoPointLonSpanMin;
    int geoPointLonSpanMax;
    private float divideByHeight;
    private int width;
    private int height;
    private GeoPoint centerWhenTouchDown;
    
    boolean zoomSet;
    
    /**
     * Listeners notified about map moves, zooms and touches.
     */
    private List<MapMoveListener> mapMoveListeners = new ArrayList<MapMoveListener>();

    /**
     * Drawer listener to be notified about drawer open/close events
     */
    private DrawerListener drawerListener;
    private List<Overlay> mapOverlays;

    /**
     * Listener for clicks on this launcher's buttons
     */
    private View.OnClickListener buttonListener;

    private ContentPanel<?> contentPanel;
    /**
     * Must be set through setOffersManager before the view is shown, resized or given a button
     * manager.
     */
    private OffersManager offersManager;

    /**
     * Constructor.
     * 
     * @param mc
     *            The map screen model
     */
    public MapScreenView(MapScreenModel<OfferProto.LocationAndOffers> mc) {
        super(mc);
    }
    
    /**
     * Builds the map, drawer and buttons inside the given panel.
     * @param parent
     * @param buttonListener
     * @param resetMapToDefault
     * @param offersManager
     */
    public void initialize(ContentPanel<?> parent, View.OnClickListener buttonListener, boolean resetMapToDefault, OffersManager offersManager) {
        containerView = new LinearLayout(parent.getContext());
        parent.addView(containerView);
        View.inflate(containerView.getContext(), R.layout.content_map_list, containerView);
        // The container stays hidden until setVisible(true).
        containerView.setVisibility(View.GONE);

        mapView = (MapView) containerView.findViewById(R.id.map);
        mapView.setReticleDrawMode(MapView.ReticleDrawMode.DRAW_RETICLE_NEVER);
        // Zooming goes through onZoom, so the built-in controls are off.
        mapView.setBuiltInZoomControls(false);
        mapView.setOnTouchListener(this);

        // Setup drawer
        drawer = (SlidingDrawer) containerView.findViewById(R.id.drawer);
        drawer.setOnDrawerOpenListener(this);
        drawer.setOnDrawerCloseListener(this);
        drawerHandleBackground = (ImageView) containerView.findViewById(R.id.drawer_handle_background);
        drawerHandleIcon = (ImageView) containerView.findViewById(R.id.drawer_handle_icon);
        drawerHandleText = (TextView) containerView.findViewById(R.id.drawer_handle_text);
        drawerContent = (DrawerContentPanel) containerView.findViewById(R.id.drawer_content_panel);

        // Set up buttons
        mapButtons = (MapButtonsController) containerView.findViewById(R.id.map_buttons);
        mapButtons.initialize(drawer.getHandle(), this, offersManager);
        // The buttons controller is the only drawer listener, and a later setDrawerListener
        // replaces it.
        setDrawerListener(mapButtons);

        // Focus anchor points
        Drawable pin = LocationMarkersLayer.getPinDrawable();
        Drawable handle = drawerHandleBackground.getDrawable();
        int iconHeight = pin.getMinimumHeight();
        int topHeight = mapButtons.getView().getUsedHeight();
        int bottomHeight = handle.getMinimumHeight();
        int leftWidth = pin.getMinimumWidth() / 4;
        int rightWidth = leftWidth + MiniBppLayer.getViewPadding();
        // Horizontal space the pins and mini popups cannot use, subtracted from the width when
        // fitting spans.
        unusableWidth = 2 * rightWidth + pin.getMinimumWidth() / 4;
        unusableHeight = iconHeight + topHeight + bottomHeight;
        // The anchor sits halfway between the obstructed top area (pin plus buttons) and the
        // bottom handle. For example, a 40 px pin, 60 px of buttons and a 30 px handle give (40 +
        // 60 - 30) / 2 = 35.
        latitudeOffsetPixels = (int) ((iconHeight + topHeight - bottomHeight) / 2.0);
        longitudeOffsetPixels = pin.getMinimumWidth() / 2;

        mapOverlays = mapView.getOverlays();
        
        /**
         * When resetting the map to default, the center is reset and the map
         * range is defined as well.
         */
        if (resetMapToDefault)
        {
            // Reset saved coordinates to default center position:
            MapController mapViewController = mapView.getController();
            // At this point width and height are still 0, so the zoomTo below only records the
            // US-wide settings. refreshZoom applies them after the first size change.
            mapViewController.setCenter(DEFAULT_CENTER);

            /**
             * And revert to a default zoom as well:
             * (Parameters are: zoom, max, fillScreen, showMin, minLat, maxLat, minLong, maxLong)
             */
            zoomTo(1, 21, true, false, GEO_POINT_US_LATITUDE_SPAN, GEO_POINT_US_LATITUDE_SPAN, GEO_POINT_US_LONGITUDE_SPAN, GEO_POINT_US_LONGITUDE_SPAN);
        }
        
        this.buttonListener = buttonListener;

        this.contentPanel = parent;
    }

    @Override
    public void onButtonManagerUpdated(ContentSpecificButtonManager buttonManager) {
        // With no manager yet, this view registers to be called back once one exists. Once called
        // with a manager it unregisters and fills button slots 0 and 1. offersManager must already
        // be set.
        if (buttonManager == null) {
            contentPanel.setButtonManagerUpdateListener(this);
        } else {
            contentPanel.setButtonManagerUpdateListener(null);
            buttonManager.setButton(0, ResourceManager.getString(
                    R.string.head_btn_location_open_text, (Object[]) null), buttonListener, ResourceManager.getDrawable(R.drawable.head_btn));
            
            // Determine if the filters are on so we can render the button differently.
            int filterButtonTextId;
            int filterButtonDrawableId;
            if (offersManager.isFilterOn()) {
                filterButtonTextId = R.string.head_btn_filter_settings_text_on;
                filterButtonDrawableId = R.drawable.filter_btn_on;
            } else {
                filterButtonTextId = R.string.head_btn_filter_settings_text;
                filterButtonDrawableId = R.drawable.head_btn;
            }
            
            buttonManager.setButton(1, ResourceManager.getString(
                    filterButtonTextId, (Object[]) null), buttonListener, ResourceManager.getDrawable(filterButtonDrawableId));
        }
    }

    /*
     * ContentView implementation
     */

    @Override
    public void setVisible(boolean visible) {
        containerView.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            onButtonManagerUpdated(contentPanel.getButtonManager());
            containerView.invalidate();
            
            // Shows the map and reruns the search if its results have expired. offersManager must
            // be set first.
            offersManager.redoSearch(false);
            
        } else {
            contentPanel.setButtonManagerUpdateListener(null);
        }
    }

    @Override
    public View getContainerView() {
        return containerView;
    }

    /*
     * AbstractView implementation
     */

    /**
     * Refreshes all the layers in the map
     */
    public void refreshLayers() {
        // Overlays are rebuilt from scratch. The move-detecting overlay always comes first,
        // followed by the visible layers whose view is an Overlay; other layers are ignored.
        mapOverlays.clear();
        
        // Overlay that reports map moves caused by touch gestures
        mapOverlays.add(new Overlay() {
            
            /**
             * Notifies the map move listeners when a touch gesture moved the map.
             */
            @Override
            public boolean onTouchEvent(final MotionEvent event, final MapView mapView) {
                int eventAction = event.getAction();
                if (eventAction == MotionEvent.ACTION_DOWN) {
                    // The center at touch-down is compared with the center at touch-up, so a tap
                    // that does not pan the map sends no move notification.
                    centerWhenTouchDown = mapView.getMapCenter();
                } else if (eventAction == MotionEvent.ACTION_UP) {
                    GeoPoint center = mapView.getMapCenter();

                    // Only notify if the touch event actually moved the map
                    // center
                    if (!centerWhenTouchDown.equals(center)) {
                        notifyMapMoved(mapView);
                    }
                }
                // The base result is returned rather than consuming the event, so the gesture
                // still reaches the map.
                return super.onTouchEvent(event, mapView);

            }
        });
        
        for (MapLayer<?, ?, ?> mapLayer : model) {
            if (mapLayer.isVisible()) {
                Object overlay = mapLayer.getView();

                if (overlay instanceof Overlay) {
                    mapOverlays.add((Overlay) overlay);
                }
            }
        }

        // postInvalidate may be called off the UI thread.
        mapView.postInvalidate();
    }

    /**
     * Sets the current location of the map with animation
     * 
     * @param newLocation
     *            the new center position
     * @param runAfterComplete
     *            the runnable to be run after the animation is complete
     */
    public void setLocation(GeoPoint newLocation, final Runnable runAfterComplete) {
        setLocation(newLocation, runAfterComplete, true);
    }

    /**
     * Sets the current location of the map, and animates if preferred
     * 
     * @param newLocation
     *            the new center position
     * @param runAfterComplete
     *            the runnable to be run after the animation is complete
     * @param animate
     *            indicates whether to animate the location change
     */
    public void setLocation(GeoPoint newLocation, final Runnable runAfterComplete, boolean animate) {
        int lat = newLocation.getLatitudeE6();
        int lon = newLocation.getLongitudeE6();
        int zoomLevel = mapView.getZoomLevel();

        // Converts the pixel offset of the focus anchor into microdegrees, halving it once per
        // zoom level. For example, 20 px at zoom 10 gives 20 * 1,406,250 = 28,125,000, shifted
        // right by 10, which is 27,465. getLocation adds back exactly this amount, so the two
        // methods invert each other while the zoom and per-pixel values are unchanged.
        lat -= ((latitudeOffsetPixels * GEO_POINT_LATITUDE_DEGREES_PER_PIXEL) >> zoomLevel);
        lon -= ((longitudeOffsetPixels * GEO_POINT_LONGITUDE_DEGREES_PER_PIXEL) >> zoomLevel);

        GeoPoint newCenter = new GeoPoint(lat, lon);

        if (animate) {
            mapView.getController().animateTo(newCenter, runAfterComplete);
        } else {
            mapView.getController().setCenter(newCenter);
            if (runAfterComplete != null) {
                runAfterComplete.run();
            }
        }
    }

    /**
     * Moves the map if needed so that the given point lies in the usable region.
     */
    public void ensurePointInRegion(GeoPoint point, final Runnable runAfterComplete) {
        int searchableHalfWidth = (longitudeOffsetPixels + unusableWidth) / 2;
        int searchableHalfHeight = (latitudeOffsetPixels + unusableHeight) / 2;
        int usableRight = width + searchableHalfWidth - unusableWidth;
        int usableBottom = height + searchableHalfHeight - unusableHeight;

        int zoomLevel = mapView.getZoomLevel() - 1; // above (and below) we're
                                                    // looking for zg widths
                                                    // 1/2 of actual zg widths

        int left = (GEO_POINT_LONGITUDE_DEGREES_PER_PIXEL * searchableHalfWidth) >> zoomLevel;
        // Latitude decreases going down the screen, so the vertical pixel distances are negated.
        // All four edges are relative to the map's top-left corner, which is added in below.
        int top = (GEO_POINT_LATITUDE_DEGREES_PER_PIXEL * -searchableHalfHeight) >> zoomLevel;
        int right = (GEO_POINT_LONGITUDE_DEGREES_PER_PIXEL * usableRight) >> zoomLevel;
        int bottom = (GEO_POINT_LATITUDE_DEGREES_PER_PIXEL * -usableBottom) >> zoomLevel;

        GeoPoint oldCenter = mapView.getMapCenter();
        int centerLeft = oldCenter.getLongitudeE6() - mapView.getLongitudeSpan() / 2;
        int centerTop = oldCenter.getLatitudeE6() + mapView.getLatitudeSpan() / 2;
        left += centerLeft;
        top += centerTop;
        right += centerLeft;
        bottom += centerTop;

        boolean moveMap = false;
        int longitudeChange = 0;
        // A point outside the usable box moves the center by exactly the overshoot, so the point
        // ends up on the nearest box edge. A negative change moves the map west or south.
        if (left > point.getLongitudeE6()) {
            moveMap = true;
            longitudeChange = point.getLongitudeE6() - left;
        } else if (point.getLongitudeE6() > right) {
            moveMap = true;
            longitudeChange = point.getLongitudeE6() - right;
        }
        int latitudeChange = 0;
        if (point.getLatitudeE6() > top) {
            moveMap = true;
            latitudeChange = point.getLatitudeE6() - top;
        } else if (bottom > point.getLatitudeE6()) {
            moveMap = true;
            latitudeChange = point.getLatitudeE6() - bottom;
        }
        if (moveMap) {
            GeoPoint newCenter = new GeoPoint(oldCenter.getLatitudeE6() + latitudeChange, oldCenter.getLongitudeE6()
                    + longitudeChange);
            mapView.getController().animateTo(newCenter, runAfterComplete);
        } else if (runAfterComplete != null) {
            runAfterComplete.run();
        }
    }

    /**
     * Get the current location
     * 
     * @return The current location
     */
    public GeoPoint getLocation() {
        GeoPoint c = mapView.getMapCenter();

        int lat = c.getLatitudeE6();
        int lon = c.getLongitudeE6();
        int zoomLevel = mapView.getZoomLevel();

        lat += ((latitudeOffsetPixels * GEO_POINT_LATITUDE_DEGREES_PER_PIXEL) >> zoomLevel);
        lon += ((longitudeOffsetPixels * GEO_POINT_LONGITUDE_DEGREES_PER_PIXEL) >> zoomLevel);

        return new GeoPoint(lat, lon);
    }

    /**
     * Zooms the map in by one level
     */
    public void zoomIn() {
        onZoom(true);
    }

    /**
     * Zooms the map out by one level
     */
    public void zoomOut() {
        onZoom(false);
    }

    /**
     * Move the map to a zoom level fitting the given spans
     * 
     * @param preferredZoom
     * @param maxZoom
     * @param fillScreen
     * @param snapToSpanSet
     * @param geoPointLatSpanMin
     * @param geoPointLatSpanMax
     * @param geoPointLonSpanMin
     * @param geoPointLonSpanMax
     */
    public void zoomTo(int preferredZoom, int maxZoom, boolean fillScreen, boolean snapToSpanSet,
            int geoPointLatSpanMin, int geoPointLatSpanMax, int geoPointLonSpanMin, int geoPointLonSpanMax) {

        this.preferredZoom = preferredZoom;
        this.maxZoom = maxZoom;
        this.zoomInToFillScreen = fillScreen;
        this.zoomOutToShowMin = snapToSpanSet;
        this.geoPointLatSpanMin = geoPointLatSpanMin;
        this.geoPointLatSpanMax = geoPointLatSpanMax;
        this.geoPointLonSpanMin = geoPointLonSpanMin;
        this.geoPointLonSpanMax = geoPointLonSpanMax;

        int viewWidth = width - unusableWidth;
        int viewHeight = height - unusableHeight;
        // The zoom is computed only when a mode is requested and the usable area is positive.
        // Otherwise the call just stores the settings, and refreshZoom reapplies them once the
        // size is known.
        if ((fillScreen || snapToSpanSet) && viewHeight > 0 && viewWidth > 0) {

            // Fall back to the current zoom level when no preferred zoom is set.
            int usedZoom = preferredZoom > 0 ? preferredZoom : mapView.getZoomLevel();
            // A maxZoom above the map's own maximum is lowered to that maximum.
            if (maxZoom > mapView.getMaxZoomLevel()) {
                maxZoom = mapView.getMaxZoomLevel();
            }

            int currentZoom = 1;
            // This assumes square pixels, so the zoom-1 longitude value is used for both axes. For
            // example, a usable height of 400 gives 562,500,000 microdegrees at zoom 1.
            int spanLatitude = viewHeight * GEO_POINT_LONGITUDE_DEGREES_PER_PIXEL;
            int spanLongitude = viewWidth * GEO_POINT_LONGITUDE_DEGREES_PER_PIXEL;

            // first assume that we're at minimum zoom (max region span) as
            // calculated above. If not, zoom in until we get there.
            while (currentZoom < usedZoom) {
                spanLatitude >>= 1;
                spanLongitude >>= 1;
                currentZoom++;
            }

            // Next, zoom in to fill the screen if requested
            boolean screenFilled = false;
            if (fillScreen) {
                // Zooms in while both spans still cover the maximum spans. The step back below
                // restores the last level that covered them. It also steps back when the loop
                // stopped at maxZoom, and it only marks the screen filled when the map ended above
                // the starting zoom.
                while (currentZoom < maxZoom && spanLatitude >= geoPointLatSpanMax
                        && spanLongitude >= geoPointLonSpanMax) {
                    currentZoom++;
                    spanLatitude >>= 1;
                    spanLongitude >>= 1;
                }

                if (currentZoom > usedZoom) {
                    currentZoom--;
                    spanLatitude <<= 1;
                    spanLongitude <<= 1;
                    screenFilled = true;
                }
            }

            // Next, zoom out until the minimum spans are shown.
            if (snapToSpanSet) {
                // Zooms out until both minimum spans fit, stopping at level 1.
                while (currentZoom > 1 && (spanLatitude < geoPointLatSpanMin || spanLongitude < geoPointLonSpanMin)) {
                    currentZoom--;
                    spanLatitude <<= 1;
                    spanLongitude <<= 1;
                }
            }

            // Lastly, compute the correct size (zoom level) and update mapView
            GeoPoint oldCenter = getLocation();
            MapController mapViewController = mapView.getController();
            mapViewController.setZoom(currentZoom);

            // This is the latitude span reported by MapView. A non-positive value falls back to
            // the square-pixel assumption.
            int mapLatSpan = mapView.getLatitudeSpan();
            if (mapLatSpan <= 0) {
                GEO_POINT_LATITUDE_DEGREES_PER_PIXEL = GEO_POINT_LONGITUDE_DEGREES_PER_PIXEL;
            } else {

                // First determine the latitude degrees per pixel
                float fDegreePerPixel = (float) mapLatSpan * divideByHeight;
                int tempLatSpan = (int) (mapLatSpan - (unusableHeight * fDegreePerPixel));
                // The map's per-pixel latitude at this zoom is scaled back to a zoom-1 value by
                // multiplying by 2^(zoom-1). For example, a span of 10,000,000 over a height of
                // 500 gives 20,000 per pixel, and at zoom 5 that becomes 320,000. This value is
                // static, so every instance shares whatever the last zoomTo computed.
                GEO_POINT_LATITUDE_DEGREES_PER_PIXEL = (int) ((1 << (currentZoom - 1)) * fDegreePerPixel);

                // Now make sure the latitude is correct, and adjust if needed.
                setLocation(oldCenter, null, false);
                // If the usable latitude span is still below the target, the map zooms out one
                // more level, but never below 1. The target is the maximum span when the screen
                // was filled and the minimum span otherwise.
                boolean adjustment = tempLatSpan < (screenFilled ? this.geoPointLatSpanMax : this.geoPointLatSpanMin)
                        && currentZoom > 1;
                if (adjustment) {
                    currentZoom--;
                    mapViewController.setZoom(currentZoom);
                    fDegreePerPixel = (float) mapView.getLatitudeSpan() * divideByHeight;
                    tempLatSpan = (int) (tempLatSpan - (unusableHeight * fDegreePerPixel));
                    GEO_POINT_LATITUDE_DEGREES_PER_PIXEL = (int) ((1 << (currentZoom - 1)) * fDegreePerPixel);
                }
            }

            notifyMapZoomed(mapView, currentZoom);
        }
    }

    /**
     * Move the map to the given zoom level
     * 
     * @param zoomLevel
     */
    public void zoomTo(int zoomLevel) {
        MapController mapViewController = mapView.getController();

        // Stored so that refreshZoom reapplies this level instead of an earlier preference.
        preferredZoom = zoomLevel;

        mapViewController.setZoom(zoomLevel);
        notifyMapZoomed(mapView, zoomLevel);
    }

    /**
     * Tells the buttons controller the size has changed
     */
    public void onSizeChanged(int w, int h) {
        mapButtons.onSizeChanged(w, h);
    }

    /**
     * Stores the new view size and reapplies the zoom settings
     * 
     * @param w
     *            width
     * @param h
     *            height
     */
    public void refreshZoom(int w, int h) {
        this.width = w;
        this.height = h;
        // The reciprocal is stored so zoomTo can turn a latitude span into a per-pixel value by
        // multiplying.
        divideByHeight = 1 / (float) h;

        // Settings are reapplied on every resize until the first zoom notification sets zoomSet,
        // and afterwards only while there are offers. offersManager must be set before this runs.
        if (!zoomSet || (offersManager.getOffers().size() > 0)) {
            VersionSafe.getImpl().setOnZoomListener(mapView, this);
            zoomTo(preferredZoom, maxZoom, zoomInToFillScreen, zoomOutToShowMin, geoPointLatSpanMin, geoPointLatSpanMax,
                    geoPointLonSpanMin, geoPointLonSpanMax);
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
    }

    public MapView getMapView() {
        return mapView;
    }

    @Override
    public void onDrawerClosed() {
        trackDrawerOpenClose();
        drawerHandleIcon.setImageResource(R.drawable.list_tab_icon_list);
        drawerHandleText.setText(R.string.list_tab_text_list);
        if (drawerListener != null) {
            drawerListener.onDrawerClosed();
        }
    }

    @Override
    public void onDrawerOpened() {
        trackDrawerOpenClose();
        drawerHandleIcon.setImageResource(R.drawable.list_tab_icon_map);
        drawerHandleText.setText(R.string.list_tab_text_map);
        if (drawerListener != null) {
            drawerListener.onDrawerOpened();
        }
    }

    /**
     * Reads the Drawer handle's text, and passes this along to analytics
     */
    private void trackDrawerOpenClose() {

        // This is called before the handle text is swapped, so analytics receives the label that
        // was showing when the user acted.
        String handleText = (String) (drawerHandleText.getText());
        OfferUserAction.Builder builder = new OfferUserAction.Builder(ScreenName.MAP, ActionEnum.CLICK);
        builder.name("drawerHandle");
        builder.text(handleText);

        AnalyticsUtils.trackAction(builder.build());

    }

    /**
     * Set the drawer listener
     * 
     * @param drawerListener
     *            The new drawer listener
     */
    public void setDrawerListener(DrawerListener drawerListener) {
        this.drawerListener = drawerListener;
    }

    /**
     * Add the given map move listener to the set of listeners
     * 
     * @param listener
     *            The listener to add
     */
    public void addMapMoveListener(MapMoveListener listener) {
        mapMoveListeners.add(listener);
    }

    /**
     * Remove the given map move listener from the set of listeners
     * 
     * @param listener
     *            The listener to remove
     */
    public void removeMapMoveListener(MapMoveListener listener) {
        mapMoveListeners.remove(listener);
    }

    /**
     * Clear all previously added MapMoveListeners
     */
    public void clearMapMoveListeners() {
        mapMoveListeners.clear();
    }

    /**
     * Notifies all of the map move listeners that the map has been moved
     * 
     * @param mapView
     *            The map view that was moved
     */
    private void notifyMapMoved(MapView mapView) {
        // An index loop skips null entries and avoids a ConcurrentModificationException if a
        // listener changes the list while being notified.
        for (int i = 0; i < mapMoveListeners.size(); i++) {
            MapMoveListener mapMoveListener = mapMoveListeners.get(i);

            if (mapMoveListener != null) {
                mapMoveListener.onMapMoved(mapView);
            }
        }
    }

    /**
     * Notifies all of the map move listeners that the map has been zoomed
     * 
     * @param mapView
     *            The map view that was zoomed
     */
    private void notifyMapZoomed(MapView mapView, int newZoomLevel) {
        Log.d("Update Zoom: " + newZoomLevel);
        // From now on refreshZoom stops reapplying the stored zoom unless offers are present.
        zoomSet = true;
        for (int i = 0; i < mapMoveListeners.size(); i++) {
            MapMoveListener mapMoveListener = mapMoveListeners.get(i);

            if (mapMoveListener != null) {
                mapMoveListener.onMapZoomed(mapView, newZoomLevel);
            }
        }
    }

    /**
     * Notifies all of the map move listeners that the map has been touched
     * 
     * @param mapView
     *            The map view that was touched
     * @param ev
     *            The motion event
     */
    private void notifyMapTouched(MapView mapView, MotionEvent ev) {
        for (int i = 0; i < mapMoveListeners.size(); i++) {
            MapMoveListener mapMoveListener = mapMoveListeners.get(i);

            if (mapMoveListener != null) {
                mapMoveListener.onMapTouched(mapView, ev);
            }
        }
    }

    @Override
    public void onZoom(boolean zoomIn) {
        int originalZoom = mapView.getZoomLevel();
        int newZoom = originalZoom;
        MapController mapViewController = mapView.getController();
        if (zoomIn) {
            mapViewController.zoomIn();
            newZoom = mapView.getZoomLevel();
            // If the controller left the level unchanged while still below the maximum, the map
            // is set one level in directly. Zooming out likewise steps one level out, not below 1.
            if (newZoom == originalZoom && newZoom < mapView.getMaxZoomLevel()) {
                newZoom = originalZoom + 1;
                mapViewController.setZoom(newZoom);
            }
        } else {
            mapViewController.zoomOut();
            newZoom = mapView.getZoomLevel();
            if (newZoom == originalZoom && newZoom > 1) {
                newZoom = originalZoom - 1;
                mapViewController.setZoom(newZoom);
            }
        }
        // Recorded so that later refreshZoom calls keep the user's zoom rather than the earlier
        // preferred one.
        preferredZoom = newZoom;
        notifyMapZoomed(mapView, newZoom);
    }

    /**
     * Listener for interaction with the drawer. Facilitates communcation
     * between the drawer and the map buttons. To generically listen to drawer
     * events use SlidingDrawer.OnDrawerOpenListener/
     * OnDrawer.CloseListener instead.
     */
    public interface DrawerListener {
        public void onDrawerClosed();

        public void onDrawerOpened();
    }

    public void setDrawerHandleTouchListener(View.OnTouchListener handleOnTouchListener) {
        drawer.setOnTouchListener(handleOnTouchListener);
    }

    public DrawerContentPanel getDrawerContent() {
        return drawerContent;
    }

    public SlidingDrawer getDrawer() {
        return drawer;
    }

    public MapButtonsController getButtons() {
        return mapButtons;
    }

    /**
     * Used to pass back information from the internal map view for clients who
     * are only requesting the MapView as a referece object.
     */
    public interface MapMoveListener {
        /**
         * Called when the map center changes.
         * 
         * @param map
         *            the mapView that was modified
         */
        public void onMapMoved(MapView map);

        /**
         * Called when the map zoom level changes.
         * 
         * @param map
         *            the mapView that was modified
         * @param zoomLevel
         *            the zoom level of the map
         */
        public void onMapZoomed(MapView map, int zoomLevel);

        /**
         * Called when a motion event is detected on the map
         * 
         * @param map
         *            the mapView that was touched
         * @param ev
         *            the motion event
         */
        public void onMapTouched(MapView map, MotionEvent ev);
    }

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		notifyMapTouched(mapView, event);
		// Returning false leaves the touch for MapView to handle, so listeners only observe it.
		return false;
	}
	
	public void setDrawerVisible(boolean visible) {
		drawer.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

    /**
     * Sets the OffersManager used for the filter state and for redoing the search
     * 
     * @param offersManager
     */
    public void setOffersManager(OffersManager offersManager) {
        this.offersManager = offersManager;
    }
}
