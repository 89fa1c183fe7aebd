/*
 * Builds a network request carrying one device's feedback on one offer at one location. The
 * constructor sets all four parameters through the inherited param call, so the request is
 * complete as soon as it is constructed.
 */
package com.telrafen.android.net.offers.feedback;

import com.galdatix.android.net.CSNetworkRequest;

public class CSOfferFeedbackRequest extends CSNetworkRequest {
    
    private final static String PARAM_DEVICE_ID = "device_id";
    private final static String PARAM_OFFER_ID = "offer_id";
    private final static String PARAM_LOCATION_ID = "location_id";
    private final static String PARAM_FEEDBACK = "feedback";

    public CSOfferFeedbackRequest(String originatingScreen, String baseUrl, String deviceId, String offerId,
            long locationId, FeedbackEnum feedback) {
        super(originatingScreen, baseUrl);
        param(PARAM_DEVICE_ID, deviceId);
        param(PARAM_OFFER_ID, offerId);
        // The numeric location ID is sent as its decimal string, e.g. 42 becomes "42".
        param(PARAM_LOCATION_ID, String.valueOf(locationId));
        // The enum's serverValue goes on the wire, not the constant's name; feedback must not be
        // null or this line throws NullPointerException.
        param(PARAM_FEEDBACK, feedback.serverValue);
    }
}
