/*
 * Exposes the HTTP status and error code of a non-OK network response.
 */
package com.galdatix.android.net;

public interface CSNetworkErrorResponseInterface {

    public int getHttpStatus();
    
    public String getErrorCode();
    
    public boolean isOkResponse();
    
}
