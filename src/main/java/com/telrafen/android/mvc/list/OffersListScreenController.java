/*
 * Connects the offers list screen to OffersManager: fetched result pages are copied into an
 * OfferMapListAdapter one page at a time. The page position is kept in the model. A page-0 update
 * or a failure with no pages resets the list. Reaching the list end either asks the manager for
 * more results or loads a page it already holds. Saved-offer events only redraw the rows.
 * newInstance shows the needed order: the view is initialized before the controller, because
 * initialize attaches the adapter to the view's ListView.
 */
package com.telrafen.android.mvc.list;

import android.content.Context;
import android.widget.ListView;

import citysearch.offer.domain.proto.generated.OfferProto;
import citysearch.place.domain.proto.generated.LocationProto;

import com.galdatix.android.ListAdapterBase;
import com.galdatix.android.Log;
import com.telrafen.R;
import com.telrafen.android.ContentScreen;
import com.telrafen.android.DrawerContentPanel;
import com.telrafen.android.MainContentPanel;
import com.telrafen.android.OfferUpdateListener;
import com.telrafen.android.analytics.AnalyticsSearchClickEvent;
import com.telrafen.android.analytics.AnalyticsUtils;
import com.telrafen.android.analytics.ScreenName;
import com.telrafen.android.mvc.CitysearchOffersController;
import com.telrafen.android.mvc.DealScreenController;
import com.telrafen.android.net.offers.OffersManager;
import com.telrafen.android.offers.DealsUtil;
import com.telrafen.android.offers.OfferPersistenceHelper;
import com.telrafen.android.offers.OfferPersistenceListener;

import java.util.List;

public class OffersListScreenController extends ContentScreen<OffersListScreenModel, OffersListScreenView> implements OfferUpdateListener, ListAdapterBase.OnItemClickListener<OfferProto.LocationAndOffers>, OfferPersistenceListener, ListAdapterBase.OnAutoExtendListener {


    /**
     * This initializer runs during construction, so the application object must already exist when
     * the controller is created.
     */
    private OfferPersistenceHelper offerPersistenceHelper = DealsUtil.getApplication().getOfferPersistenceHelper();
    private OfferMapListAdapter locationAdapter;
    private OffersManager offersManager;
    
    public OffersListScreenController(OffersListScreenModel model, OffersListScreenView view, DrawerContentPanel contentPanel, OffersManager offersManager) {
        super(model, view, contentPanel);
        this.offersManager = offersManager;
    }

    /**
     * view.initialize must come before controller.initialize, because the latter reads
     * view.getListView() to set the adapter.
     */
    public static OffersListScreenController newInstance(DrawerContentPanel contentPanel, OffersManager offersManager) {
        OffersListScreenModel model = new OffersListScreenModel();
        OffersListScreenView view = new OffersListScreenView(model);
        OffersListScreenController controller = new OffersListScreenController(model, view, contentPanel, offersManager);
        view.initialize(contentPanel);
        controller.initialize();
        return controller;
    }
    
    
    public void initialize() {
        Context context = super.getContentPanel().getContext();
        //Construct an adapter
        locationAdapter = new OfferMapListAdapter(context, R.layout.offer_list_item, view, this, R.layout.offer_list_load_progress);
        // From here on, saved-offer changes and offer-page updates reach this controller.
        DealsUtil.getApplication().addSavedOfferChangeListener(this);
        offersManager.addOfferUpdateListener(this);
        //connect to listeners
        locationAdapter.setOnItemClickListener(this);
        //Set the adapter of the listView
        
        ListView listView = view.getListView();
        listView.setAdapter(locationAdapter);
    }


    @Override
    public void onOffersRequestUpdate(OffersManager offersManager, boolean newLocation) {
        // Do nothing
    }

    @Override
    public void onOffersReset(OffersManager offersManager) {
        // do nothing
    }
    
    @Override
    public void onOffersUpdated(OffersManager offersManager, int page) {
        // Page 0 starts a new result set: the list is cleared and nextPage is reset to 0, so
        // loadMoreOffers below appends page 0 rather than the old position.
        if (page == 0) {
            onLocationChanged();
        }
        locationAdapter.stopAutoExtendProgress();
        loadMoreOffers();
    }
    
    @Override
    public void onOffersUpdateFailed(OffersManager offersManager) {
        // The progress row is stopped either way; if pages are already loaded, they stay on
        // screen.
        locationAdapter.stopAutoExtendProgress();
        // only reset the list when no pages have been loaded
        if (offersManager.getPageCount() == 0) {
            onLocationChanged();
        }
    }

    /**
     * Empties the adapter, scrolls the list to the top and resets the page counter and buffer.
     */
    private void onLocationChanged() {
        locationAdapter.clear();
        view.reset();
        model.reset();
    }

    /**
     * Loads the next page of offers into the list.
     */
    private void loadMoreOffers() {
        try {
            // The shared buffer is emptied first so it holds only the requested page. For example,
            // with nextPage 2, page 2 is fetched and nextPage becomes 3. If getOffers throws,
            // nextPage is not advanced, so the same page is tried again next time.
            model.clearBuffer();
            int nextPage = model.getNextPage();
            List<OfferProto.LocationAndOffers> locationAndOffersBuffer = model.getLocationAndOffersBuffer();
            int count = offersManager.getOffers(nextPage, locationAndOffersBuffer);
            model.incNextPage();
            Log.d("Found " + count + " locations with offers.");
            // Notification is off during the loop so the whole page triggers a single redraw.
            locationAdapter.setNotifyOnChange(false);
            for (OfferProto.LocationAndOffers it : locationAndOffersBuffer) {
                locationAdapter.add(it);
            }
            locationAdapter.notifyDataSetChanged();            
        } catch(Exception e) {
            Log.w("Error at loadMoreOffers()", e);
        }
    }


    public OfferMapListAdapter getLocationAdapater() {
        return locationAdapter;
    }

    @Override
    public void onItemClick(OfferProto.LocationAndOffers item, int position) {
        CitysearchOffersController activity = (CitysearchOffersController) super.getContentPanel().getContext();
        if (activity != null) {
            MainContentPanel contentPanel = activity.getView().getContentPanel();
            // The main panel switches to the deal-info screen and then hands it the tapped item;
            // the cast assumes setScreen has made a DealScreenController current.
            contentPanel.setScreen(MainContentPanel.ScreenType.DEAL_INFO);
            DealScreenController curScreen = (DealScreenController) contentPanel.getCurrentScreen();
            curScreen.initialize(item);
            // track the click listing event
            LocationProto.Location location = item.getLocation();
            // The location's first offer is the one reported in the click analytics.
            OfferProto.Offer offer = item.getOffer(0);
            
            AnalyticsSearchClickEvent.Builder builder = new AnalyticsSearchClickEvent.Builder(
                    ScreenName.LIST, location.getId(), false);
            builder.offerId(offer.getId());
            
            double distance = DealsUtil.calculateDistance(location);
            // A distance is attached only when it is positive.
            if (distance > 0) {
                builder.distance(distance);
            }
            builder.position(position);
            builder.category(location.getCategory(0));
            builder.attributionSource(offer.getAttributionSource());
            builder.saved(offerPersistenceHelper.hasSavedOffers(String.valueOf(location.getId())));

            AnalyticsUtils.trackSearchClick(builder.build());
        }
    }

    @Override
    public boolean onItemLongClick(OfferProto.LocationAndOffers item, int position) {
        // not used
        return false;
    }

    @Override
    public void onOfferSaved(String locationId, String offerId) {
        // Redrawing makes populateView re-check the saved-pin icon for each visible row.
        locationAdapter.notifyDataSetChanged();
    }

    @Override
    public void onOfferUnsaved(String locationId, String offerId, boolean noMoreSavedOffers) {
        locationAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSavedOffersChanged() {
        locationAdapter.notifyDataSetChanged();
    }
    
    /**
     * Returns true only when a network fetch for more results starts; that progress is ended by
     * stopAutoExtendProgress in onOffersUpdated or onOffersUpdateFailed. Otherwise, if the manager
     * already holds unread pages (say pageCount 3 with nextPage 2), page 2 is loaded locally and
     * false is returned. When neither holds, nothing happens.
     */
    @Override
    public boolean onListAutoExtendTriggered(ListAdapterBase<?, ?, ?> listAdapter) {
        if (offersManager.hasMore() && !offersManager.isSearchInProgress()) {
            offersManager.getMore();
            return true;
        } else if (model.getNextPage() < offersManager.getPageCount()) {
            loadMoreOffers();
            return false;
        }
        return false;
    }

}
