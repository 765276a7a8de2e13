/*
 * Ends the splash: when its animation finishes, the animated view is made visible, ActivityQC is
 * started with a fade transition, and the splash finishes.
 */
package com.solvoria.fastchargingbattery.batterysaver2020;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;

class SplashToMainAnimationListener implements Animation.AnimationListener {
  final ActivitySplish splash;

  SplashToMainAnimationListener(ActivitySplish splash) {
    this.splash = splash;
  }

  @Override
  public void onAnimationEnd(Animation animation) {
    this.splash.animatedView.setVisibility(View.VISIBLE);
    Intent intent = new Intent(this.splash, ActivityQC.class);
    this.splash.startActivity(intent);
    // Called right after startActivity so that the fade applies to this switch.
    this.splash.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    // Finishing removes the splash from the back stack, so pressing back in ActivityQC does not
    // return to it.
    this.splash.finish();
  }

  @Override
  public void onAnimationRepeat(Animation animation) {}

  @Override
  public void onAnimationStart(Animation animation) {}
}
