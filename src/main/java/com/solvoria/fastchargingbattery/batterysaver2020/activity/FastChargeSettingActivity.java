/*
 * Shows the fast-charge settings screen. It inflates the layout, binds the back icon and seven
 * toggle rows to one shared click listener, and sets each row's on/off icon from string values
 * kept in BatteryDoctorDatabase. The saved THEMES number picks a five-colour palette, which is
 * written into the static ActivityQC.themeColor fields so later screens read the same colours.
 * That palette then tints the status bar, two labels and the background. onCreate must create the
 * database and bind the views before the theme and icons are applied, and onResume repeats both
 * steps.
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
import android.widget.TextView;

import com.solvoria.fastchargingbattery.batterysaver2020.ActivityQC;
import com.solvoria.fastchargingbattery.batterysaver2020.R;
import com.solvoria.fastchargingbattery.batterysaver2020.database.BatteryDoctorDatabase;

public class FastChargeSettingActivity extends Activity {
    /**
     * Opened in onCreate from the application context; applyTheme and refreshSwitchIcons both read
     * through it, so neither may run before onCreate assigns it.
     */
    BatteryDoctorDatabase settings;
    ImageView wifiImage;
    ImageView chargeCompleteImage;
    private ImageView unplugImage;
    ImageView brightnessImage;
    ImageView bluetoothImage;
    ImageView syncImage;
    ImageView autoStartImage;
    private FrameLayout frameLayout;
    private FrameLayout chargeCompleteLayout;
    private FrameLayout unplugLayout;
    private FrameLayout wifiLayout;
    private FrameLayout brightnessLayout;
    private FrameLayout bluetoothLayout;
    private FrameLayout syncLayout;
    private FrameLayout autoStartLayout;
    private LinearLayout iconBack;
    /**
     * A single listener instance, built with this activity, is attached to the back icon and all
     * seven rows in bindViews.
     */
    View.OnClickListener clickListener = new FastChargeSettingClickListener(this);


    /**
     * Reads THEMES as an integer, so a non-numeric stored value makes Integer.parseInt throw
     * NumberFormatException. A number outside 1 to 6 matches no case and leaves the static colours
     * as the previous screen set them. It needs bindViews to have run first, because it ends by
     * colouring frameLayout.
     */
    public void applyTheme() {
        switch (Integer.parseInt(settings.getStaticValue("THEMES"))) {
            case 1:
                ActivityQC.themeColor1 = getResources().getColor(R.color.color_blue_grey_1);
                ActivityQC.themeColor2 = getResources().getColor(R.color.color_blue_grey_2);
                ActivityQC.themeColor3 = getResources().getColor(R.color.color_blue_grey_3);
                ActivityQC.themeColor4 = getResources().getColor(R.color.color_blue_grey_4);
                ActivityQC.themeColor5 = getResources().getColor(R.color.color_blue_grey_5);
                break;
            case 2:
                ActivityQC.themeColor1 = getResources().getColor(R.color.color_idigo_1);
                ActivityQC.themeColor2 = getResources().getColor(R.color.color_idigo_2);
                ActivityQC.themeColor3 = getResources().getColor(R.color.color_idigo_3);
                ActivityQC.themeColor4 = getResources().getColor(R.color.color_idigo_4);
                ActivityQC.themeColor5 = getResources().getColor(R.color.color_idigo_5);
                break;
            case 3:
                ActivityQC.themeColor1 = getResources().getColor(R.color.color_pink_1);
                ActivityQC.themeColor2 = getResources().getColor(R.color.color_pink_2);
                ActivityQC.themeColor3 = getResources().getColor(R.color.color_pink_3);
                ActivityQC.themeColor4 = getResources().getColor(R.color.color_pink_4);
                ActivityQC.themeColor5 = getResources().getColor(R.color.color_pink_5);
                break;
            case 4:
                ActivityQC.themeColor1 = getResources().getColor(R.color.color_deep_purole_1);
                ActivityQC.themeColor2 = getResources().getColor(R.color.color_deep_purole_2);
                ActivityQC.themeColor3 = getResources().getColor(R.color.color_deep_purole_3);
                ActivityQC.themeColor4 = getResources().getColor(R.color.color_deep_purole_4);
                ActivityQC.themeColor5 = getResources().getColor(R.color.color_deep_purole_5);
                break;
            case 5:
                ActivityQC.themeColor1 = getResources().getColor(R.color.color_cyan_1);
                ActivityQC.themeColor2 = getResources().getColor(R.color.color_cyan_2);
                ActivityQC.themeColor3 = getResources().getColor(R.color.color_cyan_3);
                ActivityQC.themeColor4 = getResources().getColor(R.color.color_cyan_4);
                ActivityQC.themeColor5 = getResources().getColor(R.color.color_cyan_5);
                break;
            case 6:
                ActivityQC.themeColor1 = getResources().getColor(R.color.color_blue_1);
                ActivityQC.themeColor2 = getResources().getColor(R.color.color_blue_2);
                ActivityQC.themeColor3 = getResources().getColor(R.color.color_blue_3);
                ActivityQC.themeColor4 = getResources().getColor(R.color.color_blue_4);
                ActivityQC.themeColor5 = getResources().getColor(R.color.color_blue_5);
                break;
        }
        // Both fonts are loaded from the app's assets on every call, which includes each onResume.
        final Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
        final Typeface fontRegular = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
        ((TextView) findViewById(R.id.title_name)).setTypeface(fontRegular);
        ((TextView) findViewById(R.id.tv_skip_wifi_on)).setTypeface(typeface);
        ((TextView) findViewById(R.id.tv_turn_auto_brightness_on)).setTypeface(typeface);
        ((TextView) findViewById(R.id.tv_turn_bluetooth_on)).setTypeface(typeface);
        ((TextView) findViewById(R.id.tv_turn_sync_on)).setTypeface(typeface);
        ((TextView) findViewById(R.id.tv_auto_start)).setTypeface(typeface);
        ((TextView) findViewById(R.id.tv_charging_remin)).setTypeface(typeface);
        ((TextView) findViewById(R.id.tv_charging_complete_remin)).setTypeface(typeface);
        ((TextView) findViewById(R.id.tv_unplug_remin)).setTypeface(typeface);
        ((TextView) findViewById(R.id.tv_fast_charger_setting)).setTypeface(typeface);

        // From Lollipop the window colours the status bar itself, and setStatusBarColor only takes
        // effect when FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set, so the flag is added first. Older
        // versions fall back to colouring a placeholder view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);


// finally change the color
            window.setStatusBarColor(ActivityQC.themeColor2);
        } else {
            applyStatusBarColor(findViewById(R.id.statusBarBackground), ActivityQC.themeColor2);
        }

        ((TextView) findViewById(R.id.tv_fast_charger_setting)).setTextColor(ActivityQC.themeColor3);
        ((TextView) findViewById(R.id.tv_charging_remin)).setTextColor(ActivityQC.themeColor3);
        // themeColor1 fills the whole screen background, themeColor2 the status bar and
        // themeColor3 the two header labels.
        frameLayout.setBackgroundColor(ActivityQC.themeColor1);
    }

    /**
     * Only acts on KitKat and later, and in this class it is reached only below Lollipop, so in
     * practice on API 19 and 20. The translucent flag lets content draw under the status bar; the
     * placeholder view is then resized to the bar's height and filled with the colour so it sits
     * right behind the bar. Below KitKat nothing changes.
     */
    public void applyStatusBarColor(View v, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            int statusBarHeight = getStatusBarHeight();

            v.getLayoutParams().height = statusBarHeight;

            v.setBackgroundColor(color);
        }
    }

    /**
     * Looks up the platform's status_bar_height dimension by name. getIdentifier returns 0 when no
     * such resource exists, and the method then returns 0, which collapses the placeholder to no
     * height.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources()
                .getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Must run after setContentView, since without the inflated layout every findViewById here
     * returns null.
     */
    public void bindViews() {
        frameLayout = (FrameLayout) findViewById(R.id.frameview);
        iconBack = (LinearLayout) findViewById(R.id.icon_back);
        chargeCompleteLayout = (FrameLayout) findViewById(R.id.ll_charging_complete_remin);
        unplugLayout = (FrameLayout) findViewById(R.id.ll_unplug_remin);
        wifiLayout = (FrameLayout) findViewById(R.id.ll_wifi_on);
        brightnessLayout = (FrameLayout) findViewById(R.id.ll_brightness_on);
        bluetoothLayout = (FrameLayout) findViewById(R.id.ll_bluetooth_on);
        syncLayout = (FrameLayout) findViewById(R.id.ll_sync_on);
        autoStartLayout = (FrameLayout) findViewById(R.id.ll_auto_start_on);

        wifiImage = (ImageView) findViewById(R.id.img_wifi_on);
        brightnessImage = (ImageView) findViewById(R.id.img_brightness_on);
        bluetoothImage = (ImageView) findViewById(R.id.img_bluetooth_on);
        syncImage = (ImageView) findViewById(R.id.img_sync_on);
        autoStartImage = (ImageView) findViewById(R.id.img_auto_start_on);
        chargeCompleteImage = (ImageView) findViewById(R.id.imgcharging_complete_remin);
        unplugImage = (ImageView) findViewById(R.id.img_unplug_remin);


        iconBack.setOnClickListener(clickListener);
        chargeCompleteLayout.setOnClickListener(clickListener);
        unplugLayout.setOnClickListener(clickListener);
        wifiLayout.setOnClickListener(clickListener);
        brightnessLayout.setOnClickListener(clickListener);
        bluetoothLayout.setOnClickListener(clickListener);
        syncLayout.setOnClickListener(clickListener);
        autoStartLayout.setOnClickListener(clickListener);
    }

    /**
     * Values are compared as strings. The first five switches only ever receive the off icon, so
     * when a value doesn't match, that image keeps whatever it already shows. The last two are
     * written both ways: "true" gives on and any other value gives off. The bluetooth and sync
     * icons follow MEMORY_REMINDER and MEMORY_REMINDER_LEVEL being "1".
     */
    public void refreshSwitchIcons() {
        if (settings.getStaticValue("SKIP_WIFI_ON").equals("false")) {
            wifiImage.setImageResource(R.drawable.setting_off);
        }
        if (settings.getStaticValue("AUTO_BRIGHTESS_ON").equals("false")) {
            brightnessImage.setImageResource(R.drawable.setting_off);
        }
        if (settings.getStaticValue("AUTO_OPEN_BATTERY_DOCTTOR").equals("false")) {
            autoStartImage.setImageResource(R.drawable.setting_off);
        }
        if (settings.getStaticValue("MEMORY_REMINDER").equals("1")) {
            bluetoothImage.setImageResource(R.drawable.setting_off);
        }
        if (settings.getStaticValue("MEMORY_REMINDER_LEVEL").equals("1")) {
            syncImage.setImageResource(R.drawable.setting_off);
        }
        if (settings.getStaticValue("CHARGE_COMPLETE_REMIN").equals("true")) {
            chargeCompleteImage.setImageResource(R.drawable.setting_on);
        } else {
            chargeCompleteImage.setImageResource(R.drawable.setting_off);
        }
        if (settings.getStaticValue("UNPLUG_REMIN").equals("true")) {
            unplugImage.setImageResource(R.drawable.setting_on);
        } else {
            unplugImage.setImageResource(R.drawable.setting_off);
        }
    }

    /**
     * setResult must come before super.onBackPressed, which finishes the activity and delivers
     * whatever result is set at that moment. The empty Intent only carries RESULT_OK back to the
     * caller.
     */
    @Override
    public void onBackPressed() {

        Intent returnIntent = new Intent();
        setResult(Activity.RESULT_OK, returnIntent);
        super.onBackPressed();
        // Called right after finishing so the exit uses these two animations instead of the
        // default transition.
        overridePendingTransition(R.anim.slide_out_left, R.anim.fade_out);
    }

    /**
     * The order matters: layout, then database, then views, then theme and icons, because each
     * step reads what the one before sets up. onResume runs straight after, so on first start the
     * theme and icons are applied twice.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fast_charge_setting_activity);

        settings = new BatteryDoctorDatabase(getApplicationContext());

        bindViews();

        applyTheme();

        refreshSwitchIcons();

    }


    /**
     * Reapplies the theme and icons every time the screen returns to the front, so values saved
     * while it was hidden show up.
     */
    @Override
    public void onResume() {
        super.onResume();
        applyTheme();
        refreshSwitchIcons();
    }

    @Override
    public void onStop() {

        super.onStop();
    }
}
