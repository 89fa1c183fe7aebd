package com.telrafen.android;

import static launcher.StartApp.settle;

import android.content.Intent;
import android.view.View;

import com.telrafen.R;
import com.telrafen.android.mvc.CitysearchOffersController;

import launcher.StartApp;
import offerserver.OfferServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Base of the app tests: the replacement back end, a device fix in Larkhaven, OR, and the launched app. */
@RunWith(RobolectricTestRunner.class)
public abstract class LaunchedAppTest {

    protected ActivityController<CitysearchOffersController> controller;
    protected CitysearchOffersController activity;

    @Before
    public void startServerAndLocation() throws Exception {
        OfferServer.start();
        OfferServer.reset();
        StartApp.giveLocation(45.3120, -122.7710);
    }

    @After
    public void finish() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** Launches from the launcher and waits for the splash and the sign-up prompt. */
    protected void launch(Intent extras) throws Exception {
        controller = StartApp.launch(extras);
        activity = controller.get();
        settle(() -> shown(R.id.splash_input), 15000);
    }

    /** Launches, skips the sign-up prompt and waits for the first offer search to be answered. */
    protected void launchToMap() throws Exception {
        launch(null);
        click(R.id.splash_btn_skip);
        settle(() -> activity.getOffersManager().getOffersCount() > 0, 15000);
    }

    protected boolean shown(int id) {
        return StartApp.isShown(activity, id);
    }

    protected void click(int id) throws Exception {
        activity.findViewById(id).performClick();
        settle(() -> false, 300);
    }

    protected View view(int id) {
        return activity.findViewById(id);
    }
}
