// Stand-in for the location SDK public API (com.fenbetia.wps), a device library.
package com.fenbetia.wps;

public enum WPSContinuation {
    WPS_CONTINUE, WPS_STOP
}
