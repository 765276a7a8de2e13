/*
 * Seek-bar listener for the alert volume; it stores each value as text in settingValues and saves
 * the settings from its single-argument callback.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.activity;

import com.solvoria.fastchargingbattery.batterysaver2020.ActivityQC;
import com.solvoria.fastchargingbattery.batterysaver2020.R;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

class UnplugVolumeSeekListener implements org.adw.library.widgets.discreteseekbar.h {

	final UnplugActivity activity;

	UnplugVolumeSeekListener(UnplugActivity unplugactivity) {
		activity = unplugactivity;
	}

	@Override
	public void a(DiscreteSeekBar seekBar) {
		activity.saveSettings();
	}

	@Override
	public void a(DiscreteSeekBar seekBar, int value, boolean fromUser) {
		activity.settingValues[activity.volumeIndex] = value + "";

		// Zero switches to the silent icon in the dim colour; any other value shows the volume
		// icon tinted with ActivityQC.themeColor, as the vibrate toggle uses when it is on.
		if (value == 0) {
			activity.volumeIcon.setImageResource(R.drawable.ic_silent);
			activity.volumeIcon.setColorFilter(activity.getResources().getColor(R.color.color_button_setting_icon_dim));
		} else {
			activity.volumeIcon.setImageResource(R.drawable.ic_volume_on);
			activity.volumeIcon.setColorFilter(ActivityQC.themeColor);
		}
	}

	@Override
	public void b(DiscreteSeekBar seekBar) {
	}
}
