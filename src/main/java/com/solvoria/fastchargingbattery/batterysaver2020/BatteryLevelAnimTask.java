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
		
		owner.batteryAnimRunning = true;
	    int overshoot = 0;
	    int backStep = 0;
	    int remaining = (314 - owner.batteryAngle);
	    overshoot = (remaining > 20) ? 20 : remaining;
	    backStep = 1;
	    
		while(owner.batteryAnimAngle < (owner.batteryAngle + overshoot)) {

            owner.batteryProgressWheel.incrementProgress();
            owner.batteryAnimAngle++;
			publishProgress();
            setValue(new StringBuilder(String.valueOf(Math.round((((float)owner.batteryAnimAngle/314)*100)))).toString());
            try {
                Thread.sleep(5);

            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
		
		while(owner.batteryAnimAngle > (owner.batteryAngle-backStep)) {

            owner.batteryProgressWheel.decrementProgress();
            owner.batteryAnimAngle--;
			publishProgress();
            setValue(new StringBuilder(String.valueOf(Math.round((((float)owner.batteryAnimAngle/314)*100)))).toString());
            try {
                Thread.sleep(20);

            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
		owner.batteryAnimRunning=false;
		
		return null;
	}
	
	@Override
	protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        owner.batteryInfoText.setText(new StringBuilder(String.valueOf(owner.batteryLevel)).append("%").toString());

    }

	public void setValue(String value) {
	   this.value = value;
	}

	@Override
	protected void onProgressUpdate(Void... values) {
		owner.batteryInfoText.setText(new StringBuilder(String.valueOf(value)).append("%").toString());
		owner.waveLoadingView.setProgressValue(Integer.parseInt(value));
	}
}
