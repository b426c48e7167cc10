package com.norvotor.utils;

/**
 * Null-safe string checks.
 */
public class StringUtils {

    /**
     * True for null and for "".
     */
    public static boolean isEmpty(String str) {
        // Whitespace is not empty: " " gives false.
        return str == null || str.length() == 0;
    }

    /**
     * The string itself, or "" for null, so nothing shows "null".
     */
    public static String isEmptyReturnString(String str) {
        return isEmpty(str) ? "" : str;
    }
}
