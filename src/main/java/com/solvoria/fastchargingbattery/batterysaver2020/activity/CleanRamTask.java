/*
 * Scans the running apps in the background to estimate how much memory a boost could free. It then
 * hands a sorted list to the CleanRAMActivity screen. doInBackground runs scanRunningApps, which
 * fills the activity's processList with AppInfo entries and adds to its boostSize. It calls
 * publishProgress so that onProgressUpdate can show a percentage held in progressText.
 * onPostExecute then runs showResults on the UI thread, which sorts the list, binds it to the
 * ListView and enables the boost button. The task owns no list of its own: all results live in
 * fields of the activity it was built with.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Debug;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.solvoria.fastchargingbattery.batterysaver2020.DescendingItemComparator;
import com.solvoria.fastchargingbattery.batterysaver2020.R;
import com.solvoria.fastchargingbattery.batterysaver2020.model.AppInfo;
import com.solvoria.fastchargingbattery.batterysaver2020.model.AppListAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

class CleanRamTask extends AsyncTask {
    /**
     * All scan results are written into this activity's fields, so the activity must outlive the
     * task.
     */
    final CleanRAMActivity activity;
    /**
     * Holds the last percentage as a whole-number string without the percent sign;
     * refreshProgressText adds the sign when it shows it.
     */
    String progressText;

    CleanRamTask(CleanRAMActivity cleanRAMActivity) {
        this.activity = cleanRAMActivity;
    }

    /**
     * Runs in three phases, and the progress counters are scaled so that the whole scan reads
     * roughly 0 to 100. The first phase builds the entries, the second collects pids, and the
     * third reads memory for each pid. Every path returns null; the real output is left in the
     * activity's processList and boostSize.
     */
    protected String scanRunningApps(String... params) {
        // Shared memory-phase index for both branches; it starts at 0 and only the chosen branch
        // advances it.
        int i = 0;
        // Emptying both lists lets a rerun start from nothing; a null list is left as is.
        if (this.activity.processList != null) {
            this.activity.processList.clear();
        }
        if (this.activity.pendingList != null) {
            this.activity.pendingList.clear();
        }
        // Fetched before branching because both branches resolve labels, icons and flags through
        // it.
        this.activity.packageManager = this.activity.getPackageManager();
        // Newer releases list running services, grouped by package; the other branch lists running
        // app processes directly.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            // Group running services by their package
            Hashtable hashtable = new Hashtable();
            // Integer.MAX_VALUE asks for every running service, not a capped number.
            for (ActivityManager.RunningServiceInfo runningServiceInfo : ((ActivityManager) this.activity.getSystemService(Context.ACTIVITY_SERVICE)).getRunningServices(Integer.MAX_VALUE)) {
                if (hashtable.get(runningServiceInfo.service.getPackageName()) == null) {
                    ArrayList serviceList = new ArrayList();
                    serviceList.add(runningServiceInfo);
                    hashtable.put(runningServiceInfo.service.getPackageName(), serviceList);
                } else {
                    ((List) hashtable.get(runningServiceInfo.service.getPackageName())).add(runningServiceInfo);
                }
            }
            // Each package key yields at most one AppInfo, built from the first service in its
            // group.
            Iterator it = hashtable.keySet().iterator();
            int groupIndex = 0;
            while (it.hasNext()) {
                publishProgress(new Void[0]);
                StringBuilder sb = new StringBuilder();
                // First third of the progress: with 4 groups, groupIndex 1 gives 1 / 12 * 100 =
                // 8.33, shown as 8.
                sb.append(Math.round((((float) groupIndex) / ((float) (hashtable.size() * 3))) * 100.0f));
                setProgressText(sb.toString());
                List list = (List) hashtable.get(it.next());
                AppInfo appInfo = new AppInfo();
                // The pid comes from the first service in the group only; that pid is the one
                // whose memory is measured later.
                appInfo.setPid(((ActivityManager.RunningServiceInfo) list.get(0)).pid);
                // Text after a colon is stripped from the process name to get the package, so a
                // name of the form "pkg:remote" becomes "pkg".
                appInfo.setPackageName(((ActivityManager.RunningServiceInfo) list.get(0)).process.split(":")[0]);
                // Every entry starts out selected, so it counts toward boostSize unless the ignore
                // list below unselects it.
                appInfo.setSystem(true);
                appInfo.setSelected(true);
                CharSequence applicationLabel = null;
                try {
                    // An unknown package leaves the label null, and a null label keeps the entry
                    // out of the list below.
                    applicationLabel = this.activity.packageManager.getApplicationLabel(this.activity.packageManager.getApplicationInfo(((ActivityManager.RunningServiceInfo) list.get(0)).process.split(":")[0], PackageManager.GET_META_DATA));
                    appInfo.setLabel(applicationLabel);
                } catch (PackageManager.NameNotFoundException ignored) {
                }
                try {
                    appInfo.setIcon(this.activity.packageManager.getApplicationIcon(this.activity.packageManager.getApplicationInfo(((ActivityManager.RunningServiceInfo) list.get(0)).process.split(":")[0], PackageManager.GET_META_DATA)));
                } catch (PackageManager.NameNotFoundException ignored) {
                }
                // Skips this app's own package (compared without case) and any package whose label
                // could not be resolved.
                if (!appInfo.getPackageName().equalsIgnoreCase(this.activity.getString(R.string.app_package)) && applicationLabel != null) {
                    // Skip packages that are already listed
                    boolean isNew = true;
                    // Linear search for a case-insensitive package match, because two service
                    // groups can reduce to the same package after the colon is stripped.
                    int listedIndex = 0;
                    while (true) {
                        if (listedIndex < this.activity.processList.size()) {
                            if (appInfo.getPackageName().equalsIgnoreCase(((AppInfo) this.activity.processList.get(listedIndex)).getPackageName().toString())) {
                                isNew = false;
                                break;
                            }
                            listedIndex++;
                        } else {
                            break;
                        }
                    }
                    if (isNew) {
                        // Ignored apps stay listed but start unselected; this match is exact and
                        // case-sensitive, unlike the duplicate check.
                        for (int ignoredIndex = 0; ignoredIndex < this.activity.ignoredApps.size(); ignoredIndex++) {
                            if (appInfo.getPackageName().equals(this.activity.ignoredApps.get(ignoredIndex))) {
                                appInfo.setSelected(false);
                                break;
                            }
                        }
                        try {
                            // Sets the subtitle by FLAG_SYSTEM: a cleared bit means a user app.
                            // Any lookup failure leaves the subtitle unset.
                            if ((this.activity.packageManager.getApplicationInfo(((ActivityManager.RunningServiceInfo) list.get(0)).process.split(":")[0], PackageManager.GET_META_DATA).flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                                appInfo.setSubtitle(this.activity.getString(R.string.user_app));
                            } else {
                                appInfo.setSubtitle(this.activity.getString(R.string.system_app));
                            }
                        } catch (Exception ignored) {
                        }
                        if (this.activity.processList == null) {
                            return null;
                        }
                        this.activity.processList.add(appInfo);
                    }
                }
                try {
                    // A 10 ms pause per item; an interrupt is printed and the loop goes on.
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                groupIndex++;
            }
            // The grouping is only needed to build the entries, so it is dropped before the memory
            // phases.
            hashtable.clear();
            try {
                this.activity.activityManager = (ActivityManager) this.activity.getSystemService(Context.ACTIVITY_SERVICE);
                // The pids array is filled in processList order, so index i of the memory result
                // matches processList entry i.
                int[] pids = new int[this.activity.processList.size()];
                for (int pidIndex = 0; pidIndex < this.activity.processList.size(); pidIndex++) {
                    publishProgress(new Void[0]);
                    StringBuilder sb = new StringBuilder();
                    // Second third of the progress: with 3 listed apps, pidIndex 1 gives (3 + 1) /
                    // 9 * 100 = 44. This phase and the next scale by processList size, not by the
                    // group count used above.
                    sb.append(Math.round((((float) (this.activity.processList.size() + pidIndex)) / ((float) (this.activity.processList.size() * 3))) * 100.0f));
                    setProgressText(sb.toString());
                    pids[pidIndex] = ((AppInfo) this.activity.processList.get(pidIndex)).getPid();
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // ActivityManager returns one MemoryInfo for each pid, in the same order as the
                // pids passed in.
                Debug.MemoryInfo[] processMemoryInfo = this.activity.activityManager.getProcessMemoryInfo(pids);
                while (i < processMemoryInfo.length) {
                    publishProgress(new Void[0]);
                    StringBuilder sb = new StringBuilder();
                    // Final third: with 3 apps and i = 2, (6 + 2) / 9 * 100 = 88.9, shown as 89;
                    // the count never reaches 100 here.
                    sb.append(Math.round((((float) ((this.activity.processList.size() * 2) + i)) / ((float) (this.activity.processList.size() * 3))) * 100.0f));
                    setProgressText(sb.toString());
                    ((AppInfo) this.activity.processList.get(i)).setSize(processMemoryInfo[i].getTotalPss());
                    if (((AppInfo) this.activity.processList.get(i)).isSelected()) {
                        // Total PSS, in kilobytes, is added only for selected entries. boostSize
                        // is added to and never reset in this method.
                        this.activity.boostSize += processMemoryInfo[i].getTotalPss();
                    }
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    i++;
                }
                return null;
            } catch (Throwable ignored) {
                return null;
            }
        } else {
            this.activity.processActivityManager = (ActivityManager) this.activity.getSystemService(Context.ACTIVITY_SERVICE);
            // On this branch the process name is used directly as the package name, with no colon
            // stripping.
            this.activity.appList = this.activity.processActivityManager.getRunningAppProcesses();
            // A null process list ends the scan with processList left empty, and showResults then
            // shows an empty list.
            if (this.activity.appList != null) {
                for (int appIndex = 0; appIndex < this.activity.appList.size(); appIndex++) {
                    publishProgress(new Void[0]);
                    StringBuilder sb = new StringBuilder();
                    // Same progress scale as above, but based on appList size; with 10 processes,
                    // appIndex 5 gives 5 / 30 * 100 = 16.7, shown as 17.
                    sb.append(Math.round((((float) appIndex) / ((float) (this.activity.appList.size() * 3))) * 100.0f));
                    setProgressText(sb.toString());
                    ActivityManager.RunningAppProcessInfo runningAppProcessInfo = (ActivityManager.RunningAppProcessInfo) this.activity.appList.get(appIndex);
                    AppInfo appInfo = new AppInfo();
                    appInfo.setPackageName(runningAppProcessInfo.processName);
                    appInfo.setPid(runningAppProcessInfo.pid);
                    // Only this branch marks entries as running.
                    appInfo.setRunning(true);
                    appInfo.setSystem(true);
                    appInfo.setSelected(true);
                    CharSequence applicationLabel = null;
                    try {
                        applicationLabel = this.activity.packageManager.getApplicationLabel(this.activity.packageManager.getApplicationInfo(((ActivityManager.RunningAppProcessInfo) this.activity.appList.get(appIndex)).processName, PackageManager.GET_META_DATA));
                        appInfo.setLabel(applicationLabel);
                    } catch (PackageManager.NameNotFoundException ignored) {
                    }
                    try {
                        appInfo.setIcon(this.activity.packageManager.getApplicationIcon(this.activity.packageManager.getApplicationInfo(((ActivityManager.RunningAppProcessInfo) this.activity.appList.get(appIndex)).processName, PackageManager.GET_META_DATA)));
                    } catch (PackageManager.NameNotFoundException ignored) {
                    }
                    // The same self and unlabeled filter as above, but with no duplicate check,
                    // since each process is visited once.
                    if (!runningAppProcessInfo.processName.equalsIgnoreCase(this.activity.getString(R.string.app_package)) && applicationLabel != null) {
                        int ignoredIndex = 0;
                        while (true) {
                            if (ignoredIndex < this.activity.ignoredApps.size()) {
                                if (appInfo.getPackageName().equals(this.activity.ignoredApps.get(ignoredIndex))) {
                                    appInfo.setSelected(false);
                                    break;
                                }
                                ignoredIndex++;
                            } else {
                                break;
                            }
                        }
                        try {
                            // The flag lookup uses the stored package name, which here is the raw
                            // process name.
                            if ((this.activity.packageManager.getApplicationInfo(appInfo.getPackageName(), PackageManager.GET_META_DATA).flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                                appInfo.setSubtitle(this.activity.getString(R.string.user_app));
                            } else {
                                appInfo.setSubtitle(this.activity.getString(R.string.system_app));
                            }
                        } catch (Exception ignored) {
                        }
                        if (this.activity.processList == null) {
                            return null;
                        }
                        this.activity.processList.add(appInfo);
                    }
                    try {
                        // A 3 ms pause per item here instead of the 10 ms used in the service
                        // branch.
                        Thread.sleep(3);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                try {
                    this.activity.activityManager = (ActivityManager) this.activity.getSystemService(Context.ACTIVITY_SERVICE);
                    int[] pids = new int[this.activity.processList.size()];
                    for (int pidIndex = 0; pidIndex < this.activity.processList.size(); pidIndex++) {
                        publishProgress(new Void[0]);
                        StringBuilder sb = new StringBuilder();
                        // Progress is scaled by appList size while the loop runs over processList,
                        // which may be shorter once entries are filtered out.
                        sb.append(Math.round((((float) (this.activity.appList.size() + pidIndex)) / ((float) (this.activity.appList.size() * 3))) * 100.0f));
                        setProgressText(sb.toString());
                        pids[pidIndex] = ((AppInfo) this.activity.processList.get(pidIndex)).getPid();
                        try {
                            Thread.sleep(3);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    Debug.MemoryInfo[] processMemoryInfo = this.activity.activityManager.getProcessMemoryInfo(pids);
                    while (i < processMemoryInfo.length) {
                        publishProgress(new Void[0]);
                        StringBuilder sb = new StringBuilder();
                        sb.append(Math.round((((float) ((this.activity.appList.size() * 2) + i)) / ((float) (this.activity.appList.size() * 3))) * 100.0f));
                        setProgressText(sb.toString());
                        ((AppInfo) this.activity.processList.get(i)).setSize(processMemoryInfo[i].getTotalPss());
                        if (((AppInfo) this.activity.processList.get(i)).isSelected()) {
                            this.activity.boostSize += processMemoryInfo[i].getTotalPss();
                        }
                        try {
                            Thread.sleep(3);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        i++;
                    }
                    return null;
                } catch (Throwable ignored) {
                    return null;
                }
            } else {
                return null;
            }
        }
    }

    public ArrayList sortByMemory(ArrayList arrayList) {
        // Returns null for a null list, and showResults checks for that before it builds the
        // adapter.
        if (arrayList == null) {
            return null;
        }
        // Sorting a shallow copy leaves the activity's processList in scan order. The same AppInfo
        // objects are shared by both lists.
        ArrayList sortedList = (ArrayList) arrayList.clone();
        Collections.sort(sortedList, new DescendingItemComparator());
        return (ArrayList) sortedList.clone();
    }

    /**
     * Called from the background thread; the UI thread reads this value in refreshProgressText.
     */
    public void setProgressText(String text) {
        this.progressText = text;
    }

    protected void refreshProgressText(Void... values) {
        // The text view may be null, in which case the update is skipped.
        if (this.activity.scanningInfoText != null) {
            TextView textView = this.activity.scanningInfoText;
            StringBuilder sb = new StringBuilder();
            sb.append(this.progressText);
            sb.append("%");
            textView.setText(sb.toString());
        }
    }

    protected void showResults(String result) {
        // Set before the null check, so exiting is allowed even when there is no list to show.
        this.activity.exitAllowed = true;
        this.activity.progressBar.setVisibility(View.GONE);
        // pendingList becomes the sorted view, while processList keeps scan order with the
        // matching memory sizes.
        this.activity.pendingList = sortByMemory(this.activity.processList);
        // With no list or no application context, the adapter, boost text, animation and button
        // are all left unchanged.
        if (this.activity.pendingList != null && this.activity.getApplicationContext() != null) {
            this.activity.appListAdapter = new AppListAdapter(this.activity, R.layout.clean_ram_item, this.activity.pendingList);
            this.activity.listView.setAdapter(this.activity.appListAdapter);
            // Called after boostSize has been filled by the scan, so the text reflects the
            // selected entries' PSS total.
            this.activity.updateBoostText();
            // The view is made invisible before the slide-out animation starts; the listener
            // passed this task handles the end of that animation.
            this.activity.scanningInfoText.setVisibility(View.INVISIBLE);
            Animation loadAnimation = AnimationUtils.loadAnimation(this.activity.getApplicationContext(), R.anim.slide_out);
            this.activity.scanningInfoText.startAnimation(loadAnimation);
            loadAnimation.setAnimationListener(new AnimationEndListener(this));
            this.activity.boostButton.setClickable(true);
            super.onPostExecute(result);
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        return scanRunningApps((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        showResults((String) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        refreshProgressText((Void[]) values);
    }
}
