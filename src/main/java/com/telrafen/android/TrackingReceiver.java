/*
 * Handles the install-referrer broadcast that the app market sends after installation and reports
 * the referrer twice. The referrer extra is read first, with fixed placeholder strings when it is
 * absent or unreadable. The analytics report runs on the receiving thread and splits the referrer
 * into key/value tokens. The remote event-log GET then runs on a new background thread. Exceptions
 * from every step are caught and logged under the splash screen's tag, so none propagate out of
 * onReceive.
 */
package com.telrafen.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galdatix.android.AppLog;
import com.galdatix.android.analytics.AnalyticsTracker;
import com.telrafen.android.tracking.Screen;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;

import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * This class intercepts broadcasted INSTALL_REFERRER events from the Android
 * MARKET when a new user installs the app. We then capture this user's referrer
 * metadata (like campaignID) and send it to analytics and to GetJar.
 */
public class TrackingReceiver extends BroadcastReceiver {

    @Override
    public void onReceive( final Context context, Intent intent ) {
        try {
            // Other actions are ignored; a null action throws NullPointerException, which the
            // outer catch logs.
            if (intent.getAction().equals("com.android.vending.INSTALL_REFERRER")) {
                String referrer = null;
                // try to grab the referrer string from the intent
                try {
                    referrer = intent.getStringExtra("referrer");
                    // A missing extra becomes a placeholder so both reports still send something
                    // identifiable.
                    if (referrer == null) {
                        referrer = "null_referrer_found";
                    }
                } catch (Exception e) {
                    referrer = "exception_found_in_reading_referrer";
                }
                reportReferrer(referrer);
            }
        } catch (Exception e) {
            AppLog.error(Screen.SPLASH.getTag(), "onReceive() failed: "+ e.getMessage(), e);
        }
    }
    
    /**
     * Output the referrer metadata to all external I.T. supported tracking sources
     */
    private void reportReferrer(final String referrer) {
        try {
            // An analytics failure is caught on its own so the second report still starts.
            sendToAnalytics(referrer);
        } catch (Exception e) {
            AppLog.error(Screen.SPLASH.getTag(),
                    "Analytics failed to send install referrer '"+ referrer +"'", e);
        }
        
        // The GET blocks, so it runs off the main thread, where newer platforms refuse network calls.
        new Thread(new Runnable() {
            public void run() {
                try {
                    sendToGetJar(referrer);
                } catch (Exception e) {
                    AppLog.error(Screen.SPLASH.getTag(),
                            "GetJar failed to send install referrer '"+ referrer +"'", e);
                }
            }
        }).start();
    }

    private void sendToAnalytics(String referrer) {
        // Decoding happens before splitting, so utm_source%3Dx%26utm_medium%3Dy becomes
        // utm_source=x&utm_medium=y and yields two tokens.
        referrer = URLDecoder.decode(referrer);
        AnalyticsTracker analytics = AnalyticsTracker.getInstance();
        String[] parts = referrer.split("&");
        HashMap<String, String> referrerTokens = new HashMap<String, String>(parts.length);
        // The whole decoded string is kept under raw; a part whose own key is raw overwrites it.
        referrerTokens.put("raw", referrer);
        for (String part : parts) {
            int equalsIndex = part.indexOf('=');
            // Parts with no '=' or an empty key (index 0) are skipped; a value may be empty, and
            // for a repeated key the last value wins.
            if (equalsIndex > 0) {
                String key = part.substring(0, equalsIndex);
                String value = part.substring(equalsIndex + 1, part.length());
                referrerTokens.put(key, value);
            }
        }
        analytics.track(null, referrerTokens);
        analytics.dispatch(1500); 
    }
    
    private void sendToGetJar(String referrer) {
        final String pkg = AppInfo.getPackageName();
        // The URL carries the current time in milliseconds, the URL-encoded package name (or a
        // placeholder when it is null) and the referrer as received, not the decoded form,
        // URL-encoded again.
        final String url = String.format(
                "http://eventlogger.getjar.com/backchannel/event"
                    +"?eventType=OPEN"
                    +"&eventTimestamp=%1$d"
                    +"&package=%2$s"
                    +"&referrer=%3$s",
                System.currentTimeMillis(),
                URLEncoder.encode(pkg == null ? "null_package" : pkg),
                URLEncoder.encode(referrer));
        final HttpClient client = new DefaultHttpClient();
        final HttpGet get = new HttpGet(url);
        // In debug builds no request is sent and no response exists, so nothing further happens.
        final HttpResponse response = (AppLog.debug) ? null : client.execute(get);
        final StatusLine status = (response != null) ? response.getStatusLine() : null;
        // Any response that arrives has its status code and reason logged as a warning, together
        // with the referrer and URL.
        if (status != null) {
            final String message = String.format(
                    "GetJar Failed to send install referrer '%1$s': GET to '%2$s' "
                        +"[%3$d - '%4$s']", referrer, url, 
                    status.getStatusCode(), status.getReasonPhrase());
            AppLog.warn(Screen.SPLASH.getTag(), message);
        }
    }
}
