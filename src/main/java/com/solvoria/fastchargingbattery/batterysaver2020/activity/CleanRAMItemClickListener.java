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
        if(((AppInfo) this.activity.appList.get(position)).isSelected()) {
            ((AppInfo) this.activity.appList.get(position)).setSelected(false);
            this.activity.selectedSize = this.activity.selectedSize - ((AppInfo) this.activity.appList.get(position)).getSize();
            this.activity.ignoreList.add(((AppInfo) this.activity.appList.get(position)).getPackageName());
        } else {
            ((AppInfo) this.activity.appList.get(position)).setSelected(true);
            this.activity.selectedSize = this.activity.selectedSize + ((AppInfo) this.activity.appList.get(position)).getSize();
            this.activity.ignoreList.remove(((AppInfo) this.activity.appList.get(position)).getPackageName());
        }

        this.activity.updateSelectedInfo();
        this.activity.appListAdapter.notifyDataSetChanged();
    }
}
