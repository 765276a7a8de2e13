/*
 * Handles taps on the unplug alert screen: keypad digits and delete, the cancel, retry and back
 * buttons, and the vibrate, flash alert and UNPLUG_REMIN toggles. Toggles flip string values in
 * settingValues or the static settings store. The password buttons reset the entered digits and
 * dots and set the mode before entry starts.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.activity;

import android.view.View;

import com.solvoria.fastchargingbattery.batterysaver2020.ActivityQC;
import com.solvoria.fastchargingbattery.batterysaver2020.R;

class UnplugClickListener implements android.view.View.OnClickListener {

	final UnplugActivity activity;

	UnplugClickListener(UnplugActivity unplugactivity) {
		activity = unplugactivity;
	}

	public void onClick(View view) {
		// All taps are ignored while passComplete is set; UnplugPasswordTimer's onFinish clears
		// it, so no tap changes state before that timer has handled the current entry.
		if (activity.passComplete) {
			return;
		}
		switch (view.getId()) {
		case R.id.btn_cancel:
			// Cancel during a password change from settings returns to the settings panel;
			// otherwise it closes the screen.
			if (activity.showingSettings) {
				activity.showingSettings = false;
				activity.settingsLayout.setVisibility(View.VISIBLE);
				activity.hidePassLayout();
			} else {
				activity.finish();
			}

			break;

		case R.id.ll_vibrate:
			// Any stored value other than OFF counts as on and is switched to OFF.
			if (activity.settingValues[activity.vibrateIndex].equals("OFF")) {
				activity.settingValues[activity.vibrateIndex] = "ON";
				activity.vibrateIcon.setColorFilter(ActivityQC.themeColor);
			} else {
				activity.settingValues[activity.vibrateIndex] = "OFF";
				activity.vibrateIcon.setColorFilter(activity.getResources().getColor(R.color.color_button_setting_icon_dim));
			}
			activity.saveSettings();
			break;

		case R.id.btn_flash_alert:
			if (activity.settingValues[activity.flashAlertIndex].equals("OFF")) {
				activity.settingValues[activity.flashAlertIndex] = "ON";
				activity.flashAlertIcon.setImageResource(R.drawable.setting_on);
			} else {
				activity.settingValues[activity.flashAlertIndex] = "OFF";
				activity.flashAlertIcon.setImageResource(R.drawable.setting_off);
			}
			activity.saveSettings();
			break;

		case R.id.btn_unplug_notify_on_off:
			// Only the exact string true counts as enabled, and any other value becomes true; this
			// toggle writes the static store directly and does not call saveSettings.
			if (activity.settings.getStaticValue("UNPLUG_REMIN").equals("true")) {
				activity.settings.updateStaticValue("UNPLUG_REMIN", "false");
				activity.notifyOnOffIcon.setImageResource(R.drawable.setting_off);
			} else {
				activity.settings.updateStaticValue("UNPLUG_REMIN", "true");
				activity.notifyOnOffIcon.setImageResource(R.drawable.setting_on);
			}
			break;

		case R.id.ll_change_pass:
			// Mode 3 makes the next four digits be checked against the stored password before a
			// new one is asked for; showingSettings records that entry started from the settings
			// panel.
			activity.mode = 3;
			activity.showingSettings = true;
			activity.inputPassText.setText(R.string.enter_pass);
			activity.passLayout.setVisibility(View.VISIBLE);
			activity.settingsLayout.setVisibility(View.GONE);
			activity.cancelRetryLayout.setVisibility(View.VISIBLE);
			activity.firstInput = null;
			activity.confirmInput = null;
			activity.passLength = 0;
			activity.passDot1.setBackgroundResource(R.drawable.button_pass);
			activity.passDot2.setBackgroundResource(R.drawable.button_pass);
			activity.passDot3.setBackgroundResource(R.drawable.button_pass);
			activity.passDot4.setBackgroundResource(R.drawable.button_pass);
			break;

		case R.id.btn_try_again:
			if (activity.showingSettings) {
				// Retrying inside the settings flow restarts at checking the current password;
				// otherwise the mode stays as it was and the prompt asks for a new password.
				activity.mode = 3;
				activity.inputPassText.setText(R.string.enter_pass);
			} else {
				activity.inputPassText.setText(R.string.enter_new_pass);
			}
			activity.firstInput = null;
			activity.confirmInput = null;
			activity.passLength = 0;
			activity.passDot1.setBackgroundResource(R.drawable.button_pass);
			activity.passDot2.setBackgroundResource(R.drawable.button_pass);
			activity.passDot3.setBackgroundResource(R.drawable.button_pass);
			activity.passDot4.setBackgroundResource(R.drawable.button_pass);
			break;

		case R.id.btn_1:
			activity.addDigit(1);
			break;
		case R.id.btn_2:
			activity.addDigit(2);
			break;
		case R.id.btn_3:
			activity.addDigit(3);
			break;
		case R.id.btn_4:
			activity.addDigit(4);
			break;
		case R.id.btn_5:
			activity.addDigit(5);
			break;
		case R.id.btn_6:
			activity.addDigit(6);
			break;
		case R.id.btn_7:
			activity.addDigit(7);
			break;
		case R.id.btn_8:
			activity.addDigit(8);
			break;
		case R.id.btn_9:
			activity.addDigit(9);
			break;
		case R.id.btn_0:
			activity.addDigit(0);
			break;
		case R.id.btn_del:
			activity.removeDigit();
			break;

		case R.id.icon_back:
			activity.finish();
			break;
		}

	}
}
