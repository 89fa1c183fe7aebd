package com.telrafen.android.mvc.nav;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.galdatix.android.base.mvc.MVCController;
import com.telrafen.R;
import com.telrafen.android.ContentPanel;
import com.telrafen.android.MainContentPanel;
import com.telrafen.android.analytics.ActionEnum;
import com.telrafen.android.analytics.AnalyticsUtils;
import com.telrafen.android.analytics.OfferUserAction;
import com.telrafen.android.analytics.ScreenName;
import com.telrafen.android.mvc.CitysearchOffersController;
import com.telrafen.android.mvc.settings.SettingsPreferenceActivity;

/**
 * Controls the selection of the screen content.
 */
public class MenuBarController extends LinearLayout implements MVCController<MenuBarModel, MenuBarView>,
        ContentPanel.ScreenChangeListener<MainContentPanel.ScreenType>, View.OnClickListener {

    private MenuBarModel model;
    private MenuBarView view;
    private MainContentPanel content;

    /**
     * Constructor.
     */
    public MenuBarController(Context context) {
        super(context);
        createContent();
    }

    public MenuBarController(Context context, AttributeSet attrs) {
        super(context, attrs);
        createContent();
    }

    /**
     * Called from both constructors so the menu is built whether created in code or inflated from
     * XML.
     */
    private void createContent() {
        model = new MenuBarModel();
        view = new MenuBarView(model);
        view.initialize(this, this);
    }

    @Override
    public void onCurrentScreenChanging(MainContentPanel.ScreenType currentScreenType,
            MainContentPanel.ScreenType previousScreenType, boolean backPressed) {
        positionMenuBarHandle(currentScreenType);
    }

    @Override
    public MenuBarModel getModel() {
        return model;
    }

    @Override
    public MenuBarView getView() {
        return view;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);

        // The handle follows the bar's visibility; when shown again it is repositioned for the
        // current screen.
        view.setMenuBarHandleVisibility(visibility);

        if (visibility == VISIBLE)
            positionMenuBarHandle(null);
    }

    /**
     * Sets the content panel for the MVC-controller.
     */
    public void setMainContentPanel(MainContentPanel content) {
        this.content = content;
    }

    /**
     * No-op until setMainContentPanel is called; a null type means the content panel's current
     * screen is used.
     */
    private void positionMenuBarHandle(MainContentPanel.ScreenType currentScreenType) {

        if (content != null) {
            if (currentScreenType == null)
                currentScreenType = content.getCurrentScreenType();

            // only move the handle if the current screen is displayed in the menu
            if (currentScreenType != null && currentScreenType.displayInMenu)
                view.positionMenuBarHandle(currentScreenType);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Size changes reposition the handle for the current screen.
        positionMenuBarHandle(null);
    }

    /**
     * Sets the screen when a tab is pressed.
     */
    @Override
    public void onClick(View view) {

        // Only radio buttons are handled; other clicks are ignored, including for analytics.
        if (view instanceof RadioButton) {

            if (content != null) {

                // get the desired screen to display from the menu button
                MainContentPanel.ScreenType desiredScreenType = this.view.getAssociatedScreenType((RadioButton) view);

                // first we must save the current screen type to reset properly if we cannot go to our desired screen
                // type.
                MainContentPanel.ScreenType currentScreenType = content.getCurrentScreenType();

                // special case if the user pressed settings menu option. Do not set this as a screen option, but
                // open the settings activity.
                if (desiredScreenType == MainContentPanel.ScreenType.SETTINGS) {

                    // Assumes this bar is hosted by CitysearchOffersController; any other context
                    // makes this cast throw.
                    CitysearchOffersController activity = (CitysearchOffersController) super.getContext();
                    if (activity != null) {
                        Intent intent = new Intent(activity, SettingsPreferenceActivity.class);
                        activity.startActivity(intent);

                        // re-select the previous saved screen button associated with this screen type since settings
                        // was not a valid screen.
                        RadioButton button = this.view.getScreenMenuButton(currentScreenType);
                        // RadioButton.toggle() only checks an unchecked button, so this re-selects
                        // the button of the screen that was current before settings was tapped.
                        button.toggle();
                    }
                }

                // only select the requested screen if the desired screen type is NOT the same as the currently
                // selected.
                else if (desiredScreenType != currentScreenType) {
                    // setScreen can refuse the switch; it returns false in that case.
                    boolean isScreenTypeSwitched = content.setScreen(desiredScreenType, true);

                    // if the screen type was not set, then we must reset the button back to its original state
                    if (!isScreenTypeSwitched) {
                        RadioButton button = this.view.getScreenMenuButton(currentScreenType);
                        button.toggle();
                    }
                }
            }

            // process analytics tracking actions for the menu buttons
            OfferUserAction.Builder builder = new OfferUserAction.Builder(ScreenName.MENUBAR, ActionEnum.CLICK);
            String buttonName = null;
            switch (view.getId()) {
            case R.id.button_find_offers:
                buttonName = "nav_findOffers";
                break;
            case R.id.button_daily_deals:
                buttonName = "nav_dailyDeal";
                break;
            case R.id.button_saved:
                buttonName = "nav_saved";
                break;
            case R.id.button_settings:
                buttonName = "nav_settings";
                break;
            default:
                break;

            }
            // Buttons with an unlisted id send no tracking event.
            if (buttonName != null) {
                builder.name(buttonName);
                AnalyticsUtils.trackAction(builder.build());
            }
        }
    }
}
