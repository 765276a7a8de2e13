/*
 * Covers the power-saving screens: the mode list, creating, editing and deleting custom modes,
 * automatic-saving settings and time schedules. Tests build each activity directly or through the
 * main screen's side menu, drive it with clicks, item clicks and dialog buttons, and then check
 * system settings, toasts, dialogs and the values stored in BatteryDoctorDatabase.
 * BatterySaverActivity.saveModes is a static list, so a test can read it after the activity that
 * filled it has been destroyed. Schedules are stored as one string under NEW_VALUE_1, made of
 * '@'-terminated entries with underscore-separated fields, and the tests compare it as an exact
 * literal.
 */
package com.solvoria.fastchargingbattery.batterysaver2020;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solvoria.fastchargingbattery.batterysaver2020.activity.AddModeActivity;
import com.solvoria.fastchargingbattery.batterysaver2020.activity.BatterySaverActivity;
import com.solvoria.fastchargingbattery.batterysaver2020.activity.SaveModeSettingActivity;
import com.solvoria.fastchargingbattery.batterysaver2020.activity.ScheduleItemActivity;
import com.solvoria.fastchargingbattery.batterysaver2020.activity.ScheduleSettingActivity;
import com.solvoria.fastchargingbattery.batterysaver2020.database.BatteryDoctorDatabase;
import com.solvoria.fastchargingbattery.batterysaver2020.switchbutton.SwitchButton;
import com.solvoria.fastchargingbattery.batterysaver2020.util.SaveMode;
import com.solvoria.fastchargingbattery.batterysaver2020.widget.AlarmReceiverEnd;
import com.solvoria.fastchargingbattery.batterysaver2020.widget.AlarmReceiverStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PowerModesTest {
    /**
     * A new test instance is created for each test method, so this database handle always points
     * at that test's fresh application.
     */
    final Context app = RuntimeEnvironment.getApplication();
    final BatteryDoctorDatabase db = new BatteryDoctorDatabase(app);

    /**
     * Returns the most recently shown dialog, so callers must open the dialog they mean
     * immediately before using it.
     */
    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static void click(Dialog d, int id) {
        d.findViewById(id).performClick();
    }

    /**
     * Clicks row position of the mode list inside a picker dialog; no row view is passed, so the
     * listener must not rely on the clicked view.
     */
    static void pick(Dialog d, int position) {
        ((ListView) d.findViewById(R.id.list_view_save_mode)).performItemClick(null, position, position);
    }

    static String timeout() {
        // Returns "-1" when no timeout has been written, so an unset value cannot be mistaken for
        // a real one.
        return "" + Settings.System.getInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, -1);
    }

    /** A screen as row {@code row} of the main screen's side menu opens it. */
    static <T extends Activity> T openFromMenu(ActivityQC main, int row, Class<T> screen) {
        // The panel is opened directly, without the tap guard the main-screen tests wait out.
        main.openMenu();
        View section = ((ViewGroup) main.findViewById(R.id.menu_sections)).getChildAt(row);
        section.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        section.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        // peek leaves the intent queued, and the screen is built from that exact intent, so any
        // extras the menu adds reach the new activity.
        return Robolectric.buildActivity(screen, shadowOf(main).peekNextStartedActivityForResult().intent).setup().get();
    }

    void addMode(String name) {
        SaveMode m = new SaveMode();
        m.setName(name);
        // Every field is set before the mode is stored; the two modes this helper adds land after
        // the three built-in ones, at list rows 3 and 4.
        m.setWifi("1"); m.setBluetooth("0"); m.setMobileData("0"); m.setSync("0"); m.setHapticFeedback("0");
        m.setSound("0"); m.setBrightness("50%"); m.setScreenTimeout("2m"); m.setAirplane("0"); m.setRadioCheck("false");
        db.upsertSaveMode(m, false, 0);
    }

    static void longPress(BatterySaverActivity a, int position) {
        ListView list = a.findViewById(R.id.list_view_save_mode);
        // Calls the long-click listener directly with a null view; the listener throws
        // NullPointerException if none is set.
        list.getOnItemLongClickListener().onItemLongClick(list, null, position, position);
    }

    @Test
    public void listShowsModesAndSetAppliesTheTappedOne() {
        // The ringer starts silent, so the normal mode asserted below proves the applied mode
        // changed it.
        app.getSystemService(AudioManager.class).setRingerMode(AudioManager.RINGER_MODE_SILENT);
        BatterySaverActivity a = openFromMenu(Robolectric.buildActivity(ActivityQC.class).setup().get(), 0, BatterySaverActivity.class);
        ListView list = a.findViewById(R.id.list_view_save_mode);
        // Three built-in modes fill the list before any custom mode is added.
        assertEquals(3, list.getAdapter().getCount());
        list.performItemClick(null, 1, 1);
        assertEquals(a.getString(R.string.mode_sleep), ((TextView) dialog().findViewById(R.id.title_dialog)).getText().toString());
        click(dialog(), R.id.btn_set);
        // Setting sleep mode turns wifi off, sets a 30000 ms timeout and brightness 51, marks
        // saving as running, and flags row 1 in the static list.
        assertFalse(app.getSystemService(WifiManager.class).isWifiEnabled());
        assertEquals("30000", timeout());
        assertEquals(51, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1));
        // Sleep mode keeps the sound on: the ringer goes to normal, not to vibrate
        assertEquals(AudioManager.RINGER_MODE_NORMAL, app.getSystemService(AudioManager.class).getRingerMode());
        assertEquals("true", db.getStaticValue("SAVE_IS_RUNNING"));
        assertEquals(1, ((SaveMode) BatterySaverActivity.saveModes.get(1)).getRunning());
    }

    @Test
    public void appliedModeIsRecordedByIdAfterAnEarlierModeWasDeleted() {
        addMode("Work");
        addMode("Night");
        ActivityController<BatterySaverActivity> c = Robolectric.buildActivity(BatterySaverActivity.class).setup();
        // Deleting Work at row 3 moves Night up into row 3.
        longPress(c.get(), 3);
        click(dialog(), R.id.delete);
        ((ListView) c.get().findViewById(R.id.list_view_save_mode)).performItemClick(null, 3, 3);
        click(dialog(), R.id.btn_set);
        // The stored value is "5", not the row position 3, so the applied mode is recorded by
        // something other than its row.
        assertEquals("5", db.getStaticValue("SAVE_MODE_WILL_RUN"));
        c.pause().stop().destroy();
        // A new screen reloads the static list, which must still flag row 3 (Night) as running
        // after the restart.
        Robolectric.buildActivity(BatterySaverActivity.class).setup();
        assertEquals(1, ((SaveMode) BatterySaverActivity.saveModes.get(3)).getRunning());
    }

    @Test
    public void customModeIsCreatedEditedAndDeleted() {
        BatterySaverActivity a = Robolectric.buildActivity(BatterySaverActivity.class).setup().get();
        a.findViewById(R.id.fab_add).performClick();
        Intent add = shadowOf(a).getNextStartedActivityForResult().intent;
        AddModeActivity m = Robolectric.buildActivity(AddModeActivity.class, add).setup().get();
        // Done with an empty name only shows a toast, and the count check proves nothing was
        // stored.
        m.findViewById(R.id.btn_done).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().toString().startsWith(m.getString(R.string.please_enter_name_mode)));
        assertEquals(3, db.getSaveModes().size());
        ((EditText) m.findViewById(R.id.title_name)).setText("Work");
        ((SwitchButton) m.findViewById(R.id.mode_bluetooth)).setChecked(true);
        m.findViewById(R.id.fl_brightness).performClick();
        click(dialog(), R.id.fl_brightness_80);
        m.findViewById(R.id.fl_screen_time_out).performClick();
        click(dialog(), R.id.fl_timeout_5);
        m.findViewById(R.id.btn_done).performClick();
        SaveMode saved = (SaveMode) db.getSaveModes().get(3);
        // One joined string checks the name, the 80% brightness and 5m timeout chosen in the
        // dialogs, and bluetooth stored as "1".
        assertEquals("Work 80% 5m 1", saved.getName() + " " + saved.getBrightness() + " " + saved.getScreenTimeout() + " " + saved.getBluetooth());
        // The list only grows after the add screen's result is handed back, which the shadow does
        // here by hand.
        shadowOf(a).receiveResult(add, Activity.RESULT_OK, shadowOf(m).getResultIntent());
        ListView list = a.findViewById(R.id.list_view_save_mode);
        assertEquals(4, list.getAdapter().getCount());

        longPress(a, 3);
        click(dialog(), R.id.edit);
        AddModeActivity e = Robolectric.buildActivity(AddModeActivity.class, shadowOf(a).getNextStartedActivityForResult().intent).setup().get();
        assertEquals("Work", ((EditText) e.findViewById(R.id.title_name)).getText().toString());
        // the dialogs open on the mode's own values, not on the defaults
        e.findViewById(R.id.fl_brightness).performClick();
        // A colour filter marks the selected option, so 80% and 5m are marked while 50% and 15s
        // stay plain.
        assertNotNull(((ImageView) dialog().findViewById(R.id.img_brightness_80)).getColorFilter());
        assertNull(((ImageView) dialog().findViewById(R.id.img_brightness_50)).getColorFilter());
        e.findViewById(R.id.fl_screen_time_out).performClick();
        assertNotNull(((ImageView) dialog().findViewById(R.id.img_timeout_5)).getColorFilter());
        assertNull(((ImageView) dialog().findViewById(R.id.img_timeout_15s)).getColorFilter());

        longPress(a, 3);
        click(dialog(), R.id.delete);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals(3, db.getSaveModes().size());
        // Row 0 is a built-in mode; its long press only shows the it_is_fixed_mode toast and opens
        // no menu.
        longPress(a, 0);
        assertTrue(ShadowToast.getTextOfLatestToast().toString().startsWith(a.getString(R.string.it_is_fixed_mode)));
    }

    @Test
    public void deletingAModeLeavesSchedulesInTheFormatTheirReadersParse() {
        addMode("Work");
        // The schedule points at the custom mode with the field value 4.
        db.updateStaticValue("NEW_VALUE_1", "true_22_0_7_0_4_1@");
        BatterySaverActivity a = Robolectric.buildActivity(BatterySaverActivity.class).setup().get();
        longPress(a, 3);
        click(dialog(), R.id.delete);
        // After the delete, only the field that held 4 changes, now reading 2, leaving an entry
        // the schedule screen still lists as one row.
        assertEquals("true_22_0_7_0_2_1@", db.getStaticValue("NEW_VALUE_1"));
        ScheduleSettingActivity s = Robolectric.buildActivity(ScheduleSettingActivity.class).setup().get();
        assertEquals(1, ((ListView) s.findViewById(R.id.list_view_schedule)).getAdapter().getCount());
    }

    @Test
    public void automaticSavingSettingsAreStored() {
        SaveModeSettingActivity s = Robolectric.buildActivity(SaveModeSettingActivity.class).setup().get();
        // One tap on the auto-start row stores "true".
        s.findViewById(R.id.ll_auto_start_save_mode).performClick();
        assertEquals("true", db.getStaticValue("AUTO_RUN_BATTERY_SAVE"));
        s.findViewById(R.id.ll_saving_mode_content).performClick();
        pick(dialog(), 2);
        click(dialog(), R.id.btn_set);
        // Picking row 2 stores "3" and shows mode_extra, the same pairing the schedule entry below
        // makes.
        assertEquals("3", db.getStaticValue("SAVE_MODE_WILL_RUN"));
        assertEquals(s.getString(R.string.mode_extra), ((TextView) s.findViewById(R.id.tv_saving_mode_content)).getText().toString());
        s.findViewById(R.id.ll_saving_when_content).performClick();
        // The chosen level is stored and shown in the same form, "15%".
        click(dialog(), R.id.fl_level_15);
        assertEquals("15%", db.getStaticValue("BATTERY_SAVE_LEVEL"));
        assertEquals("15%", ((TextView) s.findViewById(R.id.tv_saving_when_content)).getText().toString());
    }

    @Test
    public void scheduleIsAddedEnabledAndItsAlarmsApplyTheModes() {
        ActivityController<ScheduleSettingActivity> c = Robolectric.buildActivity(ScheduleSettingActivity.class).setup();
        ScheduleSettingActivity s = c.get();
        s.findViewById(R.id.fab_add).performClick();
        ScheduleItemActivity item = Robolectric.buildActivity(ScheduleItemActivity.class, shadowOf(s).getNextStartedActivity()).setup().get();
        item.findViewById(R.id.btn_start_time).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.TimePickerDialog picker = (android.app.TimePickerDialog) dialog();
        picker.updateTime(22, 30);
        // The picker is the latest dialog only once the looper has idled after the button click.
        picker.getButton(Dialog.BUTTON_POSITIVE).performClick();
        assertEquals("22:30", ((TextView) item.findViewById(R.id.tv_start_time_pick)).getText().toString());
        item.findViewById(R.id.ll_on_time_switch).performClick();
        pick(dialog(), 2);
        assertEquals(item.getString(R.string.mode_extra), ((TextView) item.findViewById(R.id.tv_on_time_switch_content)).getText().toString());
        item.findViewById(R.id.icon_add).performClick();
        // The stored string now holds two entries, the second carrying the 22:30 start time and 3
        // for the mode picked at row 2; both still begin with false.
        assertEquals("false_0_0_8_0_2_1@false_22_30_8_0_3_1@", db.getStaticValue("NEW_VALUE_1"));

        // Pausing and resuming reloads the list from the database so it shows the new entry.
        c.pause().resume();
        ListView list = s.findViewById(R.id.list_view_schedule);
        list.performItemClick(null, 1, 1);
        // Tapping the row switches its leading flag to true, which schedules exactly two alarms,
        // one start and one end.
        assertTrue(db.getStaticValue("NEW_VALUE_1").endsWith("true_22_30_8_0_3_1@"));
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        assertEquals(2, alarms.getScheduledAlarms().size());
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            // Each alarm's saved intent is passed straight to its receiver, since the test clock
            // never reaches the alarm times.
            Intent fire = shadowOf(alarm.operation).getSavedIntent();
            if (fire.getComponent().getClassName().equals(AlarmReceiverStart.class.getName())) {
                new AlarmReceiverStart().onReceive(app, fire);
                // The start receiver applies the schedule's mode (15000 ms timeout); the end
                // receiver applies a 60000 ms timeout.
                assertEquals("15000", timeout());
            } else {
                new AlarmReceiverEnd().onReceive(app, fire);
                assertEquals("60000", timeout());
            }
        }

        // Idling lets the list lay out its rows, so getChildAt(0) is not null.
        shadowOf(Looper.getMainLooper()).idle();
        list.getChildAt(0).findViewById(R.id.icon_more).performClick();
        ScheduleItemActivity edit = Robolectric.buildActivity(ScheduleItemActivity.class, shadowOf(s).getNextStartedActivity()).setup().get();
        edit.findViewById(R.id.icon_delete).performClick();
        // Deleting row 0 from its edit screen removes the first entry and leaves only the enabled
        // 22:30 one.
        assertEquals("true_22_30_8_0_3_1@", db.getStaticValue("NEW_VALUE_1"));
    }
}
