/*
 * Ad callbacks for the save button on the battery info screen. A loaded ad sets adPending so the
 * next save tap shows it, and closing that ad opens BatterySaverActivity with the same slide
 * transition the click listener uses when no ad is ready.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.activity;

import android.content.Context;
import android.content.Intent;

import com.solvoria.fastchargingbattery.batterysaver2020.AdEventListener;
import com.solvoria.fastchargingbattery.batterysaver2020.R;

class BatteryInfoSaverListener extends AdEventListener {

    final BatteryInfoActivity activity;

    BatteryInfoSaverListener(BatteryInfoActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        activity.adPending = true;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
    }

    @Override
    public void onAdClosed() {
        Intent intent = new Intent(activity.getApplicationContext(), BatterySaverActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_left, R.anim.fade_out);
    }
}
