/*
 * Checks that the category filter singleton stores its state in the default preferences and reads
 * it back only while the filter persistence preference is on. reloaded disposes the singleton and
 * gets a new one, which stands in for a restart. With persistence off, a fresh instance starts
 * empty. Turning persistence back on brings back Pets from the earlier save, but not the
 * saved-only choice made while it was off.
 */
package com.telrafen.android.mvc;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import citysearch.place.domain.proto.generated.LocationProto;

import com.telrafen.android.Common;
import com.telrafen.android.mvc.settings.SettingsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CategoryFilterSettingsTest {

    private static CategoryFilterSettings reloaded() {
        CategoryFilterSettings.disposeInstance();
        return CategoryFilterSettings.getInstance();
    }

    @Test
    public void filterIsStoredAndReloadedOnlyWhileSavingIsOn() {
        SharedPreferences prefs = Common.getDefaultPreferences();
        CategoryFilterSettings filter = CategoryFilterSettings.getInstance();
        filter.addCategoryFilter(LocationProto.Category.PETS);
        filter.setFilterEnabled(true);
        filter = reloaded();
        assertTrue(filter.isFilterEnabled() && filter.isFilter(LocationProto.Category.PETS));

        // commit writes synchronously, so the next getInstance already sees the flag.
        prefs.edit().putBoolean(SettingsUtil.PREFERENCE_OPTION_ENABLE_FILTER_PERSISTENCE, false).commit();
        // This is set after persistence was turned off, so it is never stored.
        filter.enableSavedOfferOnly(true);
        filter = reloaded();
        assertFalse(filter.isFilterEnabled() || filter.hasCategoryFilters() || filter.isSavedOfferOnly());

        prefs.edit().putBoolean(SettingsUtil.PREFERENCE_OPTION_ENABLE_FILTER_PERSISTENCE, true).commit();
        filter = reloaded();
        // Pets was stored before persistence was switched off and is still in the preferences.
        assertTrue(filter.isFilter(LocationProto.Category.PETS) && !filter.isSavedOfferOnly());
    }
}
