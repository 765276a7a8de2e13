/*
 * Handles broadcasts for the service. Battery-change intents drive checks for fast charging,
 * low-battery saving, full charge, high RAM use and CPU temperature. Screen-off can start a
 * BackgroundKillTask, and two custom actions update the flash state or notification, or start and
 * stop the unplug alarm. Flags stored as "true"/"false" strings in service.prefs let each
 * notification appear once until its condition clears. Static counters on MyService count
 * consecutive battery broadcasts so that periodic sweeps and warnings fire only after several
 * updates, and battery readings are copied into static fields of ActivityQC for other code to
 * read.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.myservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.AsyncTask;

import com.solvoria.fastchargingbattery.batterysaver2020.ActivityQC;
import com.solvoria.fastchargingbattery.batterysaver2020.R;
import com.solvoria.fastchargingbattery.batterysaver2020.util.SystemInfo;

class BatteryReceiver extends BroadcastReceiver
{
    final MyService service;

    BatteryReceiver(MyService myservice)
    {
        super();
        service = myservice;
    }

    public void onReceive(Context context, Intent intent)
    {
        // All work is skipped if either argument is null or the service has no application
        // context.
        if(context != null && intent != null && service.getApplicationContext() != null)
        {
            if(intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED))
            {
                // Missing extras fall back to 0 for level and temperature and to -1 for plug type
                // and status; only 0 counts as unplugged below, so a plug value of -1 is handled
                // as plugged in.
                int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
                int temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
                int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
                // Reset on every update so isFull reflects only the latest status.
                MyService.isFull = false;
                if(status == BatteryManager.BATTERY_STATUS_FULL)
                    MyService.isFull = true;
                service.sendWidgetUpdate(context);
                ActivityQC.batteryLevel = level;
                ActivityQC.batteryTemperature = temperature;
                ActivityQC.plugType = plugged;
                if(service.prefs.getStaticValue("SHOW_NOTIFI_TOOLBAR").equals("true"))
                    service.updateNotification();
                // Charging branch, entered only while plugged in, below 100% and with fast charge
                // not yet flagged as running. It either auto-opens fast charge or shows the
                // fast-charge notification once per plug-in, and both need the app's own package
                // to be not running.
                if(plugged != 0 && service.prefs.getStaticValue("FAST_CHARGE_IS_RUNNING").equals("false") && level < 100)
                {
                    if(!service.isAppRunning(service.getString(R.string.app_package)) && service.prefs.getStaticValue("AUTO_OPEN_BATTERY_DOCTTOR").equals("true"))
                    {
                        service.prefs.updateStaticValue("FAST_CHARGE_IS_RUNNING", "true");
                        service.openFastCharge();
                    } else
                    if(!service.isAppRunning(service.getString(R.string.app_package)) && service.prefs.getStaticValue("IS_SHOW_NOTIFI_FAST").equals("false"))
                    {
                        service.prefs.updateStaticValue("IS_SHOW_NOTIFI_FAST", "true");
                        service.showNotification(1091, R.drawable.icon_battery_fast_charge, R.drawable.icon_fast_charge, service.getString(R.string.mode_name_quick_charger), service.getString(R.string.charge_faster_now_content), 1);
                    }
                    // Counts broadcasts handled by this branch; a kill sweep starts when the count
                    // has reached 40 and the fast-charge flag reads true at this point, after
                    // which the count restarts at 0.
                    MyService.chargingTicks++;
                    if(service.prefs.getStaticValue("FAST_CHARGE_IS_RUNNING").equals("true") && MyService.chargingTicks >= 40)
                    {
                        MyService.chargingTicks = 0;
                        (new BackgroundKillTask(service)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                    }
                } else
                if(plugged == 0)
                {
                    // isRunning is set true on every plugged-in update further down, so the alert
                    // and its notification fire on the first unplugged update after charging and
                    // not on later ones.
                    if(MyService.isRunning && service.prefs.getStaticValue("UNPLUG_REMIN").equals("true"))
                    {
                        service.launchUnplugAlert();
                        service.showNotification(1094, R.drawable.ic_vibration, R.drawable.ic_unplug_animation_icon, service.getString(R.string.unplug_remin), service.getString(R.string.enter_pass), 6);
                    }
                    // Unplugging clears the charging counter and both fast-charge flags and
                    // removes notification 1091, so the next plug-in can show it again.
                    MyService.isRunning = false;
                    MyService.chargingTicks = 0;
                    service.cancelNotification(1091);
                    service.prefs.updateStaticValue("IS_SHOW_NOTIFI_FAST", "false");
                    service.prefs.updateStaticValue("FAST_CHARGE_IS_RUNNING", "false");
                }
                // While save mode is flagged as running, every 10th broadcast starts a kill sweep:
                // counts 1 to 9 wait, the 10th passes the > 9 test and resets to 0. Any update
                // with save mode off resets the count.
                if(service.prefs.getStaticValue("SAVE_IS_RUNNING").equals("true"))
                {
                    MyService.saveModeTicks++;
                    if(MyService.saveModeTicks > 9)
                    {
                        MyService.saveModeTicks = 0;
                        (new BackgroundKillTask(service)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                    }
                } else
                {
                    MyService.saveModeTicks = 0;
                }
                // The threshold is stored with a percent sign, and splitting on % keeps the
                // number: "20%" gives 20. A value without a leading number makes parseInt throw.
                String parts[] = service.prefs.getStaticValue("BATTERY_SAVE_LEVEL").split("%");
                // Low-battery branch: unplugged, at or below the threshold, with save mode off.
                // The else-if below pairs with the inner if, so both the auto-apply path and the
                // once-only save notification need this outer condition and a non-running app
                // package.
                if(plugged == 0 && level <= Integer.parseInt(parts[0]) && service.prefs.getStaticValue("SAVE_IS_RUNNING").equals("false"))
                    if(!service.isAppRunning(service.getString(R.string.app_package)) && service.prefs.getStaticValue("AUTO_RUN_BATTERY_SAVE").equals("true"))
                    {
                        service.prefs.updateStaticValue("SAVE_IS_RUNNING", "true");
                        service.applySaveMode();
                    } else
                    if(!service.isAppRunning(service.getString(R.string.app_package)) && service.prefs.getStaticValue("IS_SHOW_NOTIFI_SAVE").equals("false"))
                    {
                        service.prefs.updateStaticValue("IS_SHOW_NOTIFI_SAVE", "true");
                        service.showNotification(1092, R.drawable.icon_battery_full_status, R.drawable.icon_battery_low, service.getString(R.string.save_your_battery_now), service.getString(R.string.save_your_battery_now_content), 2);
                    }
                // Plugging in clears save mode and its notification flag and arms isRunning for
                // the unplug alert.
                if(plugged != 0)
                {
                    MyService.isRunning = true;
                    service.prefs.updateStaticValue("IS_SHOW_NOTIFI_SAVE", "false");
                    service.prefs.updateStaticValue("SAVE_IS_RUNNING", "false");
                }
                // Needs both level 100 and FULL status; the IS_SHOW_NOTIFI_FULL flag limits the
                // notification to once per full charge, and the chime plays only when its setting
                // is on.
                if(level == 100 && MyService.isFull && service.prefs.getStaticValue("IS_SHOW_NOTIFI_FULL").equals("false"))
                {
                    service.prefs.updateStaticValue("IS_SHOW_NOTIFI_FULL", "true");
                    service.showNotification(1093, R.drawable.icon_battery_low_status, R.drawable.icon_battery_full, service.getString(R.string.battery_full), service.getString(R.string.battery_full_content), 3);
                    if(service.prefs.getStaticValue("CHARGE_COMPLETE_REMIN").equals("true"))
                        service.playSoftBells();
                }
                // As soon as the level is below 100 or the status is not full, the full-charge
                // notification is removed and its flag re-armed.
                if(level < 100 || !MyService.isFull)
                {
                    service.cancelNotification(1093);
                    service.prefs.updateStaticValue("IS_SHOW_NOTIFI_FULL", "false");
                }
                // Above 79% RAM use, ramHighTicks counts up, and at 10 the warning shows once and
                // the count restarts. Below 80% the count steps down by one, floored at 0, and the
                // flag re-arms. With the flag set and usage still high, neither branch runs.
                if(SystemInfo.getRamUsagePercent(context) > 79 && service.prefs.getStaticValue("IS_SHOW_NOTIFI_RAM_HIGHT").equals("false"))
                {
                    MyService.ramHighTicks++;
                    if(MyService.ramHighTicks == 10)
                    {
                        service.prefs.updateStaticValue("IS_SHOW_NOTIFI_RAM_HIGHT", "true");
                        service.showNotification(107, R.drawable.icon_ram_hight_status, R.drawable.icon_ram_hight, service.getString(R.string.memore_usage_hight), service.getString(R.string.memore_usage_hight_content), 4);
                        MyService.ramHighTicks = 0;
                    }
                }  else
                if(SystemInfo.getRamUsagePercent(context) < 80)
                {
                    MyService.ramHighTicks--;
                    if(MyService.ramHighTicks < 0)
                        MyService.ramHighTicks = 0;
                    service.prefs.updateStaticValue("IS_SHOW_NOTIFI_RAM_HIGHT", "false");
                }
                // Refreshes the reading that getCpuTemperature returns; it is divided by 10 before
                // comparison, so a raw 600 gives 60.0 and counts as hot, while a raw 595 gives
                // 59.5 and also counts as hot.
                SystemInfo.readCpuTemperature();
                if(SystemInfo.getCpuTemperature() / 10D > 59D && service.prefs.getStaticValue("IS_SHOW_NOTIFI_CPU_HIGHT").equals("false"))
                {
                    // Same count-to-10 and step-down scheme as the RAM warning above.
                    MyService.cpuHotTicks++;
                    if(MyService.cpuHotTicks == 10)
                    {
                        service.prefs.updateStaticValue("IS_SHOW_NOTIFI_CPU_HIGHT", "true");
                        // TEMP_UNIT 1 selects the Celsius icons and title; any other number
                        // selects Fahrenheit.
                        if(Integer.parseInt(service.prefs.getStaticValue("TEMP_UNIT")) == 1)
                            service.showNotification(106, R.drawable.cpu_c, R.drawable.icon_temp_high_c, (new StringBuilder(String.valueOf(service.getString(R.string.temp_reminder_notify)))).append(" 60\260C").toString(), service.getString(R.string.temp_reminder_notify_content), 5);
                        else
                            service.showNotification(106, R.drawable.cpu_f, R.drawable.icon_temp_high_f, (new StringBuilder(String.valueOf(service.getString(R.string.temp_reminder_notify)))).append(" 140\260F").toString(), service.getString(R.string.temp_reminder_notify_content), 5);
                        MyService.cpuHotTicks = 0;
                    }
                } else
                if(SystemInfo.getCpuTemperature() / 10D < 60D)
                {
                    MyService.cpuHotTicks--;
                    if(MyService.cpuHotTicks < 0)
                        MyService.cpuHotTicks = 0;
                    service.prefs.updateStaticValue("IS_SHOW_NOTIFI_CPU_HIGHT", "false");
                }
            } else
            if(intent.getAction().equals(Intent.ACTION_SCREEN_OFF))
            {
                // Each screen-off starts its own sweep when the setting is on, with no tick
                // counting.
                if(service.prefs.getStaticValue("SKILL_WHEN_TURN_OFF").equals("true"))
                    (new BackgroundKillTask(service)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            } else
            if(intent.getAction().equals("NOTIFICATION_UPDATE"))
                switch(intent.getIntExtra("NOTIFICATION_UPDATE_MODE", 0))
                {
                // Mode 1 takes the flash state from FLASH_MODE, keeping the current value if the
                // extra is absent, then refreshes the toolbar notification if it is shown.
                case 1:
                    MyService.flashOn = intent.getIntExtra("FLASH_MODE", MyService.flashOn);
                    if(service.prefs.getStaticValue("SHOW_NOTIFI_TOOLBAR").equals("true"))
                        service.updateNotification();
                    break;

                default:
                    break;

                // Mode 2 stops foreground notification 108; any other mode, including a missing
                // extra read as 0, does nothing.
                case 2:
                    service.stopForegroundNotification(108);
                    break;
                }
            else
            if(intent.getAction().equals("UNPLUG_ALERT"))
                if(intent.getIntExtra("UNPLUG_ALERT_MODE", 0) == 1)
                    service.startPoliceAlarm();
                else
                    service.stopAlarms();
        }
    }
}
