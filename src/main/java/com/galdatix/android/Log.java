/*
 * Wraps the platform logger behind one shared tag set by setLogTag, with DEBUG choosing where
 * output goes. In debug mode every level writes to the platform log; otherwise only the e variants
 * emit anything, forwarding to Analytics when an instance exists.
 */
package com.galdatix.android;

import com.galdatix.android.tracking.Analytics;

import java.util.HashMap;
import java.util.Map;

public class Log {
	private static final boolean LOG_TIMER = false;
	private static final Map<String, Long> timer = new HashMap<String, Long>();
	private static String tag;
	/**
	 * True while a call to Analytics is in progress, so a nested e call made during that
	 * forwarding writes to the platform log instead of recursing.
	 */
	private static boolean loggingError;
	public static boolean DEBUG = true;
	
	public static void setLogTag(String logTag) {
		tag = logTag;
	}

	public static void setDebugFlag(boolean debugFlag) {
		DEBUG = debugFlag;
	}
	
	public static void startTimer(String string) {
		// timer logging is disabled
	}

	public static void stopTimer(String string) {
		// timer logging is disabled
	}


	/**
	 * Without DEBUG, the error is reported to Analytics under the fixed screen name "Log".
	 */
	public static void e(String message, Throwable t) {
		if (DEBUG) {
			android.util.Log.e(tag, message, t);
		} else {
			Analytics analytics = Analytics.getInstance();
			if ((analytics != null) && !loggingError) {
				loggingError = true;
				analytics.error("Log", t, message);
				loggingError = false;
			} else {
				android.util.Log.e(tag, message, t);
			}
		}
	}
	
	public static void e(String screenName, String message, Throwable t) {
		if (DEBUG) {
			android.util.Log.e(tag, message, t);
		} else if (screenName != null) {
			Analytics analytics = Analytics.getInstance();
			if ((analytics != null) && !loggingError) {
				loggingError = true;
				analytics.error(screenName, t, message);
				loggingError = false;
			} else {
				android.util.Log.e(tag, message, t);
			}
		}
	}

	public static void e(String screenName, String message) {
		if (DEBUG) {
			android.util.Log.e(tag, message);
		} else if (screenName != null) {
			Analytics analytics = Analytics.getInstance();
			if ((analytics != null) && !loggingError) {
				loggingError = true;
				// A fresh Throwable gives Analytics a stack trace of this call site when no
				// exception exists.
				analytics.error(screenName, new Throwable(), message);
				loggingError = false;
			} else {
				android.util.Log.e(tag, message);
			}
		}
	}

	/**
	 * Warnings, debug and info messages are dropped entirely when DEBUG is false.
	 */
	public static void w(String string, Throwable t) {
		if (DEBUG) {
			android.util.Log.w(tag, string, t);
		}
	}
	
	public static void w(String string) {
		if (DEBUG) {
			android.util.Log.w(tag, string);
		}
	}

	public static void d(String string) {
		if (DEBUG) {
			android.util.Log.d(tag, string);
		}
	}

	public static void i(String string) {
		if (DEBUG) {
			android.util.Log.i(tag, string);
		}
	}

}
