/*
 * Receives junk scan results through ResultCallback, builds a ResultFragment from them and places
 * it in the layout_detail container of CleanJunkActivity.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.activity;

import com.solvoria.fastchargingbattery.batterysaver2020.R;
import com.solvoria.fastchargingbattery.batterysaver2020.cache.ResultCallback;
import com.solvoria.fastchargingbattery.batterysaver2020.cache.ResultFragment;

import java.util.ArrayList;
import java.util.HashMap;

class CleanJunkResultListener implements ResultCallback {
    final CleanJunkActivity activity;

    CleanJunkResultListener(CleanJunkActivity activity) {
        this.activity = activity;
    }

    public void onResult(HashMap hashMap, HashMap hashMap2, ArrayList arrayList) {
        // The constructor receives the second map before the first, so swapping these arguments
        // would change which map the fragment treats as which.
        this.activity.resultFragment = new ResultFragment(this.activity, hashMap2, hashMap, arrayList);
        if(this.activity.resultFragment == null) {
            this.activity.finish();
        }

        // Show the scan result in the detail container
        this.activity.f().a().a(R.id.layout_detail, this.activity.resultFragment).a();
    }
}
