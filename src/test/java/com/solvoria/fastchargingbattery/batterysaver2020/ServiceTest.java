/*
 * Tests MyService and the two home-screen widget providers under Robolectric. setUp makes
 * AsyncTasks run on the calling thread and gives every media source a 100 ms length. Because of
 * this, a broadcast followed by idling the main looper leaves all the service's work done. Tests
 * start the service as ActivityQC does, then feed it battery and app-defined broadcasts. They
 * check the status notification 108 and the other notifications, started activities, stream
 * volume, system settings and killed packages. Widget tests first route provider-wide widget
 * updates back to each widget id through a proxy set into AppWidgetManager.
 */
package com.solvoria.fastchargingbattery.batterysaver2020;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.solvoria.fastchargingbattery.batterysaver2020.activity.CleanRAMActivity;
import com.solvoria.fastchargingbattery.batterysaver2020.activity.DeviceAdminActivity;
import com.solvoria.fastchargingbattery.batterysaver2020.activity.FastChargeActivity;
import com.solvoria.fastchargingbattery.batterysaver2020.activity.UnplugActivity;
import com.solvoria.fastchargingbattery.batterysaver2020.database.BatteryDoctorDatabase;
import com.solvoria.fastchargingbattery.batterysaver2020.myservice.MyService;
import com.solvoria.fastchargingbattery.batterysaver2020.widget.WidgetLockScreenProvider;
import com.solvoria.fastchargingbattery.batterysaver2020.widget.WidgetRAMBoostProvider;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The background jobs: MyService as ActivityQC starts it, its receivers, and the two home-screen widgets. */
@RunWith(RobolectricTestRunner.class)
public class ServiceTest {

    /**
     * Fetched again in setUp before each test. db opens the same storage the service reads its
     * settings from.
     */
    private Application app;
    private BatteryDoctorDatabase db;
    private NotificationManager nm;
    private AudioManager audio;
    private ActivityManager am;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        db = new BatteryDoctorDatabase(app);
        nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // AsyncTasks run in the calling thread, so their results are there when the broadcast returns
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Every media source reports a 100 ms duration and prepares without delay, so the
        // service's chime and alarm can be prepared and can finish.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    /**
     * Create first, then startCommand with flags 0 and start id 1. This registers the service's
     * receivers before any broadcast is sent.
     */
    private void startService() {
        // ActivityQC.onCreate starts it so
        Robolectric.buildService(MyService.class, new Intent(app, MyService.class)).create().startCommand(0, 1);
    }

    /**
     * The extras use the standard battery broadcast keys. Plugged 0 means unplugged, 1 AC and 2
     * USB. Status 2 is charging, 3 discharging and 5 full. Temperature 300 is in tenths of a
     * degree, which is 30.0 °C. Idling afterwards runs the receivers.
     */
    private void battery(int level, int plugged, int status) {
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", level)
                .putExtra("plugged", plugged).putExtra("status", status).putExtra("temperature", 300));
        idle();
    }

    private void send(String action, String extra, int value) {
        app.sendBroadcast(new Intent(action).putExtra(extra, value));
        idle();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns null when no notification is active. Otherwise it inflates notification 108's
     * RemoteViews into a new frame, so its texts can be read and its buttons clicked.
     */
    private View status() {
        return nm.getActiveNotifications().length == 0 ? null
                : shadowOf(nm).getNotification(108).contentView.apply(app, new FrameLayout(app));
    }

    private void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Each call consumes one entry from the application's queue of started activities, so calls
     * must follow the launch order.
     */
    private String nextActivity() {
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void statusNotificationFollowsBatteryAndIsRemovedWhenTurnedOff() {
        startService();
        // 57%, unplugged and discharging. This draws the status notification with the first
        // layout.
        battery(57, 0, 3);
        Notification n = shadowOf(nm).getNotification(108);
        assertEquals(R.layout.notification_custom_layout, n.contentView.getLayoutId());
        // The small icon's resource id is a base id plus the level, so each percent maps to its
        // own icon.
        assertEquals(2130837731 + 57, n.getSmallIcon().getResId());
        assertEquals("57%", text(status(), R.id.tv_battery));

        db.updateStaticValue("NOTIFI_TYPE", "2");
        send("NOTIFICATION_UPDATE", "NOTIFICATION_UPDATE_MODE", 1);
        // Mode 1 redraws the notification with the layout chosen by NOTIFI_TYPE.
        assertEquals(R.layout.notification_custom_layout_2, shadowOf(nm).getNotification(108).contentView.getLayoutId());

        db.updateStaticValue("SHOW_NOTIFI_TOOLBAR", "false");
        // Mode 2 with the toolbar setting off cancels notification 108. A later mode 1 must not
        // bring it back.
        send("NOTIFICATION_UPDATE", "NOTIFICATION_UPDATE_MODE", 2);
        assertNull(shadowOf(nm).getNotification(108));
        // a settings change while the toolbar is off does not bring it back
        send("NOTIFICATION_UPDATE", "NOTIFICATION_UPDATE_MODE", 1);
        assertNull(shadowOf(nm).getNotification(108));
    }

    @Test
    public void toolbarButtonsStepTimeoutAndOpenScreens() {
        db.updateStaticValue("NOTIFI_TYPE", "2");
        // The timeout starts at 15 s so that one tap can be seen stepping it to 30 s.
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 15000);
        startService();
        battery(57, 0, 3);
        // The torch is switched on first, so the timeout's redraw can be checked for keeping its
        // state.
        click(status(), R.id.btn_flash_light);

        click(status(), R.id.btn_time_out);
        assertEquals(30000, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 0));
        assertEquals(app.getString(R.string.timeout_30s), text(status(), R.id.tv_time_out));
        // the torch stays shown as on through the timeout's redraw
        assertEquals(R.drawable.flash_light_on, shadowOf(((ImageView) status().findViewById(R.id.img_flash_light)).getDrawable()).getCreatedFromResId());
        // A second tap switches the torch off again.
        click(status(), R.id.btn_flash_light);

        // The RAM and lock buttons start their screens through the application, so nextActivity
        // sees them in that order.
        click(status(), R.id.btn_ram);
        assertEquals(CleanRAMActivity.class.getName(), nextActivity());
        click(status(), R.id.btn_lock);
        assertEquals(DeviceAdminActivity.class.getName(), nextActivity());
    }

    @Test
    public void chargerLowBatteryFullAndRamHighEvents() {
        startService();
        // Plugging into AC while charging opens the fast-charge screen.
        battery(50, 1, 2);
        assertEquals(FastChargeActivity.class.getName(), nextActivity());

        // Unplugged at 20% raises notification 1092.
        battery(20, 0, 3);
        assertNotNull(shadowOf(nm).getNotification(1092));

        // Full on USB raises notification 1093 and vibrates once for 300 ms.
        battery(100, 2, 5);
        assertNotNull(shadowOf(nm).getNotification(1093));
        assertEquals(300, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());

        // Memory is 90% used: 100 of 1000 available. The RAM-high notification 107 is expected
        // only after ten more battery updates in this state.
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 1000;
        memory.availMem = 100;
        shadowOf(am).setMemoryInfo(memory);
        for (int i = 0; i < 10; i++) battery(100, 2, 5);
        assertNotNull(shadowOf(nm).getNotification(107));
    }

    @Test
    public void lowBatteryRunsTheChosenSaveMode() {
        // With the automatic save setting on, falling to 20% runs the save mode. That mode shows a
        // toast and stores SAVE_IS_RUNNING as true.
        db.updateStaticValue("AUTO_RUN_BATTERY_SAVE", "true");
        startService();
        battery(20, 0, 3);
        assertEquals(app.getString(R.string.save_mode_is_running), ShadowToast.getTextOfLatestToast());
        assertEquals("true", db.getStaticValue("SAVE_IS_RUNNING"));
    }

    @Test
    public void fullChargeChimeGivesTheVolumeBack() {
        // Starts at volume 4, so the restored value is distinguishable from the maximum the chime
        // raises it to.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 4, 0);
        startService();
        battery(100, 2, 5);
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // Two seconds of looper time let the 100 ms chime end and the service put the music volume
        // back to 4.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void unplugAlarmRingsAfterTheCountdownAndThePinStopsIt() {
        // The unplug reminder is on and AUTO_OPEN_BATTERY_DOCTTOR is off, so the charger events
        // below start only the alert screen.
        db.updateStaticValue("UNPLUG_REMIN", "true");
        db.updateStaticValue("AUTO_OPEN_BATTERY_DOCTTOR", "false");
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 4, 0);
        startService();
        // Charging on USB and then unplugged triggers the alarm. This raises notification 1094 and
        // starts UnplugActivity with MODE 0, the ringing countdown.
        battery(50, 2, 2);
        battery(50, 0, 3);
        assertNotNull(shadowOf(nm).getNotification(1094));
        Intent alert = shadowOf(app).getNextStartedActivity();
        assertEquals(0, alert.getIntExtra("MODE", -1));

        UnplugActivity activity = Robolectric.buildActivity(UnplugActivity.class, alert).setup().visible().get();
        // After the 7 s countdown the alarm rings at 80% of the maximum, truncated. For example, a
        // maximum of 15 gives (int) 12.0 = 12.
        ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        assertEquals((int) (max * 0.8f), audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        // Entering 1, 2, 3, 4 stops the alarm. One more second lets the volume go back to 4 and
        // notification 1094 be removed.
        for (int id : new int[] {R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4}) {
            activity.findViewById(id).performClick();
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertNull(shadowOf(nm).getNotification(1094));
    }

    @Test
    public void stoppingAnAlarmThatNeverRangKeepsTheVolume() {
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 4, 0);
        startService();
        // A stop request for an alarm that never rang must leave the stored volume of 4 untouched.
        send("UNPLUG_ALERT", "UNPLUG_ALERT_MODE", 0);
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void screenOffKillsBackgroundAppsButNotIgnoredOnes() {
        // With only the ignored service running, screen-off kills nothing and the recorded
        // background package stays null. Once another service runs, that package is killed.
        db.insertIgnoredApp("com.example.ignored");
        startService();
        List<ActivityManager.RunningServiceInfo> services = new ArrayList<>();
        services.add(runningService("com.example.ignored"));
        shadowOf(am).setServices(services);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        assertNull(shadowOf(am).getBackgroundPackage());

        services.add(runningService("com.example.other"));
        shadowOf(am).setServices(services);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        assertEquals("com.example.other", shadowOf(am).getBackgroundPackage());
    }

    private static ActivityManager.RunningServiceInfo runningService(String pkg) {
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(pkg, pkg + ".Service");
        // Here the process name equals the package name.
        info.process = pkg;
        return info;
    }

    /** Robolectric drops updateAppWidget(ComponentName, ...): hand it on to the provider's widgets as the home screen does. */
    private static void forwardProviderUpdates(AppWidgetManager manager) throws Exception {
        Class<?> service = Class.forName("com.android.internal.appwidget.IAppWidgetService");
        ReflectionHelpers.setField(manager, "mService", Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[] {service},
                (proxy, method, args) -> {
                    if (method.getName().equals("updateAppWidgetProvider")) {
                        manager.updateAppWidget(manager.getAppWidgetIds((ComponentName) args[0]), (RemoteViews) args[1]);
                    }
                    return null;
                }));
    }

    private ShadowAppWidgetManager widgets() throws Exception {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 1000 MB total and 400 MB available, so the widgets show (1000 − 400) / 1000 = 60% used.
        memory.totalMem = 1000L << 20;
        memory.availMem = 400L << 20;
        shadowOf(am).setMemoryInfo(memory);
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        forwardProviderUpdates(manager);
        return shadowOf(manager);
    }

    @Test
    public void ramWidgetShowsUsedRamAndATapBoosts() throws Exception {
        ShadowAppWidgetManager widgets = widgets();
        int ram = widgets.createWidget(WidgetRAMBoostProvider.class, R.layout.widget_ram_boots);
        assertEquals("60%", text(widgets.getViewFor(ram), R.id.tv));
        click(widgets.getViewFor(ram), R.id.btnlayout_widget);
        // The tap boosts and shows phone_boosted. The memory info is fixed, so the redrawn widget
        // still reads 60%.
        assertEquals("60%", text(widgets.getViewFor(ram), R.id.tv));
        assertEquals(app.getString(R.string.phone_boosted), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void lockWidgetTapOpensDeviceAdminAndLeavesTheRamWidget() throws Exception {
        // (Robolectric keeps one receiver object for all broadcasts, so this tap comes first in its own test)
        ShadowAppWidgetManager widgets = widgets();
        // Both widgets exist at once, so a lock-widget tap can be checked for not overwriting the
        // RAM widget's text.
        int ram = widgets.createWidget(WidgetRAMBoostProvider.class, R.layout.widget_ram_boots);
        int lock = widgets.createWidget(WidgetLockScreenProvider.class, R.layout.widget_lock_screen);
        click(widgets.getViewFor(lock), R.id.btnlayout_widget);
        assertEquals(DeviceAdminActivity.class.getName(), nextActivity());
        assertEquals("60%", text(widgets.getViewFor(ram), R.id.tv));
    }
}
