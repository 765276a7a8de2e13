/*
 * Applies theme 4 through the settings activity when this option in the theme dialog is tapped;
 * the dialog closes after the theme change returns.
 */
package com.solvoria.fastchargingbattery.batterysaver2020;

import android.view.View;

import com.solvoria.fastchargingbattery.batterysaver2020.activity.SettingActivity;

class SettingFourClickListener implements View.OnClickListener {
	private final SettingActivity activity;
	final DialogManager dialog;
	
	SettingFourClickListener(DialogManager dialogManager, SettingActivity activity) {
		this.dialog = dialogManager;
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.changeTheme(4);
		dialog.dialog.dismiss();
	}
}
