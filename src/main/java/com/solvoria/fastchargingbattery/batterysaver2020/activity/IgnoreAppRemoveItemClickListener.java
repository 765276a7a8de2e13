/*
 * Handles a tap in the other-apps list during selection mode by moving that app into the ignored
 * list and storing its package in the ignore list.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.activity;

import android.view.View;
import android.widget.AdapterView;

class IgnoreAppRemoveItemClickListener implements AdapterView.OnItemClickListener {

    final IgnoreAppActivity activity;

    IgnoreAppRemoveItemClickListener(IgnoreAppActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


        this.activity.otherApps.get(position).setSelected(true);

        this.activity.ignoredApps.add(this.activity.otherApps.get(position));

        this.activity.settings.insertIgnoredApp(this.activity.otherApps.get(position).getPackageName());

        // Removal comes after the reads above, which all use position.
        this.activity.otherApps.remove(position);

        // The count follows the other-apps list because that is the list shown in selection mode.
        this.activity.appCountText.setText("" + this.activity.otherApps.size());

        this.activity.ignoredApps=this.activity.sortUserAppsFirst(this.activity.ignoredApps);
        this.activity.appListAdapter.notifyDataSetChanged();

        this.activity.emptyText.setVisibility(View.INVISIBLE);

    }
}
