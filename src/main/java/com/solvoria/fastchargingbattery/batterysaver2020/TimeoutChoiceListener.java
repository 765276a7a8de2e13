/*
 * Maps the tapped option in a screen timeout dialog to a label from 15s to 30m, hands it to the
 * dialog's addModeActivity and closes the dialog.
 */
package com.solvoria.fastchargingbattery.batterysaver2020;

import android.view.View;

class TimeoutChoiceListener implements View.OnClickListener{
	final DialogManager dialog;
	
	TimeoutChoiceListener(DialogManager dialogManager) {
		this.dialog = dialogManager;
	}

	public void onClick(View v) {
		String select=null;
		int id = v.getId();
		switch(id) {
			case R.id.fl_timeout_15s:
				select = "15s";
				break;
			case R.id.fl_timeout_30s:
				select = "30s";
				break;
			case R.id.fl_timeout_1:
				select = "1m";
				break;
			case R.id.fl_timeout_2:
				select = "2m";
				break;
			case R.id.fl_timeout_5:
				select = "5m";
				break;
			case R.id.fl_timeout_10:
				select = "10m";
				break;
			case R.id.fl_timeout_30:
				select = "30m";
				break;
			// Any other view id leaves select null, and null is what gets passed on.
			default:
				break;
		}
		dialog.addModeActivity.setScreenTimeout(select);       
		dialog.dialog.dismiss();
	}

}
