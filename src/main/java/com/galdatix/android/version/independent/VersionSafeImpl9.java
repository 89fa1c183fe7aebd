package com.galdatix.android.version.independent;

/**
 * Reports level V2_3 and inherits everything else from VersionSafeImpl8.
 */
public class VersionSafeImpl9 extends VersionSafeImpl8 {

    @Override
    public int getApiLevel() {
        return V2_3;
    }
    
}
