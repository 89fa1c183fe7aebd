/*
 * On the deal screen of place 1002, checks that share builds a chooser around an HTML send intent
 * carrying the offer and place texts, and that redeem opens the offer's redemption URL on the
 * local server. The last step rebuilds the screen from a copy of its model with the redemption URL
 * cleared, and checks that the redeem button is then hidden.
 */
package com.telrafen.android.mvc;

import static launcher.StartApp.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import citysearch.offer.domain.proto.generated.OfferProto.LocationAndOffers;

import com.telrafen.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class DealShareRedeemTest extends DealScreenTestBase {

    @Test
    public void shareSendsTheOfferTextsAndRedeemOpensTheRedemptionUrl() throws Exception {
        launchToMap();
        openDeal(1002);

        click(R.id.header_image_button_right);
        // Item 0 of the dialog this button opens starts the chooser that is checked below.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/html", send.getType());
        assertEquals("An offer you might like", send.getStringExtra(Intent.EXTRA_SUBJECT));
        String text = send.getCharSequenceExtra(Intent.EXTRA_TEXT).toString();
        assertTrue(text, text.contains("Half-price first game\nYour first game of the night at half price."));
        assertTrue(text, text.contains("Larkhaven Lanes Tavern\n220 Main St\nLarkhaven, OR 97390"));

        clickOnPage(R.id.deal_offer_body_redeem_button);
        Intent redeem = started();
        assertEquals(Intent.ACTION_VIEW, redeem.getAction());
        // The local server's port is chosen at run time, so only the URL's shape is matched; 5003
        // is the offer id.
        assertTrue(redeem.getDataString(), redeem.getDataString().matches("http://127\\.0\\.0\\.1:\\d+/redeem/5003"));

        DealScreenController deal = (DealScreenController) activity.getView().getContentPanel().getCurrentScreen();
        LocationAndOffers place = deal.getModel().getLocationAndOffers();
        // Protobuf messages are immutable, so a changed copy is built and passed back to
        // initialize.
        deal.initialize(place.toBuilder().setOffer(0, place.getOffer(0).toBuilder().clearRedemptionUrl().build()).build());
        settle(() -> false, 300);
        // isShown is false when the button or any of its parents is not visible.
        assertFalse(pageButton(R.id.deal_offer_body_redeem_button).isShown());
    }
}
