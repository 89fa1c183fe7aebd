package com.telrafen.android.analytics;

/**
 * Analytics reporting utility.
 * 
 */
public class AnalyticsUtils {

	/**
	 * Track alert action.
	 * 
	 * @param alertAction
	 *            - the alert action
	 */
	public static void trackAlertAction(AlertAction alertAction) {
		// No activity, no location id and an empty message are passed, so all of the alert's
		// detail travels in the metadata map.
		AnalyticsImpl.getInstance().actionPerformed(
				null, alertAction.getScreenName(), null,
				alertAction.getActionName(), "",
				alertAction.getMetaData());
	}

	/**
	 * Track action.
	 * 
	 * @param userAction
	 *            - the user action
	 */
	public static void trackAction(OfferUserAction userAction) {
		AnalyticsImpl.getInstance().actionPerformed(
				null, userAction.getScreenName(),
				(int) userAction.getLocationId(),
				userAction.getActionName(), userAction.getMessage(),
				userAction.getMetaData());
	}

	/**
	 * Track search click.
	 * 
	 * @param searchClickEvent
	 *            - the search click event
	 */
	public static void trackSearchClick(
			AnalyticsSearchClickEvent searchClickEvent) {
		AnalyticsImpl.getInstance().resultClicked(
				null, searchClickEvent.getScreenName(),
				(int) searchClickEvent.getLocationId(),
				searchClickEvent.isFeatured(),
				searchClickEvent.getPosition(),
				searchClickEvent.getDistance(),
				searchClickEvent.getMetaData());
	}

	/**
	 * Track search search.
	 * 
	 * @param searchSearchEvent
	 *            - the search search event
	 */
	public static void trackSearchSearch(
			AnalyticsSearchSearchEvent searchSearchEvent) {
		// The screen name fills the screenName argument and the query argument is empty.
		AnalyticsImpl.getInstance().searchPerformed(
				null, searchSearchEvent.getScreenName(), "",
				searchSearchEvent.getMetaData());
	}
}
