/*
 * Tests that an uncaught exception on any thread is turned into a crash analytics event and then
 * handed on, wrapped, to whatever default handler existed before the app started. Device and
 * version details go into the wrapper's message, and the event reaches the server once analytics
 * is flushed.
 */
package com.telrafen.android;

import static launcher.StartApp.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.galdatix.android.tracking.Analytics;

import galdatix.mobile.analytics.api.TrakEventProto.TrakEvent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import offerserver.OfferServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/** The app's crash handler, installed at start over the device's own handler. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class CrashHandlerTest {

    @Test
    public void uncaughtExceptionBecomesCrashEventAndReachesPreviousHandlerWrapped() throws Exception {
        List<Throwable> previous = new CopyOnWriteArrayList<Throwable>();
        // The recording handler is set before the application loads, so the app's handler finds it
        // and keeps it as the previous one.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> previous.add(e));
        OfferServer.start();
        OfferServer.reset();
        // With lazy loading on, the application and its crash handler are created here rather than
        // before the test.
        RuntimeEnvironment.getApplication();

        IllegalStateException crash = new IllegalStateException("boom");
        Thread thread = new Thread(() -> {
            throw crash;
        });
        thread.start();
        // join() makes sure the handler has run on the crashing thread before the assertions read
        // the list.
        thread.join();

        assertEquals(1, previous.size());
        // The previous handler receives a new throwable whose cause is the original exception, not
        // the exception itself.
        assertSame(crash, previous.get(0).getCause());
        String info = previous.get(0).getMessage();
        assertTrue(info, info.contains("App Version: 1.2.1\nOS Version: 15\nDevice: robolectric"));

        // flush(0) sends the cached crash event without waiting for the regular upload interval.
        Analytics.getInstance().flush(0);
        assertTrue(settle(() -> !OfferServer.analyticsEvents.isEmpty(), 15000));
        OfferServer.AnalyticsEvent event = OfferServer.analyticsEvents.get(0);
        assertEquals(TrakEvent.TYPE_SUBTYPE.LIFECYCLE_CRASH, event.type());
        assertTrue(((TrakEvent) event.event()).getMessage().startsWith("java.lang.IllegalStateException: boom"));
    }
}
