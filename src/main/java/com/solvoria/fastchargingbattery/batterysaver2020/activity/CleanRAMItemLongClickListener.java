/*
 * Consumes long presses on the RAM app list by returning true and doing nothing else, so a long
 * press does not also trigger the item click that toggles selection.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.activity;

import android.view.View;
import android.widget.AdapterView;

class CleanRAMItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final CleanRAMActivity activity;

    CleanRAMItemLongClickListener(CleanRAMActivity activity) {
        this.activity = activity;
    }

    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return true;
    }
}
