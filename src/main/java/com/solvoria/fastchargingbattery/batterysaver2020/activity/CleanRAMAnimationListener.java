/*
 * Runs when the RAM boost panel finishes sliding in. It resets scanProgress and the done progress
 * view, starts CleanRamTask2 on the thread pool and starts the frame animation on the boost image.
 * It reaches CleanRAMActivity through the click listener that created it.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.activity;

import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.view.animation.Animation;

import com.solvoria.fastchargingbattery.batterysaver2020.R;

class CleanRAMAnimationListener implements Animation.AnimationListener {
    final CleanRAMClickListener clickListener;

    CleanRAMAnimationListener(CleanRAMClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        // The counters are reset before the task starts, so each boost begins from zero.
        this.clickListener.activity.scanProgress = 0;
        this.clickListener.activity.boostDoneProgress.reset();
        new CleanRamTask2(this.clickListener.activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        this.clickListener.activity.boostImage.setBackgroundResource(R.drawable.animation_boost_ram);
        ((AnimationDrawable) this.clickListener.activity.boostImage.getBackground()).start();
    }

    public void onAnimationRepeat(Animation animation) {
    }
}
