/*
 * Reports level V2_0 and otherwise behaves like VersionSafeImpl4.
 */
package com.galdatix.android.version.independent;

public class VersionSafeImpl5 extends VersionSafeImpl4 {

    @Override
    public int getApiLevel() {
        return V2_0;
    }
    
}
