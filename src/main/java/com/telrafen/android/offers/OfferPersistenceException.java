/*
 * Checked wrapper for failures while reading saved offers; it keeps the original cause.
 */
package com.telrafen.android.offers;

public class OfferPersistenceException extends Exception {
    private static final long serialVersionUID = 1L;

    public OfferPersistenceException(Throwable throwable) {
        super(throwable);
    }
}
