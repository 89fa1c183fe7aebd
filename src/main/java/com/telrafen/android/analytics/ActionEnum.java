package com.telrafen.android.analytics;

/**
 * getName gives the action name reported to analytics.
 */
public enum ActionEnum {

	CLICK("Click"), TOGGLE("Toggle"), SCREEN_DISPLAY("ScreenDisplay"), PHONE_CALL("PhoneCall"),
	OFFER_SWIPE("OfferSwipe"), OFFER_SELECT("OfferSelect"), ALERT("Alert");

	private final String name;
	private ActionEnum(final String inName){
		name = inName;
	}

	public String getName() {
		return name;
	}
}
