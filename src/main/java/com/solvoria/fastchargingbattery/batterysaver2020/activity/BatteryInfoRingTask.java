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
		activity.animating = true;

		if ((360 - activity.tempBaseAngle) <= inc) {
			inc = 360 - activity.tempBaseAngle;
		}
		while (activity.tempAngle < inc + activity.tempBaseAngle) {
			activity.ringAnimator.incrementProgress();
			activity.tempAngle += 1;
			publishProgress();
			setProgressText(Math.round(activity.tempAngle / 360.0f * 100) + "%");
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		while ((activity.tempAngle > activity.tempBaseAngle)) {
			activity.ringAnimator.decrementProgress();
			activity.tempAngle -= 1;
			publishProgress();
			setProgressText(Math.round(activity.tempAngle / 360.0f * 100) + "%");
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		activity.animating = false;
		return null;
	}

	protected void updateProgressText(Void... values) {
		activity.tempRingLabel.setText(progressText);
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
