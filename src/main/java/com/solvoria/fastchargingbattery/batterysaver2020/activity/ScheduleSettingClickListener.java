/*
 * Handles the back icon and add button on the schedule list screen; adding opens
 * ScheduleItemActivity with isEdit set to false.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.activity;

import android.content.Intent;
import android.view.View;

import com.solvoria.fastchargingbattery.batterysaver2020.R;

class ScheduleSettingClickListener implements View.OnClickListener {

    final ScheduleSettingActivity activity;

    ScheduleSettingClickListener(ScheduleSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.icon_back:
                activity.onBackPressed();
                break;
            case R.id.fab_add:
                Intent intent = new Intent(activity.getApplicationContext(), ScheduleItemActivity.class);
                intent.putExtra("isEdit", false);
                activity.startActivity(intent);
                // Applies the slide-in and fade-out animations right after starting the editor, as
                // the other settings screens do.
                activity.overridePendingTransition(R.anim.slide_in_left, R.anim.fade_out);
                break;
        }

    }
}
