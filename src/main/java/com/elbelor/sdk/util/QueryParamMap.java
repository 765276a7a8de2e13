/*
 * The parameters of a URL query string ("a=1&b=x%20y"), decoded.
 */
package com.elbelor.sdk.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

public class QueryParamMap extends HashMap<String, String> {

    public QueryParamMap(String rawQuery) {
        if (rawQuery == null) {
            return;
        }
        // Pieces left empty by "a=1&&b=2" or by a trailing '&' are skipped.
        for (String pair : rawQuery.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            // A pair without '=' maps to "" ("flag" gives flag→""); only the first '=' splits, so
            // "a=b=c" gives a→"b=c"; a repeated key keeps its last value.
            put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    /** 0 when the parameter is missing or not a number. */
    public float getFloat(String key) {
        String value = get(key);
        try {
            return value == null ? 0f : Float.parseFloat(value);
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    /**
     * URLDecoder also turns '+' into a space; a malformed escape such as "%zz" throws
     * IllegalArgumentException, and the raw text is then kept.
     */
    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }
}
