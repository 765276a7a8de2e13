/*
 * Cancel callback that ScheduleItemClickListener gives to the end-time picker; cancelling that
 * dialog triggers no action here.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.activity;

import android.content.DialogInterface;

class EndTimeCancelListener implements DialogInterface.OnCancelListener {

    final ScheduleItemClickListener parent;

    EndTimeCancelListener(ScheduleItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
