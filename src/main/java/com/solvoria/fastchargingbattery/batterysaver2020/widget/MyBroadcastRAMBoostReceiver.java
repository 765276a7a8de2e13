/*
 * Handles the app's widget and notification broadcasts, dispatching on the intent action string.
 * The boost action samples available memory, kills background processes not in the ignored-apps
 * list, then hands the widget views to RamBoostTask to animate the gauge. The static progress,
 * initialMemory, targetProgress and boosting fields carry that state between this receiver and the
 * task. Other actions refresh a widget, open an activity, lock the screen through device admin,
 * step the screen timeout or toggle the camera flash as a torch. The timeout and flash branches
 * then broadcast NOTIFICATION_UPDATE.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.widget;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.app.admin.DevicePolicyManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.widget.RemoteViews;

import com.solvoria.fastchargingbattery.batterysaver2020.ActivityQC;
import com.solvoria.fastchargingbattery.batterysaver2020.R;
import com.solvoria.fastchargingbattery.batterysaver2020.activity.BatterySaverActivity;
import com.solvoria.fastchargingbattery.batterysaver2020.activity.CleanJunkActivity;
import com.solvoria.fastchargingbattery.batterysaver2020.activity.CleanRAMActivity;
import com.solvoria.fastchargingbattery.batterysaver2020.activity.CoolDownCPUActivity;
import com.solvoria.fastchargingbattery.batterysaver2020.activity.DeviceAdminActivity;
import com.solvoria.fastchargingbattery.batterysaver2020.activity.FastChargeActivity;
import com.solvoria.fastchargingbattery.batterysaver2020.database.BatteryDoctorDatabase;
import com.solvoria.fastchargingbattery.batterysaver2020.util.BatterySaverController;
import com.solvoria.fastchargingbattery.batterysaver2020.util.SystemInfo;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

public class MyBroadcastRAMBoostReceiver extends BroadcastReceiver {
	/**
	 * Assigned at the start of each onReceive; killBackgroundApps, refreshBoostWidget and
	 * RamBoostTask read it, so it must be set before they run.
	 */
	Context context;
	/**
	 * Static so the values outlive a single receiver instance; progress starts at 64 until a
	 * widget refresh stores the real usage. RamBoostTask changes progress and targetProgress, and
	 * its result step reads initialMemory.
	 */
	static int progress = 64, initialMemory, targetProgress = 0;
	/**
	 * True while RamBoostTask animates; the refresh and boost methods do nothing while it is set.
	 */
	static boolean boosting = false;
	/**
	 * Built on first use by a refresh or boost method and then reused by this instance;
	 * RamBoostTask draws on it from its background thread.
	 */
	RemoteViews views;
	
	private Camera.Parameters cameraParams;
	/**
	 * Static so a camera held for the torch survives between broadcasts, each of which may reach a
	 * new receiver instance; cameraParams is re-read before each use.
	 */
	private static Camera camera;
	private BatterySaverController settings;
	/**
	 * Names that killBackgroundApps must not kill; replaced on every onReceive by the database's
	 * ignored-apps list.
	 */
	public ArrayList whitelist = new ArrayList();
	private BatteryDoctorDatabase store;
	private ComponentName adminComponent;
	private DevicePolicyManager policyManager;
	
	
	/**
	 * Stores the current RAM usage percent in progress, so the next boost animation starts from
	 * it, and redraws both bars and the label; skipped during a boost so it does not overwrite the
	 * animation.
	 */
	private void refreshBoostWidget(Context context) {
		if (!boosting) {
			if (views == null) {
				views = new RemoteViews(context.getPackageName(), R.layout.widget_ram_boots);
			}
			int percent = SystemInfo.getRamUsagePercent(this.context);
			progress =percent;
			views.setProgressBar(R.id.progressBar1, 100, percent, false);
			views.setProgressBar(R.id.progressBar2, 100, percent, false);
			views.setTextViewText(R.id.tv, percent+"%");
			// The tap action is set again on each push, so the redrawn widget keeps sending the
			// boost broadcast.
			views.setOnClickPendingIntent(R.id.btnlayout_widget, WidgetRAMBoostProvider.createBoostIntent(context));
			WidgetRAMBoostProvider.pushWidgetUpdate(context, views);
		
		}
	}
	
	/**
	 * Removes a posted notification; the ID must match the one it was posted with.
	 */
	public static void cancelNotification(Context ctx, int notifyId) {
		NotificationManager nMgr = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
		nMgr.cancel(notifyId);
	}

	
	/**
	 * Re-binds the lock widget's tap to the LOCK broadcast and pushes it; skipped while a boost is
	 * running.
	 */
	private void refreshLockWidget(Context context) {
		if (!boosting) {
			if (views == null) {
				views = new RemoteViews(context.getPackageName(), R.layout.widget_lock_screen);
			}
			views.setOnClickPendingIntent(R.id.btnlayout_widget, WidgetLockScreenProvider.createLockIntent(context));
			WidgetLockScreenProvider.pushWidgetUpdate(context, views);
		}
	}
	
	/**
	 * Order matters: available memory is sampled before the kill so the task can report the
	 * difference afterwards.
	 */
	private void startBoost(Context context) {
		if (!boosting) {
			if (views == null) {
				views = new RemoteViews(context.getPackageName(), R.layout.widget_ram_boots);
			}
			initialMemory = SystemInfo.getAvailableMemory(this.context);
			killBackgroundApps();
			RamBoostTask boostTask = new RamBoostTask(this);
			// Runs on the shared thread pool rather than AsyncTask's default serial executor.
			boostTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			views.setOnClickPendingIntent(R.id.btnlayout_widget, WidgetRAMBoostProvider.createBoostIntent(context));
			WidgetRAMBoostProvider.pushWidgetUpdate(context.getApplicationContext(), views);
		}
	}
	
	@SuppressWarnings("deprecation")
	public void killBackgroundApps() {
		try{
			if( android.os.Build.VERSION.SDK_INT>android.os.Build.VERSION_CODES.LOLLIPOP){ 
				// Group running services by package and kill each package's process unless it is this app or whitelisted
				Hashtable<String, List<ActivityManager.RunningServiceInfo>> map  = new Hashtable<String, List<ActivityManager.RunningServiceInfo>>();
				ActivityManager amng = (ActivityManager) this.context.getSystemService(Context.ACTIVITY_SERVICE);
				// Integer.MAX_VALUE asks for every running service.
				List<ActivityManager.RunningServiceInfo> proccList =amng.getRunningServices(Integer.MAX_VALUE);
				for(ActivityManager.RunningServiceInfo p : proccList) {
					String key = p.service.getPackageName();
					if (map.get(key) == null) {
						List<ActivityManager.RunningServiceInfo> list = new ArrayList<ActivityManager.RunningServiceInfo>();
						list.add(p);
						map.put(key, list);
					} else {
						(map.get(key)).add(p);
					}
				}
				
				Iterator<String> it = (map.keySet()).iterator();
				int i = 0;
				while(it.hasNext()) {
					String packageName = it.next();
					List<ActivityManager.RunningServiceInfo> procList = map.get(packageName);
					// The check uses the first service's process name cut at ':', e.g.
					// "pkg:remote" becomes "pkg", compared case-insensitively with this app's
					// package string.
					if( procList.get(0).process.split(":")[0].equalsIgnoreCase( this.context.getString(R.string.app_package) ) ) {
						i++;
						continue;
					}
					boolean stop = false;
					for(int j=0; j<this.whitelist.size(); j++) {
						// Whitelist matching is exact and case-sensitive on the same trimmed
						// process name.
						if (procList.get(0).process.split(":")[0].equals(this.whitelist.get(j))) {
							stop = true;
							break;
						}
					}
					if(!stop)  {
						amng.killBackgroundProcesses(procList.get(0).process.split(":")[0]);
					}
					i++;
				}
				map.clear();
				
			}else{
				ActivityManager am = (ActivityManager) this.context.getSystemService(Context.ACTIVITY_SERVICE);
				// On this path whole process names are compared, including any ':' suffix.
				List<ActivityManager.RunningAppProcessInfo> procList = am.getRunningAppProcesses();
				for(ActivityManager.RunningAppProcessInfo proc : procList) {
					if( proc.processName.equalsIgnoreCase( context.getString(R.string.app_package) ) ) continue;
					boolean stop = false;
					for(int i=0; i<this.whitelist.size(); i++) {
						if (proc.processName.equals(this.whitelist.get(i))) {
							stop = true;
							break;
						}
					}
					if(!stop) {
						am.killBackgroundProcesses(proc.processName);
					}
				}
			}
		} catch(Exception ex) {
		}
		
		
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// Stored first because the helper methods and RamBoostTask read this.context rather than
		// the parameter.
		this.context   =  context;
		
		store = new BatteryDoctorDatabase(context);
		whitelist = null;
		// Reloaded on every broadcast, so changes to the ignored apps apply to the next boost.
		whitelist = store.getIgnoredApps(); 
		

		// Every branch calls getAction(), so an intent without an action throws here.
		if (intent.getAction().equals("COM_BOOTS_RAM")) {
			startBoost(context);
		} 
		else if (intent.getAction().equals("COM_UPDATE_WIDGET")) {
			refreshBoostWidget(context);
		} 
		else if (intent.getAction().equals("CLEAN_RAM")) {
			Intent it = new Intent(context,CleanRAMActivity.class);
			// An activity started from a receiver's context needs FLAG_ACTIVITY_NEW_TASK.
			it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(it);
		} 
		else if (intent.getAction().equals("FAST_CHARGE")) {
			// Each notification-launched action cancels its own notification ID before opening the
			// screen.
			cancelNotification(context, 1091);
			Intent it = new Intent(context,FastChargeActivity.class);
			it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(it);
		} 
		else if (intent.getAction().equals("SAVE_BATTERY")) {
			cancelNotification(context, 1092);
			Intent it = new Intent(context,BatterySaverActivity.class);
			it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(it);
		} 
		else if (intent.getAction().equals("BATTERY_FULL")) {
			cancelNotification(context, 1093);
			Intent it = new Intent(context,ActivityQC.class);
			it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(it);
		}  
		
		else if (intent.getAction().equals("MEMORY_HIGHT")) {
			 cancelNotification(context, 107);
			 Intent it = new Intent(context,CleanRAMActivity.class);
			 it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			 context.startActivity(it); 
			  
		 } 
		else if (intent.getAction().equals("CLEAN_JUNK")) {
			Intent it = new Intent(context,CleanJunkActivity.class);
			it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(it);
		} 
		else if (intent.getAction().equals("COLL_DOWN")) {
			Intent it = new Intent(context,CoolDownCPUActivity.class);
			it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(it);
		} 
		else if (intent.getAction().equals("LOCK")) {
			refreshLockWidget(context);
			policyManager = (DevicePolicyManager)context.getSystemService(Context.DEVICE_POLICY_SERVICE);
			adminComponent = new ComponentName(context, MyAdminReceiver.class);
			// Without active admin rights the user is sent to DeviceAdminActivity instead, and the
			// screen is not locked on this tap.
			if (!policyManager.isAdminActive(adminComponent)) {
				Intent it = new Intent(context , DeviceAdminActivity.class);
				it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	            context.startActivity(it);
			} else {
				policyManager.lockNow();
			}
		} 
		else if (intent.getAction().equals("TIME_OUT")) {
			settings = new BatterySaverController(context);
			// Step to the next screen timeout, wrapping around to 15 seconds
			switch(settings.getScreenTimeout()){
				case 15000:settings.setScreenTimeout(30000);break;
				case 30000:settings.setScreenTimeout(60000);break;
				case 60000: settings.setScreenTimeout(120000);break;
				case 120000:settings.setScreenTimeout(300000);break;
				case 300000:settings.setScreenTimeout(600000);break;
				case 600000:settings.setScreenTimeout(1800000);break;
				case 1800000:settings.setScreenTimeout(15000);break;
				
				// A timeout outside the cycle, e.g. 45000, resets to 15000.
				default:  settings.setScreenTimeout(15000);break;
				
			}

			// The same NOTIFICATION_UPDATE broadcast with mode 1 follows every timeout change and
			// every flash toggle.
			Intent updateIntent = new Intent();
			updateIntent.setAction("NOTIFICATION_UPDATE");
			updateIntent.putExtra("NOTIFICATION_UPDATE_MODE", 1);
			context.sendBroadcast(updateIntent);
		} 
		
		else if (intent.getAction().equals("FLASH_LIGHT")) {
			// Camera.open throws RuntimeException when no camera is available; camera then stays
			// null and the branch does nothing.
			if (camera == null) {
				try {
					camera = Camera.open();
					cameraParams = camera.getParameters();
					// a camera without flash has no flash mode
					if (cameraParams.getFlashMode() == null) {
						camera.release();
						camera = null;
					}
				} catch (RuntimeException e) {
				}
			}
			if (camera != null) {
				cameraParams = camera.getParameters();
				// A flash mode other than torch counts as off, so the tap turns the torch on and
				// reports FLASH_MODE 1.
				if(!cameraParams.getFlashMode().equals(Camera.Parameters.FLASH_MODE_TORCH)) {
					cameraParams.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
					camera.setParameters(cameraParams);
					camera.startPreview();
					
					Intent updateIntent = new Intent();
					updateIntent.setAction("NOTIFICATION_UPDATE");
					updateIntent.putExtra("NOTIFICATION_UPDATE_MODE", 1);
					updateIntent.putExtra("FLASH_MODE", 1);
					context.sendBroadcast(updateIntent);
				}
				else {
					// Turning off releases the camera and clears the static reference, so the next
					// tap reopens it.
					cameraParams.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
					camera.setParameters(cameraParams);
					camera.stopPreview();
					camera.release();
					camera = null;
					cameraParams = null;
					
					Intent updateIntent = new Intent();
					updateIntent.setAction("NOTIFICATION_UPDATE");
					updateIntent.putExtra("NOTIFICATION_UPDATE_MODE", 1);
					updateIntent.putExtra("FLASH_MODE", 0);
					context.sendBroadcast(updateIntent);
					
				}
			} 
		} 
		 
		
	}
}
