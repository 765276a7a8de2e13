/*
 * Runs the settings screen of the battery app. It shows stored options as toggle icons and labels,
 * and repaints the screen with one of six colour palettes. onCreate opens the settings store,
 * looks up the device-policy service, finds every view and gives all clickable rows one shared
 * listener. It then calls refreshSettings to copy stored values into the views and applyTheme to
 * paint them. The palette lives in static colour fields on ActivityQC, which are shared beyond
 * this screen; changeTheme writes both the store and those fields. onResume repeats the refresh
 * and repaint, so values changed elsewhere show up when the user comes back.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.activity;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvoria.fastchargingbattery.batterysaver2020.ActivityQC;
import com.solvoria.fastchargingbattery.batterysaver2020.DialogManager;
import com.solvoria.fastchargingbattery.batterysaver2020.R;
import com.solvoria.fastchargingbattery.batterysaver2020.database.BatteryDoctorDatabase;
import com.solvoria.fastchargingbattery.batterysaver2020.util.SaveMode;
import com.solvoria.fastchargingbattery.batterysaver2020.widget.MyAdminReceiver;

import java.util.Locale;

/**
 * Every field holding a view stays null until onCreate assigns it, so no method here that touches
 * views may run before onCreate has finished its lookups.
 */
public class SettingActivity extends Activity {
    private FrameLayout appIgnoreLayout;
    private FrameLayout autoOpenOnLayout;
    private FrameLayout autoOpenSaveModeLayout;
    private ImageView autoOpenSaveModeIcon;
    private ImageView autoOpenOnIcon;
    private FrameLayout autoStartOnLayout;
    private FrameLayout autoStartSaveModeLayout;
    private ImageView autoStartOnIcon;
    private ImageView autoStartSaveModeIcon;
    private TextView batteryDoctorText;
    private FrameLayout brightnessOnLayout;
    private FrameLayout buttonWidgetLayout;
    private ImageView brightnessOnIcon;
    private ImageView wifiOnIcon;
    private FrameLayout iconBack;
    private FrameLayout fastChargeLayout;
    private FrameLayout frameView;
    private FrameLayout getProLayout;
    private FrameLayout openNotificationLayout;
    private FrameLayout openNotificationBtnLayout;
    /**
     * Package-private rather than private, so classes in the same package can reach this icon
     * directly.
     */
    ImageView openNotificationIcon;
    private FrameLayout helpLayout;
    private FrameLayout languageLayout;
    private FrameLayout moreAppLayout;
    private FrameLayout rateUsLayout;
    private FrameLayout saveModeLayout;
    private FrameLayout savingModeContentLayout;
    private TextView savingModeText;
    private FrameLayout savingWhenContentLayout;
    private TextView savingWhenText;
    private TextView generalText;
    ImageView skillAppIcon;
    private FrameLayout shareLayout;
    private FrameLayout skillAppLayout;
    private FrameLayout tempLayout;
    private TextView otherText;
    private TextView temperatureUnitText;
    /**
     * Key/value settings store whose getStaticValue results are used as strings: boolean flags are
     * compared against "false", and numeric ones go through Integer.parseInt, which throws
     * NumberFormatException on any non-numeric text.
     */
    BatteryDoctorDatabase settingsStore;
    private FrameLayout themesLayout;
    private TextView themesText;
    private FrameLayout wifiOnLayout;
    DialogManager dialogManager;
    private FrameLayout screenLockLayout;
    private FrameLayout screenLockBtnLayout;
    ImageView screenLockIcon;
    /**
     * Used only by refreshSettings, together with adminComponent, to ask whether this app's admin
     * receiver is active; both are assigned in onCreate before the first refreshSettings call.
     */
    DevicePolicyManager devicePolicyManager;
    ComponentName adminComponent;


    /**
     * Built in a field initializer, so it exists before onCreate runs; the same instance is then
     * attached to every clickable row.
     */
    View.OnClickListener clickListener = new SettingClickListener(this);

    /**
     * Reads the THEMES index and loads the five shared colour slots for it. Values 1 to 6 each
     * pick a palette; any other number matches no case and leaves the static colours as they were.
     * For example, a stored "0" keeps whatever palette was loaded last. The method then paints the
     * status bar, background, section headers and icons from those slots.
     */
    public void applyTheme() {
        switch (Integer.parseInt(this.settingsStore.getStaticValue("THEMES"))) {
            case 1:
                ActivityQC.themeColorPrimary = getResources().getColor(R.color.color_blue_grey_1);
                ActivityQC.themeColorPrimaryDark = getResources().getColor(R.color.color_blue_grey_2);
                ActivityQC.themeColorAccent = getResources().getColor(R.color.color_blue_grey_3);
                ActivityQC.themeColorShade4 = getResources().getColor(R.color.color_blue_grey_4);
                ActivityQC.themeColorShade5 = getResources().getColor(R.color.color_blue_grey_5);
                break;
            case 2:
                ActivityQC.themeColorPrimary = getResources().getColor(R.color.color_idigo_1);
                ActivityQC.themeColorPrimaryDark = getResources().getColor(R.color.color_idigo_2);
                ActivityQC.themeColorAccent = getResources().getColor(R.color.color_idigo_3);
                ActivityQC.themeColorShade4 = getResources().getColor(R.color.color_idigo_4);
                ActivityQC.themeColorShade5 = getResources().getColor(R.color.color_idigo_5);
                break;
            case 3:
                ActivityQC.themeColorPrimary = getResources().getColor(R.color.color_pink_1);
                ActivityQC.themeColorPrimaryDark = getResources().getColor(R.color.color_pink_2);
                ActivityQC.themeColorAccent = getResources().getColor(R.color.color_pink_3);
                ActivityQC.themeColorShade4 = getResources().getColor(R.color.color_pink_4);
                ActivityQC.themeColorShade5 = getResources().getColor(R.color.color_pink_5);
                break;
            case 4:
                ActivityQC.themeColorPrimary = getResources().getColor(R.color.color_deep_purole_1);
                ActivityQC.themeColorPrimaryDark = getResources().getColor(R.color.color_deep_purole_2);
                ActivityQC.themeColorAccent = getResources().getColor(R.color.color_deep_purole_3);
                ActivityQC.themeColorShade4 = getResources().getColor(R.color.color_deep_purole_4);
                ActivityQC.themeColorShade5 = getResources().getColor(R.color.color_deep_purole_5);
                break;
            case 5:
                ActivityQC.themeColorPrimary = getResources().getColor(R.color.color_cyan_1);
                ActivityQC.themeColorPrimaryDark = getResources().getColor(R.color.color_cyan_2);
                ActivityQC.themeColorAccent = getResources().getColor(R.color.color_cyan_3);
                ActivityQC.themeColorShade4 = getResources().getColor(R.color.color_cyan_4);
                ActivityQC.themeColorShade5 = getResources().getColor(R.color.color_cyan_5);
                break;
            case 6:
                ActivityQC.themeColorPrimary = getResources().getColor(R.color.color_blue_1);
                ActivityQC.themeColorPrimaryDark = getResources().getColor(R.color.color_blue_2);
                ActivityQC.themeColorAccent = getResources().getColor(R.color.color_blue_3);
                ActivityQC.themeColorShade4 = getResources().getColor(R.color.color_blue_4);
                ActivityQC.themeColorShade5 = getResources().getColor(R.color.color_blue_5);
                break;
        }
        // From Lollipop on, the window can colour the status bar itself. Older versions fall back
        // to a placeholder view drawn under a translucent bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ActivityQC.themeColorPrimaryDark);
        } else {
            applyStatusBarTint(findViewById(R.id.statusBarBackground), ActivityQC.themeColorPrimaryDark);
        }
        // The background and header colours come from the static slots, not the local switch, so
        // these lines also run when the switch matched nothing.
        this.frameView.setBackgroundColor(ActivityQC.themeColorPrimary);
        this.batteryDoctorText.setTextColor(ActivityQC.themeColorAccent);
        this.generalText.setTextColor(ActivityQC.themeColorAccent);
        this.otherText.setTextColor(ActivityQC.themeColorAccent);
        // Re-tints the row icons, so an icon follows the accent colour each time the theme is
        // applied.
        tintIcons();
    }

    /**
     * Updates only the visible label and tells other components to redraw: 1 means Celsius and any
     * other value means Fahrenheit. The NOTIFICATION_UPDATE broadcast carries mode 1 in its extra,
     * and nothing is written to the settings store here.
     */
    public void setTemperatureUnit(int pType) {
        if (pType == 1) {
            this.temperatureUnitText.setText(R.string.celsius);
        } else {
            this.temperatureUnitText.setText(R.string.fahrenheit);
        }
        Intent intent = new Intent();
        intent.setAction("NOTIFICATION_UPDATE");
        intent.putExtra("NOTIFICATION_UPDATE_MODE", 1);
        sendBroadcast(intent);
    }

    /**
     * Below KitKat this does nothing. Otherwise it makes the status bar translucent and sizes the
     * given view to exactly the status-bar height, so the coloured view shows through where the
     * bar sits. applyTheme calls it only below Lollipop, so it has an effect on KitKat-level
     * devices only.
     */
    public void applyStatusBarTint(View view, int pColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // If the platform exposes no status_bar_height dimension, the height comes back as 0
            // and the placeholder view collapses.
            int statusBarHeight = getStatusBarHeight();
            view.getLayoutParams().height = statusBarHeight;
            view.setBackgroundColor(pColor);
        }
    }

    /**
     * The null check lets this be called before onCreate has looked up the text view, or when the
     * layout lacks it.
     */
    public void setSavingModeText(String pString) {
        if (this.savingModeText != null) {
            this.savingModeText.setText(pString);
        }
    }

    /**
     * Copies stored settings into the views. For most boolean flags, only the exact string "false"
     * switches an icon to its off drawable, and any other value leaves the icon as the layout drew
     * it. The SKILL_WHEN_TURN_OFF and SHOW_NOTIFI_TOOLBAR icons are the only ones set explicitly
     * in both states. It is called from onCreate and again from every onResume.
     */
    public void refreshSettings() {
        // The stored TEMP_UNIT follows the same rule as setTemperatureUnit: 1 shows Celsius and
        // anything else shows Fahrenheit. Unlike that method, no broadcast is sent here.
        if (Integer.parseInt(this.settingsStore.getStaticValue("TEMP_UNIT")) == 1) {
            this.temperatureUnitText.setText(R.string.celsius);
        } else {
            this.temperatureUnitText.setText(R.string.fahrenheit);
        }
        if (this.settingsStore.getStaticValue("SKIP_WIFI_ON").equals("false")) {
            this.wifiOnIcon.setImageResource(R.drawable.setting_off);
        }
        if (this.settingsStore.getStaticValue("AUTO_BRIGHTESS_ON").equals("false")) {
            this.brightnessOnIcon.setImageResource(R.drawable.setting_off);
        }
        if (this.settingsStore.getStaticValue("AUTO_RUN_FAST_CHARGE").equals("false")) {
            this.autoStartOnIcon.setImageResource(R.drawable.setting_off);
        }
        if (this.settingsStore.getStaticValue("AUTO_OPEN_BATTERY_DOCTTOR").equals("false")) {
            this.autoOpenOnIcon.setImageResource(R.drawable.setting_off);
        }
        if (this.settingsStore.getStaticValue("AUTO_RUN_BATTERY_SAVE").equals("false")) {
            this.autoStartSaveModeIcon.setImageResource(R.drawable.setting_off);
        }
        // Values 1, 2 and 3 name the built-in modes. Any other value is treated as the id of a
        // custom mode, and the name of the first match is shown. For example, "7" leads to
        // getSaveModeById("7"): a non-empty list shows element 0's name, and an empty list falls
        // back to the normal-mode label. A non-numeric value throws before the lookup is reached.
        if (Integer.parseInt(this.settingsStore.getStaticValue("SAVE_MODE_WILL_RUN")) == 1) {
            setSavingModeText(getString(R.string.mode_normal));
        } else if (Integer.parseInt(this.settingsStore.getStaticValue("SAVE_MODE_WILL_RUN")) == 2) {
            setSavingModeText(getString(R.string.mode_sleep));
        } else if (Integer.parseInt(this.settingsStore.getStaticValue("SAVE_MODE_WILL_RUN")) == 3) {
            setSavingModeText(getString(R.string.mode_extra));
        } else if (this.settingsStore.getSaveModeById(this.settingsStore.getStaticValue("SAVE_MODE_WILL_RUN")).size() > 0) {
            setSavingModeText(((SaveMode) this.settingsStore.getSaveModeById(this.settingsStore.getStaticValue("SAVE_MODE_WILL_RUN")).get(0)).getName());
        } else {
            setSavingModeText(getString(R.string.mode_normal));
        }
        // The stored battery level is shown as raw text, with no parsing or unit added.
        setSavingWhenText(this.settingsStore.getStaticValue("BATTERY_SAVE_LEVEL"));
        if (this.settingsStore.getStaticValue("AUTO_OPEN_BATTERY_SAVE").equals("false")) {
            this.autoOpenSaveModeIcon.setImageResource(R.drawable.setting_off);
        }
        if (this.settingsStore.getStaticValue("SKILL_WHEN_TURN_OFF").equals("false")) {
            this.skillAppIcon.setImageResource(R.drawable.setting_off);
        } else {
            this.skillAppIcon.setImageResource(R.drawable.setting_on);
        }
        if (this.settingsStore.getStaticValue("SHOW_NOTIFI_TOOLBAR").equals("false")) {
            this.openNotificationIcon.setImageResource(R.drawable.setting_off);
        } else {
            this.openNotificationIcon.setImageResource(R.drawable.setting_on);
        }
        // Only the label is set here, and an index outside 1 to 6 leaves the label unchanged. The
        // colours for the same index are applied separately by applyTheme.
        switch (Integer.parseInt(this.settingsStore.getStaticValue("THEMES"))) {
            case 1:
                this.themesText.setText(R.string.blue_Grey);
                break;
            case 2:
                this.themesText.setText(R.string.idigo);
                this.settingsStore.updateStaticValue("THEMES", "2");
                break;
            case 3:
                this.themesText.setText(R.string.pink);
                break;
            case 4:
                this.themesText.setText(R.string.deep_purple);
                break;
            case 5:
                this.themesText.setText(R.string.cyan);
                break;
            case 6:
                this.themesText.setText(R.string.blue);
                break;
        }
        // The state is queried from the device-policy service on each refresh, not read from the
        // settings store. Granting or revoking admin rights in system settings is therefore
        // reflected when the user returns and onResume runs.
        if (devicePolicyManager.isAdminActive(adminComponent)){
            screenLockIcon.setImageResource(R.drawable.setting_on);
        } else {
            screenLockIcon.setImageResource(R.drawable.setting_off);
        }

    }

    /**
     * Does nothing when pTheme already equals the stored index. Otherwise it updates the label,
     * the stored THEMES value and the five shared colour slots, then calls
     * ActivityQC.applyThemeColors, raises the shared settingsChanged flag and repaints. For a
     * pTheme outside 1 to 6, such as 7, no case matches: the store and colours keep their old
     * values, but applyThemeColors still receives "7" and the flag is still set.
     */
    public void changeTheme(int pTheme) {
        if (Integer.parseInt(this.settingsStore.getStaticValue("THEMES")) != pTheme) {
            switch (pTheme) {
                case 1:
                    this.themesText.setText(R.string.blue_Grey);
                    this.settingsStore.updateStaticValue("THEMES", "1");
                    ActivityQC.themeColorPrimary = getResources().getColor(R.color.color_blue_grey_1);
                    ActivityQC.themeColorPrimaryDark = getResources().getColor(R.color.color_blue_grey_2);
                    ActivityQC.themeColorAccent = getResources().getColor(R.color.color_blue_grey_3);
                    ActivityQC.themeColorShade4 = getResources().getColor(R.color.color_blue_grey_4);
                    ActivityQC.themeColorShade5 = getResources().getColor(R.color.color_blue_grey_5);
                    break;
                case 2:
                    this.themesText.setText(R.string.idigo);
                    this.settingsStore.updateStaticValue("THEMES", "2");
                    ActivityQC.themeColorPrimary = getResources().getColor(R.color.color_idigo_1);
                    ActivityQC.themeColorPrimaryDark = getResources().getColor(R.color.color_idigo_2);
                    ActivityQC.themeColorAccent = getResources().getColor(R.color.color_idigo_3);
                    ActivityQC.themeColorShade4 = getResources().getColor(R.color.color_idigo_4);
                    ActivityQC.themeColorShade5 = getResources().getColor(R.color.color_idigo_5);
                    break;
                case 3:
                    this.themesText.setText(R.string.pink);
                    this.settingsStore.updateStaticValue("THEMES", "3");
                    ActivityQC.themeColorPrimary = getResources().getColor(R.color.color_pink_1);
                    ActivityQC.themeColorPrimaryDark = getResources().getColor(R.color.color_pink_2);
                    ActivityQC.themeColorAccent = getResources().getColor(R.color.color_pink_3);
                    ActivityQC.themeColorShade4 = getResources().getColor(R.color.color_pink_4);
                    ActivityQC.themeColorShade5 = getResources().getColor(R.color.color_pink_5);
                    break;
                case 4:
                    this.themesText.setText(R.string.deep_purple);
                    this.settingsStore.updateStaticValue("THEMES", "4");
                    ActivityQC.themeColorPrimary = getResources().getColor(R.color.color_deep_purole_1);
                    ActivityQC.themeColorPrimaryDark = getResources().getColor(R.color.color_deep_purole_2);
                    ActivityQC.themeColorAccent = getResources().getColor(R.color.color_deep_purole_3);
                    ActivityQC.themeColorShade4 = getResources().getColor(R.color.color_deep_purole_4);
                    ActivityQC.themeColorShade5 = getResources().getColor(R.color.color_deep_purole_5);
                    break;
                case 5:
                    this.themesText.setText(R.string.cyan);
                    this.settingsStore.updateStaticValue("THEMES", "5");
                    ActivityQC.themeColorPrimary = getResources().getColor(R.color.color_cyan_1);
                    ActivityQC.themeColorPrimaryDark = getResources().getColor(R.color.color_cyan_2);
                    ActivityQC.themeColorAccent = getResources().getColor(R.color.color_cyan_3);
                    ActivityQC.themeColorShade4 = getResources().getColor(R.color.color_cyan_4);
                    ActivityQC.themeColorShade5 = getResources().getColor(R.color.color_cyan_5);
                    break;
                case 6:
                    this.themesText.setText(R.string.blue);
                    this.settingsStore.updateStaticValue("THEMES", "6");
                    ActivityQC.themeColorPrimary = getResources().getColor(R.color.color_blue_1);
                    ActivityQC.themeColorPrimaryDark = getResources().getColor(R.color.color_blue_2);
                    ActivityQC.themeColorAccent = getResources().getColor(R.color.color_blue_3);
                    ActivityQC.themeColorShade4 = getResources().getColor(R.color.color_blue_4);
                    ActivityQC.themeColorShade5 = getResources().getColor(R.color.color_blue_5);
                    break;
            }
            // The palette choice goes to ActivityQC as a string, for example 3 becomes "3".
            ActivityQC.applyThemeColors(this, String.valueOf(pTheme));
            ActivityQC.settingsChanged = true;
            // applyTheme re-reads THEMES from the store, so it must run after the store update
            // above, or it would repaint with the old palette.
            applyTheme();
        }
    }

    /**
     * Same null-guard rule as setSavingModeText, applied to the saving-threshold label.
     */
    public void setSavingWhenText(String pString) {
        if (this.savingWhenText != null) {
            this.savingWhenText.setText(pString);
        }
    }

    /**
     * Looks up all fifteen row icons by id on each call and applies the current accent colour to
     * them as a colour filter. The inflated layout must contain every one of these ids as an
     * ImageView; a missing id makes findViewById return null, and the call on it throws.
     */
    public void tintIcons() {
        ((ImageView) findViewById(R.id.img_get_pro)).setColorFilter(ActivityQC.themeColorAccent);
        ((ImageView) findViewById(R.id.img_fast_charge)).setColorFilter(ActivityQC.themeColorAccent);
        ((ImageView) findViewById(R.id.img_save_mode)).setColorFilter(ActivityQC.themeColorAccent);
        ((ImageView) findViewById(R.id.img_themes)).setColorFilter(ActivityQC.themeColorAccent);
        ((ImageView) findViewById(R.id.img_app_ignore)).setColorFilter(ActivityQC.themeColorAccent);
        ((ImageView) findViewById(R.id.img_skill_app)).setColorFilter(ActivityQC.themeColorAccent);
        ((ImageView) findViewById(R.id.img_language)).setColorFilter(ActivityQC.themeColorAccent);
        ((ImageView) findViewById(R.id.img_button_widget)).setColorFilter(ActivityQC.themeColorAccent);
        ((ImageView) findViewById(R.id.img_rate_us)).setColorFilter(ActivityQC.themeColorAccent);
        ((ImageView) findViewById(R.id.img_share)).setColorFilter(ActivityQC.themeColorAccent);
        ((ImageView) findViewById(R.id.img_more_app)).setColorFilter(ActivityQC.themeColorAccent);
        ((ImageView) findViewById(R.id.img_help)).setColorFilter(ActivityQC.themeColorAccent);
        ((ImageView) findViewById(R.id.img_temp)).setColorFilter(ActivityQC.themeColorAccent);
        ((ImageView) findViewById(R.id.img_notification)).setColorFilter(ActivityQC.themeColorAccent);
        ((ImageView) findViewById(R.id.img_screen_lock)).setColorFilter(ActivityQC.themeColorAccent);
    }

    /**
     * Sets the process-wide default locale and pushes it into the base context's resources.
     * recreate then rebuilds this activity so its layout and strings load in the new language.
     * recreate returns before the rebuild happens, so the settingsChanged assignment after it
     * still runs.
     */
    public void setLanguage(String lang) {
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        recreate();
        ActivityQC.settingsChanged = true;
    }

    /**
     * Resolves the platform's status_bar_height dimension by name at run time. getIdentifier
     * returns 0 when no such resource exists, which leaves the result at 0 pixels.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * The result is set before super.onBackPressed finishes the activity, so the caller receives
     * RESULT_OK with an empty Intent. The transition override comes after finishing, so the exit
     * animation replaces the default one.
     */
    @Override
    public void onBackPressed() {
        setResult(Activity.RESULT_OK, new Intent());
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_out_left, R.anim.fade_out);
    }

    /**
     * Order matters here: the store, the device-policy objects and every view field must be
     * assigned before refreshSettings and applyTheme run, because both dereference them without
     * null checks.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_activity);
        // Uses the application context, so the store is not tied to this activity's lifetime.
        this.settingsStore = new BatteryDoctorDatabase(getApplicationContext());
        devicePolicyManager = (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);
        // Identifies the admin receiver that isAdminActive is asked about in refreshSettings.
        adminComponent = new ComponentName(this, MyAdminReceiver.class);
        this.frameView = (FrameLayout) findViewById(R.id.frameview);
        this.getProLayout = (FrameLayout) findViewById(R.id.fl_get_pro);
        this.tempLayout = (FrameLayout) findViewById(R.id.fl_temp);
        this.fastChargeLayout = (FrameLayout) findViewById(R.id.fl_fast_charge);
        this.saveModeLayout = (FrameLayout) findViewById(R.id.fl_save_mode);
        this.skillAppLayout = (FrameLayout) findViewById(R.id.fl_skill_app);
        this.openNotificationLayout = (FrameLayout) findViewById(R.id.fl_open_notification);
        this.buttonWidgetLayout = (FrameLayout) findViewById(R.id.fl_button_widget);
        this.appIgnoreLayout = (FrameLayout) findViewById(R.id.fl_app_ignore);
        this.themesLayout = (FrameLayout) findViewById(R.id.fl_themes);
        this.languageLayout = (FrameLayout) findViewById(R.id.fl_language);
        this.rateUsLayout = (FrameLayout) findViewById(R.id.fl_rate_us);
        this.shareLayout = (FrameLayout) findViewById(R.id.fl_share);
        this.moreAppLayout = (FrameLayout) findViewById(R.id.fl_more_app);
        this.helpLayout = (FrameLayout) findViewById(R.id.fl_help);
        this.screenLockLayout = (FrameLayout) findViewById(R.id.fl_screen_lock);
        this.screenLockBtnLayout = (FrameLayout) findViewById(R.id.fl_screen_lock_btn);
        this.temperatureUnitText = (TextView) findViewById(R.id.tv_temperature_unit);
        this.themesText = (TextView) findViewById(R.id.tv_themes);
        this.iconBack = (FrameLayout) findViewById(R.id.icon_back);
        // All rows share one listener, so which row was tapped can only be told apart by the View
        // passed to it.
        this.getProLayout.setOnClickListener(this.clickListener);
        this.tempLayout.setOnClickListener(this.clickListener);
        this.fastChargeLayout.setOnClickListener(this.clickListener);
        this.saveModeLayout.setOnClickListener(this.clickListener);
        this.skillAppLayout.setOnClickListener(this.clickListener);
        this.openNotificationLayout.setOnClickListener(this.clickListener);
        this.buttonWidgetLayout.setOnClickListener(this.clickListener);
        this.appIgnoreLayout.setOnClickListener(this.clickListener);
        this.themesLayout.setOnClickListener(this.clickListener);
        this.languageLayout.setOnClickListener(this.clickListener);
        this.rateUsLayout.setOnClickListener(this.clickListener);
        this.shareLayout.setOnClickListener(this.clickListener);
        this.moreAppLayout.setOnClickListener(this.clickListener);
        this.helpLayout.setOnClickListener(this.clickListener);
        this.screenLockLayout.setOnClickListener(this.clickListener);
        this.screenLockBtnLayout.setOnClickListener(this.clickListener);
        this.iconBack.setOnClickListener(this.clickListener);
        // These two text views are the ones setSavingModeText and setSavingWhenText guard against
        // being null; they are assigned here, before the first refreshSettings call.
        this.savingModeText = (TextView) findViewById(R.id.tv_saving_mode_content);
        this.savingWhenText = (TextView) findViewById(R.id.tv_saving_when_content);
        this.wifiOnLayout = (FrameLayout) findViewById(R.id.ll_wifi_on);
        this.brightnessOnLayout = (FrameLayout) findViewById(R.id.ll_brightness_on);
        this.autoStartOnLayout = (FrameLayout) findViewById(R.id.ll_auto_start_on);
        this.autoOpenOnLayout = (FrameLayout) findViewById(R.id.ll_auto_open_on);
        this.autoStartSaveModeLayout = (FrameLayout) findViewById(R.id.ll_auto_start_save_mode);
        this.savingModeContentLayout = (FrameLayout) findViewById(R.id.ll_saving_mode_content);
        this.savingWhenContentLayout = (FrameLayout) findViewById(R.id.ll_saving_when_content);
        this.autoOpenSaveModeLayout = (FrameLayout) findViewById(R.id.ll_auto_open_save_mode_on);
        this.wifiOnIcon = (ImageView) findViewById(R.id.img_wifi_on);
        this.brightnessOnIcon = (ImageView) findViewById(R.id.img_brightness_on);
        this.autoStartOnIcon = (ImageView) findViewById(R.id.img_auto_start_on);
        this.autoOpenOnIcon = (ImageView) findViewById(R.id.img_auto_open_on);
        this.autoStartSaveModeIcon = (ImageView) findViewById(R.id.img_auto_start_save_mode);
        this.autoOpenSaveModeIcon = (ImageView) findViewById(R.id.img_auto_open_save_mode_on);
        this.skillAppIcon = (ImageView) findViewById(R.id.img_open_skill_app);
        this.openNotificationIcon = (ImageView) findViewById(R.id.img_open_notification);
        this.screenLockIcon = (ImageView) findViewById(R.id.img_screen_lock_btn);
        this.openNotificationBtnLayout = (FrameLayout) findViewById(R.id.fl_open_notification_btn_on_off);
        this.openNotificationBtnLayout.setOnClickListener(this.clickListener);
        this.wifiOnLayout.setOnClickListener(this.clickListener);
        this.brightnessOnLayout.setOnClickListener(this.clickListener);
        this.autoStartOnLayout.setOnClickListener(this.clickListener);
        this.autoOpenOnLayout.setOnClickListener(this.clickListener);
        this.autoStartSaveModeLayout.setOnClickListener(this.clickListener);
        this.savingModeContentLayout.setOnClickListener(this.clickListener);
        this.savingWhenContentLayout.setOnClickListener(this.clickListener);
        this.autoOpenSaveModeLayout.setOnClickListener(this.clickListener);
        this.batteryDoctorText = (TextView) findViewById(R.id.tv_battery_doctor);
        this.generalText = (TextView) findViewById(R.id.tv_general);
        this.otherText = (TextView) findViewById(R.id.tv_other);
        // This runs only after every findViewById above, since refreshSettings, tintIcons and
        // applyTheme all write into the looked-up views.
        refreshSettings();
        tintIcons();
        applyTheme();
        // The flag is cleared in the store before the guide dialog is shown, so the guide appears
        // only while FIRST_SHOW holds "true". When it does not, dialogManager stays null.
        if (this.settingsStore.getStaticValue("FIRST_SHOW").equals("true")) {
            this.settingsStore.updateStaticValue("FIRST_SHOW", "false");
            this.dialogManager = new DialogManager(this);
            this.dialogManager.showWidgetGuide();
        }
        // Both fonts are loaded from the app's assets each time onCreate runs.
        // Typeface.createFromAsset throws if an asset path is missing, which would stop onCreate
        // before any typeface is applied.
        Typeface fontLight = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
        Typeface fontRegular = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
        ((TextView) findViewById(R.id.title_name)).setTypeface(fontRegular);
        ((TextView) findViewById(R.id.tv_battery_doctor)).setTypeface(fontRegular);
        ((TextView) findViewById(R.id.tv_general)).setTypeface(fontRegular);
        ((TextView) findViewById(R.id.tv_other)).setTypeface(fontRegular);
        ((TextView) findViewById(R.id.tv_get_pro_name)).setTypeface(fontLight);
        ((TextView) findViewById(R.id.tv_get_pro)).setTypeface(fontLight);
        ((TextView) findViewById(R.id.tv_fast_charge_extends)).setTypeface(fontLight);
        ((TextView) findViewById(R.id.tv_skip_wifi_on)).setTypeface(fontLight);
        ((TextView) findViewById(R.id.tv_turn_auto_brightness_on)).setTypeface(fontLight);
        ((TextView) findViewById(R.id.tv_auto_start)).setTypeface(fontLight);
        ((TextView) findViewById(R.id.tv_auto_open_app)).setTypeface(fontLight);
        ((TextView) findViewById(R.id.tv_mode_name_battery_save)).setTypeface(fontLight);
        ((TextView) findViewById(R.id.tv_auto_run_save_mode_content)).setTypeface(fontLight);
        ((TextView) findViewById(R.id.tv_saving_mode_title)).setTypeface(fontLight);
        ((TextView) findViewById(R.id.tv_saving_mode_content)).setTypeface(fontLight);
        ((TextView) findViewById(R.id.tv_saving_when_content)).setTypeface(fontLight);
        ((TextView) findViewById(R.id.tv_saving_when_title)).setTypeface(fontLight);
        ((TextView) findViewById(R.id.tv_auto_open_save_mode_content)).setTypeface(fontLight);
        ((TextView) findViewById(R.id.tv_skill_app)).setTypeface(fontLight);
        ((TextView) findViewById(R.id.tv_skill_app_content)).setTypeface(fontLight);
        ((TextView) findViewById(R.id.tv_app_ignore)).setTypeface(fontLight);
        ((TextView) findViewById(R.id.tv_app_ignore_content)).setTypeface(fontLight);
        ((TextView) findViewById(R.id.tv_show_notifi)).setTypeface(fontLight);
        ((TextView) findViewById(R.id.tv_show_notifi_content)).setTypeface(fontLight);
        ((TextView) findViewById(R.id.tv_boost_widget)).setTypeface(fontLight);
        ((TextView) findViewById(R.id.tv_boost_widget_content)).setTypeface(fontLight);
        ((TextView) findViewById(R.id.tv_temperature)).setTypeface(fontLight);
        ((TextView) findViewById(R.id.tv_temperature_unit)).setTypeface(fontLight);
        ((TextView) findViewById(R.id.tv_theme)).setTypeface(fontLight);
        ((TextView) findViewById(R.id.tv_themes)).setTypeface(fontLight);
        ((TextView) findViewById(R.id.tv_language_name)).setTypeface(fontLight);
        ((TextView) findViewById(R.id.tv_language)).setTypeface(fontLight);
        ((TextView) findViewById(R.id.tv_rate)).setTypeface(fontLight);
        ((TextView) findViewById(R.id.tv_rate_us)).setTypeface(fontLight);
        ((TextView) findViewById(R.id.tv_share_name)).setTypeface(fontLight);
        ((TextView) findViewById(R.id.tv_share)).setTypeface(fontLight);
        ((TextView) findViewById(R.id.tv_more_app_name)).setTypeface(fontLight);
        ((TextView) findViewById(R.id.tv_more_app)).setTypeface(fontLight);
        ((TextView) findViewById(R.id.tv_help_name)).setTypeface(fontLight);
        ((TextView) findViewById(R.id.tv_help)).setTypeface(fontLight);
        ((TextView) findViewById(R.id.tv_screen_lock)).setTypeface(fontLight);
        ((TextView) findViewById(R.id.tv_screen_lock_content)).setTypeface(fontLight);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Re-reads the store and re-applies the palette each time the screen returns to the
     * foreground. Values changed in other screens or by changeTheme therefore appear without
     * rebuilding the activity.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshSettings();
        applyTheme();
    }

}
