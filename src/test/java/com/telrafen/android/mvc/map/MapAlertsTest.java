package com.telrafen.android.mvc.map;

import static launcher.StartApp.settle;
import static launcher.StartApp.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.telrafen.R;
import com.telrafen.android.ContentPanel;
import com.telrafen.android.LaunchedAppTest;
import com.google.android.maps.MapView;

import java.lang.reflect.Field;
import java.util.Arrays;

import launcher.StartApp;
import offerserver.OfferServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Zoom to fit two pins a few steps apart; the latitude scale after zoom to fit's one-level-out step; the
 * "no offers", unsupported-area and network-failure alerts.
 */
public class MapAlertsTest extends LaunchedAppTest {

    @Test
    public void closePinsCapTheZoomAndFailedSearchesAlert() throws Exception {
        StartApp.giveLocation(44.0500, -123.0900);
        launchToMap();
        MapView map = (MapView) view(R.id.map);
        assertEquals(2, activity.getOffersManager().getOffersCount());
        assertTrue("zoom " + map.getZoomLevel(), map.getZoomLevel() <= 18);

        // At zoom 15 the square-pixel estimate covers 15,000 microdegrees of latitude, the map's usable span
        // does not: the map steps out to 14 and keeps the latitude scale it reports.
        MapTouch.frames(map);
        MapScreenView mapScreen = (MapScreenView) ((ContentPanel<?>) view(R.id.main_content_panel)).getCurrentScreen()
                .getView();
        mapScreen.zoomTo(15, 18, false, true, 15000, 15000, 100, 100);
        assertEquals(14, map.getZoomLevel());
        Field scale = MapScreenView.class.getDeclaredField("GEO_POINT_LATITUDE_DEGREES_PER_PIXEL");
        scale.setAccessible(true);
        double mapScale = (double) map.getLatitudeSpan() / map.getHeight() * (1 << 13);
        assertEquals(mapScale, (Integer) scale.get(null), mapScale / 1000);

        assertEquals(R.string.alert_no_offers_found_title, findMeAlert(43.2200, -123.3500));
        assertEquals(Arrays.asList("No offers near", "Oakhollow, OR"), texts(view(R.id.status_bar)));
        assertFalse(map.getOverlays().stream().anyMatch(overlay -> overlay instanceof LocationMarkersLayer));

        assertEquals(R.string.alert_unsupported_area_title, findMeAlert(40.0, -105.0));

        OfferServer.stop();
        assertEquals(R.string.alert_network_failed_title, findMeAlert(45.3120, -122.7710));
    }

    /** Moves the device, presses "find me" and returns the string id of the alert's title. */
    private int findMeAlert(double latitude, double longitude) throws Exception {
        ShadowAlertDialog.reset();
        StartApp.giveLocation(latitude, longitude);
        click(R.id.find_me_button);
        settle(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 15000);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        String title = shadowOf(alert).getTitle().toString();
        for (int id : new int[] { R.string.alert_no_offers_found_title, R.string.alert_unsupported_area_title,
                R.string.alert_network_failed_title }) {
            if (activity.getString(id).equals(title)) {
                alert.dismiss();
                return id;
            }
        }
        return 0;
    }
}
