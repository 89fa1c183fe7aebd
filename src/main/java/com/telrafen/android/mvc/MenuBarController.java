/*
 * Turns the menu bar's radio buttons into region navigation, with a MenuModel and MenuPresenter
 * built in either constructor and bound to this view. A click asks the content panel to show the
 * chosen region, or opens settings as a separate activity. When navigation does not happen, the
 * current region's button is toggled instead. A click event is then logged for the four known
 * buttons. The selection is re-synced from the current region on rebinding, on becoming visible
 * and on resize, but only once setContentPanel has supplied a panel.
 */
package com.telrafen.android.mvc;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.telrafen.android.ContentListener;
import com.telrafen.android.ContentRegion;
import com.telrafen.android.MainContentPanel;
import com.telrafen.android.mvc.settings.SettingsPreferenceActivity;
import com.telrafen.android.tracking.EventAction;
import com.telrafen.android.tracking.EventLogger;
import com.telrafen.android.tracking.Screen;
import com.telrafen.android.tracking.UiEvent;
import com.telrafen.deals.R;

public class MenuBarController extends LinearLayout implements View.OnClickListener, ContentListener<ContentRegion> {

    private MenuModel   menuModel;
    private MenuPresenter menuPresenter;
    private MainContentPanel                       contentPanel;

    public MenuBarController(Context context) {
        super(context);
        setUp();
    }

    public MenuBarController(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUp();
    }

    private void setUp() {
        menuModel = new MenuModel();
        menuPresenter = new MenuPresenter(menuModel);
        menuPresenter.bind(this, this);
    }

    @Override
    public void bindDeals(ContentRegion regionID, ContentRegion contentID,
            boolean doAnimate) {
        // Only the first region argument is used for the selection.
        updateSelection(regionID);
    }

    public MenuPresenter getPresenter() {
        return menuPresenter;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // The presenter is told the visibility after the view's own is set; becoming visible
        // re-syncs the selection from the panel.
        menuPresenter.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            updateSelection(null);
        }
    }

    public void setContentPanel(MainContentPanel contentPanel) {
        this.contentPanel = contentPanel;
    }

    private void updateSelection(ContentRegion regionID) {
        if (contentPanel != null) {
            // A null region falls back to the panel's current one; regions not marked inMenuBar
            // select nothing.
            regionID = regionID != null ? regionID : (ContentRegion) contentPanel
                    .getCurrentRegion();
            if ((regionID != null) && regionID.inMenuBar)
                menuPresenter.select(regionID);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        updateSelection(null);
    }

    @Override
    public void onClick(View v) {
        // Clicks from other views are ignored entirely, including for logging.
        if (v instanceof RadioButton) {
            if (contentPanel != null) {
                ContentRegion navigateTo = menuPresenter
                        .getRegion((RadioButton) v);
                ContentRegion currentRegion = (ContentRegion) contentPanel.getCurrentRegion();
                // Settings is not shown in the panel: it opens its own activity, and toggle is
                // called on the current region's button so the menu keeps marking that region.
                if (navigateTo == ContentRegion.SETTINGS) {
                    CitysearchOffersController mainActivity = (CitysearchOffersController)
                            super.getContext();
                    if (mainActivity != null) {
                        Intent intent = new Intent(mainActivity,
                                SettingsPreferenceActivity.class);
                        mainActivity.startActivity(intent);
                        menuPresenter.getButton(currentRegion)
                                .toggle();
                    }
                } else if ((navigateTo != currentRegion)
                        && !contentPanel.showRegion(navigateTo, true)) {
                    // When showRegion refuses the new region, the current region's button is
                    // toggled so the selection returns to it; clicking the already-current region
                    // does nothing.
                    menuPresenter.getButton(currentRegion)
                            .toggle();
                }
            }
            UiEvent uiEvent = new UiEvent(
                    Screen.MENUBAR, EventAction.CLICK);
            int id = v.getId();
            String eventDescription = null;
            // Logging runs even without a content panel; ids outside the four known buttons
            // produce no event.
            switch (id) {
                case R.id.button_find_offers:
                    eventDescription = "nav_findOffers";
                    break;
                case R.id.button_daily_deals:
                    eventDescription = "nav_dailyDeal";
                    break;
                case R.id.button_saved:
                    eventDescription = "nav_saved";
                    break;
                case R.id.button_settings:
                    eventDescription = "nav_settings";
                    break;
            }
            if (eventDescription != null) {
                uiEvent.setDescription(eventDescription);
                EventLogger.log(uiEvent.build());
            }
        }
    }

}
