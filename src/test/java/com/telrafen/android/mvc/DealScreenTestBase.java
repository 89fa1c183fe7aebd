/*
 * Shared steps for deal screen tests, built on LaunchedAppTest. openDeal opens the drawer, waits
 * for the result list, scans its items for the place id, scrolls that row into view, taps it and
 * waits for the DEAL_INFO screen. The other helpers act on the gallery of offer pages that this
 * screen shows. Each action that lets the UI run is followed by a short settle pause.
 */
package com.telrafen.android.mvc;

import static launcher.StartApp.settle;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Gallery;
import android.widget.ListView;
import android.widget.SlidingDrawer;

import citysearch.offer.domain.proto.generated.OfferProto.LocationAndOffers;

import com.telrafen.R;
import com.telrafen.android.LaunchedAppTest;
import com.telrafen.android.MainContentPanel.ScreenType;

/** Opens a place's deal screen from the launcher: map, drawer list, row tap. */
public abstract class DealScreenTestBase extends LaunchedAppTest {

    protected ScreenType screen() {
        return activity.getView().getContentPanel().getCurrentScreenType();
    }

    protected void openDeal(long placeId) throws Exception {
        ((SlidingDrawer) view(R.id.drawer)).open();
        ListView list = (ListView) view(R.id.list);
        settle(() -> list.getCount() > 0, 15000);
        int i = 0;
        // The id must be among the loaded results; the scan has no end check.
        while (((LocationAndOffers) list.getItemAtPosition(i)).getLocation().getId() != placeId) {
            i++;
        }
        // A final copy is needed so the lambdas below can use the index.
        final int row = i;
        list.setSelection(row);
        settle(() -> list.getFirstVisiblePosition() <= row && row <= list.getLastVisiblePosition(), 5000);
        // Child views are indexed from the first visible row, not by adapter position; for
        // example, row 7 with first visible row 5 is child 2.
        list.getChildAt(row - list.getFirstVisiblePosition()).performClick();
        settle(() -> screen() == ScreenType.DEAL_INFO, 5000);
    }

    protected Gallery gallery() {
        return (Gallery) view(R.id.deal_offer_info_list);
    }

    /** A button of the offer page shown in the gallery. */
    protected View pageButton(int id) {
        // Only the selected page is searched, so swipe first to act on another offer.
        return gallery().getSelectedView().findViewById(id);
    }

    protected void clickOnPage(int id) throws Exception {
        pageButton(id).performClick();
        // A condition that is never true makes this a plain 300 ms wait that lets posted UI work
        // run.
        settle(() -> false, 300);
    }

    protected void swipeTo(int offer) throws Exception {
        gallery().setSelection(offer);
        settle(() -> false, 300);
    }

    protected void back() throws Exception {
        activity.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        settle(() -> false, 300);
    }

    protected Intent started() {
        // Each call takes the next started intent from the queue, so calls must follow launch
        // order.
        return shadowOf(activity).getNextStartedActivity();
    }
}
