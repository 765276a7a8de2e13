/*
 * Gives the one adapter of each supported provider ("AdColony", "GoogleAdX", in any case), and keeps
 * which adapter holds the cached interstitial of each placement.
 */
package com.elbelor.sdk.ad.adapter;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class AdAdapterSelector {

    private static AdAdapterSelector instance;

    private final Map<String, AdAdapter> adapters = new HashMap<>();
    private final Map<String, AdAdapter> cachedInterstitialAdapters = new HashMap<>();

    public static synchronized AdAdapterSelector getInstance() {
        if (instance == null) {
            instance = new AdAdapterSelector();
        }
        return instance;
    }

    /** Returns null for a provider that is not supported. */
    public synchronized AdAdapter getAdAdapter(String provider) {
        String key = provider == null ? "" : provider.toLowerCase(Locale.US);
        AdAdapter adapter = adapters.get(key);
        if (adapter == null) {
            if ("adcolony".equals(key)) {
                adapter = new AdColonyAdapter();
            } else if ("googleadx".equals(key)) {
                adapter = new GoogleAdXAdapter();
            } else {
                return null;
            }
            adapters.put(key, adapter);
        }
        return adapter;
    }

    public synchronized void pushCachedInterstitialAdapter(String placement, AdAdapter adapter) {
        cachedInterstitialAdapters.put(placement, adapter);
    }
}
