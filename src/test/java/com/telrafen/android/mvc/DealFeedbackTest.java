/*
 * Checks like and dislike on the deal pages of place 1002. Each sends one feedback record to the
 * local server and then disables both buttons on that offer's page only. swipeTo moves to the
 * second offer, where the buttons must still be enabled before the dislike.
 */
package com.telrafen.android.mvc;

import static launcher.StartApp.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.telrafen.R;
import com.telrafen.android.Common;

import java.util.Map;

import offerserver.OfferServer;

import org.junit.Test;

public class DealFeedbackTest extends DealScreenTestBase {

    @Test
    public void likeAndDislikeReachTheServerAndTurnOffTheirOffersButtons() throws Exception {
        launchToMap();
        openDeal(1002);

        clickOnPage(R.id.deal_offer_body_like_button);
        // Feedback arrives asynchronously, so the test waits for the record count before
        // comparing.
        settle(() -> OfferServer.feedback.size() == 1, 15000);
        // The whole map is compared, so any extra or missing field fails the test.
        assertEquals(Map.of("device_id", Common.getDeviceId(), "offer_id", "5003", "location_id", "1002",
                "feedback", "up"), OfferServer.feedback.get(0));
        assertFalse(pageButton(R.id.deal_offer_body_like_button).isEnabled());
        assertFalse(pageButton(R.id.deal_offer_body_dislike_button).isEnabled());

        swipeTo(1);
        // Feedback on the first offer leaves the second offer's buttons enabled.
        assertTrue(pageButton(R.id.deal_offer_body_like_button).isEnabled());
        clickOnPage(R.id.deal_offer_body_dislike_button);
        settle(() -> OfferServer.feedback.size() == 2, 15000);
        assertEquals("5004", OfferServer.feedback.get(1).get("offer_id"));
        assertEquals("down", OfferServer.feedback.get(1).get("feedback"));
        assertFalse(pageButton(R.id.deal_offer_body_like_button).isEnabled());
        assertFalse(pageButton(R.id.deal_offer_body_dislike_button).isEnabled());
    }
}
