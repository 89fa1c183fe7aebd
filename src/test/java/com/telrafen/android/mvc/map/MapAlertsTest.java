package com.telrafen.android.mvc.map;

import static launcher.StartApp.settle;
import static launcher.StartApp.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.telrafen.R;
import com.telrafen.android.LaunchedAppTest;
import com.google.android.maps.MapView;

import java.util.Arrays;

import launcher.StartApp;
import offerserver.OfferServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** J4: zoom to fit two pins a few steps apart; the "no offers", unsupported-area and network-failure alerts. */
public class MapAlertsTest extends LaunchedAppTest {

    @Test
    public void closePinsCapTheZoomAndFailedSearchesAlert() throws Exception {
        StartApp.giveLocation(44.0500, -123.0900);
        launchToMap();
        MapView map = (MapView) view(R.id.map);
        assertEquals(2, activity.getOffersManager().getOffersCount());
        assertTrue("zoom " + map.getZoomLevel(), map.getZoomLevel() <= 18);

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
