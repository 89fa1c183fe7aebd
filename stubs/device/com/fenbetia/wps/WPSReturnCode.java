// Stand-in for the location SDK public API (com.fenbetia.wps), a device library.
package com.fenbetia.wps;

public enum WPSReturnCode {
    WPS_OK, WPS_ERROR_LOCATION_CANNOT_BE_DETERMINED
}
