/*
 * Ad event callback bound to a FastChargeActivity. Both overrides pass straight to
 * AdEventListener, so these events are handled exactly as the parent handles them.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.activity;

import android.content.Context;

import com.solvoria.fastchargingbattery.batterysaver2020.AdEventListener;

class FastChargeProgressHelper extends AdEventListener {
    final FastChargeActivity activity;

    FastChargeProgressHelper(FastChargeActivity fastChargeActivity, Context context) {
        super(context);
        this.activity = fastChargeActivity;
    }

    @Override
    public void onAdEvent() {
        super.onAdEvent();
    }

    @Override
    public void onAdError(int code) {
        super.onAdError(code);
    }
}
