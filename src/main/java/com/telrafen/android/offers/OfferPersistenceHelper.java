/*
 * Stores saved offers in a database table, one row per location and offer ID. Each row holds the
 * serialized LocationAndOffers together with its coordinates and an expiry date. Alongside the
 * table, the helper keeps a cache that maps each location ID to its saved offer IDs; the cache is
 * held only through a WeakReference and rebuilt from the table whenever it is missing. insert and
 * delete write the table first and then update the cache and call the listeners, so a cache
 * rebuilt in between already reflects the write. clear empties the table, drops the cache and
 * sends a single change notice.
 */
package com.telrafen.android.offers;

import android.content.Context;

import citysearch.offer.domain.proto.generated.OfferProto;
import citysearch.place.domain.proto.generated.LocationProto;

import com.galdatix.android.Log;
import com.telrafen.android.LocationDBHelper;
import com.telrafen.android.analytics.ScreenName;
import com.google.protobuf.InvalidProtocolBufferException;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class OfferPersistenceHelper {

    /**
     * Created for the given table name in the constructor; close() closes it.
     */
    private LocationDBHelper locationDBHelper;
    
    /**
     * Maps location ID to saved offer IDs. The garbage collector may clear this map at any time,
     * so every read goes through getLocationWithSavedOfferInfo, which rebuilds the map when
     * needed.
     */
    private WeakReference<HashMap<String, HashSet<String>>> locationsWithSavedOffer;
    
    /**
     * May be null, in which case notifications are skipped; the caller's list is used as given.
     */
    private List<OfferPersistenceListener> savedOfferChangeListeners;

    /**
     * Expiry stored for offers that have no positive expiration date.
     */
    private long FAR_FAR_AWAY = 16725225600000L;


    public OfferPersistenceHelper(Context context, String tableName, List<OfferPersistenceListener> savedOfferChangeListeners) {
        locationDBHelper = new LocationDBHelper(context, tableName);
        this.savedOfferChangeListeners = savedOfferChangeListeners;
    }

    public void close() {
        locationDBHelper.close();
    }

    /**
     * Only the entry's first offer is used, so the entry must carry at least one offer. If a row
     * for this location and offer ID already exists, nothing is written and no listener is told.
     */
    public void insert(OfferProto.LocationAndOffers locationAndOffer) {

        LocationProto.Location location = locationAndOffer.getLocation();
        LocationProto.Geo geo = location.getGeo();
        OfferProto.Offer offer = locationAndOffer.getOffer(0);
        Date date = new Date(FAR_FAR_AWAY);

        // A missing expiration, or one of 0 or less, keeps the default; for example, an expiration
        // of 0 stores FAR_FAR_AWAY.
        if (offer.hasExpirationDate()) {
            if(offer.getExpirationDate() > 0) 
                date = new Date(offer.getExpirationDate());
        }
        
        String locationId = String.valueOf(location.getId());
        String offerId = offer.getId();
       
        if(locationDBHelper.get(locationId, offerId) == null) {
            // The whole entry is stored as its protobuf bytes so that get and getOffers can parse
            // it back.
            locationDBHelper.insert(String.valueOf(location.getId()),
                                     offer.getId(),
                                     geo.getLatitude(),
                                     geo.getLongitude(),
                                     date,
                                     locationAndOffer.toByteArray());
            
            // Runs after the row is written, so a cache rebuilt inside notifyOfferSaved already
            // holds this offer, and adding it again leaves the set unchanged.
            notifyOfferSaved(locationId, offerId);
        }
    }
    
    private void notifyOfferSaved(String locationId, String offerId) {
        
        HashMap<String, HashSet<String>> map = getLocationWithSavedOfferInfo();
        
        if(map.containsKey(locationId)) {
            HashSet<String> offerIds = map.get(locationId);
            offerIds.add(offerId);
        }else {
            HashSet<String> offerIds = new HashSet<String>(7);
            offerIds.add(offerId);
            map.put(locationId, offerIds);
        }
        
        if (null != savedOfferChangeListeners) {
            for (OfferPersistenceListener listener : savedOfferChangeListeners) {
                listener.onOfferSaved(locationId, offerId);
            }
        }        
    }

    /**
     * Deletes the row first, then updates the cache and the listeners; an
     * OfferPersistenceException from that step is logged and not rethrown.
     */
    public void delete(String locationId, String offerId) {

        locationDBHelper.delete(locationId, offerId);

        try {
            notifySavedOfferUndone(locationId, offerId);
        } catch (OfferPersistenceException e) {

            Log.e(ScreenName.SAVED_OFFER.getName(), "Error removing saved saved offer", e);
        }
    }
    
    private void notifySavedOfferUndone(String locationId, String offerId) throws OfferPersistenceException {


        HashMap<String, HashSet<String>> map = getLocationWithSavedOfferInfo();
        
        HashSet<String> offers = map.get(locationId);
        
        if(offers != null) {
            offers.remove(offerId);
            
            // Removing a location whose set has become empty keeps containsKey accurate for
            // hasSavedOffers and for the lastOfferRemoved flag.
            if(offers.isEmpty()) {
                map.remove(locationId);
            }
        }
        
        if (null != savedOfferChangeListeners) {
            for (OfferPersistenceListener listener : savedOfferChangeListeners) {
                // The flag is true when the location has no saved offers left. For example, with
                // {"a","b"} saved, removing "a" sends false and then removing "b" sends true.
                listener.onOfferUnsaved(locationId, offerId, !map.containsKey(locationId));
            }
        }
    }
    
    private void notifySavedOffersChanged() {
        if (null != savedOfferChangeListeners) {
            for (OfferPersistenceListener listener : savedOfferChangeListeners) {
                listener.onSavedOffersChanged();
            }
        }    
    }
    
    /**
     * Clearing the WeakReference discards the cached map, so the next lookup rebuilds it from the
     * emptied table. Listeners get one onSavedOffersChanged call rather than one call per offer.
     */
    public void clear() {
        locationDBHelper.clear();
        
        if(locationsWithSavedOffer != null)
            locationsWithSavedOffer.clear();
        
        notifySavedOffersChanged();
    }

    /**
     * Both IDs become decimal strings, so this finds only offers whose stored string ID has that
     * form, e.g. "123" but not "0123". Returns null when no row exists; bytes that fail to parse
     * raise OfferPersistenceException.
     */
    public OfferProto.LocationAndOffers get(long locationId, long offerId) throws OfferPersistenceException {

        String locationIdStr = String.valueOf(locationId);
        String offerIdStr = String.valueOf(offerId);
        
        try {
            byte[] b = locationDBHelper.get(locationIdStr, offerIdStr);
            if (b == null)
                return null;
            return OfferProto.LocationAndOffers.parseFrom(b);
        } catch (InvalidProtocolBufferException e) {
            throw new OfferPersistenceException(e);
        }

    }
    
    /**
     * Check if a location has saved offers
     * @param locationId
     * @return
     */
    public boolean hasSavedOffers(String locationId) {
               
        // A location rebuilt from the table without any parsable offers is stored with an empty
        // set, so it still counts as having saved offers here.
        HashMap<String, HashSet<String>> savedLocations = getLocationWithSavedOfferInfo();
        
        if (savedLocations == null)
            return false;
        
        return savedLocations.containsKey(locationId);
    }
    
    /**
     * Check if an offer is saved or not
     * @param locationId
     * @param offerId
     * @return true if offer is saved, false otherwise
     */
    public boolean isOfferSaved(String locationId, String offerId) {
        // True only when the location key is present and its set contains the offer ID.
        HashMap<String, HashSet<String>> map = getLocationWithSavedOfferInfo();
        
        if(!map.containsKey(locationId))
            return false;
        
        HashSet<String> ids = map.get(locationId);
        return ids.contains(offerId);
    }

    /**
     * Get all locations/offers. To clear, call #clear()
     *
     * @return
     * @throws OfferPersistenceException
     */
    public List<OfferProto.LocationAndOffers> getOffers() throws OfferPersistenceException {
       
        List<byte[]> binary = locationDBHelper.getLocations();
        return processBinaryOffers(binary);
    }
    
    public List<OfferProto.LocationAndOffers> getOffers(String locationId) throws OfferPersistenceException {        
        List<byte[]> binary = locationDBHelper.get(locationId);
        return processBinaryOffers(binary);
    }

    public List<OfferProto.LocationAndOffers> getOffersInExpiryOrder() throws OfferPersistenceException {
        // The order is whatever LocationDBHelper's expiry query returns; parsing keeps that order.
        List<byte[]> binary = locationDBHelper.getLocationsInExpiryOrder();
        return processBinaryOffers(binary);
    }
    
    /**
     * Never returns null: a null input gives an empty list. Entries that fail to parse are logged
     * and skipped, so the result can be shorter than the input.
     */
    private List<OfferProto.LocationAndOffers> processBinaryOffers(List<byte[]> binary) throws OfferPersistenceException {
        
        List<OfferProto.LocationAndOffers> list;
        
        if (binary != null) {
            
            list = new ArrayList<OfferProto.LocationAndOffers>(binary.size());
            
            for (byte[] b : binary) {
                OfferProto.LocationAndOffers locationAndOffers = null;
                try {
                    locationAndOffers = OfferProto.LocationAndOffers.parseFrom(b);
                    list.add(locationAndOffers);
                } catch (InvalidProtocolBufferException e) {
                    Log.e(ScreenName.SAVED_OFFER.getName(), "Error parsing saved offer (likely breaking change in proto buffer)", e);
                }
            }

        } else {
            list = new ArrayList<OfferProto.LocationAndOffers>(); 
        }
        
        return list;
    }
    
    /**
     * Returns the cached map, or rebuilds it if it was never built or has been collected. A
     * rebuild runs one getOffers query per distinct location ID and collects the ID of each stored
     * entry's first offer.
     */
    private HashMap<String, HashSet<String>> getLocationWithSavedOfferInfo() {
       
        HashMap<String, HashSet<String>> map = null;
        
        if(locationsWithSavedOffer != null)
            map = locationsWithSavedOffer.get();
        
        if(map == null) {
            
            List<String> locationIds = locationDBHelper.getDistinctIds();
           
            map = new HashMap<String, HashSet<String>>(locationIds.size());
            
            for(String locationId : locationIds) {
                try {
                    List<OfferProto.LocationAndOffers> offers = getOffers(locationId);
                    if(offers != null && offers.size() > 0) {
                        HashSet<String> offerIds = new HashSet<String>(offers.size());
                        for(OfferProto.LocationAndOffers locationAndOffers : offers) {
                            OfferProto.Offer offer = locationAndOffers.getOffer(0);
                            offerIds.add(offer.getId());
                        }
                        map.put(locationId, offerIds);
                    } else {
                        map.put(locationId, new HashSet<String>());
                    }
                } catch (Exception e) {
                    Log.e(ScreenName.SAVED_OFFER.getName(), "Error at getting offers for location " + locationId, e);
                    // A failure for one location leaves that location with an empty set, and the
                    // rebuild goes on with the rest.
                    map.put(locationId, new HashSet<String>());
                }
            }
            // Only a weak reference is kept, so the returned map stays alive only while some
            // caller holds it.
            locationsWithSavedOffer = new WeakReference<HashMap<String, HashSet<String>>>(map); 
        }
        
        return map;
    }
}
