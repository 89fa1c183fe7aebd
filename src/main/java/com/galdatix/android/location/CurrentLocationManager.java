/*
 * Keeps one shared manager that asks the XPS location service for the device position and reports
 * progress to registered listeners on the Handler's thread. updateLocation starts a periodic
 * search, and each fix from the service is stored as an intermediate location. That fix is
 * committed to lastLocation once its accuracy is good enough, the search times out, or the service
 * finishes. updateRunning is set when a search starts and cleared when its stop is announced, so
 * each search gives one started and one stopped notification.
 */
package com.galdatix.android.location;

import android.content.Context;
import android.os.Handler;

import com.galdatix.android.Log;
import com.google.android.maps.GeoPoint;
import com.fenbetia.wps.RegistrationCallback;
import com.fenbetia.wps.WPSAuthentication;
import com.fenbetia.wps.WPSContinuation;
import com.fenbetia.wps.WPSLocation;
import com.fenbetia.wps.WPSPeriodicLocationCallback;
import com.fenbetia.wps.WPSReturnCode;
import com.fenbetia.wps.XPS;

import java.util.ArrayList;
import java.util.List;

/**
 * Thin wrapper class for Skyhook.
 *
 */

public class CurrentLocationManager implements WPSPeriodicLocationCallback, RegistrationCallback {
    private static final String SKYHOOK_USERNAME                = "YOUR_SKYHOOK_USERNAME";
    private static final String SKYHOOK_REALM                   = "YOUR_SKYHOOK_REALM";
    
    /**
     * A search that has run this long is ended at the next callback from the service; e.g. a
     * callback 12500 ms after updateStartTime stops it and reports a timeout.
     */
    private static final int    UPDATE_LOCATION_TIMEOUT_MILLIS  = 12000;
    private static final int    DESIRED_ACCURACY_METERS         = 125;
    /**
     * A reported accuracy of 0 means unknown, so such a fix never ends the search early, even
     * though 0 is below the desired accuracy.
     */
    private static final int    ACCURACY_UNKNOWN                = 0;
    
    public interface UpdateListener {
        public void onLocationUpdated(GeoPoint newLocation, int accuracyMeters);
        public void onGetCurrentLocationStarting();
        public void onLocationUpdateStopped(boolean timedOut);
    }
    
    static CurrentLocationManager instance = null;
    
    private GeoPoint                lastLocation;                   // Last known location when updateRunning == FALSE
    private int                     lastLocationAccuracy;           // accuracy of last known locatin
    private long                    updateStartTime;                // time when update started
    private boolean                 updateRunning;                  // whether or not an update is in progress
    
    private GeoPoint                intermediateLocation;
    private int                     intermediateLocationAccuracy;
    
    private XPS                     xps;                            // wrapper object for skyhook
    private WPSAuthentication       auth;
    
    private List<UpdateListener>    listeners = new ArrayList<UpdateListener>();
    /**
     * Created when the instance is constructed, so it posts to that thread's looper, and all
     * listener callbacks run there.
     */
    private Handler                 handler = new Handler();
    
    
    private CurrentLocationManager(Context appContext) {
        xps = new XPS(appContext);
        auth = new WPSAuthentication(SKYHOOK_USERNAME, SKYHOOK_REALM);
        xps.registerUser(auth, null, this);
    }

    public static CurrentLocationManager getInstance(Context appContext) {
        // A NullPointerException thrown while constructing is logged and leaves instance null, so
        // this returns null and the next call tries again.
        if (instance == null) {
            try {
                instance = new CurrentLocationManager(appContext);
            } catch (NullPointerException e) {
                Log.e("", "Unable to create CurrentLocationManager", e);
            }
        }
        return instance;
    }
    
    
    
    public GeoPoint getLastLocation() {
        return lastLocation;
    }
    
    public int getLastLocationAccuracy() {
        return lastLocationAccuracy;
    }
    
    public boolean isUpdating() {
        return updateRunning;
    }
    
    
    /**
     * Ask skyhook for the current location
     */
    public void updateLocation() {
        // The start time is reset on every call, even while a search runs, so calling again pushes
        // the timeout later without starting a second search.
        updateStartTime = System.currentTimeMillis();
        // Only the first call of a search notifies listeners and asks the service, because
        // notifyGetCurrentLocationStarting sets updateRunning before the request is made.
        if (!updateRunning) {
            notifyGetCurrentLocationStarting();
            xps.getXPSLocation(auth, 1, DESIRED_ACCURACY_METERS, this);
        }
    }

    /**
     * Stop searching for location.  This will update the locate for this manager
     * if there has been an intermediate location set by skyhook.  Notifies any
     * call back listeners that the update had stopped. 
     * 
     * @param saveLastLocationFound   true to save the location found so far 
     */
    public void stopLocationSearch(boolean saveLastLocationFound) {
        if (updateRunning) {
            xps.abort();
            if (saveLastLocationFound) {
                updateLocationInternal();
            }
            notifyLocationUpdateStopped(false);
        }
    }
    
    
    private void updateLocationInternal() {
        // Only a pending intermediate fix is committed, and it is cleared inside the lock, so each
        // fix is published at most once; a stop after an accuracy-triggered commit publishes
        // nothing new.
        if (intermediateLocation != null) {
            synchronized (this) {
                lastLocation = intermediateLocation;
                lastLocationAccuracy = intermediateLocationAccuracy;
                intermediateLocation = null;
            }
            Log.i("Current location updated: within " + lastLocationAccuracy + " meters of (" + 
                  (lastLocation.getLatitudeE6() * 1e-6) + ", " + (lastLocation.getLongitudeE6() * 1e-6) + ")");
            notifyLocationUpdated(lastLocation, lastLocationAccuracy);
        }
    }
   
    
    /**
     * @return  WPSContinuation.WPS_STOP if we've been looking for a while, WPS_CONTINUE otherwise.
     */
    private WPSContinuation getWPSContinuation() {
        WPSContinuation retVal;
        // Error and location callbacks both end up here, so the timeout is checked whenever the
        // service reports back. On timeout the best fix so far is committed before listeners hear
        // that the search timed out.
        if ((System.currentTimeMillis() - updateStartTime) >= UPDATE_LOCATION_TIMEOUT_MILLIS) {
            Log.w("Skyhook timeout");
            updateLocationInternal();
            notifyLocationUpdateStopped(true);
            retVal = WPSContinuation.WPS_STOP;
        } else {
            retVal = WPSContinuation.WPS_CONTINUE;
        }
        return retVal;
    }
    
    
    
    //
    // WPSPeriodicLocationCallback
    //
    
    @Override
    public WPSContinuation handleError(WPSReturnCode error) {
        Log.w("Skyhook Error: " + error.name());
        return getWPSContinuation();
    }


    @Override
    public WPSContinuation handleWPSPeriodicLocation(WPSLocation location) {
        // Degrees are scaled to the integer microdegrees that GeoPoint uses, truncating toward
        // zero; e.g. latitude 37.4219999 becomes 37421999.
        GeoPoint intermediateLocation = new GeoPoint((int)(location.getLatitude() * 1e6), 
                                                     (int)(location.getLongitude() * 1e6));
        int intermediateLocationAccuracy = location.getHPE();
        WPSContinuation retVal;
       
        // Only the latest fix is kept, so a later callback overwrites an earlier one even if it is
        // less accurate.
        synchronized (this) {
            this.intermediateLocation = intermediateLocation;
            this.intermediateLocationAccuracy = intermediateLocationAccuracy;
        }
        
        // A fix stops the search only with a known accuracy of at most 125 m. An HPE of 80 commits
        // it and stops, while 200 or 0 leaves the timeout check to decide.
        if ((intermediateLocationAccuracy != ACCURACY_UNKNOWN) && (intermediateLocationAccuracy <= DESIRED_ACCURACY_METERS)) {
            updateLocationInternal();
            notifyLocationUpdateStopped(false);
            retVal = WPSContinuation.WPS_STOP;
        } else {
            retVal = getWPSContinuation();
        }
        return retVal;
    }
        
    
    @Override
    public void done() {
        // Commits any fix not yet published when the service ends the request.
        updateLocationInternal();
    }
    
    
    // 
    // RegistrationCallback
    //
      
    @Override
    public void handleSuccess() {
        Log.i("Skyhook: auth successful");
    }

    
    
    /**
     * Register for notifications when the location is updated
     * @param listener
     */
    public void addListener(UpdateListener listener) {
        listeners.add(listener);
    }
    
    /**
     * Remove an update listener
     * @param listener
     * 
     * @return  true if the listener was signed up and is now removed
     */
    public boolean removeListener(UpdateListener listener) {
        return listeners.remove(listener);
    }
    
    /**
     * Remove all listeners
     */
    public void clearListeners() {
        listeners.clear();
    }
    
    private void notifyGetCurrentLocationStarting() {
        if (!updateRunning) {
            updateRunning = true;
            // The listener list is read when the runnable runs, not when it is posted, so a
            // listener added in between is also notified.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        for (int i = 0; i < listeners.size(); i++) {
                            listeners.get(i).onGetCurrentLocationStarting();
                        }
                    } catch (ArrayIndexOutOfBoundsException e) { }
                }                
            });
        }
    }
    
    private void notifyLocationUpdated(final GeoPoint location, final int accuracy) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    for (int i = 0; i < listeners.size(); i++) {
                        listeners.get(i).onLocationUpdated(location, accuracy);
                    }
                } catch (ArrayIndexOutOfBoundsException e) { }
            }
        });
    }
    
    private void notifyLocationUpdateStopped(final boolean timedOut) {
        if (updateRunning) {
            // Cleared before posting, so later stop paths for the same search, such as the timeout
            // check or stopLocationSearch, send no second stopped notification.
            updateRunning = false;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Iterates over a copy, so a listener may remove itself from within
                        // onLocationUpdateStopped.
                        for (UpdateListener listener : new ArrayList<UpdateListener>(listeners)) {
                            listener.onLocationUpdateStopped(timedOut);
                        }
                    } catch (ArrayIndexOutOfBoundsException e) { }
                }
            });
        }
    }
}
