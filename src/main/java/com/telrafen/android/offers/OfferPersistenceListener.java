/*
 * Callbacks for saved-offer changes; lastOfferRemoved marks a location with none left.
 */
package com.telrafen.android.offers;

public interface OfferPersistenceListener {
    public void onOfferSaved(String locationId, String id);

    public void onOfferUnsaved(String locationId, String id, boolean lastOfferRemoved);

    public void onSavedOffersChanged();
}
