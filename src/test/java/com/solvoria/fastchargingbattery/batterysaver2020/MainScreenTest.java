/*
 * Drives the app's main screen end to end under Robolectric and checks what each control shows or
 * starts. Each test first posts a sticky battery broadcast and launches the app through the shared
 * StartTest helpers, then taps views, sends more broadcasts and reads text, visibility, drawable
 * ids, started intents, dialogs and the BatteryDoctorDatabase. The tap helpers sleep past a
 * wall-clock double-tap guard and then idle the main looper, so posted work has run before any
 * assertion. The side-menu rows are driven with raw down and up touch events rather than clicks,
 * and the exit test rebuilds the activity after each path that finishes it.
 */
package com.solvoria.fastchargingbattery.batterysaver2020;

import static com.solvoria.fastchargingbattery.batterysaver2020.StartTest.settle;
import static com.solvoria.fastchargingbattery.batterysaver2020.StartTest.startApp;
import static com.solvoria.fastchargingbattery.batterysaver2020.StartTest.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvoria.fastchargingbattery.batterysaver2020.activity.BatterySaverActivity;
import com.solvoria.fastchargingbattery.batterysaver2020.activity.CleanJunkActivity;
import com.solvoria.fastchargingbattery.batterysaver2020.activity.CleanRAMActivity;
import com.solvoria.fastchargingbattery.batterysaver2020.activity.CoolDownCPUActivity;
import com.solvoria.fastchargingbattery.batterysaver2020.activity.FastChargeActivity;
import com.solvoria.fastchargingbattery.batterysaver2020.activity.MonitorActivity;
import com.solvoria.fastchargingbattery.batterysaver2020.activity.SettingActivity;
import com.solvoria.fastchargingbattery.batterysaver2020.database.BatteryDoctorDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** One test per main screen job, from the launcher through ActivityQC and QuickChargeFragment. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Robolectric gives each test a fresh application, so broadcasts, system settings and database
     * rows written here do not carry over into the next test.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by start(), or rebuilt directly in the exit test; every helper below reads views from
     * this activity, so start() must run before them.
     */
    private ActivityQC main;

    /**
     * The extras use the BatteryManager plug values: 0 is unplugged, 1 is AC and 2 is USB, which
     * is why the tests expect type_charging for 1 and type_usb for 2. A sticky broadcast is still
     * delivered to a receiver registered after it was sent, while a plain one only reaches
     * receivers already registered.
     */
    private void battery(int level, int plugged, boolean sticky) {
        Intent intent = new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", level).putExtra("plugged", plugged);
        if (sticky) app.sendStickyBroadcast(intent); else app.sendBroadcast(intent);
        // Broadcasts are delivered on the main looper, so idling it makes the receiver's view
        // updates visible before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void start(int level, int plugged) throws InterruptedException {
        // Sent sticky and before launch, so the screen's receiver gets this level as soon as it
        // registers at startup.
        battery(level, plugged, true);
        main = startApp();
        // Waits until the level text reaches the broadcast value, e.g. "50%" for level 50, before
        // settling and re-checking it, so later assertions do not race the first update.
        waitForText(text(R.id.tv_battery_info), level + "%");
        settle(main);
        assertEquals(level + "%", text(R.id.tv_battery_info).getText().toString());
    }

    /**
     * Casts without checking, so passing the id of a view that is not a TextView throws
     * ClassCastException.
     */
    private TextView text(int id) { return (TextView) main.findViewById(id); }

    private int visibility(int id) { return main.findViewById(id).getVisibility(); }

    /** Clicks after MainClickListener's half-second double-tap guard, which reads the wall clock. */
    private void tap(View view) throws InterruptedException {
        // 510 ms leaves a 10 ms margin over the half-second guard, so back-to-back taps in a test
        // are never swallowed as double taps.
        Thread.sleep(510);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tap(int id) throws InterruptedException { tap(main.findViewById(id)); }

    /**
     * Removes the intent from the shadow's queue, so each call returns the next activity started
     * for a result after the previous call.
     */
    private IntentForResult startedForResult() { return shadowOf(main).getNextStartedActivityForResult(); }

    /**
     * Reads the resource id that Robolectric recorded when the drawable was inflated, letting
     * tests compare icons by R.drawable id instead of by pixels.
     */
    private static int resId(android.graphics.drawable.Drawable d) { return shadowOf(d).getCreatedFromResId(); }

    @Test
    public void batteryBroadcastUpdatesLevelChargerAndTimeLeft() throws Exception {
        // Level 50 on AC; the time-left strings below are the exact values the screen derives for
        // each level and plug state.
        start(50, 1);
        assertEquals(app.getString(R.string.type_charging), text(R.id.tv_type_charger).getText().toString());
        assertEquals(app.getString(R.string.charging_left), text(R.id.tv_time_left_text).getText().toString());
        assertEquals("1h16m", text(R.id.tv_time_left).getText().toString());
        battery(60, 2, false);
        assertEquals("60%", text(R.id.tv_battery_info).getText().toString());
        assertEquals(app.getString(R.string.type_usb), text(R.id.tv_type_charger).getText().toString());
        assertEquals("2h3m", text(R.id.tv_time_left).getText().toString());
        // Unplugging switches the label from charging_left to time_left and the battery icon to
        // its 30% drawable.
        battery(30, 0, false);
        assertEquals(app.getString(R.string.time_left), text(R.id.tv_time_left_text).getText().toString());
        assertEquals("6h0m", text(R.id.tv_time_left).getText().toString());
        assertEquals(R.drawable.ic_battery_30, resId(((ImageView) main.findViewById(R.id.img_type_charger)).getDrawable()));
    }

    @Test
    public void ramUsedAndTotalShowAndTapOpensCleaner() throws Exception {
        start(50, 0);
        // The total carries a leading slash and both values end in MB or GB; the numbers
        // themselves depend on the host, so only their shape is checked.
        assertTrue(text(R.id.tv_ram_total).getText().toString().matches("/[0-9.]+(MB|GB)"));
        assertTrue(text(R.id.tv_ram_current).getText().toString().matches("[0-9.]+(MB|GB)"));
        tap(R.id.fl_ram_info);
        IntentForResult started = startedForResult();
        assertEquals(CleanRAMActivity.class.getName(), started.intent.getComponent().getClassName());
        // The RAM panel opens the cleaner for a result with request code 11, the same code the
        // fast-charge start uses below.
        assertEquals(11, started.requestCode);
    }

    @Test
    public void fastChargeStartsStagesFollowLevelAndStops() throws Exception {
        start(50, 1);
        tap(R.id.button_start);
        // Starting fast charge is persisted as the string "true" under FAST_CHARGE_IS_RUNNING, and
        // the stop tap later writes "false".
        assertEquals("true", new BatteryDoctorDatabase(app).getStaticValue("FAST_CHARGE_IS_RUNNING"));
        assertEquals(app.getString(R.string.btn_stop), text(R.id.tv_start).getText().toString());
        IntentForResult started = startedForResult();
        assertEquals(FastChargeActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(11, started.requestCode);
        assertEquals(View.VISIBLE, visibility(R.id.progress_quick_charging));
        // The visible progress stage follows the level: quick charging at 50%, full charging at
        // 90% and trickle charging at 96%, each replacing the one before.
        battery(90, 1, false);
        assertEquals(View.VISIBLE, visibility(R.id.progress_full_charging));
        assertEquals(View.GONE, visibility(R.id.progress_quick_charging));
        battery(96, 1, false);
        assertEquals(View.VISIBLE, visibility(R.id.progress_trickle_charging));
        tap(R.id.button_start);
        assertEquals("false", new BatteryDoctorDatabase(app).getStaticValue("FAST_CHARGE_IS_RUNNING"));
        assertEquals(app.getString(R.string.btn_start), text(R.id.tv_start).getText().toString());
        assertEquals(View.GONE, visibility(R.id.progress_trickle_charging));
    }

    @Test
    public void badgeCountsRunningUserApps() throws Exception {
        // Ten running services, each in its own installed package, must be set up before launch so
        // the badge counts them when the screen first loads; the badge is then expected to read
        // "10".
        List<ActivityManager.RunningServiceInfo> services = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            PackageInfo info = new PackageInfo();
            info.packageName = "org.example.app" + i;
            shadowOf(app.getPackageManager()).installPackage(info);
            ActivityManager.RunningServiceInfo service = new ActivityManager.RunningServiceInfo();
            service.service = new ComponentName(info.packageName, "S");
            service.process = info.packageName;
            services.add(service);
        }
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(services);
        start(50, 0);
        waitForText(text(R.id.tv_app_running), "10");
        assertEquals(View.VISIBLE, visibility(R.id.tv_app_running));
    }

    @Test
    public void quickTogglesChangeDeviceAndIcons() throws Exception {
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Every toggle is put in a known starting state first, so each single tap below proves one
        // specific change: wifi off to on, sync off to on, and a 600000 ms (10 minute) timeout
        // that one tap turns into 1800000 ms (30 minutes).
        wifi.setWifiEnabled(false);
        ContentResolver.setMasterSyncAutomatically(false);
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 600000);
        audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        start(50, 0);
        tap(R.id.button_wifi);
        assertTrue(wifi.isWifiEnabled());
        assertEquals(R.drawable.icon_cyan_bg, resId(main.findViewById(R.id.image_wifi).getBackground()));
        tap(R.id.button_sync);
        assertTrue(ContentResolver.getMasterSyncAutomatically());
        tap(R.id.button_rotate);
        assertEquals(1, Settings.System.getInt(app.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0));
        tap(R.id.button_brightness);
        assertEquals(R.drawable.ic_brightness_auto, resId(((ImageView) main.findViewById(R.id.image_brightness)).getDrawable()));
        tap(R.id.button_lock_screen);
        assertEquals(1800000, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 0));
        assertEquals(R.drawable.timeout_30m, resId(((ImageView) main.findViewById(R.id.image_lock_screen)).getDrawable()));
        // Starting from silent, three sound taps step the ringer through vibrate, then normal,
        // then back to silent.
        int[] ringer = {AudioManager.RINGER_MODE_VIBRATE, AudioManager.RINGER_MODE_NORMAL, AudioManager.RINGER_MODE_SILENT};
        for (int mode : ringer) {
            tap(R.id.button_sound);
            assertEquals(mode, audio.getRingerMode());
        }
        String[] screens = {Settings.ACTION_DATA_ROAMING_SETTINGS, Settings.ACTION_AIRPLANE_MODE_SETTINGS, Settings.ACTION_LOCATION_SOURCE_SETTINGS};
        int[] buttons = {R.id.button_data, R.id.button_air, R.id.button_gps};
        for (int i = 0; i < 3; i++) {
            tap(buttons[i]);
            // These three buttons open system settings screens, and their intents are read from
            // the application's started-activity queue, not from the activity's.
            assertEquals(screens[i], shadowOf(app).getNextStartedActivity().getAction());
        }
    }

    @Test
    public void healthyChargingTipsGoBackNextAndClose() throws Exception {
        start(50, 0);
        tap(R.id.ll_btn_charging_tip);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView title = (TextView) dialog.findViewById(R.id.title_dialog);
        assertEquals(app.getString(R.string.healthy_charging_tips), title.getText().toString());
        // Next and back move one page through the tips dialog, whose title changes from
        // healthy_charging_tips to healthy_charging_tips_1 and back again.
        tap(dialog.findViewById(R.id.img_next));
        assertEquals(app.getString(R.string.healthy_charging_tips_1), title.getText().toString());
        tap(dialog.findViewById(R.id.img_back));
        assertEquals(app.getString(R.string.healthy_charging_tips), title.getText().toString());
        tap(dialog.findViewById(R.id.btn_close));
        assertFalse(dialog.isShowing());
        // The trickle-charging icon opens the same dialog directly on healthy_charging_tips_3,
        // where the next arrow is hidden.
        tap(R.id.img_trickle_charging);
        dialog = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.healthy_charging_tips_3), ((TextView) dialog.findViewById(R.id.title_dialog)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.img_next).getVisibility());
    }

    @Test
    public void sideMenuOpensEachScreen() throws Exception {
        start(50, 0);
        // Order matches the rows of menu_sections, so row i must start screens[i].
        Class<?>[] screens = {BatterySaverActivity.class, CoolDownCPUActivity.class, CleanJunkActivity.class, MonitorActivity.class, SettingActivity.class};
        ViewGroup rows = (ViewGroup) main.findViewById(R.id.menu_sections);
        for (int i = 0; i < screens.length; i++) {
            // The menu closes after every row tap, so it is reopened at the start of each pass.
            tap(R.id.icon_menu);
            assertEquals(View.VISIBLE, visibility(R.id.menu_panel));
            View row = rows.getChildAt(i);
            // A down event followed by an up event at (1,1) forms a complete tap on the row.
            row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
            row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
            IntentForResult started = startedForResult();
            assertEquals(screens[i].getName(), started.intent.getComponent().getClassName());
            assertEquals(10, started.requestCode);
            // The default passed here is true, so the check fails both when KILL is missing and
            // when it is true.
            assertFalse(started.intent.getBooleanExtra("KILL", true)); // the screen leaves the app running when it closes
            assertEquals(View.GONE, visibility(R.id.menu_panel));
        }
    }

    @Test
    public void exitDialogQuitsOrOpensStorePage() throws Exception {
        start(50, 0);
        // The store page is built from the app_package string, so both the OK and the ads buttons
        // are expected to open this exact URI.
        String storePage = "https://play.google.com/store/apps/details?id=" + app.getString(R.string.app_package);
        main.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With no NEW_VALUE_2 flag set, the dialog hides the ads button.
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_ads).getVisibility());
        tap(dialog.findViewById(R.id.btn_ok));
        assertEquals(storePage, shadowOf(main).getNextStartedActivity().getDataString());
        assertTrue(main.isFinishing());
        BatteryDoctorDatabase store = new BatteryDoctorDatabase(app);
        // Confirming with OK also records "1" under TEMP_REMINDER_LEVEL.
        assertEquals("1", store.getStaticValue("TEMP_REMINDER_LEVEL"));

        // Storing "show" makes the next exit dialog show the ads button, and tapping it stores
        // "true" under the same key.
        store.updateStaticValue("NEW_VALUE_2", "show");
        // The previous activity is finishing, so a fresh one is built for each remaining exit
        // path.
        main = Robolectric.buildActivity(ActivityQC.class).setup().get();
        main.onBackPressed();
        dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.btn_ads).getVisibility());
        tap(dialog.findViewById(R.id.btn_ads));
        assertEquals(storePage, shadowOf(main).getNextStartedActivity().getDataString());
        assertEquals("true", store.getStaticValue("NEW_VALUE_2"));

        main = Robolectric.buildActivity(ActivityQC.class).setup().get();
        main.onBackPressed();
        // Quit finishes the screen without starting the store page.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_quit));
        assertTrue(main.isFinishing());
    }

    @Test
    public void bannerContainerShowsWhenAdLoads() throws Exception {
        start(50, 0);
        // The banner container becomes visible once an ad has loaded by the time startup settles.
        assertEquals(View.VISIBLE, visibility(R.id.view_ad));
    }
}
