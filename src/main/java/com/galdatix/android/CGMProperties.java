package com.galdatix.android;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The application's settings, read from the asset cgm.properties (java.util.Properties format).
 * With debug on, a key prefixed "debug." overrides the plain key.
 */
public class CGMProperties {

    private static final String FILE_NAME = "cgm.properties";

    private static final String DEBUG_PREFIX = "debug.";

    private final Properties properties = new Properties();

    private final boolean debug;

    public CGMProperties(Context context, boolean debug) {
        this.debug = debug;
        try {
            InputStream in = context.getAssets().open(FILE_NAME);
            try {
                properties.load(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            Log.e("Cannot read " + FILE_NAME, e);
        }
    }

    /**
     * @return the value, or null if the key is absent
     */
    public String getProperty(String key) {
        String value = debug ? properties.getProperty(DEBUG_PREFIX + key) : null;
        return value != null ? value : properties.getProperty(key);
    }

    public int getIntProperty(String key) {
        return Integer.parseInt(getProperty(key).trim());
    }
}
