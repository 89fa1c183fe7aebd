/*
 * Picks one set of device and platform helpers for each Android API level and caches it, so
 * repeated lookups for a level return the same object. The implementations form an inheritance
 * chain in which each level takes everything from the level below and overrides only what differs.
 * VERSION_SAFE holds the instance chosen for the running device when the class loads, and
 * getImpl() returns it. Callers pass through the abstract methods here and never name a concrete
 * level.
 */
package com.galdatix.android.version.independent;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.widget.ListView;

import com.google.android.maps.MapView;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.client.HttpClient;

public abstract class VersionSafe {
    
    /**
     * API level numbers used as the keys that getImpl switches on and that getApiLevel reports.
     */
    public static final int V1_0 = 1;
    public static final int V1_1 = 2;
    public static final int V1_5 = 3;
    public static final int V1_6 = 4;
    public static final int V2_0 = 5;
    public static final int V2_0_1 = 6;
    public static final int V2_1 = 7;
    public static final int V2_2 = 8;
    public static final int V2_3 = 9;
    public static final int V2_3_3 = 10;
    /**
     * Shares the value 10 with V2_3_3, so both levels resolve to VersionSafeImpl10.
     */
    public static final int V2_3_4 = 10;
    public static final int V3_0 = 11;
    public static final int V3_1 = 12;
    public static final int V3_2 = 13;

    // A caching layer
    private static final transient Map<Integer, VersionSafe> versions;  
    static {
        // This block must stay above VERSION_SAFE, because static initializers run in text order
        // and getImpl reads this map.
        versions = new HashMap<Integer, VersionSafe>();
    }
    
    /**
     * Build.VERSION.SDK is a string, so it is parsed to an integer level once, when the class
     * loads.
     */
    public static final VersionSafe VERSION_SAFE = getImpl(Integer.parseInt(Build.VERSION.SDK));

    /**
     * @return the VersionSafe implementation for the current device
     */
    public static VersionSafe getImpl() {
        return VERSION_SAFE;
    }

    /**
     * Build and cache a specific version of the VersionSafe implementation
     * @param level the level of the API to build for
     * @return the VersionSafe implementation for the given level
     */
    public static VersionSafe getImpl(int level) {
        VersionSafe ret = versions.get(level);
        // On a miss the instance is built and stored, so a later call for the same level returns
        // the stored object.
        if (ret == null) {
            switch(level) {
                case V1_0: 
                    ret = new VersionSafeImpl1();
                    break;
                case V1_1: 
                    ret = new VersionSafeImpl2();
                    break;
                case V1_5: 
                    ret = new VersionSafeImpl3();
                    break;
                case V1_6: 
                    ret = new VersionSafeImpl4();
                    break;
                case V2_0: 
                    ret = new VersionSafeImpl5();
                    break;
                case V2_0_1: 
                    ret = new VersionSafeImpl6();
                    break;
                case V2_1: 
                    ret = new VersionSafeImpl7();
                    break;
                case V2_2: 
                    ret = new VersionSafeImpl8();
                    break;
                case V2_3: 
                    ret = new VersionSafeImpl9();
                    break;
                case V2_3_3: 
                    ret = new VersionSafeImpl10();
                    break;
                case V3_0: 
                    ret = new VersionSafeImpl11();
                    break;
                case V3_1: 
                    ret = new VersionSafeImpl12();
                    break;
                // Any level not matched above lands here, including V3_2 (13), higher levels, and
                // zero or negative values; for example, level 15 yields VersionSafeImpl13.
                default: // anything above 12 currently resolves to the upper most level
                    ret = new VersionSafeImpl13();
                    break;
            }
            versions.put(level, ret);
        }
        return ret;
    }

    /**
     * Package-private, so only classes in this package can subclass it.
     */
    VersionSafe() {}
    
    public abstract int getApiLevel();

    public abstract String getManufacturer();
    public abstract String getDeviceName();
    public abstract String getVersionCodename();
    public abstract int getDensityDpi();
    public abstract HttpClient newHttpClient(String userAgent);
    public abstract void closeHttpClient(HttpClient client);
    public abstract BitmapDrawable newBitmapDrawable(Resources res, Bitmap bitmap);
    public abstract boolean setOnZoomListener(MapView mv, Object zoomListener);
    public abstract String getEmailPattern();
    public abstract void scrollToTop(ListView lv);
}
