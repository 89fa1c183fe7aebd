/*
 * Receives the install-referrer broadcast, reads its referrer extra and reports it as an install
 * event to the shared Analytics instance. onReceive filters by action and substitutes marker
 * strings when the extra is missing or unreadable. onReceiveInstallReferrer logs any failure from
 * trackInstallForAnalytics, which splits the decoded referrer into key/value parameters, calls
 * appInstalled and then flushes.
 */
package com.telrafen.android.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galdatix.android.Log;
import com.galdatix.android.tracking.Analytics;
import com.telrafen.android.Common;

import java.io.IOException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;

import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class TrackingReceiver extends BroadcastReceiver {

    /**
     * Used as the log tag for every error this class writes.
     */
    private static final String SCREEN_NAME = "Splash";
    
    private static final String ACTION_INSTALL_REFERRER = "com.android.vending.INSTALL_REFERRER";

    @Override
    public void onReceive(Context context, Intent intent) {
        try
        {
            // A null action throws here and is logged by the outer catch; broadcasts with other
            // actions are ignored.
            if(intent.getAction().equals(ACTION_INSTALL_REFERRER))
            {
                String referrer;
                try {
                    referrer = intent.getStringExtra("referrer");
                    if(referrer == null) {
                        // A missing extra still produces an install event, with this marker
                        // standing as the referrer.
                        referrer = "null_referrer_found";
                    }
                } catch (Exception e) {
                    referrer = "exception_found_in_reading_referrer";
                }

                //Notify analytics if possible
                onReceiveInstallReferrer(referrer);
            }
        }
        catch (Exception e)
        {
            // Report an error if we can't process the intent
            Log.e(SCREEN_NAME, "onReceive() failed: " + e.getMessage(), e);
        }
    }
    
    private void onReceiveInstallReferrer(final String referrer) {
        try {
            // A malformed percent escape in the referrer makes decoding throw
            // IllegalArgumentException, which is logged here instead of reaching onReceive.
            trackInstallForAnalytics(referrer);
        } catch (Exception exClient) {
            Log.e(SCREEN_NAME, "Analytics failed to send install referrer '" + referrer + "'", exClient);
        }
    }
    
    private void trackInstallForAnalytics(final String referrer) {
        // Decoding happens before splitting, so encoded '&' and '=' characters in the referrer act
        // as separators.
        String s = URLDecoder.decode(referrer);
        
        Analytics analytics = Analytics.getInstance();
        
        String[] splitParams = s.split("&");
        //Should have at least one parameter in the case of a bad/unexpected referrer:
        final HashMap<String, String> extraParams = new HashMap<String, String>(splitParams.length);
        
        // Keeps the whole decoded string; a referrer parameter named "raw" is put later and
        // replaces it.
        extraParams.put("raw", s);
        
        for (String param : splitParams)
        {
            // Splits at the first '=', so a value may itself contain '=': "utm_source=a=b" gives
            // utm_source → "a=b". Pieces with no '=' or an empty key (i is -1 or 0) are skipped,
            // and a repeated key keeps its last value.
            final int i = param.indexOf('=');
            if(i > 0) {
                String key = param.substring(0, i);
                String value = param.substring(i + 1, param.length());
                extraParams.put(key, value);
            }
        }
        // Passes no Activity, since the broadcast arrives without one.
        analytics.appInstalled(null, extraParams);
        //Give time for install event to be sent.
        analytics.flush(1500);
    }
    
    private void trackInstallForGetJar(final String referrer) throws ClientProtocolException, IllegalArgumentException, IOException {
        String packageName = Common.getPackageName();
        if (packageName == null)
        {
            packageName = "null_package";
        }
        final String apiCallUrl = 
            String.format(
                    "http://eventlogger.getjar.com/backchannel/event?eventType=OPEN&eventTimestamp=%1$d&package=%2$s&referrer=%3$s",
            System.currentTimeMillis(),
            URLEncoder.encode(packageName),
            URLEncoder.encode(referrer));
        HttpClient httpClient = new DefaultHttpClient();
        HttpGet getRequest = new HttpGet(apiCallUrl);
        HttpResponse response = null;
        if(!Log.DEBUG) {
            response = httpClient.execute(getRequest);
        }
        StatusLine statusLine = null;
        if(response != null){
            statusLine = response.getStatusLine();
        }
        if(statusLine != null && (statusLine.getStatusCode() < 200 || statusLine.getStatusCode() >= 300)){
            String msg = String.format("GetJar Failed to send install referrer '%1$s': GET to '%2$s' [%3$d - '%4$s']",
                    referrer, apiCallUrl, statusLine.getStatusCode(), statusLine.getReasonPhrase());
            Log.e(SCREEN_NAME, msg);
        }
    }
}
