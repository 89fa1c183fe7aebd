package com.telrafen.android.analytics;

import citysearch.offer.domain.proto.generated.OfferProto;
import citysearch.place.domain.proto.generated.LocationProto;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Search event data struct for reporting.
 * 
 */
public class AnalyticsSearchSearchEvent {
	/** screen name property. */
	private final String screenName;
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
	 * Gets the meta data.
	 * 
	 * @return the metaData
	 */
	public Map<String, String> getMetaData() {
		return metaData;
	}

	/**
	 * Builder used to construct AnalyticsSearchSearchEvent.
	 * 
	 */
	public static class Builder {
		/** screen name property. */
		private final ScreenName screenName;
		/** rpp property. */
		private int rpp = -1;
		/** page property. */
		private int page = -1;
		/** radius property. */
		private double radius = -1;
		/** publisher property. */
		private String publisher;
		/** categories property. */
		private List<LocationProto.Category> categories = new ArrayList<LocationProto.Category>();
		/** is saved offers only property. */
		private boolean savedOffersOnly;
		/** is daily deal offers only property. */
		private boolean dailyDealOffersOnly;
		/** placement property. */
		private String placement;

		/**
		 * Creates an instance of AnalyticsSearchSearchEvent.Builder based on the supplied
		 * parameters.
		 * 
		 * @param screenName
		 *            - the name of the screen where the action was taken
		 */
		public Builder(ScreenName screenName) {
			this.screenName = screenName;
		}

		/**
		 * Set the publisher value.
		 * 
		 * @param publisher
		 *            a publisher value for this action
		 * @return the builder
		 */
		public Builder publisher(String publisher) {
			this.publisher = publisher;

			return this;
		}

		/**
		 * Set the placement value.
		 * 
		 * @param placement
		 *            a placement value for this action
		 * @return the builder
		 */
		public Builder placement(String placement) {
			this.placement = placement;

			return this;
		}

		/**
		 * Set the results per page value.
		 * 
		 * @param rpp
		 *            default to -1
		 * @return the builder
		 */
		public Builder rpp(int rpp) {
			this.rpp = rpp;

			return this;
		}

		/**
		 * Set the page value.
		 * 
		 * @param page
		 *            a page value for this action
		 * @return the builder
		 */
		public Builder page(int page) {
			this.page = page;

			return this;
		}

		/**
		 * Set the radius value.
		 * 
		 * @param radius
		 *            a radius value for this action
		 * @return the builder
		 */
		public Builder radius(double radius) {
			this.radius = radius;

			return this;
		}

		/**
		 * Set the saved offers only value.
		 * 
		 * @param savedOffersOnly
		 *            a savedOffersOnly value for this action
		 * @return the builder
		 */
		public Builder savedOffersOnly(boolean savedOffersOnly) {
			this.savedOffersOnly = savedOffersOnly;

			return this;
		}

		/**
		 * set the daily deal offers only value.
		 * 
		 * @param dailyDealOffersOnly
		 *            a dailyDealOffersOnly value for this action
		 * @return the builder
		 */
		public Builder dailyDealOffersOnly(boolean dailyDealOffersOnly) {
			this.dailyDealOffersOnly = dailyDealOffersOnly;

			return this;
		}

		/**
		 * Set the category value.
		 * 
		 * @param category
		 *            a category value for this action
		 * @return the builder
		 */
		public Builder addCategory(LocationProto.Category category) {
			// Categories keep the order they were added in, and duplicates are not removed.
			this.categories.add(category);

			return this;
		}

		/**
		 * Constructs an instance of AnalyticsSearchSearchEvent based on the current state of the builder.
		 * 
		 * @return an instance of AnalyticsSearchSearchEvent based on the current state of the builder
		 */
		public AnalyticsSearchSearchEvent build() {
			return new AnalyticsSearchSearchEvent(this);
		}
	}

	/**
	 * Creates an instance of AnalyticsSearchSearchEvent based on the supplied builder.
	 * 
	 * @param builder
	 *            - the builder
	 */
	private AnalyticsSearchSearchEvent(Builder builder) {
		this.screenName = builder.screenName.getName();
		this.metaData = new TreeMap<String, String>();

		// Saved-offers-only searches report only this one key. Every other builder field is left
		// out.
		if (builder.savedOffersOnly) {
			metaData.put("savedOffersOnly", Boolean.toString(builder.savedOffersOnly));
		} else {
			// Zero and negative values are both treated as unset.
			if (builder.rpp > 0) {
				metaData.put("rpp", Integer.toString(builder.rpp));
			}

			if (builder.radius > 0) {
				metaData.put("radius", Double.toString(builder.radius));
			}

			if (builder.page > 0) {
				metaData.put("page", Integer.toString(builder.page));
			}

			// The daily deal flag wins over categories. When it is set, the added categories are
			// not reported and "type" is set to the DAILYDEAL enum name.
			if (builder.dailyDealOffersOnly) {
				metaData.put("type", OfferProto.OFFER_TYPE.DAILYDEAL.name());
			} else if (!builder.categories.isEmpty()) {
				// The number is only the starting buffer capacity. The StringBuilder grows when
				// the text is longer.
				StringBuilder strBuilder = new StringBuilder(131);
				
				for (Iterator<LocationProto.Category> iter = builder.categories.iterator(); iter.hasNext(); ) {
					LocationProto.Category cat = iter.next();
					strBuilder.append(cat.name());
					
					// The comma is added only between names. For example, categories A and B give
					// "A,B", and a single category gives just its name with no comma.
					if (iter.hasNext()) {
						strBuilder.append(",");
					}
				}

				metaData.put("categories", strBuilder.toString());
			}

			if (builder.placement != null) {
				metaData.put("placement", builder.placement);
			}

			if (builder.publisher != null) {
				metaData.put("publisher", builder.publisher);
			}
		}
	}
}
