/*
 * Facts about the running app.
 */
package com.elbelor.sdk.system;

import android.content.Context;
import android.content.pm.PackageManager;

import com.elbelor.sdk.util.SdkUtils;

public final class AppInfo {

    /** The app's versionName; null when it cannot be read. */
    public static String getApplicationVersion() {
        Context context = SdkUtils.getApplicationContext();
        if (context == null) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
