/*
 * Launches the app from nothing and checks the splash. The launch image shows first, and the input
 * part appears only after the configured minimum display time. Skipping then leads to the map with
 * its header, status and menu bars.
 */
package com.telrafen.android.mvc;

import static launcher.StartApp.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.telrafen.R;
import com.telrafen.android.AppBase;
import com.telrafen.android.LaunchedAppTest;
import com.telrafen.android.MainContentPanel;
import com.telrafen.android.MainContentPanel.ScreenType;

import org.junit.Test;

public class StartTest extends LaunchedAppTest {

    private MainContentPanel panel() {
        return activity.getView().getContentPanel();
    }

    @Test
    public void startShowsSplashThenSignUpThenMapWithItsBars() throws Exception {
        // Taken before launch, so the elapsed time measured later covers the whole splash.
        long started = System.currentTimeMillis();
        controller = launcher.StartApp.launch(null);
        activity = controller.get();

        assertTrue(AppBase.getApplication().isInitialized());
        assertTrue(shown(R.id.splash_launch_image));
        assertFalse(shown(R.id.splash_input));
        // Waits up to 15 seconds for the splash input to appear.
        settle(() -> shown(R.id.splash_input), 15000);
        int minMillis = activity.getResources().getInteger(R.integer.splash_display_min_millis);
        // If the integer resource were 2000, for example, the input must not have appeared before
        // 2000 ms had passed since started.
        assertTrue(System.currentTimeMillis() - started >= minMillis);

        click(R.id.splash_btn_skip);

        assertFalse(shown(R.id.splash_screen));
        assertTrue(shown(R.id.header_bar));
        assertTrue(shown(R.id.status_bar));
        assertTrue(shown(R.id.menu_bar));
        assertEquals(ScreenType.MAP, panel().getCurrentScreenType());
    }
}
