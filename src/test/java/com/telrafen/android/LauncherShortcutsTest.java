/*
 * Drives the launcher shortcut creator the way a user would: it ticks filter rows, saves, checks
 * the name and icon of the returned shortcut, and then replays the shortcut's launch intent in a
 * start with cleared preferences. createShortcut is the shared helper. It builds the activity with
 * ACTION_CREATE_SHORTCUT, finds each row by its label text, clicks the checkbox beside it, saves
 * and returns the result intent. The test then uses LaunchedAppTest's launch, click and view
 * helpers, and the local OfferServer's record of offer queries.
 */
package com.telrafen.android;

import static launcher.StartApp.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import citysearch.offer.domain.proto.generated.OfferProto;

import com.telrafen.R;
import com.telrafen.android.mvc.CategoryFilterSettings;

import java.util.ArrayList;
import java.util.Arrays;

import offerserver.OfferServer;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LauncherShortcutsTest extends LaunchedAppTest {

    /** Ticks the rows with these labels in the shortcut creator and saves; its result. */
    static Intent createShortcut(int... labelIds) {
        LauncherShortcuts creator = Robolectric.buildActivity(LauncherShortcuts.class,
                new Intent(Intent.ACTION_CREATE_SHORTCUT)).setup().get();
        for (int labelId : labelIds) {
            ArrayList<View> found = new ArrayList<View>();
            // Each row is found by its visible label, and its checkbox is taken from the label's
            // parent; only the first match is used, so a label shared by two rows ticks only the
            // first.
            creator.findViewById(R.id.main_content_panel).findViewsWithText(found, creator.getString(labelId),
                    View.FIND_VIEWS_WITH_TEXT);
            ((View) found.get(0).getParent()).findViewById(R.id.filter_checkbox).performClick();
        }
        creator.findViewById(R.id.shortcut_btn_save).performClick();
        // Saving has to finish the activity, and the result intent is read only after that.
        assertTrue(creator.isFinishing());
        return shadowOf(creator).getResultIntent();
    }

    @Test
    public void savedShortcutLaunchesTheAppWithItsFilter() throws Exception {
        Intent result = createShortcut(R.string.opt_dailydeals_only_text);
        assertEquals("Daily Deals", result.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        Intent.ShortcutIconResource icon = result.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);
        assertEquals("com.telrafen:drawable/icon", icon.resourceName);

        // The shortcut is used later, by a process that starts with no filter.
        Common.getDefaultPreferences().edit().clear().commit();
        // Clearing preferences alone leaves the cached filter singleton holding the ticked filter,
        // so it is disposed and will be rebuilt from empty preferences.
        CategoryFilterSettings.disposeInstance();
        launch(result.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT));
        click(R.id.splash_btn_skip);
        // Waits up to 15 seconds for the first offer query to reach the local server; the filter
        // in it can then only have come from the shortcut's intent.
        assertTrue(settle(() -> !OfferServer.offerQueries.isEmpty(), 15000));
        assertEquals(Arrays.asList(OfferProto.OFFER_TYPE.DAILYDEAL), OfferServer.offerQueries.get(0).getOfferTypeList());
        // The header button's "on" text shows that the filter reached the UI as well as the query.
        assertEquals(activity.getString(R.string.head_btn_filter_settings_text_on),
                ((Button) view(R.id.header_text_button_right)).getText().toString());
    }
}
