/*
 * Runs an offer request in the background. When the category filter is enabled and set to saved
 * offers only, it skips the network and builds search results from locally persisted offers. Those
 * entries are paired with their distance from the current location, drained from a priority queue
 * in the pairs' comparison order, and merged into per-location groups when consecutive entries
 * share a location ID. In every other case the parent task performs the request with a
 * fifteen-second timeout and the given response factory.
 */
package com.telrafen.android.net.offers;

import citysearch.offer.domain.proto.generated.OfferProto;
import citysearch.place.domain.proto.generated.LocationProto;

import com.galdatix.android.Log;
import com.galdatix.android.net.CSNetworkTask;
import com.galdatix.android.net.CSNetworkTaskHolder;
import com.galdatix.android.net.CSNetworkTaskListener;
import com.telrafen.android.Common;
import com.telrafen.android.mvc.CategoryFilterSettings;
import com.telrafen.android.mvc.saved.LocationedOfferDistancePair;
import com.telrafen.android.net.SearchLocationManager;
import com.telrafen.android.offers.DealsUtil;
import com.telrafen.android.offers.OfferPersistenceException;
import com.telrafen.android.offers.OfferPersistenceHelper;
import com.google.android.maps.GeoPoint;

import java.util.ArrayList;
import java.util.List;
import java.util.PriorityQueue;

/**
 * Asynchronous task for grabbing data from the network.
 */
public class CSOfferTask extends
        CSNetworkTask<CSOfferRequest, CSOfferResponse> {

    /** Maximum amount of time to wait for a response from the server */
    private static final int TIMEOUT_MILLIS = 15000;

    /** If true, saved offers are never loaded locally and a request is always made */
    private static final boolean USE_DUMMY_DATA = false;

    private OfferPersistenceHelper offerPersistenceHelper;

    public CSOfferTask(final CSOfferRequest request,
            final CSOfferResponseFactory responseFactory,
            CSNetworkTaskListener<CSOfferRequest, CSOfferResponse> listener,
            CSNetworkTaskHolder<CSOfferRequest, CSOfferResponse> holder) {
        super(request, responseFactory, listener, TIMEOUT_MILLIS, holder,
                null);
    }

    /**
     * When saved-only filtering applies, the response is built locally and delayMillis is ignored;
     * otherwise delayMillis goes through to the parent.
     */
    @Override
    public CSOfferResponse doInBackground(Long... delayMillis) {
        CSOfferResponse response;
        CategoryFilterSettings settings = CategoryFilterSettings.getInstance();

        // Load offers from local storage when the filter shows saved offers only
        if (!USE_DUMMY_DATA
                && settings.isFilterEnabled()
                && settings.isSavedOfferOnly()) {

            OfferProto.OfferSearchResults results = getSavedOffersResults(request);
            response = new CSOfferResponse(results);
        } else {
            // Process the task normally
            response = super.doInBackground(delayMillis);
        }
        return response;
    }

    /**
     * The persistence helper is fetched lazily from the application on the first call and then
     * reused.
     */
    private OfferProto.OfferSearchResults getSavedOffersResults(CSOfferRequest request) {
        if (offerPersistenceHelper == null) {
            offerPersistenceHelper = DealsUtil.getApplication().getOfferPersistenceHelper();
        }

        OfferProto.OfferSearchResults.Builder results = OfferProto.OfferSearchResults.newBuilder();

        // Set the center point if available
        OfferProto.OfferQuery query = request.getQuery();
        // The center repeats the query's coordinates, so results are centered where the search
        // asked rather than at the device's location.
        if (query != null) {
            LocationProto.Center center = LocationProto.Center.newBuilder().setLatitude(query.getLatitude())
                    .setLongitude(query.getLongitude()).build();
            results.setCenter(center);
        }

        // Get the current location to determine distance from saved place
        GeoPoint currentPoint = SearchLocationManager.getInstance().getCurrentPoint();

        try {
            List<OfferProto.LocationAndOffers> locationOfferList = offerPersistenceHelper.getOffers();

            // Sort locations and attach distances
            PriorityQueue<LocationedOfferDistancePair> queue = new PriorityQueue<LocationedOfferDistancePair>();
            // Each saved entry is wrapped with its distance; the queue orders pairs by
            // LocationedOfferDistancePair's own comparison, so the final order depends on that
            // class.
            for (OfferProto.LocationAndOffers locationOffer : locationOfferList) {
                float distance = getDistance(currentPoint, locationOffer.getLocation());
                LocationedOfferDistancePair pair = new LocationedOfferDistancePair(locationOffer, distance);
                queue.add(pair);
            }

            // Now the coupons must be arranged in the same order
            List<OfferProto.LocationAndOffers> sortedSavedOffers = new ArrayList<OfferProto.LocationAndOffers>();
            LocationedOfferDistancePair pair;
            // Polling yields pairs in queue order, which iterating the queue directly would not
            // guarantee.
            while ((pair = queue.poll()) != null) {
                OfferProto.LocationAndOffers locationAndOffer = pair.getLocationAndOffer();

                // Append to last group if locations match. Otherwise, add a new group.
                if (sortedSavedOffers.size() > 0) {
                    int lastIndex = sortedSavedOffers.size() - 1;
                    OfferProto.LocationAndOffers previousLocationOffer = sortedSavedOffers.get(lastIndex);
                    // Only the most recent group is checked, so entries merge only when polled
                    // back to back; polled entries id 5 offer x, id 5 offer y, id 7 offer z give
                    // two groups: id 5 with x and y, and id 7 with z.
                    if (locationAndOffer.getLocation().getId() == previousLocationOffer.getLocation().getId()) {
                        OfferProto.LocationAndOffers.Builder builder = previousLocationOffer.toBuilder();
                        // Only the first offer of the merging entry is appended, so any further
                        // offers in that entry are not carried over.
                        builder.addOffer(locationAndOffer.getOfferList().get(0));
                        sortedSavedOffers.set(lastIndex, builder.build());
                    } else {
                        sortedSavedOffers.add(locationAndOffer);
                    }
                } else {
                    sortedSavedOffers.add(locationAndOffer);
                }
            }

            results.addAllLocationOffers(sortedSavedOffers);
            results.setLocationCount(sortedSavedOffers.size());
            // The offer count is the number of stored entries before merging, so the example above
            // reports three offers across two locations.
            results.setOfferCount(locationOfferList.size());
            results.setNextPage(0);

        } catch (OfferPersistenceException e) {
            // A persistence failure still produces a normal response, with zero counts and no
            // groups, instead of failing the task.
            Log.e(request.getScreenName(), "Error retrieving saved offers", e);
            results.setLocationCount(0);
            results.setOfferCount(0);
            results.setNextPage(0);
        }
        return results.build();
    }

    /**
     * Returns zero when the current point or the location's geo is null; otherwise returns the
     * value from Common.milesBetween.
     */
    private float getDistance(GeoPoint point, LocationProto.Location location) {
        float distance;
        LocationProto.Geo locationPoint = location.getGeo();
        if (locationPoint != null && point != null) {
            distance = Common.milesBetween(point, locationPoint.getLatitude(),
                    locationPoint.getLongitude());
        } else {
            distance = 0f;
        }
        return distance;
    }
}
