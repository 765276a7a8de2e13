/*
 * Handles the back icon and the add button on the ignore-apps screen; the add button switches the
 * screen into selection mode, where the apps not yet ignored are listed.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.activity;

import android.view.View;

import com.solvoria.fastchargingbattery.batterysaver2020.R;

class IgnoreAppClickListener implements View.OnClickListener {

    final IgnoreAppActivity activity;

    IgnoreAppClickListener(IgnoreAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.icon_back:
                this.activity.onBackPressed();
                return;
            case R.id.fab_add:
                this.activity.selectionMode = true;
                // The count now reports the other apps, matching the list about to be shown.
                this.activity.appCountText.setText("" + this.activity.otherApps.size());
                this.activity.appListAdapter.notifyDataSetChanged();
                this.activity.titleText.setText(R.string.add_app_ignore);
                this.activity.emptyText.setVisibility(View.GONE);
                // With no other apps left, the ignored list is left as it is and only the empty
                // message is shown.
                if (this.activity.otherApps.size() > 0) {
                    this.activity.ignoredListView.setVisibility(View.GONE);
                    this.activity.appListView.setVisibility(View.VISIBLE);
                } else {
                    this.activity.emptyText.setVisibility(View.VISIBLE);
                }
                this.activity.addButton.hide(true);
                return;
            default:
                return;
        }

    }
}
