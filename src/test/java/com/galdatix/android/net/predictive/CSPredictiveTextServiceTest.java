/*
 * Tests the service that fetches place-name predictions from the local offer server's predictive
 * endpoint and reports them to a holder. The holder here records each added name and counts
 * completed updates. The tests check which names are shown after a fetch and after a longer
 * prefix. They also check which prefixes actually reached the server when requests pile up or are
 * cleared.
 */
package com.galdatix.android.net.predictive;

import static launcher.StartApp.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import offerserver.OfferServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CSPredictiveTextServiceTest {

    /** The names the service shows, and how many updates it announced. */
    static class Shown implements CSPredictiveTextService.PredictiveTextHolder {
        final List<String> names = new ArrayList<String>();
        int updates;

        public void addPredictiveText(String name) {
            names.add(name);
        }

        public void onPredictiveTextUpdateCompleted() {
            updates++;
        }

        public void clearPredictiveText() {
            names.clear();
        }
    }

    private final Shown shown = new Shown();
    private CSPredictiveTextService service;

    @Before
    public void startServer() throws Exception {
        // The port from OfferServer.start() goes into the service URL. reset() runs afterwards so
        // the server's recorded requests start fresh for each test.
        service = new CSPredictiveTextService("http://127.0.0.1:" + OfferServer.start() + "/predictive", 10000, 20, 2);
        OfferServer.reset();
    }

    @Test
    public void atMostTheDisplayLimitIsShownAndALongerTextRefiltersAtOnce() throws Exception {
        service.predictWhere("test", shown, "");
        // settle polls for up to 15000 ms. The update counter reaching 1 marks the first completed
        // fetch.
        assertTrue(settle(() -> shown.updates == 1, 15000));
        assertEquals(Arrays.asList("Larkhaven, OR", "Ferrisport, OR"), shown.names);

        // A lowercase "q" selects "Quillmont, WA". The refiltered list is asserted with no wait,
        // so it is expected to be in place as soon as predictWhere returns.
        service.predictWhere("test", shown, "q");
        assertEquals(Arrays.asList("Quillmont, WA"), shown.names);
    }

    @Test
    public void onlyTheLatestPendingRequestRunsAndClearDropsTheRunningOne() throws Exception {
        // The three calls come back to back. "L" starts at once, and "F" is replaced by "Q" while
        // still waiting, so the server logs only "L" and "Q".
        service.predictWhere("test", shown, "L");
        service.predictWhere("test", shown, "F");
        service.predictWhere("test", shown, "Q");
        assertTrue(settle(() -> shown.names.equals(Arrays.asList("Quillmont, WA")), 15000));
        List<String> prefixes = new ArrayList<String>();
        for (Map<String, String> params : OfferServer.predictive) {
            prefixes.add(params.get("prefix"));
        }
        assertEquals(Arrays.asList("L", "Q"), prefixes);

        Shown cleared = new Shown();
        service.predictWhere("test", cleared, "L");
        // Clearing the holder drops its running "L" request, so that holder never receives a name,
        // while the later "F" request for the other holder completes normally.
        service.clear(cleared);
        service.predictWhere("test", shown, "F");
        assertTrue(settle(() -> shown.names.equals(Arrays.asList("Ferrisport, OR")), 15000));
        assertTrue(cleared.names.isEmpty());
    }
}
