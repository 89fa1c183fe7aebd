/*
 * Reports level V1_1 and otherwise behaves like VersionSafeImpl1.
 */
package com.galdatix.android.version.independent;

class VersionSafeImpl2 extends VersionSafeImpl1 {
    
    VersionSafeImpl2() {}
    
    @Override
    public int getApiLevel() { 
        return V1_1;
    }
    
}
