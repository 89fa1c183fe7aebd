/*
 * Builds a place with the given offers, each expiring a day ahead, and saves it through the
 * application's persistence helper. It reads the place back by numeric ids, checks that it comes
 * back equal, checks isOfferSaved with string ids, and expects one stored place.
 */
package com.telrafen.android.offers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import citysearch.offer.domain.proto.generated.OfferProto;
import citysearch.place.domain.proto.generated.LocationProto;

import com.telrafen.android.CitysearchOffersApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OfferPersistenceHelperTest {

    /**
     * Package-visible and static so SecondSaveTest can build the same places.
     */
    static OfferProto.LocationAndOffers place(long id, String... offerIds) {
        OfferProto.LocationAndOffers.Builder b = OfferProto.LocationAndOffers.newBuilder()
                .setLocation(LocationProto.Location.newBuilder().setId(id).setName("Place " + id)
                        .setGeo(LocationProto.Geo.newBuilder().setLatitude(45.31).setLongitude(-122.77))
                        .addCategory(LocationProto.Category.RESTAURANTS_FOOD_AND_DINING).setRating(7));
        for (String offerId : offerIds) {
            b.addOffer(OfferProto.Offer.newBuilder().setId(offerId).setTitle("Offer " + offerId)
                    .setExpirationDate(System.currentTimeMillis() + 86400000L));
        }
        return b.build();
    }

    @Test
    public void savedPlaceWithTwoOffersComesBackEqual() throws Exception {
        CitysearchOffersApp app = (CitysearchOffersApp) RuntimeEnvironment.getApplication();
        OfferPersistenceHelper helper = app.getOfferPersistenceHelper();
        OfferProto.LocationAndOffers saved = place(42, "7", "8");

        helper.insert(saved);

        // Looking up by offer 7 returns the whole place, including offer 8.
        assertEquals(saved, helper.get(42, 7));
        assertTrue(helper.isOfferSaved("42", "7"));
        assertEquals(1, helper.getOffers().size());
    }
}
