/*
 * Adds a category filter and saves a place whose only offer expired long ago. It then opens the
 * settings activity from the intent the settings button started and taps preferences by key. The
 * test checks how the save-filter toggle writes the filter preference, and that turning off
 * expired-offer deletion leaves the filter alone and keeps the expired offer on the saved list. It
 * also checks the intents that the feedback and app-link entries start.
 */
package com.telrafen.android.mvc.settings;

import static launcher.StartApp.settle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.Preference;
import android.widget.ListView;

import citysearch.offer.domain.proto.generated.OfferProto;
import citysearch.place.domain.proto.generated.LocationProto;

import com.telrafen.R;
import com.telrafen.android.Common;
import com.telrafen.android.LaunchedAppTest;
import com.telrafen.android.mvc.CategoryFilterSettings;
import com.telrafen.android.offers.DealsUtil;

import launcher.StartApp;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SettingsPreferenceActivityTest extends LaunchedAppTest {

    private SettingsPreferenceActivity settings;

    /**
     * Scans every list item and performs an item click on each Preference whose key equals the
     * string resource. If no key matches, nothing happens and nothing fails.
     */
    private void tap(int keyId) {
        ListView list = settings.getListView();
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            if (item instanceof Preference && activity.getString(keyId).equals(((Preference) item).getKey())) {
                list.performItemClick(null, i, 0);
            }
        }
    }

    @Test
    public void settingsSaveOrClearTheFilterKeepExpiredOffersAndOpenFeedbackAndAppLink() throws Exception {
        launchToMap();
        CategoryFilterSettings.getInstance().addCategoryFilter(LocationProto.Category.PETS);
        OfferProto.LocationAndOffers first = activity.getOffersManager().getOffers().get(0);
        // An expiration of 1000 ms after the epoch is long past.
        OfferProto.Offer expired = first.getOffer(0).toBuilder().setExpirationDate(1000L).build();
        // The first loaded place is stored with its offers replaced by the single expired one.
        DealsUtil.getApplication().getOfferPersistenceHelper().insert(first.toBuilder().clearOffer().addOffer(expired).build());
        SharedPreferences prefs = Common.getDefaultPreferences();
        click(R.id.button_settings);
        // Building from the started intent gives the settings activity the same intent the app
        // sent.
        settings = Robolectric.buildActivity(SettingsPreferenceActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();

        // The first tap stores an empty filter string and the second stores the current filter,
        // PETS, so the option starts on.
        tap(R.string.setting_pref_option_save_filter_enabled);
        assertEquals("", prefs.getString(CategoryFilterSettings.PREFERENCE_CATEGORY_FILTERS, null));
        tap(R.string.setting_pref_option_save_filter_enabled);
        assertEquals("PETS", prefs.getString(CategoryFilterSettings.PREFERENCE_CATEGORY_FILTERS, null));

        // Turning "delete expired offers" off once cleared the saved filter as well.
        tap(R.string.setting_pref_option_remove_expired_offers_enabled);
        assertEquals("PETS", prefs.getString(CategoryFilterSettings.PREFERENCE_CATEGORY_FILTERS, null));
        click(R.id.button_saved);
        // Waits up to 15000 ms for the expired offer's title to appear among the saved list's
        // texts.
        assertTrue(settle(() -> StartApp.texts(view(R.id.saved_offers_list)).contains(expired.getTitle()), 15000));

        tap(R.string.setting_pref_help_feedback);
        // The started intent holds the send intent in its EXTRA_INTENT extra, so the action and
        // recipients are read from that inner intent.
        Intent send = shadowOf(settings).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertArrayEquals(new String[] {activity.getString(R.string.feedback_address)},
                send.getStringArrayExtra(Intent.EXTRA_EMAIL));
        tap(R.string.setting_pref_apps_citysearch);
        assertEquals(Intent.ACTION_VIEW, shadowOf(settings).getNextStartedActivity().getAction());
    }
}
