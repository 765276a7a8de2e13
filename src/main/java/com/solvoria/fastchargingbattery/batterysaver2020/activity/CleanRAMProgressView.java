/*
 * Ties AdEventListener to CleanRAMActivity. Its showAd and onAdEvent overrides just call the
 * superclass, so all behaviour comes from AdEventListener.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.activity;

import android.content.Context;

import com.solvoria.fastchargingbattery.batterysaver2020.AdEventListener;

class CleanRAMProgressView extends AdEventListener {
    final CleanRAMActivity activity;

    CleanRAMProgressView(CleanRAMActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    public void showAd() {
        super.showAd();
    }

    public void onAdEvent(int event) {
        super.onAdEvent(event);
    }
}
