/*
 * Holds the list screen's paging state: the index of the next page to copy from OffersManager, and
 * one reusable buffer that receives that page.
 */
package com.telrafen.android.mvc.list;

import citysearch.offer.domain.proto.generated.OfferProto;

import java.util.ArrayList;
import java.util.List;

public class OffersListScreenModel
{
    private List<OfferProto.LocationAndOffers> locationAndOffersBuffer = new ArrayList<OfferProto.LocationAndOffers>(37);
    
    private int nextPage;
    
    public OffersListScreenModel() {
        reset();
    }
    
    public int getNextPage() {
        return nextPage;
    }
    
    public void incNextPage() {
        ++nextPage;
    }
    
    public List<OfferProto.LocationAndOffers> getLocationAndOffersBuffer() {
        return locationAndOffersBuffer;
    }
    
    /**
     * Used both by the constructor and after a page-0 update or a failure, so copying restarts
     * from page 0.
     */
    public void reset() {
        nextPage = 0;
        locationAndOffersBuffer.clear();
    }
    
    public void clearBuffer() {
        locationAndOffersBuffer.clear();
    }
}
