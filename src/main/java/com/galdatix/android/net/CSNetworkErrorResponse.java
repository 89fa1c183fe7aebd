/*
 * Carries the HTTP status of a failed request. Because isOkResponse returns false, CSNetworkTask
 * treats it as an error and reads the status through the interface.
 */
package com.galdatix.android.net;

/**
 * A default implementation for {@link CSNetworkErrorResponseInterface}.
 * 
 *
 */
public class CSNetworkErrorResponse extends CSNetworkResponse implements 
    CSNetworkErrorResponseInterface {

    private int httpStatus;
    
    public CSNetworkErrorResponse(int httpStatus) {
        this.httpStatus = httpStatus;
    }
    
    @Override
    public int getHttpStatus() {
        return httpStatus;
    }

    @Override
    public String getErrorCode() {
        return null;
    }

    @Override
    public boolean isOkResponse() {
        return false;
    }

}
