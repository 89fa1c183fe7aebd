/*
 * Adds animated scrolling to the top, which every higher-level implementation inherits.
 */
package com.galdatix.android.version.independent;

import android.widget.ListView;

public class VersionSafeImpl8 extends VersionSafeImpl7 {

    @Override
    public int getApiLevel() {
        return V2_2;
    }
    
    @Override
    public void scrollToTop(ListView lv) {
        lv.smoothScrollToPosition(0);
    }
    
}
