/*
 * Handles the RAM screen's boost, back and done taps. Boost disables the button and asks
 * ActivityManager to kill the background processes of every app in pendingList that is still
 * selected. It then slides in the boost panel, whose end starts the cleaning task. Back and done
 * return RESULT_OK with RESULT_MODE 11 and close the screen.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.solvoria.fastchargingbattery.batterysaver2020.R;
import com.solvoria.fastchargingbattery.batterysaver2020.model.AppInfo;

class CleanRAMClickListener implements View.OnClickListener {
    final CleanRAMActivity activity;

    CleanRAMClickListener(CleanRAMActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.btn_boost:
                this.activity.boostButton.setClickable(false);
                ActivityManager am = (ActivityManager)this.activity.getSystemService(Context.ACTIVITY_SERVICE);

                // Only selected entries are killed, and rows the user deselected are skipped.
                // killBackgroundProcesses needs the KILL_BACKGROUND_PROCESSES permission.
                for(int i = 0; i < this.activity.pendingList.size(); ++i) {
                    if(((AppInfo) this.activity.pendingList.get(i)).isSelected()) {
                        am.killBackgroundProcesses(((AppInfo) this.activity.pendingList.get(i)).getPackageName());
                    }
                }
                // All kill requests are issued on the UI thread before the panel animation begins.
                this.activity.boostView.setVisibility(View.VISIBLE);
                Animation animation = AnimationUtils.makeInChildBottomAnimation(this.activity.getApplicationContext());
                this.activity.boostView.startAnimation(animation);
                animation.setAnimationListener(new CleanRAMAnimationListener(this));
                break;
            case R.id.icon_back:
            case R.id.ll_btn_done:
                Intent intent = new Intent();
                intent.putExtra("RESULT_MODE", 11);
                this.activity.setResult(Activity.RESULT_OK, intent);
                this.activity.onBackPressed();
        }

    }
}
