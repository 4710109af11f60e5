/*
 * Compares Build.MANUFACTURER, ignoring case, against fixed maker names.
 */
package com.belverix.core;

import android.os.Build;

/**
 * The device's maker, for the vendor notch checks.
 */
public final class RomUtils {
    private RomUtils() {
    }

    /**
     * True as soon as one name matches. Calling equalsIgnoreCase on the name, not the
     * manufacturer, means a null manufacturer gives false rather than throwing.
     */
    private static boolean isMaker(String... names) {
        for (String name : names) {
            if (name.equalsIgnoreCase(Build.MANUFACTURER)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isHuawei() {
        // Either name counts.
        return isMaker("huawei", "honor");
    }

    public static boolean isXiaomi() {
        return isMaker("xiaomi");
    }

    public static boolean isOppo() {
        return isMaker("oppo");
    }

    public static boolean isVivo() {
        return isMaker("vivo");
    }
}
