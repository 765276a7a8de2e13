/*
 * Runs as a long-lived background service that listens for battery-changed, screen-off and two
 * app-defined broadcasts through one BatteryReceiver, and keeps a foreground status notification
 * showing battery or RAM figures, temperature and shortcut buttons. The receiver, the helper
 * threads (flash blink, siren volume, vibrate), the completion listener and SaveModeTask are all
 * built with this service, and the alarm state lives in static fields next to them. onCreate must
 * run first, because it builds prefs and saveSettings, which loadSettings, updateNotification and
 * applySaveMode read. An unplug alarm is started by startPoliceAlarm and undone by stopAlarms,
 * which restores the saved music volume, releases the camera and interrupts the threads.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.myservice;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.IBinder;
import android.os.Vibrator;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.solvoria.fastchargingbattery.batterysaver2020.ActivityQC;
import com.solvoria.fastchargingbattery.batterysaver2020.ActivitySplish;
import com.solvoria.fastchargingbattery.batterysaver2020.R;
import com.solvoria.fastchargingbattery.batterysaver2020.activity.BatterySaverActivity;
import com.solvoria.fastchargingbattery.batterysaver2020.activity.CleanRAMActivity;
import com.solvoria.fastchargingbattery.batterysaver2020.activity.CoolDownCPUActivity;
import com.solvoria.fastchargingbattery.batterysaver2020.activity.FastChargeActivity;
import com.solvoria.fastchargingbattery.batterysaver2020.activity.UnplugActivity;
import com.solvoria.fastchargingbattery.batterysaver2020.database.BatteryDoctorDatabase;
import com.solvoria.fastchargingbattery.batterysaver2020.util.BatterySaverController;
import com.solvoria.fastchargingbattery.batterysaver2020.util.SaveMode;
import com.solvoria.fastchargingbattery.batterysaver2020.util.SystemInfo;
import com.solvoria.fastchargingbattery.batterysaver2020.widget.MyBroadcastRAMBoostReceiver;

import java.util.ArrayList;
import java.util.List;

public class MyService extends Service
{

    /**
     * Camera handle shared by the static state; turnOnFlash and turnOffFlash do nothing while it
     * is null, and stopAlarms releases it and sets it back to null.
     */
    static Camera flashCamera;
    /**
     * Fetched again from the camera before every flash change, so it never holds stale settings
     * across calls.
     */
    private static Camera.Parameters cameraParams;
     static int ramHighTicks = 0;
    static int cpuHotTicks = 0 ;
     static int chargingTicks = 0 ;
     static int saveModeTicks = 0 ;
     /**
      * Only the value 1 shows the flash-on icon in the second notification layout; any other value
      * shows the off icon.
      */
     static int flashOn = 0 ;
     /**
      * When true, updateNotification skips the time estimate and shows the battery-full text
      * instead.
      */
     static boolean isFull = false ;
     static boolean isRunning = false ;
    /**
     * The three thread handles are static so stopAlarms can reach and interrupt them; they are
     * interrupted and cleared, never joined.
     */
    private static Thread flashThread = null ;
    private static Thread vibrateThread = null ;
    private static Thread sirenThread = null ;
     /**
      * Set true before the vibrate thread starts and cleared by stopAlarms.
      */
     static boolean vibrating = false ;
     /**
      * Set before the siren thread starts; stopAlarms reads it before clearing it, to decide
      * whether to restore the music volume.
      */
     static boolean alarmRunning = false ;
    /**
     * Key-value settings store created in onCreate; every getStaticValue call in this class
     * depends on it already existing.
     */
    BatteryDoctorDatabase prefs ;
    private int tempIconRes ;
    private int batteryIconRes ;
    private int minutesLeft;
    private String timeLabel ;
    private String timeText ;
    private BatterySaverController saveSettings ;
    private MediaPlayer player;


    public ArrayList entries = new ArrayList(); 
    


    /**
     * Underscore-separated unplug reminder settings from loadSettings, indexed by volumeSetting,
     * vibrateSetting, flashAlertSetting and durationSetting, so the split must yield at least five
     * tokens.
     */
    String[] settingValues ;
    AudioManager audioManager ;
    /**
     * Music stream volume captured before an alarm or chime raises it; stopAlarms writes it back
     * only when alarmRunning was true.
     */
    int savedVolume= 0 ;
    /**
     * Fixed indexes into settingValues; changing one makes that setting read a different token.
     */
    int volumeSetting = 1 ;
    private int vibrateSetting = 2 ;
    private int flashAlertSetting = 3 ;
    private int durationSetting = 4 ;
    /**
     * Recomputed by startPoliceAlarm as the duration token times 20, so a token of "3" gives 60.
     */
    int alarmDuration = 100 ;
    int chimeRepeats = 2 ;
    

    
    
    
    /**
     * Posts a one-off notification under id using the normal custom layout; mode picks the
     * activity opened on tap and the broadcast bound to the button row, which every mode hides.
     * Modes 4 and 5 both send "MEMORY_HIGHT", and mode 6 opens UnplugActivity with MODE 4 and uses
     * a broadcast intent that targets that activity class. Callers pass a mode from 1 to 6; any
     * other value leaves both intents null.
     */
    final void showNotification(int id , int smallIcon ,int icon , String title ,String contentText , int mode){
    	
    	NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
          
         NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .a(smallIcon);
  
         Intent intent = null ;
         Intent myIntent = null ;
         
         RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.notification_custom_normal) ;
         
        switch (mode) {

            	case 1:
            			intent = new Intent(this, FastChargeActivity.class);
            			myIntent = new Intent(this ,MyBroadcastRAMBoostReceiver.class);
            			myIntent.setAction("FAST_CHARGE");
            			contentView.setViewVisibility(R.id.ll_btn, View.GONE);
            			builder.b(true);
            			break;
            	case 2 :
            			intent = new Intent(this , BatterySaverActivity.class);
            			myIntent = new Intent(this ,MyBroadcastRAMBoostReceiver.class);
            			myIntent.setAction("SAVE_BATTERY");
            			contentView.setViewVisibility(R.id.ll_btn, View.GONE);
            			builder.b(true);
            			break;
            case 3 :
            			intent = new Intent(this , ActivitySplish.class);
            			myIntent = new Intent(this ,MyBroadcastRAMBoostReceiver.class);
            			myIntent.setAction("BATTERY_FULL");
            			contentView.setViewVisibility(R.id.ll_btn, View.GONE);
            			builder.b(true);
            			break;
            case 4 :
            			intent = new Intent(this , CleanRAMActivity.class);
            			myIntent = new Intent(this ,MyBroadcastRAMBoostReceiver.class);
            			myIntent.setAction("MEMORY_HIGHT");
            			contentView.setViewVisibility(R.id.ll_btn, View.GONE);
            			builder.b(true);
            			break;
            case 5 :
            			intent = new Intent(this , CoolDownCPUActivity.class);
            			myIntent = new Intent(this ,MyBroadcastRAMBoostReceiver.class);
            			myIntent.setAction("MEMORY_HIGHT");
            			contentView.setViewVisibility(R.id.ll_btn, View.GONE);
            			builder.b(true);
            			break;
            case 6 :
                        intent = new Intent(this, UnplugActivity.class);
                        myIntent = new Intent(this, UnplugActivity.class);
                        intent.putExtra("MODE",4);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        contentView.setViewVisibility(R.id.ll_btn, View.GONE);
                        builder.a(true);
                        break;

            }
         // With request code 0 and no flags, a matching PendingIntent that already exists is
         // reused as it is rather than rebuilt.
         PendingIntent activity = PendingIntent.getActivity(this, 0, intent, 0);
         
         builder.a(contentView);
         builder.a(activity);
         PendingIntent myPending = PendingIntent.getBroadcast(MyService.this, 0, myIntent, 0);
        
         // Bound to ll_btn even though each mode above hides that view.
         contentView.setOnClickPendingIntent(R.id.ll_btn,myPending );
         // icon fills the image inside the custom layout, while smallIcon went to the builder for
         // the status bar.
         contentView.setImageViewResource(R.id.notifiation_icon, icon);
         
         contentView.setTextViewText(R.id.tv_title, title);
         contentView.setTextViewText(R.id.tv_time_left, contentText);
         

         Notification notification = builder.a();
         
         notificationManager.notify(id, notification);
		 
    	
    }
    
    
    /**
     * Reloads the settings on every call so an alarm uses the latest stored values; needs prefs
     * from onCreate.
     */
    private void loadSettings() {
        settingValues = null;
        settingValues = prefs.getStaticValue("UNPLUG_REMIN_SETTINGS_VALUE").split("_");
    }
    
    
   
    /**
     * FLAG_ACTIVITY_NEW_TASK is required because a service has no activity task to launch into;
     * MODE 0 is passed to the unplug screen.
     */
    final void launchUnplugAlert()


    {

        Intent alert = new Intent(this , UnplugActivity.class);
        alert.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        alert.putExtra("MODE",0);
        startActivity(alert);

    }


    /**
     * Plays the bundled chime once at full music volume and gives a 300 ms vibration. Any earlier
     * player is stopped and released first, so only one MediaPlayer is held at a time. savedVolume
     * is overwritten here, but alarmRunning is not set, so a later stopAlarms does not restore the
     * volume raised by this chime. Any exception is printed and swallowed, which can leave the
     * volume raised without sound.
     */
    final  void playSoftBells() {
    	
        try {
            if (player != null) {
                player.stop();
                player.release();
                player = null;
            }

            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                audioManager.setStreamVolume(
                        AudioManager.STREAM_MUSIC,
                        audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC),
                        0
                );
            }

            player = new MediaPlayer();
            AssetFileDescriptor fd = getAssets().openFd("soft-bells.ogg");
            player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            // The descriptor can be closed once setDataSource has taken it, and closing it here
            // avoids leaking it.
            fd.close();
            player.prepare();
            player.setLooping(false);
            player.setVolume(1.0f, 1.0f);
            player.start();
            // The listener is attached after start; it is built with this service.
            player.setOnCompletionListener(new LoopCompletionListener(this));

            Vibrator v = (Vibrator) this.getApplication().getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
            v.vibrate(300);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Starts the looping unplug siren with volume, flash, vibration and duration taken from the
     * stored settings, which are reloaded first. The volume is scaled from the stream maximum:
     * with a maximum of 15 and a volume token of "60", 15 * 0.6 gives 9. The number parsing
     * happens outside the try block, so a non-numeric token throws before any thread starts.
     */
    final  void startPoliceAlarm() {
        loadSettings();

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // SET VOLUME THEO SETTING
        int newVolume = (int) (audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * (Integer.parseInt(settingValues[volumeSetting]) / 100.0f));
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newVolume, 0);

        // SET THOI GIAN CHUONG BAO ThEO SETTING THOI GIAN
        alarmDuration = Integer.parseInt(settingValues[durationSetting]) * 20;

        if (settingValues[flashAlertSetting].equals("ON")) {
            flashThread = new FlashBlinkThread(this);
            flashThread.start();
        }

        // Set before the siren thread starts, so the flag is already true when that thread runs.
        alarmRunning = true;
        sirenThread = new VolumeThread(this);
        sirenThread.start();

        if (settingValues[vibrateSetting].equals("ON")) {
            vibrating = true;
            vibrateThread = new VibrateThread(this);
            vibrateThread.start();
        }

        try {
            if (player != null) {
                player.stop();
                player.release();
                player = null;
            }

            player = new MediaPlayer();
            AssetFileDescriptor fd = getAssets().openFd("police.ogg");
            player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            fd.close();
            player.prepare();
            // Looping keeps the siren going until stopAlarms stops and releases the player.
            player.setLooping(true);
            player.setVolume(1.0f, 1.0f);
            player.start();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Undoes everything an alarm may have started: the player, the raised volume, vibration, the
     * flash camera, the three threads and notification 1094. The order matters: alarmRunning is
     * copied before it is cleared, so the volume is restored only for a running alarm.
     */
    final void stopAlarms() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
        boolean wasRunning = alarmRunning;
        alarmRunning = false;
        if (audioManager == null) {
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        }
        if (wasRunning) audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0);
        vibrating = false;

        try {
            if (flashCamera != null) {
                flashCamera.stopPreview();
                flashCamera.release();
                flashCamera = null;
            } else {
                // With no camera held, the camera is opened and released at once so that the torch
                // is off either way; if the open throws, the exception is printed and the thread
                // cleanup below still runs, because it sits outside the try.
                flashCamera = Camera.open();

                if (flashCamera != null) {
                    flashCamera.stopPreview();
                    flashCamera.release();
                    flashCamera = null;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (sirenThread != null) {
            sirenThread.interrupt();
            sirenThread = null;
        }
        if (flashThread != null) {
            flashThread.interrupt();
            flashThread = null;
        }
        if (vibrateThread != null) {
            vibrateThread.interrupt();
            vibrateThread = null;
        }

        cancelNotification(1094);
        // Cleared so the next alarm fetches a fresh AudioManager.
        audioManager = null;
    }


    /**
     * Rebuilds the persistent status notification and posts it under id 108 as the foreground
     * notification. NOTIFI_TYPE "1" selects the battery layout; any other value selects the tools
     * layout with RAM, CPU, timeout, flash and lock buttons. Each button is a broadcast to
     * MyBroadcastRAMBoostReceiver with its own action; all use request code 0 but stay distinct
     * because their actions differ.
     */
    final void updateNotification() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder;

            builder = new NotificationCompat.Builder(this).a(true);
            builder.b(Notification.PRIORITY_MAX);
            // small icon resource offset by the percentage shown
            if (prefs.getStaticValue("NOTIFI_ICON_TYPE").equals("1")) {
                // The small icon id is offset from battery_level_0 by a percentage, which relies
                // on the level drawables having consecutive ids; at 45% it picks the 45th id after
                // battery_level_0.
                builder.a(R.drawable.battery_level_0 + ActivityQC.batteryLevel);
            } else {
                builder.a(R.drawable.battery_level_0 + SystemInfo.getRamUsagePercent(this.getApplicationContext()));
            }


            if (prefs.getStaticValue("NOTIFI_TYPE").equals("1")) {
                // Temperature is in tenths of a degree Celsius and divided as an int, so 523 gives
                // 52 and the hot icon, while 509 gives 50 and the normal icon.
                if (ActivityQC.batteryTemperature / 10 > 50) {
                    tempIconRes = R.drawable.icon_notifi_temp_hight;
                } else {
                    tempIconRes = R.drawable.icon_notifi_temp_normal;
                }

                // Levels 91 and up use the full icon, 61 to 90 the 60 icon, 31 to 60 the 40 icon,
                // 11 to 30 the 20 icon, and 10 or less the empty icon.
                if (ActivityQC.batteryLevel > 90) {
                    batteryIconRes = R.drawable.icon_notif_battery_100;
                } else if (ActivityQC.batteryLevel > 60) {
                    batteryIconRes = R.drawable.icon_notif_battery_60;
                } else if (ActivityQC.batteryLevel > 30) {
                    batteryIconRes = R.drawable.icon_notif_battery_40;
                } else if (ActivityQC.batteryLevel > 10) {
                    batteryIconRes = R.drawable.icon_notif_battery_20;
                } else {
                    batteryIconRes = R.drawable.icon_notif_battery_00;
                }

                if (!isFull) {
                    // The estimate depends on plugType; any value other than 0, 1 or 2 leaves
                    // timeLabel and timeText as set by the previous call.
                    switch (ActivityQC.plugType) {
                        case 0:
                            // Twelve minutes per percent: at 50% this gives 600 minutes, shown as
                            // "10h0m".
                            minutesLeft = ActivityQC.batteryLevel * 12;
                            timeLabel = getString(R.string.time_left);
                            timeText = minutesLeft / 60 + "h" + minutesLeft % 60 + "m";

                            cancelNotification(1091);
                            cancelNotification(1093);
                            // Resets the full-notice flag, so the next full charge can show its
                            // notice again.
                            prefs.updateStaticValue("IS_SHOW_NOTIFI_FULL", "false");
                            break;
                        case 1:
                            // At 40% this gives 61 * 3 / 2 = 91 minutes in int math, shown as
                            // "1h31m".
                            minutesLeft = (101 - ActivityQC.batteryLevel ) * 3/2;
                            timeLabel = getString(R.string.charging_left);
                            timeText = minutesLeft / 60 + "h" + minutesLeft % 60+ "m";
                            cancelNotification(1092);
                            break;
                        case 2:
                            // Twice the rate of case 1: at 40% this gives 183 minutes, shown as
                            // "3h3m".
                            minutesLeft = (101 - ActivityQC.batteryLevel) * 3;
                            timeLabel = getString(R.string.charging_left);
                            timeText = minutesLeft / 60 + "h" + minutesLeft % 60+ "m";
                            cancelNotification(1092);
                            break;
                    }


                } else {
                    timeLabel = getString(R.string.charging_left);
                    timeText = getString(R.string.battery_full);

                }


                RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.notification_custom_layout);
                PendingIntent p = PendingIntent.getActivity(this, 0, new Intent(this, ActivitySplish.class), 0);
                builder.a(contentView);

                builder.a(p);
                Intent myIntent = new Intent(this, MyBroadcastRAMBoostReceiver.class);
                myIntent.setAction("CLEAN_RAM");
                PendingIntent myPending = PendingIntent.getBroadcast(MyService.this, 0, myIntent, 0);
                contentView.setOnClickPendingIntent(R.id.img_clean, myPending);


                contentView.setImageViewResource(R.id.img_battery, batteryIconRes);
                contentView.setImageViewResource(R.id.img_temp, tempIconRes);
                contentView.setTextViewText(R.id.tv_battery, ActivityQC.batteryLevel + "%");
                contentView.setTextViewText(R.id.tv_app_name, timeLabel);
                contentView.setTextViewText(R.id.tv_time_left, timeText);

                // TEMP_UNIT "1" shows Celsius; any other number converts, so 350 shows 32 + 35 *
                // 1.8 = 95.0°F. A non-numeric value makes parseInt throw.
                if (Integer.parseInt(prefs.getStaticValue("TEMP_UNIT")) == 1) {
                    contentView.setTextViewText(R.id.tv_temp, String.format("%.1f°C", (double) ActivityQC.batteryTemperature / 10));
                } else {
                    contentView.setTextViewText(R.id.tv_temp, String.format("%.1f°F", (32 + ActivityQC.batteryTemperature * 1.8 / 10)));
                }

            } else {

                RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.notification_custom_layout_2);
                PendingIntent p = PendingIntent.getActivity(this, 0, new Intent(this, ActivitySplish.class), 0);
                builder.a(contentView);

                builder.a(p);

                Intent myIntent = new Intent(this, MyBroadcastRAMBoostReceiver.class);
                myIntent.setAction("CLEAN_RAM");
                PendingIntent myPending = PendingIntent.getBroadcast(MyService.this, 0, myIntent, 0);
                contentView.setOnClickPendingIntent(R.id.btn_ram, myPending);
                int ramPercent = SystemInfo.getRamUsagePercent(getApplicationContext());

                contentView.setTextViewText(R.id.tv_ram, ramPercent + "%");


                // Below 79% the blue bar and text are used; from 79% up the red bar is shown
                // instead, and the other bar is hidden.
                if (ramPercent < 79) {
                    contentView.setTextColor(R.id.tv_ram, getApplicationContext().getResources().getColor(R.color.color_blue_3));
                    contentView.setViewVisibility(R.id.progressBar1, View.VISIBLE);
                    contentView.setViewVisibility(R.id.progressBar2, View.GONE);
                    contentView.setProgressBar(R.id.progressBar1, 100, ramPercent, false);
                } else {
                    contentView.setTextColor(R.id.tv_ram, getApplicationContext().getResources().getColor(R.color.color_red));
                    contentView.setViewVisibility(R.id.progressBar2, View.VISIBLE);
                    contentView.setViewVisibility(R.id.progressBar1, View.GONE);
                    contentView.setProgressBar(R.id.progressBar2, 100, ramPercent, false);
                }


                Intent clearIntent = new Intent(this, MyBroadcastRAMBoostReceiver.class);
                clearIntent.setAction("CLEAN_JUNK");
                contentView.setOnClickPendingIntent(R.id.btn_clean, PendingIntent.getBroadcast(MyService.this, 0, clearIntent, 0));


                SystemInfo.getCpuCoreCount();
                // The reading is also in tenths, so 456 becomes 45.6; it is shown cut to an int,
                // as "45°C".
                double cpuTemp = (double) SystemInfo.getCpuTemperature() / 10;


                if (Integer.parseInt(prefs.getStaticValue("TEMP_UNIT")) == 1) {
                    contentView.setTextViewText(R.id.tv_cpu, (int) (cpuTemp) + "°C");

                } else {
                    contentView.setTextViewText(R.id.tv_cpu, (int) (32 + cpuTemp * 1.8) + "°F");

                }


                if (cpuTemp < 50) {
                    contentView.setTextColor(R.id.tv_cpu, getApplicationContext().getResources().getColor(R.color.color_blue_3));


                } else {
                    contentView.setTextColor(R.id.tv_cpu, getApplicationContext().getResources().getColor(R.color.color_red));
                }


                Intent cpuIntent = new Intent(this, MyBroadcastRAMBoostReceiver.class);
                cpuIntent.setAction("COLL_DOWN");
                contentView.setOnClickPendingIntent(R.id.btn_cpu, PendingIntent.getBroadcast(MyService.this, 0, cpuIntent, 0));


                // Maps the current timeout in milliseconds to its label; any value outside the
                // seven listed ones shows the 15-second label.
                switch (saveSettings.getScreenTimeout()) {
                    case 15000:
                        contentView.setTextViewText(R.id.tv_time_out, getApplicationContext().getString(R.string.timeout_15s));
                        break;
                    case 30000:
                        contentView.setTextViewText(R.id.tv_time_out, getApplicationContext().getString(R.string.timeout_30s));
                        break;
                    case 60000:
                        contentView.setTextViewText(R.id.tv_time_out, getApplicationContext().getString(R.string.timeout_1m));
                        break;
                    case 120000:
                        contentView.setTextViewText(R.id.tv_time_out, getApplicationContext().getString(R.string.timeout_2m));
                        break;
                    case 300000:
                        contentView.setTextViewText(R.id.tv_time_out, getApplicationContext().getString(R.string.timeout_5m));
                        break;
                    case 600000:
                        contentView.setTextViewText(R.id.tv_time_out, getApplicationContext().getString(R.string.timeout_10m));
                        break;
                    case 1800000:
                        contentView.setTextViewText(R.id.tv_time_out, getApplicationContext().getString(R.string.timeout_30m));
                        break;
                    default:
                        contentView.setTextViewText(R.id.tv_time_out, getApplicationContext().getString(R.string.timeout_15s));
                        break;
                }

                Intent timeIntent = new Intent(this, MyBroadcastRAMBoostReceiver.class);
                timeIntent.setAction("TIME_OUT");
                contentView.setOnClickPendingIntent(R.id.btn_time_out, PendingIntent.getBroadcast(MyService.this, 0, timeIntent, 0));

                if (flashOn == 1) {
                    contentView.setImageViewResource(R.id.img_flash_light, R.drawable.flash_light_on);
                } else {
                    contentView.setImageViewResource(R.id.img_flash_light, R.drawable.flash_light_off);
                }

                Intent flashIntent = new Intent(this, MyBroadcastRAMBoostReceiver.class);


                flashIntent.setAction("FLASH_LIGHT");
                contentView.setOnClickPendingIntent(R.id.btn_flash_light, PendingIntent.getBroadcast(MyService.this, 0, flashIntent, 0));

                // The same variable is reused for the lock button, whose PendingIntent differs
                // from the flash one only by its action.
                flashIntent = new Intent(this, MyBroadcastRAMBoostReceiver.class);
                flashIntent.setAction("LOCK");
                contentView.setOnClickPendingIntent(R.id.btn_lock, PendingIntent.getBroadcast(MyService.this, 0, flashIntent, 0));


                // Labels are set on every rebuild because each rebuild starts from a fresh
                // RemoteViews.
                contentView.setTextViewText(R.id.text_clean, getApplicationContext().getString(R.string.clean));
                contentView.setTextViewText(R.id.text_ram, getApplicationContext().getString(R.string.ram));
                contentView.setTextViewText(R.id.text_cpu, getApplicationContext().getString(R.string.cpu));
                contentView.setTextViewText(R.id.text_time_out, getApplicationContext().getString(R.string.time_out));
                contentView.setTextViewText(R.id.text_flash, getApplicationContext().getString(R.string.flash_light));
                contentView.setTextViewText(R.id.text_lock, getApplicationContext().getString(R.string.screen_off));
            }



        // Posting under the same id through both calls keeps a single notification, which also
        // serves as the foreground notification.
        startForeground(108,builder.a());
        notificationManager.notify(108, builder.a());
    }


    /**
     * Switches the torch on through the camera parameters; it does nothing unless flashCamera has
     * already been opened.
     */
    public void turnOnFlash() {

        if (flashCamera != null) {
            cameraParams = flashCamera.getParameters();
            cameraParams.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            flashCamera.setParameters(cameraParams);
        }
    }


    public void cancelNotification(int id) {

        NotificationManager notifi = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notifi.cancel(id);
    }


    public void sendWidgetUpdate(Context context) {
        Intent updete = new Intent();
        updete.setAction("COM_UPDATE_WIDGET");
        sendBroadcast(updete);
    }

    /**
     * Matches the name, ignoring case, against the package of each running task's base activity;
     * newer platform versions report only the caller's own tasks from getRunningTasks.
     */
    public boolean isAppRunning(String name) {

        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> appProcesses = activityManager.getRunningTasks(Integer.MAX_VALUE);

        for (ActivityManager.RunningTaskInfo appProcess : appProcesses) {

            if (name.equalsIgnoreCase(appProcess.baseActivity.getPackageName())) {

                return true;
            }
        }
        return false;
    }

    /**
     * Changes the mode only while the torch is on, which avoids a needless setParameters call.
     */
    public void turnOffFlash() {

        if (flashCamera != null) {
            cameraParams = flashCamera.getParameters();
            if (cameraParams.getFlashMode().equals(Camera.Parameters.FLASH_MODE_TORCH)) {
                cameraParams.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                flashCamera.setParameters(cameraParams);
            }
        }

    }



    /**
     * stopForeground(true) drops the service's own foreground notification; the cancel then
     * removes the notification with the given id.
     */
    public void stopForegroundNotification(int id) {
        NotificationManager notifi = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        this.stopForeground(true);
        notifi.cancel(id);
    }

    public void showToast(String s) {
        Toast.makeText(this, s, Toast.LENGTH_LONG).show();

    }


    public void openFastCharge() {

        Intent i = new Intent(this, FastChargeActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
    }


    /**
     * Starts SaveModeTask on the shared thread pool, then applies the stored save mode named by
     * SAVE_MODE_WILL_RUN, taking the first match; an empty result makes get(0) throw. Wifi,
     * Bluetooth, sync and mobile data are only ever switched off, for "0". Sound "0" is silent,
     * while "1" and "2" both give normal. Timeout and brightness strings that match no case leave
     * those settings as they are, and "1000" selects automatic brightness.
     */
    public void applySaveMode() {
        new SaveModeTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        BatterySaverController mSettings = new BatterySaverController(MyService.this);
        SaveMode saveMode = (SaveMode) prefs.getSaveModeById(prefs.getStaticValue("SAVE_MODE_WILL_RUN")).get(0);


        if (saveMode.getWifi().equals("0")) {
            mSettings.setWifi(false);
        }
        if (saveMode.getBluetooth().equals("0")) {
            mSettings.setBluetoothEnabled(false);
        }
        if (saveMode.getSync().equals("0")) {
            mSettings.setAutoSync(false);
        }
        if (saveMode.getMobileData().equals("0")) {
            mSettings.setMobileDataEnabled(false);
        }

        if (saveMode.getSound().equals("0")) {
            mSettings.setRingerMode2(AudioManager.RINGER_MODE_SILENT);
        } else if (saveMode.getSound().equals("1")) {
            mSettings.setRingerMode2(AudioManager.RINGER_MODE_NORMAL);
        } else if (saveMode.getSound().equals("2")) {
            mSettings.setRingerMode2(AudioManager.RINGER_MODE_NORMAL);
        }

        if (saveMode.getHapticFeedback().equals("0")) {
            mSettings.setHapticFeedback(0);
        } else if (saveMode.getHapticFeedback().equals("1")) {
            mSettings.setHapticFeedback(1);
        }


        if (saveMode.getScreenTimeout().equals("15s")) {
            mSettings.setScreenTimeout(15000);
        } else if (saveMode.getScreenTimeout().equals("30s")) {
            mSettings.setScreenTimeout(30000);
        } else if (saveMode.getScreenTimeout().equals("1m")) {
            mSettings.setScreenTimeout(60000);
        } else if (saveMode.getScreenTimeout().equals("2m")) {
            mSettings.setScreenTimeout(120000);
        } else if (saveMode.getScreenTimeout().equals("5m")) {
            mSettings.setScreenTimeout(300000);
        } else if (saveMode.getScreenTimeout().equals("10m")) {
            mSettings.setScreenTimeout(600000);
        } else if (saveMode.getScreenTimeout().equals("30m")) {
            mSettings.setScreenTimeout(1800000);
        }

        if (saveMode.getBrightness().equals("1000")) {
            mSettings.setBrightnessMode(Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
        } else if (saveMode.getBrightness().equals("10%")) {
            mSettings.setBrightness(10);
        } else if (saveMode.getBrightness().equals("20%")) {
            mSettings.setBrightness(20);
        } else if (saveMode.getBrightness().equals("30%")) {
            mSettings.setBrightness(30);
        } else if (saveMode.getBrightness().equals("50%")) {
            mSettings.setBrightness(50);
        } else if (saveMode.getBrightness().equals("80%")) {
            mSettings.setBrightness(80);
        } else if (saveMode.getBrightness().equals("100%")) {
            mSettings.setBrightness(100);
        }


    }




    /**
     * The system acts on whatever the base Service returns; START_STICKY here is passed in the
     * flags argument.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, Service.START_STICKY, startId);
    }


    /**
     * Returning false means onRebind is not called for later binds.
     */
    @Override
    public boolean onUnbind(Intent intent) {
        return false;
    }


    /**
     * Null means clients cannot bind; the service is only started.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * One receiver instance handles every filter registered in onCreate, so a single unregister in
     * onDestroy removes them all.
     */
    private BroadcastReceiver batteryReceiver = new BatteryReceiver(this);



    /**
     * Builds saveSettings and prefs before registering, because the battery-changed broadcast is
     * sticky and can arrive as soon as the receiver is registered.
     */
    @Override
    public void onCreate() {
        saveSettings = new BatterySaverController(getApplicationContext());
        prefs = new BatteryDoctorDatabase(getApplicationContext());

        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
        IntentFilter filter = new IntentFilter();
        filter.addAction("NOTIFICATION_UPDATE");
        filter.addAction("UNPLUG_ALERT");
        registerReceiver(batteryReceiver, filter);
        super.onCreate();
    }


    /**
     * Unregisters the shared receiver, then immediately asks the system to start this service
     * again, so destroying it starts a new instance.
     */
    @Override
    public void onDestroy() {
        unregisterReceiver(batteryReceiver);
        Intent i = new Intent(MyService.this, MyService.class);
        MyService.this.startService(i);
        super.onDestroy();
    }
}
