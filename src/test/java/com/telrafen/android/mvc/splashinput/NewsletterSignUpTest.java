/*
 * Fills in the splash sign-up form using keyboard actions and checks that focus moves from zip to
 * email to the submit button. It submits, waits for the splash to close, and compares the one
 * newsletter post the local offer server recorded with the expected fields. The prompt is then
 * suppressed for later launches.
 */
package com.telrafen.android.mvc.splashinput;

import static launcher.StartApp.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.telrafen.R;
import com.telrafen.android.Common;
import com.telrafen.android.LaunchedAppTest;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import offerserver.OfferServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowChoreographer;

public class NewsletterSignUpTest extends LaunchedAppTest {

    @Test
    public void typedZipAndEmailArePostedAndThePromptNeverShowsAgain() throws Exception {
        launch(null);
        EditText zip = (EditText) view(R.id.splash_email_zip);
        EditText email = (EditText) view(R.id.splash_email);
        zip.requestFocus();
        zip.getText().append("97390");
        zip.onEditorAction(EditorInfo.IME_ACTION_NEXT);
        assertTrue(email.hasFocus());
        email.getText().append("jo-ann@example.com");
        email.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue(view(R.id.splash_btn_submit).hasFocus());

        // The progress spinner restarts itself while it shows; frames then run only as time is advanced.
        ShadowChoreographer.setPaused(true);
        view(R.id.splash_btn_submit).performClick();
        assertTrue(shown(R.id.splash_email_progress));
        // The settle result is not asserted; if the splash is still up at the timeout, the
        // menu-bar check below fails.
        settle(() -> !shown(R.id.splash_screen), 15000);

        // Builds the expected form fields by splitting each "key=value" string at '='. No value
        // contains '=', so index 1 is the whole value.
        Map<String, String> sent = new HashMap<String, String>();
        for (String pair : Arrays.asList("email=jo-ann@example.com", "where=97390", "deal_email=true", "source=mobile",
                "enter_contest=false")) {
            sent.put(pair.split("=")[0], pair.split("=")[1]);
        }
        // Exactly one post was recorded, and its fields equal the map.
        assertEquals(Arrays.asList(sent), OfferServer.newsletters);
        assertTrue(shown(R.id.menu_bar));
        assertFalse(Common.getDefaultPreferences().getBoolean("splash_show_email_input", true));
    }
}
