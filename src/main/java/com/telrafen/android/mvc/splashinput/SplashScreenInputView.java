package com.telrafen.android.mvc.splashinput;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdatix.android.base.mvc.AbstractView;
import com.telrafen.R;
import com.telrafen.android.Common;
import com.telrafen.android.ResourceManager;
import com.telrafen.android.TextUpdateListener;
import com.telrafen.android.analytics.ActionEnum;
import com.telrafen.android.analytics.AnalyticsUtils;
import com.telrafen.android.analytics.OfferUserAction;
import com.telrafen.android.analytics.ScreenName;

/**
 * Builds the newsletter form and the contest form from one layout. contestActive decides which
 * form is visible, which fields a submit reads and which spinner runs. All callbacks go to the
 * single OnSplashScreenInput listener.
 */
public class SplashScreenInputView extends AbstractView<SplashScreenInputModel> implements View.OnClickListener, TextUpdateListener, TextView.OnEditorActionListener, Animation.AnimationListener, View.OnKeyListener
{
    /** Resource URL for Terms & Conditions */
    private static final String TERMS_AND_CONDITIONS_URL = ResourceManager.getString(R.string.splash_contest_terms_and_conditions_url, (Object[])null);
    /** Whether contest is active or not */
    private boolean contestActive;
    /** Listener object, set by the controller */
    private OnSplashScreenInput listener;
    /** Animation used to spin the submit progress screen's animation strip */
    private Animation progressSpinnerAnimation;
    /** View that represents the newsletter sign up screen */
    private View emailView;
    /** View that contains the box that users can interact with in the newsletter sign up screen */
    private View emailBoxView;
    /** Highlights the email e-mail box */
    private View emailOverlayView;
    /** Progress screen for newsletter submit */
    private View emailProgress;
    /** E-mail input box */
    private EditText email;
    /** ZIP code input box */
    private EditText emailZip;
    /** Spinning wheels that displays when e-mail is being submitted */
    private ImageView emailProgressSpinner;
    /** Top level view for contest input view */
    private View contestView;
    /** View that contains the box that users can interact with in the contest sign up view */
    private View contestBoxView;
    /** Highlights the contest box */
    private View contestOverlayView;
    /** Progress screen for contest submission */
    private View contestProgress;
    /** E-mail text edit box on contest screen */
    private EditText contestEmail;
    /** ZIP code input box */
    private EditText contestZip;
    /** Set if user wants to receive additional e-mails during contest */
    private CheckBox contestEmailSignupCheckbox;
    /** Paragraph that contains terms and conditions for entering contest */
    private TextView contestTermsAndConditions;
    /** Spinning wheels that displays when contest is submitting */
    private ImageView contestProgressSpinner;
    /** Low level view that holds buttons for this view */
    private View buttonsView;
    /** Set if user doesn't want to see this screen again */
    private CheckBox suppressScreenCheckbox;
    /** Skip button */
    private Button skipButton;
    /** Submit button */
    private Button submitButton;
    /** If {@code true} we are in the middle of automatically correcting text */
    private boolean correctingText;
    /** Reference to the root view of this splash screen view */
    private View view;

    /**
     * Constructor
     * 
     * @param model Model for the Splash Screen View
     */
    public SplashScreenInputView(SplashScreenInputModel model)
    {
        super(model);
    }

    /**
     * Must be called after construction. Must be called on the UI thread.
     * 
     * @param parentView Parent of where the input view resides. 
     * @param contestActive {@code true} to show the contest sign up instead of the newsletter sign up
     */
    public void initialize(ViewGroup parentView, boolean contestActive)
    {
        this.contestActive = contestActive;

        // With a non-null root, View.inflate attaches the layout to parentView and returns
        // parentView itself, so the lookups below search the whole parent.
        this.view = View.inflate(parentView.getContext(), R.layout.splash_screen_input, parentView);

        this.buttonsView = this.view.findViewById(R.id.splash_buttons);
        this.suppressScreenCheckbox = (CheckBox)this.view.findViewById(R.id.splash_suppress_screen_checkbox);
        this.skipButton = (Button)this.view.findViewById(R.id.splash_btn_skip);
        this.submitButton = (Button)this.view.findViewById(R.id.splash_btn_submit);
        // One Animation instance serves both spinners. Only the spinner of the current mode is
        // ever started.
        this.progressSpinnerAnimation = ResourceManager.getAnimation(R.drawable.splash_box_spinner_anim);

        // Initialize newsletter views
        this.emailView = this.view.findViewById(R.id.splash_email_input);
        this.emailBoxView = this.view.findViewById(R.id.splash_email_box);
        this.emailOverlayView = this.view.findViewById(R.id.splash_email_overlay);
        this.emailProgress = this.view.findViewById(R.id.splash_email_progress);
        this.email = (EditText)this.view.findViewById(R.id.splash_email);
        this.emailZip = (EditText)this.view.findViewById(R.id.splash_email_zip);
        this.emailProgressSpinner = (ImageView)this.view.findViewById(R.id.splash_email_spinner);

        // Initialize contest input views
        this.contestView = this.view.findViewById(R.id.splash_contest_input);
        this.contestBoxView = this.view.findViewById(R.id.splash_contest_box);
        this.contestOverlayView = this.view.findViewById(R.id.splash_contest_overlay);
        this.contestProgress = this.view.findViewById(R.id.splash_contest_progress);
        this.contestEmail = (EditText)this.view.findViewById(R.id.splash_contest_email);
        this.contestZip = (EditText)this.view.findViewById(R.id.splash_contest_zip);
        this.contestEmailSignupCheckbox = (CheckBox)this.view.findViewById(R.id.splash_contest_email_signup_checkbox);
        this.contestTermsAndConditions = (TextView)this.view.findViewById(R.id.splash_contest_terms);
        this.contestProgressSpinner = (ImageView)this.view.findViewById(R.id.splash_contest_spinner);

        // Register for progress spinner animation. We need to start each animation manually
        this.progressSpinnerAnimation.setAnimationListener(this);

        // Register for click events on buttons
        this.skipButton.setOnClickListener(this);
        this.submitButton.setOnClickListener(this);

        // The box needs a background drawable and layout params from the inflated layout. Its
        // width is pinned to the drawable's minimum width.
        this.lockBoxWidth(this.emailBoxView);

        // Register for text changes on the e-mail and ZIP code fields
        this.registerEditTextListeners(this.email);
        this.registerEditTextListeners(this.emailZip);

        this.lockBoxWidth(this.contestBoxView);

        // Register for text changes on contest e-mail and ZIP code fields
        this.registerEditTextListeners(this.contestEmail);
        this.registerEditTextListeners(this.contestZip);

        // The URL fills the format argument of the terms string, and Html.fromHtml turns the
        // markup into a link span.
        Spanned tacText = Html.fromHtml(ResourceManager.getString(R.string.splash_contest_terms_and_conditions, TERMS_AND_CONDITIONS_URL));
        this.contestTermsAndConditions.setText(tacText);
        // Without LinkMovementMethod the link in the terms text would show but not respond to
        // taps.
        this.contestTermsAndConditions.setMovementMethod(LinkMovementMethod.getInstance());
        
        // Logged once per initialize and tagged with the mode chosen at construction.
        OfferUserAction.Builder analyticsAction = new OfferUserAction.Builder(ScreenName.SPLASH, ActionEnum.SCREEN_DISPLAY);
        analyticsAction.type(this.contestActive ? OfferUserAction.Builder.Type.CONTEST : OfferUserAction.Builder.Type.NEWSLETTER);
        AnalyticsUtils.trackAction(analyticsAction.build());
    }

    /**
     * Sets the maximum height of the input view, given the widths of the window and splash image.
     * 
     * @param windowWidth Width of the window
     * @param maxHeight Maximum height this view should be if it can be drawn cleanly
     */
    public void setMaxHeight(int windowWidth, int maxHeight)
    {
        // Measures the inflated content so that its height can be compared with maxHeight below.
        this.view.measure(View.MeasureSpec.makeMeasureSpec(windowWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(maxHeight * 2, View.MeasureSpec.AT_MOST));

        // Both forms are compacted whatever the mode. Nothing here restores the overlays or
        // margins if a later call has more room.
        if (this.view.getMeasuredHeight() > maxHeight)
        {
            // Based on the sizes we have, there won't be enough room to show this view under the image while showing the view. We need to flatten
            // some of the view's margins to fit everything on the screen
            this.emailOverlayView.setVisibility(View.GONE);
            this.setTopMargin(this.emailBoxView, 0);

            this.contestOverlayView.setVisibility(View.GONE);
            this.setTopMargin(this.contestBoxView, 0);
        }

        // Margins changed after measuring, so a new layout pass is requested.
        Common.postRequestLayout(this.view);
    }

    /**
     * Sets the top margin of the given view
     * 
     * @param view View to set margins for
     * @param margin Margin size in pixels
     */
    private void setTopMargin(View view, int margin)
    {
        // The box's parent must supply MarginLayoutParams, otherwise this cast throws.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
        params.topMargin = margin;
        view.setLayoutParams(params);
    }

    /**
     * Sets the listener
     * 
     * @param listener Listener
     */
    public void setListener(OnSplashScreenInput listener)
    {
        this.listener = listener;
    }

    /**
     * Registers for text changed events and key events on the given {@link EditText}
     * 
     * @param editText
     */
    private void registerEditTextListeners(EditText editText)
    {
        // All four fields share this object as listener, so the handlers tell them apart by
        // identity.
        Common.setTextUpdateListener(editText, this);
        editText.setOnEditorActionListener(this);
        editText.setOnKeyListener(this);
    }

    /**
     * Sets the layout width of the given box to the minimum width of its background drawable.
     * 
     * @param box
     */
    private void lockBoxWidth(View box)
    {
        Drawable emailBoxBackground = box.getBackground();
        ViewGroup.LayoutParams params = box.getLayoutParams();
        params.width = emailBoxBackground.getMinimumWidth();
        box.setLayoutParams(params);
    }

    /** 
     *
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View view)
    {
        if (view == this.skipButton)
        {
            // Skip neither reads nor validates any field.
            this.listener.onSkipClicked(this.suppressScreenCheckbox.isChecked());
        }
        else if (view == this.submitButton)
        {
            String email;
            String zipCode;
            boolean signUpForEmail;
            if (this.contestActive)
            {
                email = this.contestEmail.getText().toString();
                zipCode = this.contestZip.getText().toString();
                signUpForEmail = this.contestEmailSignupCheckbox.isChecked();
            }
            else
            {
                email = this.email.getText().toString();
                zipCode = this.emailZip.getText().toString();
                // The newsletter screen always signs up for e-mail
                signUpForEmail = true;
            }

            this.listener.onSubmitClicked(email, zipCode, signUpForEmail);
        }
    }

    /** 
     *
     * @see com.telrafen.android.TextUpdateListener#onTextUpdated(android.widget.TextView, java.lang.String)
     */
    @Override
    public void onTextUpdated(TextView view, String text)
    {
        if (!this.correctingText)
        {
            String responseText = null;

            // Both e-mail fields go through onEmailUpdated and both ZIP fields through
            // onZipCodeUpdated. Any other view leaves responseText null.
            if (view == this.email || view == this.contestEmail)
            {
                responseText = this.listener.onEmailUpdated(text);
            }
            else if (view == this.emailZip || view == this.contestZip)
            {
                responseText = this.listener.onZipCodeUpdated(text);
            }

            if (responseText != null)
            {
                // Listener wants to replace the text with a corrected version. The flag keeps this handler from reacting to its own change.
                this.correctingText = true;
                Common.setText(view, responseText);
                this.correctingText = false;

                // Focus is requested on the corrected field again after the replacement.
                view.requestFocus();
            }
        }
    }

    /** 
     *
     * @see android.widget.TextView.OnEditorActionListener#onEditorAction(android.widget.TextView, int, android.view.KeyEvent)
     */
    @Override
    public boolean onEditorAction(TextView textView, int actionid, KeyEvent keyEvent)
    {
        boolean result = false;

        // Action id 0 is EditorInfo.IME_NULL, which is sent for a plain Enter key. That case is
        // left to onKey, which handles Enter on key up.
        if (actionid != 0)
        {
            result = this.editTextAction(textView);
        }

        return result;
    }

    /** 
     *
     * @see android.view.View.OnKeyListener#onKey(android.view.View, int, android.view.KeyEvent)
     */
    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent)
    {
        boolean result = false;

        if (view instanceof TextView && (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER))
        {
            // Only key up acts, so one press validates once. Key down returns false and passes on
            // to the field.
            if (keyEvent.getAction() == KeyEvent.ACTION_UP)
            {
                result = this.editTextAction((TextView)view);
            }
        }

        return result;
    }



    /**
     * Handles Enter and Done key presses on the given editText.
     * 
     * @param editText EditText to perform action on
     * @return {@code false} if the key press should be propogated further
     */
    private boolean editTextAction(TextView editText)
    {
        boolean consumed = false;

        // Focus moves through the newsletter form as ZIP, e-mail, submit, and through the contest
        // form as e-mail, ZIP, submit. On invalid input focus stays put but the key is still
        // consumed. Fields not listed here return false.
        if (editText == this.emailZip)
        {
            boolean isValid = this.listener.onRequestZipCodeValidation(editText.getText().toString());
            if (isValid)
            {
                this.email.requestFocus();
            }
            consumed = true;
        }
        else if (editText == this.email)
        {
            boolean isValid = this.listener.onRequestEmailValidation(editText.getText().toString());
            if (isValid)
            {
                Common.setSoftInputVisible(false, editText);
                // The button is made focusable in touch mode only long enough to take focus. If
                // left on, the next tap on it would only focus it instead of clicking.
                this.submitButton.setFocusableInTouchMode(true);
                this.submitButton.requestFocus();
                this.submitButton.setFocusableInTouchMode(false);
            }
            consumed = true;
        }
        else if (editText == this.contestEmail)
        {
            boolean isValid = this.listener.onRequestEmailValidation(editText.getText().toString());
            if (isValid)
            {
                this.contestZip.requestFocus();
            }
            consumed = true;
        }
        else if (editText == this.contestZip)
        {
            boolean isValid = this.listener.onRequestZipCodeValidation(editText.getText().toString());
            if (isValid)
            {
                Common.setSoftInputVisible(false, editText);
                this.submitButton.setFocusableInTouchMode(true);
                this.submitButton.requestFocus();
                this.submitButton.setFocusableInTouchMode(false);
            }
            consumed = true;
        }

        return consumed;
    }

    /**
     * Shows the sign up screen for either contest or newsletter. This call only takes effect when the screen should be made visibile.
     * 
     * @param visibile {@code true} to make the sign up screen visibile
     */
    public void setVisibile(boolean visibile)
    {
        // false is ignored. Hiding is done by the controller hiding its FrameLayout.
        if (visibile)
        {
            // Intentionally not setting visibility for whole view. We want keep the buttons displayed at all times
            this.emailView.setVisibility(this.contestActive ? View.INVISIBLE : View.VISIBLE);
            this.contestView.setVisibility(this.contestActive ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Shows the submit progress screen
     * 
     * @param show Whether to show the progress screen or not
     */
    public void showSubmitProgressScreen(boolean show)
    {
        ImageView progressDrawable;

        // The progress view replaces the form box, and in contest mode the terms text is hidden as
        // well. INVISIBLE keeps the space, so the layout does not shift.
        if (this.contestActive)
        {
            this.contestBoxView.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
            this.contestTermsAndConditions.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
            this.contestProgress.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
            progressDrawable = this.contestProgressSpinner;
        }
        else
        {
            this.emailBoxView.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
            this.emailProgress.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
            progressDrawable = this.emailProgressSpinner;
        }

        if (show)
        {
            progressDrawable.startAnimation(this.progressSpinnerAnimation);
        }
        else
        {
            progressDrawable.clearAnimation();
        }

        // Hide the buttons while the progress screen is showing
        this.buttonsView.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
    }

    /** 
     *
     * @see android.view.animation.Animation.AnimationListener#onAnimationEnd(android.view.animation.Animation)
     */
    @Override
    public void onAnimationEnd(Animation animation)
    {
        // Restarts the animation on the spinner of the current mode, the same one
        // showSubmitProgressScreen started, so it keeps spinning until cleared.
        if (animation == this.progressSpinnerAnimation)
        {
            ImageView progressDrawable;

            if (this.contestActive)
            {
                progressDrawable = this.contestProgressSpinner;
            }
            else
            {
                progressDrawable = this.emailProgressSpinner;
            }

            // Restart animation
            progressDrawable.startAnimation(animation);
        }
    }

    /** 
     *
     * @see android.view.animation.Animation.AnimationListener#onAnimationStart(android.view.animation.Animation)
     */
    @Override
    public void onAnimationStart(Animation animation)
    {
        // Nothing to do
    }

    /** 
     *
     * @see android.view.animation.Animation.AnimationListener#onAnimationRepeat(android.view.animation.Animation)
     */
    @Override
    public void onAnimationRepeat(Animation animation)
    {
        // Nothing to do
    }

    /**
     * For classes that are housing the Splash Screen Input, this defines the object that should be registered to receive callbacks from this view.
     */
    public interface OnSplashScreenInput
    {
        /**
         * Called right before the e-mail text is going to be updated.
         * 
         * @param email Full editor text where new text will be added to.
         * @return If e-mail shouldn't be modified, {@code null} should be returned. If e-mail should be modified, then return the full version of the
         *         e-mail. This is the only way the e-mail will be modified.
         */
        String onEmailUpdated(String email);

        /**
         * Called right before a ZIP code is going to be updated
         * 
         * @param zipCode ZIP code editor text which new text will be added to.
         * @return If ZIP code shouldn't be modified, {@code null} should be returned. If ZIP code should be modified, then return the full version of
         *         the ZIP code. This is the only way the ZIP code will be modified.
         */
        String onZipCodeUpdated(String zipCode);

        /**
         * Called when the user has elected to submit the form with the given e-mail. This method contains logic that checks that the e-mail is valid.
         * If this email is not valid, this method must show an error to the user.
         * 
         * @param email E-mail text that will be validated
         * @return Whether the e-mail is valid or not.
         */
        boolean onRequestEmailValidation(String email);

        /**
         * Called when the user has elected to submit the form with the given ZIP code. This methods checks that the ZIP code is 5 digits exactly. If
         * this ZIP code is not valid, this method must show an error to the user.
         * 
         * @param zipCode ZIP code that will be validated
         * @return Whether the ZIP code is valid or not.
         */
        boolean onRequestZipCodeValidation(String zipCode);

        /**
         * Called when the user has decided to skip this splash screen
         * 
         * @param dontShowAgainChecked Whether the 'don't show again' checbox was checked
         */
        void onSkipClicked(boolean dontShowAgainChecked);

        /**
         * Called when the user has decided to submit the newsletter/contest form.
         * 
         * @param email Text from the E-mail edit field
         * @param zipCode Text from the ZIP code edit field
         * @param signUpForEmail Whether the user wants to receive e-mail about future offers
         */
        void onSubmitClicked(String email, String zipCode, boolean signUpForEmail);
    }
}
