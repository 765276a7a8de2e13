/*
 * Tests the settings screens: the hub rows, theme, language, temperature unit, notification style,
 * fast-charge options, the unplug alarm PIN and device admin. Each choice is checked twice: in the
 * values BatteryDoctorDatabase stores, and in what other screens or MyService's notification 108
 * show afterwards. Dialog handling and opening screens from the main menu come from
 * PowerModesTest's click, dialog and openFromMenu helpers.
 */
package com.solvoria.fastchargingbattery.batterysaver2020;

import static com.solvoria.fastchargingbattery.batterysaver2020.PowerModesTest.click;
import static com.solvoria.fastchargingbattery.batterysaver2020.PowerModesTest.dialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.solvoria.fastchargingbattery.batterysaver2020.activity.DeviceAdminActivity;
import com.solvoria.fastchargingbattery.batterysaver2020.activity.FastChargeSettingActivity;
import com.solvoria.fastchargingbattery.batterysaver2020.activity.IgnoreAppActivity;
import com.solvoria.fastchargingbattery.batterysaver2020.activity.NotifiSettingActivity;
import com.solvoria.fastchargingbattery.batterysaver2020.activity.SaveModeSettingActivity;
import com.solvoria.fastchargingbattery.batterysaver2020.activity.SettingActivity;
import com.solvoria.fastchargingbattery.batterysaver2020.activity.UnplugActivity;
import com.solvoria.fastchargingbattery.batterysaver2020.database.BatteryDoctorDatabase;
import com.solvoria.fastchargingbattery.batterysaver2020.myservice.MyService;
import com.solvoria.fastchargingbattery.batterysaver2020.widget.MyAdminReceiver;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * JUnit builds a new test instance for each test, so both fields are created per test and
     * share the application's storage with the screens.
     */
    final Context app = RuntimeEnvironment.getApplication();
    final BatteryDoctorDatabase db = new BatteryDoctorDatabase(app);

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static SettingActivity settings() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    /**
     * The most recent broadcast the application sent. It throws if none has been sent yet.
     */
    Intent lastBroadcast() {
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        return sent.get(sent.size() - 1);
    }

    /** Text of a view of the service's status-bar notification. */
    String notificationText(int id) {
        // Inflates notification 108 with no parent, only to read its text views.
        View v = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(108).contentView.apply(app, null);
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * ids[d] is the button for digit d. The 400 ms of looper time lets the screen's delayed steps
     * after a fourth digit run before the next check.
     */
    static void keys(UnplugActivity u, int... digits) {
        int[] ids = {R.id.btn_0, R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4, R.id.btn_5, R.id.btn_6, R.id.btn_7, R.id.btn_8, R.id.btn_9};
        for (int d : digits) u.findViewById(ids[d]).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    @Test
    public void hubRowsToggleAndOpenTheirScreens() {
        // Menu entry 4 opens the settings hub. On its first opening the hub shows the widget guide
        // dialog, which is closed before the rows are used.
        SettingActivity s = PowerModesTest.openFromMenu(Robolectric.buildActivity(ActivityQC.class).setup().get(), 4, SettingActivity.class);
        assertEquals(app.getString(R.string.st_boost_widget_guide), ((TextView) dialog().findViewById(R.id.content_dialog)).getText().toString()); // first opening
        click(dialog(), R.id.btn_close);
        s.findViewById(R.id.fl_button_widget).performClick();
        assertTrue(dialog().isShowing());
        assertEquals(app.getString(R.string.st_boost_widget), ((TextView) dialog().findViewById(R.id.title_dialog)).getText().toString());
        // A tap stores SKILL_WHEN_TURN_OFF as "false". The notification switch stores
        // SHOW_NOTIFI_TOOLBAR as "false" and broadcasts mode 2, the same mode that removes the
        // status notification in the service.
        s.findViewById(R.id.fl_skill_app).performClick();
        assertEquals("false", db.getStaticValue("SKILL_WHEN_TURN_OFF"));
        s.findViewById(R.id.fl_open_notification_btn_on_off).performClick();
        assertEquals("false", db.getStaticValue("SHOW_NOTIFI_TOOLBAR"));
        assertEquals(2, lastBroadcast().getIntExtra("NOTIFICATION_UPDATE_MODE", 0));
        // The two arrays line up by index: each row and the screen it must start.
        int[] rows = {R.id.fl_fast_charge, R.id.fl_save_mode, R.id.fl_app_ignore, R.id.fl_open_notification, R.id.fl_screen_lock, R.id.fl_get_pro};
        Class<?>[] screens = {FastChargeSettingActivity.class, SaveModeSettingActivity.class, IgnoreAppActivity.class,
                NotifiSettingActivity.class, DeviceAdminActivity.class, UnplugActivity.class};
        for (int i = 0; i < rows.length; i++) {
            s.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        }
        s.findViewById(R.id.fl_rate_us).performClick();
        // Rate opens the store page for this package. Share sends ACTION_SEND, and help opens a
        // mailto address.
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(), shadowOf(s).getNextStartedActivity().getDataString());
        s.findViewById(R.id.fl_share).performClick();
        assertEquals(Intent.ACTION_SEND, shadowOf(s).getNextStartedActivity().getAction());
        s.findViewById(R.id.fl_help).performClick();
        assertEquals("mailto", shadowOf(s).getNextStartedActivity().getData().getScheme());
    }

    @Test
    public void chosenThemeIsStoredAndShownByTheScreens() {
        ActivityQC main = Robolectric.buildActivity(ActivityQC.class).setup().get();
        SettingActivity s = PowerModesTest.openFromMenu(main, 4, SettingActivity.class);
        s.findViewById(R.id.fl_themes).performClick();
        // Picking cyan stores "5" in THEMES. It recolours the hub, the later settings screens and
        // the theme label.
        click(dialog(), R.id.ll_theme_cyan);
        int cyan = app.getColor(R.color.color_cyan_1);
        assertEquals("5", db.getStaticValue("THEMES"));
        assertEquals(app.getString(R.string.cyan), text(s, R.id.tv_themes));
        assertEquals(cyan, ((ColorDrawable) s.findViewById(R.id.frameview).getBackground()).getColor());
        // settingsChanged stays set until ActivityQC gets the hub's result. Then ActivityQC takes
        // the cyan background and clears the flag.
        assertTrue(ActivityQC.settingsChanged);
        NotifiSettingActivity n = Robolectric.buildActivity(NotifiSettingActivity.class).setup().get();
        assertEquals(cyan, ((ColorDrawable) n.findViewById(R.id.frameview).getBackground()).getColor());
        FastChargeSettingActivity f = Robolectric.buildActivity(FastChargeSettingActivity.class).setup().get();
        assertEquals(cyan, ((ColorDrawable) f.findViewById(R.id.frameview).getBackground()).getColor());
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(cyan, ActivityQC.backgroundColor);
        assertFalse(ActivityQC.settingsChanged);
    }

    @Test
    public void chosenLanguageIsStoredAndTheScreensShowIt() {
        SettingActivity s = settings();
        s.findViewById(R.id.fl_language).performClick();
        // Choosing German stores "de" and changes the JVM default locale, so newly built screens
        // and getString return German text.
        click(dialog(), R.id.fl_deutsch);
        assertEquals("de", db.getStaticValue("LANGUAGE"));
        assertEquals("de", Locale.getDefault().getLanguage());
        assertEquals("Einstellungen", text(settings(), R.id.title_name));
        assertEquals("Ein", app.getString(R.string.on));
        // Resetting the default to English and creating ActivityQC shows that the main screen
        // reapplies the stored language.
        Locale.setDefault(Locale.ENGLISH);
        Robolectric.buildActivity(ActivityQC.class).setup();
        assertEquals("de", Locale.getDefault().getLanguage());
        s = settings();
        s.findViewById(R.id.fl_language).performClick();
        // "N/A" removes the chosen language, and resources return English again.
        click(dialog(), R.id.fl_n_a);
        assertEquals("N/A", db.getStaticValue("LANGUAGE"));
        assertEquals("On", app.getString(R.string.on));
    }

    @Test
    public void temperatureUnitIsStoredAndTheNotificationUsesIt() {
        // The service must exist so that its receiver redraws notification 108 when the unit
        // changes. Idling lets that redraw run.
        Robolectric.buildService(MyService.class).create();
        SettingActivity s = settings();
        s.findViewById(R.id.fl_temp).performClick();
        click(dialog(), R.id.fl_c);
        // TEMP_UNIT "1" is Celsius and "2" is Fahrenheit. The notification's temperature ends in
        // the matching sign.
        assertEquals("1", db.getStaticValue("TEMP_UNIT"));
        assertEquals(app.getString(R.string.celsius), text(s, R.id.tv_temperature_unit));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(notificationText(R.id.tv_temp).endsWith("°C"));
        s.findViewById(R.id.fl_temp).performClick();
        click(dialog(), R.id.fl_f);
        assertEquals("2", db.getStaticValue("TEMP_UNIT"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(notificationText(R.id.tv_temp).endsWith("°F"));
    }

    @Test
    public void notificationSettingsAreStoredAndTheServiceFollows() {
        Robolectric.buildService(MyService.class).create();
        NotifiSettingActivity n = Robolectric.buildActivity(NotifiSettingActivity.class).setup().get();
        // Selecting layout 2 and icon style 2 stores "2 2". After idling, the service redraws
        // notification 108 with the second layout.
        n.findViewById(R.id.btn_notifi_type_2).performClick();
        n.findViewById(R.id.btn_icon_notifi_type_2).performClick();
        assertEquals("2 2", db.getStaticValue("NOTIFI_TYPE") + " " + db.getStaticValue("NOTIFI_ICON_TYPE"));
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        assertEquals(R.layout.notification_custom_layout_2, shadowOf(nm).getNotification(108).contentView.getLayoutId());
        // Switching the toolbar off stores "false", shows "off" and removes notification 108.
        n.findViewById(R.id.btn_notifi_on_off).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("false", db.getStaticValue("SHOW_NOTIFI_TOOLBAR"));
        assertEquals(n.getString(R.string.off), text(n, R.id.tv_notifi_on_off));
        assertEquals(null, shadowOf(nm).getNotification(108));
    }

    @Test
    public void fastChargeOptionsAreStored() {
        FastChargeSettingActivity f = Robolectric.buildActivity(FastChargeSettingActivity.class).setup().get();
        int[] rows = {R.id.ll_charging_complete_remin, R.id.ll_wifi_on, R.id.ll_brightness_on, R.id.ll_bluetooth_on, R.id.ll_sync_on, R.id.ll_auto_start_on};
        // One tap on each of the six rows. The six keys then read "false false true 0 0 false".
        for (int row : rows) f.findViewById(row).performClick();
        String[] keys = {"CHARGE_COMPLETE_REMIN", "SKIP_WIFI_ON", "AUTO_BRIGHTESS_ON", "MEMORY_REMINDER", "MEMORY_REMINDER_LEVEL", "AUTO_OPEN_BATTERY_DOCTTOR"};
        String stored = "";
        for (String key : keys) stored += db.getStaticValue(key) + " ";
        assertEquals("false false true 0 0 false ", stored);
        // The unplug-reminder row opens UnplugActivity in MODE 1, the PIN setup.
        f.findViewById(R.id.ll_unplug_remin).performClick();
        assertEquals(1, shadowOf(f).getNextStartedActivity().getIntExtra("MODE", -1));
    }

    @Test
    public void unplugAlarmPinIsSetChangedAndStopsTheAlarm() {
        ActivityController<UnplugActivity> settingUp = Robolectric.buildActivity(UnplugActivity.class, new Intent().putExtra("MODE", 1)).setup();
        UnplugActivity u = settingUp.get();
        // In MODE 1 the first four digits set the PIN and the prompt asks for confirmation. The
        // same four digits store "pass_5678" and turn the reminder on.
        keys(u, 5, 6, 7, 8);
        assertEquals(u.getString(R.string.confirm_pass), text(u, R.id.tv_input_pass));
        keys(u, 5, 6, 7, 8);
        assertEquals("pass_5678 true", db.getStaticValue("UNPLUG_REMIN_PASS") + " " + db.getStaticValue("UNPLUG_REMIN"));
        assertEquals(View.VISIBLE, u.findViewById(R.id.layout_unplug_setting).getVisibility());
        DiscreteSeekBar timeOut = u.findViewById(R.id.seekbar_time_out);
        // The seek bar value becomes the first field of the stored value "12_80_ON_ON_5". The
        // vibrate row flips the third field from ON to OFF.
        timeOut.setProgress(12);
        timeOut.onStopTrackingTouch(timeOut);
        assertEquals("12_80_ON_ON_5", db.getStaticValue("UNPLUG_REMIN_SETTINGS_VALUE"));
        u.findViewById(R.id.ll_vibrate).performClick();
        assertEquals("12_80_OFF_ON_5", db.getStaticValue("UNPLUG_REMIN_SETTINGS_VALUE"));
        u.findViewById(R.id.ll_change_pass).performClick();
        // Changing the PIN takes the old PIN once and the new PIN twice, which stores "pass_1111".
        keys(u, 5, 6, 7, 8);
        keys(u, 1, 1, 1, 1);
        keys(u, 1, 1, 1, 1);
        assertEquals("pass_1111", db.getStaticValue("UNPLUG_REMIN_PASS"));
        // unplugged while this screen is open: it turns into the alarm's countdown
        settingUp.newIntent(new Intent().putExtra("MODE", 0));
        assertFalse(u.isFinishing());
        assertEquals(View.VISIBLE, u.findViewById(R.id.tv_time_out).getVisibility());

        UnplugActivity check = Robolectric.buildActivity(UnplugActivity.class, new Intent().putExtra("MODE", 2)).setup().get();
        // In MODE 2 a wrong PIN shakes the prompt with one animation and keeps the settings
        // hidden. The right PIN shows them.
        keys(check, 0, 0, 0, 0);
        assertEquals(1, shadowOf((View) check.findViewById(R.id.tv_input_pass)).getAnimations().size());
        assertEquals(View.GONE, check.findViewById(R.id.layout_unplug_setting).getVisibility());
        keys(check, 1, 1, 1, 1);
        assertEquals(View.VISIBLE, check.findViewById(R.id.layout_unplug_setting).getVisibility());

        UnplugActivity ringing = Robolectric.buildActivity(UnplugActivity.class, new Intent().putExtra("MODE", 0)).setup().get();
        // In MODE 0 the right PIN broadcasts UNPLUG_ALERT_MODE 0 to stop the alarm and closes the
        // screen.
        keys(ringing, 1, 1, 1, 1);
        assertEquals(0, lastBroadcast().getIntExtra("UNPLUG_ALERT_MODE", -1));
        assertTrue(ringing.isFinishing());
    }

    @Test
    public void deviceAdminIsRequestedAndRemoved() {
        SettingActivity s = settings();
        s.findViewById(R.id.fl_screen_lock).performClick();
        DeviceAdminActivity d = Robolectric.buildActivity(DeviceAdminActivity.class, shadowOf(s).getNextStartedActivity()).setup().get();
        // With no admin active, the toggle asks the system to add one, using request code 15.
        d.findViewById(R.id.fl_on_off).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult ask = shadowOf(d).getNextStartedActivityForResult();
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, ask.intent.getAction());
        assertEquals(15, ask.requestCode);
        ComponentName admin = new ComponentName(app, MyAdminReceiver.class);
        DevicePolicyManager dpm = app.getSystemService(DevicePolicyManager.class);
        // Once the shadow marks the receiver as an active admin, the same toggle removes it and
        // shows "off".
        shadowOf(dpm).setActiveAdmin(admin);
        d.findViewById(R.id.fl_on_off).performClick();
        assertFalse(dpm.isAdminActive(admin));
        assertEquals(d.getString(R.string.off), text(d, R.id.tv_on_off));
    }
}
