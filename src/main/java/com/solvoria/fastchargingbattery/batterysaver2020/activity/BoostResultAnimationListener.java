/*
 * Once the completion text has faded out, fills in the boost result and fades it in, then shows
 * the done button the same way.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class BoostResultAnimationListener implements Animation.AnimationListener {

public void onAnimationEnd (Animation animation) {

    // boostSize is divided by 1024 with integer division. Below 1024 the result is shown whole
    // with the mb string; otherwise it is divided again and shown to two decimals with the gb
    // string. For example, 524288 gives 512 and "512" plus mb, while 1572864 gives 1536 and "1.50"
    // plus gb. String.format follows the default locale's decimal separator.
    long l = task.activity.boostSize / 1024L;
      double d = l;

    if(d < 1024D) {
        task.activity.boostCompleteText.setText((new StringBuilder(String.valueOf(task.activity.getString(com.solvoria.fastchargingbattery.batterysaver2020.R.string.boosted)))).append(" ").append((int)d).append(task.activity.getString(com.solvoria.fastchargingbattery.batterysaver2020.R.string.mb)).toString());
    } else {
        double d2 = d / 1024D;
        task.activity.boostCompleteText.setText((new StringBuilder(String.valueOf(task.activity.getString(com.solvoria.fastchargingbattery.batterysaver2020.R.string.boosted)))).append(" ").append(String.format("%.2f", new Object[] {
               Double.valueOf(d2)
       })).append(task.activity.getString(com.solvoria.fastchargingbattery.batterysaver2020.R.string.gb)).toString());
   }
   task.activity.boostCompleteText.setVisibility(View.VISIBLE);
       Animation animation1 = AnimationUtils.loadAnimation(task.activity.getApplicationContext(), com.solvoria.fastchargingbattery.batterysaver2020.R.anim.fade_in);
       task.activity.boostCompleteText.startAnimation(animation1);
   task.activity.doneButton.setVisibility(View.VISIBLE);
   Animation animation2 = AnimationUtils.loadAnimation(task.activity.getApplicationContext(), com.solvoria.fastchargingbattery.batterysaver2020.R.anim.fade_in);
   task.activity.doneButton.startAnimation(animation2);
}

public void onAnimationRepeat (Animation animation) {

}

public void onAnimationStart (Animation animation) {

}

BoostResultAnimationListener(CleanRamTask2 cleanramtask) {

        task = cleanramtask;
}

final CleanRamTask2 task;
}
