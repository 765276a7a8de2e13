/*
 * Chains the splash animations: when the first one ends, the reveal view becomes visible and the
 * animated view starts the splash's second animation.
 */
package com.solvoria.fastchargingbattery.batterysaver2020;

import android.view.View;
import android.view.animation.Animation;

class SplashFirstAnimationListener implements Animation.AnimationListener {
  final ActivitySplish splash;

  SplashFirstAnimationListener(ActivitySplish splash) {
    this.splash = splash;
  }

  @Override
  public void onAnimationEnd(Animation animation) {
    this.splash.revealView.setVisibility(View.VISIBLE);
    this.splash.animatedView.startAnimation(this.splash.secondAnimation);
  }

  @Override
  public void onAnimationRepeat(Animation animation) {}

  @Override
  public void onAnimationStart(Animation animation) {}
}
