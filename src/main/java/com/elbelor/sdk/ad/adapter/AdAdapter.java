/*
 * An ad network behind a passback chain. Each call gets the item to serve and the items left; when an
 * adapter cannot serve, the *Next methods hand the first item left to its own adapter with the rest.
 */
package com.elbelor.sdk.ad.adapter;

import android.app.Activity;

import com.elbelor.sdk.ad.AdRequestOptions;

import java.util.ArrayList;
import java.util.List;

public abstract class AdAdapter {

    public abstract void openInterstitial(Activity activity, PassbackItem currentItem, List<PassbackItem> passbackItems);

    public abstract void cacheInterstitial(Activity activity, PassbackItem currentItem, List<PassbackItem> passbackItems);

    public abstract boolean hasCachedInterstitial(String placement);

    public abstract void requestAd(AdRequestOptions options, PassbackItem currentItem, List<PassbackItem> passbackItems);

    public static void openInterstitialNext(Activity activity, List<PassbackItem> passbackItems) {
        List<PassbackItem> rest = new ArrayList<>(passbackItems);
        PassbackItem next = rest.remove(0);
        next.getAdAdapter().openInterstitial(activity, next, rest);
    }

    public static void cacheInterstitialNext(Activity activity, List<PassbackItem> passbackItems) {
        List<PassbackItem> rest = new ArrayList<>(passbackItems);
        PassbackItem next = rest.remove(0);
        next.getAdAdapter().cacheInterstitial(activity, next, rest);
    }

    public static void requestAdNext(AdRequestOptions options, List<PassbackItem> passbackItems) {
        List<PassbackItem> rest = new ArrayList<>(passbackItems);
        PassbackItem next = rest.remove(0);
        next.getAdAdapter().requestAd(options, next, rest);
    }
}
