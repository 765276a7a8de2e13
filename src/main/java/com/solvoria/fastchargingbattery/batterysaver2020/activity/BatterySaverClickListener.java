/*
 * Routes taps on the battery saver screen's add button, back icon, schedule icon and settings icon
 * to the matching action on the owning BatterySaverActivity. The add-mode and settings screens
 * start for a result with request codes 6 and 2, so the activity's result handling can tell which
 * one returned. The schedule screen starts without a result. Each forward navigation uses the same
 * slide-in and fade-out transition.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.activity;

import android.content.Intent;
import android.view.View;

import com.solvoria.fastchargingbattery.batterysaver2020.R;

class BatterySaverClickListener implements View.OnClickListener {
    final BatterySaverActivity activity;

    BatterySaverClickListener(BatterySaverActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // A view with any other id falls through the switch and does nothing.
        switch(view.getId()) {
            case R.id.fab_add:
                Intent intent = new Intent(this.activity.getApplicationContext(), AddModeActivity.class);
                this.activity.startActivityForResult(intent, 6);
                // overridePendingTransition applies to the activity launch just requested, so it
                // has to follow the start call.
                this.activity.overridePendingTransition(R.anim.slide_in_left, R.anim.fade_out);
                break;
            case R.id.icon_back:
                this.activity.onBackPressed();
                break;
            case R.id.icon_schedule:
                Intent intent1 = new Intent(this.activity.getApplicationContext(), ScheduleSettingActivity.class);
                this.activity.startActivity(intent1);
                this.activity.overridePendingTransition(R.anim.slide_in_left, R.anim.fade_out);
                break;
            case R.id.icon_setting:
                Intent intent2 = new Intent(this.activity.getApplicationContext(), SaveModeSettingActivity.class);
                this.activity.startActivityForResult(intent2, 2);
                this.activity.overridePendingTransition(R.anim.slide_in_left, R.anim.fade_out);
        }

    }
}
