/*
 * Checks what the device's first fix leads to. It starts an offer search at that fix, and the
 * status bar shows the place. The map gains 20 offer pins plus the user's own item, zoomed so that
 * the nearest pin is on screen. A pin carries a badge for a daily deal, or once its location is
 * saved.
 */
package com.telrafen.android.mvc.map;

import static launcher.StartApp.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import citysearch.offer.domain.proto.generated.OfferProto;

import com.telrafen.R;
import com.telrafen.android.LaunchedAppTest;
import com.telrafen.android.ResourceManager;
import com.telrafen.android.offers.DealsUtil;
import com.google.android.maps.MapView;

import java.util.Arrays;

import offerserver.OfferServer;

import org.junit.Test;

/** The device's fix leads to an offer search, pins and the place in the status bar. */
public class MapOffersTest extends LaunchedAppTest {

    /**
     * Pin model of the map, used by pin and assertBadge.
     */
    private LocationMarkersModel pins;

    @Test
    public void deviceFixSearchesAndShowsPinsWithBadgesAndThePlace() throws Exception {
        launchToMap();
        MapTouch.frames(view(R.id.map));

        // The first query is made at the device fix: 45.3120, -122.7710.
        OfferProto.OfferQuery query = OfferServer.offerQueries.get(0);
        assertEquals(45.3120, query.getLatitude(), 1e-6);
        assertEquals(-122.7710, query.getLongitude(), 1e-6);
        assertEquals(Arrays.asList("Offers near", "Larkhaven, OR"), texts(view(R.id.status_bar)));

        MapView map = (MapView) view(R.id.map);
        // The overlay at index 1 holds the offer pins.
        LocationMarkersLayer layer = (LocationMarkersLayer) map.getOverlays().get(1);
        pins = layer.getModel();
        assertEquals(20, pins.getLocationDataList().size());
        assertNotNull(pins.getUserLocationItem());
        // Twenty offer pins plus the user-location item make 21 overlay items.
        assertEquals(21, layer.size());
        // Zoomed so that the nearest offer's pin is on the map.
        Point nearest = map.getProjection().toPixels(pins.getOverlayItem(0).getPoint(), null);
        // The pixel point is relative to the map view, so on screen means inside 0 to width and 0
        // to height.
        assertTrue(nearest.x >= 0 && nearest.x < map.getWidth() && nearest.y >= 0 && nearest.y < map.getHeight());

        // A pin without a badge is a single drawable, not a layer.
        assertFalse(pin("1002") instanceof LayerDrawable);
        assertBadge(R.drawable.map_icon_dailydeal, "1011");
        // Saving location 1001 changes its pin to carry the saved badge.
        DealsUtil.getApplication().getOfferPersistenceHelper().insert(pins.getLocationData(pins.getLocationIndex("1001")));
        assertBadge(R.drawable.map_icon_saved, "1001");
    }

    private Drawable pin(String locationId) {
        // Reads the pin's marker for state 0.
        return pins.getOverlayItem(pins.getLocationIndex(locationId)).getMarker(0);
    }

    private void assertBadge(int badgeId, String locationId) {
        // The badge is the layer at index 1. Its bitmap must be the very bitmap of the resource,
        // not a copy.
        Drawable badge = ((LayerDrawable) pin(locationId)).getDrawable(1);
        assertSame(((BitmapDrawable) ResourceManager.getDrawable(badgeId)).getBitmap(), ((BitmapDrawable) badge).getBitmap());
    }
}
