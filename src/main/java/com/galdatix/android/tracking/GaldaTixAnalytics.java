/*
 * Collects app analytics events as protobuf messages, stores their serialized bytes in a local
 * cache, and uploads them in batches by HTTP POST. The public track methods build a TrakEvent, or
 * a typed wrapper for start, search, click and user-action events, and pass it to cacheEvent.
 * cacheEvent writes the event and schedules an EventUploadTask on one shared daemon Timer. That
 * task reads up to maxEventsGrouped rows, packs them into a TrakEventBinaryBlock, posts them, and
 * deletes the uploaded id range on a 200 or 201 reply, repeating while rows remain. Settings,
 * location and timer state are static fields, and initialize must run first because cacheEvent
 * locks and opens the cache that initialize creates.
 */
package com.galdatix.android.tracking;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.SQLException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import galdatix.mobile.analytics.api.TrakEventProto;
import galdatix.mobile.analytics.api.TrakEventProto.SearchSearchTrakEvent;
import galdatix.mobile.analytics.api.TrakEventProto.TrakEvent;
import galdatix.mobile.analytics.api.TrakEventProto.TrakEvent.MetaData;
import galdatix.mobile.analytics.api.TrakEventProto.TrakEvent.TYPE_SUBTYPE;
import galdatix.mobile.analytics.api.TrakEventProto.TrakEventBinary;
import galdatix.mobile.analytics.api.TrakEventProto.TrakEventBinaryBlock;
import galdatix.mobile.analytics.api.TrakEventProto.TrakLocation;
import galdatix.mobile.analytics.api.TrakEventProto.UserActionTrakEvent;

import com.galdatix.android.version.independent.VersionSafe;
import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessage;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.HttpResponseException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;

/**
 * Every member is static; the one instance, shallowInstance, is only used to call newTimerTask.
 */
public class GaldaTixAnalytics {
	public static final String LOG_TAG = "CityGridAnalytics";

	static final String MEDIA_TYPE_PROTOBUF = "application/x-protobuf";

	/**
	 * Delay before a scheduled upload runs; 60000 ms is one minute, and initialize resets the
	 * interval to it.
	 */
	static final int DEFAULT_TIME_INTERVAL_MILLIS = 60000;
	static final int DEFAULT_MAX_EVENTS_GROUPED = 25;
	static final int DEFAULT_MAX_EVENTS_CACHED = 10000;
	/**
	 * NaN marks "no coordinate", so getLocation can still treat a real 0,0 position as valid.
	 */
	static final double DEFAULT_LATLON = Double.NaN;
	static final String SOURCE_METHOD_KEY = "Source Method";
	/**
	 * Delay the network receiver uses once connectivity returns, so queued events go out sooner
	 * than the regular interval.
	 */
	static final long TIMER_SHORT_WAIT_MILLIS = 10000;
	
	/**
	 * Source of each EventUploadTask; startTimer calls newTimerTask on it.
	 */
	static GaldaTixAnalytics shallowInstance = new GaldaTixAnalytics();
	
	static ConnectivityManager connectivityManager;
	static Context appContext;
	/**
	 * Read once when the class loads, so a later timezone change on the device is not reflected in
	 * events.
	 */
	static final String phoneTimezone = TimeZone.getDefault().getID();
	static String serverUrl;
	static String appName;
	static String appKey;
	static String appVersion;
	static String deviceId;
	static String deviceModel;
	static String osVersion;
	static int timeIntervalMillis;
	static int maxEventsGrouped;
	static int maxEventsCached;
	static double latitude;
	static double longitude;
	static int streetNumber;
	static String street;
	static String city;
	static String state;
	static String zip;
	
	/**
	 * Passing true makes this a daemon timer. Its monitor also guards timerStarted and timerTask,
	 * which several methods read and change.
	 */
	static final Timer timer = new Timer(true);
	/**
	 * Only the task stored here does any work; an EventUploadTask that has been replaced returns
	 * at once from run.
	 */
	static EventUploadTask timerTask = null;
	/**
	 * True while an upload is scheduled or running; startTimer() does nothing while it is set.
	 */
	static boolean timerStarted = false;

	static final int SUPPORTED_VERSION = 1;

	static AnalyticsEventCache eventCache = null;
	
    /**
     * Memo for getFormattedEnumName, keyed by enum constant.
     */
    private static final HashMap<Enum<?>, String> FORMATTED_NAME_LOOKUP = new HashMap<Enum<?>, String>();
	
	GaldaTixAnalytics() {
	}
	
	/**
	 * @exclude
	 */
	EventUploadTask newTimerTask() {
		// Instance method, called on shallowInstance, that decides what task type startTimer
		// schedules.
		return new EventUploadTask();
	}

	
	/**
	 * @exclude
	 */
	public static synchronized void initialize(Context context, String url, String app, String key, String appVer, String deviceID, String model, String osVer) {
		// appVer needs at least 5 characters, such as "1.0.0", while url may be empty; context is
		// not checked and is used right away for the connectivity service.
		if (url == null || app == null || app.length() == 0 || key == null || key.length() == 0 || appVer == null || appVer.length() < 5 ||
				deviceID == null || deviceID.length() == 0 || model == null || model.length() == 0 || osVer == null || osVer.length() == 0)
			throw new IllegalArgumentException("Null or empty parameters passed to GaldaTixAnalytics.initialize()");
		
		appContext = context;
		serverUrl = url;
		appName = app;
		appKey = key;
		appVersion = appVer;
		deviceId = deviceID;
		deviceModel = model;
		osVersion = osVer;
		
		connectivityManager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		
		// Drops any pending upload before the interval and limits go back to their defaults.
		synchronized(timer) {
			cancelTimer();
		}
		
		timeIntervalMillis = DEFAULT_TIME_INTERVAL_MILLIS;
		maxEventsGrouped = DEFAULT_MAX_EVENTS_GROUPED;
		maxEventsCached = DEFAULT_MAX_EVENTS_CACHED;
		clearLocation();
		
		// The cache is built only once, so a later initialize keeps the object made with the first
		// context.
		if (eventCache == null) {
			 eventCache = new AnalyticsEventCache(appContext);
		}

		synchronized(eventCache) {
			try {
				eventCache.open();
				int count = eventCache.getCount();
				// Resumes uploading events left from an earlier run; with a count of 0, nothing is
				// scheduled until cacheEvent stores an event.
				if (count > 0) {
					startTimer();
				}
			}
			catch (SQLException e) {
				Log.e(LOG_TAG, "Unable to count cached events", e);
			}
			finally {
				// Closing in finally releases the cache even when counting throws.
				eventCache.close();
			}
		}
	}
	
	/**
	 * @exclude
	 */
	static String getFormattedEnumName(Enum<?> event) {
		// Builds the name once and then reuses it; for example SEARCH_CLICK splits into "SEARCH"
		// and "CLICK" and becomes "Search Click".
		String formattedName = FORMATTED_NAME_LOOKUP.get(event);
		if (formattedName == null) {
			String[] words = event.name().split("_");
			StringBuilder builder = new StringBuilder();
			boolean firstWord = true;
			for (String word : words) {
				if (!firstWord) {
					builder.append(' ');
				}
				else {
					firstWord = false;
				}
				
				builder.append(Character.toUpperCase(word.charAt(0)));
				builder.append(word.substring(1).toLowerCase());
			}
			formattedName = builder.toString();
			FORMATTED_NAME_LOOKUP.put(event, formattedName);
		}
		
		return formattedName;
	}
	
	/**
	 * @exclude
	 */
	public static void setTimeInterval(int milliSeconds) {
		// Runs under the timer lock. A pending task is replaced at once so the new interval takes
		// effect; otherwise the value applies at the next startTimer().
		synchronized(timer) {
			timeIntervalMillis = milliSeconds;
			
			if (timerStarted) {
				cancelTimer();
				startTimer();
			}
		}
	}

	/**
	 * Sets maximum number of events allowed to be bundled in one network access.  Default is {@link #DEFAULT_MAX_EVENTS_GROUPED}.
	 */
	public static void setMaxMessagesGrouped(int maxEvents) {
		// Read by the upload task on each batch, both as the row limit and to decide whether the
		// batch is the last one.
		maxEventsGrouped = maxEvents;
	}
	
	/**
	 * Sets maximum number of events allowed to be cached.  Default is {@link #DEFAULT_MAX_EVENTS_CACHED}.
	 */
	public static void setMaxMessagesCached(int maxEvents) {
		maxEventsCached = maxEvents;
	}
	
	/**
	 * Clears any location info.  Location info will be cleared automatically by the {@link #setLocation} methods.
	 */
	public static void clearLocation() {
		// With both coordinates NaN and every address field null, getLocation returns null and
		// events carry no location.
		latitude = DEFAULT_LATLON;
		longitude = DEFAULT_LATLON;
		streetNumber = 0;
		street = null;
		city = null;
		state = null;
		zip = null;
	}
	
	/**
	 * Sets a location to be logged with every message.  Location set with one of the setLocation methods will persist until changed or cleared.
	 */
	public static void setLocation(double lat, double lng) {
		// Clearing first means coordinates replace any address set earlier.
		clearLocation();
		latitude = lat;
		longitude = lng;
	}
	
	/**
	 * Sets an address to be logged with every message.  Location set with one of the setLocation methods will persist until changed or cleared.
	 */
	public static void setLocation(String streetNoAndName, String cityName, String stateOrProvinceName, String postalCode) {
		// Leading digits become the street number: "12 Oak Rd" stops at i=2 and gives 12 and "Oak
		// Rd"; "42" gives 42 and ""; "Oak Rd" gives 0 and the whole string. A null argument leaves
		// street null.
		clearLocation();
		
		// parse streetNoAndName
		int n = 0;
		String street = null;
		
		if (streetNoAndName != null) {
			int i = 0;
			int len = streetNoAndName.length();
			char c;
			for (; i < len; i++) {
				c = streetNoAndName.charAt(i);
				if (c >= '0' && c <= '9') {
					continue;
				}
				else {
					break;
				}
			}
			// Every character was a digit, so the whole string is the number and the street name
			// is empty.
			if (i >= streetNoAndName.length()) {
				n = Integer.parseInt(streetNoAndName);
				street = "";
			}
			else if (i == 0) {
				street = streetNoAndName;
			}
			else {
				n = Integer.parseInt(streetNoAndName.substring(0, i));
				street = streetNoAndName.substring(i).trim();
			}
		}
		
		streetNumber = n;
		// Written with the class name because the local variable street hides the field.
		GaldaTixAnalytics.street = street;
		city = cityName;
		state = stateOrProvinceName;
		zip = postalCode;
	}

	/**
	 * This method attempts to parse an arbitrary string for address fields based on a US address format.  Address string components are usually separated by commas.
	 * 
	 * The primary supported format is "[number] [streetName], [sub-locality], [build-up area], [zipcode]".
	 * 
	 * [sub-locality] and [build-up area] are optional and no comma should be present if they are missing.
	 */
	public static void setLocation(String unstructuredAddress) {
		// Example: "12 Oak Rd, Town, ST, 12345" yields zip "12345" with its comma removed, then
		// street "12 Oak Rd", city "Town" and state "ST"; the four-argument overload later splits
		// off 12.
		char c = unstructuredAddress.charAt(unstructuredAddress.length() - 1);
		String zipcode = null;
		if (c < '0' || c > '9') {
			// no digits at end, so no zip
			zipcode = null;
		}
		else {
			// start at end and move until digits or dash's are stopped
			int zipcodeStartIndex = unstructuredAddress.length() - 2;
			// Scans leftward over digits and dashes so that a zip such as "12345-6789" is kept
			// whole; on the first other character the index moves back onto the first zip
			// character.
			for (; zipcodeStartIndex >= 0; zipcodeStartIndex--) {
				c = unstructuredAddress.charAt(zipcodeStartIndex);
				if ((c < '0' || c > '9') && c != '-') {
					zipcodeStartIndex++;
					break;
				}
			}

			// The index is only -1 when the scan ran past the start, meaning the whole input is
			// digits and dashes, so all of it becomes the zip.
			if (zipcodeStartIndex > 0) {
				zipcode = unstructuredAddress.substring(zipcodeStartIndex);
				unstructuredAddress = unstructuredAddress.substring(0, zipcodeStartIndex).trim();
				// if zip pulled out, have to strip trailing comma
				if (unstructuredAddress.endsWith(",")) {
					unstructuredAddress = unstructuredAddress.substring(0, unstructuredAddress.length() - 1).trim();
				}
			}
			else {
				zipcode = unstructuredAddress;
				unstructuredAddress = "";
			}
		}
		
		String street = null;
		String city = null;
		String state = null;
		
		if (unstructuredAddress.length() > 0) {
			c = unstructuredAddress.charAt(0);
			// A street is taken only when the remaining text starts with a digit; otherwise all of
			// it goes to city and state.
			if (c >= '0' && c <= '9') {
				int index = unstructuredAddress.indexOf(',');
				if (index < 0) {
					// whole thing is the street
					street = unstructuredAddress;
					unstructuredAddress = "";
				}
				else {
					street = unstructuredAddress.substring(0, index).trim();
					if (index < unstructuredAddress.length() - 1) {
						unstructuredAddress = unstructuredAddress.substring(index + 1).trim();
					}
					else {
						unstructuredAddress = "";
					}
				}
			}
			
			if (unstructuredAddress.length() > 0) {
				// Only the last comma splits off the state, so "Sub, Town, ST" gives city "Sub,
				// Town" and state "ST"; with no comma, everything is the city.
				int index = unstructuredAddress.lastIndexOf(',');
				if (index >= 0) {
					if (index + 1 < unstructuredAddress.length()) {
						state = unstructuredAddress.substring(index + 1).trim();
					}
					city = unstructuredAddress.substring(0, index).trim();
				}
				else {
					city = unstructuredAddress;
				}
			}
		}
		
		// The four-argument overload clears the old location and splits the street number from the
		// street name.
		setLocation(street, city, state, zipcode);
	}
	
	/**
	 * @exclude
	 */
	public static void flush(int maxMillisToWait) {
		// startTimer(0) schedules at once even when a task is already pending, replacing
		// timerTask. The loop then polls every 100 ms until the run ends (timerStarted false), a
		// retry replaces the task, or the wait runs out. A non-positive wait returns right away.
		TimerTask initialTask;
		synchronized(timer) {
			startTimer(0);
			initialTask = timerTask;
		}
		if (maxMillisToWait > 0) {
			long start = System.currentTimeMillis();
			while (timerStarted && initialTask == timerTask && System.currentTimeMillis() - start < maxMillisToWait) {
				try {
					Thread.sleep(100);
				}
				catch (InterruptedException e) {
					// ignore
				}
			}
		}
	}
	
	static void startTimer() {
		startTimer(timeIntervalMillis);
	}

	/** Cancels the pending upload task, if any. The caller holds the timer's lock. */
	private static void cancelTimer() {
		// Cancel plus purge takes the task out of the timer queue; timerStarted is cleared so the
		// next startTimer schedules again.
		if (timerStarted) {
			timerTask.cancel();
			timer.purge();
			timerStarted = false;
		}
	}
	
	static void startTimer(long millisUntilTaskRun) {
		synchronized(timer) {
			// Schedules only when nothing is pending, or when a delay of 0 forces an immediate
			// run, and never for negative delays. For example, with a task pending,
			// startTimer(60000) does nothing while startTimer(0) replaces it; the old task then
			// sees it is stale and exits.
			if ((!timerStarted || millisUntilTaskRun == 0) && millisUntilTaskRun >= 0) {
				timerStarted = true;
				timerTask = shallowInstance.newTimerTask();
				// Removes cancelled tasks from the timer queue before the new one is added.
				timer.purge();
				timer.schedule(timerTask, millisUntilTaskRun);
			}
		}
	}
	
	/**
	 * One instance per scheduling. Its fields carry state between the steps of a single run.
	 */
	static class EventUploadTask extends TimerTask {
		
		/**
		 * Loop flag for run; cleared when the cache is drained, a batch fails, or the last batch
		 * is fetched.
		 */
		private boolean hasMoreEvents;
		/**
		 * Set when this run has already changed timerStarted, so error handling does not reset or
		 * reschedule a second time.
		 */
		private boolean timerStartedChanged;
		/**
		 * _id range of the batch last decoded, used by processServerResponse to delete exactly
		 * that batch.
		 */
		private int minId;
		private int maxId;
		
		@Override
		public void run() {
			// A task that was replaced by startTimer(0) or by the receiver may still fire; only
			// the current one may upload.
			if (timerTask != this) {
				return;
			}
			
			timerStartedChanged = false;
			
			try {
				// When offline, the retry comes after the normal interval, and
				// checkNetworkConnection has also registered the reconnect receiver.
				if (!checkNetworkConnection()) {
					restartTimer();
				}
				else {
					hasMoreEvents = true;
					Cursor c = null;
					try {
						// Each pass fetches one batch, uploads it and deletes it on success. The
						// loop ends when the cache is empty, the last batch was fetched, or a step
						// fails.
						do {
							c = getEventsFromCache(c);
							
							if (c != null && c.getCount() != 0) {
								TrakEventProto.TrakEventBinaryBlock eventGroup = decodeEventData(c);
								int serverResponse = HttpStatus.SC_OK;
								// When no row in the batch could be decoded, nothing is posted but
								// SC_OK is used anyway, so those rows are deleted and do not block
								// later events.
								if (eventGroup.getBinaryEventCount() > 0) {
									serverResponse = uploadEvents(eventGroup);
								}
								else {
									Log.w(LOG_TAG, "Unable to populate eventGroup from cache");
								}
		
								boolean success = processServerResponse(serverResponse, c);
								if (!success) {
									hasMoreEvents = false;
								}
							}
							else {
								hasMoreEvents = false;
							}
						}
						while (hasMoreEvents);
					} finally {
						if (c != null) {
							c.close();
						}
					}
				}
			}
			catch(Exception e) {
				Log.e(LOG_TAG, "Uncaught exception", e);
				
				// On an unexpected error, timerStarted is cleared so the next cacheEvent can
				// schedule a new task, unless this run already changed or rescheduled it.
				if (!timerStartedChanged) {
					timerStarted = false;
				}
			}
		}

		/**
		 * Reuses the previous cursor when requery succeeds; otherwise it opens the cache and
		 * queries a new batch of up to maxEventsGrouped rows.
		 */
		Cursor getEventsFromCache(Cursor c) {
			boolean recreateCursor = true;
			if (c != null) {
				recreateCursor = !c.requery();
				
				if (recreateCursor) {
					c.close();
				}
			}
			
			if (recreateCursor) {
				synchronized (eventCache) {
					try {
						eventCache.open();
			
						int totalCount = eventCache.getCount();
						// The remaining rows fit in one batch, so this is the last pass; clearing
						// timerStarted lets events cached meanwhile schedule a new task.
						if (totalCount <= maxEventsGrouped) {
							hasMoreEvents = false;
							timerStarted = false;
							timerStartedChanged = true;
						}
						
						c = eventCache.getEventsCursor(maxEventsGrouped);
						c.moveToFirst();
					}
					catch (SQLException e) {
						// A cache error schedules a retry after the normal interval.
						restartTimer();
					}
					finally {
						eventCache.close();
					}
					Log.i(LOG_TAG, "getEventsFromCache after close: " + c.getCount());
				}
			}
			
			return c;
		}
		
		TrakEventProto.TrakEventBinaryBlock decodeEventData(Cursor c) {
			TrakEventProto.TrakEventBinaryBlock.Builder eventGroupBuilder = TrakEventProto.TrakEventBinaryBlock.newBuilder();
			
			// Walks every row and tracks the lowest and highest _id. For example, rows 7, 8 and 10
			// give minId 7 and maxId 10, and the delete covers 7 through 10.
			if (c != null && c.moveToFirst()) {
				int idIndex = c.getColumnIndex("_id");
				int typeIndex = c.getColumnIndex("type");
				int dataIndex = c.getColumnIndex("data");
				minId = Integer.MAX_VALUE;
				maxId = Integer.MIN_VALUE;
				do {
					int id = c.getInt(idIndex);
					if (id < minId) minId = id;
					if (id > maxId) maxId = id;
					
					int typeId = c.getInt(typeIndex);
					// A protobuf enum's valueOf(int) returns null for an unknown number; such rows
					// are logged and skipped but still fall inside the deleted id range.
					TrakEventProto.TrakEvent.TYPE_SUBTYPE type = TrakEventProto.TrakEvent.TYPE_SUBTYPE.valueOf(typeId);
					byte[] data = c.getBlob(dataIndex);
					ByteString.copyFrom(data);
					// Rows with null or empty data are skipped without a log entry.
					if (type != null && data != null && data.length > 0) {
						TrakEventProto.TrakEventBinary.Builder eventBinaryBuilder = TrakEventProto.TrakEventBinary.newBuilder().setType(type).setEventProtoMessage(ByteString.copyFrom(data));
						eventGroupBuilder.addBinaryEvent(eventBinaryBuilder.build());
					}
					else if (type == null) {
						Log.e(LOG_TAG, "Unable to decode event data, type unknown: " + typeId);
					}
				} while (c.moveToNext());
				c.close();
			}
			
			return eventGroupBuilder.build();
		}
		
		int uploadEvents(TrakEventProto.TrakEventBinaryBlock eventGroup) {
			return GaldaTixAnalytics.uploadEvents(eventGroup);
		}
		
		/**
		 * Only 200 and 201 count as success. Any other code, including -1 from uploadEvents,
		 * leaves the rows in the cache and schedules a retry.
		 */
		boolean processServerResponse(int ret, Cursor c) {
			boolean success = true;
			if (ret != HttpStatus.SC_OK && ret != HttpStatus.SC_CREATED) {
				Log.e(LOG_TAG, "Failed to upload analytics data: " + ret);
				
				// Called for its side effect: when the network is gone, the reconnect receiver
				// gets registered.
				checkNetworkConnection();

				restartTimer();
				
				success = false;
			}
			else {
				synchronized (eventCache) {
					try {
						eventCache.open();
						
						// Deletes the id range that decodeEventData recorded for this batch.
						eventCache.removeEvents(minId, maxId);
					} catch (SQLException e) {
						Log.e(LOG_TAG, "Unable to remove event data", e);
						success = false;
						restartTimer();
					}
					finally {
						eventCache.close();
					}
				}

				Log.i(LOG_TAG, "Uploaded analytics data");
			}
			
			return success;
		}
		
		/**
		 * Treats the network as available when no ConnectivityManager was obtained. The flag,
		 * checked under the receiver's lock, keeps the receiver from being registered twice before
		 * onReceive clears it.
		 */
		boolean checkNetworkConnection() {
			boolean networkAvailable = true;
			if (connectivityManager != null) {
				NetworkInfo network = connectivityManager.getActiveNetworkInfo();
				if (network == null || !network.isAvailable()) {
					networkAvailable = false;
				}
			}
			
			if (!networkAvailable) {
				NetworkConnectionReceiver networkConnectionReceiver = NetworkConnectionReceiver.getInstance();
				synchronized(networkConnectionReceiver) {
					if (!networkConnectionReceiver.waitingForNetworkReconnect) {
						networkConnectionReceiver.waitingForNetworkReconnect = true;

						appContext.registerReceiver(networkConnectionReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
					}
				}
			}
			
			return networkAvailable;
		}
		
		private void restartTimer() {
			// resubmit event group by restarting timer
			synchronized(timer) {
				// Skips rescheduling when this run already changed timerStarted and a task is now
				// pending; otherwise it clears the flag so startTimer() schedules after the
				// interval.
				if (!timerStartedChanged || !timerStarted) {
					timerStarted = false;
					timerStartedChanged = true;
					startTimer();
				}
			}
		}
	}
	
	/**
	 * Returns the HTTP status code, or -1 when a protocol or I/O error occurs or there is no
	 * status line. The body is the serialized block, sent with the protobuf content type and the
	 * app key header. The client is closed in finally on every path.
	 */
	static int uploadEvents(TrakEventProto.TrakEventBinaryBlock eventGroup) {
		int ret = -1; // Internal error
		HttpClient httpClient = VersionSafe.getImpl().newHttpClient("Android-" + appName);
		HttpPost postMethod = new HttpPost(serverUrl);
		postMethod.setHeader("Content-type", GaldaTixAnalytics.MEDIA_TYPE_PROTOBUF);
		postMethod.setHeader("ApiKey", appKey);

		// Generate the body of the HTTP request
		HttpEntity requestEntity = new ByteArrayEntity(eventGroup.toByteArray());
		postMethod.setEntity(requestEntity);
		
		Log.i(LOG_TAG, "Logging " + eventGroup.getBinaryEventCount() + " events");
		
		try {
			HttpResponse res = httpClient.execute(postMethod);
			StatusLine status = res.getStatusLine();
			if (status != null) {
				ret = status.getStatusCode();
			}
		} catch (HttpResponseException e) {
			// We only care about the HTTP response code; the response body is irrelevant.
			ret = e.getStatusCode();
		} catch (ClientProtocolException e) {
		} catch (IOException e) {
		} finally {
			VersionSafe.getImpl().closeHttpClient(httpClient);
		}
		
		return ret;
	}
	
	/**
	 * Walks the cause chain and writes each throwable and its frames, with "Caused by: " between
	 * them. Each class name goes into params under "0", "1" and so on, and the top frame of the
	 * deepest cause goes under SOURCE_METHOD_KEY. For example, an IOException caused by an
	 * EOFException gives "0" for the IOException and "1" for the EOFException. A failure while
	 * formatting appends a note and stops.
	 */
	static String getStackTrace(Throwable t, Map<String, String> params) {
		int index = 0;
		StringBuilder sb = new StringBuilder();
		while (t != null) {
			try {
				if (sb.length() > 0) {
					sb.append("Caused by: ");
				}
				sb.append(t.getClass().getName()).append(": ").append(t.getMessage());
				params.put(Integer.toString(index), t.getClass().getName());
				StackTraceElement[] stackTraceElements = t.getStackTrace();
				for (StackTraceElement ste : t.getStackTrace()) {
					sb.append("\n  at  ").append(ste.getClassName()).append('.').append(ste.getMethodName());
					String fileName = ste.getFileName();
					if (fileName == null) {
						fileName = "[unknown source]";
					}
					sb.append('(').append(fileName).append(':').append(ste.getLineNumber()).append(')');
				}
				if (t.getCause() == null) {
					StackTraceElement ste = stackTraceElements[0];
					params.put(SOURCE_METHOD_KEY, ste.getClassName() + "." + ste.getMethodName());
				}
				else {
					sb.append('\n');
				}
				index++;
				t = t.getCause();
			}
			catch (Exception e) {
				sb.append("Error getting stack trace: " + e.getMessage());
				break;
			}
		}
		
		return sb.toString();
	}
	
	/**
	 * type and a non-empty screen are required. deviceId and appVersion come from initialize.
	 * Location is attached only for the types accepted by isLocationNeeded, and each preference
	 * becomes a name/value MetaData entry.
	 */
	static TrakEventProto.TrakEvent getTrackEvent(TYPE_SUBTYPE type, String screen, Integer businessId, String message, Map<String, String> preferences) {
		if (type == null || screen == null || screen.length() == 0) {
			throw new IllegalArgumentException("Unable to track event, required fields are missing or empty");
		}

		long timestamp = System.currentTimeMillis();
		TrakEventProto.TrakEvent.Builder builder = TrakEventProto.TrakEvent.newBuilder()
		.setDeviceId(deviceId).setTimestamp(timestamp)
		.setEventType(type).setScreen(screen);
		if (businessId != null) {
			builder.setBusinessId(businessId);
		}
		if (phoneTimezone != null) {
			builder.setTimezone(phoneTimezone);
		}
		builder.setAppVer(appVersion);
		TrakLocation location = getLocation();
		if (location != null && isLocationNeeded(type)) {
			builder.setLocation(location);
		}
		
		if (message != null) {
			builder.setMessage(message);
		}
		
		if (preferences != null && !preferences.isEmpty()) {
			for (Map.Entry<String, String> entry : preferences.entrySet()) {
				MetaData.Builder metaDataBuilder = TrakEventProto.TrakEvent.MetaData.newBuilder();
				metaDataBuilder.setAttrName(entry.getKey());
				metaDataBuilder.setAttrValue(entry.getValue());
				builder.addPreference(metaDataBuilder.build());
			}
		}

		return builder.build();
	}
	
	private static boolean isLocationNeeded(TYPE_SUBTYPE type) {
		return type == TYPE_SUBTYPE.LIFECYCLE_INSTALL || type == TYPE_SUBTYPE.LIFECYCLE_START
				|| type == TYPE_SUBTYPE.LIFECYCLE_SHOW || type == TYPE_SUBTYPE.SEARCH_SEARCH;
	}
	
	/**
	 * Every track path ends in cacheEvent; no event is sent directly.
	 */
	static void track(TYPE_SUBTYPE type, String screen, Integer businessId, String message, Map<String, String> preferences) {
		TrakEvent event = getTrackEvent(type, screen, businessId, message, preferences);
		track(event, type);
	}
	
	static void track(GeneratedMessage event, TYPE_SUBTYPE type) {
		cacheEvent(event, type);
	}
	
	/**
	 * Coordinates take precedence over an address; the street number is sent only along with a
	 * street name.
	 */
	static TrakEventProto.TrakLocation getLocation() {
		TrakEventProto.TrakLocation location = null;
		if (!Double.isNaN(latitude) && !Double.isNaN(longitude)) {
			TrakEventProto.TrakGeo geo = TrakEventProto.TrakGeo.newBuilder().setLatitude(latitude).setLongitude(longitude).build();
			location = TrakEventProto.TrakLocation.newBuilder().setGeo(geo).build();
		}
		else if (street != null || city != null || state != null || zip != null) {
			TrakEventProto.TrakAddress.Builder addressBuilder = TrakEventProto.TrakAddress.newBuilder();
			if (street != null) {
				addressBuilder.setStreetNo(streetNumber);
				addressBuilder.setStreet(street);
			}
			if (city != null) {
				addressBuilder.setCity(city);
			}
			if (state != null) {
				addressBuilder.setState(state);
			}
			if (zip != null) {
				addressBuilder.setZipcode(zip);
			}
			location = TrakEventProto.TrakLocation.newBuilder().setAddr(addressBuilder.build()).build();
		}

		return location;
	}
	
	public static enum LifecycleEventType {
		INSTALL(TYPE_SUBTYPE.LIFECYCLE_INSTALL), UNINSTALL(TYPE_SUBTYPE.LIFECYCLE_UNINSTALL), START(TYPE_SUBTYPE.LIFECYCLE_START), STOP(TYPE_SUBTYPE.LIFECYCLE_STOP)
		, SHOW(TYPE_SUBTYPE.LIFECYCLE_SHOW), HIDE(TYPE_SUBTYPE.LIFECYCLE_HIDE), CRASH(TYPE_SUBTYPE.LIFECYCLE_CRASH);
		
		public final TrakEventProto.TrakEvent.TYPE_SUBTYPE protoType;
		private LifecycleEventType(TrakEventProto.TrakEvent.TYPE_SUBTYPE protoType) {
			this.protoType = protoType;
		}
	}
	
	/**
	 * START is wrapped in a LifecycleStartTrakEvent carrying the app and device fields; every
	 * other lifecycle type is sent as a plain TrakEvent.
	 */
	public static void trackLifecycleEvent(LifecycleEventType event, String screen, Map<String, String> preferences) {
		if (event == LifecycleEventType.START) {
			TrakEventProto.LifecycleStartTrakEvent le = getLifecycleStartTrakEvent(screen, preferences);
			track(le, event.protoType);
		}
		else {
			track(event.protoType, screen, null, null, preferences);
		}
	}
	
	static TrakEventProto.LifecycleStartTrakEvent getLifecycleStartTrakEvent(String screen, Map<String, String> preferences) {
		TrakEventProto.TrakEvent eventData = getTrackEvent(LifecycleEventType.START.protoType, screen, null, null, preferences);
		
		TrakEventProto.LifecycleStartTrakEvent.Builder builder = TrakEventProto.LifecycleStartTrakEvent.newBuilder()
    	.setEvent(eventData)
    	.setAppId(appName)
    	.setAppVer(appVersion)
    	.setDeviceModel(deviceModel)
    	.setOsVersion(osVersion);

		return builder.build();
	}
	
	/**
	 * The preferences receive the configured app and device values, and getStackTrace adds the
	 * class names and source method. The source method, such as "pkg.Cls.method", becomes the
	 * screen, with "[unknown]" used when none was found.
	 */
	public static void trackCrash(Throwable t) {
		Map<String, String> preferences = new HashMap<String, String>();
		if (appName != null) {
			preferences.put("AppName", appName);
		}
		if (appKey != null) {
			preferences.put("AppKey", appKey);
		}
		if (appVersion != null) {
			preferences.put("AppVersion", appVersion);
		}
		if (deviceId != null) {
			preferences.put("DeviceId", deviceId);
		}
		if (deviceModel != null) {
			preferences.put("DeviceModel", deviceModel);
		}
		if (osVersion != null) {
			preferences.put("OsVersion", osVersion);
		}
		
		String message = getStackTrace(t, preferences);
		String screen = preferences.get(SOURCE_METHOD_KEY);
		if (screen == null) {
			screen = "[unknown]";
		}
		
		track(LifecycleEventType.CRASH.protoType, screen, null, message, preferences);
	}
	
	public static enum SearchEventType {
		SEARCH(TYPE_SUBTYPE.SEARCH_SEARCH), CLICK(TYPE_SUBTYPE.SEARCH_CLICK);
		
		public final TrakEventProto.TrakEvent.TYPE_SUBTYPE protoType;
		private SearchEventType(TrakEventProto.TrakEvent.TYPE_SUBTYPE protoType) {
			this.protoType = protoType;
		}
	}
	
	public static void trackSearchRequest(String screen, String query, Map<String, String> preferences) {
		SearchSearchTrakEvent searchEvent = getSearchSearchTrakEvent(screen, query, preferences);
		track(searchEvent, SearchEventType.SEARCH.protoType);
	}
	
	static SearchSearchTrakEvent getSearchSearchTrakEvent(String screen, String query, Map<String, String> preferences) {
		TrakEventProto.TrakEvent eventData = getTrackEvent(SearchEventType.SEARCH.protoType, screen, null, null, preferences);
		TrakEventProto.SearchSearchTrakEvent.Builder builder = TrakEventProto.SearchSearchTrakEvent.newBuilder()
    	.setEvent(eventData)
    	.setQuery(query);

		return builder.build();
	}
	
	/**
	 * A negative position or distance is left out of the event, so -1 can mean unknown.
	 */
	public static void trackSearchResultClick(String screen, Integer businessId, boolean featured, int position, double distance, Map<String, String> preferences) {
    	TrakEventProto.SearchClickTrakEvent searchEvent = getSearchClickTrakEvent(screen, businessId, featured, position, distance, preferences);
		track(searchEvent, SearchEventType.CLICK.protoType);		
	}
	
	static TrakEventProto.SearchClickTrakEvent getSearchClickTrakEvent(String screen, Integer businessId, boolean featured, int position, double distance, Map<String, String> preferences) {
		TrakEventProto.TrakEvent eventData = getTrackEvent(SearchEventType.CLICK.protoType, screen, businessId, null, preferences);
		TrakEventProto.SearchClickTrakEvent.Builder builder = TrakEventProto.SearchClickTrakEvent.newBuilder()
    	.setEvent(eventData)
		.setFeatured(featured);
		if (businessId != null) {
			builder.setBusinessId(businessId);
		}
		if (position >= 0) {
			builder.setPosition(position);
		}
		if (distance >= 0.0) {
			builder.setDistance(distance);
		}

		return builder.build();
	}

	public static void trackAction(String screen, Integer businessId, String actionName, String actionDescription, Map<String, String> preferences) {
        UserActionTrakEvent userActionEvent = getUserActionTrakEvent(actionName, screen, businessId, actionDescription, preferences);
		track(userActionEvent, TYPE_SUBTYPE.USERACTION);
	}	
	
	/**
	 * The count goes in as a string preference under "count", with a fixed action name.
	 */
	public static void trackSearchResultsDisplayed(String screen, int resultCount, String message) {
		Map<String, String> preferences = new HashMap<String, String>();
		preferences.put("count", Integer.toString(resultCount));

        UserActionTrakEvent userActionEvent = getUserActionTrakEvent("Result Displyed", screen, null, message, preferences);
		track(userActionEvent, TYPE_SUBTYPE.USERACTION);
	}
	
	static TrakEventProto.UserActionTrakEvent getUserActionTrakEvent(String action, String screen, Integer businessId, String actionDescription, Map<String, String> preferences) {
		TrakEventProto.TrakEvent eventData = getTrackEvent(TYPE_SUBTYPE.USERACTION, screen, businessId, actionDescription, preferences);
		TrakEventProto.UserActionTrakEvent.Builder builder = TrakEventProto.UserActionTrakEvent.newBuilder()
    	.setEvent(eventData)
    	.setName(action);
		
		return builder.build();
	}		
	
	public static enum LogType {
		DEBUG(TYPE_SUBTYPE.LOG_DEBUG), INFO(TYPE_SUBTYPE.LOG_INFO), ERROR(TYPE_SUBTYPE.LOG_ERROR);
		
		public final TrakEventProto.TrakEvent.TYPE_SUBTYPE protoType;
		private LogType(TrakEventProto.TrakEvent.TYPE_SUBTYPE protoType) {
			this.protoType = protoType;
		}
	}
	
	public static void trackLog(LogType logType, String screen, String message, Integer businessId, Map<String, String> preferences) {
		track(logType.protoType, screen, businessId, message, preferences);
	}
	
	public static void trackLogError(String screen, Throwable e, String message, Integer businessId, Map<String, String> preferences) {
		if (e != null) {
			// A map is created when none is given, because getStackTrace writes into it; a map
			// passed in by the caller is changed.
			if (preferences == null) {
				preferences = new HashMap<String, String>();
			}
			String stackTrace = getStackTrace(e, preferences);
			// The stack trace follows the caller's message after a separator line, or replaces an
			// empty or null message.
			if (message != null && message.length() != 0) {
				message += "\n****************************************\n" + stackTrace;
			}
			else {
				message = stackTrace;
			}
		}

		track(LogType.ERROR.protoType, screen, businessId, message, preferences);
	}

	/**
	 * When the cache already holds maxEventsCached events, the new one is dropped without a log
	 * entry. After a successful store, startTimer() schedules an upload unless one is already
	 * pending.
	 */
	static void cacheEvent(GeneratedMessage event, TYPE_SUBTYPE type) {
		synchronized (eventCache) {
			try {
				eventCache.open();
				int count = eventCache.getCount();
				if (count < maxEventsCached) {
					int typeId = type.getNumber();
					// Negative type numbers are not stored.
					if (typeId >= 0) {
						eventCache.cacheEvent(typeId, event.toByteArray());
						startTimer();
					}
					else {
						Log.e(LOG_TAG, "Unable to cache event, type not recognized: " + event.getClass().getSimpleName());
					}
				}
			}
			catch (SQLException e) {
				Log.e(LOG_TAG, "Unable to count cached events", e);
			}
			finally {
				eventCache.close();
			}
		}
	}
	
	/**
	 * Builds a block holding an error event with screen "DB_Error" and the stack trace, plus the
	 * raw failed event when given. It posts the block on a new thread without going through the
	 * cache or the retry logic, and the returned status is ignored.
	 */
	static void uploadDBErrorToServer(String message, Throwable t, byte[] eventData, int eventTypeId) {
		TrakEventBinaryBlock.Builder builder = TrakEventBinaryBlock.newBuilder();

		final HashMap<String, String> params;
		String stackTrace = null;
		if (t != null) {
			params = new HashMap<String, String>();
			stackTrace = getStackTrace(t, params);
		}
		else {
			params = null;
		}

		TrakEvent errorEvent = getTrackEvent(LogType.ERROR.protoType, "DB_Error", null, stackTrace, params);
		TrakEventBinary errorEventBinary = TrakEventBinary.newBuilder().setType(LogType.ERROR.protoType).setEventProtoMessage(ByteString.copyFrom(errorEvent.toByteArray())).build();
		builder.addBinaryEvent(errorEventBinary);

		if (eventData != null) {
			TrakEventBinary failedEventBinary = TrakEventBinary.newBuilder().setType(TYPE_SUBTYPE.valueOf(eventTypeId)).setEventProtoMessage(ByteString.copyFrom(eventData)).build();
			builder.addBinaryEvent(failedEventBinary);
		}

		final TrakEventBinaryBlock events = builder.build();
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				uploadEvents(events);
			}
		});
		thread.start();
	}
	
    /**
     * One static instance, so registering, unregistering and the waiting flag all refer to the
     * same object.
     */
    static class NetworkConnectionReceiver extends BroadcastReceiver {
    	
    	static NetworkConnectionReceiver instance = new NetworkConnectionReceiver();
    	
    	/**
    	 * Set by checkNetworkConnection when it registers this receiver, and cleared in onReceive
    	 * once the network is back.
    	 */
    	public boolean waitingForNetworkReconnect;
    	
    	public static NetworkConnectionReceiver getInstance() {
		    return instance;
		}
    	
		@Override
		public synchronized void onReceive(Context context, Intent intent) {
			boolean networkAvailable = true;
			if (connectivityManager != null) {
				NetworkInfo network = connectivityManager.getActiveNetworkInfo();
				if (network == null || !network.isAvailable()) {
					networkAvailable = false;
				}
			}

			if (networkAvailable) {
				try {
					// Stops listening once the network is back; an IllegalArgumentException here
					// means it was not registered.
					appContext.unregisterReceiver(this);
				} catch (IllegalArgumentException e) {
					// happens if receiver not registered, ignore
				}

				// Under the timer lock, any pending task is replaced by one that runs in
				// TIMER_SHORT_WAIT_MILLIS.
				synchronized(timer) {
					waitingForNetworkReconnect = false;
					
					// short timer, in case already has a longer timer running on a previous cycle
					cancelTimer();
					startTimer(GaldaTixAnalytics.TIMER_SHORT_WAIT_MILLIS);
				}
			}
		}    	
    }
}
