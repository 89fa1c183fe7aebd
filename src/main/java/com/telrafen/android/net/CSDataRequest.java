/*
 * Wraps an offer search as a network request whose body is the serialized OfferQuery, keeping the
 * query and the manager that issued it.
 */
package com.telrafen.android.net;

import citysearch.offer.domain.proto.generated.OfferProto;

import com.galdatix.android.net.CSNetworkRequest;
import com.telrafen.android.analytics.ScreenName;

/**
 * A search request: POSTs the query's protobuf bytes to url.
 */
public class CSDataRequest extends CSNetworkRequest {

    protected NetworkDataManager<?, ?, ?> dataManager;

    private OfferProto.OfferQuery query;

    public CSDataRequest(ScreenName screenName, OfferProto.OfferQuery query, NetworkDataManager<?, ?, ?> manager, String url) {
        // The request body is the query's protobuf encoding, hence the protobuf Content-Type.
        super(screenName.getName(), url, query.toByteArray());
        addHeader("Content-Type", "application/x-protobuf");
        this.query = query;
        this.dataManager = manager;
    }

    public OfferProto.OfferQuery getQuery() {
        return query;
    }
}
