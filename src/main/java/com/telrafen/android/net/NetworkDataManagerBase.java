package com.telrafen.android.net;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.galdatix.android.Log;
import com.galdatix.android.location.CurrentLocationManager;
import com.galdatix.android.net.CSNetworkRequest;
import com.galdatix.android.net.CSNetworkResponse;
import com.galdatix.android.net.CSNetworkTask;
import com.galdatix.android.net.CSNetworkTaskHolder;
import com.galdatix.android.net.CSNetworkTaskListener;
import com.telrafen.android.Common;
import com.telrafen.android.PersistentPropertyManager;
import com.google.android.maps.GeoPoint;

/**
 * Common, generic code for managing asynchronous downloads of data from City
 * Search. This class presumes that results will be retrieved in pages.
 * 
 * 
 * @param <Q>
 *            a CSNetworkRequest subclass that will be used for requests
 * @param <S>
 *            a CSNetworkResponse subclass that will contain the results of
 *            requests
 * @param <T>
 *            a CSNetworkTask subclass that combines Q and S for java generic
 *            typing.
 */
public abstract class NetworkDataManagerBase<Q extends CSNetworkRequest, S extends CSNetworkResponse, T extends CSNetworkTask<Q, S>>
		implements CSNetworkTaskHolder<Q, S>, CSNetworkTaskListener<Q, S>,
		CurrentLocationManager.UpdateListener,
		PersistentPropertyManager.OnPersistPropertyListener {
	/**
	 * A value assigned to the success time when results have never been
	 * returned from a search.
	 */
	static final long SUCCESS_TIME_NONE = 0;

	/**
	 * The number of milliseconds before search results are considered old
	 * enough that they should be requested again if the NetworkDataManager's
	 * location doesn't significantly change.
	 */
	public static final long MAXIMUM_TIME_BEFORE_RESULTS_EXPIRE = 4 * 3600 * 1000;

	/**
	 * Zero means the search on the last known location starts at once, before the fresh fix
	 * requested afterwards in update(String, long) arrives.
	 */
	private static final int DELAY_BEFORE_USE_PREVIOUS_LOCATION_MILLIS = 0;

	protected static final float RADIUS_DEFAULT = 20.0f;

	private static final int DEFAULT_START_PAGE = 1;

	private static final int DEFAULT_RESULTS_PER_PAGE = 20;

	/**
	 * Cleared when a location fix starts and set when one arrives, so the "location not found"
	 * alert appears only when a timeout passes with no fix since the last start.
	 */
	private boolean locationUpdated;

	protected int pageCount;

	protected float radius;

	private GeoPoint lastSuccessfulSearchLocation;

	/**
	 * Zero means there are no more pages; hasMore() tests exactly this.
	 */
	private int nextRequestPage;

	private SearchLocationManager searchLocation;

	int requestedPage;

	/**
	 * Non-null exactly while a search is treated as running; isSearchInProgress() and update()
	 * both rely on it.
	 */
	T searchTaskInProgress;

	int rpp;

	/**
	 * SUCCESS_TIME_NONE (0) makes redoSearch() treat the results as expired.
	 */
	long successTime;

	Context context;

	protected abstract String getAlertMessage(AlertType type,
			Object... parameters);

	protected abstract String getAlertTitle(AlertType type);

	/**
	 * Notifies listeners of new search results.
	 * 
	 * @param page
	 *            the page number of the results
	 */
	protected abstract void notifyUpdated(int page);

	protected abstract void notifyReset();

	/**
	 * Notifies listeners of a network failure.
	 */
	protected abstract void notifyUpdateFailed();

	protected abstract void resetRequestData();

	/**
	 * Notifies listeners of a new requested location.
	 * 
	 * @param newLocation
	 *            true if the request is for a first page, that is for a new
	 *            location
	 */
	protected abstract void notifyRequestUpdate(boolean newLocation);

	public String currentLocationText;

	public enum AlertType {
		NETWORK_FAILED, UNSUPPORTED_AREA, LOCATION_NOT_FOUND
	}

	abstract boolean isNetworkMessageAllowed(Context context);

	abstract void trackAlertMessage(String title, String message, Q request,
			int statusCode, Exception e);

	/**
	 * Asynchronously searches for more data synchronized on the current object.
	 * 
	 * @param requestedPage
	 *            the page to request
	 * @param searchDelayInMilliseconds
	 *            the delay before the search starts
	 */
	abstract void searchAsynchronously(int requestedPage,
			long searchDelayInMilliseconds);

	NetworkDataManagerBase(Context context, String aCurrentLocationText) {
		// This is a shared singleton, so every data manager reads and writes the same requested
		// and current location.
		this.searchLocation = SearchLocationManager.getInstance();
		this.rpp = DEFAULT_RESULTS_PER_PAGE;
		this.successTime = SUCCESS_TIME_NONE;

		if (context == null || aCurrentLocationText == null) {
			throw new NullPointerException();
		}

		this.context = context;
		this.currentLocationText = aCurrentLocationText;
		// This runs before subclass constructor bodies and field initializers, so overrides cannot
		// rely on subclass fields being set.
		onInitialize();
	}

	/**
	 * Override this method to obtain data from the property manager.
	 */
	protected void onInitialize() {
		// Defaults are set first so that any persisted values restored below overwrite them.
		resetRequestData(null, null);
		PersistentPropertyManager ppm = PersistentPropertyManager.getInstance();
		ppm.addListener(this);

		// Keyed by the runtime class, matching onPersistProperty(), so each subclass gets back
		// only its own data; "consume" implies it is handed back once.
		BaseData<Q, S, T> data = (BaseData<Q, S, T>) ppm
				.consumeProperty(getClass());
		if (data != null) {
			this.requestedPage = data.requestedPage;
			this.rpp = data.rpp;
			this.radius = data.radius;
			this.successTime = data.successTime;
			this.nextRequestPage = data.nextRequestPage;
			this.searchTaskInProgress = data.searchTaskInProgress;
			inflatePersistedData(data);
		}
	}

	public static class BaseData<Q extends CSNetworkRequest, S extends CSNetworkResponse, T extends CSNetworkTask<Q, S>> {
		int requestedPage;

		int rpp;

		float radius;

		long successTime;

		int nextRequestPage;

		T searchTaskInProgress;

		int pageCount;
	}

	/**
	 * Override this method to inflate data from the BaseData.
	 */
	protected void inflatePersistedData(BaseData<Q, S, T> baseData) {
	}

	/**
	 * Override this method to persist data from the activity/application using
	 * the property manager.
	 */
	@Override
	public void onPersistProperty(PersistentPropertyManager ppm) {
		// Letting the subclass create the instance allows a BaseData subclass with extra fields;
		// the base fields are filled in after it returns.
		BaseData<Q, S, T> baseData = getDataToPersist(null);
		baseData.requestedPage = requestedPage;
		baseData.rpp = rpp;
		baseData.radius = radius;
		baseData.successTime = successTime;
		baseData.nextRequestPage = nextRequestPage;
		baseData.searchTaskInProgress = searchTaskInProgress;
		ppm.persistProperty(getClass(), baseData);
	}

	/**
	 * Override this method to add to the persistedData class.
	 * 
	 * @param persistedData
	 *            the data to fill, or null to create a new instance
	 */
	protected BaseData<Q, S, T> getDataToPersist(BaseData<Q, S, T> persistedData) {
		if (persistedData == null) {
			persistedData = new BaseData<Q, S, T>();
		}
		return persistedData;
	}

	/**
	 * Sets the number of results requested for any calls to update() or
	 * getMore().
	 */
	public void setResultsPerPage(int rpp) {
		int old = this.rpp;
		// Only an increase redoes the search, and with forceUpdate false update() still skips it
		// unless its own center check passes.
		this.rpp = rpp;

		// if we've increased the results per page, then redo the last search
		if (old < this.rpp) {
			update(searchLocation.getRequestedPoint(), 0, false);
		}
	}

	public int getResultsPerPage() {
		return rpp;
	}

	// ---------- GeoPoint-based Search Methods ----------

	/**
	 * Starts a request for data centered on newCenter if it differs from the
	 * current center or forceUpdate is set.
	 * 
	 */
	public void update(GeoPoint newCenter, long delay, boolean forceUpdate) {
		GeoPoint prevRequestCenter = searchLocation.getCurrentPoint();
		// Searches when forced, on the very first search (no current point and nothing running),
		// or when the center moved 500 or more microdegrees on either axis.
		if (forceUpdate
				|| (prevRequestCenter == null && searchTaskInProgress == null)
				|| ((prevRequestCenter != null && (!SearchLocationManager
						.areCenterPointsEquivalent(newCenter,
								prevRequestCenter))))) {
			updateInternal(newCenter, delay);
		}
	}

	private synchronized void updateInternal(GeoPoint newCenter, long delay) {
		Log.i(getSearchLocationLogText(newCenter));
		// The old task is cancelled before the request data is reset, so it is not left running
		// alongside the new request.
		cancelTask();
		resetRequestData(newCenter, null);
		// requestedPage was just reset to DEFAULT_START_PAGE, so new locations always start at
		// page 1.
		searchAsynchronously(requestedPage, delay);
	}

	@Override
	public synchronized void cancelTask() {
		if (searchTaskInProgress != null) {
			Log.i("Cancelling task " + searchTaskInProgress);
			searchTaskInProgress.cancel(false);
			searchTaskInProgress = null;
		}
	}

	// ---------- String-based Search Methods ----------

	/**
	 * Starts a request for data at requestedNear. If requestedNear is null or
	 * equal to the current location text, then a new location will be
	 * retrieved from the GPS instead.
	 * 
	 * @param requestedNear
	 *            the location string to search near
	 * @param delay
	 *            the delay before the search starts
	 */
	public void update(final String requestedNear, long delay) {
		// when "near" is the same as the current location retrieve a new
		// location
		if (requestedNear == null
				|| requestedNear.equalsIgnoreCase(currentLocationText)) {
			Log.i("Automatic search near \"" + currentLocationText + "\"");
			CurrentLocationManager currentLocationManager = CurrentLocationManager
					.getInstance(context.getApplicationContext());

			GeoPoint lastCenter = currentLocationManager.getLastLocation();

			// The cached location is searched right away; onLocationUpdated() later forces another
			// search with the fresh fix.
			if (lastCenter != null) {
				update(lastCenter, DELAY_BEFORE_USE_PREVIOUS_LOCATION_MILLIS,
						false);
			}

			// force an update of the current location
			currentLocationManager.updateLocation();
		} else {
			Log.i(getSearchLocationLogText(requestedNear));
			// Same cancel, reset, start sequence as updateInternal(), under the same lock so a
			// concurrent update cannot interleave.
			synchronized (this) {
				cancelTask();
				// The point is cleared, so getRefreshLocation() falls back to this string.
				resetRequestData(null, requestedNear);
				searchAsynchronously(requestedPage, delay);
			}
		}
	}

	// ---------- Search Location Log Method ----------

	protected String getSearchLocationLogText(Object searchLocation) {
		String logText = null;
		// Anything other than a GeoPoint is formatted with toString().
		if (searchLocation instanceof GeoPoint) {
			GeoPoint locationPoint = (GeoPoint) searchLocation;
			logText = "search at ("
					+ Common.geoPointToLatLon(locationPoint.getLatitudeE6())
					+ ", "
					+ Common.geoPointToLatLon(locationPoint.getLongitudeE6())
					+ ")";
		} else {
			// assume its a string location
			logText = "search near \"" + searchLocation.toString() + "\"";
		}

		return logText;
	}

	// ---------- Specialized Search Methods ----------

	/**
	 * Redoes the previous request if old results aren't being immediately
	 * retained and if a search is not in progress.
	 * 
	 * @param forceExpired
	 *            if true, the previous results are treated as expired
	 * @return true if a new search was executed
	 */
	public synchronized boolean redoSearch(boolean forceExpired) {
		boolean executedNewSearch = false;
		if (!isSearchInProgress()) {
			// Example: success at time T counts as expired from T + 14,400,000 ms (4 hours) on;
			// successTime 0 means never succeeded.
			boolean resultsExpired = forceExpired || successTime == SUCCESS_TIME_NONE
					|| System.currentTimeMillis() - successTime >= MAXIMUM_TIME_BEFORE_RESULTS_EXPIRE;

			// Returns a GeoPoint, a String or null; null means nothing needs refreshing.
			Object previousRequestCenter = searchLocation.getRefreshLocation(
					resultsExpired, lastSuccessfulSearchLocation);

			if (previousRequestCenter != null) {
				if (previousRequestCenter instanceof GeoPoint) {
					// updateInternal() skips the center-equivalence check in update(GeoPoint,
					// ...), so the refresh always runs.
					updateInternal((GeoPoint) previousRequestCenter, 0);
					executedNewSearch = true;
				} else if (previousRequestCenter instanceof String) {
					// The lock is reentrant, so the synchronized block inside update(String, long)
					// does not deadlock here.
					update((String) previousRequestCenter, 0);
					executedNewSearch = true;
				}
			}
		}
		return executedNewSearch;
	}

	/**
	 * Resets the request center without starting a download.
	 * 
	 */
	public void resetRequestedCenter(GeoPoint newCenter, String near) {
		resetRequestData(newCenter, near);
	}

	/**
	 * Resets the data that will be requested by this network manager.
	 * 
	 * @param newCenter
	 *            the requested center point, or null
	 * @param nearby
	 *            the requested location string, or null
	 */
	void resetRequestData(GeoPoint newCenter, String nearby) {
		synchronized (this) {
			searchLocation.setRequestLocation(newCenter, nearby);

			this.requestedPage = DEFAULT_START_PAGE;
			this.nextRequestPage = DEFAULT_START_PAGE;

			this.radius = RADIUS_DEFAULT;
			resetRequestData();
		}
		// Called outside the lock so listeners do not run while this object is held.
		notifyReset();
	}

	/**
	 * Updates pageSpan with the begin (inclusive), end (exclusive) entry
	 * numbers for the given page number. If the page does not exist, then null
	 * is returned, otherwise pageSpan is returned.
	 * 
	 * @param pageNumber
	 *            a zero-based page number
	 * @param totalEntries
	 *            the total number of entries
	 * @param pageSpan
	 *            the output parameter for the page span values (pageNumber*rpp,
	 *            min((pageNumber+1)*rpp, n)); may be null or less than two
	 *            elements, in which case an array of the correct size is
	 *            automatically created
	 * @return pageSpan or null on failure
	 */
	protected int[] getPageSpan(int pageNumber, int totalEntries, int[] pageSpan) {
		// pageSpan is assumed to be a two-element array with the begin and end
		// indices of the page span on success
		if (pageSpan == null || pageSpan.length < 2) {
			// A replacement array is made when the given one is too small, so callers must use the
			// returned array.
			pageSpan = new int[2];
		}

		// pageNumber is 0-based
		int lastPageIndex = totalEntries / rpp;
		if (totalEntries - lastPageIndex * rpp > 0) {
			lastPageIndex++;
		}
		int[] returnValue;
		if (pageNumber > (lastPageIndex - 1)) {
			returnValue = null;
		} else {
			int begin = pageNumber * rpp;
			int end = begin + rpp;
			if (end > totalEntries) {
				end = totalEntries;
			}
			pageSpan[0] = begin;
			pageSpan[1] = end;
			returnValue = pageSpan;
		}
		return returnValue;
	}

	public boolean hasMore() {
		return nextRequestPage != 0;
	}

	public synchronized boolean getMore() {
		boolean returnValue = false;
		if (hasMore()) {
			cancelTask();
			// requestedPage is advanced before the search starts so a retry from the error dialog
			// asks for the same page.
			requestedPage = nextRequestPage;
			searchAsynchronously(requestedPage, 0);
			returnValue = true;
		}
		return returnValue;
	}

	public boolean isSearchInProgress() {
		return searchTaskInProgress != null;
	}

	public synchronized int getPageCount() {
		return pageCount;
	}

	protected int countPages(int totalCount) {
		int returnValue = 0;
		if (totalCount > 0) {
			// a partial last page only counts when no more pages are coming
			returnValue = totalCount / rpp;
			if (!hasMore() && returnValue * rpp < totalCount) {
				returnValue++;
			}

		}
		return returnValue;
	}

	public float getRadius() {
		return radius;
	}

	public int getRequestedPage() {
		return requestedPage;
	}

	// ---------- Alert Message Generation Methods ----------

	private String getAlertMessage(AlertType alertType) {
		// The cast passes a null array rather than an array holding one null element.
		return getAlertMessage(alertType, (Object[]) null);
	}

	void onNetworkError(int statusCode, final Q request, Exception e) {
		// if an alert should be shown
		if (context != null && isNetworkMessageAllowed(context)) {
			AlertDialog.Builder dialog = new AlertDialog.Builder(context);
			String alertTitle = getAlertTitle(AlertType.NETWORK_FAILED);
			dialog.setTitle(alertTitle);

			String alertMessage = getAlertMessage(AlertType.NETWORK_FAILED,
					getContentType());
			dialog.setMessage(alertMessage);

			dialog.setIcon(android.R.drawable.ic_dialog_alert);
			trackAlertMessage(alertTitle, alertMessage, request, statusCode, e);
			DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// "Yes" retries the same page; "No" stops paging by zeroing nextRequestPage
					// and reports the failure.
					if (which == DialogInterface.BUTTON_POSITIVE) {
						searchAsynchronously(requestedPage, 0);
					} else {
						nextRequestPage = 0;
						notifyUpdateFailed();
					}
				}
			};

			dialog.setPositiveButton("Yes", listener);
			dialog.setNegativeButton("No", listener);
			// If show() throws, neither button can be pressed, so neither a retry nor a failure
			// notification follows.
			try {
				dialog.show();
			} catch (Exception exp) {
				// Catch the exception here, so we avoid crashes
			}
		} else {
			notifyUpdateFailed();
		}
	}

	abstract protected String getContentType();

	/**
	 * Called when an area is unsupported by the server. The user is informed
	 * and prompted to change location.
	 * 
	 * <p>
	 * The request parameter is used only for tracking the error message.
	 * </p>
	 * 
	 * @param statusCode
	 *            the status code associated with the unsupported area (only for
	 *            tracking)
	 * @param errorCode
	 *            the error code associated with the unsupported area
	 * @param request
	 *            the request that had an unsupported area (only for tracking)
	 */
	void onAreaUnsupported(int statusCode, String errorCode,
			final Q request) {
		String alertTitle = getAlertTitle(AlertType.UNSUPPORTED_AREA);
		String alertMessage = getAlertMessage(AlertType.UNSUPPORTED_AREA);
		promptChangeLocation(alertTitle, alertMessage, request, statusCode);
	}

	protected void promptChangeLocation(String alertTitle,
			String alertMessage, final Q request, int statusCode) {
		// Tracking happens only when the alert is allowed; both buttons only dismiss the dialog.
		if (context != null && isNetworkMessageAllowed(context)) {
			trackAlertMessage(alertTitle, alertMessage, request, statusCode,
					null);

			DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			};

			AlertDialog.Builder dialog = new AlertDialog.Builder(context)
					.setTitle(alertTitle)
					.setMessage(alertMessage)
					.setIcon(android.R.drawable.ic_dialog_alert)
					.setPositiveButton("Yes", listener)
					.setNegativeButton("No", listener);
			try {
				dialog.show();
			} catch (Exception exp) {
				// Catch the exception here, so we avoid crashes
			}
		}
	}

	protected void setNextPageNumber(int nextPageNumber) {
		// set the page number after the current set of data has been set (but
		// before the UI is notified the page has been set)
		if (nextPageNumber < 0) {
			this.nextRequestPage = 0;
		} else {
			this.nextRequestPage = nextPageNumber;
		}

	}

	/**
	 * Indicates the current location is being updated and a request should not
	 * yet be started.
	 */
	@Override
	public void onGetCurrentLocationStarting() {
		locationUpdated = false;
	}

	/**
	 * Indicates the current location has been updated; the activity/application
	 * should show the result of the new point and start a search.
	 */
	@Override
	public void onLocationUpdated(GeoPoint newCenter, int accuracyMeters) {
		locationUpdated = true;
		// Forced so a new fix always searches, even when it is within 500 microdegrees of the
		// current point.
		update(newCenter, 0, true);
	}

	/**
	 * Notifies listeners that the location service has stopped. If the location
	 * service has timed out and no new location was found, then an error is
	 * displayed prompting the user to choose a different search area.
	 * 
	 * @param timeOutReached
	 *            true if the location update timed out
	 */
	@Override
	public void onLocationUpdateStopped(boolean timeOutReached) {
		if (timeOutReached && !locationUpdated) {
			String alertTitle = getAlertTitle(AlertType.LOCATION_NOT_FOUND);
			String alertMessage = getAlertMessage(AlertType.LOCATION_NOT_FOUND);
			promptChangeLocation(alertTitle, alertMessage, null, 0);
		}
	}

	/**
	 * Stores the task that is currently in progress.
	 * 
	 * @param task
	 *            the running task
	 */
	@Override
	public void setTask(CSNetworkTask<Q, S> task) {
		// Unchecked cast; the task passed here must be of type T.
		searchTaskInProgress = (T) task;

	}

	public void loadPreviousResults() {
		// Zero results are reported; this only triggers listeners and requests nothing.
		notifyUpdated(0);
	}

	/**
	 * @return the type of the current network
	 */
	String getNetworkType() {
		// Empty when there is no context; Wi-Fi wins over mobile, and availability is checked, not
		// connection.
		String value = "";
		if (context != null) {
			ConnectivityManager ConnMan = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo wifiNet = ConnMan
					.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			NetworkInfo mobileNet = ConnMan
					.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

			if (wifiNet != null && wifiNet.isAvailable()) {
				value = "WiFi";
			} else if (mobileNet != null && mobileNet.isAvailable()) {
				value = "WWAN";
			} else {
				value = "Offline";
			}
		}
		return value;
	}

	/**
	 * Sets the last center point that the data manager searched on.
	 * 
	 * @param searchedCenter
	 *            the center of the last successful search
	 */
	protected void setLastSuccessfulSearchLocation(GeoPoint searchedCenter) {
		lastSuccessfulSearchLocation = searchedCenter;
	}


}
