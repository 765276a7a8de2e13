/*
 * Loads installed packages in the background, splits them into the activity's ignored-apps and
 * other-apps lists, then binds both lists to adapters on the UI thread. doInBackground passes the
 * work to loadInstalledApps, which fills and sorts the lists. onPostExecute passes to
 * showInstalledApps, which builds the adapters and sets what is visible. Both lists and both
 * adapters are fields of the activity, where the click listeners later read and change them.
 */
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
            // Packages with no versionName are skipped entirely and appear in neither list.
            if (p.versionName != null) {
                AppInfo newInfo = new AppInfo();

                newInfo.setLabel(p.applicationInfo.loadLabel(this.activity.getPackageManager()).toString());

                newInfo.setPackageName(p.packageName);
                // A zero FLAG_SYSTEM bit marks a user app and picks the user-app subtitle;
                // setSystem(true) below is applied to every entry either way.
                if ((p.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                    newInfo.setSubtitle(this.activity.getString(R.string.user_app));
                } else {
                    newInfo.setSubtitle(this.activity.getString(R.string.system_app));
                }
                newInfo.setIcon(p.applicationInfo.loadIcon(this.activity.getPackageManager()));

                newInfo.setSystem(true);
                // If either list is missing, the method stops at once with null, leaving whatever
                // was already added unsorted.
                if (this.activity.ignoredList == null || this.activity.otherApps == null) {
                    return null;
                }
                // apps whose package is in the ignore list go to the ignored list, the rest to the other list
                if (this.activity.ignoredList.size() != 0) {
                    // A package goes to otherApps only when the loop reaches the last ignore entry
                    // without a match, so each package lands in exactly one list. Example: with
                    // ignore list [a, b], package "B" matches at j = 1 (case is ignored) and is
                    // marked selected; package "c" misses at j = 0 and is added to otherApps at j
                    // = 1, the last index.
                    for (int j = 0; j < this.activity.ignoredList.size(); j++) {
                        if (p.packageName.toString().equalsIgnoreCase(this.activity.ignoredList.get(j).toString())) {
                            newInfo.setSelected(true);
                            this.activity.ignoredApps.add(newInfo);
                            break;
                        } else if (j == this.activity.ignoredList.size() - 1) {
                            newInfo.setSelected(false);
                            this.activity.otherApps.add(newInfo);
                        }
                    }
                } else {
                    this.activity.otherApps.add(newInfo);
                }
            }

        }


        // Sorting happens once, after every package is placed, and each result is assigned back
        // because sortUserAppsFirst returns the list to use.
        this.activity.ignoredApps= this.activity.sortUserAppsFirst(this.activity.ignoredApps);
        this.activity.otherApps= this.activity.sortUserAppsFirst(this.activity.otherApps);
        return null;

    }

    protected void showInstalledApps(String s) {
        super.onPostExecute(s);
        this.activity.progressView.setVisibility(View.GONE);


        // Adapters and visibility are set only when the ignored list exists; otherwise only the
        // progress view is hidden.
        if (this.activity.ignoredApps != null) {

            this.activity.ignoredAppAdapter = new AppSelectAdapter(activity, R.layout.item_ignore_app, this.activity.ignoredApps);
            this.activity.ignoredListView.setAdapter(this.activity.ignoredAppAdapter);

            this.activity.appListAdapter = new AppSelectAdapter(activity, R.layout.item_ignore_app, this.activity.otherApps);
            this.activity.appListView.setAdapter(this.activity.appListAdapter);

            this.activity.appCountText.setText("" + this.activity.ignoredApps.size());

            if (this.activity.ignoredApps.size() > 0) {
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
        // The result is always null because every path of loadInstalledApps returns null, so this
        // cast cannot fail.
        this.showInstalledApps((String) o);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
