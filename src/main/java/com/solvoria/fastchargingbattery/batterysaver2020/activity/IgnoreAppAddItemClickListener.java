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


        this.activity.appList.get(position).setSelected(false);

        this.activity.selectedList.add(this.activity.appList.get(position));

        this.activity.settings.deleteIgnoredApp(this.activity.appList.get(position).getPackageName());


        this.activity.appList.remove(position);

        this.activity.appCountText.setText("" + this.activity.appList.size());

        this.activity.selectedList=this.activity.sortUserAppsFirst(this.activity.selectedList);


        this.activity.ignoredAppAdapter.notifyDataSetChanged();


        if (this.activity.appList.size() == 0) {
            this.activity.emptyText.setVisibility(View.VISIBLE);
        }

    }
}
