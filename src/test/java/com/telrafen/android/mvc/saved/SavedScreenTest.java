/*
 * Runs the saved screen end to end. The list starts empty, two offers are saved from deal screens,
 * and one is opened from the list. The test then enters edit mode in expiry order and recreates
 * the activity to show that both the sort choice and edit mode survive. Finally it selects and
 * deletes every row and leaves edit mode. The helpers look up the list, a TextView's text and a
 * row's delete checkbox.
 */
package com.telrafen.android.mvc.saved;

import static launcher.StartApp.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.telrafen.R;
import com.telrafen.android.MainContentPanel.ScreenType;
import com.telrafen.android.mvc.DealScreenTestBase;
import com.telrafen.android.offers.DealsUtil;

import org.junit.Test;

public class SavedScreenTest extends DealScreenTestBase {

    private ListView list() {
        return (ListView) view(R.id.saved_offers_list);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /**
     * getChildAt counts laid-out child views, not adapter positions, so this only reaches rows
     * that are on screen.
     */
    private CompoundButton check(int row) {
        return (CompoundButton) list().getChildAt(row).findViewById(R.id.list_delete_checkbox);
    }

    @Test
    public void offersSavedOnDealScreensAreListedOpenedEditedAndDeleted() throws Exception {
        launchToMap();
        click(R.id.button_saved);
        assertEquals(0, list().getCount());
        click(R.id.button_find_offers);
        openDeal(1002);
        clickOnPage(R.id.deal_offer_body_save_button);
        back();
        openDeal(1011);
        clickOnPage(R.id.deal_offer_body_save_button);

        click(R.id.button_saved);
        assertEquals(2, list().getCount());
        // Row 0's name and the title of the deal it opens show that the row and the saved offer
        // match.
        assertEquals("Bramble Bakery", ((TextView) list().getChildAt(0).findViewById(R.id.list_location_name)).getText());
        list().getChildAt(0).performClick();
        assertEquals(ScreenType.DEAL_INFO, screen());
        assertEquals("Free coffee with a pastry", ((TextView) view(R.id.deal_offer_title_description)).getText());
        back();

        click(R.id.saved_sort_expire_btn);
        click(R.id.header_text_button_right);
        // Recreating builds a new activity instance, so the field must be refreshed. The saved
        // screen comes back asynchronously, so the test waits up to 15000 ms.
        controller.recreate();
        activity = controller.get();
        assertTrue(settle(() -> screen() == ScreenType.SAVED && shown(R.id.saved_edit_menu_bar), 15000));
        assertTrue(((CompoundButton) view(R.id.saved_sort_expire_btn)).isChecked());
        assertEquals("Done", text(R.id.header_text_button_right));
        assertFalse(shown(R.id.menu_bar));
        assertTrue(check(1).isShown());

        // In edit mode a row tap toggles its checkbox. The condition is never true, so settle just
        // lets pending work run for 300 ms.
        list().getChildAt(1).performClick();
        settle(() -> false, 300);
        assertTrue(check(1).isChecked());
        // The delete label counts the checked rows: 1 after the tap, 2 after select-all.
        assertEquals("Delete (1)", text(R.id.saved_menu_button_delete));
        click(R.id.saved_menu_button_select_allornone);
        assertEquals("Delete (2)", text(R.id.saved_menu_button_delete));
        click(R.id.saved_menu_button_delete);
        assertEquals(0, list().getCount());
        // Deleting also empties storage, not just the list.
        assertTrue(DealsUtil.getApplication().getOfferPersistenceHelper().getOffers().isEmpty());

        // Pressing Done restores the Edit label and swaps the edit bar back for the main menu bar.
        click(R.id.header_text_button_right);
        assertEquals("Edit", text(R.id.header_text_button_right));
        assertFalse(shown(R.id.saved_edit_menu_bar));
        assertTrue(shown(R.id.menu_bar));
    }
}
