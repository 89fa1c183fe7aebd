/*
 * Builds Android menu entries from a MenuModel and makes each entry open its item's target
 * activity when clicked. populateMenu creates one MenuController per item, and that listener keeps
 * the parent activity and target class for its click handler.
 */
package com.galdatix.android.base.mvc;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

public class MenuController implements MenuItem.OnMenuItemClickListener {

    private Activity            parent;
    private Class<? extends Activity>       target;
    
    
    /**
     * Populate a menu with each item in the model.
     * @param menu
     * @param model
     */
    public static void populateMenu(Activity parent, Menu menu, MenuModel model) {
        
        for (MenuModel.Item itemData : model) {
            MenuItem item = menu.add(0, itemData.uniqueId, 0, itemData.titleRes);
            int icon = itemData.iconRes;
            // Icon resource ids of zero or below count as no icon, so the entry shows only its
            // title.
            if (icon > 0) {
                item.setIcon(icon);
            }
            item.setOnMenuItemClickListener(new MenuController(parent, itemData.target));
        }
    }

    
    public MenuController(Activity parent, Class<? extends Activity> target) {
        this.parent = parent;
        this.target = target;
    }
    
    
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        Intent intent = new Intent(parent, target);
        // Request code 0 is used for every entry. Returning true marks the click as handled.
        parent.startActivityForResult(intent, 0);
        return true;
    }
}
