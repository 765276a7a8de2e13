/*
 * Animates the battery progress wheel toward owner.batteryTargetProgress on a background thread,
 * stepping past the target and then back down. Each step's percentage goes to the text and wave
 * views through publishProgress, and a full wheel is 314 steps.
 */
package com.solvoria.fastchargingbattery.batterysaver2020;

import android.os.AsyncTask;

public class BatteryLevelAnimTask extends AsyncTask<Void, Void, Void>{

	final QuickChargeFragment owner;
	String value = "0";
	
	public BatteryLevelAnimTask(QuickChargeFragment quickChargeFragment) {
		this.owner = quickChargeFragment;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}	

	@Override
	protected Void doInBackground(Void... params) {
		
		owner.isBatteryAnimating = true;
	    int overshoot = 0;
	    int backStep = 0;
	    int remaining = (314 - owner.batteryTargetProgress);
	    // The overshoot is at most 20 and never goes past 314; with target 157 and count 0 the
	    // wheel climbs to 177, then falls to 156, which shows as 50 percent.
	    overshoot = (remaining > 20) ? 20 : remaining;
	    backStep = 1;
	    
		while(owner.batteryProgressCount < (owner.batteryTargetProgress + overshoot)) {

            owner.batteryProgressWheel.incrementProgress();
            owner.batteryProgressCount++;
            // value stays a bare number because onProgressUpdate parses it; for 157 steps,
            // 157/314*100 rounds to 50.
            setValue(new StringBuilder(String.valueOf(Math.round((((float)owner.batteryProgressCount/314)*100)))).toString());
			publishProgress();
            try {
                Thread.sleep(5);

            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
		
		while(owner.batteryProgressCount > (owner.batteryTargetProgress-backStep)) {

            owner.batteryProgressWheel.decrementProgress();
            owner.batteryProgressCount--;
            setValue(new StringBuilder(String.valueOf(Math.round((((float)owner.batteryProgressCount/314)*100)))).toString());
			publishProgress();
            try {
                Thread.sleep(20);

            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
		owner.isBatteryAnimating=false;
		
		return null;
	}
	
	@Override
	protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        // When the animation ends, the text shows owner.batteryLevel instead of the last step's
        // percentage.
        owner.batteryInfoText.setText(new StringBuilder(String.valueOf(owner.batteryLevel)).append("%").toString());

    }

	public void setValue(String value) {
	   this.value = value;
	}

	@Override
	protected void onProgressUpdate(Void... values) {
		// Reads the field when this runs on the UI thread, so it shows the latest value the loop
		// has set.
		owner.batteryInfoText.setText(new StringBuilder(String.valueOf(value)).append("%").toString());
		owner.waveLoadingView.setProgressValue(Integer.parseInt(value));
	}
}
