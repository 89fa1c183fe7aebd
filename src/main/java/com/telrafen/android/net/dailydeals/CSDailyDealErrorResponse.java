/*
 * Represents a failed daily deal reply. It holds the HTTP status and server error code, carries no
 * search results, and always reports itself as not OK.
 */
package com.telrafen.android.net.dailydeals;

import com.galdatix.android.net.CSNetworkErrorResponseInterface;

public class CSDailyDealErrorResponse extends CSDailyDealResponse implements
		CSNetworkErrorResponseInterface {

	private int httpStatus;
	private String errorCode;

	public CSDailyDealErrorResponse(int httpStatus, String errorCode) {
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
