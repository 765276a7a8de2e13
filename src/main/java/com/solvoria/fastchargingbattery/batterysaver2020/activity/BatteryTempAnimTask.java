/*
 * Animates the battery temperature gauge on BatteryInfoActivity on a background thread. It moves
 * from the current step to up to 20 steps past tempAngle, then settles back to tempAngle. Each
 * step pushes a formatted temperature string to the text view. The step counter, target angle and
 * busy flag live on the activity, so the next run starts where this one stopped. When the run
 * ends, it launches the activity's statusTask.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.activity;

import android.os.AsyncTask;

public class BatteryTempAnimTask extends AsyncTask<Void, Void, Void> {
    final BatteryInfoActivity activity;
    String message;

    public BatteryTempAnimTask(BatteryInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    protected Void runAnimation(Void... params){
        this.activity.isBatteryBusy = true;
        double remaining = 360.0d - this.activity.tempAngle;
        // The overshoot is 20 steps unless fewer remain before 360. Example: a tempAngle of 350
        // gives speedTemp 10, so the gauge peaks at 360.
        int speedTemp = remaining > 20.0d ? 20 : (int) remaining;
        // The climb runs at 5 ms per step. Example: step 0 with tempAngle 90 climbs to 110, then
        // the second loop descends to 90 at 20 ms per step.
        while (this.activity.batteryAnimStep < ((int) this.activity.tempAngle) + speedTemp) {
            this.activity.batteryTempProgress.incrementProgress();
            this.activity.batteryAnimStep++;
            if (this.activity.useCelsius) {
                // Steps map linearly onto 0 to 100 °C over 360 steps, so step 90 shows "25.0°C".
                // In Fahrenheit they map onto 0 to 212, so step 90 shows "53.0°F".
                setMessage(String.format("%.1f°C", new Object[]{Double.valueOf(((double) this.activity.batteryAnimStep) * 100.0d / 360.0d)}));
            } else {
                setMessage(String.format("%.1f°F", new Object[]{Double.valueOf((((double) this.activity.batteryAnimStep) * 212.0d) / 360.0d)}));
            }
            // The string reaches the UI thread through the message field, which updateText reads
            // in onProgressUpdate.
            publishProgress(new Void[0]);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // If the previous run left the step above the new tempAngle, the climb loop does not run
        // and this loop alone counts down.
        while (this.activity.batteryAnimStep > ((int) this.activity.tempAngle)) {
            this.activity.batteryTempProgress.decrementProgress();
            this.activity.batteryAnimStep--;
            if (this.activity.useCelsius) {
                setMessage(String.format("%.1f°C", new Object[]{Double.valueOf(((double) this.activity.batteryAnimStep) * 100.0d / 360.0d)}));
            } else {
                setMessage(String.format("%.1f°F", new Object[]{Double.valueOf((((double) this.activity.batteryAnimStep) * 212.0d) / 360.0d)}));
            }
            publishProgress(new Void[0]);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e2) {
                e2.printStackTrace();
            }
        }
        // The busy flag is cleared only after both loops have finished.
        this.activity.isBatteryBusy = false;
        return null;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    protected void onProgressUpdate(Void... values) {
        updateText(values);
    }

    protected void updateText(Void... values){
        this.activity.batteryTempText.setText(message);
    }

    @Override
    protected Void doInBackground(Void... params) {
        return runAnimation(params);
    }

    @Override
    protected void onPostExecute(Void v) {
        finishAnimation(v);
    }

    protected void finishAnimation(Void v){
        super.onPostExecute(v);
        // statusTask is started only while the activity still returns an application context.
        if (this.activity.getApplicationContext() != null) {
            // THREAD_POOL_EXECUTOR lets statusTask run in parallel with other AsyncTasks instead
            // of queuing on the default serial executor.
            this.activity.statusTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        }
    }
}
