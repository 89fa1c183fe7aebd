/*
 * Reports level V2_3_3 and inherits everything else from VersionSafeImpl8.
 */
package com.galdatix.android.version.independent;

public class VersionSafeImpl10 extends VersionSafeImpl8 {

    @Override
    public int getApiLevel() {
        return V2_3_3;
    }
    
}
