/*
 * Sends offer feedback to the server. sendFeedback wraps its inputs in a CSOfferFeedbackRequest,
 * hands it to a CSNetworkTask with a shared response factory and the inherited timeout, starts the
 * task, and returns the request URL. The service passes itself to the task as both its listener
 * and its holder. Every callback and holder method has an empty body, so no outcome of the request
 * is recorded or reported back to the caller.
 */
package com.telrafen.android.net.offers.feedback;

import com.galdatix.android.net.CSNetworkResponse;
import com.galdatix.android.net.CSNetworkResponseFactory;
import com.galdatix.android.net.CSNetworkTask;
import com.galdatix.android.net.CSNetworkTaskHolder;
import com.galdatix.android.net.CSNetworkTaskListener;
import com.telrafen.android.CSFeedbackService;

public class CSOfferFeedbackService extends CSFeedbackService implements
        CSNetworkTaskListener<CSOfferFeedbackRequest, CSNetworkResponse>,
        CSNetworkTaskHolder<CSOfferFeedbackRequest, CSNetworkResponse> {

    /**
     * Static, so one factory serves every task started by any instance.
     */
    private final static CSNetworkResponseFactory networkResponseFactory = new CSNetworkResponseFactory();

    public CSOfferFeedbackService(String baseUrl, int timeout) {
        super(baseUrl, timeout);
    }

    /**
     * Returns the request's full URL, read after execute is called; the return value carries
     * nothing from the server's response.
     */
    public String sendFeedback(String originatingScreen, String deviceId, String offerId, long locationId,
            FeedbackEnum feedback) {
        CSOfferFeedbackRequest feedbackRequest = new CSOfferFeedbackRequest(originatingScreen, baseUrl, deviceId,
                offerId, locationId, feedback);

        CSNetworkTask<CSOfferFeedbackRequest, CSNetworkResponse> networkTask;
        // This service is passed twice, once for each of the two task interfaces it implements;
        // the final argument is null.
        networkTask = new CSNetworkTask<CSOfferFeedbackRequest, CSNetworkResponse>(feedbackRequest,
                networkResponseFactory, this, timeout, this, null);

        networkTask.execute(0L);

        return feedbackRequest.getFullUrl();
    }

    @Override
    public void fails(CSOfferFeedbackRequest request, Exception ex) {

    }

    @Override
    public void succeeds(CSOfferFeedbackRequest request, CSNetworkResponse response) {

    }

    @Override
    public void error(CSOfferFeedbackRequest request, CSNetworkResponse response) {

    }

    @Override
    public void started(CSOfferFeedbackRequest request) {

    }

    @Override
    public void cancelTask() {

    }

    @Override
    public void setTask(CSNetworkTask<CSOfferFeedbackRequest, CSNetworkResponse> networkTask) {

    }

}
