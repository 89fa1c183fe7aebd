/*
 * Configuration key names for offer feedback timeout and URL, and proxy request URLs.
 */
package com.telrafen.android.offers;

public interface OfferPropertyKeys {
	String OFFER_FEEDBACK_TIMEOUT = "offer.feedback.timeout";
	String OFFER_FEEDBACK_URL = "offer.feedback.url";
    String DAILY_DEAL_REQUEST_URL = "dailydeal.proxy.url";
    String OFFER_REQUEST_URL = "offer.proxy.url";	
}
