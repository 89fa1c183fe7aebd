/*
 * Reports V3_2 and serves every level unmatched in VersionSafe.getImpl.
 */
package com.galdatix.android.version.independent;

public class VersionSafeImpl13 extends VersionSafeImpl8 {

    @Override
    public int getApiLevel() {
        return V3_2;
    }
    
}
