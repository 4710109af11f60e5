/*
 * Loads xhhd_sdk.properties from the assets into a Properties object and reads values by key, as
 * strings or booleans.
 */
package com.talvirio.gamesdk;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The fused SDK's settings: the properties file in the assets, read by key.
 */
public class XhhdParams {
    private static final String FILE_NAME = "xhhd_sdk.properties";
    private final Properties properties;

    public XhhdParams(Properties properties) {
        this.properties = properties;
    }

    public static XhhdParams load(Context context) {
        Properties properties = new Properties();
        try (InputStream in = context.getAssets().open(FILE_NAME)) {
            properties.load(in);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return new XhhdParams(properties);
    }

    public String getString(String key) {
        return properties.getProperty(key);
    }

    public boolean getBoolean(String key) {
        // parseBoolean is true only for "true" in any case, so a missing key gives false.
        return Boolean.parseBoolean(getString(key));
    }
}
