package com.telrafen.android.mvc.splashinput;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.galdatix.android.base.mvc.MVCController;
import com.galdatix.android.net.CSNetworkResponse;
import com.galdatix.android.net.CSNetworkTaskListener;
import com.telrafen.R;
import com.telrafen.android.Common;
import com.telrafen.android.ResourceManager;
import com.telrafen.android.SplashScreen;
import com.telrafen.android.analytics.ActionEnum;
import com.telrafen.android.analytics.AnalyticsUtils;
import com.telrafen.android.analytics.OfferUserAction;
import com.telrafen.android.analytics.ScreenName;
import com.telrafen.android.net.NetworkRequestManager;
import com.telrafen.android.net.newsletter.CSNewsletterRequest;

import java.util.TimeZone;

/**
 * Hosts the splash input view inside this FrameLayout and answers its callbacks. It corrects and
 * validates field text, submits the newsletter or contest request, and dismisses itself through
 * the parent on skip or success.
 */
public class SplashScreenInputController extends FrameLayout implements MVCController<SplashScreenInputModel, SplashScreenInputView>, SplashScreenInputView.OnSplashScreenInput, CSNetworkTaskListener<CSNewsletterRequest, CSNetworkResponse>
{
    /** Maximum number of characters allowed for a ZIP code */
    private static final int MAX_ZIP_CODE_CHARACTERS = ResourceManager.getInteger(R.integer.splash_input_field_zip_max_characters);
    /** Contest end date year part */
    private static final int CONTEST_END_DATE_YEAR = 2011;
    /** Contest end date month part */
    private static final int CONTEST_END_DATE_MONTH = 2;
    /** Contest end date day part */
    private static final int CONTEST_END_DATE_DAY = 24;
    /** The time zone where the contest starts and ends in */
    private static final TimeZone CONTEST_TIME_ZONE = Common.getPacificTimeZone();
    /** Contest end date */
    private static final long CONTEST_END_DATE = Common.getDateTime(CONTEST_TIME_ZONE, CONTEST_END_DATE_YEAR, CONTEST_END_DATE_MONTH - 1, CONTEST_END_DATE_DAY, 23, 59, 59).getTime();
    /** Characters that are not allowed in an e-mail */
    private static final char[] INVALID_EMAIL_CHARACTERS = {'"', ' ', '(', ')', '[', ']', '\\', ':', ';', ',', '<', '>'};

    /** Whether contest is active or not */
    private boolean contestActive;
    /** Model - not sure what this will be yet */
    private SplashScreenInputModel model;
    /** View for the splash screen input */
    private SplashScreenInputView view;
    /** Parent of this view */
    private SplashScreen parent;

    /**
     * Constructor
     * 
     * @param context Context the view live in
     */
    public SplashScreenInputController(Context context)
    {
        super(context);

        // Runs after super so that this FrameLayout exists as the parent the input layout is
        // inflated into.
        this.createContent();
    }

    /**
     * Constructor. Used to instantiate view via XML
     * 
     * @param context Context the view lives in
     * @param attrs Attributes from the XML layout
     */
    public SplashScreenInputController(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        this.createContent();
    }

    /**
     * Sets up all internal objects for this view
     */
    private void createContent()
    {
        this.model = new SplashScreenInputModel();
        this.view = new SplashScreenInputView(this.model);
        // The listener is set before initialize wires the click, text and key handlers that call
        // it.
        this.view.setListener(this);

        // For now, we'll determine the mode when the view is initially created. An alternate method would be to check this upon every resume.
        this.contestActive = this.isContestActive();

        // The mode is fixed here for the life of this instance. The view uses it to pick which
        // form to show and which fields to submit.
        this.view.initialize(this, this.contestActive);
    }

    /**
     * Whether contest is still active or not
     * 
     * @return {@code true} if the current time is before contest end date
     */
    private boolean isContestActive()
    {
        long currentTime = Common.getDateTime(CONTEST_TIME_ZONE).getTime();
        // Both sides are absolute times, so the contest time zone only affects how the end instant
        // is built. The comparison is strict, so at the end instant itself the contest counts as
        // over.
        return currentTime < CONTEST_END_DATE;
    }

    /**
     * Saves the activity parent of this view. Used to sync with other views.
     * 
     * @param parent Activity that is parent of this view
     */
    public void setParent(SplashScreen parent)
    {
        // dismissView clears this again, so after a skip or a successful submit the controller no
        // longer holds the activity.
        this.parent = parent;
    }

    /**
     * Sets the maximum height allowed for this splash input, given the window height
     * 
     * @param windowWidth Window width in case the view has to compute the layout
     * @param maxHeight Maximum height we should allow this view to occupy. Obtained by measuring the splash image and window height
     */
    public void setMaxHeight(int windowWidth, int maxHeight)
    {
        this.view.setMaxHeight(windowWidth, maxHeight);
    }

    @Override
    public SplashScreenInputModel getModel()
    {
        return this.model;
    }

    @Override
    public SplashScreenInputView getView()
    {
        return this.view;
    }

    @Override
    public void setVisibility(int visibility)
    {
        // setVisibile ignores false, so hiding only hides this FrameLayout. Showing also picks the
        // newsletter or contest form.
        this.view.setVisibile(visibility == View.VISIBLE);

        super.setVisibility(visibility);
    }

    /** 
     *
     * @see com.telrafen.android.mvc.splashinput.SplashScreenInputView.OnSplashScreenInput#onEmailUpdated(java.lang.String)
     */
    @Override
    public String onEmailUpdated(String email)
    {
        // See OnSplashScreenInput#onEmailUpdated(String) for API documentation

        boolean correctingText = false;
        for (char invalidCharacter : INVALID_EMAIL_CHARACTERS)
        {
            if (email.indexOf(invalidCharacter) >= 0)
            {
                // Found invalid character - remove from email
                email = email.replace("" + invalidCharacter, "");
                correctingText = true;
            }
        }

        if (correctingText)
        {
            // Inform user that we found an invalid character and the e-mail was corrected for them
            Common.displayNotification(R.string.splash_error_invalid_character, false);
            // Returning the corrected text tells the view to replace the field contents.
            return email;
        }

        // null means the field is left as typed.
        return null;
    }

    /** 
     *
     * @see com.telrafen.android.mvc.splashinput.SplashScreenInputView.OnSplashScreenInput#onZipCodeUpdated(java.lang.String)
     */
    @Override
    public String onZipCodeUpdated(String zipCode)
    {
        // See OnSplashScreenInput#onZipCodeUpdated(String) for API documentation

        if (zipCode.length() > MAX_ZIP_CODE_CHARACTERS)
        {
            // Let user know that they can't enter more than MAX_ZIP_CODE_CHARACTERS
            Common.displayNotification(R.string.splash_error_zip_code_too_long, false);
            // Keeps the first MAX_ZIP_CODE_CHARACTERS characters, so anything pasted beyond them
            // is dropped in one step.
            return zipCode.substring(0, MAX_ZIP_CODE_CHARACTERS);
        }
        return null;
    }

    /** 
     *
     * @see com.telrafen.android.mvc.splashinput.SplashScreenInputView.OnSplashScreenInput#onRequestEmailValidation(java.lang.String)
     */
    @Override
    public boolean onRequestEmailValidation(String email)
    {
        // See OnSplashScreenInput#onRequestEmailValidation(String) for API documentation

        boolean valid = true;
        // An empty field gets the same message as a malformed address, and isEmailValid is not
        // called for it.
        if (email.length() == 0 || !Common.isEmailValid(email))
        {
            // Let user know that they either must have an e-mail or it's invalid
            Common.displayNotification(R.string.splash_error_email_invalid, false);
            valid = false;
        }

        return valid;
    }

    /** 
     *
     * @see com.telrafen.android.mvc.splashinput.SplashScreenInputView.OnSplashScreenInput#onRequestZipCodeValidation(java.lang.String)
     */
    @Override
    public boolean onRequestZipCodeValidation(String zipCode)
    {
        // See OnSplashScreenInput#onRequestZipCodeValidation(String) for API documentation

        boolean valid = true;
        // Only the length is checked, so any five characters pass.
        if (zipCode.length() != 5)
        {
            // Let user know that ZIP code must be 5 digits
            Common.displayNotification(R.string.splash_error_zip_code_invalid, false);
            valid = false;
        }

        return valid;
    }

    /** 
     *
     * @see com.telrafen.android.mvc.splashinput.SplashScreenInputView.OnSplashScreenInput#onSkipClicked(boolean)
     */
    @Override
    public void onSkipClicked(boolean dontShowAgainChecked)
    {
               // See OnSplashScreenInput#onSkipClicked(boolean) for API documentation

        if (dontShowAgainChecked)
        {
            // User doesn't want to see this again
            this.parent.suppressFutureInput();
        }

        // dismissView sets parent to null, so suppressFutureInput has to run before it.
        this.dismissView();
       
        OfferUserAction.Builder analyticsAction = new OfferUserAction.Builder(ScreenName.SPLASH, ActionEnum.CLICK);
        analyticsAction.name("splash_skip");
        analyticsAction.dontShowAgain(dontShowAgainChecked);
        AnalyticsUtils.trackAction(analyticsAction.build());
    }

 
    /** 
     *
     * @see com.telrafen.android.mvc.splashinput.SplashScreenInputView.OnSplashScreenInput#onSubmitClicked(java.lang.String, java.lang.String, boolean)
     */
    @Override
    public void onSubmitClicked(String email, String zipCode, boolean signUpForEmail)
    {
        // See OnSplashScreenInput#onSubmitClicked(String, String, boolean) for API documentation

        if (this.onRequestZipCodeValidation(zipCode) && this.onRequestEmailValidation(email))
        {
            // Inputs are valid - show progress screen and submit here
            this.view.showSubmitProgressScreen(true);
            // Reached only when both checks passed. ZIP is checked first, and the e-mail check is
            // skipped if it fails, so at most one error shows. Results come back to this object
            // through error, fails or succeeds, and the progress screen stays up until one of them
            // runs.
            NetworkRequestManager.subscribeNewsletter(email, zipCode, this.contestActive, signUpForEmail, this);
            
            // Tracked for every submit that passed validation, whatever the network outcome.
            OfferUserAction.Builder analyticsAction = new OfferUserAction.Builder(ScreenName.SPLASH, ActionEnum.CLICK);
            analyticsAction.name("splash_submit");
            analyticsAction.newsletterSignup(signUpForEmail);
            AnalyticsUtils.trackAction(analyticsAction.build());
        }
    }

    /** 
     *
     * @see com.galdatix.android.net.CSNetworkTaskListener#error(com.galdatix.android.net.CSNetworkTask, com.galdatix.android.net.CSNetworkResponse)
     */
    @Override
    public void error(CSNewsletterRequest newsletterRequest, CSNetworkResponse errorResponse)
    {
        // See CSNetworkTaskListener#error(CSNetworkTask, CSNetworkResponse) for API documentation

        this.fails(newsletterRequest, null);
    }

    /** 
     *
     * @see com.galdatix.android.net.CSNetworkTaskListener#fails(com.galdatix.android.net.CSNetworkTask, java.lang.Exception)
     */
    @Override
    public void fails(CSNewsletterRequest newsletterRequest, Exception failException)
    {
        // See CSNetworkTaskListener#fails(CSNetworkTask, Exception) for API documentation

        this.view.showSubmitProgressScreen(false);

        // Let user know of network error
        Common.displayNotification(R.string.splash_error_network_fail, true);
    }

    /** 
     *
     * @see com.galdatix.android.net.CSNetworkTaskListener#started(com.galdatix.android.net.CSNetworkTask)
     */
    @Override
    public void started(CSNewsletterRequest newsletterRequest)
    {
        // Nothing to do
    }

    /** 
     *
     * @see com.galdatix.android.net.CSNetworkTaskListener#succeeds(com.galdatix.android.net.CSNetworkTask, com.galdatix.android.net.CSNetworkResponse)
     */
    @Override
    public void succeeds(CSNewsletterRequest newsletterRequest, CSNetworkResponse okResponse)
    {
        // Must run before dismissView, which clears parent.
        this.parent.suppressFutureInput();
        this.dismissView();
    }

    /**
     * Helper for properly dismissing a splash screen input. Removes this view as a listener on the parent.
     */
    private void dismissView()
    {
        // Makes repeat calls a no-op once the parent has been released.
        if (this.parent != null)
        {
            this.parent.dismissInput(this);
            this.parent = null;
        }
    }
}
