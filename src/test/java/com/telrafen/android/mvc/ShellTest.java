/*
 * Checks the main shell. Menu tabs switch the content screen, and a rotation to landscape keeps
 * both the current screen and the back history. The settings tab starts a separate activity
 * instead of changing the panel.
 */
package com.telrafen.android.mvc;

import static launcher.StartApp.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import com.telrafen.R;
import com.telrafen.android.LaunchedAppTest;
import com.telrafen.android.MainContentPanel;
import com.telrafen.android.MainContentPanel.ScreenType;
import com.telrafen.android.mvc.settings.SettingsPreferenceActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ShellTest extends LaunchedAppTest {

    /**
     * Read again on every call, because recreate replaces the activity and with it the view tree
     * and panel.
     */
    private MainContentPanel panel() {
        return activity.getView().getContentPanel();
    }

    @Test
    public void tabsBackAndRotationKeepTheScreenAndItsHistory() throws Exception {
        launch(null);
        click(R.id.splash_btn_skip);

        click(R.id.button_daily_deals);
        assertEquals(ScreenType.DAILY_DEAL_LIST, panel().getCurrentScreenType());
        click(R.id.button_saved);
        assertEquals(ScreenType.SAVED, panel().getCurrentScreenType());

        // Adding the landscape qualifier and then recreating the activity simulates a rotation.
        RuntimeEnvironment.setQualifiers("+land");
        controller.recreate();
        // The controller now holds a new activity, and the old reference would point at the
        // destroyed one.
        activity = controller.get();
        // A condition that never holds turns settle into a fixed 500 ms wait while the recreated
        // activity restores its screen.
        settle(() -> false, 500);
        assertEquals(ScreenType.SAVED, panel().getCurrentScreenType());

        // Back goes from saved to the daily deals screen, which shows that the history survived
        // recreation.
        activity.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        settle(() -> false, 300);
        assertEquals(ScreenType.DAILY_DEAL_LIST, panel().getCurrentScreenType());
        click(R.id.button_find_offers);
        assertEquals(ScreenType.MAP, panel().getCurrentScreenType());

        click(R.id.button_settings);
        // The settings tab starts an activity instead of showing a panel screen.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsPreferenceActivity.class.getName(), started.getComponent().getClassName());
    }
}
