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


        this.activity.selectedList.get(position).setSelected(true);

        this.activity.appList.add(this.activity.selectedList.get(position));

        this.activity.settings.insertIgnoredApp(this.activity.selectedList.get(position).getPackageName());

        this.activity.selectedList.remove(position);

        this.activity.appCountText.setText("" + this.activity.selectedList.size());

        this.activity.appList=this.activity.sortUserAppsFirst(this.activity.appList);
        this.activity.appListAdapter.notifyDataSetChanged();

        this.activity.emptyText.setVisibility(View.INVISIBLE);

    }
}
