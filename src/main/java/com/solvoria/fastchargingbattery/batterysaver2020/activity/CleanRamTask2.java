/*
 * Runs the boost progress on a background thread, then swaps the screen's views to show the
 * result. doInBackground steps scanProgress up to 360 and advances boostDoneProgress on each step.
 * onPostExecute fades out the info button and the completion text; their listeners then show the
 * done image and the boost size. The interstitial is shown at most once.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.activity;

import android.os.AsyncTask;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public class CleanRamTask2 extends AsyncTask<Void, Void, Void> {

    final CleanRAMActivity activity;
    String progressText;


    public CleanRamTask2(CleanRAMActivity cleanramactivity)
    {
        super();
        activity = cleanramactivity;

    }

    /**
     * Each step sleeps 7 ms, so 360 steps from zero take at least about 2.5 seconds. The
     * percentage is rounded, so step 180 gives 50%. exitAllowed stays false until finishCleaning
     * sets it back, and a scanProgress already at 360 or more skips the loop.
     */
    protected Void runCleaning(Void avoid[])
    {
        activity.exitAllowed = false;
        while(activity.scanProgress < 360) {
            activity.boostDoneProgress.advance();
            activity.scanProgress++;
            int i = Math.round(((float)activity.scanProgress / 360F) * 100F);
            publishProgress(new Void[0]);
            setProgressText((new StringBuilder(String.valueOf(i))).append("%").toString());
            try {
                Thread.sleep(7L);
            }
            catch(InterruptedException interruptedexception)
            {
                interruptedexception.printStackTrace();
            }
        }
        return null;
    }

    protected void updateProgress(Void avoid[])
    {

    }

    public void setProgressText(String s)
    {
        progressText = s;
    }

    /**
     * Each fade-out carries a listener that shows the next
     * view when it ends, and the finished flag keeps the interstitial from showing twice.
     */
    protected void finishCleaning(Void void1)
    {
        super.onPostExecute(void1);
        activity.batteryInfoButton.setVisibility(View.GONE);

        Animation animation = AnimationUtils.loadAnimation(activity.getApplicationContext(), com.solvoria.fastchargingbattery.batterysaver2020.R.anim.fade_out);
        activity.batteryInfoButton.startAnimation(animation);
        animation.setAnimationListener(new ShowViewAnimationListener(this));
        activity.boostCompleteText.setVisibility(View.INVISIBLE);
        Animation animation1 = AnimationUtils.loadAnimation(activity.getApplicationContext(), com.solvoria.fastchargingbattery.batterysaver2020.R.anim.fade_out);
        activity.boostCompleteText.startAnimation(animation1);
        animation1.setAnimationListener(new BoostResultAnimationListener(this));
        activity.exitAllowed = true;

        if (activity.interstitialAd != null && !activity.finished) {
            activity.interstitialAd.show();
            activity.finished = true;
        }

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(Void... voids) {
        return runCleaning(voids);
    }

    @Override
    protected void onProgressUpdate(Void... values) {
        updateProgress(values);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        finishCleaning(aVoid);
    }
}
