package com.galdatix.android.net;

/**
 * Response object from a request made to the CityGrid network. 
 *
 */
public class CSNetworkResponse {

    /**
     * A subclass that returns false must also implement CSNetworkErrorResponseInterface, because
     * CSNetworkTask casts it to that type.
     */
    public boolean isOkResponse() {
        return true;
    }
    
}
