/*
 * Registers a listener that records save notifications, saves a place, then saves the same place
 * and offer id again with a changed title. The test expects the store to keep the first version
 * and the listener to be told once.
 */
package com.telrafen.android.offers;

import static org.junit.Assert.assertEquals;

import citysearch.offer.domain.proto.generated.OfferProto;

import com.telrafen.android.CitysearchOffersApp;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SecondSaveTest {

    @Test
    public void savingTheSameOfferAgainChangesNothing() throws Exception {
        CitysearchOffersApp app = (CitysearchOffersApp) RuntimeEnvironment.getApplication();
        List<String> told = new ArrayList<String>();
        app.addSavedOfferChangeListener(new OfferPersistenceListener() {
            public void onOfferSaved(String locationId, String offerId) {
                told.add(locationId + "/" + offerId);
            }

            public void onOfferUnsaved(String locationId, String offerId, boolean noMoreSavedOffers) {
            }

            public void onSavedOffersChanged() {
            }
        });
        OfferPersistenceHelper helper = app.getOfferPersistenceHelper();
        OfferProto.LocationAndOffers first = OfferPersistenceHelperTest.place(42, "7");

        helper.insert(first);
        // setOffer replaces offer 0 with one that has the same id and a different title.
        helper.insert(OfferPersistenceHelperTest.place(42, "7").toBuilder()
                .setOffer(0, first.getOffer(0).toBuilder().setTitle("Changed").build()).build());

        // The store still holds the first version, so the "Changed" title was not written.
        assertEquals(List.of(first), helper.getOffers());
        assertEquals(List.of("42/7"), told);
    }
}
