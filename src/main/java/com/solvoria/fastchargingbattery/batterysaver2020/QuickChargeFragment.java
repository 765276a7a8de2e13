/*
 * Drives a quick-charge screen that shows battery charging stages, RAM usage and system toggles,
 * and starts or stops a charging mode. a(LayoutInflater,...) binds every view, themes it from the
 * stored THEMES value, and restores the running flag from FAST_CHARGE_IS_RUNNING; the update
 * methods all depend on those bindings. toggleStart flips that flag, persists it, and launches
 * FastChargeActivity with request code 11. Results with code 10 or 11 come back through
 * a(int,int,Intent), which refreshes RAM figures and restarts both progress wheels on thread-pool
 * AsyncTasks. j registers a battery-change receiver and starts the wave animations, and k stops
 * both again.
 */
package com.solvoria.fastchargingbattery.batterysaver2020;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.BatteryManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvoria.fastchargingbattery.batterysaver2020.activity.FastChargeActivity;
import com.solvoria.fastchargingbattery.batterysaver2020.database.BatteryDoctorDatabase;
import com.solvoria.fastchargingbattery.batterysaver2020.util.BatterySaverController;
import com.solvoria.fastchargingbattery.batterysaver2020.util.ProgressWheel;
import com.solvoria.fastchargingbattery.batterysaver2020.util.WaveDrawable;
import com.solvoria.fastchargingbattery.batterysaver2020.util.WaveLoadingView;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.d_2;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class QuickChargeFragment extends android.support.v4.b.m {

    /**
     * The first seven hold setting icons that refreshToggleButtons tints on or off;
     * chargerTypeImage is only bound here.
     */
    ImageView wifiImage,syncImage,bluetoothImage,brightnessImage,rotateImage,lockScreenImage,soundImage,chargerTypeImage;
    private ImageView dataImage,airImage,gpsImage;
    TextView batteryInfoText,timeLeftText,ramInfoText,appRunningText,startText,timeLeftLabel;
    private TextView ramCurrentText,ramTotalText;
    /**
     * Labels of the three charging stages, switched between active and dim text colors by
     * updateChargingProgress, setChargingFinished and dimChargingViews.
     */
    private TextView quickChargingText,fullChargingText,trickleChargingText;
    TextView chargerTypeText;

    BatterySaverController settings;
    private LinearLayout wifiButton,dataButton,syncButton,bluetoothButton,brightnessButton,rotateButton,airButton,gpsButton,lockScreenButton,soundButton;
    /**
     * One indeterminate spinner per stage: updateChargingProgress shows the current stage's
     * spinner, while dimChargingViews and setChargingFinished hide all three.
     */
    private ProgressBar quickProgressBar,fullProgressBar,trickleProgressBar;
    private FrameLayout menuFrame;
    private FrameLayout ramInfoFrame,ramBackgroundFrame,batteryInfoFrame,buttonStartFrame;
    ProgressWheel ramProgressWheel,batteryProgressWheel;
    private AdView adView;
    /**
     * Key-value store read for THEMES and FAST_CHARGE_IS_RUNNING; it is created in
     * a(LayoutInflater,...) before applyTheme and refreshToggleButtons use it.
     */
    private BatteryDoctorDatabase prefsStore;
    private FrameLayout progressWaveFrame;
    private WaveDrawable waveDrawable;
    /**
     * Connector views between the stage icons. They are colored active as stages are reached, and
     * dim again in dimChargingViews.
     */
    private View quickChargingLine,fullChargingLine,fullChargingLineEnd,trickleChargingLine;
    private ImageView quickChargingImage,fullChargingImage,trickleChargingImage;
    private FrameLayout quickChargingFrame,fullChargingFrame,trickleChargingFrame;
    private LinearLayout tipLayout;
    private RelativeLayout startButtonLayout;
    WaveLoadingView waveLoadingView;
    /**
     * Static, so every instance shares it, and it holds whatever the most recent newInstance call
     * passed in.
     */
    static ActivityQC mainActivity;
    /**
     * Drawable ids picked by applyTheme. They stay 0 until a THEMES value from 1 to 6 has been
     * read.
     */
    private int themeBackgroundRes;
    private int themeBackgroundRes2;
    int themeIconRes;
    private int themeProgressRes;
    protected ActivityManager activityManager;
    PackageManager packageManager;
    FrameLayout adContainer;
    boolean isBatteryAnimating = false;
    boolean isRamAnimating = false;
    /**
     * Mirrors FAST_CHARGE_IS_RUNNING in prefsStore: toggleStart writes the field and the stored
     * string together, and a(LayoutInflater,...) restores the field from the string.
     */
    boolean isChargingRunning = false;
    /**
     * When set, the next toggleStart launches FastChargeActivity with OPTIMIZE and clears this
     * flag, leaving isChargingRunning unchanged.
     */
    boolean isStartPending = false;
    boolean isFirstLoad = true;
    int batteryProgressCount = 0;
    int batteryTargetProgress = 0;
    /**
     * Compared against 80 and 95 in updateChargingProgress to pick the lit charging stage.
     */
    int batteryLevel = 0;
    /**
     * Zero makes updateChargingProgress dim every stage; toggleStart compares it with
     * BatteryManager.BATTERY_PLUGGED_AC.
     */
    int chargeState = 0;
    int ramProgressCount;
    int lastLevel = 0;
    /**
     * Used share of RAM expressed in degrees of a full circle, computed by refreshMemoryInfo.
     */
    int ramAngle = 0;
    /**
     * Whole megabytes. totalRamMb becomes -1 when readTotalMemoryMb cannot read /proc/meminfo.
     */
    private long availableRamMb = 0;
    private long totalRamMb = 0;
    /**
     * Reset to 0 by the first two branches of toggleStart.
     */
    int clickCount = 0;
    int runningAppCount = 0;
    long lastClickTimeMs = 0;
    DialogManager tipDialog;

    /**
     * Built with this fragment. It is registered for ACTION_BATTERY_CHANGED in j and unregistered
     * in k.
     */
    private BroadcastReceiver batteryReceiver = new BatteryStatusReceiver(this);
   /**
    * One shared listener handles taps on every button, frame, tip layout and stage icon bound in
    * a(LayoutInflater,...).
    */
   View.OnClickListener clickListener = new MainClickListener(this);

    /**
     * Returns all three stages to the idle look: transparent frames, dim text and connectors,
     * icons at alpha 80, and every spinner hidden.
     */
    private void dimChargingViews() {
        quickChargingFrame.setBackgroundColor(Color.TRANSPARENT);
        quickChargingText.setTextColor(c().getColor(R.color.color_text_progress_charge_dim));
        fullChargingFrame.setBackgroundColor(Color.TRANSPARENT);
        quickChargingLine.setBackgroundColor(b().getResources().getColor(R.color.color_progress_charge_dim));
        fullChargingLine.setBackgroundColor(c().getColor(R.color.color_progress_charge_dim));
        fullChargingText.setTextColor(c().getColor(R.color.color_text_progress_charge_dim));
        trickleChargingFrame.setBackgroundColor(Color.TRANSPARENT);
        fullChargingLineEnd.setBackgroundColor(b().getResources().getColor(R.color.color_progress_charge_dim));
        trickleChargingLine.setBackgroundColor(b().getResources().getColor(R.color.color_progress_charge_dim));
        trickleChargingText.setTextColor(c().getColor(R.color.color_text_progress_charge_dim));
        // ImageView.setAlpha(int) takes 0 to 255, so 80 leaves each icon about 31 percent opaque.
        quickChargingImage.setAlpha(80);
        fullChargingImage.setAlpha(80);
        trickleChargingImage.setAlpha(80);
        quickProgressBar.setVisibility(View.GONE);
        fullProgressBar.setVisibility(View.GONE);
        trickleProgressBar.setVisibility(View.GONE);
    }

    /**
     * Clears the padding on both wheels; a(LayoutInflater,...) calls this once, right after
     * binding them.
     */
    private void resetProgressWheels() {
        batteryProgressWheel.setPadding(0,0,0,0);
        ramProgressWheel.setPadding(0,0,0,0);
    }

    /**
     * Takes available memory from ActivityManager and total memory from /proc/meminfo, writes the
     * used and total labels, and stores the used share in ramAngle. Values under 1024 MB print as
     * whole MB, and larger ones as GB with two decimals.
     */
    final void refreshMemoryInfo() {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ((ActivityManager) b().getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
        // availMem is in bytes, so dividing by 1048576 (1024 times 1024) gives whole megabytes,
        // truncated.
        availableRamMb = memoryInfo.availMem / 1048576L;
        totalRamMb = readTotalMemoryMb();
        double totalValue = totalRamMb;
        if (totalValue < 1024.0d) {
            ramTotalText.setText("/" + ((int) totalValue) + a(R.string.mb));
        } else {
            // For a totalRamMb of 3800, 3800 / 1024 = 3.71, so the label reads "/3.71" followed by
            // the GB string.
            ramTotalText.setText(String.format("/%.2f" + a(R.string.gb), totalValue / 1024.0d));
        }
        // Used memory is total minus available, both in MB. For example, 3800 - 1500 = 2300, which
        // prints as 2.25 GB.
        double usedValue = totalRamMb - availableRamMb;
        if (usedValue < 1024.0d) {
            ramCurrentText.setText(((int) usedValue) + a(R.string.mb));
        } else {
            ramCurrentText.setText(String.format("%.2f" + a(R.string.gb), usedValue / 1024.0d));
        }
        // Continuing the example, 2300 / 3800 * 360 = 217.9, which the int cast truncates to 217.
        ramAngle = (int) ((usedValue / totalValue) * 360.0d);
    }

    /**
     * Creates the instance, passes it an empty Bundle through b(args), and records ctx in the
     * static mainActivity, replacing any earlier value.
     */
    public static QuickChargeFragment newInstance(ActivityQC ctx) {
        Bundle args = new Bundle();
        QuickChargeFragment fragment = new QuickChargeFragment();
        fragment.b(args);
        mainActivity = ctx;
        return fragment;
    }

    /**
     * Parses the stored THEMES string as an int and picks four drawable ids; every case uses the
     * same icon background and varies only the other three. A value outside 1 to 6 matches no
     * case, so the fields keep their previous values (0 on the first call) when applied. A
     * non-numeric string makes Integer.parseInt throw NumberFormatException.
     */
    public void applyTheme() {
        switch (Integer.parseInt(prefsStore.getStaticValue("THEMES"))) {
            case 1:
                themeIconRes = R.drawable.icon_cyan_bg;
                themeBackgroundRes = R.drawable.bg_grey;
                themeBackgroundRes2 = R.drawable.bg_grey_2;
                themeProgressRes = R.drawable.progress_shape_bg_cycle_grey;
                break;
            case 2:
                themeIconRes = R.drawable.icon_cyan_bg;
                themeBackgroundRes = R.drawable.bg_idigo;
                themeBackgroundRes2 = R.drawable.bg_idigo_2;
                themeProgressRes = R.drawable.progress_shape_bg_cycle_idigo;
                break;
            case 3:
                themeIconRes = R.drawable.icon_cyan_bg;
                themeBackgroundRes = R.drawable.bg_pink;
                themeBackgroundRes2 = R.drawable.bg_pink_2;
                themeProgressRes = R.drawable.progress_shape_bg_cycle_pink;
                break;
            case 4:
                themeIconRes = R.drawable.icon_cyan_bg;
                themeBackgroundRes = R.drawable.bg_deep_purole;
                themeBackgroundRes2 = R.drawable.bg_deep_purole_2;
                themeProgressRes =R.drawable.progress_shape_bg_cycle_purple;
                break;
            case 5:
                themeIconRes = R.drawable.icon_cyan_bg;
                themeBackgroundRes = R.drawable.bg_cyan;
                themeBackgroundRes2 = R.drawable.bg_cyan_2;
                themeProgressRes = R.drawable.progress_shape_bg_cycle_cyan;
                break;
            case 6:
                themeIconRes = R.drawable.icon_cyan_bg;
                themeBackgroundRes = R.drawable.bg_blue;
                themeBackgroundRes2 = R.drawable.bg_blue_2;
                themeProgressRes = R.drawable.progress_shape_bg_cycle_blue;
                break;
        }
        // Applies the chosen drawables to views that a(LayoutInflater,...) binds before it calls
        // applyTheme.
        startButtonLayout.setBackgroundResource(themeBackgroundRes);
        ramBackgroundFrame.setBackgroundResource(themeProgressRes);
        tipLayout.setBackgroundResource(themeBackgroundRes2);
        waveLoadingView.setBorderColor(Color.TRANSPARENT);

        // All three stage spinners get the same cyan indeterminate drawable, whatever the theme.
        quickProgressBar.setIndeterminate(true);
        quickProgressBar.setIndeterminateDrawable(b().getResources().getDrawable(R.drawable.style_circular_indeterminate_cyan));
        fullProgressBar.setIndeterminate(true);
        fullProgressBar.setIndeterminateDrawable(b().getResources().getDrawable(R.drawable.style_circular_indeterminate_cyan));
        trickleProgressBar.setIndeterminate(true);
        trickleProgressBar.setIndeterminateDrawable(b().getResources().getDrawable(R.drawable.style_circular_indeterminate_cyan));

    }

    /**
     * Does nothing when b() returns null. Otherwise it attaches a QuickChargeAdListener built with
     * this fragment and the application context, then calls adView.a with the object built from
     * d_2.
     */
    public void loadAd() {
        if (b() != null) {
            adView.setAdListener(new QuickChargeAdListener(this,b().getApplicationContext()));
            adView.a(new d_2().b("").a());
        }
    }

    /**
     * Start/stop handler with three branches. A pending start launches FastChargeActivity with
     * OPTIMIZE. Otherwise it flips isChargingRunning and persists the new value under
     * FAST_CHARGE_IS_RUNNING.
     */
    public void toggleStart() {

        if (isStartPending) {
            clickCount = 0;
            isStartPending = false;
            // BATTERY_PLUGGED_AC is 1. The label switches to Stop only when chargeState holds
            // another value; with AC it keeps its current text.
            if (chargeState != BatteryManager.BATTERY_PLUGGED_AC) {
                startText.setText(R.string.btn_stop);
            }
            // Request code 11 makes a(int,int,Intent) refresh memory and restart both progress
            // wheels when the activity returns.
            Intent intent = new Intent(b(), FastChargeActivity.class);
            intent.putExtra("KILL",false);
            intent.putExtra("OPTIMIZE",true);
            b().startActivityForResult(intent, 11);
            b().overridePendingTransition(R.anim.slide_in_left, R.anim.fade_out);
            appRunningText.setVisibility(View.GONE);

        } else if (!isChargingRunning ){
            clickCount = 0;
            // Persisted together with the field so that a later a(LayoutInflater,...) reads "true"
            // and restores the stop state.
            prefsStore.updateStaticValue("FAST_CHARGE_IS_RUNNING", "true");
            isChargingRunning = true;
            startText.setText(R.string.btn_stop);
            startText.setTextColor(c().getColor(R.color.color_orange));

            // Runs after isChargingRunning is set, because updateChargingProgress dims everything
            // while that flag is false.
            updateChargingProgress();

            // Unlike the pending branch, this launch adds no OPTIMIZE extra.
            Intent intent = new Intent(b(), FastChargeActivity.class);
            intent.putExtra("KILL",false);

            b().startActivityForResult(intent, 11);
            b().overridePendingTransition(R.anim.slide_in_left, R.anim.fade_out);
             appRunningText.setVisibility(View.GONE);
        }else {
            // Stop branch: persisting "false" means the next a(LayoutInflater,...) leaves the
            // start label in place. The text stays orange as in the other branches.
            prefsStore.updateStaticValue("FAST_CHARGE_IS_RUNNING", "false");
            isChargingRunning = false;
            startText.setText(R.string.btn_start);
            startText.setTextColor(c().getColor(R.color.color_orange));
            // Resets the stage views directly; going through updateChargingProgress would reach
            // the same dimChargingViews call anyway, because the flag is now false.
            dimChargingViews();
            appRunningText.setVisibility(View.GONE);

        }
    }

    /**
     * Re-reads each system setting from BatterySaverController and recolors its icon. An on
     * setting gets the accent tint and themeIconRes; an off setting gets the dim tint and the gray
     * background. applyTheme must run first, or themeIconRes is still 0, which
     * setBackgroundResource treats as no background.
     */
    public void refreshToggleButtons()
    {
       if(settings.isWifiEnabled()){
           wifiImage.setColorFilter(ActivityQC.accentColor);
           wifiImage.setBackgroundResource(themeIconRes);
        }
        else{
           wifiImage.setColorFilter(c().getColor(R.color.color_button_setting_icon_dim));
           wifiImage.setBackgroundResource(R.drawable.icon_gray_bg);
        }

        if (settings.isMobileDataEnabled()) {
            dataImage.setColorFilter(ActivityQC.accentColor);
            dataImage.setBackgroundResource(themeIconRes);
        }
        else{
            dataImage.setColorFilter(c().getColor(R.color.color_button_setting_icon_dim));
            dataImage.setBackgroundResource(R.drawable.icon_gray_bg);
        }

        if (settings.isAutoSync()) {
            syncImage.setColorFilter(ActivityQC.accentColor);
            syncImage.setBackgroundResource(themeIconRes);
        }
        else{
            syncImage.setColorFilter(c().getColor(R.color.color_button_setting_icon_dim));
            syncImage.setBackgroundResource(R.drawable.icon_gray_bg);
        }

        if (settings.isBluetoothEnabled()) {
            bluetoothImage.setColorFilter(ActivityQC.accentColor);
            bluetoothImage.setBackgroundResource(themeIconRes);
        }
        else{
            bluetoothImage.setColorFilter(c().getColor(R.color.color_button_setting_icon_dim));
            bluetoothImage.setBackgroundResource(R.drawable.icon_gray_bg);
        }

        // Brightness has no off state: the icon only swaps between the auto and manual artwork and
        // is always tinted with the accent color.
        if (settings.getBrightnessMode() == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
            brightnessImage.setImageResource(R.drawable.ic_brightness_auto);
        }

        else {
            brightnessImage.setImageResource(R.drawable.ic_brightness);
        }

        brightnessImage.setColorFilter(ActivityQC.accentColor);
        brightnessImage.setBackgroundResource(themeIconRes);

       // 1 means auto-rotate is on
       if (settings.getAutoRotation() == 1) {
            rotateImage.setColorFilter(ActivityQC.accentColor);
            rotateImage.setBackgroundResource(themeIconRes);
        }
       else{
            rotateImage.setColorFilter(c().getColor(R.color.color_button_setting_icon_dim));
            rotateImage.setBackgroundResource(R.drawable.icon_gray_bg);
        }

        if (settings.isAirplaneModeOn()) {
            airImage.setColorFilter(ActivityQC.accentColor);
            airImage.setBackgroundResource(themeIconRes);
        }
        else{
            airImage.setColorFilter(c().getColor(R.color.color_button_setting_icon_dim));
            airImage.setBackgroundResource(R.drawable.icon_gray_bg);
        }

        if (settings.isGpsEnabled()) {
            gpsImage.setColorFilter(ActivityQC.accentColor);
            gpsImage.setBackgroundResource(themeIconRes);
        }
        else{
            gpsImage.setColorFilter(c().getColor(R.color.color_button_setting_icon_dim));
            gpsImage.setBackgroundResource(R.drawable.icon_gray_bg);
        }

        // Timeout is in milliseconds, and each listed value has its own icon; for example, 120000
        // shows the 2-minute icon.
        final int timeout = settings.getScreenTimeout();
        lockScreenImage.setColorFilter(ActivityQC.accentColor);
        lockScreenImage.setBackgroundResource(themeIconRes);
        switch (timeout) {
            case 15000:
                lockScreenImage.setImageResource(R.drawable.timeout_15s);
                break;
            case 30000:
                lockScreenImage.setImageResource(R.drawable.timeout_30s);
                break;
            case 60000:
                lockScreenImage.setImageResource(R.drawable.timeout_1m);
                break;
            case 120000:
                lockScreenImage.setImageResource(R.drawable.timeout_2m);
                break;
            case 300000:
                lockScreenImage.setImageResource(R.drawable.timeout_5m);
                break;
            case 600000:
                lockScreenImage.setImageResource(R.drawable.timeout_10m);
                break;
            case 1800000:
                lockScreenImage.setImageResource(R.drawable.timeout_30m);
                break;
            // Any unlisted timeout shows the disabled icon with the dim tint, while the theme
            // background set above stays.
            default:
                lockScreenImage.setImageResource(R.drawable.timeout_disable);
                lockScreenImage.setColorFilter(c().getColor(R.color.color_button_setting_icon_dim));

                break;
        }

        // Silent shows as off (dim tint, gray background), and vibrate and normal show as on. Any
        // other value leaves the sound icon as it was.
        switch (settings.getRingerMode2()) {
            case AudioManager.RINGER_MODE_SILENT:
                soundImage.setImageResource(R.drawable.ic_silent);
                soundImage.setColorFilter(c().getColor(R.color.color_button_setting_icon_dim));
                soundImage.setBackgroundResource(R.drawable.icon_gray_bg);
                break;
            case AudioManager.RINGER_MODE_VIBRATE:
                soundImage.setImageResource(R.drawable.ic_vibration);
                soundImage.setColorFilter(ActivityQC.accentColor);
                soundImage.setBackgroundResource(themeIconRes);
                break;
            case AudioManager.RINGER_MODE_NORMAL:
                soundImage.setImageResource(R.drawable.ic_volume_on);
                soundImage.setColorFilter(ActivityQC.accentColor);
                soundImage.setBackgroundResource(themeIconRes);
                break;
        }
    }

    /**
     * Lights the stages up to the current battery level while charging is running and chargeState
     * is non-zero; otherwise it resets them through dimChargingViews. Levels below 80 light the
     * quick stage, 80 to 94 the full stage, and 95 or more the trickle stage. For example, level
     * 87 marks the quick stage finished and shows the full-stage spinner.
     */
    public void updateChargingProgress() {
        if(chargeState!=0 && isChargingRunning) {
            // This branch does not touch frames, connectors or the other two spinners; it only
            // lights the quick text and icon and shows its spinner.
            if (batteryLevel < 80) {
                quickChargingText.setTextColor(c().getColor(R.color.color_text_progress_charge));
                quickChargingImage.setAlpha(255);
                fullChargingImage.setAlpha(80);
                trickleChargingImage.setAlpha(80);
                quickProgressBar.setVisibility(View.VISIBLE);
            } else if (batteryLevel < 95) {
                quickChargingFrame.setBackgroundResource(R.drawable.ic_icon_progress_charge_finish);
                quickChargingText.setTextColor(c().getColor(R.color.color_text_progress_charge));
                quickChargingLine.setBackgroundColor(c().getColor(R.color.color_text_progress_charge));
                fullChargingLine.setBackgroundColor(c().getColor(R.color.color_text_progress_charge));
                fullChargingText.setTextColor(c().getColor(R.color.color_text_progress_charge));
                quickChargingImage.setAlpha(255);
                fullChargingImage.setAlpha(255);
                trickleChargingImage.setAlpha(80);
                quickProgressBar.setVisibility(View.GONE);
                fullProgressBar.setVisibility(View.VISIBLE);
            } else {
                quickChargingFrame.setBackgroundResource(R.drawable.ic_icon_progress_charge_finish);
                quickChargingText.setTextColor(c().getColor(R.color.color_text_progress_charge));
                fullChargingFrame.setBackgroundResource(R.drawable.ic_icon_progress_charge_finish);
                quickChargingLine.setBackgroundColor(c().getColor(R.color.color_text_progress_charge));
                fullChargingLine.setBackgroundColor(c().getColor(R.color.color_text_progress_charge));
                fullChargingText.setTextColor(c().getColor(R.color.color_text_progress_charge));
                fullChargingLineEnd.setBackgroundColor(c().getColor(R.color.color_text_progress_charge));
                trickleChargingLine.setBackgroundColor(c().getColor(R.color.color_text_progress_charge));
                trickleChargingText.setTextColor(c().getColor(R.color.color_text_progress_charge));
                quickChargingImage.setAlpha(255);
                fullChargingImage.setAlpha(255);
                trickleChargingImage.setAlpha(255);
                quickProgressBar.setVisibility(View.GONE);
                fullProgressBar.setVisibility(View.GONE);
                trickleProgressBar.setVisibility(View.VISIBLE);
            }
        } else {
            dimChargingViews();
        }
    }

    /**
     * Marks all three stages finished with the finish drawable, active colors and opaque icons,
     * and hides every spinner. It ignores batteryLevel, chargeState and isChargingRunning.
     */
    public void setChargingFinished() {
            quickChargingFrame.setBackgroundResource(R.drawable.ic_icon_progress_charge_finish);
            fullChargingFrame.setBackgroundResource(R.drawable.ic_icon_progress_charge_finish);
            trickleChargingFrame.setBackgroundResource(R.drawable.ic_icon_progress_charge_finish);
            quickChargingText.setTextColor(c().getColor(R.color.color_text_progress_charge));
            quickChargingLine.setBackgroundColor(c().getColor(R.color.color_text_progress_charge));
            fullChargingLine.setBackgroundColor(c().getColor(R.color.color_text_progress_charge));
            fullChargingText.setTextColor(c().getColor(R.color.color_text_progress_charge));
            fullChargingLineEnd.setBackgroundColor(c().getColor(R.color.color_text_progress_charge));
            trickleChargingLine.setBackgroundColor(c().getColor(R.color.color_text_progress_charge));
            trickleChargingText.setTextColor(c().getColor(R.color.color_text_progress_charge));
            quickChargingImage.setAlpha(255);
            fullChargingImage.setAlpha(255);
            trickleChargingImage.setAlpha(255);
            quickProgressBar.setVisibility(View.GONE);
            fullProgressBar.setVisibility(View.GONE);
            trickleProgressBar.setVisibility(View.GONE);

    }

    // Reads the first line of /proc/meminfo (total memory in kB) and returns it in MB, or -1 on failure
    public long readTotalMemoryMb() {
        // Stays -1 when opening or reading the file throws IOException, which is the only
        // exception caught.
        long totalMem = -1;
        try {
            final String FILE_PATH = "/proc/meminfo";
            BufferedReader reader = new BufferedReader(new FileReader(FILE_PATH), 8192);
            // Splits the first line on whitespace and parses field 1. For example, "MemTotal:
            // 3891200 kB" gives 3891200 / 1024 = 3800 MB by integer division.
            int memMb = Integer.valueOf(reader.readLine().split("\\s+")[1]) / 1024;
            reader.close();
            totalMem = memMb;
        } catch (IOException e) {
        }
        return totalMem;
    }

    /**
     * Inflates fragment_quick_charger and binds every view field. The theme, toggle, memory and
     * restore steps run near the end because they need those bindings plus prefsStore and
     * settings. Returns the inflated root.
     */
    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_quick_charger, container, false);
        adView = (AdView) v.findViewById(R.id.adView);
        adContainer = (FrameLayout) v.findViewById(R.id.view_ad);

        // Runs right after adView is bound, since loadAd uses adView.
        loadAd();
        activityManager=(ActivityManager)b().getSystemService(Context.ACTIVITY_SERVICE);
        Typeface font_roboto = Typeface.createFromAsset(b().getAssets(), "fonts/Roboto-Light.ttf");
        Typeface typeface=Typeface.createFromAsset(b().getAssets(),"fonts/Roboto-Regular.ttf");
        waveLoadingView=(WaveLoadingView) v.findViewById(R.id.wave_view);
        chargerTypeText=(TextView) v.findViewById(R.id.tv_type_charger);
        chargerTypeImage=(ImageView) v.findViewById(R.id.img_type_charger);
        menuFrame=(FrameLayout) v.findViewById(R.id.icon_menu);
        startButtonLayout=(RelativeLayout)v.findViewById(R.id.view_button_start);
        batteryProgressWheel=(ProgressWheel) v.findViewById(R.id.progress_battery_info);
        ramProgressWheel=(ProgressWheel) v.findViewById(R.id.progress_bar_ram_info);
        quickProgressBar=(ProgressBar) v.findViewById(R.id.progress_quick_charging);
        fullProgressBar=(ProgressBar) v.findViewById(R.id.progress_full_charging);
        trickleProgressBar=(ProgressBar) v.findViewById(R.id.progress_trickle_charging);
        ramInfoFrame=(FrameLayout) v.findViewById(R.id.fl_ram_info);
        batteryInfoFrame=(FrameLayout) v.findViewById(R.id.fl_progress_battery_info);
        ramBackgroundFrame=(FrameLayout) v.findViewById(R.id.progress_bar_ram_bg_1);
        ramInfoFrame.setOnClickListener(clickListener);
        batteryInfoFrame.setOnClickListener(clickListener);
        resetProgressWheels();
        batteryInfoText=(TextView) v.findViewById(R.id.tv_battery_info);
        timeLeftText=(TextView) v.findViewById(R.id.tv_time_left);
        timeLeftLabel=(TextView) v.findViewById(R.id.tv_time_left_text);
        ramInfoText=(TextView) v.findViewById(R.id.tv_ram_info);
        ramCurrentText=(TextView) v.findViewById(R.id.tv_ram_current);
        ramTotalText=(TextView) v.findViewById(R.id.tv_ram_total);
        buttonStartFrame=(FrameLayout) v.findViewById(R.id.button_start);
        startText=(TextView) v.findViewById(R.id.tv_start);
        appRunningText=(TextView) v.findViewById(R.id.tv_app_running);
        startText.setSelected(true);
        wifiButton=(LinearLayout) v.findViewById(R.id.button_wifi);
        dataButton=(LinearLayout) v.findViewById(R.id.button_data);
        syncButton=(LinearLayout) v.findViewById(R.id.button_sync);
        bluetoothButton=(LinearLayout) v.findViewById(R.id.button_bluetooth);
        brightnessButton=(LinearLayout) v.findViewById(R.id.button_brightness);
        rotateButton=(LinearLayout) v.findViewById(R.id.button_rotate);
        airButton=(LinearLayout) v.findViewById(R.id.button_air);
        gpsButton=(LinearLayout) v.findViewById(R.id.button_gps);
        lockScreenButton=(LinearLayout) v.findViewById(R.id.button_lock_screen);
        soundButton=(LinearLayout) v.findViewById(R.id.button_sound);
        menuFrame.setOnClickListener(clickListener);
        buttonStartFrame.setOnClickListener(clickListener);
        wifiButton.setOnClickListener(clickListener);
        dataButton.setOnClickListener(clickListener);
        syncButton.setOnClickListener(clickListener);
        bluetoothButton.setOnClickListener(clickListener);
        brightnessButton.setOnClickListener(clickListener);
        rotateButton.setOnClickListener(clickListener);
        airButton.setOnClickListener(clickListener);
        gpsButton.setOnClickListener(clickListener);
        lockScreenButton.setOnClickListener(clickListener);
        soundButton.setOnClickListener(clickListener);
        wifiImage=(ImageView) v.findViewById(R.id.image_wifi);
        dataImage=(ImageView) v.findViewById(R.id.image_data);
        syncImage=(ImageView) v.findViewById(R.id.image_sync);
        bluetoothImage=(ImageView) v.findViewById(R.id.image_bluetooth);
        brightnessImage=(ImageView) v.findViewById(R.id.image_brightness);
        rotateImage=(ImageView) v.findViewById(R.id.image_rotate);
        airImage=(ImageView) v.findViewById(R.id.image_air);
        gpsImage=(ImageView) v.findViewById(R.id.image_gps);
        lockScreenImage=(ImageView) v.findViewById(R.id.image_lock_screen);
        soundImage=(ImageView) v.findViewById(R.id.image_sound);
        quickChargingFrame=(FrameLayout) v.findViewById(R.id.quick_chaging);
        fullChargingFrame=(FrameLayout) v.findViewById(R.id.full_charging);
        trickleChargingFrame=(FrameLayout) v.findViewById(R.id.trickle_charging);
        quickChargingText=(TextView) v.findViewById(R.id.tv_quick_charging);
        fullChargingText=(TextView) v.findViewById(R.id.tv_full_charging);
        trickleChargingText=(TextView) v.findViewById(R.id.tv_trickle_charging);
        quickChargingText.setTypeface(font_roboto);
        fullChargingText.setTypeface(font_roboto);
        trickleChargingText.setTypeface(font_roboto);
        quickChargingImage=(ImageView) v.findViewById(R.id.img_quick_charging);
        fullChargingImage=(ImageView) v.findViewById(R.id.img_full_charging);
        trickleChargingImage=(ImageView) v.findViewById(R.id.img_trickle_charging);
        quickChargingImage.setAlpha(80);
        fullChargingImage.setAlpha(80);
        trickleChargingImage.setAlpha(80);
        quickChargingLine=v.findViewById(R.id.view1);
        fullChargingLine=v.findViewById(R.id.view2);
        fullChargingLineEnd=v.findViewById(R.id.view3);
        trickleChargingLine=v.findViewById(R.id.view4);
        tipLayout=(LinearLayout) v.findViewById(R.id.ll_btn_charging_tip);
        tipLayout.setOnClickListener(clickListener);
        quickChargingImage.setOnClickListener(clickListener);
        fullChargingImage.setOnClickListener(clickListener);
        trickleChargingImage.setOnClickListener(clickListener);
        progressWaveFrame = (FrameLayout) v.findViewById(R.id.fl_progress_bar_quickcharger);
        // The wave radius is half the progress_bar_quickcharger_width dimension, in pixels.
        waveDrawable = new WaveDrawable(Color.WHITE, b().getResources().getDimensionPixelSize(R.dimen.progress_bar_quickcharger_width) / 2);
        progressWaveFrame.setBackgroundDrawable(waveDrawable);
        waveDrawable.setWaveInterpolator(new LinearInterpolator());
        waveDrawable.startAnimation();
        // prefsStore and settings are created before applyTheme and refreshToggleButtons, which
        // both read them.
        prefsStore=new BatteryDoctorDatabase(b().getApplicationContext());
        settings = new BatterySaverController(b());
        applyTheme();
        refreshToggleButtons();
        refreshMemoryInfo();

        // Restores the running state saved by toggleStart. Any stored value other than "true"
        // leaves the start label and dimmed stages.
        if(prefsStore.getStaticValue("FAST_CHARGE_IS_RUNNING").equals("true")){

            isChargingRunning = true;
            updateChargingProgress();
            startText.setText(R.string.btn_stop);
            startText.setTextColor(c().getColor(R.color.color_orange));
          }
        chargerTypeText.setTypeface(typeface);
        batteryInfoText.setTypeface(font_roboto);
        timeLeftText.setTypeface(font_roboto);
        timeLeftLabel.setTypeface(font_roboto);
        ramInfoText.setTypeface(font_roboto);
        ramCurrentText.setTypeface(font_roboto);
        ramTotalText.setTypeface(font_roboto);
        startText.setTypeface(font_roboto);
        appRunningText.setTypeface(font_roboto);
        ((TextView) v.findViewById(R.id.tv_battery)).setTypeface(typeface);
        ((TextView) v.findViewById(R.id.tv_ram)).setTypeface(typeface);

        // Only while the "new_featrue_clicked" flag has not been set yet
        if(!b().getSharedPreferences(ActivityQC.prefsName, Context.MODE_PRIVATE).getBoolean("new_featrue_clicked", false)) {
            new DialogManager(b()).release();
        }

        return v;
    }

    /**
     * Handles returned results. Code 11 is the one toggleStart uses for FastChargeActivity. Both
     * 10 and 11 refresh memory, zero the progress counters, restart the wheels, and start
     * ProgressAnimTask and BatteryLevelAnimTask on AsyncTask's thread pool, so the two tasks run
     * in parallel instead of queueing on the serial executor.
     */
    @Override
    public void a(int requestCode, int resultCode, Intent data) {
        super.a(requestCode, resultCode, data);

        if(requestCode == 11){
            refreshMemoryInfo();
            // The counter is zeroed alongside the wheel restart, before the task for that wheel
            // starts.
            ramProgressCount = 0;
            ramProgressWheel.restart();
            new ProgressAnimTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            batteryProgressCount = 0;
            batteryProgressWheel.restart();
            new BatteryLevelAnimTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        // Code 10 also refreshes the toggle icons and the charging stages before restarting the
        // wheels.
        if (requestCode == 10) {
            refreshMemoryInfo();
            refreshToggleButtons();
            updateChargingProgress();
            ramProgressCount = 0;
            ramProgressWheel.restart();
            new ProgressAnimTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            batteryProgressCount = 0;
            batteryProgressWheel.restart();
            new BatteryLevelAnimTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

    }

    @Override
    public void i() {
        super.i();
    }

    /**
     * Refreshes the toggle icons, starts both wave animations, and registers batteryReceiver.
     * Because ACTION_BATTERY_CHANGED is a sticky broadcast, the receiver gets the current battery
     * state right after registering.
     */
    @Override
    public void j() {
        super.j();
        refreshToggleButtons();
        waveDrawable.startAnimation();
        waveLoadingView.startAnimation();
        b().registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        adView.c();
    }

    /**
     * Undoes j by stopping both animations and unregistering batteryReceiver. Unregistering a
     * receiver that is not registered throws IllegalArgumentException, so each k call needs a
     * preceding j.
     */
    @Override
    public void k() {
        super.k();
        adView.b();
        waveDrawable.stopAnimation();
        waveLoadingView.stopAnimation();
        b().unregisterReceiver(batteryReceiver);
    }

    @Override
    public void l() {
        super.l();

    }

    @Override
    public void n() {
        super.n();
        adView.a();
    }
}
