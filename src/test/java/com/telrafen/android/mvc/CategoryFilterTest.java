/*
 * Goes through the filter settings screen of the launched app and checks how each choice shapes
 * the next offer search when the user goes back to the map. row finds a filter row's checkbox by
 * its label inside a given table. back sends a Back key and returns the first offer query recorded
 * after it. filterButton reads the header text that shows whether a filter is on. The steps build
 * on each other: Pets, then saved-only (answered with no request at all), then daily deals, then
 * the toggle off, then a return with nothing changed.
 */
package com.telrafen.android.mvc;

import static launcher.StartApp.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import citysearch.offer.domain.proto.generated.OfferProto;
import citysearch.place.domain.proto.generated.LocationProto;

import com.telrafen.R;
import com.telrafen.android.LaunchedAppTest;
import com.telrafen.android.offers.DealsUtil;

import java.util.ArrayList;
import java.util.Arrays;

import offerserver.OfferServer;

import org.junit.Test;

public class CategoryFilterTest extends LaunchedAppTest {

    private CompoundButton row(int tableId, int textId) {
        ArrayList<View> found = new ArrayList<View>();
        view(tableId).findViewsWithText(found, activity.getString(textId), View.FIND_VIEWS_WITH_TEXT);
        // The first view with the label text is used, and its checkbox is taken from that view's
        // parent row.
        return (CompoundButton) ((View) found.get(0).getParent()).findViewById(R.id.filter_checkbox);
    }

    /** Back to the map; the query of the search that follows. */
    private OfferProto.OfferQuery back() throws Exception {
        // The query count before Back is the index of the next query, so the returned query is the
        // search that Back started.
        int searches = OfferServer.offerQueries.size();
        activity.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(settle(() -> OfferServer.offerQueries.size() > searches, 15000));
        return OfferServer.offerQueries.get(searches);
    }

    private String filterButton() {
        return ((Button) view(R.id.header_text_button_right)).getText().toString();
    }

    @Test
    public void filterRowsAndToggleShapeTheSearchBackOnTheMap() throws Exception {
        launchToMap();
        OfferProto.LocationAndOffers saved = activity.getOffersManager().getOffers().get(0);
        // One offer of the first place is stored as saved, so saved-only later has exactly one
        // place to show.
        DealsUtil.getApplication().getOfferPersistenceHelper().insert(
                saved.toBuilder().clearOffer().addOffer(saved.getOffer(0)).build());

        click(R.id.header_text_button_right);
        ToggleButton toggle = (ToggleButton) view(R.id.filter_toggle_button);
        // The toggle stays disabled until a filter row is ticked; ticking Pets both enables and
        // checks it.
        assertFalse(toggle.isEnabled());
        row(R.id.filter_table_layout, R.string.opt_category_pets_text).performClick();
        assertTrue(toggle.isEnabled() && toggle.isChecked());
        assertEquals(Arrays.asList(LocationProto.Category.PETS), back().getCategoryList());
        assertEquals(activity.getString(R.string.head_btn_filter_settings_text_on), filterButton());

        click(R.id.header_text_button_right);
        row(R.id.filter_saved_table_layout, R.string.opt_saved_only_text).performClick();
        // With saved-only ticked, the Pets row and the daily deals row are both disabled.
        assertFalse(row(R.id.filter_table_layout, R.string.opt_category_pets_text).isEnabled());
        assertFalse(row(R.id.filter_saved_table_layout, R.string.opt_dailydeals_only_text).isEnabled());
        int requests = OfferServer.requests.size();
        activity.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(settle(() -> activity.getOffersManager().getOffersCount() == 1
                && activity.getOffersManager().getOffers().get(0).getLocation().getId() == saved.getLocation().getId(), 15000));
        // No request of any kind is made while saved-only is on, yet the map shows the one stored
        // place.
        assertEquals(requests, OfferServer.requests.size());

        click(R.id.header_text_button_right);
        row(R.id.filter_saved_table_layout, R.string.opt_saved_only_text).performClick();
        row(R.id.filter_saved_table_layout, R.string.opt_dailydeals_only_text).performClick();
        // Unticking saved-only and ticking daily deals gives a query with only the daily-deal type
        // and no category, even though Pets was ticked earlier.
        OfferProto.OfferQuery query = back();
        assertEquals(Arrays.asList(OfferProto.OFFER_TYPE.DAILYDEAL), query.getOfferTypeList());
        assertEquals(0, query.getCategoryCount());

        click(R.id.header_text_button_right);
        // The toggle turns the whole filter off: the search carries no offer type and the header
        // shows the plain text.
        toggle.performClick();
        assertEquals(0, back().getOfferTypeCount());
        assertEquals(activity.getString(R.string.head_btn_filter_settings_text), filterButton());

        // Off, with Pets still ticked underneath: a later return to the map is no filter change.
        int searches = OfferServer.offerQueries.size();
        click(R.id.header_text_button_right);
        activity.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // A fixed one-second wait, because the check is that no search happens.
        settle(() -> false, 1000);
        assertEquals(searches, OfferServer.offerQueries.size());
    }
}
