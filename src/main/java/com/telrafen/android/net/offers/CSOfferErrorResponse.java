/*
 * Represents a failed offer call as an offer response that reports itself as not OK and carries
 * the HTTP status and server error code; passing null to the parent leaves its search results
 * null.
 */
package com.telrafen.android.net.offers;

import com.galdatix.android.net.CSNetworkErrorResponseInterface;

public class CSOfferErrorResponse extends CSOfferResponse implements
        CSNetworkErrorResponseInterface {

    private int httpStatus;
    private String errorCode;

    public CSOfferErrorResponse(final int httpStatus, final String errorCode) {
        super(null);
        this.httpStatus = httpStatus;
        this.errorCode = errorCode;
    }

    @Override
    public int getHttpStatus() {
        return httpStatus;
    }

    @Override
    public String getErrorCode() {
        return errorCode;
    }

    @Override
    public boolean isOkResponse() {
        return false;
    }
}
