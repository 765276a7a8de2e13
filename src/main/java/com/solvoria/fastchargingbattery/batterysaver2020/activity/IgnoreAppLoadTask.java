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

                newInfo.setLabel((CharSequence) p.applicationInfo.loadLabel(this.activity.getPackageManager()).toString());

                newInfo.setPackageName(p.packageName);
                if ((p.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                    newInfo.setSubtitle(this.activity.getString(R.string.user_app));
                } else {
                    newInfo.setSubtitle(this.activity.getString(R.string.system_app));
                }
                newInfo.setIcon(p.applicationInfo.loadIcon(this.activity.getPackageManager()));

                newInfo.setSystem(true);
                if (this.activity.ignoredPackages == null || this.activity.otherApps == null) {
                    return null;
                }
                // apps whose package is in the ignore list go to the ignored list, the rest to the other list
                if (this.activity.ignoredPackages.size() != 0) {
                    for (int j = 0; j < this.activity.ignoredPackages.size(); j++) {
                        if (p.packageName.toString().equalsIgnoreCase(this.activity.ignoredPackages.get(j).toString())) {
                            newInfo.setSelected(true);
                            this.activity.ignoredApps.add(newInfo);
                            break;
                        } else if (j == this.activity.ignoredPackages.size() - 1) {
                            newInfo.setSelected(false);
                            this.activity.otherApps.add(newInfo);
                        }
                    }
                } else {
                    this.activity.otherApps.add(newInfo);
                }
            }

        }


        this.activity.ignoredApps= this.activity.sortApps(this.activity.ignoredApps);
        this.activity.otherApps= this.activity.sortApps(this.activity.otherApps);
        return null;

    }

    protected void showInstalledApps(String s) {
        super.onPostExecute(s);
        this.activity.loadingView.setVisibility(View.GONE);


        if (this.activity.ignoredApps != null) {

            this.activity.ignoredAdapter = new AppSelectAdapter(activity, R.layout.item_ignore_app, this.activity.ignoredApps);
            this.activity.ignoredListView.setAdapter(this.activity.ignoredAdapter);

            this.activity.otherAdapter = new AppSelectAdapter(activity, R.layout.item_ignore_app, this.activity.otherApps);
            this.activity.otherListView.setAdapter(this.activity.otherAdapter);

            this.activity.countText.setText("" + this.activity.ignoredApps.size());

            if (this.activity.ignoredApps.size() > 0) {
                this.activity.ignoredListView.setVisibility(View.VISIBLE);
            } else {
                this.activity.emptyView.setVisibility(View.VISIBLE);

            }
            this.activity.fabAdd.show(true);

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
