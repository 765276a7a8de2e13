/*
 * The view an ad is shown in: ad networks' banner views are added into it.
 */
package com.elbelor.sdk;

import android.content.Context;
import android.widget.FrameLayout;

public class VPAdView extends FrameLayout {

    public interface Listener {
        void onLoaded();
        void onClosed();
    }

    public interface VideoListener {
    }

    public VPAdView(Context context) {
        super(context);
    }
}
