package com.telrafen.android.analytics;

import java.util.Map;
import java.util.TreeMap;

/**
 * Alert data struct for reporting.
 * 
 */
public class AlertAction {
	/** screen name property. */
	private String screenName;
	/** action name property. */
	private String actionName;
	/** meta data property. */
	private Map<String, String> metaData;

	/**
	 * Gets the screen name.
	 * 
	 * @return the screenName
	 */
	public String getScreenName() {
		return screenName;
	}

	/**
	 * Gets the action name.
	 * 
	 * @return the actionName
	 */
	public String getActionName() {
		return actionName;
	}

	/**
	 * Gets the meta data.
	 * 
	 * @return the metaData
	 */
	public Map<String, String> getMetaData() {
		return metaData;
	}

	/**
	 * Builder used to construct AlertAction.
	 * 
	 */
	public static class Builder {
		/** screen name property. */
		private final ScreenName screenName;
		/** action name property. */
		private final ActionEnum actionName;
		/** title property. */
		private String title;
		/** message property. */
		private String message;
		/** network type property. */
		private String networkType;
		/** device lat property. */
		private double deviceLat;
		/** device long property. */
		private double deviceLon;
		/** device type property. */
		private String deviceType;
		/** url property. */
		private String url;
		/** http status property. */
		private int httpStatus;
		/** stack trace property. */
		private String stackTrace;

		/**
		 * Creates an instance of AlertAction.Builder based on the supplied
		 * parameters.
		 * 
		 * @param screenName
		 *            - the name of the screen where the action was taken
		 */
		public Builder(ScreenName screenName) {
			// The action name is always ALERT and the device type always "Android", so every built
			// alert carries a deviceType entry.
			this.screenName = screenName;
			this.actionName = ActionEnum.ALERT;
			this.deviceType = "Android";
		}

		/**
		 * Set the title value.
		 * 
		 * @param title
		 *            a title value for this action
		 * @return the builder
		 */
		public Builder title(String title) {
			this.title = title;

			return this;
		}

		/**
		 * Set the message value.
		 * 
		 * @param message
		 *            a message value for this action
		 * @return the builder
		 */
		public Builder message(String message) {
			this.message = message;

			return this;
		}

		/**
		 * Set the network type value.
		 * 
		 * @param networkType
		 *            a network type value for this action
		 * @return the builder
		 */
		public Builder networkType(String networkType) {
			this.networkType = networkType;

			return this;
		}

		/** Set the device lat value.
		 * 
		 * @param deviceLat
		 *            a device lat value for this action
		 * @return the builder
		 */
		public Builder deviceLat(double deviceLat) {
			this.deviceLat = deviceLat;

			return this;
		}

		/** Set the device lon value.
		 * 
		 * @param deviceLon
		 *            a device lon value for this action
		 * @return the builder
		 */
		public Builder deviceLon(double deviceLon) {
			this.deviceLon = deviceLon;

			return this;
		}

		/** Set the url value.
		 * 
		 * @param url
		 *            a url value for this action
		 * @return the builder
		 */
		public Builder url(String url) {
			this.url = url;

			return this;
		}

		/** Set the http status value.
		 * 
		 * @param httpStatus
		 *            a http status value for this action
		 * @return the builder
		 */
		public Builder httpStatus(int httpStatus) {
			this.httpStatus = httpStatus;

			return this;
		}

		/** Set the stack trace value.
		 * 
		 * @param stackTrace
		 *            a stack trace value for this action
		 * @return the builder
		 */
		public Builder stackTrace(String stackTrace) {
			this.stackTrace = stackTrace;

			return this;
		}

		/**
		 * Constructs an instance of AlertAction based on the current state of the builder.
		 * 
		 * @return an instance of AlertAction based on the current state of the builder
		 */
		public AlertAction build() {
			// Builds from the builder's current fields. A builder made with a null screen name
			// throws NullPointerException here, inside the private constructor.
			return new AlertAction(this);
		}
	}

	/**
	 * Creates an instance of AlertAction based on the supplied builder.
	 * 
	 * @param builder
	 *            - the builder
	 */
	private AlertAction(Builder builder) {
		this.screenName = builder.screenName.getName();
		this.actionName = builder.actionName.getName();

		// A TreeMap keeps keys sorted. For example, title "Oops" with httpStatus 404 gives
		// {deviceType=Android, httpStatus=404, title=Oops}.
		this.metaData = new TreeMap<String, String>();

		if (builder.title != null) {
			metaData.put("title", String.valueOf(builder.title));
		}

		if (builder.message != null) {
			metaData.put("message", String.valueOf(builder.message));
		}

		if (builder.url != null) {
			metaData.put("url", String.valueOf(builder.url));
		}

		// Zero means the status was never set, so a status of 0 is never reported.
		if (builder.httpStatus != 0) {
			metaData.put("httpStatus", String.valueOf(builder.httpStatus));
		}

		if (builder.stackTrace != null) {
			// The stack trace is reported under "sysErrorMessage", not under a stackTrace key.
			metaData.put("sysErrorMessage", builder.stackTrace);
		}

		if (builder.networkType != null) {
			metaData.put("networkType", builder.networkType);
		}

		if (builder.deviceType != null) {
			metaData.put("deviceType", builder.deviceType);
		}

		// Zero means the coordinate was never set, so a real latitude or longitude of exactly 0.0
		// is left out as well.
		if (builder.deviceLat != 0) {
			metaData.put("deviceLat", String.valueOf(builder.deviceLat));
		}

		if (builder.deviceLon != 0) {
			metaData.put("deviceLon", String.valueOf(builder.deviceLon));
		}
	}
}
