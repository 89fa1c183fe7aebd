/*
 * Runs offer searches through the shared network data machinery, keeps every loaded page of
 * location-and-offers entries in one buffer, tracks the featured daily deal and reports changes to
 * registered listeners. Each search snapshots the global category filter settings in applyFilters;
 * redoSearch later compares that snapshot with the live settings to decide whether a new search
 * must be forced. centerSetManuallyCount is raised around every synchronized entry point, and the
 * inherited update overloads throw while it is zero, so outside callers must use the overloads
 * that state whether the center was set manually. processResponse merges each page into the
 * buffer, recomputes the page count and then notifies listeners.
 */
package com.telrafen.android.net.offers;

import citysearch.offer.domain.proto.generated.DailyDealProto;
import citysearch.offer.domain.proto.generated.OfferProto;
import citysearch.place.domain.proto.generated.LocationProto;

import com.telrafen.R;
import com.telrafen.android.DailyDealUpdateListener;
import com.telrafen.android.MainContentPanel;
import com.telrafen.android.OfferUpdateListener;
import com.telrafen.android.ResourceManager;
import com.telrafen.android.analytics.AnalyticsSearchSearchEvent;
import com.telrafen.android.analytics.ScreenName;
import com.telrafen.android.mvc.CategoryFilterSettings;
import com.telrafen.android.mvc.CitysearchOffersController;
import com.telrafen.android.net.NetworkDataManager;
import com.telrafen.android.net.NetworkRequestManager;
import com.telrafen.android.net.SearchLocationManager;
import com.google.android.maps.GeoPoint;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Binds the generic data manager to offer requests, responses and tasks.
 */
public class OffersManager extends NetworkDataManager<CSOfferRequest, CSOfferResponse, CSOfferTask> {

	public static final String OFFER_API_PLACEMENT = "offers_android";

	/**
	 * Carries the filter snapshot, manual-center flag, deal of the day and page buffer across
	 * persistence, pairing getDataToPersist with inflatePersistedData.
	 */
	protected static class ExtendedData extends NetworkDataManager.Data<CSOfferRequest, CSOfferResponse, CSOfferTask> {
		List<OfferProto.LocationAndOffers> bufferedLocationAndOffers;
		boolean centerSetManually;
		DailyDealProto.DailyDeal dealOfTheDay;
		List<LocationProto.Category> filterCategories;
		boolean filterDailyDealsOnly;
		boolean filterSavedOnly;
	}

	// reused buffer receiving the begin/end indexes of a page span
	private int[] intPair = new int[2];
	/**
	 * Holds the entries of all pages fetched so far in server order; pageCount is always derived
	 * from its size through countPages.
	 */
	private List<OfferProto.LocationAndOffers> bufferedLocationAndOffers;
	private List<DailyDealUpdateListener> dealOfTheDayUpdateListeners;

	private List<OfferUpdateListener> offerUpdateListeners;
	protected List<LocationProto.Category> filterCategories;

	// flag to filter daily deals
	protected boolean filterDailyDealsOnly;

	/**
	 * Snapshot of whether the filter was enabled when updateFilters last ran, compared against
	 * live settings in isFilterChanged.
	 */
	protected boolean filterEnabled;

	private boolean centerSetManually;

	/**
	 * Nesting depth of the synchronized wrappers below; while it is zero the overridden update
	 * overloads reject calls.
	 */
	private int centerSetManuallyCount;

	// flag to filter saved offers
	protected boolean filterSavedOnly;

	private DailyDealProto.DailyDeal dealOfTheDay;

	public OffersManager(CitysearchOffersController activity) {
		super(activity);
	}

	@Override
	protected String getContentType() {
		return "offers";
	}

	@Override
	protected void onInitialize() {
		filterCategories = new ArrayList<LocationProto.Category>();
		bufferedLocationAndOffers = new ArrayList<OfferProto.LocationAndOffers>();
		offerUpdateListeners = new ArrayList<OfferUpdateListener>();
		dealOfTheDayUpdateListeners = new ArrayList<DailyDealUpdateListener>();
		centerSetManually = false;
		super.onInitialize();
	}

	@Override
	protected Data<CSOfferRequest, CSOfferResponse, CSOfferTask> getDataToPersist() {
		ExtendedData data = new ExtendedData();
		// These fields receive the same list references, so the persisted data shares the live
		// buffer and category list rather than copies.
		data.filterCategories = filterCategories;
		data.filterSavedOnly = filterSavedOnly;
		data.filterDailyDealsOnly = filterDailyDealsOnly;
		data.centerSetManually = centerSetManually;
		data.dealOfTheDay = dealOfTheDay;
		data.bufferedLocationAndOffers = bufferedLocationAndOffers;
		return data;
	}

	@Override
	protected void inflatePersistedData(Data<CSOfferRequest, CSOfferResponse, CSOfferTask> data) {
		ExtendedData extendedData = (ExtendedData) data;
		filterCategories = extendedData.filterCategories;
		filterSavedOnly = extendedData.filterSavedOnly;
		filterDailyDealsOnly = extendedData.filterDailyDealsOnly;
		centerSetManually = extendedData.centerSetManually;
		dealOfTheDay = extendedData.dealOfTheDay;
		bufferedLocationAndOffers = extendedData.bufferedLocationAndOffers;
		// The buffer was replaced, so the page count must be recomputed from its new size.
		updatePageCount();
	}

	public void clearListeners() {
		offerUpdateListeners.clear();
		dealOfTheDayUpdateListeners.clear();
	}

	public boolean isCenterSetManually() {
		return centerSetManually;
	}
	
	/**
	 * centerSetManually is also passed as forceUpdate, so a manually placed center always forces
	 * the update through.
	 */
	public synchronized void update(GeoPoint centerPoint, boolean centerSetManually, long delayMillis) {
		this.centerSetManually = centerSetManually;
		centerSetManuallyCount++;
		super.update(centerPoint, delayMillis, centerSetManually);
		centerSetManuallyCount--;
	}
	
	@Override
	public void update(GeoPoint centerPoint, long delayMillis, boolean forceUpdate) {
		// Reached with a zero count only when called directly rather than through a wrapper that
		// raised it.
		if(centerSetManuallyCount <= 0) {
			throw new UnsupportedOperationException("update(GeoPoint, long, boolean) not supported, use " +
					"update(GeoPoint, boolean, long) instead");
		}
		super.update(centerPoint, delayMillis, forceUpdate);
	}
	
	public synchronized void update(String near, boolean centerSetManually, long delayMillis) {
		// A search near the current-location text, compared ignoring case, never counts as
		// manually placed.
		if(near.equalsIgnoreCase(CURRENT_LOCATION_TEXT)){
			this.centerSetManually = false;
		} else {
			this.centerSetManually = centerSetManually;
		}
		centerSetManuallyCount++;
		super.update(near, delayMillis);
		centerSetManuallyCount--;
		
	}
	
	@Override
	public void update(String near, long delayMillis) {
		if(centerSetManuallyCount <= 0) {
			throw new UnsupportedOperationException("update(String, long) not supported, use " +
					"update(String, boolean, long) instead");
		}
		super.update(near, delayMillis);
		
	}
	
	@Override
	protected String getSearchLocationLogText(Object where) {
		return (centerSetManually ? "Manual " : "Automatic ") + super.getSearchLocationLogText(where);
	}
	
	@Override
	public synchronized boolean redoSearch(boolean forceExpired) {
		// The repeated search is treated as automatic; if the base class starts no search, the
		// earlier flag is put back so the state matches the results still shown.
		boolean oldCenterSetManually = centerSetManually;
		centerSetManually = false;
		centerSetManuallyCount++;
		// The search is forced when the caller asks for it or when the filter settings differ
		// from those used by the last request.
		boolean searchStarted = super.redoSearch(forceExpired || isFilterChanged());
		if(!searchStarted) {
			centerSetManually = oldCenterSetManually;
		}
		centerSetManuallyCount--;
		return searchStarted;
	}

	/**
	 * Order is ignored: [A, B] and [B, A] compare equal, while [A, B] and [A] differ by size.
	 */
	private boolean filterCategoriesEqual(Collection<LocationProto.Category> categories1,
			Collection<LocationProto.Category> categories2) {
		boolean result = categories1.size() == categories2.size();
		if (result) {
			for (LocationProto.Category category : categories1) {
				if (!categories2.contains(category)) {
					result = false;
					break;
				}
			}
		}
		return result;
	}

	@Override
	public synchronized void resetRequestedCenter(GeoPoint centerPoint, String near) {
		// Resetting to an explicit center or place name marks the center as manually set.
		centerSetManually = true;
		centerSetManuallyCount++;
		super.resetRequestedCenter(centerPoint, near);
		centerSetManuallyCount--;
	}
	
	@Override
	protected void resetRequestData() {
		// Drops all buffered pages and brings pageCount back in line with the empty buffer.
		bufferedLocationAndOffers.clear();
		updatePageCount();
	}

	public int getOffersCount() {
		return bufferedLocationAndOffers.size();
	}

	public List<OfferProto.LocationAndOffers> getOffers() {
		List<OfferProto.LocationAndOffers> locationAndOffers = new ArrayList<OfferProto.LocationAndOffers>();
		getOffers(0, locationAndOffers);
		return locationAndOffers;
	}

	/**
	 * Appends the requested page's entries to the caller's list and returns how many were added;
	 * it returns 0 when getPageSpan returns null. Synchronization also protects the shared intPair
	 * buffer.
	 */
	public synchronized int getOffers(int page, List<OfferProto.LocationAndOffers> locationAndOffers) {

		int count = 0;

		int numOfLocations = bufferedLocationAndOffers.size();

		if (getPageSpan(page, numOfLocations, intPair) != null) {
			int begin = intPair[0];
			int end = intPair[1];
			// subList is only a view, so addAll copies its entries into the caller's list before
			// the buffer can change.
			locationAndOffers.addAll(bufferedLocationAndOffers.subList(begin, end));
			count = end - begin;
		}

		return count;
	}

	public DailyDealProto.DailyDeal getDealOfTheDay() {
		return dealOfTheDay;
	}

	@Override
	protected void updatePageCount() {
		pageCount = countPages(bufferedLocationAndOffers.size());
	}

	@Override
	protected void applyFilters(OfferProto.OfferQuery.Builder requestBuilder, AnalyticsSearchSearchEvent.Builder builder) {
		// Takes the filter snapshot first, so the request and isFilterChanged later see the same
		// settings.
		updateFilters();

		// Daily-deal-only takes precedence, so categories are neither sent nor logged in that
		// mode.
		if (filterDailyDealsOnly) {
			requestBuilder.addOfferType(OfferProto.OFFER_TYPE.DAILYDEAL);
		}
		else if (filterEnabled) {
			for (LocationProto.Category category : filterCategories) {
				requestBuilder.addCategory(category);
				builder.addCategory(category);
			}
		}
        
		// The analytics event records both flags whichever branch was taken.
		builder.savedOffersOnly(filterSavedOnly);
		builder.dailyDealOffersOnly(filterDailyDealsOnly);
	}

	@Override
	protected void startSearch(ScreenName screenName, OfferProto.OfferQuery query, long delayMillis) {
		NetworkRequestManager.searchOffers(screenName, query, delayMillis, this, this, this);
	}

	protected void updateFilters() {
		CategoryFilterSettings filterSettings = CategoryFilterSettings.getInstance();
		filterEnabled = filterSettings.isFilterEnabled();
		// Categories are copied and the two flags below are true only if the filter is enabled.
		filterCategories.clear();
		if (filterEnabled) {
			filterCategories.addAll(filterSettings.getCategoryFilters());
		}
		// Both flags are forced false while the filter is disabled, even if the settings still
		// hold them.
		filterDailyDealsOnly = filterSettings.isFilterEnabled() && filterSettings.isDailyDealOfferOnly();
		filterSavedOnly = filterSettings.isFilterEnabled() && filterSettings.isSavedOfferOnly();
	}

	/**
	 * Compares the live settings with the last snapshot: toggling the filter always counts as a
	 * change, and with the filter on, the categories and both flags are compared. With the filter
	 * off in both, it counts as a change only if the snapshot still holds categories or flags.
	 */
	protected boolean isFilterChanged() {
		boolean filterChanged;
		CategoryFilterSettings filterSettings = CategoryFilterSettings.getInstance();
		if (filterSettings.isFilterEnabled() != filterEnabled) {
			filterChanged = true;
		}
		else if (filterSettings.isFilterEnabled()) {
			if (!filterCategoriesEqual(filterCategories, filterSettings.getCategoryFilters())
					|| filterSavedOnly != filterSettings.isSavedOfferOnly()
					|| filterDailyDealsOnly != filterSettings.isDailyDealOfferOnly()) {
				filterChanged = true;
			}
			else {
				filterChanged = false;
			}
		}
		else {
			filterChanged = filterCategories.size() != 0 || filterSavedOnly || filterDailyDealsOnly;
		}
		return filterChanged;
	}

	@Override
	protected void notifyRequestUpdate(boolean newLocation) {
		// Iterates over a copy of the list, so a listener may add or remove listeners during the
		// callback.
		for (OfferUpdateListener listener : offerUpdateListeners.toArray(new OfferUpdateListener[offerUpdateListeners.size()])) {
			listener.onOffersRequestUpdate(this, newLocation);
		}
	}

	@Override
	public void notifyUpdated(int page) {
		for (OfferUpdateListener listener : offerUpdateListeners) {
			listener.onOffersUpdated(this, page);
		}
	}

	@Override
	protected void notifyUpdateFailed() {
		for (OfferUpdateListener listener : offerUpdateListeners) {
			listener.onOffersUpdateFailed(this);
		}
	}

	private void notifyDealOfTheDayChanged(DailyDealProto.DailyDeal dealOfTheDay) {
		for (DailyDealUpdateListener listener : dealOfTheDayUpdateListeners) {
			listener.onDealOfTheDayUpdated(dealOfTheDay);
		}
	}

	@Override
	protected void notifyReset() {
		for (OfferUpdateListener listener : offerUpdateListeners) {
			listener.onOffersReset(this);
		}
	}

	public boolean addOfferUpdateListener(OfferUpdateListener listener) {
		// Adds only when the listener is absent and returns false for a duplicate.
		return !offerUpdateListeners.contains(listener) && offerUpdateListeners.add(listener);
	}

	public void removeOfferUpdateListener(OfferUpdateListener listener) {
		offerUpdateListeners.remove(listener);
	}

	public boolean addDealOfTheDayUpdateListener(DailyDealUpdateListener listener) {
		return !dealOfTheDayUpdateListeners.contains(listener) && dealOfTheDayUpdateListeners.add(listener);
	}

	public void removeDealOfTheDayUpdateListener(DailyDealUpdateListener listener) {
		dealOfTheDayUpdateListeners.remove(listener);
	}

	private void onNoOffersFound(CSOfferRequest request, CSOfferResponse response) {
		// Asks the user to change location; the message is formatted with RADIUS_DEFAULT rounded
		// to a whole number.
		promptChangeLocation(
				ResourceManager.getString(R.string.alert_no_offers_found_title, (Object[]) null),
				ResourceManager.getString(R.string.alert_no_offers_found_message, Math.round(RADIUS_DEFAULT)),
				request,
				200);
	}

	@Override
	protected void processResponse(CSOfferRequest request, CSOfferResponse response) {

		// A null response or missing search results is reported to listeners as a failure.
		if ((response != null) && (response.getOfferSearchResults() != null)) {

			OfferProto.OfferSearchResults results = response.getOfferSearchResults();

			SearchLocationManager locationManager = SearchLocationManager.getInstance();
			// The center returned by the server becomes the current search location and is
			// recorded as the last successful one.
			locationManager.setCurrent(results.getCenter());
			setLastSuccessfulSearchLocation(locationManager.getCurrentPoint());

			if(results.hasFeaturedDailyDeal()) {
				DailyDealProto.DailyDeal newDeal = results.getFeaturedDailyDeal();
				// Listeners hear of a deal only when it is new or its id differs; when the deal
				// disappears they are notified once with null.
				if(dealOfTheDay == null || !newDeal.getId().equals(dealOfTheDay.getId())) {
					dealOfTheDay = newDeal;
					notifyDealOfTheDayChanged(dealOfTheDay);
				}
			} else {
				if(dealOfTheDay != null) {
					dealOfTheDay = null;
					notifyDealOfTheDayChanged(dealOfTheDay);
				}
			}

			if (results.getLocationOffersCount() > 0) {
				// Read before the new entries are buffered, so listeners receive the page count as
				// it was before this response.
				int pageRetrieved = getPageCount();
				setNextPageNumber(results.getNextPage());
				addOfferLocationsToBuffer(results.getLocationOffersList());
				notifyUpdated(pageRetrieved);
			}
			else {
				// An empty first-page result clears the buffer, and -1 is stored as the next page
				// number.
				setNextPageNumber(-1);
				// Only a first-page request with no results empties the buffer; a later empty page
				// keeps what was already loaded.
				if (getRequestedPage() == 1) {
					bufferedLocationAndOffers.clear();
				}
				updatePageCount();
				notifyUpdateFailed();
				// The no-offers prompt appears only for a first page around a manually set center.
				if(getRequestedPage() == 1 && isCenterSetManually()) {
					onNoOffersFound(request, response);
				}
			}
		} else {
			notifyUpdateFailed();
		}
	}

	@Override
	protected ScreenName getScreenName(int page) {
		ScreenName screenName;
		// The daily deal list screen wins; otherwise page 1 is logged as MAP and page 2 or later
		// as LIST.
		if (getCurrentScreenType() == MainContentPanel.ScreenType.DAILY_DEAL_LIST) {
			screenName = ScreenName.DAILY_DEAL_LIST;
		}
		else if (page > 1) {
			screenName = ScreenName.LIST;
		}
		else {
			screenName = ScreenName.MAP;
		}
		return screenName;
	}

	/**
	 * Requires a non-empty list whenever the buffer holds entries, because get(0) is read;
	 * processResponse calls it only when results are present.
	 */
	private synchronized void addOfferLocationsToBuffer(List<OfferProto.LocationAndOffers> newOffersLocations) {

		if (!bufferedLocationAndOffers.isEmpty()) {

			int numOfLocations = bufferedLocationAndOffers.size();
			OfferProto.LocationAndOffers firstNewOffer = newOffersLocations.get(0);
			OfferProto.LocationAndOffers lastOldOffer = bufferedLocationAndOffers.get(numOfLocations - 1);

			// A location can span two pages. If the buffer ends with location 7 holding [o1, o2]
			// and the new page starts with location 7 holding [o3], one entry with [o1, o2, o3]
			// replaces it, followed by the remaining new entries.
			if (offerLocationsEqual(lastOldOffer, firstNewOffer)) {
				bufferedLocationAndOffers.remove(numOfLocations - 1);
				bufferedLocationAndOffers.add(mergeOfferLocations(lastOldOffer, firstNewOffer));

				int numOfnewOffersLocation = newOffersLocations.size();
				List<OfferProto.LocationAndOffers> subNewOffersLocation = newOffersLocations.subList(1, numOfnewOffersLocation);
				bufferedLocationAndOffers.addAll(subNewOffersLocation);
			}
			else {
				bufferedLocationAndOffers.addAll(newOffersLocations);
			}
		}
		else {
			bufferedLocationAndOffers.addAll(newOffersLocations);
		}

		updatePageCount();
	}

	private boolean offerLocationsEqual(OfferProto.LocationAndOffers location1, OfferProto.LocationAndOffers location2) {
		// Entries match when their locations have the same id; offers are not compared.
		return location1.getLocation().getId() == location2.getLocation().getId();
	}

	private static OfferProto.LocationAndOffers mergeOfferLocations(OfferProto.LocationAndOffers location1, OfferProto.LocationAndOffers location2) {

		OfferProto.LocationAndOffers.Builder builder = OfferProto.LocationAndOffers.newBuilder();

		// The first argument supplies the location, and its offers come before those of the
		// second.
		builder.setLocation(location1.getLocation());

		for (OfferProto.Offer offer : location1.getOfferList()) {
			builder.addOffer(offer);
		}

		for (OfferProto.Offer offer : location2.getOfferList()) {
			builder.addOffer(offer);
		}

		return builder.build();
	}

	public static LocationProto.Category getCategory(OfferProto.LocationAndOffers locationOffersData, boolean showPrimaryCategory) {

		// Returns the first category in the location's category list.
		return locationOffersData.getLocation().getCategoryList().get(0);
	}

	public boolean isFilterOn() {
		// Reads the live settings rather than the snapshot taken at the last search.
		return CategoryFilterSettings.getInstance().isFilterEnabled();
	}
	
	@Override
	public synchronized void onLocationUpdated(GeoPoint location, int accuracy) {
		// A location update from the base class path is recorded as a manual center.
		centerSetManually = true;
		centerSetManuallyCount++;
		super.onLocationUpdated(location, accuracy);
		centerSetManuallyCount--;
	}
	
	@Override
	public synchronized void loadPreviousResults() {
		// Restoring earlier results marks the center as manual, as resetRequestedCenter does.
		centerSetManually = true;
		centerSetManuallyCount++;
		super.loadPreviousResults();
		centerSetManuallyCount--;
	}
	
	@Override
	protected boolean isNetworkMessageAllowed(CitysearchOffersController rootController) {
		// Network messages additionally require the map screen to be showing.
		boolean networkMessageAllowed = super.isNetworkMessageAllowed(rootController);
		if(networkMessageAllowed) {
			if(getCurrentScreenType() == MainContentPanel.ScreenType.MAP) {
				networkMessageAllowed = true;
			} else {
				networkMessageAllowed = false;
			}
		}
		return networkMessageAllowed;
	}
}
