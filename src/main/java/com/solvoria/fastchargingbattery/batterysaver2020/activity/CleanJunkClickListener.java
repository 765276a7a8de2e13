/*
 * Handles the junk screen's boost button, back icon and done button. Boost disables itself against
 * repeat taps and reveals the boost panel with a slide-in from the bottom. It passes the end of
 * that animation to CleanJunkAnimationListener, which starts the clean. Back and done share one
 * branch that returns RESULT_OK with RESULT_MODE 11 and closes the screen.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.solvoria.fastchargingbattery.batterysaver2020.R;

class CleanJunkClickListener implements View.OnClickListener {
    final CleanJunkActivity activity;

    CleanJunkClickListener(CleanJunkActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.btn_boost:
                this.activity.boostButton.setClickable(false);
                this.activity.boostView.setVisibility(View.VISIBLE);
                Animation animation = AnimationUtils.makeInChildBottomAnimation(this.activity.getApplicationContext());
                this.activity.boostView.startAnimation(animation);
                // The listener is attached in the same UI-thread pass as startAnimation, before
                // any frame runs, so onAnimationEnd is still delivered.
                animation.setAnimationListener(new CleanJunkAnimationListener(this));
                break;
            case R.id.icon_back:
            case R.id.ll_btn_done:
                Intent intent = new Intent();
                intent.putExtra("RESULT_MODE", 11);
                // The result is set before onBackPressed finishes the activity, so the caller
                // receives it.
                this.activity.setResult(Activity.RESULT_OK, intent);
                this.activity.onBackPressed();
                break;
        }

    }
}
