/*
 * Base list adapter that fills each row of an offer list from a location-with-offers record.
 * populateItemView asks the subclass for the record at a row index and picks one of its offers
 * using the optional per-row offerIds list. It then switches the row between a daily-deal icon and
 * a category pin plus icon and sets the offer title and location name. Last, it hands the row to
 * the subclass through populateView for any further fields. Subclasses supply the data and the
 * daily-deal test, and may change the primary-category choice.
 */
package com.telrafen.android;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import citysearch.offer.domain.proto.generated.OfferProto;
import citysearch.place.domain.proto.generated.LocationProto;

import com.galdatix.android.ListAdapterBase;
import com.telrafen.R;
import com.telrafen.android.net.offers.OffersManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the base logic for populating an offer list view.
 * 
 * @param <T> Object type from which each item view should be populated
 */
public abstract class OfferListAdapterBase<T> extends ListAdapterBase<T, Object, Object> {
	
	/** Maps category enums to the image resources used for pin icons */
	public static Map<LocationProto.Category, Integer> CATEGORY_ICON_MAP = new HashMap<LocationProto.Category, Integer>(15);
	
	/** Initializes the static map */
	static {
		// Fifteen categories are mapped here, one drawable each, which matches the map's initial
		// capacity; populateItemView looks up the icon for the category OffersManager reports.
		CATEGORY_ICON_MAP.put(LocationProto.Category.BARS_AND_CLUBS, R.drawable.list_category_bars);
		CATEGORY_ICON_MAP.put(LocationProto.Category.HOTELS_AND_TRAVEL, R.drawable.list_category_travel);
		CATEGORY_ICON_MAP.put(LocationProto.Category.FITNESS, R.drawable.list_category_fitness);
		CATEGORY_ICON_MAP.put(LocationProto.Category.PETS, R.drawable.list_category_pets);
		CATEGORY_ICON_MAP.put(LocationProto.Category.STORES_AND_SHOPPING, R.drawable.list_category_shopping);
		CATEGORY_ICON_MAP.put(LocationProto.Category.GROCERY, R.drawable.list_category_grocery);
		CATEGORY_ICON_MAP.put(LocationProto.Category.RESTAURANTS_FOOD_AND_DINING, R.drawable.list_category_restaurants);
		CATEGORY_ICON_MAP.put(LocationProto.Category.SPA_AND_BEAUTY, R.drawable.list_category_spabeauty);
		CATEGORY_ICON_MAP.put(LocationProto.Category.AUTO_SALES_AND_SERVICES, R.drawable.list_category_auto);
		CATEGORY_ICON_MAP.put(LocationProto.Category.CONSUMER_ELECTRONICS, R.drawable.list_category_electronics);
		CATEGORY_ICON_MAP.put(LocationProto.Category.HOME_AND_GARDEN, R.drawable.list_category_homegarden);
		CATEGORY_ICON_MAP.put(LocationProto.Category.HOME_SERVICES, R.drawable.list_category_homeservices);
		CATEGORY_ICON_MAP.put(LocationProto.Category.PERSONAL_SERVICES, R.drawable.list_category_personal);
		CATEGORY_ICON_MAP.put(LocationProto.Category.PROFESSIONAL_SERVICES, R.drawable.list_category_professional);
		CATEGORY_ICON_MAP.put(LocationProto.Category.OTHERS, R.drawable.list_category_other);
	}
	
	/** IDs of which head offers to use */
	private List<Integer> offerIds;
	
	/**
	 * Passes 0 as the auto-extend progress item layout id to the four-argument constructor.
	 */
	public OfferListAdapterBase(Context activity, int locationOffersItemViewResourceId, List<Integer> offerIds) {
		this(activity, locationOffersItemViewResourceId, offerIds, 0);
	}

	public OfferListAdapterBase(Context activity, int locationOffersItemViewResourceId, List<Integer> offerIds, int autoExtendProgressItemLayoutId) {
		super(activity, locationOffersItemViewResourceId, autoExtendProgressItemLayoutId);
		// The list is held by reference, so later changes by the caller affect which offer each
		// row shows; null makes every row use offer 0.
		this.offerIds = offerIds;
	}
	
	@Override
	protected boolean populateItemView(int index, View v) {
		// A null record leaves the view untouched and makes the method return false.
		OfferProto.LocationAndOffers offerData = getLocationAndOfferData(index);
		if (offerData != null) {
			LocationProto.Location loc = offerData.getLocation();
			int offerIdx = 0;
			// offerIds is indexed by row position; a missing list, a row beyond its end or an
			// entry outside 0 to offerCount-1 all fall back to offer 0. For offerIds [2, 7] and a
			// record with 3 offers, row 0 uses offer 2, row 1 uses offer 0 because 7 is out of
			// range, and row 2 uses offer 0 because the list has no third entry.
			if (offerIds != null && index < offerIds.size()) {
				offerIdx = offerIds.get(index);
				if (offerIdx < 0 || offerIdx >= offerData.getOfferCount()) {
					offerIdx = 0;
				}
			}
			OfferProto.Offer offer = offerData.getOffer(offerIdx);
			
			ImageView dailyDealIcon = (ImageView)v.findViewById(R.id.list_dailydeal_icon);
			ImageView offerCategoryPin = (ImageView)v.findViewById(R.id.list_category_pin);
			ImageView offerCategoryIcon = (ImageView)v.findViewById(R.id.list_category_icon);
			
			// Daily deals show only the deal icon and other offers show the category pin and icon
			// instead; the unused views are INVISIBLE rather than GONE, so they keep their space
			// and the row layout does not shift.
			if (isDailyDeal(offerData, offer)) {
				dailyDealIcon.setVisibility(View.VISIBLE);
				offerCategoryPin.setVisibility(View.INVISIBLE);
				offerCategoryIcon.setVisibility(View.INVISIBLE);
			} else {
				dailyDealIcon.setVisibility(View.INVISIBLE);
				offerCategoryPin.setVisibility(View.VISIBLE);
				offerCategoryIcon.setVisibility(View.VISIBLE);
				
				if (offerCategoryIcon != null) {
					// showPrimaryCategory tells OffersManager which of the location's categories
					// to report, and that category is the key into CATEGORY_ICON_MAP.
					LocationProto.Category offerCategory = OffersManager.getCategory(offerData, showPrimaryCategory());
					int offerCategoryInt = CATEGORY_ICON_MAP.get(offerCategory);
					offerCategoryIcon.setImageResource(offerCategoryInt);
				}
			}
			
			TextView tv;
			
			// Title and name views are optional in the item layout; a missing one is skipped.
			tv = (TextView)v.findViewById(R.id.list_offer_name);
			if (tv != null) {
				tv.setText(offer.getTitle());
			}
			
			tv = (TextView)v.findViewById(R.id.list_location_name);
			if (tv != null) {
				tv.setText(loc.getName());
			}
			
			// The subclass hook runs after the fields above are set, so it can overwrite any of
			// them.
			populateView(index, v, offerData, offer);
		}
		return offerData != null;
	}
	
	/**
	 * Returning null for an index marks that row as not populated.
	 */
	protected abstract OfferProto.LocationAndOffers getLocationAndOfferData(int index);
	
	protected abstract boolean isDailyDeal(OfferProto.LocationAndOffers data, OfferProto.Offer offer);
	
	/**
	 * Provides a hook for subclasses to populate the given item view based on the given offer data.
	 * 
	 * @param index
	 *            Index of the item
	 * @param v
	 *            View in which to populate the item
	 * @param data
	 *            The location and offer download data for the item
	 * @param offer
	 *            The specific chosen offer for this item.
	 */
	protected abstract void populateView(int index, View v, OfferProto.LocationAndOffers data, OfferProto.Offer offer);
	
	/**
	 * Defaults to false; subclasses return true to have the category icon follow the primary
	 * category.
	 */
	protected boolean showPrimaryCategory() {
		return false;
	}
}
