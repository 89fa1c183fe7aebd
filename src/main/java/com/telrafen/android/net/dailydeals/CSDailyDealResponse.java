/*
 * Wraps the parsed daily deal search results of a reply, logs them at verbose level when built,
 * and hands them back unchanged through its getter.
 */
package com.telrafen.android.net.dailydeals;

import android.util.Log;

import citysearch.offer.domain.proto.generated.OfferProto;

import com.galdatix.android.net.CSNetworkResponse;

public class CSDailyDealResponse extends CSNetworkResponse {
	private OfferProto.DailyDealSearchResults results;
	
	public CSDailyDealResponse(OfferProto.DailyDealSearchResults results) {		
		this.results = results;
		/* Error responses pass no results */
		Log.v("Daily DEAL Results",String.valueOf(results));
	}

	public OfferProto.DailyDealSearchResults getDailyDealSearchResults() {
		return results;
	}
}
