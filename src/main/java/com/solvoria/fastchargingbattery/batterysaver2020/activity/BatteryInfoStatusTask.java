/*
 * Polls CPU usage and temperature once a second until the task is cancelled, turning each sample
 * into ring angles and formatted labels. The background loop writes the samples and angles to
 * BatteryInfoActivity and passes the label strings through fields. Each publishProgress then makes
 * onProgressUpdate write those labels, the per-core clock texts and the threshold colours on the
 * UI thread.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.activity;

import android.os.AsyncTask;

import com.solvoria.fastchargingbattery.batterysaver2020.R;
import com.solvoria.fastchargingbattery.batterysaver2020.util.BatteryUtils;
import com.solvoria.fastchargingbattery.batterysaver2020.util.SystemInfo;

public class BatteryInfoStatusTask extends AsyncTask<Void, Void, Void> {

	String percentText;
	String temperatureText;
	final BatteryInfoActivity activity;

	public BatteryInfoStatusTask(BatteryInfoActivity activity) {
		this.activity = activity;
	}

	protected Void pollBatteryStatus(Void... args) {
		while (!isCancelled()) {
			try {
				// Sleeping before sampling means the first reading appears about one second after
				// the task starts.
				Thread.sleep(1000l);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			SystemInfo.refresh();
			activity.cpuUsage = SystemInfo.getCpuUsage();
			// Usage is a percentage, so 0–100 maps to 0–360 degrees; 25% gives 90.
			activity.cpuUsageAngle = (activity.cpuUsage * 360.0f / 100.0f);
			activity.cpuRingStep = (int) activity.cpuUsageAngle;

			// get current temperature
			activity.cpuTemp = (float) SystemInfo.getCpuTemperature();
			if (activity.useCelsius) {
				// cpuTemp is in tenths of a degree Celsius, since the label divides it by 10, so
				// 1000 fills the ring: 450, i.e. 45.0°C, gives 162 degrees.
				activity.cpuTempAngle = activity.cpuTemp * 360.0f / 1000.0f;
			} else {
				// Fahrenheit in tenths is 320 + 1.8 × cpuTemp, scaled so 2120 fills the ring,
				// which is again cpuTemp 1000; cpuTemp 450 gives 1130 tenths, about 191.9 degrees.
				activity.cpuTempAngle = (320 + 1.8 * activity.cpuTemp) * 360 / 2120;
			}
			activity.cpuAnimStep = (int) activity.cpuTempAngle;

			double level = activity.cpuUsage;

			if (activity.useCelsius) {
				// The strings are only stored here; they reach the views when publishProgress
				// below runs updateViews on the UI thread.
				setDisplayTexts(String.format("%.1f°C", activity.cpuTemp / 10.0), String.format("%.1f", level) + "%");
			} else {
				setDisplayTexts(String.format("%.1f°F", (32 + 1.8 * activity.cpuTemp / 10f)), String.format("%.1f", level) + "%");
			}
			publishProgress();

			activity.cpuTempProgress.setProgress(activity.cpuAnimStep);
			activity.cpuProgress.setProgress(activity.cpuRingStep);
		}
		return null;
	}

    protected void updateViews(Void... voidArgs) {
        // assign current values to individual displays
        activity.cpuTempText.setText(temperatureText);
        activity.cpuInfoText.setText(percentText);
        activity.cpu0Text.setText(BatteryUtils.getCpuClock1());
        activity.cpu1Text.setText(BatteryUtils.getCpuClock2());
        activity.cpu2Text.setText(BatteryUtils.getCpuClock3());
        activity.cpu3Text.setText(BatteryUtils.getCpuClock4());
        activity.cpu4Text.setText(BatteryUtils.getCpuClock5());
        activity.cpu5Text.setText(BatteryUtils.getCpuClock6());
        activity.cpu6Text.setText(BatteryUtils.getCpuClock7());
        activity.cpu7Text.setText(BatteryUtils.getCpuClock8());


        // color the rings and labels by temperature and level thresholds
        if ((activity.cpuTemp / 10) >= 60) {
            activity.cpuTempProgress.setBarColor(activity.getResources().getColor(R.color.color_deep_orange));
            activity.cpuTempProgress.setRimColor(activity.getResources().getColor(R.color.color_deep_orange_dim));
            activity.cpuTempText.setTextColor(activity.getResources().getColor(R.color.color_deep_orange));
        } else {
            activity.cpuTempProgress.setBarColor(activity.getResources().getColor(R.color.color_blue_1));
            activity.cpuTempProgress.setRimColor(activity.getResources().getColor(R.color.color_blue_1_dim));
            activity.cpuTempText.setTextColor(activity.getResources().getColor(R.color.color_blue_1));
        }

        // Usage turns deep orange at 80% or above; below that the label takes the normal battery
        // text colour rather than the indigo used for the ring.
        if (activity.cpuUsage >= 80) {
            activity.cpuProgress.setBarColor(activity.getResources().getColor(R.color.color_deep_orange));
            activity.cpuProgress.setRimColor(activity.getResources().getColor(R.color.color_deep_orange_dim));
            activity.cpuInfoText.setTextColor(activity.getResources().getColor(R.color.color_deep_orange));
        } else {
            activity.cpuProgress.setBarColor(activity.getResources().getColor(R.color.color_idigo_1));
            activity.cpuProgress.setRimColor(activity.getResources().getColor(R.color.color_idigo_1_dim));
            activity.cpuInfoText.setTextColor(activity.getResources().getColor(R.color.color_tv_battery_normal));
        }
    }

	/**
	 * Called from the background loop; updateViews reads both values on the UI thread.
	 */
	public void setDisplayTexts(String temperatureValues, String percentValues) {
		temperatureText = temperatureValues;
		percentText = percentValues;

	}

	protected void postResult(Void object) {
		super.onPostExecute(object);
		// Drops the activity's reference to this task once it has finished.
		activity.statusTask = null;
	}

	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		activity.statusTask.cancel(true);
	}

	@Override
	protected Void doInBackground(Void... args) {
		return pollBatteryStatus(args);
	}

	@Override
	protected void onProgressUpdate(Void... progress) {
		updateViews(progress);
	}

	@Override
	protected void onPostExecute(Void value) {
		postResult(value);
	}
}
