/*
 * Runs when the boost panel's slide-in animation ends. It resets the junk scan counter and the
 * progress wheel, starts CleanJunkCacheTask on the thread pool and starts the frame animation on
 * the RAM boost image. It reaches CleanJunkActivity through the click listener that created it.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.activity;

import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.view.animation.Animation;

import com.solvoria.fastchargingbattery.batterysaver2020.R;

class CleanJunkAnimationListener implements Animation.AnimationListener {
    final CleanJunkClickListener clickListener;

    CleanJunkAnimationListener(CleanJunkClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        // The counter is reset before the task starts, because the task counts scanCount up to 360
        // from its current value.
        this.clickListener.activity.scanCount = 0;
        this.clickListener.activity.boostProgressWheel.resetCount();
        new CleanJunkCacheTask(this.clickListener.activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        this.clickListener.activity.ramBoostImage.setBackgroundResource(R.drawable.animation_boost_ram);
        ((AnimationDrawable) this.clickListener.activity.ramBoostImage.getBackground()).start();
    }

    public void onAnimationRepeat(Animation animation) {
    }
}
