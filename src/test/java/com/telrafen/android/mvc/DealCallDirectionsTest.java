/*
 * Opens the deal screen for place 1002 and checks the tracking hits and started intents of its
 * call and directions buttons. hit waits up to 15 seconds for a tracking entry in OfferServer.rbl
 * whose action_target matches, then returns the first such entry's parameters. started, from the
 * base class, returns the next activity the app launched.
 */
package com.telrafen.android.mvc;

import static launcher.StartApp.settle;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.telrafen.R;

import java.util.Map;

import offerserver.OfferServer;

import org.junit.Test;

public class DealCallDirectionsTest extends DealScreenTestBase {

    private Map<String, String> hit(String target) throws Exception {
        settle(() -> OfferServer.rbl.stream().anyMatch(h -> target.equals(h.get("action_target"))), 15000);
        // The settle result is not checked, so if no matching entry arrived, findFirst().get()
        // throws NoSuchElementException.
        return OfferServer.rbl.stream().filter(h -> target.equals(h.get("action_target"))).findFirst().get();
    }

    @Test
    public void shownOfferCallAndDirectionsReachTheTrackerAndStartTheirIntents() throws Exception {
        launchToMap();
        openDeal(1002);
        // Opening the deal page alone records an "offer" hit with listing, reference and
        // placement.
        Map<String, String> shown = hit("offer");
        assertEquals("1002", shown.get("listing_id"));
        assertEquals("ref-5003", shown.get("reference_id"));
        assertEquals("offer_page", shown.get("placement"));

        click(R.id.deal_call_button);
        Intent call = started();
        assertEquals(Intent.ACTION_VIEW, call.getAction());
        assertEquals("tel:503-555-0112", call.getDataString());
        Map<String, String> called = hit("click_to_call");
        // The tracked dial number is digits only, while the tel: URI keeps its dashes.
        assertEquals("5035550112", called.get("dialPhone"));
        assertEquals("1002", called.get("listing_id"));

        click(R.id.deal_directions_button);
        // The destination address is URL-encoded into the directions link.
        assertEquals("http://maps.google.com/maps?f=d&daddr=220+Main+St%2C+Larkhaven%2C+OR+97390",
                started().getDataString());
        assertEquals("ref-5003", hit("listing_driving_direction").get("reference_id"));
    }
}
