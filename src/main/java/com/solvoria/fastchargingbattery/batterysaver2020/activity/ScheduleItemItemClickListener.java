/*
 * Toggles a schedule when its row is tapped, then reschedules alarms, saves and refreshes the
 * list.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.activity;

import android.view.View;
import android.widget.AdapterView;

class ScheduleItemItemClickListener implements AdapterView.OnItemClickListener {

    final ScheduleSettingActivity activity;

    ScheduleItemItemClickListener(ScheduleSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Tapping a disabled item disables every item and then enables the tapped one. Tapping an
        // enabled item only disables it, which can leave none enabled.
        if (!activity.scheduleItems.get(position).isEnabled()) {
            for (int i = 0; i < activity.scheduleItems.size(); i++) {
                activity.scheduleItems.get(i).setEnabled(false);
            }

            activity.scheduleItems.get(position).setEnabled(true);
        } else {
            activity.scheduleItems.get(position).setEnabled(false);
        }

        // Alarms are set from the new states before saving; the adapter may still be null.
        activity.scheduleAlarms();
        activity.saveSchedules();
        if (activity.adapter != null) {
            activity.adapter.notifyDataSetChanged();
        }
    }
}
