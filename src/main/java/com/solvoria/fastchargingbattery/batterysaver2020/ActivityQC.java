/*
 * Sets up the app's main screen: it reads the saved language and theme number from
 * BatteryDoctorDatabase, switches the locale and fills the static colour fields, then inflates the
 * layout, builds a hidden slide-in side menu with one row per tool screen, shows
 * QuickChargeFragment and starts MyService. A tapped row opens its screen for a result with
 * request code 10. When a screen returns, a pending settingsChanged flag makes this activity
 * recreate itself so the new theme and language take effect; otherwise results with code 10 or 11
 * go to the fragment. Back closes an open menu before it offers the exit dialog.
 */
package com.solvoria.fastchargingbattery.batterysaver2020;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.solvoria.fastchargingbattery.batterysaver2020.activity.BatterySaverActivity;
import com.solvoria.fastchargingbattery.batterysaver2020.activity.CleanJunkActivity;
import com.solvoria.fastchargingbattery.batterysaver2020.activity.CoolDownCPUActivity;
import com.solvoria.fastchargingbattery.batterysaver2020.activity.MonitorActivity;
import com.solvoria.fastchargingbattery.batterysaver2020.activity.SettingActivity;
import com.solvoria.fastchargingbattery.batterysaver2020.database.BatteryDoctorDatabase;
import com.solvoria.fastchargingbattery.batterysaver2020.myservice.MyService;

import java.util.Locale;

import it.neokree.materialnavigationdrawer.a.c;

// The main screen: hosts QuickChargeFragment, the side menu and the colour/battery state the other screens read.
public class ActivityQC extends Activity implements it.neokree.materialnavigationdrawer.a.a.b {

    // Theme colours, filled from THEMES: shade _3 is the accent, _2 the status bar, _1 the background.
    public static int themeColor, accentColor, textColor, itemColor, statusBarColor, backgroundColor;
    /**
     * Shades 1 to 5 of the chosen palette; applyThemeColors also copies shade 1 into
     * backgroundColor, shade 2 into statusBarColor and shade 3 into the four accent fields.
     */
    public static int themeColor1, themeColor2, themeColor3, themeColor4, themeColor5;
    // Written by each screen from THEMES before it reads them.
    public static int themeColorPrimary, themeColorPrimaryDark, themeColorAccent, themeColorShade4, themeColorShade5;
    public static int colorBackground, colorStatusBar, colorFabNormal, colorFabPressed, colorFabRipple;

    // Last ACTION_BATTERY_CHANGED values: level %, EXTRA_PLUGGED, temperature in tenths of a degree Celsius.
    public static int batteryLevel, plugType, batteryTemperature;

    public static String prefsName = "batterysaver2020";
    public static long defaultValue = 0;
    // Set when the theme or language changed; screens recreate themselves on return.
    public static boolean settingsChanged = false;

    QuickChargeFragment fragment;
    private View menuPanel, menuScrim;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Locale and colours are set before setContentView, so the layout's strings load in the
        // chosen language and statusBarColor is filled before the window uses it.
        BatteryDoctorDatabase database = new BatteryDoctorDatabase(getApplicationContext());
        applyLanguage(database.getStaticValue("LANGUAGE"));
        applyThemeColors(this, database.getStaticValue("THEMES"));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qc);
        // Window.setStatusBarColor exists only from API 21, so older devices keep the theme's
        // default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(statusBarColor);
        }
        menuPanel = findViewById(R.id.menu_panel);
        menuScrim = findViewById(R.id.menu_scrim);
        findViewById(R.id.menu_header).setBackgroundColor(backgroundColor);
        menuScrim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
        LinearLayout sections = (LinearLayout) findViewById(R.id.menu_sections);
        addSection(sections, R.string.core_menu_battery_saver, BatterySaverActivity.class);
        addSection(sections, R.string.core_menu_cool_down, CoolDownCPUActivity.class);
        addSection(sections, R.string.core_menu_clean_junk, CleanJunkActivity.class);
        addSection(sections, R.string.core_menu_monitor, MonitorActivity.class);
        addSection(sections, R.string.core_menu_settings, SettingActivity.class);
        fragment = QuickChargeFragment.newInstance(this);
        // replace removes whatever fragment already sits in main_container, so after a recreate
        // the container holds only the new fragment.
        getFragmentManager().beginTransaction().replace(R.id.main_container, fragment).commit();
        // Runs on every create; if the service is already running, Android delivers another start
        // command to it instead of creating a second one.
        startService(new Intent(this, MyService.class));
    }

    private void applyLanguage(String language) {
        // Null or "N/A" means no language was chosen, so the device's locale stays in effect.
        if (language == null || language.equals("N/A")) {
            return;
        }
        Locale locale = new Locale(language);
        // setDefault changes Locale.getDefault for the whole process; updateConfiguration makes
        // this context's resources pick strings for, e.g., "de".
        Locale.setDefault(locale);
        Configuration config = new Configuration(getResources().getConfiguration());
        config.setLocale(locale);
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }

    // Called at start and by SettingActivity.changeTheme, so that screens opened afterwards show the chosen theme.
    public static void applyThemeColors(Context context, String theme) {
        String palette;
        // THEMES must hold a whole number as text, because parseInt rejects null and any other
        // text. 1→blue_grey, 2→idigo, 3→pink, 5→cyan, 6→blue; 4 and any other number give
        // deep_purole.
        switch (Integer.parseInt(theme)) {
            case 1: palette = "blue_grey"; break;
            case 2: palette = "idigo"; break;
            case 3: palette = "pink"; break;
            case 5: palette = "cyan"; break;
            case 6: palette = "blue"; break;
            default: palette = "deep_purole"; break;
        }
        // With theme 3, color_pink_1 becomes the background, color_pink_2 the status bar, and
        // color_pink_3 the accent, text and item colour.
        backgroundColor = themeColor1 = paletteColor(context, palette, 1);
        statusBarColor = themeColor2 = paletteColor(context, palette, 2);
        themeColor = accentColor = textColor = itemColor = themeColor3 = paletteColor(context, palette, 3);
        themeColor4 = paletteColor(context, palette, 4);
        themeColor5 = paletteColor(context, palette, 5);
    }

    private static int paletteColor(Context context, String palette, int shade) {
        // Looks the colour up by name at run time; if no colour has that name, getIdentifier
        // returns 0 and getColor throws Resources.NotFoundException.
        return context.getResources().getColor(context.getResources().getIdentifier("color_" + palette + "_" + shade, "color", context.getPackageName()));
    }

    private void addSection(LinearLayout sections, int title, Class<?> target) {
        // Builds one row from the title text, an Intent for target with the extra KILL set to
        // false, and this activity, then adds the view returned by section.c().
        c section = new c(this, 0, false, 1);
        section.a(getString(title));
        section.a(new Intent(this, target).putExtra("KILL", false));
        section.a(this);
        // the row is inflated without a parent, so its 48dp height is given here
        sections.addView(section.c(), LinearLayout.LayoutParams.MATCH_PARENT, (int) (48 * getResources().getDisplayMetrics().density));
    }

    /**
     * Only shows the menu and the scrim and slides the panel in; closeMenu hides both at once,
     * without an animation.
     */
    public void openMenu() {
        menuScrim.setVisibility(View.VISIBLE);
        menuPanel.setVisibility(View.VISIBLE);
        menuPanel.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_in_left));
    }

    void closeMenu() {
        menuPanel.setVisibility(View.GONE);
        menuScrim.setVisibility(View.GONE);
    }

    // A menu row was tapped: open its screen; its result comes back with request code 10.
    @Override
    public void b(c section) {
        closeMenu();
        // Request code 10 is one of the two codes that onActivityResult passes on to the fragment.
        startActivityForResult(section.h(), 10);
        overridePendingTransition(R.anim.slide_in_left, R.anim.fade_out);
    }

    @Override
    public void onBackPressed() {
        if (menuPanel.getVisibility() == View.VISIBLE) {
            closeMenu();
            return;
        }
        new DialogManager(this).showExitDialog(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The flag is static and is cleared before recreate, so the new instance does not recreate
        // again; in this case the result never reaches the fragment.
        if (settingsChanged) {
            settingsChanged = false;
            recreate();
            return;
        }
        if (requestCode == 10 || requestCode == 11) {
            fragment.a(requestCode, resultCode, data);
        }
    }
}
