/*
 * Runs a daily deal request in the background with a 15 second timeout and no cache, using the
 * daily deal response factory and reporting to the given listener and holder.
 */
package com.telrafen.android.net.dailydeals;

import com.galdatix.android.net.CSNetworkTask;
import com.galdatix.android.net.CSNetworkTaskHolder;
import com.galdatix.android.net.CSNetworkTaskListener;

public class CSDailyDealTask extends CSNetworkTask<CSDailyDealRequest, CSDailyDealResponse> {

	private static final int TIMEOUT_MILLIS = 15000;
	private static final boolean USE_DUMMY_DATA = false;

	public CSDailyDealTask(CSDailyDealRequest request, CSDailyDealResponseFactory responseFactory, CSNetworkTaskListener<CSDailyDealRequest, CSDailyDealResponse> callback, CSNetworkTaskHolder<CSDailyDealRequest, CSDailyDealResponse> holder) {
		super(request, responseFactory, callback, TIMEOUT_MILLIS, holder, null);		
	}

	@Override
	public CSDailyDealResponse doInBackground(Long... delayMillis) {
		// This adds nothing to the inherited background work, and the result is returned as is.
		CSDailyDealResponse response = super.doInBackground(delayMillis);
		return response;
	}
}
