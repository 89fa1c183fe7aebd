/*
 * Saves and then unsaves the second offer of place 1002 from its deal page. It checks the toast,
 * the save button state, the saved-offers database, the saved list and the place's map pin. pin
 * reaches the marker model of the map's location layer through reflection; a LayerDrawable marker
 * stands for a saved place. The database is checked through the application's
 * OfferPersistenceHelper.
 */
package com.telrafen.android.mvc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.widget.CompoundButton;
import android.widget.ListView;

import citysearch.offer.domain.proto.generated.OfferProto.LocationAndOffers;

import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.telrafen.R;
import com.telrafen.android.mvc.map.LocationMarkersLayer;
import com.telrafen.android.mvc.map.LocationMarkersModel;
import com.telrafen.android.offers.DealsUtil;
import com.telrafen.android.offers.OfferPersistenceHelper;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class DealSaveTest extends DealScreenTestBase {

    /** The marker of the place's map pin (a saved pin is the category pin with a badge layer). */
    private Drawable pin(String placeId) throws Exception {
        for (Overlay overlay : ((MapView) view(R.id.map)).getOverlays()) {
            if (overlay instanceof LocationMarkersLayer) {
                // model is a private field, so reflection is used to get from the overlay to its
                // marker items.
                Field field = LocationMarkersLayer.class.getDeclaredField("model");
                field.setAccessible(true);
                LocationMarkersModel model = (LocationMarkersModel) field.get(overlay);
                // The argument is the overlay item's state bitset; 0 asks for the marker in its
                // plain state.
                return model.getOverlayItem(model.getLocationIndex(placeId)).getMarker(0);
            }
        }
        return null;
    }

    @Test
    public void saveAndUnsaveChangeTheDatabaseTheSavedListAndThePin() throws Exception {
        launchToMap();
        OfferPersistenceHelper saved = DealsUtil.getApplication().getOfferPersistenceHelper();
        click(R.id.button_saved);
        click(R.id.button_find_offers);
        assertFalse(pin("1002") instanceof LayerDrawable);
        openDeal(1002);
        // The second offer is saved, so the stored row must hold that offer alone and not the
        // whole place.
        swipeTo(1);

        clickOnPage(R.id.deal_offer_body_save_button);
        assertEquals("Offer saved", ShadowToast.getTextOfLatestToast());
        assertTrue(((CompoundButton) pageButton(R.id.deal_offer_body_save_button)).isChecked());
        List<LocationAndOffers> rows = saved.getOffers();
        assertEquals(1, rows.size());
        assertEquals(1002, rows.get(0).getLocation().getId());
        assertEquals("5004", rows.get(0).getOffer(0).getId());
        // Only the chosen offer is stored: one offer, with id 5004.
        assertEquals(1, rows.get(0).getOfferCount());
        assertTrue(pin("1002") instanceof LayerDrawable);
        click(R.id.button_saved);
        assertEquals(1, ((ListView) view(R.id.saved_offers_list)).getCount());

        back();
        openDeal(1002);
        swipeTo(1);
        // The same button toggles, so a press on a saved offer removes it.
        clickOnPage(R.id.deal_offer_body_save_button);
        assertEquals("Offer removed from Saved", ShadowToast.getTextOfLatestToast());
        assertTrue(saved.getOffers().isEmpty());
        assertFalse(pin("1002") instanceof LayerDrawable);
        click(R.id.button_saved);
        // The saved list is empty again, matching the empty database.
        assertEquals(0, ((ListView) view(R.id.saved_offers_list)).getCount());
    }
}
