/*
 * When a row in the dialog list is tapped, passes that row's SaveMode id to the schedule activity
 * and closes the dialog.
 */
package com.solvoria.fastchargingbattery.batterysaver2020;

import android.view.View;
import android.widget.AdapterView;

import com.solvoria.fastchargingbattery.batterysaver2020.activity.ScheduleItemActivity;
import com.solvoria.fastchargingbattery.batterysaver2020.util.SaveMode;

class ScheduleItemListener implements AdapterView.OnItemClickListener{
	final DialogManager dialog; 
	private final ScheduleItemActivity activity;
	
	ScheduleItemListener(DialogManager dialogManager, ScheduleItemActivity activity) {
		this.dialog = dialogManager;
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position indexes dialog.powerSaverList directly, so the list must match the order of
		// the rows shown.
		activity.setMode(((SaveMode) dialog.powerSaverList.get(position)).getId());
		dialog.dialog.dismiss();
	}
}
