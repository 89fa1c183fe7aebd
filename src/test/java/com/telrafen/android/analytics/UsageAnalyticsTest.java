/*
 * Uses the launched app (a search on the map, a call button, a row tap and the daily deals tab)
 * and checks which analytics events the local back end receives, and how many of each. received
 * turns each recorded event into one string: the type name, plus the action name and preference
 * values for user actions, or plus the business id for search clicks. count counts the strings
 * that start with a given prefix. Recreating the activity at the end must add a second
 * LIFECYCLE_START and no second LIFECYCLE_INSTALL.
 */
package com.telrafen.android.analytics;

import static launcher.StartApp.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.SlidingDrawer;

import com.galdatix.android.tracking.Analytics;
import com.telrafen.R;
import com.telrafen.android.LaunchedAppTest;

import galdatix.mobile.analytics.api.TrakEventProto.SearchClickTrakEvent;
import galdatix.mobile.analytics.api.TrakEventProto.TrakEvent.MetaData;
import galdatix.mobile.analytics.api.TrakEventProto.UserActionTrakEvent;

import java.util.ArrayList;
import java.util.List;

import offerserver.OfferServer;
import offerserver.OfferServer.AnalyticsEvent;

import org.junit.Test;

/** Events from using the launched app reach the back end's analytics store. */
public class UsageAnalyticsTest extends LaunchedAppTest {

    /** Each received event as "TYPE", "USERACTION name prefValues..." or "SEARCH_CLICK businessId". */
    private static List<String> received() {
        List<String> names = new ArrayList<String>();
        for (AnalyticsEvent e : OfferServer.analyticsEvents) {
            // Every event must carry the test API key; because the assertion sits inside the
            // formatter, each call to received or count checks it.
            assertEquals("local-test-key", e.apiKey());
            String name = e.type().name();
            if (e.event() instanceof UserActionTrakEvent) {
                UserActionTrakEvent action = (UserActionTrakEvent) e.event();
                name += " " + action.getName();
                for (MetaData data : action.getEvent().getPreferenceList()) {
                    // All preference values are appended in order, so a prefix such as "USERACTION
                    // Click nav_dailyDeal" still matches when more values follow.
                    name += " " + data.getAttrValue();
                }
            } else if (e.event() instanceof SearchClickTrakEvent) {
                name += " " + ((SearchClickTrakEvent) e.event()).getBusinessId();
            }
            names.add(name);
        }
        return names;
    }

    private static int count(String name) {
        int count = 0;
        for (String received : received()) {
            // This is a prefix match, so "SEARCH_CLICK 1001" would also count ids that begin with
            // 1001.
            count += received.startsWith(name) ? 1 : 0;
        }
        return count;
    }

    @Test
    public void searchCallClickAndTabSwitchArriveAtTheBackEndAndInstallOnlyOnce() throws Exception {
        launchToMap();
        ((SlidingDrawer) view(R.id.drawer)).open();
        settle(() -> ((ListView) view(R.id.list)).getChildCount() > 0, 15000);
        View row = ((ListView) view(R.id.list)).getChildAt(0);
        row.findViewById(R.id.list_call_button).performClick();
        row.performClick();
        click(R.id.button_daily_deals);
        // Queued events are flushed explicitly before the test waits on the server.
        Analytics.getInstance().flush(0);
        // The tab switch is the last action, and its arrival is the signal to check the rest; on
        // timeout, the message lists everything received.
        assertTrue(received().toString(), settle(() -> count("USERACTION Click nav_dailyDeal") == 1, 15000));

        assertEquals(1, count("LIFECYCLE_INSTALL"));
        assertEquals(1, count("LIFECYCLE_START"));
        // The map may search more than once, so only a lower bound is checked.
        assertTrue(count("SEARCH_SEARCH") >= 1);
        assertEquals(1, count("USERACTION PhoneCall"));
        assertEquals(1, count("SEARCH_CLICK 1001"));

        controller.recreate();
        // recreate replaces the activity instance, so the field is refreshed to keep view lookups
        // on the live activity.
        activity = controller.get();
        assertTrue(settle(() -> count("LIFECYCLE_START") == 2, 15000));
        assertEquals(1, count("LIFECYCLE_INSTALL"));
    }
}
