/*
 * Provides the preference keys, read from string resources when the class loads, and reads two
 * boolean settings from the default shared preferences. Each getter returns true when the value
 * has never been stored. The preferences object is fetched once, during class initialization.
 * SettingsPreferenceActivity uses the same keys when it writes and checks these settings.
 */
package com.telrafen.android.mvc.settings;

import android.content.SharedPreferences;

import com.telrafen.R;
import com.telrafen.android.Common;
import com.telrafen.android.ResourceManager;

public class SettingsUtil {

	public static final String PREFERENCE_OPTION_ENABLE_DELETE_EXPIRED_OFFERS = ResourceManager
			.getString(R.string.setting_pref_option_remove_expired_offers_enabled);
	public static final String PREFERENCE_OPTION_ENABLE_FILTER_PERSISTENCE = ResourceManager
			.getString(R.string.setting_pref_option_save_filter_enabled);
	public static final String PREFERENCE_HELP_FEEDBACK = ResourceManager.getString(R.string.setting_pref_help_feedback);
	public static final String PREFERENCE_APPS_CITYSRARCH = ResourceManager.getString(R.string.setting_pref_apps_citysearch);

	private static SharedPreferences settings = Common.getDefaultPreferences();

	public static boolean isFilterPersistenceEnabled() {
		return settings.getBoolean(PREFERENCE_OPTION_ENABLE_FILTER_PERSISTENCE, true);
	}

	public static boolean getEnableDeleteExpiredOffers() {
		return settings.getBoolean(PREFERENCE_OPTION_ENABLE_DELETE_EXPIRED_OFFERS, true);
	}
}
