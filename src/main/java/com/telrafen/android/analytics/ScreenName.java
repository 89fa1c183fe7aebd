/*
 * Lists the app's screens, each holding a fixed label that getName returns; a constant's name and
 * its label can differ, e.g. MENUBAR reports "TabBar".
 */
package com.telrafen.android.analytics;

public enum ScreenName {
	
	SPLASH("Splash"), MENUBAR("TabBar"), MAP("MapView"), PREDICTIVE_TEXT("PredictiveText"), LIST("ListView"), 
	OFFER_PROFILE_PAGE("OfferProfilePage"), SAVED_OFFER("SavedOffer"), DAILY_DEAL_LIST("DailyDealList"), 
	DAILY_DEAL_INFO("DailyDealPage"), SETTIGNS("Settings"), LOCATION("Location"), FILTER("Filter");
	
	private final String name;
	private ScreenName(final String inName){
		name = inName;
	}
	
	public String getName() {
		return name;
		
	}
}
