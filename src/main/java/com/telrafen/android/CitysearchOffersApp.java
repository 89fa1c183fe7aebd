/*
 * Concrete application class that runs AppBase setup when the process is created, adds the review
 * prompt as a second analytics listener, and opens the saved-offer database helper together with a
 * listener list that other code fills through addSavedOfferChangeListener. The helper is closed
 * and dropped in onTerminate, and the offer feedback service is built lazily from properties on
 * first request.
 */
package com.telrafen.android;

import com.telrafen.R;
import com.telrafen.android.analytics.AnalyticsImpl;
import com.telrafen.android.analytics.ReviewPrompt;
import com.telrafen.android.analytics.ScreenName;
import com.telrafen.android.net.offers.feedback.CSOfferFeedbackService;
import com.telrafen.android.offers.OfferPersistenceHelper;
import com.telrafen.android.offers.OfferPersistenceListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Further augment the base app container to handle persisted saved offers
 * <p>
 * Provides the saved offer persistence helper, its change listeners and the
 * offer feedback service, and releases the helper on shutdown.
 */
public class CitysearchOffersApp extends AppBase {
    private OfferPersistenceHelper offerPersistenceHelper;
    private List<OfferPersistenceListener> savedOfferChangeListeners;
    private static final String SAVED_OFFER_DB_NAME = "db_saved_offers";
    
    @Override
    public void onCreate() {
        // Must come first, because getAppContext and getProperties return null until initialize
        // has run.
        initialize(this, R.string.app_name, ScreenName.MAP.getName());
        ReviewPrompt reviewPrompt = ReviewPrompt.getInstance();
        // Added after initialize, because initialize clears the AnalyticsImpl listeners.
        AnalyticsImpl.getInstance().addListener(reviewPrompt);
        savedOfferChangeListeners = new ArrayList<OfferPersistenceListener>();
        // The listener list is handed to the helper here, and addSavedOfferChangeListener and
        // clearListeners change this same list object.
        offerPersistenceHelper = new OfferPersistenceHelper(getAppContext(), SAVED_OFFER_DB_NAME, savedOfferChangeListeners);
        super.onCreate();
    }
    
    public void addSavedOfferChangeListener(OfferPersistenceListener listener) {
        savedOfferChangeListeners.add(listener);
    }
    
    public OfferPersistenceHelper getOfferPersistenceHelper() {
        return offerPersistenceHelper;
    }
    
    public void clearListeners() {
        // The null check covers calls made before onCreate has created the list.
        if(null != savedOfferChangeListeners) {
            savedOfferChangeListeners.clear();
        }
    }

    @Override
    public void onTerminate() {
        // Release the saved offer persistence helper
        if(offerPersistenceHelper != null) {
            offerPersistenceHelper.close();
            offerPersistenceHelper = null;
        }
        super.onTerminate();
    }

	@Override
	public CSFeedbackService getFeedbackService() {
		if (feedbackService == null){
			String baseUrl = getProperties().getProperty("offer.feedback.url");
			String timeoutString = getProperties().getProperty("offer.feedback.timeout");
			// Throws NumberFormatException if the timeout property is not a whole number.
			int timeout = Integer.parseInt(timeoutString);
			feedbackService = new CSOfferFeedbackService(baseUrl, timeout);
		}
		return feedbackService;
	}

}
