/*
 * Shows the settings preference screen, loaded from an XML resource, and writes that resource's
 * default values into the shared preferences each time the screen is created. It listens for
 * changes on two boolean toggles and for clicks on two entries, whose keys come from SettingsUtil.
 * A change to filter persistence is passed to CategoryFilterSettings. Both toggles and both
 * entries are logged to analytics; the feedback entry also starts a plain-text feedback email
 * through DealsUtil.
 */
package com.telrafen.android.mvc.settings;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

import com.galdatix.android.EmailType;
import com.telrafen.R;
import com.telrafen.android.Common;
import com.telrafen.android.analytics.ActionEnum;
import com.telrafen.android.analytics.AnalyticsUtils;
import com.telrafen.android.analytics.OfferUserAction;
import com.telrafen.android.analytics.ScreenName;
import com.telrafen.android.mvc.CategoryFilterSettings;
import com.telrafen.android.offers.DealsUtil;

public class SettingsPreferenceActivity extends PreferenceActivity implements Preference.OnPreferenceChangeListener,
		Preference.OnPreferenceClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.content_settings);
		addPreferencesFromResource(R.layout.content_setting_preference);
		PreferenceManager.setDefaultValues(Common.getAppContext(), R.layout.content_setting_preference, true);

		// Each key must exist in the preference resource, or findPreference returns null and the
		// next call throws.
		Preference filterPersistPref = findPreference(SettingsUtil.PREFERENCE_OPTION_ENABLE_FILTER_PERSISTENCE);
		filterPersistPref.setOnPreferenceChangeListener(this);

		Preference expiredOfferDeletePref = findPreference(SettingsUtil.PREFERENCE_OPTION_ENABLE_DELETE_EXPIRED_OFFERS);
		expiredOfferDeletePref.setOnPreferenceChangeListener(this);

		findPreference(SettingsUtil.PREFERENCE_HELP_FEEDBACK).setOnPreferenceClickListener(this);
		findPreference(SettingsUtil.PREFERENCE_APPS_CITYSRARCH).setOnPreferenceClickListener(this);

	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newVal) {
		// Deny the change if returns false

		boolean handled = false;

		OfferUserAction.Builder builder = new OfferUserAction.Builder(ScreenName.SETTIGNS, ActionEnum.TOGGLE);

		if (SettingsUtil.PREFERENCE_OPTION_ENABLE_FILTER_PERSISTENCE.equals(preference.getKey())) {
			CategoryFilterSettings.getInstance().persistPreferences((Boolean) newVal);
			builder.name("saveFilterSetting");

			builder.state((Boolean) newVal);

			AnalyticsUtils.trackAction(builder.build());
			handled = true;
		} else if (SettingsUtil.PREFERENCE_OPTION_ENABLE_DELETE_EXPIRED_OFFERS.equals(preference.getKey())) {
			builder.name("deleteExpiredDeals");
			builder.state((Boolean) newVal);

			AnalyticsUtils.trackAction(builder.build());
			handled = true;
		}

		return handled;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {

		boolean handled = false;

		if (SettingsUtil.PREFERENCE_HELP_FEEDBACK.equals(preference.getKey())) {

			OfferUserAction.Builder builder = new OfferUserAction.Builder(ScreenName.SETTIGNS, ActionEnum.CLICK);
			builder.name("settings_feedback");
			AnalyticsUtils.trackAction(builder.build());

			DealsUtil.feedback(this, EmailType.PLAIN_TEXT);

			handled = true;
		} else if (SettingsUtil.PREFERENCE_APPS_CITYSRARCH.equals(preference.getKey())) {
			OfferUserAction.Builder builder = new OfferUserAction.Builder(ScreenName.SETTIGNS, ActionEnum.CLICK);
			builder.name("settings_citysearchApp");
			AnalyticsUtils.trackAction(builder.build());

		}

		return handled;
	}
}
