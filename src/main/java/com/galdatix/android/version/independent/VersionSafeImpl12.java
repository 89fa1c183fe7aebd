/*
 * Reports level V3_1 and inherits everything else from VersionSafeImpl8.
 */
package com.galdatix.android.version.independent;

public class VersionSafeImpl12 extends VersionSafeImpl8 {

    @Override
    public int getApiLevel() {
        return V3_1;
    }
    
}
