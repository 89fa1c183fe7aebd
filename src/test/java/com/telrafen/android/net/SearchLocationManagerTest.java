/*
 * Checks areCenterPointsEquivalent on microdegree GeoPoints. A difference of 499 on both axes, in
 * either direction, counts as the same centre. A difference of 500 on a single axis does not.
 */
package com.telrafen.android.net;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.maps.GeoPoint;

import org.junit.Test;

/** Two search centres count as one when under 500 microdegrees apart on both axes. */
public class SearchLocationManagerTest {

    /**
     * 45312000 microdegrees is 45.312°.
     */
    private final GeoPoint centre = new GeoPoint(45312000, -122771000);

    @Test
    public void centresUnder500MicrodegreesApartOnBothAxesAreEquivalent() {
        assertTrue(SearchLocationManager.areCenterPointsEquivalent(centre, new GeoPoint(45312499, -122771499)));
        assertTrue(SearchLocationManager.areCenterPointsEquivalent(centre, new GeoPoint(45311501, -122770501)));
        // A latitude difference of exactly 500 fails, so the bound is strict.
        assertFalse(SearchLocationManager.areCenterPointsEquivalent(centre, new GeoPoint(45312500, -122771000)));
        // A longitude difference of 500 fails alone, with latitude equal.
        assertFalse(SearchLocationManager.areCenterPointsEquivalent(centre, new GeoPoint(45312000, -122770500)));
    }
}
