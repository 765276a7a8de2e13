// Stand-in for the SDK's identifier manager, which reads the advertising id from Google Play services. Play
// services are not part of this build, so there is no advertising id (getIfa gives null). The device id is the
// platform's ANDROID_ID.
package com.elbelor.sdk;

import android.content.Context;
import android.provider.Settings;

import com.elbelor.sdk.util.SdkUtils;

public final class IdentifierManager {

    private static IdentifierManager instance;

    public static synchronized IdentifierManager getInstance() {
        if (instance == null) {
            instance = new IdentifierManager();
        }
        return instance;
    }

    public String getIfa() {
        return null;
    }

    public String acquireDeviceId() {
        Context context = SdkUtils.getApplicationContext();
        return context == null ? null : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
