/*
 * Provides the base behaviour that every later level inherits. It reports no manufacturer or
 * codename and the default density, and it builds a plain Apache HTTP client and a BitmapDrawable
 * without resources. It installs no zoom listener and scrolls lists without animation.
 */
package com.galdatix.android.version.independent;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.widget.ListView;

import com.google.android.maps.MapView;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;

class VersionSafeImpl1 extends VersionSafe {
    
    VersionSafeImpl1() {}
    
    @Override
    public int getApiLevel() { 
        return V1_0;
    }
    
    @Override
    public String getManufacturer() {
        // Callers must accept null here; VersionSafeImpl4 and later return Build.MANUFACTURER.
        return null;
    }

    @Override
    public String getDeviceName() {
        return Build.DEVICE;
    }

    @Override
    public String getVersionCodename() {
        return null;
    }

    @Override
    public int getDensityDpi() {
        return DisplayMetrics.DENSITY_DEFAULT;
    }

    @Override
    public HttpClient newHttpClient(String userAgent) {
        return new DefaultHttpClient();
    }

    @Override
    public void closeHttpClient(HttpClient httpClient) {
        // The client is closed by shutting down its connection manager.
        httpClient.getConnectionManager().shutdown();
    }

    @Override
    public BitmapDrawable newBitmapDrawable(Resources res, Bitmap bitmap) {
        return new BitmapDrawable(bitmap);
    }

    @Override
    public boolean setOnZoomListener(MapView mv, Object zoomListener) {
        // Always reports that the listener was not installed.
        return false;
    }
    
    @Override
    public String getEmailPattern() {
        // Matches a local part of word characters and listed symbols separated by dots, or a
        // quoted string. Then comes @ and either dot-separated domain labels of up to 61
        // characters, which neither start nor end with a hyphen, or a bracketed dotted four-number
        // address.
        return "(?:(?:[\\w!#$%&'*+/=`{|}~?^-]+(?:\\.[\\w!#$%&'*+/=`{|}~?^-]+)*)|(?:\"[^\"]+\"))@(?:(?:(?:(?:[a-zA-Z0-9](?:[a-zA-Z0-9-]{0,59}[a-zA-Z0-9])?)\\.)*(?:[a-zA-Z0-9](?:[a-zA-Z0-9-]{0,59}[a-zA-Z0-9])?))|(?:\\[\\d{1,3}(?:\\.\\d{1,3}){3}\\]))";
    }

    @Override
    public void scrollToTop(ListView lv) {
        // Jumps to the first row without animation; VersionSafeImpl8 overrides this.
        lv.setSelection(0);
    }
    
}
