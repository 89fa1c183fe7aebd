/*
 * Holds the ordered menu entries that MenuController.populateMenu turns into menu items. Each Item
 * fixes its menu id, its title and icon resources and the activity to launch.
 */
package com.galdatix.android.base.mvc;

import android.app.Activity;

import java.util.ArrayList;

public class MenuModel extends ArrayList<MenuModel.Item> {

    private static final long serialVersionUID = 7668541835762527374L;
    
    
    /**
     * Sets only the starting capacity; the list still grows past eight items.
     */
    private static int DEFAULT_CAPACITY = 8;
    
    public MenuModel() {
        super(DEFAULT_CAPACITY);
    }
    
    /**
     * Item data for a menu
     */
    public static class Item {
        public final int                            uniqueId;
        public final int                            titleRes;
        public final int                            iconRes;
        public final Class<? extends Activity>      target;
        
        public Item(int uniqueId, int titleRes, int iconRes, Class<? extends Activity> target) {
            this.uniqueId = uniqueId;
            this.titleRes = titleRes;
            this.iconRes = iconRes;
            this.target = target;
        }
    }
    
}
