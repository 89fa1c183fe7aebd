/*
 * Builds the header bar as a LinearLayout that owns its model and view: both constructors create a
 * two-slot HeaderBarModel and a HeaderBarView, inflate the view's layout into this layout, and
 * expose the pair through getModel and getView. As a screen-change listener, it hides every header
 * button whenever the main content panel switches screens.
 */
package com.telrafen.android.mvc.nav;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.galdatix.android.base.mvc.MVCController;
import com.telrafen.android.ContentPanel;
import com.telrafen.android.MainContentPanel;

/**
 * Controls the header bar.
 */
public class HeaderBarController extends LinearLayout implements MVCController<HeaderBarModel, HeaderBarView>,
        ContentPanel.ScreenChangeListener<MainContentPanel.ScreenType> {

    private HeaderBarModel model;
    private HeaderBarView view;

    /**
     * Constructor.
     */
    public HeaderBarController(Context context) {
        super(context);
        createContent();
    }

    public HeaderBarController(Context context, AttributeSet attrs) {
        super(context, attrs);
        createContent();
    }

    /**
     * The view is built from the model and registers itself on it, so the model has to exist
     * first. initialize then inflates into this layout, which gives the view its widgets.
     */
    private void createContent() {
        // need to create a new model with a defined number of buttons
        model = new HeaderBarModel(2);
        view = new HeaderBarView(model);
        view.initialize(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public HeaderBarModel getModel() {
        return model;
    }

    @Override
    public HeaderBarView getView() {
        return view;
    }

    @Override
    public void onCurrentScreenChanging(MainContentPanel.ScreenType currentScreenType,
            MainContentPanel.ScreenType previousScreenType, boolean backPressed) {
        // The buttons are hidden on every switch, in either direction or on back press. They
        // reappear only through later button updates or setButtonsVisibility(true).
        view.setButtonsVisibility(false);
    }

}
