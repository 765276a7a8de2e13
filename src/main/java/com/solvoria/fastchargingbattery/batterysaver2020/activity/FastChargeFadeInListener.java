/*
 * Attached by FastChargeScanTask.finishScan to the boost button's fade-out. When that fade ends,
 * the done image is made visible and faded in, so it appears only once the button has faded away.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.solvoria.fastchargingbattery.batterysaver2020.R;

class FastChargeFadeInListener implements Animation.AnimationListener {
    final FastChargeScanTask task;

    FastChargeFadeInListener(FastChargeScanTask fastChargeScanTask) {
        this.task = fastChargeScanTask;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.task.activity.doneImage.setVisibility(View.VISIBLE);
        Animation fadeIn = AnimationUtils.loadAnimation(this.task.activity.getApplicationContext(), R.anim.fade_in);
        this.task.activity.doneImage.startAnimation(fadeIn);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
