/*
 * Saves temperature unit 1 when its option is tapped: it is stored as the string "1" under
 * TEMP_UNIT, applied to the activity as the number 1, and then the dialog closes.
 */
package com.solvoria.fastchargingbattery.batterysaver2020;

import android.view.View;

import com.solvoria.fastchargingbattery.batterysaver2020.activity.SettingActivity;

class TempUnitClickListener implements View.OnClickListener {
	private final SettingActivity activity;
	final DialogManager dialog;
	
	TempUnitClickListener(DialogManager dialogManager, SettingActivity activity) {
		this.dialog = dialogManager;
		this.activity = activity;
	}

	public void onClick(View v) {
		dialog.settingsStore.updateStaticValue("TEMP_UNIT", "1");
		activity.setTemperatureUnit(1);
		dialog.dialog.dismiss();
	}
}
