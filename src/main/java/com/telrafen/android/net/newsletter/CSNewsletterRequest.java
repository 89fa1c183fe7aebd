/*
 * Builds the network request for a newsletter subscription, tagged with the splash screen name,
 * whose URL is the configured subscription base URL with the caller's data string appended
 * directly to it.
 */
package com.telrafen.android.net.newsletter;

import com.galdatix.android.net.CSNetworkRequest;
import com.telrafen.android.CitysearchOffersApp;
import com.telrafen.android.analytics.ScreenName;
import com.telrafen.android.offers.DealsUtil;

public class CSNewsletterRequest extends CSNetworkRequest {
    
    /** The newsletter subscription URL string */
    private static final String SUBSCRIPTION_URL;
    
    static {
        CitysearchOffersApp app = DealsUtil.getApplication();
        SUBSCRIPTION_URL = app.getProperties().getProperty("newsletter.subscription.url");
    }
    
    public CSNewsletterRequest(String data) {
        super(ScreenName.SPLASH.getName(), SUBSCRIPTION_URL + data, true);
    }
}
