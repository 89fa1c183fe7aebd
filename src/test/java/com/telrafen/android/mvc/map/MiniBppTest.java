/*
 * Taps pin 1011 to open the mini popup over the map and waits for its title to cycle to offer 1.
 * It then checks that call dials the location and reports the call, and that "more" opens the deal
 * screen at the offer shown. After going back, it opens the popup again and checks that its header
 * also opens the shown offer. The popup's private index and button regions are read through
 * reflection, since the popup is drawn onto the map and has no views of its own to tap.
 */
package com.telrafen.android.mvc.map;

import static launcher.StartApp.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import com.telrafen.R;
import com.telrafen.android.LaunchedAppTest;
import com.telrafen.android.MainContentPanel;
import com.telrafen.android.mvc.DealScreenController;
import com.google.android.maps.MapView;

import java.lang.reflect.Field;

import offerserver.OfferServer;

import org.junit.Test;

/** A pin tap opens the mini popup; its titles cycle; call dials and bills; "more" opens the deal. */
public class MiniBppTest extends LaunchedAppTest {

    /**
     * Set in the test and read by the reflection helpers.
     */
    private MapView map;
    /**
     * The popup layer that get and tapRegion read from.
     */
    private MiniBppLayer popup;

    @Test
    public void pinTapOpensPopupThatCyclesTitlesCallsAndOpensTheShownOffer() throws Exception {
        launchToMap();
        map = (MapView) view(R.id.map);
        MapTouch.frames(map);
        // Overlay 1 holds the pins and overlay 2 holds the popup.
        LocationMarkersModel pins = ((LocationMarkersLayer) map.getOverlays().get(1)).getModel();
        popup = (MiniBppLayer) map.getOverlays().get(2);

        // Location 1011 has three offers, so its title has more than one offer to cycle through.
        MapTouch.tapPin(map, pins.getOverlayItem(pins.getLocationIndex("1011")).getPoint());
        assertTrue(popup.getModel().hasData());
        assertEquals(1011, popup.getModel().getLocationAndOffers().getLocation().getId());
        assertEquals(3, popup.getModel().getLocationAndOffers().getOfferCount());

        // Private index of the offer whose title the popup shows.
        Field shownOffer = MiniBppLayer.class.getDeclaredField("titleCurrentOfferIndex");
        shownOffer.setAccessible(true);
        // The title only advances when the map is drawn, so each poll draws once and then reads
        // the index.
        assertTrue(settle(() -> {
            MapTouch.draw(map);
            return get(shownOffer).equals(1);
        }, 15000));

        tapRegion("callButton");
        Intent dial = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        // The popup dials the location's number in dashed form.
        assertEquals("tel:503-555-0121", dial.getDataString());
        assertTrue(settle(() -> !OfferServer.rbl.isEmpty(), 15000));
        // This placement tells the popup's call report apart from the list's "list_view".
        assertEquals("mini_bpp", OfferServer.rbl.get(0).get("placement"));
        assertEquals("1011", OfferServer.rbl.get(0).get("listing_id"));

        tapRegion("moreButton");
        MainContentPanel panel = activity.getView().getContentPanel();
        assertEquals(MainContentPanel.ScreenType.DEAL_INFO, panel.getCurrentScreenType());
        DealScreenController deal = (DealScreenController) panel.getCurrentScreen();
        assertEquals(1011, deal.getModel().getLocationAndOffers().getLocation().getId());
        // The deal screen opens at the offer the popup was showing.
        assertEquals(1, deal.getModel().getCurrentOfferIndex());

        // The header shows the same cycling title: a tap on it opens the offer shown there too.
        activity.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // A condition that never holds makes settle a fixed 300 ms wait for the back step.
        settle(() -> false, 300);
        // Back on the map, the next frame closes the popup; the pin opens it again.
        MapTouch.draw(map);
        // The popup closed on the last frame, so the pin is tapped again to reopen it.
        MapTouch.tapPin(map, pins.getOverlayItem(pins.getLocationIndex("1011")).getPoint());
        assertTrue(settle(() -> {
            MapTouch.draw(map);
            return get(shownOffer).equals(1);
        }, 15000));
        tapRegion("header");
        assertEquals(MainContentPanel.ScreenType.DEAL_INFO, panel.getCurrentScreenType());
        assertEquals(1, ((DealScreenController) panel.getCurrentScreen()).getModel().getCurrentOfferIndex());
    }

    /**
     * Turns the checked exception into an AssertionError, so the call fits inside the settle
     * lambdas.
     */
    private Object get(Field field) {
        try {
            return field.get(popup);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Taps the centre of a named button region of the popup. A region from left 10 to right 50 and
     * top 20 to bottom 40 is tapped at (30, 30).
     */
    private void tapRegion(String name) throws Exception {
        Field field = MiniBppLayer.class.getDeclaredField(name);
        field.setAccessible(true);
        ButtonRegionController region = (ButtonRegionController) field.get(popup);
        MapTouch.tap(map, (region.left + region.right) / 2, (region.top + region.bottom) / 2);
    }
}
