package com.telrafen.android.mvc.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import citysearch.offer.domain.proto.generated.OfferProto;
import citysearch.place.domain.proto.generated.LocationProto;

import com.galdatix.android.ListAdapterBase;
import com.telrafen.R;
import com.telrafen.android.Common;
import com.telrafen.android.OfferListAdapterBase;
import com.telrafen.android.analytics.ActionEnum;
import com.telrafen.android.analytics.AnalyticsUtils;
import com.telrafen.android.analytics.OfferUserAction;
import com.telrafen.android.analytics.ScreenName;
import com.telrafen.android.net.NetworkRequestManager;
import com.telrafen.android.net.rbl.BillingPlacementEnum;
import com.telrafen.android.offers.DealsUtil;
import com.telrafen.android.offers.OfferPersistenceHelper;

/**
 * The LocationAndOffers adapter for the Offers list screen, covering
 * both <i>Daily Deals</i> and <i>Offers</i>.
 */
public class OfferMapListAdapter extends OfferListAdapterBase<OfferProto.LocationAndOffers> {

    /** Used to find the list position of a clicked call button. */
    private OffersListScreenView offerListScreenView;
    
    /**
     * Fetched lazily on the first bind in populateView.
     */
    private OfferPersistenceHelper offerPersistenceHelper;
    
    public OfferMapListAdapter(Context context, int locationOffersItemViewResourceId,
            OffersListScreenView offersListScreenView, ListAdapterBase.OnAutoExtendListener autoExtendProgressListener,
            int autoExtendProgressItemLayoutId) {
        
        super(context, locationOffersItemViewResourceId, null, R.layout.offer_list_load_progress);

        this.offerListScreenView = offersListScreenView;
        
        enableAutoExtend(autoExtendProgressListener);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        return view;
    }


    @Override
    protected OfferProto.LocationAndOffers getLocationAndOfferData(int position) {
        return super.getItem(position);
    }

    @Override
    protected OfferProto.LocationAndOffers getItemData(int position) {
        return getLocationAndOfferData(position);
    }
    
    @Override
    protected boolean isDailyDeal(OfferProto.LocationAndOffers locationData, OfferProto.Offer offerData)  {
        return DealsUtil.hasDailyDeal(locationData);
    }
    
    @Override
    protected void populateView(int position, View view, OfferProto.LocationAndOffers locationData, OfferProto.Offer offerData) {
        // Looked up on first use rather than in the constructor.
        if (offerPersistenceHelper == null) {
            offerPersistenceHelper = DealsUtil.getApplication().getOfferPersistenceHelper();
        }
        
        // Set the saved offer icon
        ImageView savedPinView = (ImageView) view.findViewById(R.id.list_pin_saved);
        // Each lookup is null-checked so item layouts without that child still bind.
        if(savedPinView != null) {
            LocationProto.Location location = locationData.getLocation();
            // Saved state is keyed by the location id as a string, the same key the controller
            // uses for analytics.
            if(offerPersistenceHelper.hasSavedOffers(String.valueOf(location.getId()))) {
                savedPinView.setVisibility(View.VISIBLE);
            } else {
                savedPinView.setVisibility(View.GONE);
            }
        }
        
        Button callButton = (Button) view.findViewById(R.id.list_call_button);
        if (callButton != null) {
            // there is a call icon, set the click listener
            callButton.setOnClickListener(this);
        }
        
        TextView locationOffersCountView = (TextView) view.findViewById(R.id.location_offers_count);
        if (locationOffersCountView != null) {
            int offerCount = locationData.getOfferCount();
            // The count is shown only for more than one offer, e.g. 3 gives " (3)". Otherwise a
            // space is set so a recycled row never keeps an old count.
            if (offerCount > 1) {
                // there are more than 1 offer for this location
                StringBuilder sb = new StringBuilder(5);
                sb.append(" (").append(offerCount).append(')');
                locationOffersCountView.setText(sb.toString());
                
            } else {
                locationOffersCountView.setText(" ");
            }
        }
        
        TextView locationAddressView = (TextView) view.findViewById(R.id.location_address);
        if (locationAddressView != null) {
            LocationProto.Address addr = locationData.getLocation().getAddress();
            // Builds "street, city, state", e.g. "1 Main St", "Springfield", "IL" gives "1 Main
            // St, Springfield, IL".
            StringBuilder sb = new StringBuilder(addr.getStreet());
            sb.append(", ").append(addr.getCity());
            sb.append(", ").append(addr.getState());
            locationAddressView.setText(sb.toString());
        }
    }

    
    /**
     * What to do when the call button is clicked.
     * Make call, fire analytics and fire RBL event.
     */
    @Override
    public void onClick(View v) {
        // The only Buttons bound in rows are call buttons; every other view goes to the base
        // class.
        if (v instanceof Button) {
            // you need to hack here to detect which is the ListItem
            // that was clicked, because the Button does not know this info
            ListView listView = offerListScreenView.getListView();
            // Assumes the button is still attached to the list this adapter backs; otherwise the
            // position is ListView.INVALID_POSITION.
            int position = listView.getPositionForView(v);
            

            OfferProto.LocationAndOffers locationAndOffers = getItem(position);
            LocationProto.Location location = locationAndOffers.getLocation();
            
            // make the call now
            Common.callBusiness(location.getPhone());
            
            // Billing and analytics use the first offer, so each location needs at least one
            // offer.
            OfferProto.Offer firstOffer = locationAndOffers.getOffer(0);
            
            // fire an RBL event for this call
            String billingUrl = NetworkRequestManager.trackRblPhoneCall(ScreenName.LIST,
                    BillingPlacementEnum.LIST_VIEW, location, firstOffer);

            OfferUserAction.Builder builder = DealsUtil.createOfferActionBuilder(ScreenName.LIST,
                    ActionEnum.PHONE_CALL, location, firstOffer);
            // The URL returned by the RBL phone-call tracking is attached to the analytics action.
            builder.billingUrl(billingUrl);
            AnalyticsUtils.trackAction(builder.build());
   
        } else {
            // the click is for a different view in the list, and the
            // super will deal with it.
            super.onClick(v);
        }
    }
}
