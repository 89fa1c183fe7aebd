/*
 * Feedback choices, each mapped to the string the server expects.
 */
package com.telrafen.android.net.offers.feedback;

public enum FeedbackEnum {
    LIKE("up"), DISLIKE("down");

    public final String serverValue;

    private FeedbackEnum(String serverValue) {
        this.serverValue = serverValue;
    }
}
