/*
 * Consumes long presses on schedule rows. Returning true marks the event handled, so no item click
 * follows and nothing else happens.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.activity;

import android.view.View;
import android.widget.AdapterView;

class ScheduleItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final ScheduleSettingActivity activity;

    ScheduleItemLongClickListener(ScheduleSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return true;
    }
}
