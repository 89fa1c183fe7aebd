package com.telrafen.android.mvc.nav;

import com.telrafen.android.ContentSpecificButtonManager;

/**
 * Model for the HeaderBarController, keeps track of header bar updates.
 */
public class HeaderBarModel extends ContentSpecificButtonManager {

    /**
     * Interface for classes to be notified when a near update occurs.
     */
    public interface NearUpdateListener {

        /**
         * @param near the new near
         * @param offersFound whether or not offers were found with the current near
         */
        void onNearUpdated(String near, boolean offersFound);
    }

    /**
     * Stored as null rather than an empty string, see setNear.
     */
    private String near;

    /**
     * Backs getOffersFound().
     */
    private boolean listingsFound;

    // this can be set by the UI to be notification when a near change occurs.
    private NearUpdateListener listener;

    public HeaderBarModel(int numHeaderButtons) {
        super(numHeaderButtons);
    }

    /**
     * Only one listener is kept; a new call replaces the previous one.
     */
    public void setUpdateListener(NearUpdateListener listener) {
        this.listener = listener;
    }

    /**
     * @return the near to be displayed
     */
    public String getNear() {
        return near;
    }

    /**
     * @return whether or not offers were found with the currently set near.
     */
    public boolean getOffersFound() {
        return listingsFound;
    }

    /**
     * Sets the near value.
     */
    public void setNear(String near, final boolean offersFound) {

        // An empty near is normalized to null, so getNear() and the listener see null for both
        // empty and missing values.
        if (near != null && near.length() == 0) {
            near = null;
        }

        this.near = near;
        this.listingsFound = offersFound;

        // Notified after both fields are set, with the normalized near.
        if (listener != null) {
            listener.onNearUpdated(near, offersFound);
        }
    }

}
