/*
 * Contract for putting a VPAdView into a parent, reporting its size, and pausing, resuming and
 * destroying it.
 */
package com.elbelor.sdk.ad;

import com.elbelor.sdk.VPAdView;

public interface AdViewRepresenter {
    void addViewToParent(VPAdView view, VPAdView.Listener listener);
    VPAdView.Listener getAdViewListener();

    int getWidth();
    int getHeight();

    void pause();
    void resume();
    void destroy();
}
