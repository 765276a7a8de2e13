package com.solvoria.fastchargingbattery.batterysaver2020.activity;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.AsyncTask;
import android.view.View;

import com.solvoria.fastchargingbattery.batterysaver2020.R;
import com.solvoria.fastchargingbattery.batterysaver2020.model.AppInfo;
import com.solvoria.fastchargingbattery.batterysaver2020.model.AppSelectAdapter;

import java.util.List;

class IgnoreAppLoadTask extends AsyncTask {

    final IgnoreAppActivity activity;

    IgnoreAppLoadTask(IgnoreAppActivity activity) {


        this.activity = activity;
    }

    protected String loadInstalledApps(String... strings) {


        List<PackageInfo> packs = this.activity.getPackageManager().getInstalledPackages(0);
        for (int i = 0; i < packs.size(); i++) {
            PackageInfo p = packs.get(i);
            if (p.versionName != null) {
                AppInfo newInfo = new AppInfo();

                newInfo.setLabel(p.applicationInfo.loadLabel(this.activity.getPackageManager()).toString());

                newInfo.setPackageName(p.packageName);
                if ((p.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                    newInfo.setSubtitle(this.activity.getString(R.string.user_app));
                } else {
                    newInfo.setSubtitle(this.activity.getString(R.string.system_app));
                }
                newInfo.setIcon(p.applicationInfo.loadIcon(this.activity.getPackageManager()));

                newInfo.setSystem(true);
                if (this.activity.ignoredList == null || this.activity.selectedList == null) {
                    return null;
                }
                // apps whose package is in the ignore list go to the ignored list, the rest to the other list
                if (this.activity.ignoredList.size() != 0) {
                    for (int j = 0; j < this.activity.ignoredList.size(); j++) {
                        if (p.packageName.toString().equalsIgnoreCase(this.activity.ignoredList.get(j).toString())) {
                            newInfo.setSelected(true);
                            this.activity.appList.add(newInfo);
                            break;
                        } else if (j == this.activity.ignoredList.size() - 1) {
                            newInfo.setSelected(false);
                            this.activity.selectedList.add(newInfo);
                        }
                    }
                } else {
                    this.activity.selectedList.add(newInfo);
                }
            }

        }


        this.activity.appList= this.activity.sortUserAppsFirst(this.activity.appList);
        this.activity.selectedList= this.activity.sortUserAppsFirst(this.activity.selectedList);
        return null;

    }

    protected void showInstalledApps(String s) {
        super.onPostExecute(s);
        this.activity.progressView.setVisibility(View.GONE);


        if (this.activity.appList != null) {

            this.activity.ignoredAppAdapter = new AppSelectAdapter(activity, R.layout.item_ignore_app, this.activity.appList);
            this.activity.ignoredListView.setAdapter(this.activity.ignoredAppAdapter);

            this.activity.appListAdapter = new AppSelectAdapter(activity, R.layout.item_ignore_app, this.activity.selectedList);
            this.activity.appListView.setAdapter(this.activity.appListAdapter);

            this.activity.appCountText.setText("" + this.activity.appList.size());

            if (this.activity.appList.size() > 0) {
                this.activity.ignoredListView.setVisibility(View.VISIBLE);
            } else {
                this.activity.emptyText.setVisibility(View.VISIBLE);

            }
            this.activity.addButton.show(true);

        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        return this.loadInstalledApps((String[]) params);
    }

    @Override
    protected void onPostExecute(Object o) {
        this.showInstalledApps((String) o);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
