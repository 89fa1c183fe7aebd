/*
 * Serializes protobuf messages to byte entities and passes them to the factory. process turns a
 * search-results body into an OK response that holds equal results. handleError, given a status of
 * 400, returns an error response with the body's error code and that status.
 */
package com.telrafen.android.net.offers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import citysearch.offer.domain.proto.generated.OfferProto;
import citysearch.place.domain.proto.generated.LocationProto;

import org.apache.http.entity.ByteArrayEntity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CSOfferResponseFactoryTest {

    private final CSOfferResponseFactory factory = new CSOfferResponseFactory();

    @Test
    public void searchResultsBodyBecomesResponse() throws Exception {
        OfferProto.OfferSearchResults results = OfferProto.OfferSearchResults.newBuilder()
                .setCenter(LocationProto.Center.newBuilder().setLatitude(45.3).setLongitude(-122.7).setNearby("Larkhaven, OR"))
                .setNextPage(2).build();

        // The entity carries the message's wire bytes.
        CSOfferResponse response = factory.process(new ByteArrayEntity(results.toByteArray()));

        assertTrue(response.isOkResponse());
        assertEquals(results, response.getOfferSearchResults());
    }

    @Test
    public void errorBodyBecomesErrorResponseWithItsCode() throws Exception {
        OfferProto.OfferRequestError error = OfferProto.OfferRequestError.newBuilder()
                .addError(OfferProto.OfferRequestError.Error.newBuilder().setCode("UNSUPPORTED_AREA")).build();

        // The cast throws if handleError returns anything other than a CSOfferErrorResponse.
        CSOfferErrorResponse response = (CSOfferErrorResponse) factory.handleError(new ByteArrayEntity(error.toByteArray()), 400);

        assertFalse(response.isOkResponse());
        assertEquals("UNSUPPORTED_AREA", response.getErrorCode());
        assertEquals(400, response.getHttpStatus());
    }
}
