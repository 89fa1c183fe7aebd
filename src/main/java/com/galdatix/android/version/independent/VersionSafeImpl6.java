/*
 * Reports level V2_0_1 and otherwise behaves like VersionSafeImpl5.
 */
package com.galdatix.android.version.independent;

public class VersionSafeImpl6 extends VersionSafeImpl5 {

    @Override
    public int getApiLevel() {
        return V2_0_1;
    }
    
}
