/*
 * Decides what a long press on a power mode row does. A mode whose edit flag is the text "false"
 * is fixed, so it gets a short notice. Any other mode opens the edit menu for that position.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

import com.solvoria.fastchargingbattery.batterysaver2020.DialogManager;
import com.solvoria.fastchargingbattery.batterysaver2020.R;
import com.solvoria.fastchargingbattery.batterysaver2020.util.SaveMode;

class BatterySaverItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final BatterySaverActivity activity;

    BatterySaverItemLongClickListener(BatterySaverActivity activity) {
        this.activity = activity;
    }

    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The flag is compared as a string, so only the exact text "false" marks a fixed mode.
        // Values such as "False" count as editable.
        if(((SaveMode) BatterySaverActivity.saveModes.get(position)).getEditCheckButton().equals("false")) {
            // Fixed modes cannot be edited; show a short notice instead
            com.a.a.aa.a(com.a.a.n.a(this.activity).a(R.string.it_is_fixed_mode).b(R.string.close)
                    .c(Color.parseColor("#FF8A80")).a(com.a.a.x.LENGTH_SHORT));
        } else {
            DialogManager dialogManager = new DialogManager(this.activity);
            dialogManager.showEditMenu(this.activity, position);
        }

        // Returning true consumes the long press, so no ordinary item click follows it.
        return true;
    }
}
