/*
 * Handles the 15% choice in the battery save level dialog by updating the activity's label and
 * storing the same string under BATTERY_SAVE_LEVEL.
 */
package com.solvoria.fastchargingbattery.batterysaver2020;

import android.view.View;

import com.solvoria.fastchargingbattery.batterysaver2020.activity.SaveModeSettingActivity;

class SaveLevel15ClickListener implements View.OnClickListener {
	private final SaveModeSettingActivity activity;
	final DialogManager dialog;
	
	SaveLevel15ClickListener(DialogManager dialogManager, SaveModeSettingActivity activity) {
		this.dialog = dialogManager;
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.setWhenText("15%");
		dialog.settingsStore.updateStaticValue("BATTERY_SAVE_LEVEL", "15%");
		// The dialog closes only after both updates are done.
		dialog.dialog.dismiss();
	}
}
