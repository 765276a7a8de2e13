/*
 * Reveals the scan-finish layout when the animation it is attached to ends, making it visible and
 * then sliding it in. It reaches the layout through the CleanRamTask that created it.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class AnimationEndListener implements Animation.AnimationListener {

    public void onAnimationEnd (Animation animation) {
        owner.activity.scanFinishLayout.setVisibility(View.VISIBLE);
        Animation animation1 = AnimationUtils.loadAnimation(owner.activity.getApplicationContext(), com.solvoria.fastchargingbattery.batterysaver2020.R.anim.slide_in);
        owner.activity.scanFinishLayout.startAnimation(animation1);
    }

    public void onAnimationRepeat (Animation animation) {

    }

    public void onAnimationStart (Animation animation) {

    }

    AnimationEndListener(CleanRamTask cleanramtask) {

        owner = cleanramtask;
    }

    final CleanRamTask owner;
}
