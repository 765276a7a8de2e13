/*
 * Subclasses the Google Mobile Ads AdListener with every override and extra method left empty, so
 * ad callbacks are accepted and ignored.
 */
package com.solvoria.fastchargingbattery.batterysaver2020;

import android.content.Context;

public class AdEventListener extends com.google.android.gms.ads.AdListener {

    private Context context;

    public AdEventListener(Context context) {
        this.context = context;
    }

    @Override
    public void a() {}

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Only a default branch exists, so every error code returns at once with no effect.
        switch (errorCode) {
            default:
                return;
        }
    }

    @Override
    public void b() {}

    @Override
    public void c() {}

    @Override
    public void d() {}

    public void showAd() {}

    public void onAdEvent() {}

    public void onAdEvent(int i) {}

    public void onAdError(int code) {}
}
