package com.telrafen.android.mvc.map;

import android.view.MotionEvent;
import android.view.View;
import android.widget.SlidingDrawer;

import citysearch.offer.domain.proto.generated.OfferProto;
import citysearch.place.domain.proto.generated.LocationProto;

import com.galdatix.android.Log;
import com.telrafen.android.Common;
import com.telrafen.android.MainContentPanel;
import com.telrafen.android.analytics.ActionEnum;
import com.telrafen.android.analytics.AnalyticsSearchClickEvent;
import com.telrafen.android.analytics.AnalyticsUtils;
import com.telrafen.android.analytics.OfferUserAction;
import com.telrafen.android.analytics.ScreenName;
import com.telrafen.android.mvc.DealScreenController;
import com.telrafen.android.net.NetworkRequestManager;
import com.telrafen.android.net.rbl.BillingPlacementEnum;
import com.telrafen.android.offers.DealsUtil;
import com.telrafen.android.offers.OfferPersistenceListener;
import com.google.android.maps.MapView;

/**
 * Controller for the BPP-mini-preview.
 */
public class MiniBppController extends MapLayer<MiniBppModel, MiniBppLayer, OfferProto.LocationAndOffers> implements
        MiniBppLayer.ActionListener, View.OnTouchListener, OfferPersistenceListener {

    public interface ActionListener {

        /**
         * Invoked if user tapped in the background of the mini preview.
         * 
         * @return true to consume event.
         */
        boolean onTap();
    }

    /**
     * Model and layer are built together so the layer and this controller share one MiniBppModel
     * instance.
     */
    public static MiniBppController newInstance(MapView aMap,
            MapControllerInterface<MapScreenModel<OfferProto.LocationAndOffers>, MapScreenView, OfferProto.LocationAndOffers> parent,
            MainContentPanel contentPanel) {

        MiniBppModel model = new MiniBppModel();
        MiniBppLayer layer = new MiniBppLayer(model, aMap);

        return new MiniBppController(parent, model, layer, contentPanel);
    }

    private MainContentPanel contentPanel;
    /**
     * Set only while setData retries after an OutOfMemoryError, so the retry happens at most once
     * per call.
     */
    private boolean retrySetData;

    /**
     * Constructor.
     */
    public MiniBppController(
            MapControllerInterface<MapScreenModel<OfferProto.LocationAndOffers>, MapScreenView, OfferProto.LocationAndOffers> parent,
            MiniBppModel model, MiniBppLayer layer, MainContentPanel contentPanel) {

        super(parent, model, layer);
        this.contentPanel = contentPanel;
        layer.setActionListener(this);

        // register for save/unsave offer events to indicate to the user if the offer has been saved
        DealsUtil.getApplication().addSavedOfferChangeListener(this);
    }

    @Override
    public boolean isVisible() {
        // Visible only while the model holds data, so an empty preview is not reported as visible.
        return (model != null && model.hasData());
    }

    /**
     * Sets the new data and updates the view
     * 
     * @param itemData the item data
     * @param offerAlreadySaved true if the offer is already saved
     */
    public void setData(OfferProto.LocationAndOffers itemData, boolean offerAlreadySaved) {

        try {
            view.setData(itemData, offerAlreadySaved);
            map.refreshLayers();

        } catch (OutOfMemoryError e) {

            // On the first OutOfMemoryError the flag is set, a collection is requested and setData
            // runs once more; if that retry fails too, the nested call sees the flag and logs an
            // error instead of recursing again.
            if (!retrySetData) {
                Log.w("Memory error in MiniBppController.setData()", e);
                retrySetData = true;

                System.gc();
                setData(itemData, offerAlreadySaved);

                // Cleared after the retry returns so a later call may retry again.
                retrySetData = false;

            } else {
                Log.e(null, "Memory error in MiniBppController.setData()", e);
            }
        }
    }

    /**
     * This method is being called by the view to inform us about height changes.
     */
    @Override
    public void onSizeChanged(int newWith, int newHeight) {
        // Size changes reported by the view are passed straight back to the layer.
        view.updateSize(newWith, newHeight);
    }

    @Override
    public void onCallClicked() {
        // Reads from the view's model, which holds the location currently shown in the preview.
        LocationProto.Location location = view.getModel().getLocationAndOffers().getLocation();

        Common.callBusiness(location.getPhone());

        // track clicks/actions: get the first offer on the biz to use tracking info
        OfferProto.Offer offer = view.getModel().getLocationAndOffers().getOffer(0);
        // The billing URL returned here is attached to the analytics action below, so both records
        // refer to the same call.
        String billingUrl = NetworkRequestManager.trackRblPhoneCall(ScreenName.MAP, BillingPlacementEnum.MINI_BPP,
                location, offer);
        OfferUserAction.Builder builder = DealsUtil.createOfferActionBuilder(ScreenName.MAP, ActionEnum.PHONE_CALL,
                location, offer);
        builder.billingUrl(billingUrl);
        AnalyticsUtils.trackAction(builder.build());
    }

    @Override
    public void onMoreClicked(int indexOfSelectedOffer) {

        // navigate to the deal screen
        contentPanel.setScreen(MainContentPanel.ScreenType.DEAL_INFO);
        // The cast relies on setScreen(DEAL_INFO) having just made a DealScreenController the
        // current screen, so these two lines must stay in this order.
        DealScreenController dealScreen = (DealScreenController) contentPanel.getCurrentScreen();
        // Initialized before setOffer so the selected index refers to the offers just passed in.
        dealScreen.initialize(model.getLocationAndOffers());

        // select the chosen offer on the deal screen
        dealScreen.getView().setOffer(indexOfSelectedOffer);

        // track clicks/actions
        LocationProto.Location location = model.getLocationAndOffers().getLocation();
        // The index is into the same offer list the deal screen received above.
        OfferProto.Offer offer = model.getLocationAndOffers().getOffer(indexOfSelectedOffer);
        AnalyticsSearchClickEvent.Builder builder = new AnalyticsSearchClickEvent.Builder(ScreenName.MAP,
                location.getId(), false);
        builder.offerId(offer.getId());
        double distance = DealsUtil.calculateDistance(location);
        // A distance of zero or less is left out of the click event.
        if (distance > 0) {
            builder.distance(distance);
        }
        // Only the first category of the location is reported.
        builder.category(location.getCategory(0));
        builder.attributionSource(offer.getAttributionSource());
        builder.saved(model.isSaved());
        AnalyticsUtils.trackSearchClick(builder.build());
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Only ACTION_DOWN on a SlidingDrawer is examined; a touch inside the handle clears the
        // preview with setData(null, false).
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if ((v instanceof SlidingDrawer)) {
                SlidingDrawer drawer = (SlidingDrawer) v;
                View handle = drawer.getHandle();

                // if clicked on close-handle (and not on more-button) -> close slidedrawer
                if (Common.isPointInRect((int) event.getX(), (int) event.getY(), handle.getLeft(), handle.getTop(),
                        handle.getRight(), handle.getBottom()))
                    view.setData(null, false);
            }
        }
        // Always false, so the drawer still handles the touch itself.
        return false;
    }

    /**
     * Method called when an offer has been saved. If the offer belongs to the location displayed in our preview, the
     * preview is updated to show it as saved.
     * 
     * @param locationId the location id
     * @param offerId the offer id
     */
    @Override
    public void onOfferSaved(final String locationId, final String offerId) {

        MiniBppModel miniBppModel = view.getModel();
        // Nothing to update when no preview is shown.
        if (miniBppModel != null && miniBppModel.hasData()) {
            final OfferProto.LocationAndOffers miniBppLocationAndOffers = miniBppModel.getLocationAndOffers();
            final LocationProto.Location miniBppLocation = miniBppLocationAndOffers.getLocation();
            // The listener passes the location id as a String, so the numeric id is converted
            // before comparing.
            final String miniBppLocationId = String.valueOf(miniBppLocation.getId());

            // if the locations are the same and this is not already saved, show it as saved
            if (locationId.equals(miniBppLocationId) && !miniBppModel.isSaved()) {
                view.setData(miniBppLocationAndOffers, true);
            }
        }
    }

    /**
     * Method called when an offer has been unsaved. If the offer belongs to the location displayed in our preview and
     * no more saved offers remain, the preview is updated to show it as unsaved.
     * 
     * @param locationId the location id
     * @param offerId the offer id
     * @param isFinished flag which is set to true if this is the last saved offers
     */
    @Override
    public void onOfferUnsaved(final String locationId, final String offerId, final boolean isFinished) {

        MiniBppModel miniBppModel = view.getModel();
        if (miniBppModel != null && miniBppModel.hasData()) {
            final OfferProto.LocationAndOffers miniBppLocationAndOffers = miniBppModel.getLocationAndOffers();
            final LocationProto.Location miniBppLocation = miniBppLocationAndOffers.getLocation();
            final String miniBppLocationId = String.valueOf(miniBppLocation.getId());

            // if the locations are the same, this is saved and it is the last one
            // then rebuild the page to have the unsaved view
            if (locationId.equals(miniBppLocationId) && miniBppModel.isSaved() && isFinished) {
                view.setData(miniBppLocationAndOffers, false);
            }
        }
    }

    /**
     * Only per-offer save and unsave events are of interest here.
     */
    @Override
    public void onSavedOffersChanged() {
        // not used here
    }

}
