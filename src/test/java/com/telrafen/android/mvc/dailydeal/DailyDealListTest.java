/*
 * Checks the daily deal list across several searches. The first search near the device puts the
 * deal of the day first and loads all three row photos. Opening a row reuses that row's photo, and
 * a search near a busier place pages in more items when the list reaches its end. A refresh
 * searches page 1 again and scrolls back to the top, and a place with no deals shows the empty
 * text in place of the list.
 */
package com.telrafen.android.mvc.dailydeal;

import static launcher.StartApp.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import citysearch.offer.domain.proto.generated.DailyDealProto;
import citysearch.offer.domain.proto.generated.OfferProto;

import com.galdatix.android.ListAdapterBase;
import com.telrafen.R;
import com.telrafen.android.LaunchedAppTest;
import com.telrafen.android.MainContentPanel.ScreenType;

import java.util.List;

import offerserver.OfferServer;

import org.junit.Test;

public class DailyDealListTest extends LaunchedAppTest {

    /**
     * Set once the daily deals tab is open and read by every helper below.
     */
    private ListView list;

    /**
     * The adapter's own item count, which grows with each page, unlike the number of row views on
     * screen.
     */
    private int items() {
        return ((ListAdapterBase<?, ?, ?>) list.getAdapter()).getItemCount();
    }

    /**
     * Position counts adapter items, so it also works for rows scrolled out of view.
     */
    private String title(int position) {
        return ((DailyDealProto.DailyDealAndLocations) list.getItemAtPosition(position)).getDailyDeal().getTitle();
    }

    /**
     * Row is a child index, so it counts only the rows currently laid out.
     */
    private Drawable photo(int row) {
        return ((ImageView) list.getChildAt(row).findViewById(R.id.daily_deal_list_photo)).getDrawable();
    }

    private ScreenType screen() {
        return activity.getView().getContentPanel().getCurrentScreenType();
    }

    /**
     * Sets a new place from the daily deal list. After set, the location screen returns to that
     * list, not to the map.
     */
    private void searchNear(String place) throws Exception {
        click(R.id.header_text_button_left);
        assertEquals(ScreenType.LOCATION, screen());
        ((EditText) view(R.id.location_input)).getText().append(place);
        click(R.id.location_set_btn);
        assertEquals(ScreenType.DAILY_DEAL_LIST, screen());
    }

    @Test
    public void dealOfTheDayFirstWithPhotosThenMorePagesElsewhereRefreshAndNothingFound() throws Exception {
        launchToMap();
        click(R.id.button_daily_deals);
        list = (ListView) view(R.id.daily_deal_list);
        // Waits for all three items, their three rows and each row's downloaded photo.
        settle(() -> items() == 3 && list.getChildCount() == 3 && photo(0) instanceof BitmapDrawable
                && photo(1) instanceof BitmapDrawable && photo(2) instanceof BitmapDrawable, 15000);
        assertEquals(activity.getOffersManager().getDealOfTheDay().getTitle(), title(0));
        // The first query uses the device fix, whose latitude is 45.312.
        assertEquals(45.312, OfferServer.dailyDealQueries.get(0).getLatitude(), 0.001);

        Drawable rowPhoto = photo(1);
        list.getChildAt(1).performClick();
        assertEquals(ScreenType.DAILY_DEAL_INFO, screen());
        // The info screen shows the very drawable object of the row, not a fresh download.
        assertSame(rowPhoto, ((ImageView) view(R.id.daily_deal_info_photo)).getDrawable());
        click(R.id.header_text_button_left);

        searchNear("Marrowdale");
        // Marrowdale has more than one page of deals, and the first page holds 20.
        settle(() -> items() == 20, 15000);
        assertEquals("Chef's table for two", title(0));
        // Selecting the last row loads the next page, which adds one item: 20 + 1 = 21.
        list.setSelection(19);
        settle(() -> items() == 21, 15000);
        List<OfferProto.OfferQuery> queries = OfferServer.dailyDealQueries;
        assertEquals(2, queries.get(queries.size() - 1).getPage());
        assertEquals("Scalp treatment", title(20));

        int searches = queries.size();
        // The right header button refreshes the list, which sends a new query for page 1.
        click(R.id.header_text_button_right);
        settle(() -> queries.size() > searches, 15000);
        assertEquals(1, queries.get(searches).getPage());
        // The new results are shown from the top.
        settle(() -> items() >= 20 && list.getFirstVisiblePosition() == 0, 15000);
        assertEquals(0, list.getFirstVisiblePosition());

        // A search near Atlantis finds nothing, so the empty text shows, the adapter is empty and
        // the list is hidden.
        searchNear("Atlantis");
        settle(() -> shown(R.id.daily_deal_no_location_text), 15000);
        assertEquals(0, items());
        assertFalse(shown(R.id.daily_deal_list));
    }
}
