/*
 * Checks the map's zoom buttons at both ends of the zoom range and that drags inside the area the
 * pins cover do not search. A drag past that area searches at the new centre and shows the
 * searching state until the place comes back. Pressing find me after moving the device searches at
 * the new fix and shows its place.
 */
package com.telrafen.android.mvc.map;

import static launcher.StartApp.settle;
import static launcher.StartApp.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import citysearch.offer.domain.proto.generated.OfferProto;

import com.telrafen.R;
import com.telrafen.android.LaunchedAppTest;
import com.telrafen.android.net.offers.OffersManager;
import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;

import java.util.Arrays;

import launcher.StartApp;
import offerserver.OfferServer;

import org.junit.Test;

/** Zoom buttons and their states, a pan past the covered area searches again, "find me". */
public class MapMovesTest extends LaunchedAppTest {

    /**
     * Set in the test and read by zoom, which steps this map.
     */
    private MapView map;

    @Test
    public void zoomButtonsStepPansPastTheOffersSearchAndFindMeSearchesAtTheDevice() throws Exception {
        launchToMap();
        // Draws the map once, so it has a size and a projection.
        MapTouch.frames(view(R.id.map));
        map = (MapView) view(R.id.map);
        OffersManager offers = activity.getOffersManager();
        View in = view(R.id.zoom_in_button);
        View out = view(R.id.zoom_out_button);

        // The map starts at zoom 15. Six steps in give 21, where zoom in turns off, twenty steps
        // out give 1, where zoom out turns off, and ten steps in give 11, with both buttons on.
        assertEquals(15, map.getZoomLevel());
        zoom(in, 6);
        assertEquals(21, map.getZoomLevel());
        assertFalse(in.isEnabled());
        assertTrue(out.isEnabled());
        zoom(out, 20);
        assertEquals(1, map.getZoomLevel());
        assertTrue(in.isEnabled());
        assertFalse(out.isEnabled());
        zoom(in, 10);
        assertEquals(11, map.getZoomLevel());
        assertTrue(in.isEnabled() && out.isEnabled());

        // Within the area the pins cover: no search. Past it: a search at the new centre.
        MapTouch.drag(map, 160, 150, 140, 150);
        assertFalse(offers.isSearchInProgress());
        // A 20 pixel drag stays inside the covered area, while this 250 pixel drag goes past it
        // and starts a search.
        MapTouch.drag(map, 260, 150, 10, 150);
        assertTrue(offers.isSearchInProgress());
        assertEquals(Arrays.asList(activity.getString(R.string.head_text_searching)), texts(view(R.id.status_bar)));
        assertTrue(view(R.id.status_loading_icon).isShown());
        // Read right after the drag, because the search queries at the centre it had when it
        // started.
        GeoPoint centre = map.getMapCenter();
        // Two queries: the first one at launch, plus the one the drag started.
        assertTrue(settle(() -> OfferServer.offerQueries.size() == 2 && !offers.isSearchInProgress(), 15000));
        assertQueryAt(centre.getLatitudeE6() / 1e6, centre.getLongitudeE6() / 1e6);
        assertEquals(Arrays.asList("Offers near", "Ferrisport, OR"), texts(view(R.id.status_bar)));

        // Moves the device's fix, so find me searches there instead of at the map centre.
        StartApp.giveLocation(47.0410, -122.8990);
        click(R.id.find_me_button);
        assertTrue(settle(() -> texts(view(R.id.status_bar)).contains("Quillmont, WA"), 15000));
        assertQueryAt(47.0410, -122.8990);
    }

    /**
     * Every click must change the level by exactly one, which catches a skipped or doubled step.
     */
    private void zoom(View button, int clicks) {
        for (int i = 0; i < clicks; i++) {
            int level = map.getZoomLevel();
            button.performClick();
            assertEquals(1, Math.abs(map.getZoomLevel() - level));
        }
    }

    /**
     * Checks only the most recent query. A tolerance of 1e-6 degree allows for microdegree
     * rounding.
     */
    private void assertQueryAt(double latitude, double longitude) {
        OfferProto.OfferQuery query = OfferServer.offerQueries.get(OfferServer.offerQueries.size() - 1);
        assertEquals(latitude, query.getLatitude(), 1e-6);
        assertEquals(longitude, query.getLongitude(), 1e-6);
    }
}
