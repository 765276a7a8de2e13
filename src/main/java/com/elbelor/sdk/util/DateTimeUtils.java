/*
 * The current time as an ISO 8601 timestamp with the zone offset, e.g. 2024-05-01T13:45:10+0900.
 */
package com.elbelor.sdk.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateTimeUtils {

    public static String getCurrentTimestamp() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).format(new Date());
    }
}
