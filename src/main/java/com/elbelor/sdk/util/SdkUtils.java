/*
 * Main-thread checks and hand-off, and the application context for code that is given none.
 */
package com.elbelor.sdk.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class SdkUtils {

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** Posts the runnable to the main thread, also when called from it. */
    public static void runOnMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** The running application, from the platform's ActivityThread; null if it cannot be reached. */
    public static Context getApplicationContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
