/*
 * Animates the CPU temperature gauge on BatteryInfoActivity on a background thread, in the same
 * way as the battery gauge but with the CPU fields. It climbs to up to 20 steps past cpuTempAngle,
 * then settles back. Each step pushes a formatted temperature to cpuTempText. Unlike the battery
 * task, it starts nothing when it finishes.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.activity;

import android.os.AsyncTask;

public class CpuTempAnimTask extends AsyncTask<Void, Void, Void> {
    final BatteryInfoActivity activity;
    String message;

    public CpuTempAnimTask(BatteryInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    protected Void runAnimation(Void... params){
        this.activity.isCpuBusy = true;
        double remaining = 360.0d - this.activity.cpuTempAngle;
        // The overshoot shrinks near the top. Example: a cpuTempAngle of 345 gives speedTemp 15,
        // so the gauge peaks at 360.
        int speedTemp = remaining > 20.0d ? 20 : (int) remaining;
        while (this.activity.cpuAnimStep < ((int) this.activity.cpuTempAngle) + speedTemp) {
            this.activity.cpuTempProgress.incrementProgress();
            this.activity.cpuAnimStep++;
            if (this.activity.useCelsius) {
                // Step 180 shows "50.0°C", or "106.0°F" when Fahrenheit is selected.
                setMessage(String.format("%.1f°C", new Object[]{Double.valueOf(((double) this.activity.cpuAnimStep) * 100.0d / 360.0d)}));
            } else {
                setMessage(String.format("%.1f°F", new Object[]{Double.valueOf((((double) this.activity.cpuAnimStep) * 212.0d) / 360.0d)}));
            }
            publishProgress(new Void[0]);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // If cpuAnimStep starts above the new angle, only this 20 ms descent runs.
        while (this.activity.cpuAnimStep > ((int) this.activity.cpuTempAngle)) {
            this.activity.cpuTempProgress.decrementProgress();
            this.activity.cpuAnimStep--;
            if (this.activity.useCelsius) {
                setMessage(String.format("%.1f°C", new Object[]{Double.valueOf(((double) this.activity.cpuAnimStep) * 100.0d / 360.0d)}));
            } else {
                setMessage(String.format("%.1f°F", new Object[]{Double.valueOf((((double) this.activity.cpuAnimStep) * 212.0d) / 360.0d)}));
            }
            publishProgress(new Void[0]);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e2) {
                e2.printStackTrace();
            }
        }
        // isCpuBusy stays true for the whole run and is cleared only after both loops.
        this.activity.isCpuBusy = false;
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
        this.activity.cpuTempText.setText(message);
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
    }
}
