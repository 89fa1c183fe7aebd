package com.telrafen.android.mvc.map;

import citysearch.offer.domain.proto.generated.OfferProto;

/**
 * Data provider for the BPP-mini-preview.
 */
public class MiniBppModel {

    /**
     * Null means no preview data; hasData() checks exactly this.
     */
    private OfferProto.LocationAndOffers locationAndOffers;
    private boolean saved;

    /**
     * Creates a new instance.
     */
    public MiniBppModel() {
    }

    /**
     * Sets the preview data.
     * 
     * @param locationAndOffers the location and offer data
     * @param saved whether or not the offer is saved
     */
    public void setData(OfferProto.LocationAndOffers locationAndOffers, boolean saved) {
        // Passing null clears the preview; the saved flag is stored either way.
        this.locationAndOffers = locationAndOffers;
        this.saved = saved;
    }

    /**
     * @return a location and offers or null if nothing is set
     */
    public OfferProto.LocationAndOffers getLocationAndOffers() {
        return locationAndOffers;
    }

    /**
     * @return whether or not the offer for this bpp mini preview is saved.
     */
    public boolean isSaved() {
        return saved;
    }

    /**
     * Checks if data was set.
     * 
     * @return true if there is preview-data to show
     */
    public boolean hasData() {
        return (locationAndOffers != null);
    }

}
