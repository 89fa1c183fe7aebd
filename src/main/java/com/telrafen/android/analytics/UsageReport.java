/*
 * Adapts the app's AnalyticsListener callbacks to static GaldaTixAnalytics calls: lifecycle events
 * go to trackLifecycleEvent under the configured default screen name, while actions, searches,
 * result clicks and errors go to their matching track methods and location updates go to
 * setLocation. The constructor initializes the static GaldaTixAnalytics state with app, device and
 * OS details, so an instance must be built before any event is forwarded. The instance itself
 * holds only the default screen name. Activity launch and finish events are dropped, and the
 * Activity argument of the other callbacks is never forwarded.
 */
package com.telrafen.android.analytics;

import android.app.Activity;
import android.content.res.Resources;

import com.galdatix.android.Log;
import com.galdatix.android.tracking.AnalyticsListener;
import com.galdatix.android.tracking.GaldaTixAnalytics;
import com.galdatix.android.version.independent.VersionSafe;
import com.telrafen.android.Common;
import com.telrafen.android.ResourceManager;
import com.google.android.maps.GeoPoint;

import java.util.Map;

/**
 * Forwards AnalyticsListener events to GaldaTixAnalytics. Each method catches and logs its
 * own exceptions, so reporting failures never reach the caller.
 */
public class UsageReport
    implements AnalyticsListener
{

    /**
     * Screen name attached to install, start and stop lifecycle events, which carry no screen of
     * their own.
     */
    private String defaultScreenName;

    /**
     * timerInterval goes to GaldaTixAnalytics.setTimeInterval, and appNameId is a string resource
     * id resolved through ResourceManager. Unlike the listener methods, this constructor catches
     * nothing, so a failure here reaches the caller.
     */
    public UsageReport(String serverUrl, String apiKey, int timerInterval, int appNameId, String defaultScreenName)
    {
        Resources res = ResourceManager.getResources();

        String version = Common.getVersionCodeString();

        GaldaTixAnalytics.initialize(Common.getAppContext(), serverUrl, res.getString(appNameId), apiKey, version,
                Common.getDeviceId(), VersionSafe.getImpl().getDeviceName(), Common.getOsVersion());
        GaldaTixAnalytics.setTimeInterval(timerInterval);

        this.defaultScreenName = defaultScreenName;
    }

    @Override
    public void appInstalled(Activity inContext, Map<String, String> extraParams)
    {
        try
        {
            //Only the first run reports the install; this method is also called from appLaunched.
            if(Common.isFirstTime()) {
                // extraParams may be null, as when this is reached through appLaunched, and it is
                // passed on unchanged.
                GaldaTixAnalytics.trackLifecycleEvent(GaldaTixAnalytics.LifecycleEventType.INSTALL,
                        defaultScreenName, extraParams);
            }
        }
        catch (Exception ex)
        {
            Log.e("Exception when calling CitysearchAnalytics.appInstalled", ex);
        }
    }

    @Override
    public void appLaunched(Activity inContext)
    {
        try
        {
            //Report the install as well as the launch on the first run.
            appInstalled(inContext, null);
            // Runs after the install check, so on a first run the INSTALL event is tracked before
            // START.
            GaldaTixAnalytics.trackLifecycleEvent(GaldaTixAnalytics.LifecycleEventType.START,
                    defaultScreenName, null);
        }
        catch (Exception ex)
        {
            Log.e("Exception when calling CitysearchAnalytics.appLaunched", ex);
        }
    }

    @Override
    public void activityLaunched(Activity inContext) {
        //do nothing
    }
    
    @Override
    public void appFinished(Activity inContext)
    {
        try
        {
            // Pairs with the START event from appLaunched; activityFinished reports nothing, so
            // these two calls alone bound the tracked session.
            GaldaTixAnalytics.trackLifecycleEvent(GaldaTixAnalytics.LifecycleEventType.STOP,
                    defaultScreenName, null);
        }
        catch (Exception ex)
        {
            Log.e("Exception when calling CitysearchAnalytics.appFinished", ex);
        }
    }

    @Override
    public void activityFinished(Activity inContext)
    {
        // do nothing here because we're tracking the app session rather than the activity navigation.
    }

    @Override
    public void actionPerformed(Activity inContext, String inActionScreenName, Integer inBusinessId,
            String inActionName, String inMessage, Map<String, String> extraParams)
    {
        try
        {
            // Arguments are passed in order, so the action name and message given by callers such
            // as ReviewPrompt arrive here as inActionName and inMessage.
            GaldaTixAnalytics.trackAction(inActionScreenName, inBusinessId, inActionName, inMessage,
                    extraParams);
        }
        catch (Exception ex)
        {
            Log.e("Exception when calling CitysearchAnalytics.actionPerformed", ex);
        }
    }

    @Override
    public void searchPerformed(Activity inContext, String inScreenName, String inSearchType,
            Map<String, String> extraParams)
    {
        try
        {
            // Only the screen name, search type and extras are reported; the Activity is not
            // passed on.
            GaldaTixAnalytics.trackSearchRequest(inScreenName, inSearchType, extraParams);
        }
        catch (Exception ex)
        {
            Log.e("Exception when calling CitysearchAnalytics.searchPerformed", ex);
        }
    }

    @Override
    public void resultClicked(Activity inContext, String inScreenName, Integer inBusinessId, boolean isFeatured,
            int inlistOrder, double inDistance, Map<String, String> extraParams)
    {
        try
        {
            // Position and distance are forwarded as given, with no range check here.
            GaldaTixAnalytics.trackSearchResultClick(inScreenName, inBusinessId, isFeatured, inlistOrder,
                    inDistance, extraParams);
        }
        catch (Exception ex)
        {
            Log.e("Exception when calling CitysearchAnalytics.resultClicked", ex);
        }
    }

    @Override
    public void error(String inScreenName, Throwable inThrowable, String errorDetail)
    {
        try
        {
            // This three-argument form reports no business id and no extra parameters.
            GaldaTixAnalytics.trackLogError(inScreenName, inThrowable, errorDetail, null /* inBusinessId */,
                    null /* extraParams */);
        }
        catch (Exception ex)
        {
            // Unlike most handlers here, this failure is logged with the caller's screen name as
            // its tag.
            Log.e(inScreenName, "Exception when calling CitysearchAnalytics.error", ex);
        }
    }
    
    @Override
    public void error(String inScreenName, Throwable inThrowable, String errorDetail, Integer inBusinessId) {
        try
        {
            GaldaTixAnalytics.trackLogError(inScreenName, inThrowable, errorDetail, inBusinessId,
                    null /* extraParams */);
        }
        catch (Exception ex)
        {
            Log.e(inScreenName, "Exception when calling CitysearchAnalytics.error", ex);
        }
    }

    @Override
    public void crashed(Throwable inThrowable)
    {
        try
        {
            // Only the Throwable is reported; other listeners, such as ReviewPrompt, reset their
            // own state in their own crashed handlers.
            GaldaTixAnalytics.trackCrash(inThrowable);
        }
        catch (Exception ex)
        {
            Log.e("Exception when calling CitysearchAnalytics.crashed", ex);
        }
    }

    @Override
    public void locationChanged(GeoPoint inLocation)
    {
        // A null location is ignored and nothing is sent.
        if (inLocation != null)
        {
            try
            {
                // GeoPoint keeps coordinates as integer microdegrees, so each one is converted to
                // a double before setLocation.
                double lat = Common.geoPointToLatLon(inLocation.getLatitudeE6());
                double lon = Common.geoPointToLatLon(inLocation.getLongitudeE6());
                GaldaTixAnalytics.setLocation(lat, lon);
            }
            catch (Exception ex)
            {
                Log.e("Exception when calling CitysearchAnalytics.locationChanged", ex);
            }
        }
    }

    @Override
    public void locationChanged(String inLocation)
    {
        if (inLocation != null)
        {
            try
            {
                // Forwards the text form of the location unchanged; null is the only value
                // filtered out.
                GaldaTixAnalytics.setLocation(inLocation);
            }
            catch (Exception ex)
            {
                Log.e("Exception when calling CitysearchAnalytics.locationChanged", ex);
            }
        }
    }

    @Override
    public void flush(int maximumWaitTime)
    {
        try
        {
            // Passes the caller's wait limit straight through to GaldaTixAnalytics.
            GaldaTixAnalytics.flush(maximumWaitTime);
        }
        catch (Exception ex)
        {
            Log.e("Exception when calling CitysearchAnalytics.flush", ex);
        }
    }

}
