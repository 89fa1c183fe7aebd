/*
 * Opens a deal's info page while that deal's photo is still downloading, and checks that the page
 * fetches the photo itself and fills its title and body texts. It then checks that share and buy
 * each start the expected intent and that the header's left button returns to the daily deal list.
 */
package com.telrafen.android.mvc.dailydeal;

import static launcher.StartApp.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telrafen.R;
import com.telrafen.android.LaunchedAppTest;
import com.telrafen.android.MainContentPanel.ScreenType;

import java.util.Arrays;

import launcher.StartApp;
import offerserver.OfferServer;

import org.junit.Test;

public class DailyDealInfoTest extends LaunchedAppTest {

    @Test
    public void pageShowsTheDealDownloadsItsMissingPhotoSharesBuysAndGoesBack() throws Exception {
        launchToMap();
        // Slows each image response by two seconds, so the photo of the row opened here has not
        // arrived when the page opens.
        OfferServer.imageDelayMillis = 2000;
        click(R.id.button_daily_deals);
        ListView list = (ListView) view(R.id.daily_deal_list);
        settle(() -> list.getChildCount() == 3, 15000);
        // The list loads one photo at a time, so the third row has none yet.
        list.getChildAt(2).performClick();
        ImageView photo = (ImageView) view(R.id.daily_deal_info_photo);
        // Until the download ends, the photo view holds something other than a bitmap.
        assertFalse(photo.getDrawable() instanceof BitmapDrawable);
        settle(() -> photo.getDrawable() instanceof BitmapDrawable, 15000);
        // The stub records each request line, and this one shows that the photo was requested from
        // the server.
        assertTrue(OfferServer.requests.contains("GET /images/dd303.png"));

        assertEquals("Brewery tour and tasting flight for two", ((TextView) view(R.id.daily_deal_info_title)).getText().toString());
        // Expected texts of the page body, in the order StartApp.texts collects them.
        assertEquals(Arrays.asList("Price: $", "19", "Value: $", "40", "You save: $", "21", "Share", "Buy now",
                "Gull Point Brewing", "77 Dock Ln", "Ferrisport, OR, 97391", "(503) 555-0133", "Deal from Harbor Halfoff",
                "A guided tour of the brewhouse and a tasting flight for two people."),
                StartApp.texts(view(R.id.daily_deal_info_body)));

        click(R.id.daily_deal_info_share_button);
        // The started intent wraps the actual send intent in EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/html", send.getType());
        assertTrue(send.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().startsWith("Brewery tour and tasting flight for two"));

        click(R.id.daily_deal_info_buy_button);
        Intent buy = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, buy.getAction());
        // The buy intent's path ends with the deal's id, dd303, the same id the photo request
        // used.
        assertEquals("/redeem/dd303", buy.getData().getPath());

        click(R.id.header_text_button_left);
        assertEquals(ScreenType.DAILY_DEAL_LIST, activity.getView().getContentPanel().getCurrentScreenType());
    }
}
