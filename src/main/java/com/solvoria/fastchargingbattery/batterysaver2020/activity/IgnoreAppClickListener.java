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
                this.activity.addMode = true;
                this.activity.countText.setText("" + this.activity.otherApps.size());
                this.activity.otherAdapter.notifyDataSetChanged();
                this.activity.titleText.setText(R.string.add_app_ignore);
                this.activity.emptyView.setVisibility(View.GONE);
                if (this.activity.otherApps.size() > 0) {
                    this.activity.ignoredListView.setVisibility(View.GONE);
                    this.activity.otherListView.setVisibility(View.VISIBLE);
                } else {
                    this.activity.emptyView.setVisibility(View.VISIBLE);
                }
                this.activity.fabAdd.hide(true);
                return;
            default:
                return;
        }

    }
}
