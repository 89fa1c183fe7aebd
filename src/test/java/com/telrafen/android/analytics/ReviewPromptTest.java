/*
 * Walks the rate-the-app prompt of a launched app through its life: recorded launches, a business
 * action from a call button, and returns from the background. comeBackAfter pauses and stops the
 * activity, waits in real wall-clock time, resumes it and returns the latest alert dialog, so the
 * prompt's timing is tested against the real clock. kept reads the prompt's persisted state, which
 * lets the test check what survives a cancel and an accept.
 */
package com.telrafen.android.analytics;

import static launcher.StartApp.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.SlidingDrawer;

import com.telrafen.R;
import com.telrafen.android.Common;
import com.telrafen.android.LaunchedAppTest;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** The rate-the-app prompt after launches, searches with results and a business action. */
public class ReviewPromptTest extends LaunchedAppTest {

    /** The user leaves for the dialer and comes back after the given time. */
    private AlertDialog comeBackAfter(long millis) throws Exception {
        controller.pause().stop();
        long left = System.currentTimeMillis();
        // The wait is real time, so a 5100 ms absence truly sleeps about five seconds; the timeout
        // allows 5 s beyond it.
        settle(() -> System.currentTimeMillis() - left >= millis, millis + 5000);
        controller.start().resume();
        // Because the condition is never true, this is a plain 300 ms pause that gives the dialog
        // time to appear.
        settle(() -> false, 300);
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    private static ReviewPrompt kept() {
        return (ReviewPrompt) Common.getPersistedData("ReviewPrompt");
    }

    @Test
    public void promptAfterConditionsCancelKeepsItYesOpensStoreAndStopsIt() throws Exception {
        // Records four launches directly instead of restarting the activity four times.
        for (int i = 0; i < 4; i++) {
            ReviewPrompt.getInstance().appLaunched(null);
        }
        launchToMap();
        ((SlidingDrawer) view(R.id.drawer)).open();
        settle(() -> ((ListView) view(R.id.list)).getChildCount() > 0, 15000);
        View call = ((ListView) view(R.id.list)).getChildAt(0).findViewById(R.id.list_call_button);
        call.performClick();
        // The button is pressed twice, yet the counter read below is 1.
        call.performClick();

        // An immediate return shows no prompt; the prompt appears only after an absence of just
        // over five seconds.
        assertNull("not right after the action", comeBackAfter(0));
        AlertDialog prompt = comeBackAfter(5100);
        assertTrue(prompt.isShowing());
        assertEquals("Rate this app", shadowOf(prompt).getTitle());

        // The business action counter is private, so it is read by reflection from the persisted
        // instance.
        Field businessActions = ReviewPrompt.class.getDeclaredField("businessActionCount");
        businessActions.setAccessible(true);
        assertEquals(1, businessActions.getInt(kept()));
        prompt.cancel();
        settle(() -> false, 300);
        // Cancelling resets the action count to 0 and sets neither accepted nor declined, so the
        // prompt can show again, as the next return proves.
        assertEquals(0, businessActions.getInt(kept()));
        assertFalse(kept().reviewAccepted || kept().reviewDeclined);

        prompt = comeBackAfter(0);
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(() -> false, 300);
        // The positive button opens the store page for the package through a market URI.
        assertEquals("market://details?id=com.telrafen.deals", shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(kept().reviewAccepted);
        // After accepting, a further return shows no new dialog: the latest dialog is still the
        // same prompt object.
        assertSame(prompt, comeBackAfter(0));
    }
}
