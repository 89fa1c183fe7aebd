/*
 * Billing placements, each paired with the lowercase string that getName returns.
 */
package com.telrafen.android.net.rbl;

public enum BillingPlacementEnum {
    MINI_BPP("mini_bpp"), OFFER_PAGE("offer_page"), LIST_VIEW("list_view");

    private final String name;

    private BillingPlacementEnum(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
