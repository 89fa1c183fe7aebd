/*
 * Opens the deal screen for place 1011, which has three offers, and checks the gallery count, one
 * page marker per offer, and the star rating. marker returns the drawable of the i-th marker. The
 * active marker is told apart by drawable identity: after each swipe, only the selected marker
 * must share the drawable that marker 0 had at open.
 */
package com.telrafen.android.mvc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrafen.R;
import com.telrafen.android.StarRating;

import org.junit.Test;

public class DealGalleryTest extends DealScreenTestBase {

    private Drawable marker(int i) {
        return ((ImageView) ((LinearLayout) view(R.id.deal_offer_page_markers)).getChildAt(i)).getDrawable();
    }

    @Test
    public void galleryOfThreeOffersWithPageMarkersFollowsSwipesAndShowsTheRating() throws Exception {
        launchToMap();
        openDeal(1011);

        assertEquals("Bramble Bakery", ((TextView) view(R.id.deal_location_name_text)).getText().toString());
        assertEquals(3, gallery().getCount());
        assertEquals(3, ((LinearLayout) view(R.id.deal_offer_page_markers)).getChildCount());
        assertTrue(shown(R.id.deal_offer_page_markers));
        // The first page is selected when the screen opens, so marker 0's drawable is the active
        // one.
        Drawable active = marker(0);
        assertNotSame(active, marker(1));
        assertEquals(5.0f, ((StarRating) view(R.id.deal_location_rating)).getRating(), 0f);
        assertTrue(shown(R.id.deal_location_rating));

        swipeTo(2);
        // assertSame compares identity, so the active drawable instance has moved to the selected
        // marker.
        assertSame(active, marker(2));
        assertNotSame(active, marker(0));
        swipeTo(1);
        assertSame(active, marker(1));
        assertNotSame(active, marker(2));
    }
}
