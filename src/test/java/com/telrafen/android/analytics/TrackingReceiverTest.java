/*
 * Sends the install referrer broadcast to the app's own package and checks that exactly one
 * LIFECYCLE_INSTALL analytics event reaches the local OfferServer. The referrer extra is
 * URL-encoded. The event must carry each decoded key and value as its own preference, plus the
 * whole decoded string under raw.
 */
package com.telrafen.android.analytics;

import static launcher.StartApp.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import galdatix.mobile.analytics.api.TrakEventProto.TrakEvent;

import java.util.HashMap;
import java.util.Map;

import offerserver.OfferServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The install referrer broadcast, received by the app before its first launch. */
@RunWith(RobolectricTestRunner.class)
public class TrackingReceiverTest {

    @Test
    public void referrerBroadcastBecomesInstallEventWithItsParametersAndIsSent() throws Exception {
        OfferServer.start();
        OfferServer.reset();
        Application app = RuntimeEnvironment.getApplication();
        // setPackage makes the broadcast explicit to this app, so the app's own receiver gets it.
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.getPackageName())
                .putExtra("referrer", "utm_source%3Dmarket%26utm_medium%3Dbanner"));

        assertTrue(settle(() -> !OfferServer.analyticsEvents.isEmpty(), 15000));
        assertEquals(1, OfferServer.analyticsEvents.size());
        OfferServer.AnalyticsEvent event = OfferServer.analyticsEvents.get(0);
        assertEquals(TrakEvent.TYPE_SUBTYPE.LIFECYCLE_INSTALL, event.type());
        Map<String, String> params = new HashMap<String, String>();
        // Metadata pairs are flattened into a map by attribute name; if a name repeats, the last
        // value wins.
        for (TrakEvent.MetaData data : ((TrakEvent) event.event()).getPreferenceList()) {
            params.put(data.getAttrName(), data.getAttrValue());
        }
        assertEquals("market", params.get("utm_source"));
        assertEquals("banner", params.get("utm_medium"));
        // %3D and %26 decode to = and &, so raw holds the decoded query string whose parts appear
        // as utm_source and utm_medium above.
        assertEquals("utm_source=market&utm_medium=banner", params.get("raw"));
    }
}
