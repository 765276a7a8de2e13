package com.solvoria.fastchargingbattery.batterysaver2020.activity;

import android.os.AsyncTask;

import com.solvoria.fastchargingbattery.batterysaver2020.R;
import com.solvoria.fastchargingbattery.batterysaver2020.util.BatteryUtils;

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
				Thread.sleep(1000l);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			activity.batteryLevel = BatteryUtils.getBatteryLevel();
			activity.percentBaseAngle = (activity.batteryLevel * 360.0f / 100.0f);
			activity.percentAngle = (int) activity.percentBaseAngle;

			// get current temperature
			activity.temperatureRaw = (float) BatteryUtils.getTemperature();
			if (activity.useCelsius) {
				activity.tempSweep = activity.temperatureRaw * 360.0f / 1000.0f;
			} else {
				activity.tempSweep = (320 + 1.8 * activity.temperatureRaw) * 360 / 2120;
			}
			activity.tempProgress = (int) activity.tempSweep;

			double level = activity.batteryLevel;

			if (activity.useCelsius) {
				setDisplayTexts(String.format("%.1f°C", activity.temperatureRaw / 10.0), String.format("%.1f", level) + "%");
			} else {
				setDisplayTexts(String.format("%.1f°F", (32 + 1.8 * activity.temperatureRaw / 10f)), String.format("%.1f", level) + "%");
			}
			publishProgress();

			activity.tempRing.setProgress(activity.tempProgress);
			activity.percentRing.setProgress(activity.percentAngle);
		}
		return null;
	}

    protected void updateViews(Void... voidArgs) {
        // assign current values to individual displays
        activity.temperatureLabel.setText(temperatureText);
        activity.percentLabel.setText(percentText);
        activity.infoLabel1.setText(BatteryUtils.getCpuClock1());
        activity.infoLabel2.setText(BatteryUtils.getCpuClock2());
        activity.infoLabel3.setText(BatteryUtils.getCpuClock3());
        activity.infoLabel4.setText(BatteryUtils.getCpuClock4());
        activity.infoLabel5.setText(BatteryUtils.getCpuClock5());
        activity.infoLabel6.setText(BatteryUtils.getCpuClock6());
        activity.infoLabel7.setText(BatteryUtils.getCpuClock7());
        activity.infoLabel8.setText(BatteryUtils.getCpuClock8());


        // color the rings and labels by temperature and level thresholds
        if ((activity.temperatureRaw / 10) >= 60) {
            activity.tempRing.setBarColor(activity.getResources().getColor(R.color.color_deep_orange));
            activity.tempRing.setRimColor(activity.getResources().getColor(R.color.color_deep_orange_dim));
            activity.temperatureLabel.setTextColor(activity.getResources().getColor(R.color.color_deep_orange));
        } else {
            activity.tempRing.setBarColor(activity.getResources().getColor(R.color.color_blue_1));
            activity.tempRing.setRimColor(activity.getResources().getColor(R.color.color_blue_1_dim));
            activity.temperatureLabel.setTextColor(activity.getResources().getColor(R.color.color_blue_1));
        }

        if (activity.batteryLevel >= 80) {
            activity.percentRing.setBarColor(activity.getResources().getColor(R.color.color_deep_orange));
            activity.percentRing.setRimColor(activity.getResources().getColor(R.color.color_deep_orange_dim));
            activity.percentLabel.setTextColor(activity.getResources().getColor(R.color.color_deep_orange));
        } else {
            activity.percentRing.setBarColor(activity.getResources().getColor(R.color.color_idigo_1));
            activity.percentRing.setRimColor(activity.getResources().getColor(R.color.color_idigo_1_dim));
            activity.percentLabel.setTextColor(activity.getResources().getColor(R.color.color_tv_battery_normal));
        }
    }

	public void setDisplayTexts(String temperatureValues, String percentValues) {
		temperatureText = temperatureValues;
		percentText = percentValues;

	}

	protected void postResult(Void object) {
		super.onPostExecute(object);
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
