package com.telrafen.android.analytics;

import android.app.Activity;

import com.galdatix.android.tracking.Analytics;
import com.galdatix.android.tracking.AnalyticsListener;
import com.google.android.maps.GeoPoint;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The Class AnalyticsImpl.
 */
public class AnalyticsImpl extends Analytics {

	/** Used to prevent re-entrant creates, just a safety net. */
	private static boolean creatingAnalyticsImpl;
	
	/** The listeners property. */
	private List<AnalyticsListener> listeners = new ArrayList<AnalyticsListener>();
	
	/**
	 * Constructor (private!).
	 */
	private AnalyticsImpl() {
		// nothing to do
	}
	
	/**
	 * Gets the single instance of AnalyticsImpl.
	 * @return single instance of AnalyticsImpl
	 */
	public static AnalyticsImpl getInstance() {
		// The base class holds the shared instance. It is reused only when it is already an
		// AnalyticsImpl.
		Analytics ai = Analytics.getInstance();
		
		// ensure it is an AnalyticsImpl
		if (ai == null || !(ai instanceof AnalyticsImpl)) {
			ai = null;
			// A nested getInstance call made while an AnalyticsImpl is being built returns null
			// instead of building another one. Callers must allow for a null result in that case.
			if (!creatingAnalyticsImpl) {
				creatingAnalyticsImpl = true;
				// When the base class does not already hold an AnalyticsImpl, every call reaches
				// this line and builds a new instance.
				ai = new AnalyticsImpl();
				creatingAnalyticsImpl = false;
			}
		}
		return (AnalyticsImpl) ai;
	}
	
	/**
	 * Adds the listener.
	 *
	 * @param listener the listener
	 */
	public void addListener(AnalyticsListener listener) {
		// indexOf compares with equals, so a listener equal to one already added is ignored. Each
		// listener then gets each event once.
		if (listeners.indexOf(listener) < 0) {
			listeners.add(listener);
		}
	}
	
	/**
	 * Removes the listener.
	 *
	 * @param listener the listener
	 * @return true, if successful
	 */
	public boolean removeListener(AnalyticsListener listener) {
		// Returns false when the listener was never added.
		return listeners.remove(listener);
	}
	
	/**
	 * Clear listeners.
	 */
	public void clearListeners() {
		listeners.clear();
	}
	
	/* (non-Javadoc)
	 * @see com.galdatix.android.tracking.Analytics#appInstalled(android.app.Activity, java.util.Map)
	 */
	@Override
	public void appInstalled(Activity activity, Map<String, String> properties) {
		// Listeners are called in the order they were added. A listener must not add or remove
		// listeners during dispatch, because changing the ArrayList mid-loop makes the iterator
		// throw ConcurrentModificationException. The same applies to every dispatch loop below.
		for (AnalyticsListener l : listeners) {
			l.appInstalled(activity, properties);
		}
	}

	/* (non-Javadoc)
	 * @see com.galdatix.android.tracking.Analytics#appLaunched(android.app.Activity)
	 */
	@Override
	public void appLaunched(Activity activity) {
		for (AnalyticsListener l : listeners) {
			l.appLaunched(activity);
		}
	}

	/* (non-Javadoc)
	 * @see com.galdatix.android.tracking.Analytics#appFinished(android.app.Activity)
	 */
	@Override
	public void appFinished(Activity activity) {
		for (AnalyticsListener l : listeners) {
			// This forwards to activityFinished on each listener, so listeners cannot tell
			// appFinished apart from activityFinished.
			l.activityFinished(activity);
		}
	}

	/* (non-Javadoc)
	 * @see com.galdatix.android.tracking.Analytics#activityLaunched(android.app.Activity)
	 */
	@Override
	public void activityLaunched(Activity activity) {
		for (AnalyticsListener l : listeners) {
			l.activityLaunched(activity);
		}
	}

	/* (non-Javadoc)
	 * @see com.galdatix.android.tracking.Analytics#activityFinished(android.app.Activity)
	 */
	@Override
	public void activityFinished(Activity activity) {
		for (AnalyticsListener l : listeners) {
			l.activityFinished(activity);
		}
	}

	/* (non-Javadoc)
	 * @see com.galdatix.android.tracking.Analytics#actionPerformed(android.app.Activity, java.lang.String, java.lang.Integer, java.lang.String, java.lang.String, java.util.Map)
	 */
	@Override
	public void actionPerformed(Activity activity, String screenName,
			Integer locationId, String actionName, String message,
			Map<String, String> properties) {
		for (AnalyticsListener l : listeners) {
			l.actionPerformed(activity, screenName, locationId, actionName, message, properties);
		}
	}

	/* (non-Javadoc)
	 * @see com.galdatix.android.tracking.Analytics#searchPerformed(android.app.Activity, java.lang.String, java.lang.String, java.util.Map)
	 */
	@Override
	public void searchPerformed(Activity activity, String screenName, String query,
			Map<String, String> properties) {
		for (AnalyticsListener l : listeners) {
			l.searchPerformed(activity, screenName, query, properties);
		}
	}

	/* (non-Javadoc)
	 * @see com.galdatix.android.tracking.Analytics#resultClicked(android.app.Activity, java.lang.String, java.lang.Integer, boolean, int, double, java.util.Map)
	 */
	@Override
	public void resultClicked(Activity activity, String screenName,
			Integer locationId, boolean featured, int position,
			double distance, Map<String, String> properties) {
		for (AnalyticsListener l : listeners) {
			l.resultClicked(activity, screenName, locationId, featured, position, distance, properties);
		}
	}
	
	/* (non-Javadoc)
	 * @see com.galdatix.android.tracking.Analytics#error(java.lang.String, java.lang.Throwable, java.lang.String)
	 */
	@Override
	public void error(String screenName, Throwable throwable, String message) {
		for (AnalyticsListener l : listeners) {
			l.error(screenName, throwable, message);
		}
	}

	/* (non-Javadoc)
	 * @see com.galdatix.android.tracking.Analytics#error(java.lang.String, java.lang.Throwable, java.lang.String, java.lang.Integer)
	 */
	@Override
	public void error(String screenName, Throwable throwable, String message,
			Integer locationId) {
		for (AnalyticsListener l : listeners) {
			l.error(screenName, throwable, message, locationId);
		}
	}

	/* (non-Javadoc)
	 * @see com.galdatix.android.tracking.Analytics#crashed(java.lang.Throwable)
	 */
	@Override
	public void crashed(Throwable throwable) {
		for (AnalyticsListener l : listeners) {
			l.crashed(throwable);
		}
	}

	/* (non-Javadoc)
	 * @see com.galdatix.android.tracking.Analytics#locationChanged(com.google.android.maps.GeoPoint)
	 */
	@Override
	public void locationChanged(GeoPoint geoPoint) {
		for (AnalyticsListener l : listeners) {
			l.locationChanged(geoPoint);
		}
	}

	/* (non-Javadoc)
	 * @see com.galdatix.android.tracking.Analytics#locationChanged(java.lang.String)
	 */
	@Override
	public void locationChanged(String location) {
		for (AnalyticsListener l : listeners) {
			l.locationChanged(location);
		}
	}

	/* (non-Javadoc)
	 * @see com.galdatix.android.tracking.Analytics#flush(int)
	 */
	@Override
	public void flush(int timeoutMillis) {
		// The timeout is handed to every listener in turn, so in the worst case the total wait is
		// the timeout times the number of listeners.
		for (AnalyticsListener l : listeners) {
			l.flush(timeoutMillis);
		}
	}
}
