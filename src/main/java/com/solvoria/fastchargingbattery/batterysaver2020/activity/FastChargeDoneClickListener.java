/*
 * Closes the fast-charge screen when the done button is clicked, reporting RESULT_OK with a
 * RESULT_MODE extra of 11 to the activity that started it.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.solvoria.fastchargingbattery.batterysaver2020.R;

class FastChargeDoneClickListener implements View.OnClickListener {
    final FastChargeActivity activity;

    FastChargeDoneClickListener(FastChargeActivity fastChargeActivity) {
        this.activity = fastChargeActivity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_btn_done:
                Intent intent = new Intent();
                intent.putExtra("RESULT_MODE", 11);
                // setResult has to come before the activity finishes through onBackPressed, or the
                // caller would not receive this result.
                this.activity.setResult(Activity.RESULT_OK, intent);
                this.activity.onBackPressed();
                return;
            default:
                return;
        }
    }
}
