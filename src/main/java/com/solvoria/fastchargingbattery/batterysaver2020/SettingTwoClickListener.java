/*
 * Applies theme 2 through the settings activity when this option in the theme dialog is tapped;
 * the dialog closes after the theme change returns.
 */
package com.solvoria.fastchargingbattery.batterysaver2020;

import android.view.View;

import com.solvoria.fastchargingbattery.batterysaver2020.activity.SettingActivity;

class SettingTwoClickListener implements View.OnClickListener {
	private final SettingActivity activity;
	final DialogManager dialog;
	
	SettingTwoClickListener(DialogManager dialogManager, SettingActivity activity) {
		this.dialog = dialogManager;
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.changeTheme(2);
		dialog.dialog.dismiss();
	}
}
