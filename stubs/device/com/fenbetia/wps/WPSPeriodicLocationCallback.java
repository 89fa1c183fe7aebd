// Stand-in for the location SDK public API (com.fenbetia.wps), a device library.
package com.fenbetia.wps;

public interface WPSPeriodicLocationCallback {
    WPSContinuation handleWPSPeriodicLocation(WPSLocation location);

    WPSContinuation handleError(WPSReturnCode error);

    /** Called once when the request has ended. */
    void done();
}
