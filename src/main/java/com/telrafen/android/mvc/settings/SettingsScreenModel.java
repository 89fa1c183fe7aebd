/*
 * Holds no state; it is the model type for the settings screen.
 */
package com.telrafen.android.mvc.settings;

public class SettingsScreenModel {

	public SettingsScreenModel() {
		super();
	}

}
