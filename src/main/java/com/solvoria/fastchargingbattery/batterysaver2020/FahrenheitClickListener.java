/*
 * Click handler that stores "2" under TEMP_UNIT in the DialogManager's settings store, passes 2 to
 * the activity's setTemperatureUnit, then closes that manager's dialog.
 */
package com.solvoria.fastchargingbattery.batterysaver2020;

import android.view.View;

import com.solvoria.fastchargingbattery.batterysaver2020.activity.SettingActivity;

class FahrenheitClickListener implements View.OnClickListener {
	private final SettingActivity activity;
	final DialogManager dialog;

	FahrenheitClickListener(DialogManager dialogManager, String unit, SettingActivity activity) {
		this.dialog = dialogManager;
		this.activity = activity;
	}

	public void onClick(View v) {
		dialog.settingsStore.updateStaticValue("TEMP_UNIT", "2");
		activity.setTemperatureUnit(2);
		dialog.dialog.dismiss();
	}
}
