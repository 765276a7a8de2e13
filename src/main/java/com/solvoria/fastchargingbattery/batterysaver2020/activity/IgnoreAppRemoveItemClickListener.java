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

        this.activity.ignoreDb.addIgnoredApp(this.activity.otherApps.get(position).getPackageName());

        this.activity.otherApps.remove(position);

        this.activity.countText.setText("" + this.activity.otherApps.size());

        this.activity.ignoredApps=this.activity.sortApps(this.activity.ignoredApps);
        this.activity. otherAdapter.notifyDataSetChanged();

        this.activity.emptyView.setVisibility(View.INVISIBLE);

    }
}
