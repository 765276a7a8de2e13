/*
 * Animates the CPU usage ring and its percentage label on a background thread. It climbs up to 20
 * steps past cpuUsageAngle at 5 ms each, then drops back at 20 ms each, keeping percentAnimating
 * true meanwhile. It drives cpuRingStep, cpuProgress and cpuInfoText.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.activity;

import android.os.AsyncTask;

public class BatteryInfoTempRingTask extends AsyncTask<Void, Void, Void> {

	final BatteryInfoActivity activity;
	String progressText;

	public BatteryInfoTempRingTask(BatteryInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Void... voids) {
		int inc = 20;
		activity.percentAnimating = true;

		if ((360 - activity.cpuUsageAngle) <= inc) {
			// cpuUsageAngle is a float, so the cap is truncated: at 345.5, inc becomes 14 and the
			// climb stops when cpuRingStep reaches 360.
			inc = (int) (360 - activity.cpuUsageAngle);
		}
		while (activity.cpuRingStep < inc + activity.cpuUsageAngle) {
			activity.cpuProgress.incrementProgress();
			activity.cpuRingStep += 1;
			setProgressText(Math.round(activity.cpuRingStep / 360.0f * 100) + "%");
			publishProgress();
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		// The comparison is with the float angle, so at 345.5 the ring settles on 345, the first
		// whole step not above it.
		while ((activity.cpuRingStep > activity.cpuUsageAngle)) {
			activity.cpuProgress.decrementProgress();
			activity.cpuRingStep -= 1;
			setProgressText(Math.round(activity.cpuRingStep / 360.0f * 100) + "%");
			publishProgress();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		activity.percentAnimating = false;
		return null;
	}

	protected void updateProgressText(Void... values) {
		activity.cpuInfoText.setText(progressText);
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
