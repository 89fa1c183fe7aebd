/*
 * Shows the header search box and keeps its spinner state and title in step with location searches
 * and deal-store loads. Both deal stores come from the hosting activity, and the view registers
 * with them and the location service on construction. It removes itself when detached from the
 * window. State changes are posted through a Handler bound to the constructing thread's looper, so
 * each HeaderStateTask runs there whatever thread a callback arrives on. The title is recomputed
 * from the stored location name and the two deal counts.
 */
package com.telrafen.android.mvc;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.galdatix.android.analytics.AnalyticsTracker;
import com.galdatix.android.location.LocationListener;
import com.galdatix.android.location.LocationService;
import com.telrafen.android.ContentListener;
import com.telrafen.android.ContentRegion;
import com.telrafen.android.DealStoreListener;
import com.telrafen.android.core.AppContext;
import com.telrafen.android.data.SettingsStore;
import com.telrafen.android.data.dailydeals.DailyDealStore;
import com.telrafen.android.data.dailydeals.DailyDealStoreListener;
import com.telrafen.android.data.deals.DealStore;
import com.telrafen.android.tracking.Trackers;
import com.google.android.maps.GeoPoint;

public class HeaderBar extends LinearLayout implements LocationListener, DailyDealStoreListener, DealStoreListener,
        ContentListener<ContentRegion> {

    private SearchBox                           searchBox;
    HeaderPresenter presenter;
    private Handler                              handler;
    /**
     * Holds the shared analytics tracker, which is given each found location.
     */
    private AnalyticsTracker lastLocation = Trackers.getAnalyticsTracker();
    private DealStore dealsStore;
    private DailyDealStore dailyDealStore;
    private LocationService listenerRegistry;

    public HeaderBar(Context context) {
        this(context, null);
    }

    public HeaderBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Throws ClassCastException if the view is created in any other context, since both stores
        // come from that activity.
        CitysearchOffersController parentActivity = 
                (CitysearchOffersController) super.getContext();
        dealsStore = parentActivity.getDealStore();
        dailyDealStore = parentActivity.getDailyDealStore();
        listenerRegistry = LocationService.getInstance(AppContext.get());
        // setUp needs the stores and location service assigned first, because it registers with
        // all three.
        setUp();
    }

    private void setUp() {
        handler = new Handler();
        searchBox = new SearchBox(2);
        presenter = new HeaderPresenter(searchBox);
        presenter.attach(this);
        dealsStore.addListener(this);
        dailyDealStore.addListener(this);
        listenerRegistry.addListener(this);
        refreshTitle();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering keeps the stores and location service from holding this view; a reattached
        // view does not register again, as setUp runs only from the constructor.
        dealsStore.removeListener(this);
        dailyDealStore.removeListener(this);
        listenerRegistry.removeListener(this);
        super.onDetachedFromWindow();
    }
    
    public void postState(final boolean spinning, final LoadingState state) {
        // Each call queues a new task, so state changes apply in the order they were posted.
        handler.post(new HeaderStateTask(this, spinning, state));
    }

    @Override
    public void onLocationSearchStarted() {
        postState(true, LoadingState.GETTING_CURRENT_LOCATION);
    }

    @Override
    public void onLocationSearchFailed(boolean firstLocation) {
        // A failed search stops the location spinner just as a found location does.
        postState(false, LoadingState.GETTING_CURRENT_LOCATION);
    }

    @Override
    public void onLocationFound(GeoPoint point, int accuracy) {
        lastLocation.setLocation(point);
        postState(false, LoadingState.GETTING_CURRENT_LOCATION);
    }

    @Override
    public void onDealsLoadStarted(DealStore data, boolean isLoading) {
        // Only a start that reports loading turns the spinner on; false leaves the current state
        // untouched.
        if (isLoading) {
            postState(true, LoadingState.LOADING_DEALS);
        }
    }

    @Override
    public void onDealsLoading(DealStore data) { /* dealsLoading */ }

    @Override
    public void onDealsLoaded(DealStore data) {
        // deals loaded
        applyState(LoadingState.LOADING_DEALS);
    }

    @Override
    public void onDealsResult(DealStore data, int resultCode) {
        // Only result code 0 stops the spinner and refreshes the title; other codes leave the
        // spinner as posted.
        if (resultCode == 0) {
            applyState(LoadingState.LOADING_DEALS);
        }
    }

    @Override
    public void onDailyDealsLoadStarted(DailyDealStore data, boolean isLoading) {
        if (isLoading) {
            postState(true, LoadingState.LOADING_DAILY_DEALS);
        }
    }

    @Override
    public void onDailyDealsLoading(DailyDealStore data) { /* daily loading */ }

    @Override
    public void onDailyDealsLoaded(DailyDealStore data) {
        // daily deals loaded
        applyState(LoadingState.LOADING_DAILY_DEALS);
    }

    @Override
    public void onDailyDealsResult(DailyDealStore data, int resultCode) {
        if (resultCode == 0) {
            applyState(LoadingState.LOADING_DAILY_DEALS);
        }
    }
    
    private void applyState(final LoadingState state) {
        // Posting is asynchronous, while the title refresh runs at once on the calling thread.
        postState(false, state);
        refreshTitle();
    }

    private void refreshTitle() {
        final String areaName = SettingsStore.getSettings().getLocationName();
        // Either store with at least one deal sets the flag, e.g. zero regular and three daily
        // deals gives true.
        final boolean hasDeals = (dealsStore.getDealCount() > 0)
                || (dailyDealStore.getDealCount() > 0);
        // A null location name becomes an empty title.
        searchBox.setTitle(areaName == null ? "" : areaName, hasDeals);
    }

    public SearchBox getSearchBox() {
        return searchBox;
    }

    public HeaderPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void bindDeals(ContentRegion oldState, ContentRegion newState,
            boolean switchedViews) {
        // The header mode is taken from oldState's headerMode, and editing is cancelled on every
        // rebind.
        presenter.setHeaderMode(oldState.headerMode);
        presenter.setEditing(false);
    }
}
