/*
 * When the animation this listener watches ends, makes the scan task's done layout visible and
 * fades it in; start and repeat events do nothing.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.solvoria.fastchargingbattery.batterysaver2020.R;

class FadeInAnimationListener implements Animation.AnimationListener {

    final FastChargeScanTask task;

    FadeInAnimationListener(FastChargeScanTask task) {
        this.task = task;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Visibility is set before the fade starts, since an animation started on a hidden view is
        // not drawn.
        this.task.activity.doneLayout.setVisibility(View.VISIBLE);
        Animation fadeInAnimation = AnimationUtils.loadAnimation(
                this.task.activity.getApplicationContext(), R.anim.fade_in);
        this.task.activity.doneLayout.startAnimation(fadeInAnimation);
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }
}
