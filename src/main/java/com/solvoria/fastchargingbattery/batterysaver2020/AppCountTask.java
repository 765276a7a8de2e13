/*
 * Counts running apps that are not system apps on a background thread, then on the UI thread shows
 * the count on the owning fragment once it reaches 10. The total is kept in owner.runningAppCount,
 * which doInBackground resets and fills and onPostExecute reads. Newer API levels take the apps
 * from running services grouped by package, and older ones from running processes. Packages whose
 * details cannot be looked up are left out, and any other failure ends the count early with the
 * partial total.
 */
package com.solvoria.fastchargingbattery.batterysaver2020;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

public class AppCountTask extends AsyncTask<Void, Void, Void>{

	final QuickChargeFragment owner;
	
	public AppCountTask(QuickChargeFragment quickChargeFragment) {
		this.owner = quickChargeFragment;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected Void doInBackground(Void... params) {
		owner.packageManager = owner.b().getPackageManager();
		// Reset before counting so that running the task again does not add to the previous total.
		owner.runningAppCount = 0;
		
		try{
		    // The test is strict, so API level 21 itself takes the process-based branch below.
		    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
			    Hashtable<String, List<ActivityManager.RunningServiceInfo>> serviceHash = new Hashtable<String, List<ActivityManager.RunningServiceInfo>>();
			    ActivityManager activityManager = (ActivityManager) owner.b().getSystemService(Context.ACTIVITY_SERVICE);
			    Iterator iter;
			
				List<ActivityManager.RunningServiceInfo> services = activityManager.getRunningServices(Integer.MAX_VALUE);
		
				// Group the running services by package name
				for (ActivityManager.RunningServiceInfo serviceInfo : services) {
			        String currentPackageName = serviceInfo.service.getPackageName();	        
			
			        // A package with several running services ends up as one entry, so it is
			        // counted at most once.
			        if (serviceHash.get(currentPackageName) == null) {
			        	
			            // Service Information list
			            List<ActivityManager.RunningServiceInfo> list = new ArrayList<ActivityManager.RunningServiceInfo>();
			            list.add(serviceInfo);
			
			            serviceHash.put(currentPackageName, list);
			        } else {	        
			            serviceHash.get(currentPackageName).add(serviceInfo);        
			        }
			    }
			    
				int positionIndex = 0;
				for (iter = serviceHash.keySet().iterator(); iter.hasNext(); positionIndex++) {
					String packageName = (String)(iter.next());
					List<ActivityManager.RunningServiceInfo> list = serviceHash.get(packageName);
					 ApplicationInfo appInfo;
					 try{		            
					       // The process name of the first service stands for the package; a name
					       // such as pkg:remote is cut at the colon to leave pkg.
					       String sub[] = list.get(0).process.split(":");
				           // If the lookup throws, for example because no installed package has
				           // that name, the package is skipped and the count stays as it was.
				           appInfo = owner.packageManager.getApplicationInfo(sub[0], PackageManager.GET_META_DATA);
				           if((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0){
				            owner.runningAppCount+=1;
				           }
				       }catch(Exception ex){
				       }
				}
				
				serviceHash.clear();
		    }
		    else
		    {
		    	// Android 5.0 and older
			    for (ActivityManager.RunningAppProcessInfo processInfo :
			    	((ActivityManager) owner.b().getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses()) {
			
			        // The substring test skips this app's own processes, including any whose name
			        // has a colon suffix.
			        if( !processInfo.processName.contains( owner.b().getPackageName() )) {
			        	
			        	ApplicationInfo appInfo;
			            try{
			            	
			            // The whole process name is used as the package name, so a process named
			            // like pkg:remote fails the lookup and is not counted.
			            appInfo = owner.packageManager.getApplicationInfo(processInfo.processName,
			                    PackageManager.GET_META_DATA);
			
			            if((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0){
			            	owner.runningAppCount+=1;
			            }
			        	}catch(Exception ex){
			        	}
			        }
			    }
		    }
		}catch(Exception ex){
		    
		}
		return null;
	}
	
	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		// For example, a count of 9 hides the label, while 12 shows "12" and, if charging is
		// running, marks the start as pending.
		if (owner.runningAppCount < 10){
			
			owner.appRunningText.setVisibility(View.GONE);
			
		}else{
			owner.appRunningText.setVisibility(View.VISIBLE);
			// Shows the number of running non-system apps when there are at least 10.
			owner.appRunningText.setText(""+owner.runningAppCount);
			// check if charging is going on and set it to pending.
			if (owner.isChargingRunning) {
				owner.isStartPending = true;
				owner.startText.setText(R.string.btn_optimize);
			}
		}
	}
}
