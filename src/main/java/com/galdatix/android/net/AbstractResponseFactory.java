package com.galdatix.android.net;

import org.apache.http.HttpEntity;

/**
 * Used by {@link CSNetworkTask} to process the 
 * response of a call to the network.
 *
 * @param <T>
 */
public interface AbstractResponseFactory<T> {

    /**
     * @param responseBody
     * @return the response.
     * @throws CSNetworkRequestException
     */
    public T process(HttpEntity responseBody) throws CSNetworkRequestException;
    
    /**
     * Called for statuses other than 200, 201 and 302, and with a null body on
     * HttpResponseException. Returning null makes CSNetworkTask throw instead.
     */
    public T handleError(HttpEntity responseBody, int httpStatusCode) throws CSNetworkRequestException;
    
}
