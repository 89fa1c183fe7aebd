/*
 * Each constructed subclass replaces the shared instance; getInstance returns null before any.
 */
package com.galdatix.android.tracking;

public abstract class Analytics implements AnalyticsListener {
    static Analytics instance;

    public Analytics() {
        instance = this;
    }

    public static Analytics getInstance() {
        return instance;
    }

}
