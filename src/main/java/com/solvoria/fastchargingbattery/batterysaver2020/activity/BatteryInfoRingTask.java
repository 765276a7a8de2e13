/*
 * Animates the battery ring on a background thread. It climbs up to 20 steps past levelAngle at 5
 * ms per step, then eases back down to levelAngle at 20 ms per step, publishing a percentage label
 * after each step. The step counter and target are batteryRingStep and levelAngle on
 * BatteryInfoActivity, and ringAnimating stays true while the loops run.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.activity;

import android.os.AsyncTask;

public class BatteryInfoRingTask extends AsyncTask<Void, Void, Void> {

	final BatteryInfoActivity activity;
	String progressText;

	public BatteryInfoRingTask(BatteryInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Void... voids) {
		int inc = 20;
		activity.ringAnimating = true;

		// The overshoot is capped so the peak stays at 360: with levelAngle 350, inc becomes 10
		// and the climb stops at exactly 360, shown as 100%.
		if ((360 - activity.levelAngle) <= inc) {
			inc = 360 - activity.levelAngle;
		}
		while (activity.batteryRingStep < inc + activity.levelAngle) {
			activity.batteryProgress.incrementProgress();
			activity.batteryRingStep += 1;
			setProgressText(Math.round(activity.batteryRingStep / 360.0f * 100) + "%");
			publishProgress();
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		while ((activity.batteryRingStep > activity.levelAngle)) {
			activity.batteryProgress.decrementProgress();
			activity.batteryRingStep -= 1;
			setProgressText(Math.round(activity.batteryRingStep / 360.0f * 100) + "%");
			publishProgress();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		activity.ringAnimating = false;
		return null;
	}

	protected void updateProgressText(Void... values) {
		activity.batteryInfoText.setText(progressText);
	}

	public void setProgressText(String text) {
		progressText = text;
	}

	protected void postResult(Void object) {
		super.onPostExecute(object);
	}

	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected void onProgressUpdate(Void... values) {
		updateProgressText(values);
	}

	@Override
	protected void onPostExecute(Void value) {
		postResult(value);
	}
}
