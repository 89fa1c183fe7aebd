/*
 * Packages a screen name, an offer query and an offers manager into a data request aimed at the
 * offer proxy URL, which is read once from the application properties when the class loads.
 */
package com.telrafen.android.net.offers;

import citysearch.offer.domain.proto.generated.OfferProto;

import com.telrafen.android.CitysearchOffersApp;
import com.telrafen.android.analytics.ScreenName;
import com.telrafen.android.net.CSDataRequest;
import com.telrafen.android.offers.DealsUtil;

/**
 * Class that constructs the information needed to do a request for offers from
 * the web service.
 */
public class CSOfferRequest extends CSDataRequest {

    private static final String OFFER_SEARCH_URL;

    static {
        CitysearchOffersApp app = DealsUtil.getApplication();
        OFFER_SEARCH_URL = app.getProperties().getProperty("offer.proxy.url");
    }

    public CSOfferRequest(ScreenName screenName, OfferProto.OfferQuery query, OffersManager offersManager) {
        super(screenName, query, offersManager, OFFER_SEARCH_URL);
    }

    /**
     * Narrows the inherited dataManager to OffersManager, which is the type this class's
     * constructor hands to its parent.
     */
    public OffersManager getOffersManager() {
        return (OffersManager) dataManager;
    }
}
