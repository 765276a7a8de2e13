/*
 * Seek-bar listener for the time-out setting. Each value is stored as text in settingValues and
 * shown with an s suffix, padded to two digits, and the single-argument callback saves the
 * settings.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.activity;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

class UnplugTimeSeekListener implements org.adw.library.widgets.discreteseekbar.h {

	final UnplugActivity activity;

	UnplugTimeSeekListener(UnplugActivity unplugactivity) {
		activity = unplugactivity;
	}

	@Override
	public void a(DiscreteSeekBar seekBar) {
		activity.saveSettings();
	}

	@Override
	public void a(DiscreteSeekBar seekBar, int value, boolean fromUser) {
		activity.settingValues[activity.timeOutIndex] = value + "";

		// Values below 10 get a leading zero: 5 shows 05s, while 30 shows 30s.
		if (Integer.parseInt(activity.settingValues[activity.timeOutIndex]) < 10) {
			activity.timeOutContent.setText("0" + activity.settingValues[activity.timeOutIndex] + "s");
		} else {
			activity.timeOutContent.setText(activity.settingValues[activity.timeOutIndex] + "s");
		}
	}

	@Override
	public void b(DiscreteSeekBar seekBar) {
	}
}
