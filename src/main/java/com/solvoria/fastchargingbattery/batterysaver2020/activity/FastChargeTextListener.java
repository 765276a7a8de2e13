/*
 * Swaps the info text after its fade-out in FastChargeScanTask.finishScan. optimizeMode chooses
 * between the optimized and fast_charge_boosted messages, then the text is shown again and faded
 * in.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.solvoria.fastchargingbattery.batterysaver2020.R;

class FastChargeTextListener implements Animation.AnimationListener {
    final FastChargeScanTask task;

    FastChargeTextListener(FastChargeScanTask fastChargeScanTask) {
        this.task = fastChargeScanTask;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // optimizeMode is read when the fade ends, not when the scan started, so a change during
        // the scan decides the message.
        if (this.task.activity.optimizeMode) {
            this.task.activity.infoText.setText(R.string.optimized);
        } else {
            this.task.activity.infoText.setText(this.task.activity.getString(R.string.fast_charge_boosted));
        }
        this.task.activity.infoText.setVisibility(View.VISIBLE);
        Animation fadeIn = AnimationUtils.loadAnimation(this.task.activity.getApplicationContext(), R.anim.fade_in);
        this.task.activity.infoText.startAnimation(fadeIn);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
