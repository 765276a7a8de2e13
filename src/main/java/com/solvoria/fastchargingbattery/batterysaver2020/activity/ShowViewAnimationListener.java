/*
 * When the info button's fade-out ends, makes the done image visible and fades it in, reaching it
 * through the CleanRamTask2 that attached this listener.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class ShowViewAnimationListener implements Animation.AnimationListener {

   public void onAnimationEnd (Animation animation) {
           task.activity.boostDoneImage.setVisibility(View.VISIBLE);
       Animation animation1 = AnimationUtils.loadAnimation(task.activity.getApplicationContext(), com.solvoria.fastchargingbattery.batterysaver2020.R.anim.fade_in);
       task.activity.boostDoneImage.startAnimation(animation1);
   }

   public void onAnimationRepeat (Animation animation) {
   }

   public void onAnimationStart (Animation animation) {
   }

   ShowViewAnimationListener(CleanRamTask2 cleanramtask) {
        task = cleanramtask;

    }

    final CleanRamTask2 task;
}
