/*
 * Seek-bar listener that stores the bar's value as text in the blink speed slot of settingValues,
 * and calls saveSettings from its single-argument callback; the b callback does nothing.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.activity;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

class UnplugAuxSeekListener implements org.adw.library.widgets.discreteseekbar.h {

	final UnplugActivity activity;

	UnplugAuxSeekListener(UnplugActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(DiscreteSeekBar seekBar) {
		activity.saveSettings();
	}

	@Override
	public void a(DiscreteSeekBar seekBar, int value, boolean fromUser) {
		activity.settingValues[activity.blinkSpeedIndex] = value + "";
	}

	@Override
	public void b(DiscreteSeekBar seekBar) {
	}
}
