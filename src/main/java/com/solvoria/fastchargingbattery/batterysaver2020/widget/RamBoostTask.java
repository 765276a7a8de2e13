/*
 * Runs the boost gauge animation off the main thread and then reports the memory gained. It works
 * only through the receiver that created it: it reads and writes its static progress,
 * targetProgress, initialMemory and boosting fields and pushes its RemoteViews to the widget on
 * each step. The background phase counts progress down to zero, reads the current usage and counts
 * back up to it; the result phase clears boosting and shows a toast.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.widget;

import android.os.AsyncTask;
import android.widget.Toast;

import com.solvoria.fastchargingbattery.batterysaver2020.R;
import com.solvoria.fastchargingbattery.batterysaver2020.util.SystemInfo;

public class RamBoostTask extends AsyncTask<Void, Void, Void> {

	/**
	 * Supplies context, views and the shared static state; its context and views must be set
	 * before the task starts.
	 */
	final MyBroadcastRAMBoostReceiver receiver;
	public RamBoostTask(MyBroadcastRAMBoostReceiver receiver) {
        this.receiver = receiver;
	}

    @Override
    protected Void doInBackground(Void... args) {
        return runBoostAnimation(args);
    }

    @Override
    protected void onProgressUpdate(Void... args) {
        updateProgress(args);
    }
   
    @Override
    protected void onPostExecute(Void result) {
        showBoostResult(result);
    }
    
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
    
    /**
     * Empty, so progress callbacks do nothing; the widget is updated directly from the background
     * thread instead.
     */
    protected void updateProgress(Void... args)   {
    }

    // Animates the widget gauge down to zero and then back up to the current memory usage
    protected Void runBoostAnimation(Void... args) {
    	// Set first so the receiver's refresh and boost calls skip while the gauge is moving.
    	receiver.boosting = true;
    	try{ 
    		// From 64% this makes 64 pushes at least 3 ms apart, about 0.2 s plus the update time.
    		while(receiver.progress>0) {
    			receiver.progress--;
    			receiver.views.setTextViewText(R.id.tv, receiver.progress+"%");
    			receiver.views.setProgressBar(R.id.progressBar2, 100,receiver.progress, false);
    			receiver.views.setProgressBar(R.id.progressBar1, 100,receiver.progress, false);
    			WidgetRAMBoostProvider.pushWidgetUpdate(receiver.context.getApplicationContext(), receiver.views);
    			try {
					Thread.sleep(3);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
    		}
    		// Read after the kill, so the climb ends at the new usage; a reading at or below 0
    		// leaves the gauge at 0.
    		receiver.targetProgress = SystemInfo.getRamUsagePercent(receiver.context);
    		while(receiver.progress < receiver.targetProgress) {
    			receiver.progress++;
    			receiver.views.setTextViewText(R.id.tv, receiver.progress+"%");
    			receiver.views.setProgressBar(R.id.progressBar2, 100, receiver.progress, false);
    			receiver.views.setProgressBar(R.id.progressBar1, 100, receiver.progress, false);
    			WidgetRAMBoostProvider.pushWidgetUpdate(receiver.context.getApplicationContext(), receiver.views);
    			try {
					Thread.sleep(2);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
    		}
    	} catch(Exception ex) {
    		
    	}
    	return null;
    }

    protected void showBoostResult(Void result) {
        super.onPostExecute(result);
        // Cleared on the main thread once the animation ends, re-enabling refreshes and new
        // boosts.
        receiver.boosting = false;
        // Available memory now minus the sample taken before the kill; e.g. 850 - 800 gives 50.
        int releasedMemory = SystemInfo.getAvailableMemory(receiver.context) - receiver.initialMemory;
        
        
        // A gain below 1, including a drop, shows the plain phone_boosted message.
        if(releasedMemory<1) {
        	Toast.makeText(receiver.context, receiver.context.getString(R.string.phone_boosted), Toast.LENGTH_LONG).show();
        }
        else {
        	// Shows the boosted text, a space, the difference read again now, and the mb string.
        	CharSequence text  = receiver.context.getString(R.string.boosted)+" "+(SystemInfo.getAvailableMemory(receiver.context) - receiver.initialMemory)+receiver.context.getString(R.string.mb);
        	Toast.makeText(receiver.context, text, Toast.LENGTH_LONG).show();

        }
    }

 
}
