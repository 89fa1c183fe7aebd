package com.telrafen.android.net.offers;

import citysearch.offer.domain.proto.generated.OfferProto;

import com.galdatix.android.net.CSNetworkResponse;

/**
 * Encapsulates an API response and provides access to it in a way suited for UI
 * consumption.
 */
public class CSOfferResponse extends CSNetworkResponse {

    private OfferProto.OfferSearchResults results;

    /**
     * Results are null for CSOfferErrorResponse, so callers must check before use.
     */
    public CSOfferResponse(OfferProto.OfferSearchResults results) {
        this.results = results;
    }

    public OfferProto.OfferSearchResults getOfferSearchResults() {
        return results;
    }
}
