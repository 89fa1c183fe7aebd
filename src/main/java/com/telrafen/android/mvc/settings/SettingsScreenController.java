/*
 * Creates and links the settings screen's model, view and controller. newInstance builds all three
 * and calls initialize, which adds the view to the main content panel with this controller as its
 * click listener; clicks are ignored.
 */
package com.telrafen.android.mvc.settings;

import android.view.View;

import com.telrafen.android.ContentScreen;
import com.telrafen.android.MainContentPanel;

public class SettingsScreenController extends ContentScreen<SettingsScreenModel, SettingsScreenView> implements
		View.OnClickListener {

	public static SettingsScreenController newInstance(MainContentPanel contentPanel) {
		SettingsScreenModel model = new SettingsScreenModel();
		SettingsScreenView view = new SettingsScreenView(model);
		SettingsScreenController controller = new SettingsScreenController(view, model, contentPanel);
		controller.initialize();
		return controller;

	}

	public SettingsScreenController(SettingsScreenView view, SettingsScreenModel model, MainContentPanel contentPanel) {
		super(model, view, contentPanel);
	}

	public void initialize() {
		view.initialize(getContentPanel(), this);
	}

	@Override
	public void onClick(View v) {
		// Nothing to handle.
	}

}
