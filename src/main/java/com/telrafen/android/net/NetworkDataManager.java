/*
 * Turns a search for one page into an OfferQuery and routes the outcome of its network task.
 * searchAsynchronously takes the location from SearchLocationManager, adds page, rpp and radius,
 * and lets the subclass add filters to both the query and the matching analytics event. It then
 * reports the event and hands the query to the subclass's startSearch. The task callbacks send
 * success to processResponse and failures or server error codes to the alert paths, whose texts
 * come from string resources chosen by AlertType.
 */
package com.telrafen.android.net;

import android.content.Context;

import citysearch.offer.domain.proto.generated.OfferProto;

import com.galdatix.android.net.CSNetworkErrorResponseInterface;
import com.galdatix.android.net.CSNetworkRequest;
import com.galdatix.android.net.CSNetworkResponse;
import com.galdatix.android.net.CSNetworkTask;
import com.telrafen.R;
import com.telrafen.android.Common;
import com.telrafen.android.MainContentPanel;
import com.telrafen.android.ResourceManager;
import com.telrafen.android.analytics.AlertAction;
import com.telrafen.android.analytics.AnalyticsSearchSearchEvent;
import com.telrafen.android.analytics.AnalyticsUtils;
import com.telrafen.android.analytics.ScreenName;
import com.telrafen.android.mvc.CitysearchOffersController;
import com.telrafen.android.net.offers.OffersManager;
import com.telrafen.android.offers.DealsUtil;
import com.google.android.maps.GeoPoint;

/**
 * Searches with an OfferQuery built from the requested location; subclasses add their filters,
 * start the request and process its response.
 */
public abstract class NetworkDataManager<Q extends CSNetworkRequest, S extends CSNetworkResponse, T extends CSNetworkTask<Q, S>>
		extends NetworkDataManagerBase<Q, S, T> {

	/**
	 * The location text that stands for the device's current location.
	 */
	public static final String CURRENT_LOCATION_TEXT = ResourceManager.getString(R.string.location_current);

	/**
	 * Error codes of an OfferRequestError that mean the search area is not served.
	 */
	public static final String ERROR_UNSUPPORTED_AREA = "UNSUPPORTED_AREA";

	public static final String ERROR_LOCATION_NOT_FOUND = "LOCATION_NOT_FOUND";

	protected static class Data<Q extends CSNetworkRequest, S extends CSNetworkResponse, T extends CSNetworkTask<Q, S>>
			extends BaseData<Q, S, T> {
	}

	/**
	 * The location text passed up is CURRENT_LOCATION_TEXT, the resource string that stands for
	 * the device's own position.
	 */
	protected NetworkDataManager(CitysearchOffersController activity) {
		super(activity, CURRENT_LOCATION_TEXT);
	}

	protected abstract Data<Q, S, T> getDataToPersist();

	protected abstract void inflatePersistedData(Data<Q, S, T> data);

	protected abstract void updatePageCount();

	protected abstract void applyFilters(OfferProto.OfferQuery.Builder queryBuilder,
			AnalyticsSearchSearchEvent.Builder eventBuilder);

	protected abstract void startSearch(ScreenName screenName, OfferProto.OfferQuery query, long delayMillis);

	protected abstract void processResponse(Q request, S response);

	protected abstract ScreenName getScreenName(int page);

	@Override
	protected BaseData<Q, S, T> getDataToPersist(BaseData<Q, S, T> persistedData) {
		return getDataToPersist();
	}

	@Override
	protected void inflatePersistedData(BaseData<Q, S, T> baseData) {
		// The cast needs the persisted object to be a Data, as one from getDataToPersist is; any
		// other BaseData throws ClassCastException.
		inflatePersistedData((Data<Q, S, T>) baseData);
	}

	@Override
	void searchAsynchronously(int page, long delayMillis) {
		SearchLocationManager searchLocation = SearchLocationManager.getInstance();
		GeoPoint point = searchLocation.getRequestedPoint();
		OfferProto.OfferQuery.Builder queryBuilder = OfferProto.OfferQuery.newBuilder();
		// The requested point wins over the requested place name.
		if (point != null) {
			// getLatitudeE6 gives degrees times one million as an int, which
			// Common.geoPointToLatLon turns into the query's coordinate.
			queryBuilder.setLatitude(Common.geoPointToLatLon(point.getLatitudeE6()));
			queryBuilder.setLongitude(Common.geoPointToLatLon(point.getLongitudeE6()));
		} else if (searchLocation.getRequestedNear() != null) {
			queryBuilder.setNearby(searchLocation.getRequestedNear());
		}
		queryBuilder.setPage(page).setRpp(rpp).setRadius(radius);

		ScreenName screenName = getScreenName(page);
		// rpp and radius go into the query and the analytics event alike, so the reported search
		// matches the one sent.
		AnalyticsSearchSearchEvent.Builder eventBuilder = new AnalyticsSearchSearchEvent.Builder(screenName)
				.rpp(rpp).page(page).radius(radius)
				.publisher(DealsUtil.PUBLISHER).placement(OffersManager.OFFER_API_PLACEMENT);
		// Filters are applied before the event is built and tracked, so the report includes the
		// subclass's filter fields.
		applyFilters(queryBuilder, eventBuilder);
		AnalyticsUtils.trackSearchSearch(eventBuilder.build());

		// Only a first page is a search at a new location; later pages extend the results.
		notifyRequestUpdate(page == 1);
		// The query is built only after applyFilters, so startSearch gets the filtered version.
		startSearch(screenName, queryBuilder.build(), delayMillis);
	}

	@Override
	public void started(Q request) {
	}

	@Override
	public void succeeds(Q request, S response) {
		// Each of succeeds, fails and error clears searchTaskInProgress first, since the task has
		// ended whatever its outcome.
		searchTaskInProgress = null;
		// successTime is stamped before processResponse, so it records when the response arrived,
		// not when processing finished.
		successTime = System.currentTimeMillis();
		processResponse(request, response);
	}

	@Override
	public void fails(Q request, Exception e) {
		searchTaskInProgress = null;
		// A failed request has no HTTP status, so 0 is passed along with the exception.
		onNetworkError(0, request, e);
	}

	@Override
	public void error(Q request, S response) {
		searchTaskInProgress = null;
		// Any response reaching error must implement CSNetworkErrorResponseInterface, or this cast
		// throws ClassCastException.
		CSNetworkErrorResponseInterface errorResponse = (CSNetworkErrorResponseInterface) response;
		int status = errorResponse.getHttpStatus();
		String errorCode = errorResponse.getErrorCode();
		if (ERROR_UNSUPPORTED_AREA.equals(errorCode)) {
			notifyUpdateFailed();
			onAreaUnsupported(status, errorCode, request);
		} else if (ERROR_LOCATION_NOT_FOUND.equals(errorCode)) {
			// The requested place is unknown to the server.
			notifyUpdateFailed();
			promptChangeLocation(ResourceManager.getString(R.string.alert_location_not_found_title),
					ResourceManager.getString(R.string.alert_location_not_found_message), request, status);
		} else {
			// Any other code, including null, goes to onNetworkError with the HTTP status and no
			// exception, e.g. status 500 with code null.
			onNetworkError(status, request, null);
		}
	}

	@Override
	protected String getAlertTitle(AlertType type) {
		int id;
		switch (type) {
		case NETWORK_FAILED:
			id = R.string.alert_network_failed_title;
			break;
		case UNSUPPORTED_AREA:
			id = R.string.alert_unsupported_area_title;
			break;
		default:
			// LOCATION_NOT_FOUND: no device fix arrived in time.
			id = R.string.alert_current_location_not_found_title;
		}
		return ResourceManager.getString(id);
	}

	@Override
	protected String getAlertMessage(AlertType type, Object... parameters) {
		int id;
		switch (type) {
		case NETWORK_FAILED:
			id = R.string.alert_network_failed_message;
			break;
		case UNSUPPORTED_AREA:
			id = R.string.alert_unsupported_area_message;
			break;
		default:
			id = R.string.alert_current_location_not_found_message;
		}
		// parameters fill the chosen string's format arguments.
		return ResourceManager.getString(id, parameters);
	}

	@Override
	void trackAlertMessage(String title, String message, Q request, int statusCode, Exception e) {
		// The screen name comes from requestedPage rather than from the request, so it still works
		// when request is null.
		AlertAction.Builder builder = new AlertAction.Builder(getScreenName(requestedPage))
				.title(title).message(message).networkType(getNetworkType()).httpStatus(statusCode);
		// The location-not-found alert has no request.
		if (request != null) {
			builder.url(request.getFullUrl());
		}
		// The stack trace is attached only when an exception is given; error passes none.
		if (e != null) {
			builder.stackTrace(android.util.Log.getStackTraceString(e));
		}
		AnalyticsUtils.trackAlertAction(builder.build());
	}

	@Override
	boolean isNetworkMessageAllowed(Context context) {
		// The Context given must be a CitysearchOffersController, or the cast throws.
		return isNetworkMessageAllowed((CitysearchOffersController) context);
	}

	/**
	 * Alerts are shown only while the activity runs and its main view is visible (not under the
	 * splash screen).
	 */
	protected boolean isNetworkMessageAllowed(CitysearchOffersController rootController) {
		return !rootController.isFinishing() && rootController.getView().isVisible();
	}

	protected MainContentPanel.ScreenType getCurrentScreenType() {
		// Reads the screen type through the controller's view; context must be a
		// CitysearchOffersController for the cast to hold.
		return ((CitysearchOffersController) context).getView().getContentPanel().getCurrentScreenType();
	}
}
