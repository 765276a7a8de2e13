/*
 * Routes taps in the schedule-item editor to ScheduleItemActivity: back, delete, save, the start
 * and end time pickers, and the two schedule-mode lists. The activity is the single result
 * callback for both time pickers and for both mode lists. Before opening either, this listener
 * sets pickingStart or selectingSwitchMode to mark which value the result belongs to.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.activity;

import android.view.View;

import com.solvoria.fastchargingbattery.batterysaver2020.ActivityQC;
import com.solvoria.fastchargingbattery.batterysaver2020.DialogManager;
import com.solvoria.fastchargingbattery.batterysaver2020.R;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

class ScheduleItemClickListener implements View.OnClickListener {

    final ScheduleItemActivity activity;

    ScheduleItemClickListener(ScheduleItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.icon_back:
                activity.onBackPressed();
                break;
            case R.id.icon_delete:
                // Only an existing item goes through deletion, with deleteRequested set before
                // saveSchedules runs so the save sees it. For a new item nothing is saved and the
                // screen just closes.
                if (activity.isEdit) {
                    activity.deleteRequested = true;
                    activity.saveSchedules();
                }

                activity.onBackPressed();
                break;
            case R.id.icon_add:
                // Saves first, then leaves the screen.
                activity.saveSchedules();
                activity.onBackPressed();
                break;
            case R.id.btn_start_time:
                // pickingStart must be set before the picker opens. The picker starts at the
                // item's current start hour and minute in 24-hour mode, with the activity
                // receiving the chosen time.
                activity.pickingStart = true;
                activity.timePicker = TimePickerDialog.newInstance(
                        activity, activity.startHour, activity.startMinute, true);
                activity.timePicker.a(false);
                activity.timePicker.b(true);
                activity.timePicker.c(true);
                activity.timePicker.d(false);
                activity.timePicker.e(true);
                activity.timePicker.b(ActivityQC.themeColor);
                activity.timePicker.a(activity.getString(R.string.begin_time));
                // Start and end pickers get separate cancel listeners, and neither takes any
                // action on cancel.
                activity.timePicker.setOnCancelListener(new StartTimeCancelListener(this));

                // Both pickers use the same fragment tag and are shown through the platform
                // FragmentManager.
                activity.timePicker.show(activity.getFragmentManager(), "Timepickerdialog");
                break;
            case R.id.btn_end_time:
                activity.pickingStart = false;
                activity.timePicker = TimePickerDialog.newInstance(activity, activity.endHour, activity.endMinute, true);
                activity.timePicker.a(false);
                activity.timePicker.b(true);
                activity.timePicker.c(true);
                activity.timePicker.d(false);
                activity.timePicker.e(true);
                activity.timePicker.b(ActivityQC.themeColor);
                activity.timePicker.a(activity.getString(R.string.end_time));
                activity.timePicker.setOnCancelListener(new EndTimeCancelListener(this));
                activity.timePicker.show(activity.getFragmentManager(), "Timepickerdialog");
                break;
            case R.id.ll_on_time_switch:
                activity.selectingSwitchMode = true;
                // Passes the current switchMode; the recovery case below makes the same call with
                // recoveryMode.
                activity.dialogManager = new DialogManager(activity);
                activity.dialogManager.showScheduleList(activity, activity.switchMode);
                break;
            case R.id.ll_on_time_recovery:
                activity.selectingSwitchMode = false;
                activity.dialogManager = new DialogManager(activity);
                activity.dialogManager.showScheduleList(activity, activity.recoveryMode);
                break;
        }
    }
}
