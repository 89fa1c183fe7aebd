/*
 * Reports level V1_5 and otherwise behaves like VersionSafeImpl2.
 */
package com.galdatix.android.version.independent;

class VersionSafeImpl3 extends VersionSafeImpl2 {
    
    VersionSafeImpl3() {}
    
    @Override
    public int getApiLevel() { 
        return V1_5;
    }
    
}
