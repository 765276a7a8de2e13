/*
 * Null-safe string checks.
 */
package com.elbelor.sdk.util;

public final class StringUtils {

    public static boolean isEmpty(String s) {
        // Both null and "" count as empty; " " does not.
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    /**
     * Two nulls count as the same; null and any string, even "", do not.
     */
    public static boolean isSame(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean isSameIgnoreCase(String a, String b) {
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }
}
