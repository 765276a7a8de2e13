/*
 * Opens a URL in the app that views it (browser, store); when none opens it, the alternative URL.
 */
package com.elbelor.sdk.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class UrlUtils {

    public static void openUrls(Context context, String url, String altUrl) {
        // The alternative URL is tried only when the first is empty or no app handles it; a null
        // context opens nothing.
        if (context != null && !openUrl(context, url)) {
            openUrl(context, altUrl);
        }
    }

    private static boolean openUrl(Context context, String url) {
        if (StringUtils.isEmpty(url)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity context
        // such as the application.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
