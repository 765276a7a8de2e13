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
        this.clickListener.activity.progressCount = 0;
        this.clickListener.activity.progressView.reset();
        new ProcessBoostTask(this.clickListener.activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        this.clickListener.activity.boostAnimImage.setBackgroundResource(R.drawable.animation_boost_ram);
        ((AnimationDrawable) this.clickListener.activity.boostAnimImage.getBackground()).start();
    }

    public void onAnimationRepeat(Animation animation) {
    }
}
