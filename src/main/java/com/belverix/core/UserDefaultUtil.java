/*
 * Reads and writes strings in one private SharedPreferences file, which is looked up again from
 * the given context on every call.
 */
package com.belverix.core;

import android.content.Context;

/**
 * Values kept for the install in SharedPreferences.
 */
public final class UserDefaultUtil {
    private static final String PREFS_NAME = "user_default";

    private UserDefaultUtil() {
    }

    public static String getString(String key, String defaultValue, Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    public static void setString(String key, String value, Context context) {
        // commit writes to disk before it returns, so the calling thread waits, and its boolean
        // result is dropped.
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }
}
