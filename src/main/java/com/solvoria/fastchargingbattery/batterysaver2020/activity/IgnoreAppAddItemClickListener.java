/*
 * Handles a tap in the ignored-apps list by moving that app back to the other-apps list and
 * deleting its package from the stored ignore list.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.activity;

import android.view.View;
import android.widget.AdapterView;

class IgnoreAppAddItemClickListener implements AdapterView.OnItemClickListener {

    final IgnoreAppActivity activity;

    IgnoreAppAddItemClickListener(IgnoreAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


        this.activity.ignoredApps.get(position).setSelected(false);

        this.activity.otherApps.add(this.activity.ignoredApps.get(position));

        this.activity.settings.deleteIgnoredApp(this.activity.ignoredApps.get(position).getPackageName());


        // Removal has to follow the three reads above, which all use position; removing first
        // would shift another app into that index.
        this.activity.ignoredApps.remove(position);

        this.activity.appCountText.setText("" + this.activity.ignoredApps.size());

        this.activity.otherApps=this.activity.sortUserAppsFirst(this.activity.otherApps);


        this.activity.ignoredAppAdapter.notifyDataSetChanged();


        // The empty message is only shown here, never hidden, because this path can only shrink
        // the ignored list.
        if (this.activity.ignoredApps.size() == 0) {
            this.activity.emptyText.setVisibility(View.VISIBLE);
        }

    }
}
