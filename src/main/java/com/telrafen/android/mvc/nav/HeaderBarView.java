/*
 * Drives the header bar's two button slots: index 0 is the left slot and 1 is the right. Each slot
 * has three overlapping widgets (a plain text button, an image button and a toggle button), and at
 * most one of them is shown at a time. The constructor registers the view as the model's
 * button-update listener, so the three public update overloads all funnel into one private method.
 * That method shows the matching widget and records what kind of content each slot last had.
 * initialize must run before any update or visibility call, because until then every widget field
 * is null.
 */
package com.telrafen.android.mvc.nav;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.galdatix.android.base.mvc.AbstractView;
import com.telrafen.R;
import com.telrafen.android.ContentSpecificButtonManager;
import com.telrafen.android.ResourceManager;

/**
 * View for the HeaderBarController, has the buttons in the header bar.
 */
public class HeaderBarView extends AbstractView<HeaderBarModel> implements
        ContentSpecificButtonManager.ButtonUpdateListener {

    // four buttons, two text and two image
    private Button textButtonLeft;
    private Button textButtonRight;
    private ImageButton imageButtonLeft;
    private ImageButton imageButtonRight;

    private ToggleButton toggleButtonLeft;
    private ToggleButton toggleButtonRight;

    /**
     * These flags record the kind of the last non-empty content in each slot, and
     * setButtonsVisibility(true) reads them to choose which widget to show again. Clearing a slot
     * leaves its flags unchanged.
     */
    private boolean buttonLeftIsImage;
    private boolean buttonRightIsImage;
    private boolean buttonLeftIsToggle;
    private boolean buttonRightIsToggle;

    public HeaderBarView(HeaderBarModel model) {
        super(model);

        // Registering here lets the model's updates arrive as soon as the model exists, but they
        // may only be handled once initialize has set the widget fields.
        model.setButtonUpdateListener(this);
    }

    public void initialize(ViewGroup viewGroup) {
        // Because the group is passed as root, the layout is attached to it and the group itself
        // is returned, so each findViewById below searches the inflated header.
        View view = View.inflate(viewGroup.getContext(), R.layout.header_bar, viewGroup);

        // hide buttons until click listeners attached and images loaded
        textButtonLeft = (Button) view.findViewById(R.id.header_text_button_left);
        textButtonLeft.setVisibility(View.GONE);

        textButtonRight = (Button) view.findViewById(R.id.header_text_button_right);
        textButtonRight.setVisibility(View.GONE);

        imageButtonLeft = (ImageButton) view.findViewById(R.id.header_image_button_left);
        imageButtonLeft.setVisibility(View.GONE);

        imageButtonRight = (ImageButton) view.findViewById(R.id.header_image_button_right);
        imageButtonRight.setVisibility(View.GONE);

        toggleButtonLeft = (ToggleButton) view.findViewById(R.id.header_toggle_button_left);
        toggleButtonLeft.setVisibility(View.GONE);

        toggleButtonRight = (ToggleButton) view.findViewById(R.id.header_toggle_button_right);
        toggleButtonRight.setVisibility(View.GONE);

        // set the height for the header bar from the tallest of its contents
        RelativeLayout logoBar = (RelativeLayout) view.findViewById(R.id.logo_bar);
        ImageView logoImage = (ImageView) view.findViewById(R.id.logo_image);

        ViewGroup.LayoutParams params = logoBar.getLayoutParams();

        // The bar fits the taller of the logo and the header-button background. For example, a 40
        // px logo, a 48 px button and a 6 px padding give 6 * 2 + 48 = 60 px. The padding is cast
        // to int before doubling, so 6.5 counts as 6.
        int maxHeaderContentHeight = Math.max(logoImage.getDrawable().getMinimumHeight(), ResourceManager.getDrawable(
                R.drawable.head_btn).getMinimumHeight());
        params.height = (int) ResourceManager.getDimension(R.dimen.head_padding_vertical) * 2 + maxHeaderContentHeight;
        logoBar.setLayoutParams(params);
    }

    /**
     * (Use for a text-button)
     */
    @Override
    public View onButtonUpdated(int index, String text, View.OnClickListener listener, Drawable backgroundDrawable) {
        // With a null checkedText, the private method picks the plain text button rather than the
        // toggle.
        return onButtonUpdated(index, text, null, null, listener, null, backgroundDrawable);
    }

    /**
     * (Use for an image-button)
     */
    @Override
    public View onButtonUpdated(int index, Drawable drawable, View.OnClickListener listener,
            Drawable backgroundDrawable) {
        // With text null and a drawable given, the image branch is the one taken.
        return onButtonUpdated(index, null, null, drawable, listener, null, backgroundDrawable);
    }

    /**
     * (Use for a toggle-button)
     */
    @Override
    public ToggleButton onToggleButtonUpdated(int index, String nonCheckedText, String checkedText,
            CompoundButton.OnCheckedChangeListener listener, Drawable backgroundDrawable) {
        // Passing a non-null checkedText selects the toggle widget. If nonCheckedText is null,
        // nothing is shown and the cast receives null.
        return (ToggleButton) onButtonUpdated(index, nonCheckedText, checkedText, null, null, listener,
                backgroundDrawable);
    }

    /**
     * Updates the text, toggle or image button at the given index, or hides them if neither text nor image is set.
     */
    private View onButtonUpdated(int index, String text, String checkedText, Drawable drawable,
            View.OnClickListener listener, CompoundButton.OnCheckedChangeListener toggleListener,
            Drawable backgroundDrawable) {
        Button textButton = null;
        ImageButton imageButton = null;
        ToggleButton toggleButton = null;

        // Any index other than 0 or 1 leaves all three widgets null, so nothing changes and null
        // is returned.
        if (index == 0) {
            textButton = textButtonLeft;
            imageButton = imageButtonLeft;
            toggleButton = toggleButtonLeft;

            // The flags change only when there is content to show, so a clearing call keeps the
            // slot's previous kind.
            if (text != null || drawable != null) {
                buttonLeftIsImage = (drawable != null);
                buttonLeftIsToggle = (checkedText != null);
            }

        } else if (index == 1) {
            textButton = textButtonRight;
            imageButton = imageButtonRight;
            toggleButton = toggleButtonRight;

            if (text != null || drawable != null) {
                buttonRightIsImage = (drawable != null);
                buttonRightIsToggle = (checkedText != null);
            }
        }

        View updatedView = null;
        // All three widgets are hidden first, so the branch below leaves at most one of them
        // visible.
        if (textButton != null && imageButton != null && toggleButton != null) {
            textButton.setVisibility(View.GONE);
            imageButton.setVisibility(View.GONE);
            toggleButton.setVisibility(View.GONE);

            // update the proper view
            if (text != null) {

                // Text takes priority over a drawable, and a checkedText turns the text into a
                // toggle.
                if (checkedText == null) {
                    textButton.setText(text);
                    textButton.setBackgroundDrawable(backgroundDrawable);
                    textButton.setOnClickListener(listener);
                    // The tag carries the slot index, so one listener shared by both slots can
                    // tell them apart.
                    textButton.setTag(index);
                    textButton.setVisibility(View.VISIBLE);
                    updatedView = textButton;
                } else {
                    toggleButton.setText(text);
                    toggleButton.setTextOn(checkedText);
                    // The unchecked label equals the initial text, so the button reads the same
                    // before and after its first toggle back.
                    toggleButton.setTextOff(text);
                    toggleButton.setBackgroundDrawable(backgroundDrawable);
                    toggleButton.setOnCheckedChangeListener(toggleListener);
                    toggleButton.setTag(index);
                    toggleButton.setVisibility(View.VISIBLE);
                    updatedView = toggleButton;
                }

            } else if (drawable != null) {
                imageButton.setImageDrawable(drawable);
                imageButton.setBackgroundDrawable(backgroundDrawable);
                imageButton.setOnClickListener(listener);
                imageButton.setTag(index);
                imageButton.setVisibility(View.VISIBLE);
                updatedView = imageButton;
            } else {
                // all three stay hidden if no text or image is set
                textButton.setText("");
                imageButton.setImageDrawable(null);
                toggleButton.setTextOn("");
                toggleButton.setTextOff("");
            }
        }

        return updatedView;
    }

    /**
     * Shows and hides the buttons in the header bar.
     * 
     * @param shown true if the buttons should be shown
     */
    public void setButtonsVisibility(boolean shown) {

        // The image flag wins over the toggle flag. With both flags false, the text button is
        // shown, even for a slot that never received content.
        if (shown) {
            if (buttonLeftIsImage) {
                imageButtonLeft.setVisibility(View.VISIBLE);
            } else if (buttonLeftIsToggle) {
                toggleButtonLeft.setVisibility(View.VISIBLE);
            } else {
                textButtonLeft.setVisibility(View.VISIBLE);
            }

            if (buttonRightIsImage) {
                imageButtonRight.setVisibility(View.VISIBLE);
            } else if (buttonRightIsToggle) {
                toggleButtonRight.setVisibility(View.VISIBLE);
            } else {
                textButtonRight.setVisibility(View.VISIBLE);
            }
        } else {
            // Hiding ignores the flags and covers all six widgets, so the flags survive to restore
            // the same widgets later.
            textButtonLeft.setVisibility(View.GONE);
            textButtonRight.setVisibility(View.GONE);
            imageButtonLeft.setVisibility(View.GONE);
            imageButtonRight.setVisibility(View.GONE);
            toggleButtonLeft.setVisibility(View.GONE);
            toggleButtonRight.setVisibility(View.GONE);
        }
    }

}
