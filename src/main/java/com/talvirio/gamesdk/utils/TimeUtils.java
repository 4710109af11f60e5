/*
 * Returns the wall-clock time in milliseconds since the Unix epoch.
 */
package com.talvirio.gamesdk.utils;

public class TimeUtils {
    public static long getCurrentTimeInLong() {
        return System.currentTimeMillis();
    }
}
