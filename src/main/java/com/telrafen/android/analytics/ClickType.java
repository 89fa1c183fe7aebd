package com.telrafen.android.analytics;

/**
 * Interface class defining all of the click types used to report analytics events.
 * 
 */
public interface ClickType {
	
	/**
	 * Splash Screen
	 * submit button
	 */
	String SPLASH_SUBMIT = "splash_submit";
	
	/**
	 * Splash Screen
	 * skip button.
	 */
	String SPLASH_SKIP = "splash_skip";
	
	/**
	 * Daily deal list
	 * location button
	 */
	String DAILY_DEAL_LIST_LOCATION = "dailyDealList_location";
	
	/**
	 * Daily deal list
	 * Refresh button
	 */
	String DAILY_DEAL_LIST_REFRESH = "dailyDealList_refresh";
	
	/**
	 * Map
	 * filter button
	 */
	String MAP_FILTER = "map_filter";
	
	/**
	 * Map
	 * Find Me button
	 */
	String MAP_FIND_ME = "map_findMe";
	
	/**
	 * Map
	 * Location button
	 */
	String MAP_LOCATION = "map_location";
	
	/**
	 * Map
	 * Location pin on map
	 */
	String MAP_PIN = "map_pin";
	
	/**
	 * Saved offers
	 * nearest order button
	 */
	String SAVED_NEAREST = "saved_nearest";
	
	/**
	 * Saved offers
	 * expiration order button
	 */
	String SAVED_EXPIRATION = "saved_expiration";
	
	/**
	 * Settings page
	 * Feedback button
	 */
	String SETTINGS_FEEDBACK = "settings_feedback";
	
	/**
	 * Settings page
	 * Citysearch App button
	 */
	String SETTINGS_CITYSEARCH_APP = "settings_citysearchApp";
	
	/**
	 * Settings page
	 * Delete Expired Deals button
	 */
	String SETTINGS_DELETE_EXPIRED_DEALS = "deleteExpiredDeals";
	
	/**
	 * Settings page
	 * Save Filter Settings button
	 */
	String SETTINGS_SAVE_FILTER_SETTINGS = "saveFilterSetting";
	
	/**
	 * Open the drawer menu
	 */
	String DRAWER_HANDLE = "drawerHandle";
	
	/**
	 * Navigation Drawer
	 * Daily Deal button.
	 */
	String NAV_DAILY_DEAL = "nav_dailyDeal";
	
	/**
	 * Navigation Drawer
	 * Find Offers button.
	 */
	String NAV_FIND_OFFERS = "nav_findOffers";
	
	/**
	 * Navigation Drawer
	 * Saved offers button.
	 */
	String NAV_SAVED = "nav_saved";
	
	/**
	 * Navigation Drawer
	 * Settings Button
	 */
	String NAV_SETTINGS = "nav_settings";
	
	/**
	 * Offer page
	 * Directions button
	 */
	String OPP_DIRECTIONS = "opp_directions";
	
	/**
	 * Offer page
	 * share button.
	 */
	String OPP_SHARE = "opp_share";
	
	/**
	 * Offer page
	 * thumbdown button.
	 */
	String OPP_DISLIKE = "opp_thumbdown";
	
	/**
	 * Offer page
	 * thumbup button.
	 */
	String OPP_LIKE = "opp_thumbup";
	
	/**
	 * Offer page
	 * Map button
	 */
	String OPP_MAP = "opp_map";
	
	/**
	 * Offer page
	 * Redeem button.
	 */
	String OPP_REDEEM = "opp_redeem";
	
	/**
	 * Offer page
	 * Save offer on button
	 */
	String OPP_SAVE_ON = "opp_saveOn";
	
	/**
	 * Offer page
	 * Save offer off button.
	 */
	String OPP_SAVE_OFF = "opp_saveOff";

	/**
	 * Offer page
	 * More button
	 */
	String OPP_SEND = "opp_more";
	
	/**
	 * Review prompt
	 * Rate button.
	 */
	String REVIEW_PROMPT_RATE = "revPrompt_rate";
	
	/**
	 * Review prompt.
	 * cancel button
	 */
	String REVIEW_PROMPT_CANCEL = "revPrompt_cancel";
	
	/**
	 * Review prompt
	 * No button.
	 */
	String REVIEW_PROMPT_NO = "revPrompt_no";
	
	/**
	 * Daily deal
	 * buy button
	 */
	String DAILY_DEAL_BUY = "dailyDeal_buy";
	
	/**
	 * Daily deal
	 * share button
	 */
	String DAILY_DEAL_SHARE = "dailyDeal_share";
	
	/**
	 * Location setting
	 */
	String LOCATION_SET = "location_set";
}
