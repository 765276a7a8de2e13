/*
 * Reports an exception the SDK caught, to the log.
 */
package com.elbelor.sdk;

import android.util.Log;

public final class VPExceptionHandler {

    private static final String TAG = "VPExceptionHandler";

    public static void report(Exception e) {
        Log.w(TAG, "caught exception", e);
    }
}
