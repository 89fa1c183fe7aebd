package com.galdatix.android.net.rbl;

import com.galdatix.android.net.CSNetworkResponse;
import com.galdatix.android.net.CSNetworkResponseFactory;
import com.galdatix.android.net.CSNetworkTask;
import com.galdatix.android.net.CSNetworkTaskHolder;
import com.galdatix.android.net.CSNetworkTaskListener;

/**
 * Networking service to handle tracking RBL requests
 * 
 */
public class CSRBLService implements
    CSNetworkTaskListener<CSBillingRequest, CSNetworkResponse>,
    CSNetworkTaskHolder<CSBillingRequest, CSNetworkResponse> {
    /**
     * One response factory is shared by every service instance and every task it starts.
     */
    private static final CSNetworkResponseFactory networkResponseFactory = new CSNetworkResponseFactory();
    
    /**
     * baseUrl and timeout are fixed at construction and reused for every tracked call.
     */
    private String baseUrl;
    private int timeout;

    /**
     * Constructor
     * @param baseUrl - the service base URL
     * @param timeout - the timeout for the task
     */
    public CSRBLService(String baseUrl, int timeout) {
        this.baseUrl = baseUrl;
        this.timeout = timeout;
    }

    /**
     * Track an RBL call and optional phone dialed
     * 
     * @param publisher - the affiliate being tracked
     * @param mobileDeviceId - the mobile device muid
     * @param campaign - the campaign id
     * @param placement - the placement id
     * @param phone - Number dialed
     * @param listingId - the listing id
     * @param actionTarget - the action target tracked
     * @param refId - the reference id
     * @param impressionId - the impression id
     * @return the url used during the action
     */
    public String trackRbl(String publisher,
                           String mobileDeviceId,
                           String campaign, 
                           String placement,
                           String phone,
                           long listingId,                              
                           String actionTarget,
                           String refId,
                           String impressionId) {  

        CSBillingRequest request 
            = new CSBillingRequest(baseUrl, 
                                   publisher,
                                   mobileDeviceId,
                                   campaign, 
                                   placement,
                                   listingId,                              
                                   actionTarget,
                                   refId,
                                   impressionId);
        // dial phone
        if (phone != null) {
            // Only added when a phone was given, because addDialPhone throws on null.
            request.addDialPhone(phone);
        }
        
        // The service passes itself as both listener and task holder. All the callbacks below are
        // empty, so the outcome of a tracking call never reaches the caller.
        CSNetworkTask<CSBillingRequest, CSNetworkResponse> task 
            = new CSNetworkTask<CSBillingRequest, CSNetworkResponse>(request, 
                                                                     networkResponseFactory,
                                                                     this,                                                                                                                
                                                                     timeout,
                                                                     this,
                                                                     null);            
        // Returns the full URL of the request built above; the response is not part of the return
        // value.
        task.execute(0L);  
        return request.getFullUrl();
    }
       
    /* (non-Javadoc)
     * @see com.galdatix.android.net.CSNetworkTaskListener#started(com.galdatix.android.net.CSNetworkRequest)
     */
    @Override
    public void started(CSBillingRequest request) {          
    }

    /* (non-Javadoc)
     * @see com.galdatix.android.net.CSNetworkTaskListener#succeeds(com.galdatix.android.net.CSNetworkRequest, com.galdatix.android.net.CSNetworkResponse)
     */
    @Override
    public void succeeds(CSBillingRequest request, CSNetworkResponse resultBeans) {        
    }

    /* (non-Javadoc)
     * @see com.galdatix.android.net.CSNetworkTaskListener#error(com.galdatix.android.net.CSNetworkRequest, com.galdatix.android.net.CSNetworkResponse)
     */
    @Override
    public void error(CSBillingRequest request, CSNetworkResponse result) {        
    }
    
    /* (non-Javadoc)
     * @see com.galdatix.android.net.CSNetworkTaskListener#fails(com.galdatix.android.net.CSNetworkRequest, java.lang.Exception)
     */
    @Override
    public void fails(CSBillingRequest request, Exception exception) {
    }    
    
    /**
     * Neither cancelling nor storing the task does anything, so a started tracking task cannot be
     * cancelled through this holder.
     */
    @Override
    public void cancelTask() {
    }

    @Override
    public void setTask(CSNetworkTask<CSBillingRequest, CSNetworkResponse> task) {
    }    
}
