/*
 * Holds the map filter selection as a lazily created singleton backed by the default
 * SharedPreferences: a master on/off flag, saved-offers-only, daily-deal-only and a set of
 * categories. When SettingsUtil reports filter persistence as on, the constructor restores the
 * stored values and each mutator immediately writes any value that changed. Otherwise the values
 * live only in memory. Categories are stored as their enum names joined by '#'. persistPreferences
 * writes or clears all four keys in one commit, and disposeInstance drops the singleton so that
 * the next getInstance reloads from preferences.
 */
package com.telrafen.android.mvc;

import android.content.SharedPreferences;

import citysearch.place.domain.proto.generated.LocationProto;

import com.telrafen.android.Common;
import com.telrafen.android.mvc.settings.SettingsUtil;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.StringTokenizer;

public class CategoryFilterSettings {
	
	public static final String PREFERENCE_ENABLE_CATEGORY_FILTERS = "enable_category_filters";
	public static final String PREFERENCE_ENABLE_SAVED_OFFERS_ONLY	= "enable_saved_offers_only";
	public static final String PREFERENCE_ENABLE_DAILY_DEAL_OFFERS_ONLY	= "enable_daily_deal_offers_only";
	public static final String PREFERENCE_CATEGORY_FILTERS			= "category_filters";
	
	/*****************************************************************
	 * @name STATIC METHODS 
	 *****************************************************************/
	
	private static final boolean SHOW_CATEGORY_OVERLAY_ON_LDPI = true;
	/**
	 * Returns true unconditionally.
	 */
	public static boolean showCategoryOverlay() {
		return true;
	}
	
	/*****************************************************************
	 * @name STATICS FIELDS
	 *****************************************************************/
	
	public static final LocationProto.Category[] CATEGORIES = {
			LocationProto.Category.AUTO_SALES_AND_SERVICES,
			LocationProto.Category.BARS_AND_CLUBS,
			LocationProto.Category.CONSUMER_ELECTRONICS,
			LocationProto.Category.FITNESS,
			LocationProto.Category.GROCERY,
			LocationProto.Category.HOME_AND_GARDEN,
			LocationProto.Category.HOME_SERVICES,
			LocationProto.Category.HOTELS_AND_TRAVEL,
			LocationProto.Category.PERSONAL_SERVICES,
			LocationProto.Category.PETS,
			LocationProto.Category.PROFESSIONAL_SERVICES,
			LocationProto.Category.RESTAURANTS_FOOD_AND_DINING,
			LocationProto.Category.SPA_AND_BEAUTY,
			LocationProto.Category.STORES_AND_SHOPPING,
			LocationProto.Category.OTHERS};

	/**
	 * Created by the first getInstance call and cleared by disposeInstance.
	 */
	private static CategoryFilterSettings instance;
	
	/**
	 * Separates the stored category names. The listed enum names contain only letters and
	 * underscores, so '#' never occurs inside one of them.
	 */
	private static final String CATEGORY_SEPERATOR = "#";	
	private SharedPreferences prefs;
	
	private boolean filterEnabled;			//whether or not the user has chosen to enable filtering
	private boolean isSavedOfferOnly;		//if the saved offer filter is on
	private boolean isDailyDealOfferOnly;	//if the daily deal offer filter is on
	private Set<LocationProto.Category> categoryFilters;	//what filters are currently on
	
	/*****************************************************************
	 * @name CONSTRUCTOR 
	 *****************************************************************/
	private CategoryFilterSettings() {
		prefs = Common.getDefaultPreferences();
		//by default, the filter is disabled
		filterEnabled = false;
		isSavedOfferOnly = false;
		isDailyDealOfferOnly = false;
		// 29 is only the initial capacity. The set grows if more categories are added.
		categoryFilters = new HashSet<LocationProto.Category>(29);
		
		// Without persistence, every field keeps the defaults set above and no preference is read.
		if(SettingsUtil.isFilterPersistenceEnabled()) {
			filterEnabled = prefs.getBoolean(PREFERENCE_ENABLE_CATEGORY_FILTERS, false);
			isSavedOfferOnly = prefs.getBoolean(PREFERENCE_ENABLE_SAVED_OFFERS_ONLY, false);
			isDailyDealOfferOnly = prefs.getBoolean(PREFERENCE_ENABLE_DAILY_DEAL_OFFERS_ONLY, false);
		
			//create an array of new filters
			categoryFilters = new HashSet<LocationProto.Category>(29);
			//tokenize the saved filters
			String savedCategoryFilterValue = prefs.getString(PREFERENCE_CATEGORY_FILTERS, "");
			
			// StringTokenizer skips empty tokens, so the default "" yields an empty set. For
			// example, "PETS#FITNESS" gives {PETS, FITNESS}.
			StringTokenizer tok = new StringTokenizer(savedCategoryFilterValue, CATEGORY_SEPERATOR);
			//iterate through each enabled filter and add it to the list
			while(tok.hasMoreTokens()) {
				String categoryName = tok.nextToken();
				// valueOf throws IllegalArgumentException for a name that is not in the enum,
				// which aborts construction and therefore getInstance.
				categoryFilters.add(LocationProto.Category.valueOf(categoryName));
			}
		}
	}
	
	/*****************************************************************
	 * @name SINGLETONS 
	 *****************************************************************/
	public static CategoryFilterSettings getInstance() {
		if(instance == null) {
			instance = new CategoryFilterSettings();
		}
		return instance;
	}
	
	public static void disposeInstance() {
		// The next getInstance builds a fresh object from preferences. Code still holding the old
		// instance keeps using it.
		instance = null;
	}
	
	/*****************************************************************
	 * @name PERSISTING FILTER 
	 *****************************************************************/
	public void persistPreferences(boolean filterPersistenceEnabled) {
		// The caller decides whether to save or clear, instead of this method consulting
		// SettingsUtil. Passing false writes the defaults, so a later load starts with the filter
		// off and no categories.
		SharedPreferences.Editor edit = prefs.edit();
		if(filterPersistenceEnabled) {
			edit.putBoolean(PREFERENCE_ENABLE_CATEGORY_FILTERS, filterEnabled);
			edit.putBoolean(PREFERENCE_ENABLE_SAVED_OFFERS_ONLY, isSavedOfferOnly);
			edit.putBoolean(PREFERENCE_ENABLE_DAILY_DEAL_OFFERS_ONLY, isDailyDealOfferOnly);
			//add the category filter to the string
			edit.putString(PREFERENCE_CATEGORY_FILTERS, getCategoryFiltersString());
		} else {
			//clear the filter
			edit.putBoolean(PREFERENCE_ENABLE_CATEGORY_FILTERS, false);
			edit.putBoolean(PREFERENCE_ENABLE_SAVED_OFFERS_ONLY, false);
			edit.putBoolean(PREFERENCE_ENABLE_DAILY_DEAL_OFFERS_ONLY, false);
			edit.putString(PREFERENCE_CATEGORY_FILTERS, "");
		}
		// All four keys are written in a single commit, which runs synchronously on the calling
		// thread.
		edit.commit();
	}
	
	/*****************************************************************
	 * @name FILTER ENABLE/DISABLE 
	 *****************************************************************/
	public void setFilterEnabled(boolean filterEnabled) {
		// Only a real change is written, so repeated calls with the same value never touch
		// preferences. The in-memory flag changes whether or not persistence is on.
		if(this.filterEnabled != filterEnabled) {
			boolean filterPersistenceEnabled = SettingsUtil.isFilterPersistenceEnabled();
			if(filterPersistenceEnabled) {
				SharedPreferences.Editor edit = prefs.edit();
				edit.putBoolean(PREFERENCE_ENABLE_CATEGORY_FILTERS, filterEnabled);
				edit.commit();
			}
			this.filterEnabled = filterEnabled;
		}		
	}
	
	public boolean isFilterEnabled() {
		return filterEnabled;
	}
	
	/*****************************************************************
	 * @name SAVED OFFER FILTER 
	 *****************************************************************/
	public void enableSavedOfferOnly(boolean enable) {
		// Same rule as setFilterEnabled: preferences are written only on a change and only when
		// persistence is on.
		if(this.isSavedOfferOnly != enable) {
			boolean filterPersistenceEnabled = SettingsUtil.isFilterPersistenceEnabled();
			if(filterPersistenceEnabled) {
				SharedPreferences.Editor edit = prefs.edit();
				edit.putBoolean(PREFERENCE_ENABLE_SAVED_OFFERS_ONLY, enable);
				edit.commit();
			}
			this.isSavedOfferOnly = enable;
		}
	}
	
	public boolean isSavedOfferOnly() {
		return isSavedOfferOnly;
	}
	
	/*****************************************************************
	 * @name DAILY DEAL FILTER 
	 *****************************************************************/
	public void enableDailyDealOfferOnly(boolean enable) {
		// Same rule as setFilterEnabled, applied to the daily-deal-only key.
		if(this.isDailyDealOfferOnly != enable) {
			boolean filterPersistenceEnabled = SettingsUtil.isFilterPersistenceEnabled();
			if(filterPersistenceEnabled) {
				SharedPreferences.Editor edit = prefs.edit();
				edit.putBoolean(PREFERENCE_ENABLE_DAILY_DEAL_OFFERS_ONLY, enable);
				edit.commit();
			}
			this.isDailyDealOfferOnly = enable;
		}
	}
	
	public boolean isDailyDealOfferOnly() {
		return isDailyDealOfferOnly;
	}
		
	/*****************************************************************
	 * @name CATEGORY FILTERS 
	 *****************************************************************/
	public Set<LocationProto.Category> getCategoryFilters() {
		// Returns the live set itself, so edits made through it skip the persistence done by
		// addCategoryFilter and removeCategoryFilter.
		return categoryFilters;
	}
	
	private void persistCategoryFilters() {
		// Rewrites only the category string and leaves the three flags untouched.
		SharedPreferences.Editor edit = prefs.edit();
		//add the category filter to the string
		edit.putString(PREFERENCE_CATEGORY_FILTERS, getCategoryFiltersString());
		edit.commit();
	}
	
	/** 
	 * Creates an encoded String of the filter categories to be saved.
	 * Uses the CATEGORY_SEPERATOR to separate the unique categorys from one another
	 * @return the encoded string representation of the filters
	 */
	private String getCategoryFiltersString() {
		StringBuilder sb = new StringBuilder(137);
		// HashSet iteration order is unspecified, so the stored order can vary. Loading does not
		// depend on that order.
		for(Iterator<LocationProto.Category> filerIterator = categoryFilters.iterator(); filerIterator.hasNext(); ) {
			LocationProto.Category category = filerIterator.next();
			sb.append(category.name());
			// The separator goes only between names, so there is no trailing '#'. For example,
			// {PETS, GROCERY} becomes "PETS#GROCERY" or "GROCERY#PETS", and an empty set becomes
			// "".
			if(filerIterator.hasNext()) {
				sb.append(CATEGORY_SEPERATOR);
			}
		}
		return sb.toString();
	}
	
	public void addCategoryFilter(LocationProto.Category category) {
		// Adding a category that is already present is a no-op and causes no preference write.
		if(!categoryFilters.contains(category)) {
			//add the new filter
			categoryFilters.add(category);
			if(SettingsUtil.isFilterPersistenceEnabled()) {
				persistCategoryFilters();
			}
		}
	}
	
	public void removeCategoryFilter(LocationProto.Category category) {
		// Removing a category that is absent is a no-op and causes no preference write.
		if(categoryFilters.contains(category)) {
			//remove the filter
			categoryFilters.remove(category);
			if(SettingsUtil.isFilterPersistenceEnabled()) {
				persistCategoryFilters();
			}
		}	
	}
	
	public boolean isFilter(LocationProto.Category category) {
		return categoryFilters.contains(category);
	}
	
	public boolean hasCategoryFilters() {
		// The controller uses this to decide whether unchecking the last box should switch the
		// whole filter off.
		return categoryFilters != null && !categoryFilters.isEmpty();
	}
}
