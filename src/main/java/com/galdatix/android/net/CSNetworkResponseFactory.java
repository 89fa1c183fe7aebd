/*
 * Turns each network result into a plain response without reading the body: successes become an OK
 * CSNetworkResponse, and failures a CSNetworkErrorResponse with the status.
 */
package com.galdatix.android.net;

import org.apache.http.HttpEntity;

/**
 * Factory class to produce generic CSNetworkResponse objects.
 */
public class CSNetworkResponseFactory implements AbstractResponseFactory<CSNetworkResponse> {

    @Override
    public CSNetworkResponse handleError(HttpEntity responseBody,
                                         int httpStatusCode) throws CSNetworkRequestException {
        // Never returns null, so CSNetworkTask returns this error response instead of throwing its
        // generic failure.
        return new CSNetworkErrorResponse(httpStatusCode);
    }

    @Override
    public CSNetworkResponse process(HttpEntity responseBody) throws CSNetworkRequestException {
        return new CSNetworkResponse();
    }

}
