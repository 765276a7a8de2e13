/*
 * Starts the splash: the logo scales from 20% to full size about its centre over 700 ms, and
 * SplashFirstAnimationListener, which gets this activity, takes over when the scale ends. The fade
 * pulse is only prepared here and is not started in this class.
 */
package com.solvoria.fastchargingbattery.batterysaver2020;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

// Launcher: the logo grows in, the name shows, the logo pulses, then the main screen opens.
public class ActivitySplish extends Activity {

    View revealView;
    View animatedView;
    Animation secondAnimation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splish);
        revealView = findViewById(R.id.splash_reveal);
        animatedView = findViewById(R.id.splash_logo);
        Animation firstAnimation = new ScaleAnimation(0.2f, 1f, 0.2f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        firstAnimation.setDuration(700);
        firstAnimation.setAnimationListener(new SplashFirstAnimationListener(this));
        secondAnimation = new AlphaAnimation(1f, 0.6f);
        secondAnimation.setDuration(500);
        // REVERSE with one repeat plays 1→0.6 and then 0.6→1, 1000 ms in all, before
        // SplashToMainAnimationListener gets the end of the animation.
        secondAnimation.setRepeatMode(Animation.REVERSE);
        secondAnimation.setRepeatCount(1);
        secondAnimation.setAnimationListener(new SplashToMainAnimationListener(this));
        animatedView.startAnimation(firstAnimation);
    }
}
