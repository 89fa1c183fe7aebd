/*
 * Tests the upload rules of the analytics that the app's start sets up, against the offer server's
 * analytics endpoint: the cache limit, the retry of a failed upload, and the block size.
 */
package com.galdatix.android.tracking;

import static launcher.StartApp.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import offerserver.OfferServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The upload rules of the analytics set up by the app's start. */
@RunWith(RobolectricTestRunner.class)
public class GaldaTixAnalyticsTest {

    private static long posts() {
        return OfferServer.requests.stream().filter(r -> r.startsWith("POST /analytics")).count();
    }

    @Test
    public void cacheLimitDropsEventsAFailedUploadIsRetriedAndBlocksHoldAtMost25() throws Exception {
        OfferServer.start();
        OfferServer.reset();
        RuntimeEnvironment.getApplication();
        // With a cache limit of 27, three of the 30 tracked events are dropped.
        GaldaTixAnalytics.setMaxMessagesCached(27);
        for (int i = 0; i < 30; i++) {
            GaldaTixAnalytics.trackAction("Test", i, "Click", null, null);
        }
        // The first upload fails. The 27 events then need one retried block plus blocks of at most
        // 25, which gives 25 + 2 and three POSTs in all.
        OfferServer.analyticsErrors = 1;

        GaldaTixAnalytics.setTimeInterval(300);

        assertTrue(settle(() -> OfferServer.analyticsEvents.size() >= 27, 15000));
        // This waits a flat 500 ms so that any extra uploads would show up in the counts below.
        settle(() -> false, 500);
        assertEquals(27, OfferServer.analyticsEvents.size());
        assertEquals(3, posts());
    }
}
