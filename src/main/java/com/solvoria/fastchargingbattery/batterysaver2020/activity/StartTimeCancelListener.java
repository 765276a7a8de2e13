/*
 * Cancel callback that ScheduleItemClickListener gives to the start-time picker; cancelling that
 * dialog triggers no action here.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.activity;

import android.content.DialogInterface;

class StartTimeCancelListener implements DialogInterface.OnCancelListener {

    final ScheduleItemClickListener parent;

    StartTimeCancelListener(ScheduleItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
