/*
 * Maps the tapped option in a brightness dialog to a level string, hands it to the dialog's
 * addModeActivity and closes the dialog.
 */
package com.solvoria.fastchargingbattery.batterysaver2020;

import android.view.View;

class BrightnessOptionListener implements View.OnClickListener{
	final DialogManager dialog;
	
	BrightnessOptionListener(DialogManager dialogManager) {
		this.dialog = dialogManager;
	}

	public void onClick(View v) {
		String select=null;
		int id = v.getId();
		switch(id) {
			case R.id.fl_brightness_1:
				select = "1000";
				break;
			case R.id.fl_brightness_10:
				select = "10%";
				break;
			case R.id.fl_brightness_20:
				select = "20%";
				break;
			case R.id.fl_brightness_30:
				select = "30%";
				break;
			case R.id.fl_brightness_50:
				select = "50%";
				break;
			case R.id.fl_brightness_80:
				select = "80%";
				break;
			case R.id.fl_brightness_100:
				select = "100%";
				break;
			// Any other view id leaves select null, and null is what gets passed on.
			default:
				break;
		}
		dialog.addModeActivity.setBrightnessLevel(select);       
		dialog.dialog.dismiss();
	}
}
