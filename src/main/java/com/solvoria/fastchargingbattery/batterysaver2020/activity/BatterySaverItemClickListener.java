/*
 * Handles a tap on a power mode row by storing its position in the activity and opening an info
 * dialog for that mode.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.activity;

import android.view.View;
import android.widget.AdapterView;

import com.solvoria.fastchargingbattery.batterysaver2020.DialogManager;
import com.solvoria.fastchargingbattery.batterysaver2020.util.SaveMode;

class BatterySaverItemClickListener implements AdapterView.OnItemClickListener {
    final BatterySaverActivity activity;

    BatterySaverItemClickListener(BatterySaverActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.activity.selectedPosition = position;
        DialogManager manager = new DialogManager(this.activity);
        // The position indexes the static saveModes list directly, so the adapter's rows must stay
        // in the same order as that list.
        manager.showSaveModeInfo(this.activity, (SaveMode) BatterySaverActivity.saveModes.get(position));
    }
}
