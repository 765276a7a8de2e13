// Stand-in for Google Mobile Ads' InterstitialAd under its obfuscated name (f): hands on to InterstitialAd.
package com.google.android.gms.ads;

import android.content.Context;

public class f extends InterstitialAd {

    public f(Context context) { super(context); }

    /** setAdUnitId(String) */
    public void a(String adUnitId) { setAdUnitId(adUnitId); }

    /** setAdListener(AdListener) */
    public void a(AdListener listener) { setAdListener(listener); }

    /** loadAd(AdRequest) */
    public void a(AdRequest request) { loadAd(request); }
}
