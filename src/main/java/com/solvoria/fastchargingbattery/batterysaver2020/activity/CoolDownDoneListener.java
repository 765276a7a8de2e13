/*
 * Ends the cool-down result sequence when the content text's fade-out finishes. It fades in the
 * done button, clears the activity's scan flag and shows the interstitial ad. The activity's
 * finished flag limits the ad to one showing. All state is read and written on the activity,
 * reached through the scan task that created this listener.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.solvoria.fastchargingbattery.batterysaver2020.R;

class CoolDownDoneListener implements Animation.AnimationListener {
    final CoolDownScanTask task;

    CoolDownDoneListener(CoolDownScanTask coolDownScanTask) {
        this.task = coolDownScanTask;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.task.activity.doneButton.setVisibility(View.VISIBLE);
        Animation fadeIn = AnimationUtils.loadAnimation(this.task.activity.getApplicationContext(), R.anim.fade_in);
        this.task.activity.doneButton.startAnimation(fadeIn);
        this.task.activity.scanInProgress = false;
        if (this.task.activity.interstitialAd != null && !this.task.activity.finished) {
            this.task.activity.interstitialAd.show();
            this.task.activity.finished = true;
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
