/*
 * Signals a failed network request, optionally carrying an HTTP status in its message and a cause.
 */
package com.galdatix.android.net;

public class CSNetworkRequestException extends Exception {
    private static final long serialVersionUID = 1L;

    /**
     * The message is just the status in decimal, e.g. 404 gives "404".
     */
    public CSNetworkRequestException(final int httpStatusCode) {
        super("" + httpStatusCode);
    }

    public CSNetworkRequestException(String detailMessage) {
        super(detailMessage);
    }

    public CSNetworkRequestException(String detailMessage, Exception parentException) {
        super(detailMessage, parentException);
    }

    /**
     * The status is put before the message, e.g. 500 and "Timeout" give "500: Timeout".
     */
    public CSNetworkRequestException(String detailMessage, Exception parentException, final int statusCode) {
        super(statusCode + ": " + detailMessage, parentException);
    }

    public CSNetworkRequestException(Exception e) {
        super(e);
    }
}
