package com.solvoria.fastchargingbattery.batterysaver2020.activity;

import android.app.ActivityManager;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Debug;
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
    final CleanRAMActivity activity;
    String progressText;

    CleanRamTask(CleanRAMActivity cleanRAMActivity) {
        this.activity = cleanRAMActivity;
    }

    protected String scanRunningApps(String... params) {
        int i = 0;
        if (this.activity.processList != null) {
            this.activity.processList.clear();
        }
        if (this.activity.pendingList != null) {
            this.activity.pendingList.clear();
        }
        this.activity.packageManager = this.activity.getPackageManager();
        if (Build.VERSION.SDK_INT > 21) {
            // Group running services by their package
            Hashtable hashtable = new Hashtable();
            for (ActivityManager.RunningServiceInfo runningServiceInfo : ((ActivityManager) this.activity.getSystemService("activity")).getRunningServices(Integer.MAX_VALUE)) {
                if (hashtable.get(runningServiceInfo.service.getPackageName()) == null) {
                    ArrayList serviceList = new ArrayList();
                    serviceList.add(runningServiceInfo);
                    hashtable.put(runningServiceInfo.service.getPackageName(), serviceList);
                } else {
                    ((List) hashtable.get(runningServiceInfo.service.getPackageName())).add(runningServiceInfo);
                }
            }
            Iterator it = hashtable.keySet().iterator();
            int i2 = 0;
            while (it.hasNext()) {
                publishProgress(new Void[0]);
                StringBuilder sb = new StringBuilder();
                sb.append(Math.round((((float) i2) / ((float) (hashtable.size() * 3))) * 100.0f));
                setProgressText(sb.toString());
                List list = (List) hashtable.get(it.next());
                AppInfo appInfo = new AppInfo();
                appInfo.setCategory(((ActivityManager.RunningServiceInfo) list.get(0)).pid);
                appInfo.setPackageName(((ActivityManager.RunningServiceInfo) list.get(0)).process.split(":")[0]);
                appInfo.setSystem(true);
                appInfo.setSelected(true);
                CharSequence applicationLabel = null;
                try {
                    applicationLabel = this.activity.packageManager.getApplicationLabel(this.activity.packageManager.getApplicationInfo(((ActivityManager.RunningServiceInfo) list.get(0)).process.split(":")[0], 128));
                    appInfo.setLabel(applicationLabel);
                } catch (PackageManager.NameNotFoundException ignored) {
                }
                try {
                    appInfo.setIcon(this.activity.packageManager.getApplicationIcon(this.activity.packageManager.getApplicationInfo(((ActivityManager.RunningServiceInfo) list.get(0)).process.split(":")[0], 128)));
                } catch (PackageManager.NameNotFoundException ignored) {
                }
                if (!appInfo.getPackageName().equalsIgnoreCase(this.activity.getString(R.string.app_package)) && applicationLabel != null) {
                    // Skip packages that are already listed
                    boolean isNew = true;
                    int i3 = 0;
                    while (true) {
                        if (i3 < this.activity.processList.size()) {
                            if (appInfo.getPackageName().equalsIgnoreCase(((AppInfo) this.activity.processList.get(i3)).getPackageName().toString())) {
                                isNew = false;
                                break;
                            }
                            i3++;
                        } else {
                            break;
                        }
                    }
                    if (isNew) {
                        for (int i4 = 0; i4 < this.activity.selectedApps.size(); i4++) {
                            if (appInfo.getPackageName().equals(this.activity.selectedApps.get(i4))) {
                                appInfo.setSelected(false);
                                break;
                            }
                        }
                        try {
                            if ((this.activity.packageManager.getApplicationInfo(((ActivityManager.RunningServiceInfo) list.get(0)).process.split(":")[0], 128).flags & 1) == 0) {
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
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                i2++;
            }
            hashtable.clear();
            try {
                this.activity.activityManager = (ActivityManager) this.activity.getSystemService("activity");
                int[] pids = new int[this.activity.processList.size()];
                for (int i5 = 0; i5 < this.activity.processList.size(); i5++) {
                    publishProgress(new Void[0]);
                    StringBuilder sb = new StringBuilder();
                    sb.append(Math.round((((float) (this.activity.processList.size() + i5)) / ((float) (this.activity.processList.size() * 3))) * 100.0f));
                    setProgressText(sb.toString());
                    pids[i5] = ((AppInfo) this.activity.processList.get(i5)).getCategory();
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                Debug.MemoryInfo[] processMemoryInfo = this.activity.activityManager.getProcessMemoryInfo(pids);
                while (i < processMemoryInfo.length) {
                    publishProgress(new Void[0]);
                    StringBuilder sb = new StringBuilder();
                    sb.append(Math.round((((float) ((this.activity.processList.size() * 2) + i)) / ((float) (this.activity.processList.size() * 3))) * 100.0f));
                    setProgressText(sb.toString());
                    ((AppInfo) this.activity.processList.get(i)).setSize(processMemoryInfo[i].getTotalPss());
                    if (((AppInfo) this.activity.processList.get(i)).isSelected()) {
                        CleanRAMActivity cleanRAMActivity = this.activity;
                        cleanRAMActivity.boostSize += processMemoryInfo[i].getTotalPss();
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
            this.activity.processActivityManager = (ActivityManager) this.activity.getSystemService("activity");
            this.activity.appList = this.activity.processActivityManager.getRunningAppProcesses();
            if (this.activity.appList != null) {
                for (int i6 = 0; i6 < this.activity.appList.size(); i6++) {
                    publishProgress(new Void[0]);
                    StringBuilder sb = new StringBuilder();
                    sb.append(Math.round((((float) i6) / ((float) (this.activity.appList.size() * 3))) * 100.0f));
                    setProgressText(sb.toString());
                    ActivityManager.RunningAppProcessInfo runningAppProcessInfo = (ActivityManager.RunningAppProcessInfo) this.activity.appList.get(i6);
                    AppInfo appInfo = new AppInfo();
                    appInfo.setPackageName(runningAppProcessInfo.processName);
                    appInfo.setCategory(runningAppProcessInfo.pid);
                    appInfo.setRunning(true);
                    appInfo.setSystem(true);
                    appInfo.setSelected(true);
                    CharSequence applicationLabel = null;
                    try {
                        applicationLabel = this.activity.packageManager.getApplicationLabel(this.activity.packageManager.getApplicationInfo(((ActivityManager.RunningAppProcessInfo) this.activity.appList.get(i6)).processName, 128));
                        appInfo.setLabel(applicationLabel);
                    } catch (PackageManager.NameNotFoundException ignored) {
                    }
                    try {
                        appInfo.setIcon(this.activity.packageManager.getApplicationIcon(this.activity.packageManager.getApplicationInfo(((ActivityManager.RunningAppProcessInfo) this.activity.appList.get(i6)).processName, 128)));
                    } catch (PackageManager.NameNotFoundException ignored) {
                    }
                    if (!runningAppProcessInfo.processName.equalsIgnoreCase(this.activity.getString(R.string.app_package)) && applicationLabel != null) {
                        int i7 = 0;
                        while (true) {
                            if (i7 < this.activity.selectedApps.size()) {
                                if (appInfo.getPackageName().equals(this.activity.selectedApps.get(i7))) {
                                    appInfo.setSelected(false);
                                    break;
                                }
                                i7++;
                            } else {
                                break;
                            }
                        }
                        try {
                            if ((this.activity.packageManager.getApplicationInfo(appInfo.getPackageName(), 128).flags & 1) == 0) {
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
                        Thread.sleep(3);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                try {
                    this.activity.activityManager = (ActivityManager) this.activity.getSystemService("activity");
                    int[] pids = new int[this.activity.processList.size()];
                    for (int i8 = 0; i8 < this.activity.processList.size(); i8++) {
                        publishProgress(new Void[0]);
                        StringBuilder sb = new StringBuilder();
                        sb.append(Math.round((((float) (this.activity.appList.size() + i8)) / ((float) (this.activity.appList.size() * 3))) * 100.0f));
                        setProgressText(sb.toString());
                        pids[i8] = ((AppInfo) this.activity.processList.get(i8)).getCategory();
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
                            CleanRAMActivity cleanRAMActivity = this.activity;
                            cleanRAMActivity.boostSize += processMemoryInfo[i].getTotalPss();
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
        if (arrayList == null) {
            return null;
        }
        ArrayList sortedList = (ArrayList) arrayList.clone();
        Collections.sort(sortedList, new DescendingItemComparator());
        return (ArrayList) sortedList.clone();
    }

    public void setProgressText(String text) {
        this.progressText = text;
    }

    protected void refreshProgressText(Void... values) {
        if (this.activity.scanningInfoText != null) {
            TextView textView = this.activity.scanningInfoText;
            StringBuilder sb = new StringBuilder();
            sb.append(this.progressText);
            sb.append("%");
            textView.setText(sb.toString());
        }
    }

    protected void showResults(String result) {
        this.activity.exitAllowed = true;
        this.activity.progressBar.setVisibility(8);
        this.activity.pendingList = sortByMemory(this.activity.processList);
        if (this.activity.pendingList != null && this.activity.getApplicationContext() != null) {
            this.activity.themeHolder = new AppListAdapter(this.activity, R.layout.clean_ram_item, this.activity.pendingList);
            this.activity.listView.setAdapter(this.activity.themeHolder);
            this.activity.updateBoostText();
            this.activity.scanningInfoText.setVisibility(4);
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
