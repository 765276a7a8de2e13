/*
 * Toggles an app row in the RAM list between selected and not selected. It keeps the activity's
 * boostSize total and its ignoredApps list in step with that choice, then refreshes the boost text
 * and the list.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.activity;

import android.view.View;
import android.widget.AdapterView;

import com.solvoria.fastchargingbattery.batterysaver2020.model.AppInfo;

class CleanRAMItemClickListener implements AdapterView.OnItemClickListener {
    final CleanRAMActivity activity;

    CleanRAMItemClickListener(CleanRAMActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(((AppInfo) this.activity.pendingList.get(position)).isSelected()) {
            ((AppInfo) this.activity.pendingList.get(position)).setSelected(false);
            // Deselecting subtracts the app's size and records its package in ignoredApps.
            // Example: boostSize 300 with an app of size 120 drops to 180, and selecting the app
            // again restores 300 and removes the package.
            this.activity.boostSize = this.activity.boostSize - ((AppInfo) this.activity.pendingList.get(position)).getSize();
            this.activity.ignoredApps.add(((AppInfo) this.activity.pendingList.get(position)).getPackageName());
        } else {
            ((AppInfo) this.activity.pendingList.get(position)).setSelected(true);
            this.activity.boostSize = this.activity.boostSize + ((AppInfo) this.activity.pendingList.get(position)).getSize();
            this.activity.ignoredApps.remove(((AppInfo) this.activity.pendingList.get(position)).getPackageName());
        }

        this.activity.updateBoostText();
        this.activity.appListAdapter.notifyDataSetChanged();
    }
}
