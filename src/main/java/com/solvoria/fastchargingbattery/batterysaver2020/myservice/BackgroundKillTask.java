/*
 * Kills the background processes of other apps on a worker thread, skipping this app's own package
 * and any name on the ignore list kept in the service's preferences. doInBackground hands the work
 * to killBackgroundApps, which reloads service.entries before every sweep. On SDK levels above
 * Lollipop it groups running services by package and kills each package by the base process name
 * of its first service; on older levels it walks the running app processes instead. Any exception
 * ends the sweep silently, and onPostExecute only forwards to the base class.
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

public class BackgroundKillTask extends AsyncTask {
    public BackgroundKillTask(MyService myservice) {
        super();
        service = myservice;
    }

    /**
     * Returns null in every case, including after an exception, so the result carries no
     * information to onPostExecute.
     */
    protected Void killBackgroundApps(Void params[]) {
        try {
            // Reloaded on each run so edits to the ignore list apply to the next sweep;
            // SaveModeTask writes the same service field the same way.
            service.entries=null;
            service.entries=service.prefs.getIgnoredApps();
            // The test is strictly greater than Lollipop, so API 21 itself takes the
            // running-app-process branch below.
            if(Build.VERSION.SDK_INT>Build.VERSION_CODES.LOLLIPOP)
            {
                // Keyed by package name, each value holding that package's services in the order
                // they were found, so get(0) below is the first one seen.
                Hashtable<String, List<ActivityManager.RunningServiceInfo>> hashtable = new Hashtable<String, List<ActivityManager.RunningServiceInfo>> ();
                ActivityManager activitymanager = (ActivityManager)service.getSystemService(Context.ACTIVITY_SERVICE);
                // group running services by package
                for(ActivityManager.RunningServiceInfo serviceInfo : activitymanager.getRunningServices(Integer.MAX_VALUE))
                {
                    String packageName=serviceInfo.service.getPackageName();
                    List<ActivityManager.RunningServiceInfo> services = hashtable.get(packageName);
                    if(services==null)
                    {
                        services=new ArrayList<>();
                        services.add(serviceInfo);
                        hashtable.put(packageName, services);
                    } else
                    {
                        services.add(serviceInfo);
                    }
                }
                Iterator<String> packages=hashtable.keySet().iterator();
                while(packages.hasNext())
                {
                    List<ActivityManager.RunningServiceInfo> packageServices=hashtable.get(packages.next());

                    // The process name is cut at the first colon, so a sub-process such as
                    // pkg:remote is treated as pkg; this own-package test ignores case, while the
                    // ignore-list match below is case-sensitive.
                    if(!packageServices.get(0).process.split(":")[0].equalsIgnoreCase(service.getString(R.string.app_package)))
                    {

                        // Linear scan of the ignore list; the first exact match stops the scan and
                        // spares the package.
                        boolean ignored=false;
                        int j=0;
                        do
                        {
                            if(j>=service.entries.size())
                                break;
                            if(packageServices.get(0).process.split(":")[0].equals(service.entries.get(j)))
                            {
                                ignored=true;
                                break;
                            }
                            j++;
                        } while(true);
                        if(!ignored)
                            activitymanager.killBackgroundProcesses(packageServices.get(0).process.split(":")[0]);
                    }
                }
                hashtable.clear();
            } else
            {
                ActivityManager activityManager=(ActivityManager)service.getSystemService(Context.ACTIVITY_SERVICE);
                Iterator<ActivityManager.RunningAppProcessInfo> processes=activityManager.getRunningAppProcesses().iterator();
                boolean ignored;
                int k;
                do
                {
                    if(!processes.hasNext())
                        break;
                    ActivityManager.RunningAppProcessInfo processInfo=processes.next();
                    // Compares the whole process name to this app's package, ignoring case.
                    if(processInfo.processName.equalsIgnoreCase(service.getString(R.string.app_package)))
                        continue;
                    ignored=false;
                    k=0;
                    do
                    {
                        if(k>=service.entries.size())
                            break;
                        if(processInfo.processName.equals(service.entries.get(k)))
                        {
                            ignored=true;
                            break;
                        }
                        k++;
                    } while(true);
                    if(!ignored)
                        activityManager.killBackgroundProcesses(processInfo.processName);
                } while(true);
            }
        }
        catch(Exception exception)
        {
        }
        return null;
    }

    protected void handleResult(Void result)
    {
        super.onPostExecute(result);
    }

    /**
     * The executor passes a raw Object[]; callers such as BatteryReceiver pass new Void[0], so the
     * cast to Void[] holds.
     */
    protected Object doInBackground(Object params[])
    {
        return killBackgroundApps((Void[])params);
    }

    protected void onPostExecute(Object result)
    {
        handleResult((Void)result);
    }

    protected void onPreExecute()
    {
        super.onPreExecute();
    }

    final MyService service;
}
