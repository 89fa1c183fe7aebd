/*
 * Turns HTTP reply bodies into daily deal responses. Successful bodies are parsed as search
 * results; error bodies are parsed as a protobuf error list, whose first code becomes an error
 * response.
 */
package com.telrafen.android.net.dailydeals;

import citysearch.offer.domain.proto.generated.OfferProto;

import com.galdatix.android.Log;
import com.galdatix.android.net.AbstractResponseFactory;
import com.galdatix.android.net.CSNetworkRequestException;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;

public class CSDailyDealResponseFactory implements
		AbstractResponseFactory<CSDailyDealResponse> {
	@Override
	public CSDailyDealResponse handleError(HttpEntity httpEntity,
			int httpStatusCode) throws CSNetworkRequestException {
		// This stays null when the error list is empty, so the caller gets null rather than an
		// error response.
		CSDailyDealResponse response = null;
		try {
			InputStream stream = httpEntity.getContent();
			OfferProto.OfferRequestError errors = OfferProto.OfferRequestError
					.parseFrom(stream);
			if (errors.getErrorCount() > 0) {
				String errorCode = errors.getError(0).getCode();
				Log.w(errorCode);
				response = new CSDailyDealErrorResponse(httpStatusCode,
						errorCode);
			}
		} catch (Exception e) {
			// Any failure while reading or parsing the error body is rethrown as a server error
			// that keeps the status code.
			throw new CSNetworkRequestException("Server error", e,
					httpStatusCode);
		}
		return response;
	}

	@Override
	public CSDailyDealResponse process(HttpEntity httpEntity)
			throws CSNetworkRequestException {
		try {
			InputStream stream = httpEntity.getContent();
			OfferProto.DailyDealSearchResults results = OfferProto.DailyDealSearchResults
					.parseFrom(stream);
			return new CSDailyDealResponse(results);
		} catch (IOException e) {
			// Protobuf parse errors are IOExceptions too, so a malformed body also ends up here.
			throw new CSNetworkRequestException(e);
		}
	}
}
