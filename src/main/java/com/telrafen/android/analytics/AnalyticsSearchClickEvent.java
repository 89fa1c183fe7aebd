package com.telrafen.android.analytics;

import citysearch.place.domain.proto.generated.LocationProto;

import java.util.Map;
import java.util.TreeMap;

/**
 * Search click event data struct for reporting.
 * 
 */
public class AnalyticsSearchClickEvent {
	/** screen name property. */
	private final String screenName;
	/** location id property. */
	private final long locationId;
	/** featured property. */
	private final boolean featured;
	/** position property. */
	private int position = -1;
	/** distance property. */
	private double distance = -1;
	/** meta data property. */
	private final Map<String, String> metaData;

	/**
	 * Gets the screen name.
	 * 
	 * @return the screenName
	 */
	public String getScreenName() {
		return screenName;
	}

	/**
	 * Gets the location id.
	 * 
	 * @return the locationId
	 */
	public long getLocationId() {
		return locationId;
	}

	/**
	 * Checks if is featured
	 * 
	 * @return the featured
	 */
	public boolean isFeatured() {
		return featured;
	}

	/**
	 * Has position.
	 * 
	 * @return true, if there's a position
	 */
	public boolean hasPosition() {
		// An explicit position(-1) cannot be told apart from no position at all.
		return position != -1;
	}

	/**
	 * Gets the position of the business in the result list.
	 * 
	 * @return the position
	 */
	public int getPosition() {
		return position;
	}

	/**
	 * Has distance.
	 * 
	 * @return true, if there's a distance
	 */
	public boolean hasDistance() {
		// This is an exact double comparison with -1. Any other value, including 0.0 and negatives
		// other than -1, counts as a distance.
		return distance != -1;
	}

	/**
	 * Gets distance value.
	 * 
	 * @return the distance
	 */
	public double getDistance() {
		return distance;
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
	 * Builder used to construct AnalyticsSearchClickEvent.
	 * 
	 */
	public static class Builder {
		/** screen name property. */
		private final ScreenName screenName;
		/** location id property. */
		private final long locationId;
		/** featured property. */
		private final boolean featured;
		/** position property. */
		private int position = -1;
		/** distance property. */
		private double distance = -1;
		/** offer id property. */
		private String offerId;
		/** category property. */
		private String category;
		/** attribution source property. */
		private String attributionSource;
		/** saved property. */
		private String saved;
		
		/**
		 * Creates an instance of AnalyticsSearchClickEvent.Builder based on the supplied
		 * parameters.
		 * 
		 * @param screenName
		 *            - the name of the screen where the action was taken
		 * @param locationId
		 *            the id of the location for the result clicked
		 * @param isFeatured
		 *            whether the result clicked was featured
		 */
		public Builder(ScreenName screenName, long locationId, boolean isFeatured) {
			this.screenName = screenName;
			this.locationId = locationId;
			this.featured = isFeatured;
		}

		/** Set the position value.
		 * 
		 * @param position
		 *            a position value for this action
		 * @return the builder
		 */
		public Builder position(int position) {
			this.position = position;

			return this;
		}

		/** Set the distance value.
		 * 
		 * @param distance
		 *            a distance value for this action
		 * @return the builder
		 */
		public Builder distance(double distance) {
			this.distance = distance;

			return this;
		}

		/**
		 * Set the offerId value.
		 * 
		 * @param offerId
		 *            an offerId value for this action
		 * @return the builder
		 */
		public Builder offerId(String offerId) {
			this.offerId = offerId;

			return this;
		}

		/**
		 * Set the category value.
		 * 
		 * @param category
		 *            a category value for this action
		 * @return the builder
		 */
		public Builder category(LocationProto.Category category) {
			// Only the enum name is kept. Passing null throws NullPointerException here, not at
			// build time.
			this.category = category.name();

			return this;
		}

		/**
		 * Set the attributionSource value.
		 * 
		 * @param attributionSource
		 *            an attributionSource value for this action
		 * @return the builder
		 */
		public Builder attributionSource(String attributionSource) {
			this.attributionSource = attributionSource;

			return this;
		}

		/**
		 * Set the isSaved value.
		 * 
		 * @param isSaved
		 *            an isSaved value for this action
		 * @return the builder
		 */
		public Builder saved(boolean isSaved) {
			// The flag is stored as a string so that null means unset. saved(false) still reports
			// "false".
			this.saved = Boolean.toString(isSaved);

			return this;
		}

		/**
		 * Constructs an instance of AnalyticsSearchClickEvent based on the current state of the builder.
		 * 
		 * @return an instance of AnalyticsSearchClickEvent based on the current state of the builder
		 */
		public AnalyticsSearchClickEvent build() {
			return new AnalyticsSearchClickEvent(this);
		}
	}

	/**
	 * Creates an instance of AnalyticsSearchClickEvent based on the supplied builder.
	 * 
	 * @param builder
	 *            - the builder
	 */
	private AnalyticsSearchClickEvent(Builder builder) {
		this.screenName = builder.screenName.getName();
		this.locationId = builder.locationId;
		this.featured = builder.featured;
		// Position and distance stay out of the metadata map and are passed as separate arguments
		// to resultClicked.
		this.distance = builder.distance;
		this.position = builder.position;
		
		// Only the fields that were set become metadata entries. The keys come out in sorted
		// order.
		this.metaData = new TreeMap<String, String>();
		
		if (builder.offerId != null) {
			metaData.put("offerId", builder.offerId);
		}
		
		if (builder.category != null) {
			metaData.put("category", builder.category);
		}
	
		if (builder.attributionSource != null) {
			metaData.put("attributionSource", builder.attributionSource);
		}
		
		if (builder.saved != null) {
			metaData.put("saved", builder.saved);
		}
	}
}
