/*
 * Drives the location screen from start to finish against the OfferServer stub. It opens the
 * screen from the map header and checks that the soft keyboard appears, picks the current-location
 * suggestion, then types a two-letter prefix that brings up predictive suggestions and picks one.
 * It then sets that place and checks three results: the place reaches the status bar, it reaches
 * an offer query's nearby field, and the map returns with the keyboard hidden. Each step relies on
 * the screen state the step before it left behind.
 */
package com.telrafen.android.mvc;

import static launcher.StartApp.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;

import com.telrafen.R;
import com.telrafen.android.LaunchedAppTest;
import com.telrafen.android.MainContentPanel;
import com.telrafen.android.MainContentPanel.ScreenType;

import launcher.StartApp;
import offerserver.OfferServer;

import org.junit.Test;

public class LocationSelectionTest extends LaunchedAppTest {

    @Test
    public void typedPlaceIsSuggestedPickedAndSearchedNear() throws Exception {
        launchToMap();
        MainContentPanel panel = activity.getView().getContentPanel();
        InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        click(R.id.header_text_button_left);
        assertEquals(ScreenType.LOCATION, panel.getCurrentScreenType());
        assertTrue(shadowOf(keyboard).isSoftInputVisible());

        // Pressing set while nothing has been typed or picked leaves the location screen in place.
        click(R.id.location_set_btn);
        assertEquals(ScreenType.LOCATION, panel.getCurrentScreenType());

        EditText input = (EditText) view(R.id.location_input);
        ListView list = (ListView) view(R.id.location_suggestion_list);
        // Row 0 of the suggestion list is the current-location entry, and picking it fills the
        // input with that string.
        list.performItemClick(null, 0, 0);
        assertEquals(activity.getString(R.string.location_current), input.getText().toString());
        input.getText().clear();
        input.getText().append("F");
        input.getText().append("e");
        // Each append is one keystroke and sends one predictive request, so the second recorded
        // request carries the full prefix "Fe".
        assertTrue(settle(() -> OfferServer.predictive.size() == 2 && list.getCount() == 2, 15000));
        assertEquals("Fe", OfferServer.predictive.get(1).get("prefix"));
        // Row 1 is the predictive suggestion for "Fe", and picking it copies its text into the
        // input.
        list.performItemClick(null, 1, 0);
        assertEquals("Ferrisport, OR", input.getText().toString());

        click(R.id.location_set_btn);
        // The search runs in the background, so the status bar is polled for up to 15 seconds.
        assertTrue(settle(() -> StartApp.texts(view(R.id.status_bar)).contains("Ferrisport, OR"), 15000));
        assertTrue(OfferServer.offerQueries.stream().anyMatch(q -> "Ferrisport, OR".equals(q.getNearby())));
        assertEquals(ScreenType.MAP, panel.getCurrentScreenType());
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
    }
}
