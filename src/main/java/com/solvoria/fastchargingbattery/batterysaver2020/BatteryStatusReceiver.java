/*
 * Reacts to battery broadcasts by copying the level, plug type and temperature into the host
 * fragment and into ActivityQC's static fields, then redraws the fragment's gauges, start button,
 * time estimate and charger icon. The first accepted broadcast starts the level, RAM and app-count
 * tasks. Later broadcasts set the wheels directly unless an animation is still running. The plug
 * type picks one branch of the switch, and a full-battery status then overwrites the labels that
 * branch wrote and tells the host that charging is finished. All state lives in the host, which
 * the receiver reads and writes directly.
 */
package com.solvoria.fastchargingbattery.batterysaver2020;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.BatteryManager;

class BatteryStatusReceiver extends BroadcastReceiver {
  final QuickChargeFragment host;

  BatteryStatusReceiver(QuickChargeFragment host) {
    this.host = host;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    // Skips the broadcast unless both arguments are non-null, host.f() returns false and host.b()
    // returns non-null; nothing is updated otherwise.
    if (context != null && intent != null && !this.host.f() && this.host.b() != null) {
      boolean battery_full = false;
      // Missing extras default to 0, so a broadcast without level or plug data reads as 0% on
      // battery.
      this.host.batteryLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
      this.host.chargeState = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
      // Status defaults to -1, so an intent without it never counts as full.
      if (intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1) == BatteryManager.BATTERY_STATUS_FULL)
        battery_full = true; 
      // Mirrors the readings into ActivityQC's static fields; the temperature is stored exactly as
      // the intent gives it.
      ActivityQC.batteryLevel = this.host.batteryLevel;
      ActivityQC.plugType = this.host.chargeState;
      ActivityQC.batteryTemperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
      this.host.refreshToggleButtons();
      // Scales the 0–100 level to a 0–314 wheel range with integer division, e.g. 50% gives 157
      // and 33% gives 10362/100 = 103.
      this.host.batteryTargetProgress = this.host.batteryLevel * 314 / 100;
      // Only the first broadcast resets both counters to 0, restarts both wheels and starts the
      // three tasks on the shared thread pool; clearing isFirstLoad first keeps later broadcasts
      // from starting them again.
      if (this.host.isFirstLoad) {
        this.host.isFirstLoad = false;
        this.host.batteryProgressCount = 0;
        this.host.batteryProgressWheel.restart();
        new BatteryLevelAnimTask(this.host).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        this.host.ramProgressCount = 0;
        this.host.ramProgressWheel.restart();
        new ProgressAnimTask(this.host).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        new AppCountTask(this.host).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
      } else {
        // Jumps the wheel straight to the target only when no level animation is running;
        // otherwise the running task is left to move it.
        if (!this.host.isBatteryAnimating) {
          this.host.batteryProgressCount = this.host.batteryTargetProgress;
          this.host.batteryInfoText.setText(this.host.batteryLevel + "%");
          this.host.batteryProgressWheel.setProgress(this.host.batteryProgressCount);
          this.host.waveLoadingView.setProgressValue(this.host.batteryLevel);
        } 
        if (!this.host.isRamAnimating) {
          // Memory info is refreshed before ramAngle is read, so the wheel and percent use the new
          // value; the percent maps 0–360 to 0–100, e.g. 180 gives 50%.
          this.host.refreshMemoryInfo();
          this.host.ramProgressCount = this.host.ramAngle;
          this.host.ramInfoText.setText(this.host.ramAngle * 100 / 360 + "%");
          this.host.ramProgressWheel.setProgress(this.host.ramProgressCount);
        } 
      } 
      // Charging progress is updated only while the host reports charging as running.
      if (this.host.isChargingRunning)
        this.host.updateChargingProgress(); 
      // plugged: 0 = on battery, 1 = AC charger, 2 = USB
      switch (this.host.chargeState) {
        case 0: {
          this.host.startText.setText(R.string.btn_optimize);
          this.host.isStartPending = true;
          // Estimates remaining use at 12 minutes per percent, e.g. 50% gives 600 minutes, shown
          // as 10h0m.
          int minutes = this.host.batteryLevel * 12;
          this.host.timeLeftLabel.setText(R.string.time_left);
          this.host.timeLeftText.setText(minutes / 60 + "h" + minutes % 60 + "m");
          this.host.chargerTypeText.setText(R.string.no_charger);
          // Each threshold is an inclusive upper bound, so 20% maps to the lowest icon and 96–100%
          // to the full icon.
          if (this.host.batteryLevel <= 20) {
            this.host.chargerTypeImage.setImageResource(R.drawable.ic_battery_20);
          } else if (this.host.batteryLevel <= 40) {
            this.host.chargerTypeImage.setImageResource(R.drawable.ic_battery_30);
          } else if (this.host.batteryLevel <= 55) {
            this.host.chargerTypeImage.setImageResource(R.drawable.ic_battery_50);
          } else if (this.host.batteryLevel <= 70) {
            this.host.chargerTypeImage.setImageResource(R.drawable.ic_battery_60);
          } else if (this.host.batteryLevel <= 85) {
            this.host.chargerTypeImage.setImageResource(R.drawable.ic_battery_80);
          } else if (this.host.batteryLevel <= 95) {
            this.host.chargerTypeImage.setImageResource(R.drawable.ic_battery_90);
          } else {
            this.host.chargerTypeImage.setImageResource(R.drawable.ic_battery_full);
          } 
          break;
        }
        case BatteryManager.BATTERY_PLUGGED_AC: {
          // While charging runs, the button reads stop unless a start is pending; when not
          // running, any pending start is cleared and the button offers start.
          if (this.host.isChargingRunning) {
            if (!this.host.isStartPending) {
              this.host.startText.setText(R.string.btn_stop);
            } else {
              this.host.startText.setText(R.string.btn_optimize);
            } 
          } else {
            this.host.isStartPending = false;
            this.host.startText.setText(R.string.btn_start);
          } 
          // Allows 1.5 minutes per missing percent with one extra percent added, e.g. 41% gives
          // 60*3/2 = 90 minutes, shown as 1h30m; when the battery is full the text is left for the
          // full block below.
          int minutes = (101 - this.host.batteryLevel) * 3 / 2;
          this.host.timeLeftLabel.setText(R.string.charging_left);
          if (!battery_full)
            this.host.timeLeftText.setText(minutes / 60 + "h" + minutes % 60 + "m"); 
          this.host.chargerTypeText.setText(R.string.type_charging);
          if (this.host.batteryLevel <= 20) {
            this.host.chargerTypeImage.setImageResource(R.drawable.ic_battery_charging_20);
          } else if (this.host.batteryLevel <= 40) {
            this.host.chargerTypeImage.setImageResource(R.drawable.ic_battery_charging_30);
          } else if (this.host.batteryLevel <= 55) {
            this.host.chargerTypeImage.setImageResource(R.drawable.ic_battery_charging_50);
          } else if (this.host.batteryLevel <= 70) {
            this.host.chargerTypeImage.setImageResource(R.drawable.ic_battery_charging_60);
          } else if (this.host.batteryLevel <= 85) {
            this.host.chargerTypeImage.setImageResource(R.drawable.ic_battery_charging_80);
          } else if (this.host.batteryLevel <= 95) {
            this.host.chargerTypeImage.setImageResource(R.drawable.ic_battery_charging_90);
          } else {
            this.host.chargerTypeImage.setImageResource(R.drawable.ic_battery_charging_full);
          } 
          break;
        }
        case BatteryManager.BATTERY_PLUGGED_USB:
          if (this.host.isChargingRunning) {
            if (!this.host.isStartPending) {
              this.host.startText.setText(R.string.btn_stop);
            } else {
              this.host.startText.setText(R.string.btn_optimize);
            } 
          } else {
            this.host.isStartPending = false;
            this.host.startText.setText(R.string.btn_start);
          } 
          this.host.timeLeftLabel.setText(R.string.charging_left);
          if (!battery_full) {
            // Twice the AC rate, e.g. 41% gives 60*3 = 180 minutes, shown as 3h0m.
            int minutes = (101 - this.host.batteryLevel) * 3;
            this.host.timeLeftText.setText(minutes / 60 + "h" + minutes % 60 + "m");
          } 
          this.host.chargerTypeText.setText(R.string.type_usb);
          this.host.chargerTypeImage.setImageResource(R.drawable.ic_usb);
          break;
        // Any other plug value leaves the button, labels and icon as they were.
        default:
          break;
      } 
      // Runs after the switch, so a full battery overwrites the labels and icon the plug branch
      // set; unlike the charger branches, the not-running case here marks a start as pending.
      if (battery_full) {
        if (this.host.isChargingRunning) {
          if (!this.host.isStartPending) {
            this.host.startText.setText(R.string.btn_stop);
          } else {
            this.host.startText.setText(R.string.btn_optimize);
          } 
        } else {
          this.host.isStartPending = true;
          this.host.startText.setText(R.string.btn_optimize);
        } 
        this.host.timeLeftLabel.setText(R.string.charging_left);
        this.host.timeLeftText.setText(R.string.battery_full);
        this.host.chargerTypeText.setText(R.string.battery_full);
        this.host.chargerTypeImage.setImageResource(R.drawable.ic_battery_full);
        // Called on every broadcast that reports full, not only the first one.
        this.host.setChargingFinished();
      } 
    } 
  }
}
