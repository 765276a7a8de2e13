// Stand-in for Google Mobile Ads' AdListener (com.google.android.gms.ads.AdListener): no-op callbacks,
// plus the obfuscated no-op hooks a(), b(), c(), d() that app listeners override.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {}

    public void onAdOpened() {}

    public void onAdLeftApplication() {}

    public void onAdClosed() {}

    public void onAdFailedToLoad(int errorCode) {}

    public void a() {}

    public void b() {}

    public void c() {}

    public void d() {}
}
