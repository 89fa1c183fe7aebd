/*
 * Starting at this level, the chain reads real device details from Build, takes density from the
 * system display metrics, and builds bitmaps with resources. It also attaches zoom listeners to
 * the map's zoom buttons.
 */
package com.galdatix.android.version.independent;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.widget.ZoomButtonsController;

import com.google.android.maps.MapView;

class VersionSafeImpl4 extends VersionSafeImpl3 {
    
    VersionSafeImpl4() {}
    
    @Override
    public int getApiLevel() { 
        return V1_6;
    }
    
    @Override
    public String getManufacturer() {
        return Build.MANUFACTURER;
    }
    
    @Override
    public String getDeviceName() {
        // Joins the two fields with " - ", for example manufacturer "M" and model "X" give "M -
        // X".
        return Build.MANUFACTURER + " - "+ Build.MODEL;
    }

    @Override
    public String getVersionCodename() {
        return Build.VERSION.CODENAME;
    }

    @Override
    public int getDensityDpi() {
        // Reads the system display metrics, not any caller-supplied Resources.
        return Resources.getSystem().getDisplayMetrics().densityDpi;
    }
    
    @Override
    public BitmapDrawable newBitmapDrawable(Resources res, Bitmap bitmap) {
        return new BitmapDrawable(res, bitmap);
    }
    
    @Override
    public boolean setOnZoomListener(MapView mv, Object zoomListener) {
        boolean ret = false;
        // Any other object, including null, leaves the map untouched and yields false.
        if (zoomListener instanceof ZoomButtonsController.OnZoomListener) {
            ZoomButtonsController zbc = mv.getZoomButtonsController();
            zbc.setOnZoomListener((ZoomButtonsController.OnZoomListener)zoomListener);
            ret = true;
        }
        return ret;
    }

}
