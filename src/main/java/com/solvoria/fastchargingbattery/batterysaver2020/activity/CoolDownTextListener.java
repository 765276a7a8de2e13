/*
 * Replaces the cool-down title once its fade-out ends. The device_cool string gets a random
 * temperature drop appended, and the title is shown again and faded in.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.solvoria.fastchargingbattery.batterysaver2020.R;

import java.util.Random;

class CoolDownTextListener implements Animation.AnimationListener {
    final CoolDownScanTask task;

    // appends a random drop of 1 to 5 degrees Celsius
    public String convertString(String str) {
        // A new Random is seeded with the current millisecond time. nextInt(5) yields 0 to 4, so a
        // draw of 2 gives degrees 3 and the suffix " -3" followed by the unit.
        int degrees = new Random(System.currentTimeMillis()).nextInt(5) + 1;
        return new StringBuilder(String.valueOf(str)).append(" -").append(degrees).append(" \u2103").toString();
    }

    CoolDownTextListener(CoolDownScanTask coolDownScanTask) {
        this.task = coolDownScanTask;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The value is drawn at the moment the fade ends, so each run can show a different drop.
        this.task.activity.titleText.setText(convertString(this.task.activity.getString(R.string.device_cool)));
        this.task.activity.titleText.setVisibility(View.VISIBLE);
        Animation fadeIn = AnimationUtils.loadAnimation(this.task.activity.getApplicationContext(), R.anim.fade_in);
        this.task.activity.titleText.startAnimation(fadeIn);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
