/*
 * What an ad request is for: the context, the placement and its dimension, and the listener told the result.
 */
package com.elbelor.sdk.ad;

import android.content.Context;

import com.elbelor.sdk.AdDimension;
import com.elbelor.sdk.AdListener;

public final class AdRequestOptions {

    private final Context context;
    private final String placement;
    private final AdDimension dimension;
    private final AdListener listener;

    public AdRequestOptions(Context context, String placement, AdDimension dimension, AdListener listener) {
        this.context = context;
        this.placement = placement;
        this.dimension = dimension;
        this.listener = listener;
    }

    public Context getContext() {
        return context;
    }

    public String getPlacement() {
        return placement;
    }

    public AdDimension getDimension() {
        return dimension;
    }

    public AdListener getListener() {
        return listener;
    }
}
