/*
 * Seeds three saved places that differ in distance and offer expiry, then drives the saved screen
 * through its sort buttons, expired-offer removal and edit mode. The sort buttons re-read the
 * saved data, so the test flips the remove-expired setting between sorts and checks both the list
 * and the persistence helper. rows() reads adapter items in their current order, whether or not
 * rows are drawn. The last part checks that a back press refused during editing leaves the saved
 * screen in the navigation history.
 */
package com.telrafen.android.mvc.saved;

import static org.junit.Assert.assertEquals;

import android.preference.PreferenceManager;
import android.widget.ListView;

import citysearch.offer.domain.proto.generated.OfferProto;
import citysearch.place.domain.proto.generated.LocationProto;

import com.telrafen.R;
import com.telrafen.android.MainContentPanel.ScreenType;
import com.telrafen.android.mvc.DealScreenTestBase;
import com.telrafen.android.offers.DealsUtil;
import com.telrafen.android.offers.OfferPersistenceHelper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class SavedRulesTest extends DealScreenTestBase {

    /**
     * Milliseconds in a day: 24 × 60 × 60 × 1000 = 86400000.
     */
    private static final long DAY = 86400000L;

    /** A saved place north of the device, with one offer expiring in the given days. */
    private static OfferProto.LocationAndOffers saved(long id, String name, double north, long days) {
        // The latitude offset sets the distance order: 0.001 (Near) < 0.01 (Expired) < 0.05 (Far).
        // Expiry is now plus days × DAY, so -1 gives an offer that ended a day ago.
        return OfferProto.LocationAndOffers.newBuilder()
                .setLocation(LocationProto.Location.newBuilder().setId(id).setName(name)
                        .setGeo(LocationProto.Geo.newBuilder().setLatitude(45.3120 + north).setLongitude(-122.7710))
                        .addCategory(LocationProto.Category.GROCERY))
                .addOffer(OfferProto.Offer.newBuilder().setId("o" + id).setTitle("Offer of " + name)
                        .setExpirationDate(System.currentTimeMillis() + days * DAY))
                .build();
    }

    private List<String> rows() {
        ListView list = (ListView) view(R.id.saved_offers_list);
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < list.getCount(); i++) {
            // Each adapter item must be a LocationedOfferDistancePair, or the cast throws.
            names.add(((LocationedOfferDistancePair) list.getItemAtPosition(i)).getLocationAndOffer().getLocation().getName());
        }
        return names;
    }

    private void deleteExpired(boolean on) {
        // commit() writes synchronously, so the next click already sees the new value.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean(RuntimeEnvironment.getApplication().getString(
                        R.string.setting_pref_option_remove_expired_offers_enabled), on).commit();
    }

    @Test
    public void sortOrdersExpiredRemovalAndNoLeavingWhileEditing() throws Exception {
        OfferPersistenceHelper helper = DealsUtil.getApplication().getOfferPersistenceHelper();
        helper.insert(saved(1, "Near", 0.001, 30));
        helper.insert(saved(2, "Far", 0.05, 5));
        helper.insert(saved(3, "Expired", 0.01, -1));
        // Removal is off first, so the expired place is still listed for both sort checks.
        deleteExpired(false);
        launchToMap();

        click(R.id.button_saved);
        // The screen opens in distance order: 0.001, 0.01, then 0.05 north.
        assertEquals(List.of("Near", "Expired", "Far"), rows());
        click(R.id.saved_sort_expire_btn);
        // Expiry order puts the soonest first: -1 day (Expired), 5 (Far), 30 (Near).
        assertEquals(List.of("Expired", "Far", "Near"), rows());
        deleteExpired(true);
        click(R.id.saved_sort_distance_btn);
        // After removal is turned on, re-sorting drops the expired place.
        assertEquals(List.of("Near", "Far"), rows());
        // The expired place is also deleted from storage, not only hidden from the list.
        assertEquals(2, helper.getOffers().size());

        // This header button switches edit mode on. While editing, back stays on SAVED and shows a
        // toast. Pressing the button again ends editing, so the next back reaches MAP.
        click(R.id.header_text_button_right);
        back();
        assertEquals(ScreenType.SAVED, screen());
        assertEquals("Tap Done to finish editing first", ShadowToast.getTextOfLatestToast());
        click(R.id.header_text_button_right);
        back();
        assertEquals(ScreenType.MAP, screen());

        // A back refused while editing leaves the saved list in the history: an offer opened from
        // it afterwards goes back to it.
        click(R.id.button_saved);
        click(R.id.header_text_button_right);
        back();
        click(R.id.header_text_button_right);
        ((ListView) view(R.id.saved_offers_list)).getChildAt(0).performClick();
        assertEquals(ScreenType.DEAL_INFO, screen());
        back();
        assertEquals(ScreenType.SAVED, screen());
    }
}
