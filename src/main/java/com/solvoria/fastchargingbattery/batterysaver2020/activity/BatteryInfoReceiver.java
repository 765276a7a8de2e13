/*
 * Turns a battery-status broadcast into the readings on BatteryInfoActivity by writing straight
 * into that activity's fields and views. Each onReceive copies level, plug type, temperature,
 * voltage and technology from the intent and derives ring angles and text from them. It then
 * recolours both rings by temperature and level and fills the time-left, status and capacity rows.
 * On the first broadcast it starts BatteryInfoRingTask and BatteryTempAnimTask from zero. On later
 * broadcasts, while neither ringAnimating nor isBatteryBusy is set, it sets both rings directly.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.BatteryManager;
import android.view.View;

import com.solvoria.fastchargingbattery.batterysaver2020.R;
import com.solvoria.fastchargingbattery.batterysaver2020.util.SystemInfo;

class BatteryInfoReceiver extends BroadcastReceiver {

    /**
     * Activity whose fields this receiver both reads (useCelsius, capacity, the animation flags)
     * and overwrites on every broadcast.
     */
    final BatteryInfoActivity activity;

    BatteryInfoReceiver(BatteryInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Stops before touching any view when either context is missing.
        if (context == null || this.activity.getApplicationContext() == null) {
            return;
        }

        // Missing extras read as 0, so an intent without them shows 0% and zero degrees rather
        // than failing.
        activity.batteryLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        activity.plugType = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
        activity.batteryTemp = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
        activity.voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);

        // getString returns null when the extra is absent; the value is shown as-is below.
        activity.technology = intent.getExtras().getString(BatteryManager.EXTRA_TECHNOLOGY);

        // Only the FULL status counts; a missing status reads as -1 and is treated as not full.
        boolean isFull = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1) == BatteryManager.BATTERY_STATUS_FULL;

        // Values above 100 are split by 1000 and shown with one truncated decimal: 4123 gives vol1
        // 4, vol10 4000, vol2 123 and text "4.1" plus the unit, and 4050 gives "4.0".
        if (activity.voltage > 100) {
            int vol1 = activity.voltage / 1000;
            int vol10 = activity.voltage / 1000 * 1000;
            int vol2 = activity.voltage - vol10;
            activity.voltageText.setText(vol1 + "." + vol2 / 100 + activity.getString(R.string.voltage_unit));
        } else {
            // Values of 100 or less are shown unscaled.
            activity.voltageText.setText(activity.voltage + activity.getString(R.string.voltage_unit));
        }

        activity.batteryTypeText.setText(activity.technology);
        // The raw health code indexes the battery_health array, so the array order must follow the
        // BatteryManager health constants.
        activity.healthText.setText(activity.getResources().getStringArray(R.array.battery_health)[intent.getIntExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNKNOWN)]);

        // Maps level 0-100 onto a 0-360 degree ring with integer division: 75 gives 270 and 33
        // gives 118.
        activity.levelAngle = activity.batteryLevel * 360 / 100;
        // Temperature is in tenths of a degree Celsius. The Celsius ring spans 0-100 °C, so 350
        // (35.0 °C) gives 126. The Fahrenheit ring spans 0-212 °F, so 350 gives (320 + 630) * 360
        // / 2120, about 161.3.
        if (activity.useCelsius) {
            activity.tempAngle = activity.batteryTemp * 360 / 1000;
        } else {
            activity.tempAngle = (32 * 10 + activity.batteryTemp * 1.8) * 360 / (2120); // (32°F * 10 + (temp * 10) * 9/5) * 360/2120
        }

        // The first broadcast with no animation running resets both rings to zero and animates
        // them up. THREAD_POOL_EXECUTOR lets the two tasks run in parallel instead of one after
        // the other.
        if (activity.firstRun && !activity.ringAnimating && !activity.isBatteryBusy) {
            activity.firstRun = false;
            activity.batteryRingStep = 0;
            activity.batteryProgress.resetCount();

            new BatteryInfoRingTask(activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            activity.batteryAnimStep = 0;
            activity.batteryTempProgress.resetCount();

            new BatteryTempAnimTask(activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        } else if (!activity.ringAnimating && !activity.isBatteryBusy) {
            // While either flag is set this branch is skipped, and the rings and their text stay
            // as they are.
            activity.batteryRingStep = activity.levelAngle;
            // Recomputing the percentage from the angle and rounding recovers the level: 118 / 360
            // * 100 = 32.8, shown as 33%.
            activity.batteryInfoText.setText(Math.round(((float) activity.batteryRingStep / 360f) * 100f) + "%");
            activity.batteryProgress.setProgress(activity.batteryRingStep);
            // Truncates the Fahrenheit angle to a whole degree.
            activity.batteryAnimStep = (int) activity.tempAngle;

            if (activity.useCelsius) {
                // Shows one decimal: 352 becomes 35.2°C, or 32 + 35.2 * 1.8 = 95.4°F.
                // String.format uses the default locale, so the separator may be a comma.
                double temp_delivered = (double) activity.batteryTemp / 10.0;
                activity.batteryTempText.setText(String.format("%.1f°C", temp_delivered));
            } else {
                double temp_delivered = 32.0 + ((double) activity.batteryTemp) * 1.8 / 10.0;
                activity.batteryTempText.setText(String.format("%.1f°F", temp_delivered));
            }

            activity.batteryTempProgress.setProgress(activity.batteryAnimStep);
        }
        // Integer division drops the tenths before comparing, so orange starts at 510 (51 °C); 505
        // counts as 50 and stays blue.
        if ((activity.batteryTemp / 10) > 50) {
            activity.batteryTempProgress.setBarColor(activity.getResources().getColor(R.color.color_deep_orange));
            activity.batteryTempProgress.setRimColor(activity.getResources().getColor(R.color.color_deep_orange_dim));
            activity.batteryTempText.setTextColor(activity.getResources().getColor(R.color.color_deep_orange));
        } else {
            activity.batteryTempProgress.setBarColor(activity.getResources().getColor(R.color.color_blue_1));
            activity.batteryTempProgress.setRimColor(activity.getResources().getColor(R.color.color_blue_1_dim));
            activity.batteryTempText.setTextColor(activity.getResources().getColor(R.color.color_blue_1));
        }
        // Below 30 percent the level ring and text turn deep orange.
        if (activity.batteryLevel < 30) {
            activity.batteryProgress.setBarColor(activity.getResources().getColor(R.color.color_deep_orange));
            activity.batteryProgress.setRimColor(activity.getResources().getColor(R.color.color_deep_orange_dim));
            activity.batteryInfoText.setTextColor(activity.getResources().getColor(R.color.color_deep_orange));
        } else {
            activity.batteryProgress.setBarColor(activity.getResources().getColor(R.color.color_idigo_1));
            activity.batteryProgress.setRimColor(activity.getResources().getColor(R.color.color_idigo_1_dim));
            activity.batteryInfoText.setTextColor(activity.getResources().getColor(R.color.color_tv_battery_normal));
        }

        // Rough remaining-time estimates in minutes
        int remain;
        // Minutes are printed without zero padding. Unplugged allows 12 per percent, so 50 gives
        // 600, "10h0m". AC gives (101 - 50) * 90 / 60 = 76, "1h16m". USB uses 180, so 50 gives
        // 153, "2h33m". Any other plug type matches no case and leaves these texts from the
        // previous broadcast.
        switch (activity.plugType) {
            case 0:
                remain = activity.batteryLevel * 12;
                activity.timeLeftLabelText.setText(R.string.time_left);
                activity.timeLeftText.setText(remain / 60 + "h" + remain % 60 + "m");
                activity.chargingStatusText.setText(R.string.charging_status_uncharge);
                activity.batteryStatusText.setText(R.string.batrery_status_discharging);
                break;

            case BatteryManager.BATTERY_PLUGGED_AC:
                remain = (101 - activity.batteryLevel) * 90 / 60;
                activity.timeLeftLabelText.setText(R.string.charging_left);
                activity.timeLeftText.setText(remain / 60 + "h" + remain % 60 + "m");
                activity.chargingStatusText.setText(R.string.charging_status_ac_charge);
                activity.batteryStatusText.setText(R.string.battery_status_charging);
                break;

            case BatteryManager.BATTERY_PLUGGED_USB:
                remain = (101 - activity.batteryLevel) * 180 / 60;
                activity.timeLeftLabelText.setText(R.string.charging_left);
                activity.timeLeftText.setText(remain / 60 + "h" + remain % 60 + "m");
                activity.chargingStatusText.setText(R.string.charging_status_usb_charge);
                activity.batteryStatusText.setText(R.string.battery_status_charging);
                break;
        }

        // Runs after the switch, so a full battery overrides whatever the plug-type case wrote.
        if (isFull) {
            activity.timeLeftLabelText.setText(R.string.charging_left);
            activity.timeLeftText.setText(R.string.battery_full);
            activity.chargingStatusText.setText(R.string.charging_status_uncharge);
            activity.batteryStatusText.setText(R.string.battery_full);
        }

        // Scales capacity by level and truncates: capacity 3000 at level 45 gives 1350.
        activity.currentPowerText.setText(((int) (((activity.capacity / 100.0) * ((double) activity.batteryLevel)))) + activity.getString(R.string.battery_capacity_unit));
        activity.maxPowerText.setText(activity.capacity + activity.getString(R.string.battery_capacity_unit));

        activity.chargeCountText.setText(SystemInfo.readFile("/efs/FactoryApp/batt_cable_count"));
        // Hides the charge-count row when reading the file yields empty text.
        if (activity.chargeCountText.getText().toString().length() == 0) {
            activity.chargeCountLayout.setVisibility(View.GONE);
        }
    }
}
