package com.telrafen.android.net.dailydeals;

import citysearch.offer.domain.proto.generated.DailyDealProto;
import citysearch.offer.domain.proto.generated.OfferProto;

import com.telrafen.android.MainContentPanel;
import com.telrafen.android.analytics.AnalyticsSearchSearchEvent;
import com.telrafen.android.analytics.ScreenName;
import com.telrafen.android.mvc.CitysearchOffersController;
import com.telrafen.android.mvc.CitysearchOffersView;
import com.telrafen.android.net.NetworkDataManager;
import com.telrafen.android.net.NetworkRequestManager;
import com.telrafen.android.net.SearchLocationManager;

import java.util.ArrayList;
import java.util.List;

/**
 * A manager of daily deals data.
 * 
 * This manager starts daily deal searches, buffers the retrieved deals and
 * notifies its update listeners about the results.
 * 
 */
public class DailyDealsManager
        extends NetworkDataManager<CSDailyDealRequest, CSDailyDealResponse, CSDailyDealTask> {

	/**
	 * Deals from every page retrieved so far, in arrival order. Pages are slices of this list.
	 */
	private List<DailyDealProto.DailyDealAndLocations> bufferedDailyDeals;

	/**
	 * Duplicates are kept out by addUpdateListener.
	 */
	private List<UpdateListener> updateListeners;

    /** The api placement name for offers */
    public static final String OFFER_API_PLACEMENT = "offers_android";

    /**
     * Scratch pair that getDailyDeals reuses to receive a page span. It is shared, so only touch
     * it under the manager's lock.
     */
    private int[] intPair = new int[2];

	/*
	 * ********************************************************************
	 * CONSTRUCTORS
	 * ********************************************************************
	 */

	public DailyDealsManager(CitysearchOffersController activity) {
		super(activity);
	}
	
	@Override
	protected String getContentType() {
		return "daily deals";
	}
	
	@Override
	protected void onInitialize() {
		bufferedDailyDeals = new ArrayList<DailyDealProto.DailyDealAndLocations>();
		updateListeners = new ArrayList<DailyDealsManager.UpdateListener>();

        super.onInitialize();
	}
	
	@Override
    protected Data<CSDailyDealRequest, CSDailyDealResponse, CSDailyDealTask> getDataToPersist() {
        ExtendedData data = new ExtendedData();
        // The persisted data shares this list rather than a copy.
        data.bufferedDailyDeals = bufferedDailyDeals;
        return data;
    }

    @Override
    protected void inflatePersistedData(Data<CSDailyDealRequest, CSDailyDealResponse, CSDailyDealTask> data) {
        // Assumes the data was produced by getDataToPersist.
        ExtendedData extendedData = (ExtendedData)data;
        bufferedDailyDeals = extendedData.bufferedDailyDeals;

        /* Update the current page count */
		updatePageCount();
    }
    
    public void clearListeners() {
    	updateListeners.clear();
    }

	/*
	 * ********************************************************************
	 * DATA BUFFER METHODS
	 * ********************************************************************
	 */


	@Override
	protected void resetRequestData() {
        /* Clear the daily deal buffer */
		bufferedDailyDeals.clear();

        /* Update the current page count */
		updatePageCount();
	}

	/**
	 * Returns the number of daily deals in the manager's buffered list.
	 * 
	 * @return Returns the buffered daily deal count.
	 */	
	public int getDailyDealsCount() {
		return bufferedDailyDeals.size();
	}
	
	/**
	 * Returns a new list holding only the first page, not the whole buffer.
	 */
	public  List<DailyDealProto.DailyDealAndLocations> getDailyDeals() {
		List<DailyDealProto.DailyDealAndLocations> dailyDeal = new ArrayList<DailyDealProto.DailyDealAndLocations>();
		getDailyDeals(0,dailyDeal);
		return dailyDeal;
	}

	/**
	 * Appends the deals of the given page to the caller's list and returns how many were added, or
	 * 0 when the page has no span. Synchronized because it fills the shared intPair.
	 */
	public synchronized int getDailyDeals(int page, List<DailyDealProto.DailyDealAndLocations> dailyDeals) {
		int offerCount = 0;

		/* Get page offset [first, last) */
		int totalCount = this.bufferedDailyDeals.size();
		// The span is read from intPair only when getPageSpan returns non-null.
		if (getPageSpan(page, totalCount, intPair) != null) {
			/* Get the daily deals of the page */
			int first = intPair[0];
			int last = intPair[1];

			// addAll copies the elements out of the subList view, so the caller's list does not
			// follow later buffer changes.
			dailyDeals.addAll(this.bufferedDailyDeals.subList(first, last));
			offerCount = last - first;
		}
		return offerCount;
	}

	@Override
	protected void updatePageCount() {
		// pageCount is derived from the buffer size, so it must be recomputed whenever the buffer
		// changes.
		pageCount = countPages(this.bufferedDailyDeals.size());
	}

	/*
	 * ********************************************************************
	 * PAGE RETRIEVAL METHODS
	 * ********************************************************************
	 */

	@Override
	protected void startSearch(ScreenName screenName, OfferProto.OfferQuery query, long delayMillis) {
		// The delay argument is not passed on.
		NetworkRequestManager.searchDailyDeals(screenName, query, this, this, this);
	}

	/**
	 * Notify all update listeners that a new daily deal request was started.
	 * 
	 * @param newLocation
	 *            Flag indicating that the request was due to a new location.
	 */
	@Override
	protected void notifyRequestUpdate(boolean newLocation) {
		// Iterates over a copy so a listener may add or remove listeners from inside its callback.
		final UpdateListener[] listeners = updateListeners
				.toArray(new UpdateListener[updateListeners.size()]);
		for (UpdateListener listener : listeners)
			listener.onDailyDealsRequestUpdate(this, newLocation);
	}

	/**
	 * Notify all update listeners that the daily deal data has been updated
	 * based on the retrieved page.
	 * 
	 * @param pageRetrieved
	 *            The page retrieved.
	 */
	@Override
	public void notifyUpdated(int pageRetrieved) {
		for (UpdateListener listener : updateListeners)
			listener.onDailyDealsUpdated(this, pageRetrieved);
	}

	@Override
	protected void notifyUpdateFailed() {
		for (UpdateListener listener : updateListeners)
			listener.onDailyDealsUpdateFailed(this);
	}

	@Override
	protected void notifyReset() {
		for (UpdateListener listener : updateListeners)
			listener.onDailyDealsReset(this);
	}

	/**
	 * Adds a daily deal update listener if it is not already in the list.
	 * 
	 * @param listener
	 *            The daily deal update listener to add.
	 * @return If the listener was added or not.
	 */
	public boolean addUpdateListener(UpdateListener listener) {
		// Returns false for a listener already registered, so each listener is notified once per
		// event.
		return !updateListeners.contains(listener) && updateListeners.add(listener);
	}

	/**
	 * Remove a daily deal update listener from the list of update listeners.
	 * 
	 * @param listener
	 *            The daily deal update listener to remove.
	 */
	public void removeUpdateListener(UpdateListener listener) {
		updateListeners.remove(listener);
	}

	@Override
	protected void processResponse(CSDailyDealRequest request,
			CSDailyDealResponse response) {

		// A missing response or missing results counts as a failed update.
		if (response != null && response.getDailyDealSearchResults() != null) {
			OfferProto.DailyDealSearchResults results = response.getDailyDealSearchResults();
			
			SearchLocationManager manager = SearchLocationManager.getInstance();
			// The center must be set before the current point is read on the next line.
			manager.setCurrent(results.getCenter());
			
			this.setLastSuccessfulSearchLocation(manager.getCurrentPoint());

			if (results.getDailyDealAndLocationCount() > 0) {

				// Taken before the buffer grows, so it is the page count before these results.
				// With 2 pages buffered, listeners get 2.
				int pageRetrieved = this.getPageCount();

				/* Set the next page number */
				this.setNextPageNumber(results.getNextPage());

				/* Buffer the daily deal results */

				this.bufferedDailyDeals.addAll(results.getDailyDealAndLocationList());

				/* Update the page count */
				this.updatePageCount();

				/* Tell the listeners that we're updated */
				this.notifyUpdated(pageRetrieved);
			} else {
				/* If the results are empty, clear the buffer and mark that there is no next page */
				this.setNextPageNumber(-1);
				// An empty result wipes earlier pages too, not only this search's.
				this.bufferedDailyDeals.clear();
				this.updatePageCount();


				this.notifyUpdateFailed();
			}
		} else {
			this.notifyUpdateFailed();
		}
	}

	/*
	 * ********************************************************************
	 * FILL METHODS
	 * ********************************************************************
	 */

	@Override
	protected ScreenName getScreenName(int page) {
		// Chosen from the current screen type; the page number is ignored.
		ScreenName screenName;
		if (getCurrentScreenType() == MainContentPanel.ScreenType.MAP) {
			screenName = ScreenName.MAP;
		} else {
			screenName = ScreenName.DAILY_DEAL_LIST;
		}
		return screenName;
	}

	/**
	 * No filters are added for daily deals.
	 */
	@Override
	protected void applyFilters(OfferProto.OfferQuery.Builder requestBuilder,
			AnalyticsSearchSearchEvent.Builder analyticsEvent) {}

	@Override
	protected boolean isNetworkMessageAllowed(
			CitysearchOffersController rootController) {
		CitysearchOffersView rootView = rootController.getView();
		
		boolean result = super.isNetworkMessageAllowed(rootController); 
		if (result) {
			// Messages are shown only when the superclass allows them and the daily deal list is
			// the current screen.
			if (rootView.getContentPanel().getCurrentScreenType() == MainContentPanel.ScreenType.DAILY_DEAL_LIST) {
				result = true;
			} else {
				result = false;
			}
		}
		
		return result;
	}


	/*
	 * ********************************************************************
	 * INNER CLASSES
	 * ********************************************************************
	 */


	/**
	 * An interface used to listen for daily deal update events.
	 * 
	 * 
	 */
	public interface UpdateListener {

		/**
		 * Invoked when new daily deals are added to the manager's buffer list.
		 * 
		 * @param manager
		 *            Daily deal data manager that was updated.
		 * @param page
		 *            Page retrieved by the update.
		 */
		void onDailyDealsUpdated(DailyDealsManager manager, int page);

		/**
		 * Invoked when a new daily deal search request was launched.
		 * 
		 * @param manager
		 *            Daily deal data manager that launched the request.
		 * @param fromNewLocation
		 *            Flag indicating that the request was due to a new location.
		 */ 
		void onDailyDealsRequestUpdate(DailyDealsManager manager, boolean fromNewLocation);

		/**
		 * Invoked when the daily deal update failed.
		 * 
		 * @param manager
		 *            Data manager that failed to update daily deals.
		 */ 
		void onDailyDealsUpdateFailed(DailyDealsManager manager);

		/**
		 * Invoked from notifyReset.
		 */
		void onDailyDealsReset(DailyDealsManager manager);		
	}


    /**
     * Carries the deal buffer through persistence along with the base data.
     */
    protected static class ExtendedData extends Data<CSDailyDealRequest, CSDailyDealResponse, CSDailyDealTask> {
        List<DailyDealProto.DailyDealAndLocations> bufferedDailyDeals;
    }
}
