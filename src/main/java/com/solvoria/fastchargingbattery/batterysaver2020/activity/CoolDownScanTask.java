/*
 * Runs the cool-down scan as an AsyncTask. In the background it walks running services above
 * Lollipop, or running app processes otherwise. For each one it asks the system to kill its
 * background processes, unless the process belongs to this app or is on the activity's ignoredApps
 * list, and advances the activity's progressWheel and progressCount. It then fills the counter up
 * to 361 so the wheel runs to the end even when few items were found. Status text goes through
 * setProgressText and is shown on the UI thread by onProgressUpdate. onPostExecute starts three
 * fade-outs whose listeners build the finished screen.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.solvoria.fastchargingbattery.batterysaver2020.R;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

public class CoolDownScanTask extends AsyncTask {
    final CoolDownCPUActivity activity;
    /**
     * Latest percent and status strings, written by the background thread; updateProgress displays
     * only statusText.
     */
    String percentText;
    String statusText;

    public CoolDownScanTask(CoolDownCPUActivity coolDownCPUActivity) {
        this.activity = coolDownCPUActivity;
    }

    protected Void scanInBackground(Void... params) {
        // Set on the background thread at the start. CoolDownDoneListener clears it once the last
        // fade-out ends, so the flag covers both the scan and the closing animation.
        this.activity.scanInProgress = true;
        try {
            PackageManager packageManager = this.activity.getPackageManager();
            // Above Lollipop the service list is used, grouped by package, so each package is
            // handled once however many services it runs.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                // group the running services by their package
                Hashtable hashtable = new Hashtable();
                ActivityManager activityManager = (ActivityManager) this.activity.getSystemService(Context.ACTIVITY_SERVICE);
                // Integer.MAX_VALUE asks for every running service the system will report.
                Iterator it = activityManager.getRunningServices(Integer.MAX_VALUE).iterator();
                while (it.hasNext()) {
                    ActivityManager.RunningServiceInfo runningServiceInfo = (ActivityManager.RunningServiceInfo) it.next();
                    String packageName = runningServiceInfo.service.getPackageName();
                    if (hashtable.get(packageName) == null) {
                        List arrayList = new ArrayList();
                        arrayList.add(runningServiceInfo);
                        hashtable.put(packageName, arrayList);
                    } else {
                        ((List) hashtable.get(packageName)).add(runningServiceInfo);
                    }
                }
                Iterator it2 = hashtable.keySet().iterator();
                while (it2.hasNext()) {
                    List list = (List) hashtable.get(it2.next());
                    // Posted for every package, including this app's own, before the filter below.
                    publishProgress(new Void[0]);
                    // split(":")[0] drops a private-process suffix, e.g. com.example.app:remote
                    // becomes com.example.app. contains() then skips this app and its own
                    // processes. Only the group's first service decides the process name.
                    if (!((ActivityManager.RunningServiceInfo) list.get(0)).process.split(":")[0].contains(this.activity.getPackageName())) {
                        // processes on the activity's list are not killed
                        boolean whitelisted = false;
                        // Exact, case-sensitive match against each ignoredApps entry; the loop
                        // does not stop early, so a duplicate entry changes nothing.
                        for (int j = 0; j < this.activity.ignoredApps.size(); j++) {
                            if (((ActivityManager.RunningServiceInfo) list.get(0)).process.split(":")[0].equals(this.activity.ignoredApps.get(j))) {
                                whitelisted = true;
                            }
                        }
                        if (!whitelisted) {
                            activityManager.killBackgroundProcesses(((ActivityManager.RunningServiceInfo) list.get(0)).process.split(":")[0]);
                        }
                        CharSequence appLabel = null;
                        try {
                            // The base process name is looked up as a package name; if no package
                            // has that name, the raw name is shown instead.
                            appLabel = packageManager.getApplicationLabel(packageManager.getApplicationInfo(((ActivityManager.RunningServiceInfo) list.get(0)).process.split(":")[0], PackageManager.GET_META_DATA));
                        } catch (PackageManager.NameNotFoundException e) {
                            appLabel = ((ActivityManager.RunningServiceInfo) list.get(0)).process.split(":")[0];
                        }
                        // Percent is integer division over 360 steps, e.g. progressCount 90 gives
                        // 9000/360 = 25%.
                        setProgressText(new StringBuilder(String.valueOf((this.activity.progressCount * 100) / 360)).append("%").toString(), new StringBuilder(String.valueOf(this.activity.getText(R.string.scanning))).append(" ").append(appLabel).toString());
                        this.activity.progressWheel.incrementProgress();
                        this.activity.progressCount++;
                        try {
                            // The 50 ms pause paces the wheel so each app's label is on screen
                            // briefly; an interrupt is only logged and the loop goes on.
                            Thread.sleep(50);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
                hashtable.clear();
            } else {
                ActivityManager activityManager = (ActivityManager) this.activity.getSystemService(Context.ACTIVITY_SERVICE);
                // keeps the previous label when a lookup fails
                CharSequence appLabel = null;
                // Up to Lollipop the process list is used directly, with one step per process not
                // belonging to this app.
                for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : activityManager.getRunningAppProcesses()) {
                    if (!runningAppProcessInfo.processName.contains(this.activity.getPackageName())) {
                        publishProgress(new Void[0]);
                        boolean whitelisted = false;
                        for (int j = 0; j < this.activity.ignoredApps.size(); j++) {
                            if (runningAppProcessInfo.processName.equals(this.activity.ignoredApps.get(j))) {
                                whitelisted = true;
                            }
                        }
                        if (!whitelisted) {
                            activityManager.killBackgroundProcesses(runningAppProcessInfo.processName);
                        }
                        try {
                            appLabel = packageManager.getApplicationLabel(packageManager.getApplicationInfo(runningAppProcessInfo.processName, PackageManager.GET_META_DATA));
                        } catch (PackageManager.NameNotFoundException e) {
                            appLabel = runningAppProcessInfo.processName;
                        }
                        setProgressText(new StringBuilder(String.valueOf((this.activity.progressCount * 100) / 360)).append("%").toString(), new StringBuilder(String.valueOf(this.activity.getText(R.string.scanning))).append(" ").append(appLabel).toString());
                        this.activity.progressWheel.incrementProgress();
                        this.activity.progressCount++;
                        try {
                            Thread.sleep(50);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            // Tops the counter up to 361 in 10 ms steps; the last pass raises it from 360 to 361
            // and shows 36100/360 = 100%. If the scan already counted past 360 items, the loop is
            // skipped.
            while (this.activity.progressCount < 361) {
                this.activity.progressWheel.incrementProgress();
                this.activity.progressCount++;
                publishProgress(new Void[0]);
                setProgressText(new StringBuilder(String.valueOf((this.activity.progressCount * 100) / 360)).append("%").toString(), new StringBuilder(String.valueOf(this.activity.getText(R.string.scanning))).append(" ").append(this.activity.getText(R.string.btn_optimize)).append(" CPU, GPU, RAM").toString());
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    public void setProgressText(String percent, String status) {
        this.percentText = percent;
        this.statusText = status;
    }

    /**
     * Runs on the UI thread after the scan. Each of three views is hidden, given a fade-out, and
     * given a listener that builds its next state: button to done image, title to a cooled-down
     * message, content to the done button and ad.
     */
    protected void finishScan(Void result) {
        super.onPostExecute(result);
        // Visibility is set first so the view stays hidden once its fade-out ends. The listener is
        // attached right after startAnimation, which only schedules the animation, so it is in
        // place before the first frame.
        this.activity.coolDownButton.setVisibility(View.GONE);
        Animation animation = AnimationUtils.loadAnimation(this.activity.getApplicationContext(), R.anim.fade_out);
        this.activity.coolDownButton.startAnimation(animation);
        animation.setAnimationListener(new CoolDownFadeInListener(this));
        this.activity.titleText.setVisibility(View.INVISIBLE);
        Animation animation2 = AnimationUtils.loadAnimation(this.activity.getApplicationContext(), R.anim.fade_out);
        this.activity.titleText.startAnimation(animation2);
        animation2.setAnimationListener(new CoolDownTextListener(this));
        this.activity.contentText.setVisibility(View.INVISIBLE);
        Animation animation3 = AnimationUtils.loadAnimation(this.activity.getApplicationContext(), R.anim.fade_out);
        this.activity.contentText.startAnimation(animation3);
        animation3.setAnimationListener(new CoolDownDoneListener(this));
    }

    /**
     * Runs on the UI thread for each publishProgress call. It reads statusText when it runs, so it
     * may show text set after that particular publish call.
     */
    protected void updateProgress(Void... values) {
        this.activity.contentText.setText(this.statusText);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // These raw AsyncTask overrides only cast and forward to the typed methods above.
        return this.scanInBackground((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        this.finishScan((Void) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onProgressUpdate(Object[] values) {
        this.updateProgress((Void[]) values);
    }
}
