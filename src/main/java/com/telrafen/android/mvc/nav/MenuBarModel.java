package com.telrafen.android.mvc.nav;

/**
 * Model for the MenuBarController.
 */
public class MenuBarModel {

    /**
     * Constructor
     */
    public MenuBarModel() {
    }

}
