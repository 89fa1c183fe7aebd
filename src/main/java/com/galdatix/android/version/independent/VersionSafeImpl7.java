/*
 * Reports level V2_1 and otherwise behaves like VersionSafeImpl6.
 */
package com.galdatix.android.version.independent;

public class VersionSafeImpl7 extends VersionSafeImpl6 {

    @Override
    public int getApiLevel() {
        return V2_1;
    }
    
}
