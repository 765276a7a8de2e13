/*
 * Shows the stored power-saving modes in a ListView, applies a chosen mode's device settings
 * through BatterySaverController, and keeps stored schedules consistent when a mode is deleted.
 * onCreate loads the modes from BatteryDoctorDatabase into the static saveModes list that the
 * static PowerModeAdapter displays, marks the stored running mode, colours the screen with
 * applyTheme and hands this activity to its click, item and scroll listener objects. Editing a
 * mode goes to AddModeActivity with request code 6, and onActivityResult copies the changed or
 * added row from the database back into saveModes. Schedules are kept as one delimited string
 * under NEW_VALUE_1, read by loadScheduleItems and written by persistScheduleItems. onDestroy
 * empties and nulls the static list and adapter, so they are usable only while an instance is
 * alive.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.solvoria.fastchargingbattery.batterysaver2020.ActivityQC;
import com.solvoria.fastchargingbattery.batterysaver2020.R;
import com.solvoria.fastchargingbattery.batterysaver2020.database.BatteryDoctorDatabase;
import com.solvoria.fastchargingbattery.batterysaver2020.fab.FloatingActionButton;
import com.solvoria.fastchargingbattery.batterysaver2020.model.PowerModeAdapter;
import com.solvoria.fastchargingbattery.batterysaver2020.model.ScheduleItem;
import com.solvoria.fastchargingbattery.batterysaver2020.util.BatterySaverController;
import com.solvoria.fastchargingbattery.batterysaver2020.util.SaveMode;

import java.util.ArrayList;

public class BatterySaverActivity extends Activity {
    FloatingActionButton addButton;
    int lastFirstVisibleItem;
    int position;
    /**
     * Index into saveModes that startSaveMode applies; nothing in this class assigns it, so it
     * stays 0 unless set from outside the class.
     */
    int selectedPosition;
    /**
     * Holds ScheduleItem objects parsed from NEW_VALUE_1; deleteMode refills it from storage each
     * time instead of keeping it in step with storage.
     */
    public ArrayList scheduleItems = new ArrayList();
    private ImageView settingIcon;
    private BatteryDoctorDatabase preferences;
    private ListView listView;
    private BatterySaverController saverController;
    private LinearLayout backButton,settingButton;
    private LinearLayout scheduleButton;
    /**
     * Static, so other classes can reach the modes; onCreate replaces it with a fresh database
     * list and onDestroy clears and nulls it.
     */
    public static ArrayList saveModes = new ArrayList<>();
    public static PowerModeAdapter saveModeAdapter;
    private FrameLayout rootFrame;
    /**
     * One listener object shared by the settings, add, back and schedule buttons; it is given this
     * activity.
     */
    View.OnClickListener clickListener = new BatterySaverClickListener(this);
    public ArrayList modeList = new ArrayList();

    // Schedules that referenced the deleted mode fall back to the default modes
    private void updateModeStates(int modeId) {

        for (int i = 0; i < this.scheduleItems.size(); i++) {
            // The stored ids are compared numerically with the deleted id, while the setters take
            // strings, so the replacement ids are written as "2" for the mode and "1" for the
            // recovery mode.
            if (((ScheduleItem) this.scheduleItems.get(i)).getModeId() == modeId) {
                ((ScheduleItem) this.scheduleItems.get(i)).setModeId("2");
            }
            if (((ScheduleItem) this.scheduleItems.get(i)).getRecoveryModeId() == modeId) {
                ((ScheduleItem) this.scheduleItems.get(i)).setRecoveryModeId("1");
            }
        }

    }

    private void loadScheduleItems() {

        if (this.scheduleItems != null) {
            this.scheduleItems.clear();
        }
        // Records are separated by '@' and fields by '_', in the order persistScheduleItems writes
        // them: enabled, start hour, start minute, end hour, end minute, mode id, recovery mode
        // id. For example "true_22_0_7_0_3_1@" splits into one record and yields one item with
        // mode id 3 and recovery mode id 1.
        String[] tempStrArr = this.preferences.getStaticValue("NEW_VALUE_1").split("@");
        for (int j = 0; j < tempStrArr.length; j++) {
            String[] itemStrArr = tempStrArr[j].split("_");
            // Records with fewer than seven fields, such as the empty string from an empty stored
            // value, are skipped; any fields past the seventh are ignored.
            if (itemStrArr.length > 6) {
                this.scheduleItems.add(new ScheduleItem(itemStrArr[0], itemStrArr[1], itemStrArr[2], itemStrArr[3], itemStrArr[4], itemStrArr[5], itemStrArr[6]));
            }
        }

    }

    private void persistScheduleItems() {
        String s = "";
        if (this.scheduleItems != null) {
            for (int i = 0; i < this.scheduleItems.size(); i++) {
                // Each item becomes seven '_'-joined fields ending in '@', so two items give
                // "a_b_c_d_e_f_g@a_b_c_d_e_f_g@", which loadScheduleItems splits back in the same
                // order.
                s = s + (((ScheduleItem) this.scheduleItems.get(i)).isEnabled() + "_") + (((ScheduleItem) this.scheduleItems.get(i)).getStartHour() + "_") + (((ScheduleItem) this.scheduleItems.get(i)).getStartMinute() + "_") + (((ScheduleItem) this.scheduleItems.get(i)).getEndHour() + "_") + (((ScheduleItem) this.scheduleItems.get(i)).getEndMinute() + "_") + (((ScheduleItem) this.scheduleItems.get(i)).getModeId() + "_") + (((ScheduleItem) this.scheduleItems.get(i)).getRecoveryModeId() + "@");
            }
        }
        // With no items s stays empty and the stored value is left as it was.
        if (s.length() > 0) {
            this.preferences.updateStaticValue("NEW_VALUE_1", s);
        }
    }


    public void applyTheme() {
        // THEMES must hold an integer string, since parseInt throws on anything else. Values other
        // than 1 to 6 leave the ActivityQC colours as they already are.
        switch (Integer.parseInt(this.preferences.getStaticValue("THEMES"))) {
            case 1:
                ActivityQC.colorBackground = getResources().getColor(R.color.color_blue_grey_1);
                ActivityQC.colorStatusBar = getResources().getColor(R.color.color_blue_grey_2);
                ActivityQC.colorFabNormal = getResources().getColor(R.color.color_blue_grey_3);
                ActivityQC.colorFabPressed = getResources().getColor(R.color.color_blue_grey_4);
                ActivityQC.colorFabRipple = getResources().getColor(R.color.color_blue_grey_5);
                break;
            case 2:
                ActivityQC.colorBackground = getResources().getColor(R.color.color_idigo_1);
                ActivityQC.colorStatusBar = getResources().getColor(R.color.color_idigo_2);
                ActivityQC.colorFabNormal = getResources().getColor(R.color.color_idigo_3);
                ActivityQC.colorFabPressed = getResources().getColor(R.color.color_idigo_4);
                ActivityQC.colorFabRipple = getResources().getColor(R.color.color_idigo_5);
                break;
            case 3:
                ActivityQC.colorBackground = getResources().getColor(R.color.color_pink_1);
                ActivityQC.colorStatusBar = getResources().getColor(R.color.color_pink_2);
                ActivityQC.colorFabNormal = getResources().getColor(R.color.color_pink_3);
                ActivityQC.colorFabPressed = getResources().getColor(R.color.color_pink_4);
                ActivityQC.colorFabRipple = getResources().getColor(R.color.color_pink_5);
                break;
            case 4:
                ActivityQC.colorBackground = getResources().getColor(R.color.color_deep_purole_1);
                ActivityQC.colorStatusBar = getResources().getColor(R.color.color_deep_purole_2);
                ActivityQC.colorFabNormal = getResources().getColor(R.color.color_deep_purole_3);
                ActivityQC.colorFabPressed = getResources().getColor(R.color.color_deep_purole_4);
                ActivityQC.colorFabRipple = getResources().getColor(R.color.color_deep_purole_5);
                break;
            case 5:
                ActivityQC.colorBackground = getResources().getColor(R.color.color_cyan_1);
                ActivityQC.colorStatusBar = getResources().getColor(R.color.color_cyan_2);
                ActivityQC.colorFabNormal = getResources().getColor(R.color.color_cyan_3);
                ActivityQC.colorFabPressed = getResources().getColor(R.color.color_cyan_4);
                ActivityQC.colorFabRipple = getResources().getColor(R.color.color_cyan_5);
                break;
            case 6:
                ActivityQC.colorBackground = getResources().getColor(R.color.color_blue_1);
                ActivityQC.colorStatusBar = getResources().getColor(R.color.color_blue_2);
                ActivityQC.colorFabNormal = getResources().getColor(R.color.color_blue_3);
                ActivityQC.colorFabPressed = getResources().getColor(R.color.color_blue_4);
                ActivityQC.colorFabRipple = getResources().getColor(R.color.color_blue_5);
                break;
            default:
                break;
        }
        // From Lollipop the window paints the status bar itself; older versions fall back to
        // colouring a view sized to the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ActivityQC.colorStatusBar);
        } else {
            applyStatusBarView(findViewById(R.id.statusBarBackground), ActivityQC.colorStatusBar);
        }
        // addButton and rootFrame must already be found, so this method can only run after
        // onCreate's findViewById calls.
        addButton.setColorNormal(ActivityQC.colorFabNormal);
        addButton.setColorPressed(ActivityQC.colorFabPressed);
        addButton.setColorRipple(ActivityQC.colorFabRipple);
        rootFrame.setBackgroundColor(ActivityQC.colorBackground);

    }

    public void openEditMode(int position) {

        SaveMode mode = (SaveMode) saveModes.get(position);
        Intent intent = new Intent(getApplicationContext(), AddModeActivity.class);
        intent.putExtra("EDIT_MODE", mode);
        intent.putExtra("EDIT_MODE_POSITION", position);
        // Request code 6 is the one onActivityResult checks, and the position travels in the
        // intent so the result can name the row to replace.
        startActivityForResult(intent, 6);

    }

    public void applyStatusBarView(View view, int color) {
        // Below KitKat nothing happens and the view keeps its layout height and colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // A translucent status bar lets content draw beneath it, and the view is set to
            // exactly the status bar height so its colour shows through there.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            int statusBarHeight = getStatusBarHeight();
            view.getLayoutParams().height = statusBarHeight;
            view.setBackgroundColor(color);
        }

    }

    public int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform dimension by name; if no identifier is found the method returns 0,
        // which gives the coloured view zero height.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
    /**
     * Order matters: the mode leaves the list and the database first, the pending-run id falls
     * back to "1" if it pointed at this mode, then schedules are reloaded from storage, remapped
     * by updateModeStates and written back. position must be a valid index and SAVE_MODE_WILL_RUN
     * must parse as an integer.
     */
    public void deleteMode(int position) {
        SaveMode saveMode = (SaveMode) saveModes.remove(position);
        this.preferences.deleteSaveMode(saveMode.getId());
        if (saveMode.getId() == Integer.parseInt(this.preferences.getStaticValue("SAVE_MODE_WILL_RUN"))) {
            this.preferences.updateStaticValue("SAVE_MODE_WILL_RUN", "1");
        }
        saveModeAdapter.notifyDataSetChanged();
        loadScheduleItems();
        updateModeStates(saveMode.getId());
        persistScheduleItems();
    }
    public void startSaveMode() {
        // Creates the controller only if the field is null.
        if (this.saverController == null) {
            this.saverController = new BatterySaverController(getApplicationContext());
        }
        // Only the selected mode gets running flag 1 and every other mode gets 0, so one row at
        // most shows as running.
        for (int i = 0; i < saveModes.size(); i++) {
            if (i == this.selectedPosition) {
                ((SaveMode) BatterySaverActivity.saveModes.get(i)).setRunning(1);
            } else {
                ((SaveMode) BatterySaverActivity.saveModes.get(i)).setRunning(0);
            }
        }
        // Stored so that onCreate can restore the running flag when the screen opens again.
        this.preferences.updateStaticValue("SAVE_IS_RUNNING", "true");
        this.preferences.updateStaticValue("SAVE_MODE_WILL_RUN", "" + ((SaveMode) saveModes.get(this.selectedPosition)).getId());
        saveModeAdapter.notifyDataSetChanged();
        // Each toggle is only ever switched off here: a value of "0" disables it, and any other
        // value leaves the current device state alone.
        if (((SaveMode) BatterySaverActivity.saveModes.get(this.selectedPosition)).getWifi().equals("0")) {
            this.saverController.setWifi(false);
        }
        if (((SaveMode) BatterySaverActivity.saveModes.get(this.selectedPosition)).getBluetooth().equals("0")) {
            this.saverController.setBluetoothEnabled(false);
        }
        if (((SaveMode) BatterySaverActivity.saveModes.get(this.selectedPosition)).getSync().equals("0")) {
            this.saverController.setAutoSync(false);
        }
        if (((SaveMode) BatterySaverActivity.saveModes.get(this.selectedPosition)).getMobileData().equals("0")) {
            this.saverController.setMobileDataEnabled(false);
        }
        // Sound "0" passes 0 to setRingerMode2, while both "1" and "2" pass 2; any other value
        // makes no call.
        if (((SaveMode) BatterySaverActivity.saveModes.get(this.selectedPosition)).getSound().equals("0")) {
            this.saverController.setRingerMode2(0);
        } else if (((SaveMode) BatterySaverActivity.saveModes.get(this.selectedPosition)).getSound().equals("1")) {
            this.saverController.setRingerMode2(2);
        } else if (((SaveMode) BatterySaverActivity.saveModes.get(this.selectedPosition)).getSound().equals("2")) {
            this.saverController.setRingerMode2(2);
        }
        // Haptic values "0" and "1" are passed as 0 and 1; any other value skips the call.
        if (((SaveMode) BatterySaverActivity.saveModes.get(this.selectedPosition)).getHapticFeedback().equals("0")) {
            this.saverController.setHapticFeedback(0);
        } else if (((SaveMode) BatterySaverActivity.saveModes.get(this.selectedPosition)).getHapticFeedback().equals("1")) {
            this.saverController.setHapticFeedback(1);
        }
        // Timeout labels become milliseconds, e.g. "2m" is 2 × 60 × 1000 = 120000; a label not in
        // this list leaves the timeout unchanged.
        if (((SaveMode) BatterySaverActivity.saveModes.get(this.selectedPosition)).getScreenTimeout().equals("15s")) {
            this.saverController.setScreenTimeout(15000);
        } else if (((SaveMode) BatterySaverActivity.saveModes.get(this.selectedPosition)).getScreenTimeout().equals("30s")) {
            this.saverController.setScreenTimeout(30000);
        } else if (((SaveMode) BatterySaverActivity.saveModes.get(this.selectedPosition)).getScreenTimeout().equals("1m")) {
            this.saverController.setScreenTimeout(60000);
        } else if (((SaveMode) BatterySaverActivity.saveModes.get(this.selectedPosition)).getScreenTimeout().equals("2m")) {
            this.saverController.setScreenTimeout(120000);
        } else if (((SaveMode) BatterySaverActivity.saveModes.get(this.selectedPosition)).getScreenTimeout().equals("5m")) {
            this.saverController.setScreenTimeout(300000);
        } else if (((SaveMode) BatterySaverActivity.saveModes.get(this.selectedPosition)).getScreenTimeout().equals("10m")) {
            this.saverController.setScreenTimeout(600000);
        } else if (((SaveMode) BatterySaverActivity.saveModes.get(this.selectedPosition)).getScreenTimeout().equals("30m")) {
            this.saverController.setScreenTimeout(1800000);
        }
        // "1000" selects brightness mode 1 instead of a level; percentage labels pass their
        // number, so "30%" calls setBrightness(30), and an unlisted label makes no call.
        if (((SaveMode) BatterySaverActivity.saveModes.get(this.selectedPosition)).getBrightness().equals("1000")) {
            this.saverController.setBrightnessMode(1);
        } else if (((SaveMode) BatterySaverActivity.saveModes.get(this.selectedPosition)).getBrightness().equals("10%")) {
            this.saverController.setBrightness(10);
        } else if (((SaveMode) BatterySaverActivity.saveModes.get(this.selectedPosition)).getBrightness().equals("20%")) {
            this.saverController.setBrightness(20);
        } else if (((SaveMode) BatterySaverActivity.saveModes.get(this.selectedPosition)).getBrightness().equals("30%")) {
            this.saverController.setBrightness(30);
        } else if (((SaveMode) BatterySaverActivity.saveModes.get(this.selectedPosition)).getBrightness().equals("50%")) {
            this.saverController.setBrightness(50);
        } else if (((SaveMode) BatterySaverActivity.saveModes.get(this.selectedPosition)).getBrightness().equals("80%")) {
            this.saverController.setBrightness(80);
        } else if (((SaveMode) BatterySaverActivity.saveModes.get(this.selectedPosition)).getBrightness().equals("100%")) {
            this.saverController.setBrightness(100);
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A cancelled return with no data intent changes nothing.
        if (requestCode == 6) {

            if (data == null) {
                return;
            }

            // RESULT_MODE 1 replaces the row at RESULT_MODE_POSITION and 2 appends one; any other
            // value leaves the list as it is.
            int result_mode = data.getExtras().getInt("RESULT_MODE");

            if (result_mode == 1) {
                int position = data.getExtras().getInt("RESULT_MODE_POSITION");
                BatteryDoctorDatabase dbHelper = new BatteryDoctorDatabase(getApplicationContext());
                ArrayList list = dbHelper.getSaveModes();
                // Assumes the database returns modes in the same order as saveModes, so the same
                // index names the same mode in both lists.
                saveModes.set(position, (SaveMode) list.get(position));
                saveModeAdapter.notifyDataSetChanged();
            }

            if (result_mode == 2) {
                BatteryDoctorDatabase dbHelper = new BatteryDoctorDatabase(getApplicationContext());
                ArrayList list = dbHelper.getSaveModes();
                // The added mode is taken to be the last one the database returns.
                saveModes.add((SaveMode) list.get(list.size() - 1));
                saveModeAdapter.notifyDataSetChanged();
            }

        }

        // If ActivityQC.settingsChanged is set the whole activity is rebuilt; otherwise only the
        // colours are reapplied.
        if (requestCode == 2) {
            if (ActivityQC.settingsChanged) {
                recreate();
            } else {
                applyTheme();
            }
        }

    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed finishes the activity so that the caller
        // receives RESULT_OK; the transition override follows the finish.
        setResult(Activity.RESULT_OK, new Intent());
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_out_left, R.anim.fade_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_battery_saver);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
        ((TextView) findViewById(R.id.title_name)).setTypeface(typeface);
        this.preferences = new BatteryDoctorDatabase(getApplicationContext());

        this.modeList = null;
        this.modeList = this.preferences.getSaveModes();

        this.rootFrame = (FrameLayout) findViewById(R.id.frameview);
        addButton = (FloatingActionButton) findViewById(R.id.fab_add);
        this.scheduleButton = (LinearLayout) findViewById(R.id.icon_schedule);
        this.backButton = (LinearLayout) findViewById(R.id.icon_back);
        this.listView = (ListView) findViewById(R.id.list_view_save_mode);
        // Replaces whatever the static list held with a fresh database list, and the adapter
        // created below is bound to this same list.
        saveModes = this.preferences.getSaveModes();
        this.settingIcon = (ImageView) findViewById(R.id.img_icon_setting);
        this.settingIcon.setColorFilter(getResources().getColor(R.color.color_white));
        this.settingButton = (LinearLayout) findViewById(R.id.icon_setting);

        this.settingButton.setOnClickListener(this.clickListener);
        addButton.setOnClickListener(this.clickListener);
        this.backButton.setOnClickListener(this.clickListener);
        this.scheduleButton.setOnClickListener(this.clickListener);
        // Runs after addButton and rootFrame are found, since applyTheme colours them.
        applyTheme();
        // Restores the running flag before the adapter is built, so the running mode is marked as
        // soon as the list appears; SAVE_MODE_WILL_RUN is parsed again for each mode.
        if (this.preferences.getStaticValue("SAVE_IS_RUNNING").equals("true")) {
            for (Object m : saveModes) {
                if (((SaveMode) m).getId() == Integer.parseInt(this.preferences.getStaticValue("SAVE_MODE_WILL_RUN"))) ((SaveMode) m).setRunning(1);
            }
        }
        saveModeAdapter = new PowerModeAdapter(getApplicationContext(), R.layout.save_item, saveModes, -1);
        this.listView.setAdapter(saveModeAdapter);
        // The item click, long click and scroll listeners each receive this activity.
        this.listView.setOnItemClickListener(new BatterySaverItemClickListener(this));
        this.listView.setOnItemLongClickListener(new BatterySaverItemLongClickListener(this));
        this.listView.setOnScrollListener(new BatterySaverScrollListener(this));
        this.saverController = new BatterySaverController(getApplicationContext());
    }

    @Override
    public void onDestroy() {
        // saveModes and saveModeAdapter are static, so they are emptied and nulled here; code that
        // reads them before the next onCreate sees null.
        if (saveModes != null) {
            saveModes.clear();
        }
        saveModes = null;
        saveModeAdapter = null;
        this.saverController = null;
        this.preferences = null;
        this.settingIcon = null;

        if (modeList != null) {
            modeList.clear();
        }
        modeList = null;

        super.onDestroy();
    }
}
