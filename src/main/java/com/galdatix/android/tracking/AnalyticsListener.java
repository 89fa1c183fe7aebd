package com.galdatix.android.tracking;

import android.app.Activity;

import com.google.android.maps.GeoPoint;

import java.util.Map;

/*
 * Tracking which can be sent:
 * REQUIRED
 * 		1. Application installed					appInstalled
 * 		2. Application launched						appLaunched
 * 		3. Application exited						appFinished
 * 		4. Query performed							searchPerformed
 * 		5. Action performed							actionPerformed
 *  	6. Activity start							activityLaunched
 *		7. Activity finish							activityFinished
 * 		8. Result clicked							resultClicked
 * 		9. Error									error(e)
 * OPTIONAL
 * 		10. Location updated						locationChanged
 * 
 */

public interface AnalyticsListener {
    void appInstalled(Activity activity, Map<String, String> params);
    void appLaunched(Activity activity);
    void appFinished(Activity activity);
    void activityLaunched(Activity activity);
    void activityFinished(Activity activity);
    void searchPerformed(Activity activity, String screenName, String query, Map<String, String>params);
    /**
     * businessId may be null, while position, distance and featured are primitives and always present.
     */
    void resultClicked(Activity activity, String screenName, Integer businessId, boolean featured, int position, double distance, Map<String,String> params);
    void actionPerformed(Activity activity, String screenName, Integer businessId, String actionName, String message, Map<String,String> params);
    /**
     * Location can be reported either as a map point or, below, as a zip code string.
     */
    void locationChanged(GeoPoint point);
    void locationChanged(String zip);
    /**
     * The two error overloads differ only in businessId, which may also be passed as null.
     */
    void error(String screenName, Throwable t, String message);
    void error(String screenName, Throwable t, String message, Integer businessId);
    void crashed(Throwable t);
    /**
     * The flush interval is given in milliseconds.
     */
    void flush(int maxMillisToWait);
}
