/*
 * Linear search for an exact, case-sensitive match. A null array gives false, and so does a null
 * value.
 */
package com.talvirio.gamesdk.utils;

public class Arrays {
    public static boolean contain(String[] array, String value) {
        if (array == null) {
            return false;
        }
        for (String item : array) {
            if (item.equals(value)) {
                return true;
            }
        }
        return false;
    }
}
