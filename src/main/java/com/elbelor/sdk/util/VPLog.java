/*
 * The SDK's log: v for details, cp for checkpoints.
 */
package com.elbelor.sdk.util;

import android.util.Log;

public final class VPLog {

    public static void v(String tag, String message) {
        Log.v(tag, message);
    }

    public static void cp(String tag, String message) {
        Log.d(tag, message);
    }
}
