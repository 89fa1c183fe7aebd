/*
 * Billable action targets, each carrying the string that getName returns instead of the constant's
 * name.
 */
package com.telrafen.android.net.rbl;

public enum BillingActionTargetEnum {
    PHONE_CALL("click_to_call"), OFFER_DISPLAY("offer"), LOCATION_DRIVING_DIRECTION("listing_driving_direction"), OFFER_PRINT(
            "offer_print");

    private final String name;

    private BillingActionTargetEnum(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
