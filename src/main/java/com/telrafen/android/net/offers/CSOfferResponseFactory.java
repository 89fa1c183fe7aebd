/*
 * Turns HTTP response bodies into offer responses by parsing them as protocol buffer messages. A
 * successful body becomes a CSOfferResponse wrapping the parsed search results. An error body
 * becomes a CSOfferErrorResponse carrying the status and the first error code, or null when the
 * error message lists no errors.
 */
package com.telrafen.android.net.offers;

import citysearch.offer.domain.proto.generated.OfferProto;

import com.galdatix.android.Log;
import com.galdatix.android.net.AbstractResponseFactory;
import com.galdatix.android.net.CSNetworkRequestException;

import java.io.IOException;

import org.apache.http.HttpEntity;

public class CSOfferResponseFactory implements
        AbstractResponseFactory<CSOfferResponse> {

    @Override
    public CSOfferResponse handleError(HttpEntity httpEntity, int httpStatus)
            throws CSNetworkRequestException {
        try {
            OfferProto.OfferRequestError error = OfferProto.OfferRequestError.parseFrom(httpEntity.getContent());
            CSOfferResponse errorResponse;
            // Only the first listed error is kept and logged; an error message with no entries
            // yields null instead of an error response.
            if (error.getErrorCount() > 0) {
                String errorCode = error.getError(0).getCode();
                Log.w(errorCode);
                errorResponse = new CSOfferErrorResponse(httpStatus, errorCode);
            } else {
                errorResponse = null;
            }
            return errorResponse;
        } catch (Exception e) {
            // Every exception is caught here, so a malformed error body still surfaces as a
            // request exception that keeps the HTTP status.
            throw new CSNetworkRequestException("Server error", e, httpStatus);
        }
    }

    @Override
    public CSOfferResponse process(HttpEntity httpEntity)
            throws CSNetworkRequestException {
        try {
            OfferProto.OfferSearchResults results = OfferProto.OfferSearchResults.parseFrom(httpEntity.getContent());

            return new CSOfferResponse(results);
        } catch (IOException e) {
            throw new CSNetworkRequestException(e);
        }
    }
}
