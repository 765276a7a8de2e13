/*
 * Gathers running apps in the background, measures each one's memory use and shows them, sorted,
 * in a list on the UI thread. loadRunningApps fills the activity's appList. On API levels above
 * Lollipop it uses running services grouped by package; on older levels it uses running app
 * processes. It then asks for each entry's memory use by pid. showRunningApps replaces
 * selectedList with a sorted copy of appList and binds it to a new RunningAppAdapter. Every list,
 * manager and view it touches is a field of the activity, shared with the rest of that screen.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Debug;
import android.view.View;

import com.solvoria.fastchargingbattery.batterysaver2020.DescendingItemComparator;
import com.solvoria.fastchargingbattery.batterysaver2020.R;
import com.solvoria.fastchargingbattery.batterysaver2020.model.AppInfo;
import com.solvoria.fastchargingbattery.batterysaver2020.model.RunningAppAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

class MonitorLoadTask extends AsyncTask {

    final MonitorActivity activity;

    MonitorLoadTask(MonitorActivity activity) {
        this.activity=activity;
    }

    /**
     * Runs on the background thread through doInBackground and always returns null; its real
     * output is the contents of appList.
     */
    protected String loadRunningApps(String... strings) {
        AppInfo newInfo;
        // Both lists are emptied first so a repeated load does not keep entries from an earlier
        // run.
        if (this.activity.appList != null) {
            this.activity.appList.clear();
        }

        if (this.activity.selectedList != null) {
            this.activity.selectedList.clear();
        }


        this.activity.packageManager = this.activity.getPackageManager();

        // On API levels above Lollipop the list is built from running services. This branch
        // returns on every path, so the process branch below runs only on Lollipop and older.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            List<ActivityManager.RunningServiceInfo> list;
            // running services grouped by package name
            Hashtable<String, List<ActivityManager.RunningServiceInfo>> servicesByPackage = new Hashtable<>();
            // Integer.MAX_VALUE asks for every running service. Services are grouped by the
            // package that declares them, so an app with three services yields one group.
            for (ActivityManager.RunningServiceInfo r : ((ActivityManager) this.activity.getSystemService(Context.ACTIVITY_SERVICE)).getRunningServices(Integer.MAX_VALUE)) {
                String key = r.service.getPackageName();
                if (servicesByPackage.get(key) == null) {
                    list = new ArrayList<>();
                    list.add(r);
                    servicesByPackage.put(key, list);
                } else {
                    list = servicesByPackage.get(key);
                    list.add(r);
                }
            }
            Iterator<String> it = servicesByPackage.keySet().iterator();
            while (it.hasNext()) {
                list = servicesByPackage.get(it.next());
                newInfo = new AppInfo();
                // The first service of each group supplies the pid and, through its process name,
                // the package name.
                newInfo.setPid(list.get(0).pid);
                // The process name is cut at the first colon, so "com.example:remote" becomes
                // "com.example".
                newInfo.setPackageName(list.get(0).process.split(":")[0]);
                newInfo.setSystem(true);
                newInfo.setRunning(true);
                CharSequence appName = null;
                try {
                    // If no application matches, the lookup throws and appName stays null, which
                    // drops this entry below.
                    appName = this.activity.packageManager.getApplicationLabel(this.activity.packageManager.getApplicationInfo(list.get(0).process.split(":")[0], PackageManager.GET_META_DATA));
                    newInfo.setLabel(appName);
                } catch (PackageManager.NameNotFoundException e2) {
                }
                try {
                    newInfo.setIcon(this.activity.packageManager.getApplicationIcon(this.activity.packageManager.getApplicationInfo(list.get(0).process.split(":")[0], PackageManager.GET_META_DATA)));
                } catch (PackageManager.NameNotFoundException e2) {
                }
                // This app's own package and any entry without a label are left out. Both branches
                // sleep 20 ms, so n groups take at least 20n ms.
                if (newInfo.getPackageName().equalsIgnoreCase(this.activity.getString(R.string.app_package)) || appName == null) {
                    try {
                        Thread.sleep(20);
                    } catch (InterruptedException e1) {
                        e1.printStackTrace();
                    }
                } else {
                    boolean add = true;
                    if (this.activity.appList == null) {
                        return null;
                    }
                    // Skips a name already in appList, compared without case. Groups are keyed by
                    // the service's package, but the stored name comes from the process name, so
                    // two groups can produce the same name.
                    for (int i = 0; i < this.activity.appList.size(); i++) {
                        if (newInfo.getPackageName().equalsIgnoreCase(this.activity.appList.get(i).getPackageName().toString())) {
                            add = false;
                            break;
                        }
                    }
                    if (add) {
                        this.activity.appList.add(newInfo);
                    }
                    try {
                        Thread.sleep(20);
                    } catch (InterruptedException e1) {
                        e1.printStackTrace();
                    }
                }
            }
            servicesByPackage.clear();
            try {
                this.activity.activityService = (ActivityManager) this.activity.getSystemService(Context.ACTIVITY_SERVICE);
                // The pid array follows appList order, so memoryInfoArray[j] belongs to
                // appList.get(j); getTotalPss reports kilobytes.
                int[] pids = new int[this.activity.appList.size()];
                for (int j = 0; j < this.activity.appList.size(); j++) {
                    pids[j] = this.activity.appList.get(j).getPid();
                }
                Debug.MemoryInfo[] memoryInfoArray = this.activity.activityService.getProcessMemoryInfo(pids);
                for (int j = 0; j < memoryInfoArray.length; j++) {
                    this.activity.appList.get(j).setSize(memoryInfoArray[j].getTotalPss());
                }
                // Any failure while measuring ends the load with sizes left unset rather than
                // stopping the task.
                return null;
            } catch (Throwable th) {
                return null;
            }
        }
        // Path for Lollipop and older: one entry per running app process, with the full process
        // name used as the package name.
        this.activity.activityManager = (ActivityManager) this.activity.getSystemService(Context.ACTIVITY_SERVICE);
        this.activity.processList = this.activity.activityManager.getRunningAppProcesses();
        synchronized (this.activity.processList) {
            if (this.activity.processList != null) {
                for (int i = 0; i < this.activity.processList.size(); i++) {
                    AppInfo newInfo2 = new AppInfo();
                    newInfo2.setPackageName(this.activity.processList.get(i).processName);
                    newInfo2.setPid(this.activity.processList.get(i).pid);
                    newInfo2.setRunning(true);
                    newInfo2.setSystem(true);
                    CharSequence appName2 = null;
                    try {
                        appName2 = this.activity.packageManager.getApplicationLabel(this.activity.packageManager.getApplicationInfo(this.activity.processList.get(i).processName, PackageManager.GET_META_DATA));
                        newInfo2.setLabel(appName2);
                    } catch (PackageManager.NameNotFoundException e) {
                    }
                    try {
                        newInfo2.setIcon(this.activity.packageManager.getApplicationIcon(this.activity.packageManager.getApplicationInfo(this.activity.processList.get(i).processName, PackageManager.GET_META_DATA)));
                    } catch (PackageManager.NameNotFoundException e) {
                    }
                    // An entry is kept only when appList exists, the process is not this app and a
                    // label was found; unlike the services path, there is no duplicate check.
                    if (this.activity.appList != null && !this.activity.processList.get(i).processName.equalsIgnoreCase(this.activity.getString(R.string.app_package)) && appName2 != null) {
                        this.activity.appList.add(newInfo2);
                    }
                }
                try {
                    this.activity.activityService = (ActivityManager) this.activity.getSystemService(Context.ACTIVITY_SERVICE);
                    // Same pid alignment as above; a failure here is ignored and leaves sizes
                    // unset.
                    int[] pids2 = new int[this.activity.appList.size()];
                    for (int j = 0; j < this.activity.appList.size(); j++) {
                        pids2[j] = this.activity.appList.get(j).getPid();
                    }
                    Debug.MemoryInfo[] memoryInfoArray2 = this.activity.activityService.getProcessMemoryInfo(pids2);
                    for (int j = 0; j < memoryInfoArray2.length; j++) {
                        this.activity.appList.get(j).setSize(memoryInfoArray2[j].getTotalPss());
                    }
                } catch (Throwable th2) {
                }
            }
        }
        return null;
    }

    /**
     * Returns null for a null list; otherwise sorts a copy with DescendingItemComparator and
     * returns a further copy, so the passed list keeps its order. ArrayList.clone is shallow, so
     * the AppInfo objects themselves are shared.
     */
    public ArrayList sortedCopy(ArrayList arrayList) {
        if (arrayList == null) {
            return null;
        }
        ArrayList<AppInfo> copy = (ArrayList) arrayList.clone();
        Collections.sort(copy, new DescendingItemComparator());
        return (ArrayList) copy.clone();
    }

    @Override
    protected Object doInBackground(Object... params) {

        return this.loadRunningApps((String[]) params);
    }

    protected void showRunningApps(String s) {
        this.activity.progressView.setVisibility(View.GONE);
        // selectedList becomes null when appList is null, and in that case no adapter is set.
        this.activity.selectedList = this.sortedCopy(this.activity.appList);
        if (this.activity.selectedList == null) {
            return;
        }
        // The adapter is built over the sorted copy, so later changes to appList do not reorder
        // what is shown.
        if (this.activity.getApplicationContext() != null) {
            this.activity.appAdapter = new RunningAppAdapter(activity, R.layout.item_running_app, this.activity.selectedList);
            this.activity.listView.setAdapter(this.activity.appAdapter);
            super.onPostExecute(s);
        }
    }

    @Override
    protected void onPostExecute(Object o) {
        this.showRunningApps((String) o);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
