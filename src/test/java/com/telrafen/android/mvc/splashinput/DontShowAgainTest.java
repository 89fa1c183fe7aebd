/*
 * Launches to the splash prompt, ticks its don't-show-again box and skips. The test expects the
 * main menu bar and the show-prompt preference set to false.
 */
package com.telrafen.android.mvc.splashinput;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import com.telrafen.R;
import com.telrafen.android.Common;
import com.telrafen.android.LaunchedAppTest;

import org.junit.Test;

public class DontShowAgainTest extends LaunchedAppTest {

    @Test
    public void skipWithDontShowAgainShowsTheAppAndSuppressesThePrompt() throws Exception {
        launch(null);
        // The default of true means an absent key reads as "show the prompt", so the prompt starts
        // enabled.
        assertTrue(Common.getDefaultPreferences().getBoolean("splash_show_email_input", true));
        ((CheckBox) view(R.id.splash_suppress_screen_checkbox)).setChecked(true);
        click(R.id.splash_btn_skip);
        assertFalse(shown(R.id.splash_screen));
        assertTrue(shown(R.id.menu_bar));
        assertFalse(Common.getDefaultPreferences().getBoolean("splash_show_email_input", true));
    }
}
