/*
 * Builds a daily deal search request that sends an offer query, tagged with a screen name and
 * owning manager, to the proxy URL taken from the application properties.
 */
package com.telrafen.android.net.dailydeals;

import citysearch.offer.domain.proto.generated.OfferProto;

import com.telrafen.android.CitysearchOffersApp;
import com.telrafen.android.analytics.ScreenName;
import com.telrafen.android.net.CSDataRequest;
import com.telrafen.android.offers.DealsUtil;

public class CSDailyDealRequest extends CSDataRequest {
	private static final String DAILY_DEAL_SEARCH_URL;

	static {
		CitysearchOffersApp app = DealsUtil.getApplication();
		DAILY_DEAL_SEARCH_URL = app.getProperties().getProperty(
				"dailydeal.proxy.url");
	}

	public CSDailyDealRequest(ScreenName screenName, OfferProto.OfferQuery query,
			DailyDealsManager manager) {
		super(screenName, query, manager, DAILY_DEAL_SEARCH_URL);
	}

	public DailyDealsManager getDailyDealsManager() {
		return (DailyDealsManager) dataManager;
	}
}
