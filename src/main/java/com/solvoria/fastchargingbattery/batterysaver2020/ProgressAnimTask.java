/*
 * Animates the RAM progress wheel toward owner.ramAngle on a background thread, overshooting by up
 * to 20 steps and settling one step below, with each step's percentage pushed to ramInfoText. A
 * full wheel is 360 steps.
 */
package com.solvoria.fastchargingbattery.batterysaver2020;

import android.os.AsyncTask;

public class ProgressAnimTask extends AsyncTask<Void, Void, Void>{

	final QuickChargeFragment owner;
	String value;
	
	public ProgressAnimTask(QuickChargeFragment quickChargeFragment) {
		this.owner = quickChargeFragment;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}	

	@Override
	protected Void doInBackground(Void... params) {
	    
		int overshoot = 0;
	    int backStep = 1;
	    owner.isRamAnimating = true;
	    int remaining = (360 - owner.ramAngle);
	    // With ramAngle 180 and count 0, the wheel climbs to 200, then falls to 179, shown as
	    // 179/360*100 rounded, 50%.
	    overshoot = (remaining > 20) ? 20 : remaining;
	
		while(owner.ramProgressCount < (owner.ramAngle + overshoot)) {

            owner.ramProgressWheel.incrementProgress();
            owner.ramProgressCount++;
            // Here value already carries the percent sign, since onProgressUpdate only sets it as
            // text.
            setValue(new StringBuilder(String.valueOf(Math.round((((float)owner.ramProgressCount/360)*100)))).append("%").toString());
			publishProgress();
            try {
                Thread.sleep(3);

            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
		
		while(owner.ramProgressCount > (owner.ramAngle-backStep)) {

            owner.ramProgressWheel.decrementProgress();
            owner.ramProgressCount--;
            setValue(new StringBuilder(String.valueOf(Math.round((((float)owner.ramProgressCount/360)*100)))).append("%").toString());
			publishProgress();
            try {
                Thread.sleep(20);

            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
		
		owner.isRamAnimating=false;
	    return null;
	}
	
	@Override
	protected void onPostExecute(Void result) {
        // No final text is set, so the label keeps the last published percentage.
        super.onPostExecute(result);

    }

	public void setValue(String value) {
	   this.value = value;
	}

	@Override
	protected void onProgressUpdate(Void... values) {
		owner.ramInfoText.setText(value);
	}
}
