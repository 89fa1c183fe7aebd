/*
 * Opens the drawer over the map and checks its offer list. The list shows one page, and reaching
 * the end loads the next. A row's call button dials the location's phone and reports a call to the
 * stub server, and tapping the row opens the deal screen for that row's offers.
 */
package com.telrafen.android.mvc.list;

import static launcher.StartApp.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.SlidingDrawer;

import citysearch.offer.domain.proto.generated.OfferProto;
import citysearch.place.domain.proto.generated.LocationProto;

import com.telrafen.R;
import com.telrafen.android.LaunchedAppTest;
import com.telrafen.android.MainContentPanel;
import com.telrafen.android.mvc.DealScreenController;
import com.telrafen.android.mvc.map.MapTouch;

import offerserver.OfferServer;

import org.junit.Test;

/** The drawer's offer list pages, loads more at its end, calls and opens the deal screen. */
public class OfferListTest extends LaunchedAppTest {

    @Test
    public void drawerListShowsAPageLoadsTheNextAtItsEndCallsAndOpensTheDeal() throws Exception {
        launchToMap();
        // Lays out and draws the map first, so the drawer handle has real bounds to tap.
        MapTouch.frames(view(R.id.map));
        SlidingDrawer drawer = (SlidingDrawer) view(R.id.drawer);
        View handle = drawer.getHandle();
        // Taps the handle's centre in drawer coordinates, because the handle is a child of the
        // drawer.
        MapTouch.tap(drawer, handle.getLeft() + handle.getWidth() / 2, handle.getTop() + handle.getHeight() / 2);
        assertTrue(drawer.isOpened());

        ListView list = (ListView) view(R.id.drawer_content_panel).findViewById(R.id.list);
        assertTrue(list.isShown());
        // The first page holds 20 offers.
        assertEquals(20, list.getCount());
        list.setSelection(19);
        // Lays out the list at its last row, which triggers the load of the next page.
        MapTouch.frames(list);
        // The second page adds two offers: 20 + 2 = 22.
        assertTrue(settle(() -> list.getCount() == 22, 15000));
        assertEquals(2, OfferServer.offerQueries.get(1).getPage());
        // Lays out again, so the new rows exist before the last one is read.
        MapTouch.frames(list);

        View row = list.getChildAt(list.getChildCount() - 1);
        // Each row's tag holds the LocationAndOffers it shows.
        OfferProto.LocationAndOffers shown = (OfferProto.LocationAndOffers) row.getTag();
        row.findViewById(R.id.list_call_button).performClick();
        Intent dial = shadowOf(activity.getApplication()).getNextStartedActivity();
        LocationProto.Phone phone = shown.getLocation().getPhone();
        // The dial string joins the phone parts with dashes. An area code 503, prefix 555 and
        // number 0133 give "tel:503-555-0133".
        assertEquals("tel:" + phone.getAreaCode() + "-" + phone.getPrefix() + "-" + phone.getNumber(), dial.getDataString());
        // The call is reported to the stub in the background, so the test waits for the first rbl
        // record.
        assertTrue(settle(() -> !OfferServer.rbl.isEmpty(), 15000));
        assertEquals("list_view", OfferServer.rbl.get(0).get("placement"));
        // The report names the list placement and the id of the location that was called.
        assertEquals(String.valueOf(shown.getLocation().getId()), OfferServer.rbl.get(0).get("listing_id"));

        // Tapping the row opens the deal screen with the same LocationAndOffers the row was
        // showing.
        row.performClick();
        MainContentPanel panel = activity.getView().getContentPanel();
        assertEquals(MainContentPanel.ScreenType.DEAL_INFO, panel.getCurrentScreenType());
        assertEquals(shown, ((DealScreenController) panel.getCurrentScreen()).getModel().getLocationAndOffers());
    }
}
