package com.galdatix.android;

/**
 * Kind of e-mail body; getType gives the MIME type set on the send intent.
 */
public enum EmailType {

    HTML("text/html"), PLAIN_TEXT("text/plain");

    private final String type;

    private EmailType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
