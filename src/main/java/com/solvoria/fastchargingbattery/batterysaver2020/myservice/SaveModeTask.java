/*
 * Runs the same kind of background-process sweep as BackgroundKillTask, then shows a toast saying
 * save mode is running once the sweep returns on the main thread. killBackgroundApps reloads
 * service.entries from the ignore list and kills each running package not on it. It uses running
 * services grouped by package on SDK levels above Lollipop and running app processes on older
 * ones. Exceptions end the sweep early, but the toast still shows because both paths return null
 * normally. Progress callbacks are wired through but do nothing.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.myservice;

import android.app.ActivityManager;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import com.solvoria.fastchargingbattery.batterysaver2020.R;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

public class SaveModeTask extends AsyncTask
{
    public SaveModeTask(MyService myservice)
    {
        super();
        service = myservice;
    }

    protected Void killBackgroundApps(Void params[])
    {
        try {
            service.entries = null;
            service.entries = service.prefs.getIgnoredApps();
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                Hashtable<String, List<ActivityManager.RunningServiceInfo>> hashtable = new Hashtable<>();
                ActivityManager activitymanager = (ActivityManager) service.getSystemService(Context.ACTIVITY_SERVICE);
                // group running services by package
                for (ActivityManager.RunningServiceInfo serviceInfo : activitymanager.getRunningServices(Integer.MAX_VALUE)) {
                    String packageName = serviceInfo.service.getPackageName();
                    List<ActivityManager.RunningServiceInfo> services = hashtable.get(packageName);
                    if (services == null) {
                        services = new ArrayList<>();
                        services.add(serviceInfo);
                        hashtable.put(packageName, services);
                    } else {
                        services.add(serviceInfo);
                    }
                }

                Iterator<String> packages = hashtable.keySet().iterator();
                // Declared outside the loop and reset to false after each package, so a match for
                // one package does not carry over to the next.
                boolean ignored = false;
                do {
                    if (!packages.hasNext())
                        break;
                    List<ActivityManager.RunningServiceInfo> list = hashtable.get(packages.next());
                    int i = 0;
                    do {
                        if (i >= service.entries.size())
                            break;
                        // Only the base process name before the first colon is matched, exactly
                        // and with case.
                        if (list.get(0).process.split(":")[0]
                                .equals(service.entries.get(i))) {
                            ignored = true;
                            break;
                        }
                        i++;
                    } while (true);
                    if (!ignored)
                        activitymanager.killBackgroundProcesses(
                                list.get(0).process.split(":")[0]);
                    ignored = false;
                } while (true);
                hashtable.clear();
            } else {
                ActivityManager activityManager = (ActivityManager) service.getSystemService(Context.ACTIVITY_SERVICE);
                for (ActivityManager.RunningAppProcessInfo processInfo : activityManager.getRunningAppProcesses()) {
                    // Uses contains, so any process whose name includes this app's package name is
                    // skipped, colon sub-processes included.
                    if (processInfo.processName.contains(service.getPackageName()))
                        continue;
                    boolean ignored = false;
                    int j = 0;
                    do {
                        if (j >= service.entries.size())
                            break;
                        if (processInfo.processName.equals(service.entries.get(j))) {
                            ignored = true;
                            break;
                        }
                        j++;
                    } while (true);
                    if (!ignored)
                        activityManager.killBackgroundProcesses(processInfo.processName);
                }

            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    /**
     * Runs on the main thread after the sweep, including a sweep that ended early in the catch.
     */
    protected void showSaveModeToast(Void result)
    {
        super.onPostExecute(result);
        service.showToast(service.getString(R.string.save_mode_is_running));
    }

    /**
     * No-op; nothing in this class calls publishProgress.
     */
    protected void updateProgress(Void values[])
    {
    }

    protected Object doInBackground(Object params[])
    {
        return killBackgroundApps((Void[])params);
    }

    protected void onPostExecute(Object result)
    {
        showSaveModeToast((Void)result);
    }

    protected void onPreExecute()
    {
        super.onPreExecute();
    }

    protected void onProgressUpdate(Object values[])
    {
        updateProgress((Void[])values);
    }

    final MyService service;
}
