/*
 * Tests that a launcher shortcut's category filter string restores the shared filter settings. It
 * also checks how empty and type-only strings change them, and that a switched-off filter gives a
 * shortcut with an empty filter string.
 */
package com.telrafen.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import citysearch.place.domain.proto.generated.LocationProto.Category;

import com.telrafen.R;
import com.telrafen.android.mvc.CategoryFilterSettings;

import java.util.EnumSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherShortcutsFilterStringTest {

    @Test
    public void categoryFilterStringOfAShortcutIsReadBackIntoTheFilter() {
        // The filter string sits on the inner intent stored under EXTRA_SHORTCUT_INTENT, not on
        // the outer shortcut intent.
        Intent shortcut = LauncherShortcutsTest.createShortcut(R.string.opt_category_pets_text,
                R.string.opt_category_grocery_text).getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        CategoryFilterSettings filter = CategoryFilterSettings.getInstance();
        // The filter is first set to different categories and switched off, so the read-back must
        // replace the categories and switch the filter on again.
        filter.removeCategoryFilter(Category.PETS);
        filter.addCategoryFilter(Category.AUTO_SALES_AND_SERVICES);
        filter.setFilterEnabled(false);

        LauncherShortcuts.setFiltersFromString(filter, shortcut.getStringExtra(LauncherShortcuts.EXTRA_KEY_FILTERS));
        assertEquals(EnumSet.of(Category.PETS, Category.GROCERY), filter.getCategoryFilters());
        assertTrue(filter.isFilterEnabled());
        // An empty string leaves the filter disabled.
        LauncherShortcuts.setFiltersFromString(filter, "");
        assertFalse(filter.isFilterEnabled());

        // A category string after a type string leaves neither type flag on.
        for (String typeString : new String[] {"Daily Deal", "Saved"}) {
            // Each type string is applied first, and then the category string must clear the flag
            // that it set.
            LauncherShortcuts.setFiltersFromString(filter, typeString);
            LauncherShortcuts.setFiltersFromString(filter, "RESTAURANTS_FOOD_AND_DINING,HOME_AND_GARDEN");
            assertEquals(EnumSet.of(Category.RESTAURANTS_FOOD_AND_DINING, Category.HOME_AND_GARDEN),
                    filter.getCategoryFilters());
            assertFalse(filter.isSavedOfferOnly());
            assertFalse(filter.isDailyDealOfferOnly());
        }

        // Categories ticked, then the filter switched off: the shortcut carries no filter.
        filter.setFilterEnabled(false);
        // With no categories passed and the filter off, the shortcut falls back to the plain "Find
        // Deals" name.
        Intent off = LauncherShortcutsTest.createShortcut();
        assertEquals("Find Deals", off.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        assertEquals("", off.<Intent>getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT)
                .getStringExtra(LauncherShortcuts.EXTRA_KEY_FILTERS));
    }
}
