/*
 * Writes to Android's log under one tag. Debug and info output depend on a static switch, while
 * errors and test records always go out.
 */
package com.talvirio.gamesdk.utils;

import android.util.Log;

/**
 * The fused SDK's log, under one tag. d and i write only while DEBUG_MODES is set.
 */
public class XHHDLogger {
    private static final String TAG = "XHHDLogger";
    /**
     * Public and mutable, so any code can turn debug output on at runtime; d and i read it on
     * every call.
     */
    public static boolean DEBUG_MODES = false;
    private static final XHHDLogger instance = new XHHDLogger();

    public static XHHDLogger getInstance() {
        return instance;
    }

    public void d(String msg) {
        if (DEBUG_MODES) {
            Log.d(TAG, msg);
        }
    }

    public void i(String msg) {
        if (DEBUG_MODES) {
            Log.i(TAG, msg);
        }
    }

    public void e(String msg) {
        Log.e(TAG, msg);
    }

    /**
     * A test record: level 2 is an error, any other level is information.
     */
    public void setTesting(int code, int level, String msg) {
        // Example: setTesting(7, 2, "x") logs "7: x" at error level, and any other level logs at
        // info.
        Log.println(level == 2 ? Log.ERROR : Log.INFO, TAG, code + ": " + msg);
    }
}
