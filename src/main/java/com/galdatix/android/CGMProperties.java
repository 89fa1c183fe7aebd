package com.galdatix.android;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The application's settings, read from the asset cgm.properties (java.util.Properties format).
 */
public class CGMProperties {

    private static final String FILE_NAME = "cgm.properties";

    private final Properties properties = new Properties();

    public CGMProperties(Context context, boolean debug) {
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
        return properties.getProperty(key);
    }

    public int getIntProperty(String key) {
        return Integer.parseInt(getProperty(key).trim());
    }
}
