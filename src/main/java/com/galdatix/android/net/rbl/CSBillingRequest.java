package com.galdatix.android.net.rbl;

import com.galdatix.android.net.CSNetworkRequest;

/**
 * Networking class to handle tracking RBL requests
 * 
 */
public class CSBillingRequest extends CSNetworkRequest {
    private static final String PARAM_MUID = "muid"; 
    private static final String PARAM_ACTION_TARGET = "action_target";
    private static final String PARAM_IMPRESION_ID = "i";
    private static final String PARAM_PUBLISHER = "publisher";
    private static final String PARAM_PLACEMENT = "placement";

    private static final String PARAM_LISTING_ID = "listing_id";
    private static final String PARAM_MOBILE_TYPE = "mobile_type";
    private static final String MOBILE_TYPE = "deals_android";
    private static final String PARAM_REFERENCE_ID = "reference_id";

    private static final String PARAM_DIAL_PHONE = "dialPhone";
    
    /**
     * Constructor
     * @param baseUrl - the service base URL
     * @param publisher - the affiliate being tracked
     * @param mobileDeviceId - the mobile device muid
     * @param campaign - the campaign id
     * @param placement - the placement id
     * @param listingId - the listing id
     * @param actionTarget - the action target tracked
     * @param refId - the reference id
     * @param impressionId - the impression id
     */
    public CSBillingRequest(String baseUrl, 
                            String publisher,
                            String mobileDeviceId,
                            String campaign, 
                            String placement,
                            long listingId,                              
                            String actionTarget,
                            String refId,
                            String impressionId) {
        // campaign goes to the superclass with the base URL rather than being added below as a
        // named parameter.
        super (campaign, baseUrl);
        
        param(PARAM_REFERENCE_ID, refId);
        // listingId is a long, so it is sent as its decimal text; 42 becomes "42".
        param(PARAM_LISTING_ID, String.valueOf(listingId));
        // mobile_type is a fixed value for every request from this class and cannot be set by
        // callers.
        param(PARAM_MOBILE_TYPE, MOBILE_TYPE);
        param(PARAM_MUID, mobileDeviceId);
        param(PARAM_IMPRESION_ID, impressionId);
        param(PARAM_ACTION_TARGET, actionTarget);
        param(PARAM_PUBLISHER, publisher);
        param(PARAM_PLACEMENT, placement);        
    }
    
    /**
     * @param dialPhone the dialed phone number
     */
    public void addDialPhone(String dialPhone) {
        // Only dashes are stripped, so "555-123-4567" becomes "5551234567" while spaces or
        // parentheses stay. A null dialPhone throws NullPointerException here, so callers must
        // check first.
        param(PARAM_DIAL_PHONE, dialPhone.replace("-", ""));
    }    
    
}
