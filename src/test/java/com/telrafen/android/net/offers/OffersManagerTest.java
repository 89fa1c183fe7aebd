/*
 * Feeds hand-built search responses to processResponse and reads them back through page queries.
 * respond() builds locations with ids first..last, each holding one offer, and can add a featured
 * deal. It clears the shared page list after each response. The tests cover page counting, the
 * merging of a place repeated across pages, and when deal-of-the-day listeners are notified.
 */
package com.telrafen.android.net.offers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import citysearch.offer.domain.proto.generated.DailyDealProto;
import citysearch.offer.domain.proto.generated.OfferProto;
import citysearch.place.domain.proto.generated.LocationProto;

import com.telrafen.android.DailyDealUpdateListener;
import com.telrafen.android.mvc.CitysearchOffersController;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The rules the map and the list rest on: pages of 20, the next page, a place split across pages. */
@RunWith(RobolectricTestRunner.class)
public class OffersManagerTest {

    /**
     * The activity is built without being created and is only passed to the constructor.
     */
    private final OffersManager offers = new OffersManager(Robolectric.buildActivity(CitysearchOffersController.class).get());
    private final List<OfferProto.LocationAndOffers> page = new ArrayList<OfferProto.LocationAndOffers>();

    @Test
    public void aPartialLastPageCountsOnlyOnceNoMorePagesCome() {
        // Before any response, page 0 holds nothing.
        assertEquals(0, offers.getOffers(0, page));
        respond(2, null, 1, 20);
        assertEquals(1, offers.getPageCount());
        assertTrue(offers.hasMore());
        respond(3, null, 21, 40);
        respond(4, null, 41, 45);
        // While more pages are expected, only full pages of 20 count: 45 locations give 2. Page 2,
        // counted from 0, still holds ids 41–45.
        assertEquals(2, offers.getPageCount());
        assertEquals(5, offers.getOffers(2, page));
        assertEquals(41, page.get(0).getLocation().getId());

        // A nextPage of -1 ends paging, so the partial last page now counts: 46 locations give 3
        // pages, and page 3 is empty.
        respond(-1, null, 46, 46);
        assertFalse(offers.hasMore());
        assertEquals(3, offers.getPageCount());
        assertEquals(0, offers.getOffers(3, page));
    }

    @Test
    public void aPlaceSplitAcrossTwoPagesBecomesOneWithItsOffersInOrder() {
        respond(2, null, 1, 20);
        // The second response starts at id 20, repeating the first page's last place. The total is
        // therefore 25, not 26.
        respond(0, null, 20, 25);

        assertEquals(25, offers.getOffersCount());
        assertEquals(20, offers.getOffers(0, page));
        OfferProto.LocationAndOffers merged = page.get(19);
        assertEquals(20, merged.getLocation().getId());
        // The merged place keeps both offers, page 1's first.
        assertEquals(2, merged.getOfferCount());
        assertEquals("20-page1", merged.getOffer(0).getId());
        assertEquals("20-page2", merged.getOffer(1).getId());
    }

    @Test
    public void dealOfTheDayListenersHearOnlyAChangedDeal() {
        List<DailyDealProto.DailyDeal> heard = new ArrayList<DailyDealProto.DailyDeal>();
        offers.addDealOfTheDayUpdateListener(new DailyDealUpdateListener() {
            @Override
            public void onDealOfTheDayUpdated(DailyDealProto.DailyDeal deal) {
                heard.add(deal);
            }
        });
        // new String makes the second id a distinct object with equal text; the listener still
        // hears only once, so the deals are compared by value.
        respond(0, new String("dd302"), 1, 1);
        respond(0, new String("dd302"), 1, 1);
        assertEquals(1, heard.size());
        // Going from a deal to none is a change, reported with null.
        respond(0, null, 1, 1);
        assertEquals(2, heard.size());
        assertNull(heard.get(1));
    }

    /** Processes a response holding the locations first..last, each with one offer. */
    private void respond(int nextPage, String dealId, long first, long last) {
        OfferProto.OfferSearchResults.Builder results = OfferProto.OfferSearchResults.newBuilder().setNextPage(nextPage)
                .setCenter(LocationProto.Center.newBuilder().setLatitude(45.3120).setLongitude(-122.7710).setNearby("Larkhaven, OR"));
        for (long id = first; id <= last; id++) {
            results.addLocationOffers(OfferProto.LocationAndOffers.newBuilder()
                    .setLocation(LocationProto.Location.newBuilder().setId(id).addCategory(LocationProto.Category.GROCERY))
                    .addOffer(OfferProto.Offer.newBuilder().setId(id + (first == 1 ? "-page1" : "-page2"))));
        }
        if (dealId != null) {
            results.setFeaturedDailyDeal(DailyDealProto.DailyDeal.newBuilder().setId(dealId).buildPartial());
        }
        // buildPartial skips the check for required fields, which these messages leave unset.
        // Clearing page lets each later getOffers start from an empty list.
        offers.processResponse(null, new CSOfferResponse(results.buildPartial()));
        page.clear();
    }
}
