/*
 * Counts down the unplug alert, showing the remaining whole seconds as two digits. When it
 * finishes, it replaces the number with a frame animation and broadcasts UNPLUG_ALERT with mode 1.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.CountDownTimer;
import android.view.View;

import com.solvoria.fastchargingbattery.batterysaver2020.R;

class UnplugCountdownTimer extends CountDownTimer {

	final UnplugActivity activity;

	UnplugCountdownTimer(UnplugActivity activity, long totalTime, long timeTick) {
		super(totalTime, timeTick);
		this.activity = activity;
	}

	public void onFinish() {
		activity.timeOutText.setText("00");
		activity.timeOutText.setVisibility(View.INVISIBLE);
		activity.timeOutIcon.setVisibility(View.VISIBLE);
		activity.timeOutIcon.setBackgroundResource(R.drawable.animation_unplug);
		AnimationDrawable frameAnimation = (AnimationDrawable) activity.timeOutIcon.getBackground();
		frameAnimation.start();

		Intent intent = new Intent();
		intent.setAction("UNPLUG_ALERT");
		intent.putExtra("UNPLUG_ALERT_MODE", 1);
		activity.sendBroadcast(intent);
	}

	public void onTick(long millis) {
		// Seconds are truncated, so 9,999 ms shows 09; from 10 upward the value is shown as it is.
		int seconds = (int) (millis / 1000l);
		if (seconds < 10 && seconds >= 0) {
			activity.timeOutText.setText("0" + seconds);
		} else {
			activity.timeOutText.setText(seconds + "");
		}
	}
}
