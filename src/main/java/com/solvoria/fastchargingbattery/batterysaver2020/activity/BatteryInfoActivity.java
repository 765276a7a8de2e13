/*
 * Shows a screen of live battery and CPU readings, drawn as ring gauges and text rows, and loads
 * an interstitial ad. onCreate reads the stored temperature unit and the battery capacity before
 * initViews, because initViews ends in loadDeviceInfo, which needs the unit to size the CPU rings.
 * loadDeviceInfo fills the CPU rows from SystemInfo and starts the ring animation tasks, which get
 * this activity and share its step counters and busy flags. A battery receiver, registered only
 * between onStart and onStop, and a click listener also get this activity and act on its fields.
 * onActivityResult for request code 2 either rebuilds the screen or reapplies colours and units in
 * place.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.solvoria.fastchargingbattery.batterysaver2020.ActivityQC;
import com.solvoria.fastchargingbattery.batterysaver2020.R;
import com.solvoria.fastchargingbattery.batterysaver2020.database.BatteryDoctorDatabase;
import com.solvoria.fastchargingbattery.batterysaver2020.util.ProgressWheel;
import com.solvoria.fastchargingbattery.batterysaver2020.util.SystemInfo;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class BatteryInfoActivity extends Activity {
    private FrameLayout frameView;
    private ImageView settingIcon,batteryTitleIcon,cpuTitleIcon;
    private FrameLayout backButton, settingButton;
    ScrollView scrollView;
    private BatteryDoctorDatabase database;
    /**
     * Step counters for the ring animations; the task classes get this activity, so they can reach
     * them. loadDeviceInfo sets cpuAnimStep and cpuRingStep back to 0 before it starts new tasks.
     */
    int batteryRingStep = 0;
    int cpuRingStep = 0;
    int cpuAnimStep = 0;
    int batteryAnimStep = 0;

    int count = 0;
    /**
     * Gauge angles in degrees, where 360 fills the ring; loadDeviceInfo derives the CPU ones from
     * cpuTemp and cpuUsage.
     */
    double tempAngle = 0, cpuTempAngle = 0, cpuUsageAngle = 0; //angle for progress bar
    int batteryTemp; //tenths of a degree Celsius
    float cpuTemp; //tenths of a degree Celsius
    float cpuUsage; //per 100
    /**
     * capacity comes from readBatteryCapacity and is 0 when the platform profile can't be read.
     */
    int batteryLevel, levelAngle, plugType, voltage, capacity; //battery %, level angle, EXTRA_PLUGGED, mV, mAh
    String technology;
    /**
     * Starts at 8 and is overwritten with SystemInfo.getCpuCoreCount() in loadDeviceInfo.
     */
    int coreCount = 8;

    boolean settingsChanged = false;
    boolean useCelsius = true;
    boolean ready = true;
    boolean paused = false;
    boolean stopped = false;
    /**
     * When either flag is set, loadDeviceInfo starts no new CPU animation tasks.
     */
    boolean isBatteryBusy = false;
    boolean isCpuBusy = false;
    boolean ringAnimating = false, percentAnimating = false, firstRun = true, adPending = false, clockListShown = false;

    int counterY = 0, counterZ =0;

    ProgressWheel batteryProgress, batteryTempProgress, cpuProgress, cpuTempProgress;
    TextView batteryInfoText, batteryTempText, cpuTempText, cpuInfoText, timeLeftText, timeLeftLabelText;

    TextView voltageText, batteryTypeText, currentPowerText, maxPowerText, chargeCountText, batteryStatusText, chargingStatusText;
    TextView healthText;

    private TextView saveBatteryButton, coolDownButton, batteryTitleText, cpuTitleText, modelText, coresText,
            clockRangeText;
    TextView cpu0Text, cpu1Text,cpu2Text,cpu3Text,cpu4Text,cpu5Text,cpu6Text,cpu7Text;

    InterstitialAd interstitialAd;
    BatteryInfoStatusTask statusTask;

    ImageView currentClockButton;
    private FrameLayout currentClockLayout;
    FrameLayout chargeCountLayout;
    LinearLayout currentClock2Layout, currentClock4Layout, currentClock6Layout, currentClock8Layout;

    String statusText; int statusCode;

    int defaultValue = (int)ActivityQC.defaultValue;
    boolean destroyed = false;

    /**
     * Set in applyTheme and used as the background of both title icons.
     */
    private int grayBackgroundRes;
    /**
     * Created at construction with this activity; onStart registers it and onStop unregisters it,
     * so the two calls must stay paired.
     */
    private BroadcastReceiver batteryReceiver = new BatteryInfoReceiver(this);

    /**
     * Each view must be found before applyTheme and loadDeviceInfo run at the end, since both call
     * methods on these fields straight away; clickListener is ready here because field
     * initializers run at construction, before onCreate.
     */
    private void initViews(){
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
        Typeface comfortaaRegular = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");

        batteryProgress = (ProgressWheel)findViewById(R.id.progress_battery_info);

        batteryTempProgress = (ProgressWheel)findViewById(R.id.progress_bar_temp);

        cpuTempProgress = (ProgressWheel)findViewById(R.id.progress_bar_temp_cpu);

        cpuProgress = (ProgressWheel)findViewById(R.id.progress_cpu_info);

        // Runs right after the two battery wheels are found, since it sets their paddings to zero.
        initProgressWheels();

        batteryInfoText = (TextView)findViewById(R.id.tv_battery_info);
        timeLeftText = (TextView)findViewById(R.id.tv_time_left);
        timeLeftLabelText = (TextView)findViewById(R.id.tv_time_left_text);

        batteryTempText = (TextView)findViewById(R.id.tv_tem);
        cpuTempText = (TextView)findViewById(R.id.tv_tem_cpu);
        cpuInfoText = (TextView)findViewById(R.id.tv_cpu_info);

        batteryInfoText.setTypeface(typeface);
        timeLeftText.setTypeface(typeface);
        timeLeftLabelText.setTypeface(typeface);

        batteryTempText.setTypeface(typeface);
        cpuTempText.setTypeface(typeface);
        cpuInfoText.setTypeface(typeface);

        backButton = (FrameLayout) findViewById(R.id.icon_back);
        backButton.setOnClickListener(clickListener);

        voltageText = (TextView)findViewById(R.id.tv_voltage);
        healthText = (TextView)findViewById(R.id.tv_health);
        batteryTypeText = (TextView)findViewById(R.id.tv_battery_type);
        currentPowerText = (TextView)findViewById(R.id.tv_current_power);
        maxPowerText = (TextView)findViewById(R.id.tv_max_power);
        chargeCountText = (TextView)findViewById(R.id.tv_charge_count);
        batteryStatusText = (TextView)findViewById(R.id.tv_battery_status);
        chargingStatusText = (TextView)findViewById(R.id.tv_charging_status);

        voltageText.setTypeface(typeface);
        healthText.setTypeface(typeface);
        batteryTypeText.setTypeface(typeface);
        currentPowerText.setTypeface(typeface);
        maxPowerText.setTypeface(typeface);
        chargeCountText.setTypeface(typeface);
        batteryStatusText.setTypeface(typeface);
        chargingStatusText.setTypeface(typeface);

        // Selecting the health text lets a marquee scroll it if the layout enables one.
        healthText.setSelected(true);

        saveBatteryButton = (TextView)findViewById(R.id.btn_save_battery);
        coolDownButton = (TextView)findViewById(R.id.btn_cool_down);
        batteryTitleText = (TextView)findViewById(R.id.tv_battery_title);
        saveBatteryButton.setOnClickListener(clickListener);
        coolDownButton.setOnClickListener(clickListener);

        frameView = (FrameLayout) findViewById(R.id.frameview);

        cpuTitleText = (TextView)findViewById(R.id.tv_cpu_title);
        modelText = (TextView)findViewById(R.id.tv_model);
        coresText = (TextView)findViewById(R.id.tv_cores);
        clockRangeText = (TextView)findViewById(R.id.tv_clock_range);

        cpu0Text = (TextView)findViewById(R.id.tv_cpu0);
        cpu1Text = (TextView)findViewById(R.id.tv_cpu1);
        cpu2Text = (TextView)findViewById(R.id.tv_cpu2);
        cpu3Text = (TextView)findViewById(R.id.tv_cpu3);
        cpu4Text = (TextView)findViewById(R.id.tv_cpu4);
        cpu5Text = (TextView)findViewById(R.id.tv_cpu5);
        cpu6Text = (TextView)findViewById(R.id.tv_cpu6);
        cpu7Text = (TextView)findViewById(R.id.tv_cpu7);

        saveBatteryButton.setTypeface(typeface);
        coolDownButton.setTypeface(typeface);
        batteryTitleText.setTypeface(typeface);
        cpuTitleText.setTypeface(typeface);
        modelText.setTypeface(typeface);
        coresText.setTypeface(typeface);
        clockRangeText.setTypeface(typeface);
        cpu0Text.setTypeface(typeface);
        cpu1Text.setTypeface(typeface);
        cpu2Text.setTypeface(typeface);
        cpu3Text.setTypeface(typeface);
        cpu4Text.setTypeface(typeface);
        cpu5Text.setTypeface(typeface);
        cpu6Text.setTypeface(typeface);
        cpu7Text.setTypeface(typeface);

        currentClockButton = (ImageView)findViewById(R.id.img_current_clock_btn);
        chargeCountLayout = (FrameLayout)findViewById(R.id.fl_charge_count);
        currentClockLayout = (FrameLayout)findViewById(R.id.ll_current_clock_btn);
        currentClock2Layout = (LinearLayout)findViewById(R.id.ll_current_clock_2);
        currentClock4Layout = (LinearLayout)findViewById(R.id.ll_current_clock_4);
        currentClock6Layout = (LinearLayout)findViewById(R.id.ll_current_clock_6);
        currentClock8Layout = (LinearLayout)findViewById(R.id.ll_current_clock_8);

        currentClockLayout.setOnClickListener(clickListener);
        scrollView = (ScrollView)findViewById(R.id.scroll_view);

        batteryTitleIcon = (ImageView)findViewById(R.id.image_battery_title);
        cpuTitleIcon = (ImageView)findViewById(R.id.image_cpu_title);

        settingIcon = (ImageView)findViewById(R.id.img_icon_setting);
        settingIcon.setColorFilter(getResources().getColor(R.color.color_white));

        settingButton = (FrameLayout)findViewById(R.id.icon_setting);
        settingButton.setOnClickListener(clickListener);

        // Must come after every view it colours, including both title icons, has been found.
        applyTheme();

        // Runs last among the setup calls; it writes to modelText, coresText, clockRangeText and
        // the CPU wheels, and reads useCelsius, which onCreate has already set.
        loadDeviceInfo();

        //texts
        TextView mainTitle = (TextView)findViewById(R.id.title_name);
        mainTitle.setTypeface(comfortaaRegular);

        TextView tv_battery = (TextView)findViewById(R.id.tv_battery);
        tv_battery.setTypeface(typeface);
        TextView tv_temperature = (TextView)findViewById(R.id.tv_temperature);
        tv_temperature.setTypeface(typeface);
        TextView tv_cpu = (TextView)findViewById(R.id.tv_cpu);
        tv_cpu.setTypeface(typeface);
        TextView tv_temperature_cpu = (TextView)findViewById(R.id.tv_temperature_cpu);
        tv_temperature_cpu.setTypeface(typeface);

        TextView tv_health_name = (TextView)findViewById(R.id.tv_health_name);
        tv_health_name.setTypeface(typeface);
        TextView tv_voltage_name = (TextView)findViewById(R.id.tv_voltage_name);
        tv_voltage_name.setTypeface(typeface);
        TextView tv_battery_type_name = (TextView)findViewById(R.id.tv_battery_type_name);
        tv_battery_type_name.setTypeface(typeface);
        TextView tv_battery_status_name = (TextView)findViewById(R.id.tv_battery_status_name);
        tv_battery_status_name.setTypeface(typeface);
        TextView tv_charging_status_name = (TextView)findViewById(R.id.tv_charging_status_name);
        tv_charging_status_name.setTypeface(typeface);
        TextView tv_current_power_name = (TextView)findViewById(R.id.tv_current_power_name);
        tv_current_power_name.setTypeface(typeface);
        TextView tv_max_power_name = (TextView)findViewById(R.id.tv_max_power_name);
        tv_max_power_name.setTypeface(typeface);
        TextView tv_model_name = (TextView)findViewById(R.id.tv_model_name);
        tv_model_name.setTypeface(typeface);
        TextView tv_cores_name = (TextView)findViewById(R.id.tv_cores_name);
        tv_cores_name.setTypeface(typeface);
        TextView tv_clock_range_name = (TextView)findViewById(R.id.tv_clock_range_name);
        tv_clock_range_name.setTypeface(typeface);
        TextView tv_current_clock_name = (TextView)findViewById(R.id.tv_current_clock_name);
        tv_current_clock_name.setTypeface(typeface);

        TextView tv_cpu0_name = (TextView)findViewById(R.id.tv_cpu0_name);
        tv_cpu0_name.setTypeface(typeface);
        TextView tv_cpu1_name = (TextView)findViewById(R.id.tv_cpu1_name);
        tv_cpu1_name.setTypeface(typeface);
        TextView tv_cpu2_name = (TextView)findViewById(R.id.tv_cpu2_name);
        tv_cpu2_name.setTypeface(typeface);
        TextView tv_cpu3_name = (TextView)findViewById(R.id.tv_cpu3_name);
        tv_cpu3_name.setTypeface(typeface);
        TextView tv_cpu4_name = (TextView)findViewById(R.id.tv_cpu4_name);
        tv_cpu4_name.setTypeface(typeface);
        TextView tv_cpu5_name = (TextView)findViewById(R.id.tv_cpu5_name);
        tv_cpu5_name.setTypeface(typeface);
        TextView tv_cpu6_name = (TextView)findViewById(R.id.tv_cpu6_name);
        tv_cpu6_name.setTypeface(typeface);
        TextView tv_cpu7_name = (TextView)findViewById(R.id.tv_cpu7_name);
        tv_cpu7_name.setTypeface(typeface);

        TextView tv_charge_count_name = (TextView)findViewById(R.id.tv_charge_count_name);
        tv_charge_count_name.setTypeface(typeface);
    }

    private void initProgressWheels(){
        batteryProgress.setPaddings(0,0,0,0);
        batteryTempProgress.setPaddings(0,0,0,0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_battery_info);

        // The ad starts loading before the database is opened or any view is found.
        loadAd();

        database = new BatteryDoctorDatabase(getApplicationContext());
        // Read once per activity instance; recreate() in onActivityResult builds a new instance
        // and reads it again.
        capacity = readBatteryCapacity();
        // A stored value of 1 selects Celsius and any other number selects Fahrenheit; parseInt
        // throws if the stored string is not a number.
        if (Integer.parseInt(database.getStaticValue("TEMP_UNIT")) == 1){
            useCelsius = true;
        }else{
            useCelsius = false;
        }

        // Runs after useCelsius is set, because loadDeviceInfo, called inside it, reads the unit.
        initViews();
    }

    // The battery's capacity in mAh, from the platform's power profile
    private int readBatteryCapacity() {
        // Reaches the platform's internal PowerProfile class by reflection. Any failure, such as a
        // missing class, constructor or method, ends up in the catch block and gives 0.
        try {
            Class<?> powerProfile = Class.forName("com.android.internal.os.PowerProfile");
            Object profile = powerProfile.getConstructor(Context.class).newInstance(this);
            // invoke returns an Object, so it is cast to Double, unboxed to double and then cut to
            // int; for example 3000.7 becomes 3000.
            return (int) (double) (Double) powerProfile.getMethod("getBatteryCapacity").invoke(profile);
        } catch (Exception e) {
            return 0;
        }
    }

    public void applyTheme(){
        // On Lollipop and later the window colours its own status bar; on older versions
        // tintStatusBar sizes and colours a view under a translucent bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ActivityQC.statusBarColor);
        }else{
            tintStatusBar(findViewById(R.id.statusBarBackground), ActivityQC.statusBarColor);
        }
        // Every colour here is read from ActivityQC's static fields, so calling this again after
        // settings change repaints with the new values.
        frameView.setBackgroundColor(ActivityQC.backgroundColor);

        saveBatteryButton.setTextColor(ActivityQC.textColor);
        coolDownButton.setTextColor(ActivityQC.textColor);
        batteryTitleText.setTextColor(ActivityQC.textColor);

        voltageText.setTextColor(ActivityQC.textColor);
        healthText.setTextColor(ActivityQC.textColor);
        batteryTypeText.setTextColor(ActivityQC.textColor);
        currentPowerText.setTextColor(ActivityQC.textColor);
        maxPowerText.setTextColor(ActivityQC.textColor);
        chargeCountText.setTextColor(ActivityQC.textColor);
        batteryStatusText.setTextColor(ActivityQC.textColor);
        chargingStatusText.setTextColor(ActivityQC.textColor);

        cpuTitleText.setTextColor(ActivityQC.textColor);
        modelText.setTextColor(ActivityQC.textColor);
        coresText.setTextColor(ActivityQC.textColor);
        clockRangeText.setTextColor(ActivityQC.textColor);
        cpu0Text.setTextColor(ActivityQC.textColor);
        cpu1Text.setTextColor(ActivityQC.textColor);
        cpu2Text.setTextColor(ActivityQC.textColor);
        cpu3Text.setTextColor(ActivityQC.textColor);
        cpu4Text.setTextColor(ActivityQC.textColor);
        cpu5Text.setTextColor(ActivityQC.textColor);
        cpu6Text.setTextColor(ActivityQC.textColor);
        cpu7Text.setTextColor(ActivityQC.textColor);

        grayBackgroundRes = R.drawable.icon_gray_bg;
        batteryTitleIcon.setColorFilter(ActivityQC.textColor);
        batteryTitleIcon.setBackgroundResource(grayBackgroundRes);
        cpuTitleIcon.setColorFilter(ActivityQC.textColor);
        cpuTitleIcon.setBackgroundResource(grayBackgroundRes);
    }

    public void tintStatusBar(View statusBarTintView, int tintColor) {
        // Below KitKat the status bar can't be made translucent, so nothing is changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window w = getWindow();
            w.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            int statusBarHeight = getStatusBarHeight();
            // Gives the placeholder view the height of the system status bar, so its colour shows
            // through the translucent bar.
            statusBarTintView.getLayoutParams().height = statusBarHeight;
            statusBarTintView.setBackgroundColor(tintColor);
        }
    }

    public void loadDeviceInfo(){
        // The status task is created here and cancelled in finish.
        statusTask = new BatteryInfoStatusTask(this);
        // Refreshed before every getter below reads from it.
        SystemInfo.refresh();
        String[] model = SystemInfo.getCpuModel().toString().split(" ");
        // A model of "N/A" or a single word is shown as it is; otherwise only the first two words
        // are kept, so "ARMv7 Processor rev 3" shows "ARMv7 Processor".
        if (model[0].equals("N/A") || model.length == 1){
            modelText.setText(model[0]);
        }else{
            modelText.setText(model[0]+" "+model[1]);
        }
        coreCount = SystemInfo.getCpuCoreCount();

        coresText.setText(coreCount+"");
        clockRangeText.setText(SystemInfo.getClockRange()+"");

        cpuTemp = (float)SystemInfo.getCpuTemperature();
        cpuUsage = SystemInfo.getCpuUsage();

        if (useCelsius) {
            // cpuTemp is in tenths of a degree Celsius, and 1000 tenths (100°C) fills the ring;
            // 450 (45.0°C) gives 450 × 360 / 1000 = 162°.
            cpuTempAngle = cpuTemp * 360.0f / 1000.0f;
        } else {
            // Converts to tenths of a degree Fahrenheit (320 is 32°F) and fills the ring at 2120
            // tenths (212°F); 450 gives (320 + 810) × 360 / 2120 ≈ 191.9°.
            cpuTempAngle = (320.0 + 1.8 * cpuTemp) * 360.0 / 2120.0;
        }
        // Usage is a percentage, so 50 gives 180°.
        cpuUsageAngle = cpuUsage * 360.0f / 100.0f;

        // Divides tenths by 10, so the orange colours start at a reading of 600 (60.0°C) whatever
        // unit is chosen for display.
        if (cpuTemp/10f >= 60f){
            cpuTempProgress.setBarColor(getResources().getColor(R.color.color_deep_orange));
            cpuTempProgress.setRimColor(getResources().getColor(R.color.color_deep_orange_dim));
            cpuTempText.setTextColor(getResources().getColor(R.color.color_deep_orange));
        } else {
            cpuTempProgress.setBarColor(getResources().getColor(R.color.color_blue_1));
            cpuTempProgress.setRimColor(getResources().getColor(R.color.color_blue_1_dim));
            cpuTempText.setTextColor(getResources().getColor(R.color.color_blue_1));
        }

        // At 80 percent or more the CPU ring and text turn orange.
        if (cpuUsage >= 80f){
            cpuProgress.setBarColor(getResources().getColor(R.color.color_deep_orange));
            cpuProgress.setRimColor(getResources().getColor(R.color.color_deep_orange_dim));
            cpuInfoText.setTextColor(getResources().getColor(R.color.color_deep_orange));
        }else{
            cpuProgress.setBarColor(getResources().getColor(R.color.color_idigo_1));
            cpuProgress.setRimColor(getResources().getColor(R.color.color_idigo_1_dim));
            cpuInfoText.setTextColor(getResources().getColor(R.color.color_tv_battery_normal));
        }

        if (!isBatteryBusy && !isCpuBusy){
            cpuAnimStep = 0;

            // The wheel count and step counter go back to zero before each new task, so every
            // animation starts from an empty ring.
            cpuTempProgress.resetCount();
            // THREAD_POOL_EXECUTOR lets the two ring tasks run at the same time instead of one
            // after the other on AsyncTask's default serial executor.
            new CpuTempAnimTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            cpuRingStep = 0;
            cpuProgress.resetCount();
            new BatteryInfoTempRingTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

    }
    public void loadAd(){

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.ad_interstitial_unit_id));

        // The listener gets this activity both as context and as the screen it works on.
        interstitialAd.setAdListener(new BatteryInfoSaverListener(this, this));
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Field initializers run in order during construction, so this listener exists before onCreate
     * uses it in initViews.
     */
    View.OnClickListener clickListener = new BatteryInfoClickListener(this);

    public int getStatusBarHeight() {
        int result = 0;
        // getIdentifier returns 0 when the platform has no such dimension, and then the height
        // stays 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish(); cancel(true) also interrupts the task's thread if the task is
        // running.
        statusTask.cancel(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When settings changed, recreate() rebuilds everything, reading the unit and capacity
        // again and reloading the ad. Otherwise only the colours and the unit are read again.
        if(requestCode == 2){
            if (ActivityQC.settingsChanged){
                recreate();
            }else{
                applyTheme();
                if (Integer.parseInt(database.getStaticValue("TEMP_UNIT")) == 1){
                    useCelsius = true;
                }else{
                    useCelsius = false;
                }

                if (useCelsius){
                    // batteryTemp is stored in tenths of a degree Celsius; 300 shows as "30.0°C".
                    double temp = batteryTemp;
                    batteryTempText.setText(String.format("%.1f°C", temp/10));
                }else{
                    // Converts tenths of a degree Celsius to degrees Fahrenheit; 300 gives 32 + 54
                    // = "86.0°F".
                    double temp = 32 + (1.8 * (batteryTemp)/10);
                    batteryTempText.setText(String.format("%.1f°F", temp));
                }

                if (useCelsius){
                    // Only the text is rewritten from the stored value; the sensors are not read
                    // again.
                    double temp = cpuTemp;
                    cpuTempText.setText(String.format("%.1f°C", temp/10));
                }else{
                    double temp = 32 + (1.8 * (cpuTemp)/10);
                    cpuTempText.setText(String.format("%.1f°F", temp));
                }
            }

        }
    }
    @Override
    public void onBackPressed() {
        Intent resultIntent = new Intent();
        // The result has to be set before super.onBackPressed(), since that call finishes the
        // activity and sends the result.
        setResult(Activity.RESULT_OK, resultIntent);
        super.onBackPressed();
        // Called after the finish so that this pair of animations replaces the default exit
        // transition.
        overridePendingTransition(R.anim.slide_out_left, R.anim.fade_out);
    }
    @Override
    public void onStart() {
        super.onStart();
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current battery
        // state as soon as it is registered.
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Matches the registration in onStart; unregistering a receiver that is not registered
        // throws.
        unregisterReceiver(batteryReceiver);
    }
}
