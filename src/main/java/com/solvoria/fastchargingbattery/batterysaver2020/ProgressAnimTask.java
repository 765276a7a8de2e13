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
	    owner.ramAnimRunning = true;
	    int remaining = (360 - owner.ramAngle);
	    overshoot = (remaining > 20) ? 20 : remaining;
	
		while(owner.ramAnimAngle < (owner.ramAngle + overshoot)) {

            owner.ramProgressWheel.incrementProgress();
            owner.ramAnimAngle++;
			publishProgress();
            setValue(new StringBuilder(String.valueOf(Math.round((((float)owner.ramAnimAngle/360)*100)))).append("%").toString());
            try {
                Thread.sleep(3);

            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
		
		while(owner.ramAnimAngle > (owner.ramAngle-backStep)) {

            owner.ramProgressWheel.decrementProgress();
            owner.ramAnimAngle--;
			publishProgress();
            setValue(new StringBuilder(String.valueOf(Math.round((((float)owner.ramAnimAngle/360)*100)))).append("%").toString());
            try {
                Thread.sleep(20);

            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
		
		owner.ramAnimRunning=false;
	    return null;
	}
	
	@Override
	protected void onPostExecute(Void result) {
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
