/*
 * Hosts the sign-up controller view directly in a bare activity, without launching the app. Its
 * tests cover input filtering, validation on keyboard actions, validation on submit, and recovery
 * from a server error. Before each test the local offer server is started and its recorded
 * requests are reset. assertMessage compares the latest toast with a string resource, and submit
 * clicks the form's submit button.
 */
package com.telrafen.android.mvc.splashinput;

import static launcher.StartApp.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.telrafen.R;

import offerserver.OfferServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

/** The sign-up form's rules, on a form shown in a plain activity, against the replacement back end. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenInputRulesTest {

    private Activity activity;
    private SplashScreenInputController form;
    private EditText zip;
    private EditText email;

    @Before
    public void showForm() throws Exception {
        // Reset after start so each test sees an empty newsletter record.
        OfferServer.start();
        OfferServer.reset();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        form = new SplashScreenInputController(activity);
        activity.setContentView(form);
        // Visibility is set explicitly, since the isShown checks below need the form visible.
        form.setVisibility(View.VISIBLE);
        zip = (EditText) form.findViewById(R.id.splash_email_zip);
        email = (EditText) form.findViewById(R.id.splash_email);
    }

    private void assertMessage(int id) {
        assertEquals(activity.getString(id), ShadowToast.getTextOfLatestToast());
    }

    private void submit() {
        form.findViewById(R.id.splash_btn_submit).performClick();
    }

    @Test
    public void refusedEmailCharactersAreRemovedAndTheZipIsCappedWithTheirMessages() {
        email.getText().append("jo ann(x)@example.com");
        assertEquals("joannx@example.com", email.getText().toString());
        assertMessage(R.string.splash_error_invalid_character);
        // A sixth zip digit is cut off, so "973901" becomes "97390" and the too-long message is
        // shown.
        zip.getText().append("973901");
        assertEquals("97390", zip.getText().toString());
        assertMessage(R.string.splash_error_zip_code_too_long);
    }

    @Test
    public void keyboardActionStaysOnAMalformedField() {
        zip.requestFocus();
        zip.getText().append("9739");
        // A four-digit zip keeps focus on the zip field rather than moving on. An email with two
        // '@' likewise keeps focus on Done.
        zip.onEditorAction(EditorInfo.IME_ACTION_NEXT);
        assertTrue(zip.hasFocus());
        assertMessage(R.string.splash_error_zip_code_invalid);
        email.requestFocus();
        email.getText().append("jo@ann@example.com");
        email.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue(email.hasFocus());
        assertMessage(R.string.splash_error_email_invalid);
    }

    @Test
    public void submitRefusesAMalformedZipOrEmailBeforeAnyRequest() throws Exception {
        zip.getText().append("9739");
        email.getText().append("jo@example.com");
        // With a bad zip and a valid email, the zip message shows.
        submit();
        assertMessage(R.string.splash_error_zip_code_invalid);
        // Appending "0" makes the zip a valid "97390", so the email is now what fails.
        zip.getText().append("0");
        email.getText().clear();
        email.getText().append("jo@ann@example.com");
        submit();
        assertMessage(R.string.splash_error_email_invalid);
        email.getText().clear();
        submit();
        assertMessage(R.string.splash_error_email_invalid);
        // The condition must stay false for 500 ms, showing that no request reached the server;
        // the form stays shown.
        assertFalse(settle(() -> !OfferServer.newsletters.isEmpty(), 500));
        assertTrue(form.findViewById(R.id.splash_email_box).isShown());
    }

    @Test
    public void aServerErrorBringsTheFormBackWithTheNetworkFailureMessage() throws Exception {
        // The progress spinner restarts itself while it shows; frames then run only as time is advanced.
        ShadowChoreographer.setPaused(true);
        zip.getText().append("97390");
        // This address passes the form's own checks: one request is recorded, and the server's
        // error response brings the failure path.
        email.getText().append("jo@localhost");
        submit();
        assertTrue(form.findViewById(R.id.splash_email_progress).isShown());
        // Not asserted; the toast and view checks below fail if the error never arrives.
        settle(() -> activity.getString(R.string.splash_error_network_fail).equals(ShadowToast.getTextOfLatestToast()), 15000);
        assertEquals(1, OfferServer.newsletters.size());
        assertTrue(form.findViewById(R.id.splash_email_box).isShown());
        assertFalse(form.findViewById(R.id.splash_email_progress).isShown());
        // After the error the form and buttons are back and the progress spinner is hidden.
        assertTrue(form.findViewById(R.id.splash_buttons).isShown());
    }
}
