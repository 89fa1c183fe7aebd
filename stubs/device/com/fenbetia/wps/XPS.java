// Stand-in for the location SDK public API (com.fenbetia.wps), a device library.
package com.fenbetia.wps;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * Answers from what the host gives the device: the last known location of the gps, network or
 * fused provider, else the system property wps.location=lat,lon[,hpe]. Without either, each
 * report is an error.
 */
public class XPS {
    private static final String[] PROVIDERS = {
        LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.FUSED_PROVIDER
    };

    private final Context context;
    private Thread request;

    public XPS(Context context) {
        this.context = context;
    }

    public void registerUser(WPSAuthentication auth, WPSAuthentication newAuth,
            RegistrationCallback callback) {
        callback.handleSuccess();
        callback.done();
    }

    /**
     * Reports on a background thread, then every period seconds, until the callback answers
     * WPS_STOP or abort() is called; then calls done().
     */
    public synchronized void getXPSLocation(WPSAuthentication auth, final int period, int desiredAccuracy,
            final WPSPeriodicLocationCallback callback) {
        request = new Thread("XPS") {
            @Override
            public void run() {
                try {
                    while (!isInterrupted() && report(callback) == WPSContinuation.WPS_CONTINUE) {
                        sleep(period * 1000L);
                    }
                } catch (InterruptedException e) {
                }
                callback.done();
            }
        };
        request.setDaemon(true);
        request.start();
    }

    public synchronized void abort() {
        if (request != null) {
            request.interrupt();
        }
    }

    private WPSContinuation report(WPSPeriodicLocationCallback callback) {
        WPSLocation location = locate();
        return location != null ? callback.handleWPSPeriodicLocation(location)
                : callback.handleError(WPSReturnCode.WPS_ERROR_LOCATION_CANNOT_BE_DETERMINED);
    }

    private WPSLocation locate() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : PROVIDERS) {
            Location l = manager.getLastKnownLocation(provider);
            if (l != null) {
                return new WPSLocation(l.getLatitude(), l.getLongitude(), Math.round(l.getAccuracy()));
            }
        }
        String setting = System.getProperty("wps.location");
        if (setting == null) {
            return null;
        }
        String[] parts = setting.split(",");
        return new WPSLocation(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()),
                parts.length > 2 ? Integer.parseInt(parts[2].trim()) : 0);
    }
}
