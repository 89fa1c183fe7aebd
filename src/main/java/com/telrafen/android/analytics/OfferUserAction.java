package com.telrafen.android.analytics;

import citysearch.place.domain.proto.generated.LocationProto;

import java.util.Map;
import java.util.TreeMap;

/**
 * Offer user action data struct for reporting.
 * 
 */
public class OfferUserAction {
	/** screen name property. */
	private final String screenName;
	/** action name property. */
	private final String actionName;
	/** location id property. */
	private final long locationId;
	/** message property. */
	private final String message;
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
	 * Gets the action name.
	 * 
	 * @return the actionName
	 */
	public String getActionName() {
		return actionName;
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
	 * Gets the message.
	 * 
	 * @return the message
	 */
	public String getMessage() {
		return message;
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
	 * Builder used to construct OfferUserAction.
	 * 
	 */
	public static class Builder {
		/**
		 * Type enum.
		 * 
		 */
		public enum Type {
			/**
			 * Metadata uses the lowercase string held in the name field, not the enum constant's
			 * name().
			 */
			EMAIL("email"), CONTEST("contest"), NEWSLETTER("newsletter");

			/** name. */
			public final String name;

			/**
			 * Constructor.
			 * 
			 * @param name
			 *            the name
			 */
			private Type(String name) {
				this.name = name;
			}

			/**
			 * Gets the name.
			 * 
			 * @return the name
			 */
			public String getName() {
				return this.name;
			}
		}

		/** screen name property. */
		private final ScreenName screenName;
		/** action name property. */
		private final ActionEnum actionName;
		/** location id property. */
		private long locationId;
		/** message property. */
		private String message;
		/** name property. */
		private String name;
		/** offer id property. */
		private String offerId;
		/** category property. */
		private String category;
		/** attribution source property. */
		private String attributionSource;
		/** position property. */
		private String position;
		/** billing url property. */
		private String billingUrl;
		/** text property. */
		private String text;
		/** type property. */
		private String type;
		/** currentLocation property. */
		private String currentLocation;
		/** state property. */
		private String state;
		/** redeem url property. */
		private String redeemUrl;
		/** saved property. */
		private String saved;
		/** newsletter signup property. */
		private String newsletterSignup;
		/** dont show again property. */
		private String dontShowAgain;
		/** featured property. */
		
		private String featured;
		/** is from the deal map property. */
		private String fromTheDealMap;

		/**
		 * Creates an instance of OfferUserAction.Builder based on the supplied
		 * parameters.
		 * 
		 * @param screenName
		 *            - the name of the screen where the action was taken
		 * @param actionName
		 *            - the name of the action taken
		 */
		public Builder(ScreenName screenName, ActionEnum actionName) {
			// The location id defaults to 0 and the message to null when their setters are never
			// called. Both values are then passed through as they are.
			this.screenName = screenName;
			this.actionName = actionName;
		}

		/**
		 * Set the location id value.
		 * 
		 * @param locationId
		 *            a locationId value for this action
		 * @return the builder
		 */
		public Builder locationId(long locationId) {
			this.locationId = locationId;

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
		 * Set the name value.
		 * 
		 * @param name
		 *            a name value for this action
		 * @return the builder
		 */
		public Builder name(String name) {
			this.name = name;

			return this;
		}

		/**
		 * Set the offer id value.
		 * 
		 * @param offerId
		 *            a offerId value for this action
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
			this.category = category.name();

			return this;
		}

		/**
		 * Set the attribution source value.
		 * 
		 * @param attributionSource
		 *            a attributionSource value for this action
		 * @return the builder
		 */
		public Builder attributionSource(String attributionSource) {
			this.attributionSource = attributionSource;

			return this;
		}

		/**
		 * Set the position value.
		 * 
		 * @param position
		 *            a position value for this action
		 * @return the builder
		 */
		public Builder position(int position) {
			// The int is turned into a string at set time, so null is the only "unset" marker and
			// 0 is reported.
			this.position = String.valueOf(position);

			return this;
		}

		/**
		 * Set the billing url value.
		 * 
		 * @param billingUrl
		 *            a billingUrl value for this action
		 * @return the builder
		 */
		public Builder billingUrl(String billingUrl) {
			this.billingUrl = billingUrl;

			return this;
		}

		/**
		 * Set the text value.
		 * 
		 * @param text
		 *            a text value for this action
		 * @return the builder
		 */
		public Builder text(String text) {
			this.text = text;

			return this;
		}

		/**
		 * Set the type value.
		 * 
		 * @param type
		 *            a type value for this action
		 * @return the builder
		 */
		public Builder type(Type type) {
			// A null type throws NullPointerException here.
			this.type = type.name;

			return this;
		}

		/**
		 * Set the current location value.
		 * 
		 * @param currentLocation
		 *            a currentLocation value for this action
		 * @return the builder
		 */
		public Builder currentLocation(boolean currentLocation) {
			this.currentLocation = Boolean.toString(currentLocation);

			return this;
		}

		/**
		 * Set the state value.
		 * 
		 * @param state
		 *            a state value for this action
		 * @return the builder
		 */
		public Builder state(boolean state) {
			// The flag is reported as "on" or "off", not as "true" or "false".
			if (state)
				this.state = "on";
			else
				this.state = "off";

			return this;
		}

		/**
		 * Set the redeem url value.
		 * 
		 * @param redeemUrl
		 *            a redeemUrl value for this action
		 * @return the builder
		 */
		public Builder redeemUrl(String redeemUrl) {
			this.redeemUrl = redeemUrl;

			return this;
		}

		/**
		 * Set the is saved value.
		 * 
		 * @param saved
		 *            a saved value for this action
		 * @return the builder
		 */
		public Builder saved(boolean saved) {
			// The boolean setters store strings so that null can mean "never set". Setting false
			// still adds an entry.
			this.saved = Boolean.toString(saved);

			return this;
		}

		/**
		 * Set the dont show again value.
		 * 
		 * @param dontShowAgain
		 *            a dontShowAgain value for this action
		 * @return the builder
		 */
		public Builder dontShowAgain(boolean dontShowAgain) {
			this.dontShowAgain = Boolean.toString(dontShowAgain);

			return this;
		}

		/**
		 * Set the newsletter signup value.
		 * 
		 * @param inNewsletter
		 *            a inNewsletter value for this action
		 * @return the builder
		 */
		public Builder newsletterSignup(boolean inNewsletter) {
			this.newsletterSignup = Boolean.toString(inNewsletter);

			return this;
		}

		/**
		 * Set the is featured value.
		 * 
		 * @param featured
		 *            a featured value for this action
		 * @return the builder
		 */
		public Builder featured(boolean featured) {
			this.featured = Boolean.toString(featured);

			return this;
		}

		/**
		 * Set the is from the deal map value.
		 * 
		 * @param theDealMap
		 *            a theDealMap value for this action
		 * @return the builder
		 */
		public Builder fromTheDealMap(boolean theDealMap) {
			this.fromTheDealMap = Boolean.toString(theDealMap);

			return this;
		}

		/**
		 * Constructs an instance of OfferUserAction based on the current state
		 * of the builder.
		 * 
		 * @return an instance of OfferUserAction based on the current state of
		 *         the builder
		 */
		public OfferUserAction build() {
			return new OfferUserAction(this);
		}
	}

	/**
	 * Creates an instance of OfferUserAction based on the supplied builder.
	 * 
	 * @param builder
	 *            - the builder
	 */
	private OfferUserAction(Builder builder) {
		// A null screen name or action name throws NullPointerException during build.
		this.screenName = builder.screenName.getName();
		this.actionName = builder.actionName.getName();
		this.locationId = builder.locationId;
		this.message = builder.message;

		// Only fields whose setters were called become entries. Key order is alphabetical because
		// this is a TreeMap.
		this.metaData = new TreeMap<String, String>();

		if (builder.name != null) {
			metaData.put("name", builder.name);
		}

		if (builder.offerId != null) {
			metaData.put("offerId", builder.offerId);
		}

		if (builder.category != null) {
			metaData.put("category", builder.category);
		}

		if (builder.attributionSource != null) {
			metaData.put("attributionSource", builder.attributionSource);
		}

		if (builder.position != null) {
			metaData.put("position", builder.position);
		}

		if (builder.billingUrl != null) {
			metaData.put("billingUrl", builder.billingUrl);
		}

		if (builder.text != null) {
			metaData.put("text", builder.text);
		}

		if (builder.type != null) {
			metaData.put("type", builder.type);
		}

		if (builder.currentLocation != null) {
			metaData.put("currentLocation", builder.currentLocation);
		}

		if (builder.state != null) {
			metaData.put("state", builder.state);
		}

		if (builder.redeemUrl != null) {
			metaData.put("redeemUrl", builder.redeemUrl);
		}

		if (builder.saved != null) {
			metaData.put("saved", builder.saved);
		}

		if (builder.dontShowAgain != null) {
			// Some keys differ from their setter names ("dont_show_again", "newsletter_signup",
			// "isFeatured", "isFromTheDealMap"). Listeners depend on these exact strings.
			metaData.put("dont_show_again", builder.dontShowAgain);
		}

		if (builder.newsletterSignup != null) {
			metaData.put("newsletter_signup", builder.newsletterSignup);
		}

		if (builder.featured != null) {
			metaData.put("isFeatured", builder.featured);
		}

		if (builder.fromTheDealMap != null) {
			metaData.put("isFromTheDealMap", builder.fromTheDealMap);
		}
	}
}
