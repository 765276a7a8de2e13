/*
 * Handles taps on the monitor screen; only the back icon is handled, and it hands off to the
 * activity's back handling.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.activity;

import android.view.View;

import com.solvoria.fastchargingbattery.batterysaver2020.R;

class MonitorClickListener implements View.OnClickListener {

    final MonitorActivity activity;

    MonitorClickListener(MonitorActivity activity) {
        this.activity =activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.icon_back:
                this.activity.onBackPressed();
                break;

        }
    }
}
