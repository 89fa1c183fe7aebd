/*
 * Names the property keys AppBase reads through CGMProperties to configure usage reporting,
 * predictive text and the RBL tracker; the values come from the properties source.
 */
package com.telrafen.android;

public interface CitysearchCommonPropertyKeys {
	String ANALYTICS_URL = "analytics.url";
	String CITYGRID_API_KEY = "citygrid.api.key";
	String ANALYTICS_FLUSH_MILLIS = "analytics.flush.millis";
	
	String PREDICTIVE_TEXT_URL = "citygrid.predictive.url";
	String PREDICTIVE_TEXT_MAX_RESULTS = "citygrid.predictive.maxResults";
	String PREDICTIVE_TEXT_MAX_DISPLAY = "citygrid.predictive.max.display";
	String PREDICTIVE_TEXT_TIMEOUT = "citygrid.predictive.timeout";

	String RBL_TRACKER_URL = "rbl.tracker.url";
	String RBL_TRACKER_TIMEOUT = "rbl.tracker.timeout";
}
