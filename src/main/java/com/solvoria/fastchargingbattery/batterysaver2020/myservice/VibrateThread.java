/*
 * Vibrates for 300 ms every 600 ms while the static MyService.vibrating flag stays true; the flag
 * is read once per cycle, so clearing it stops the thread after the current pause.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.myservice;

import android.content.Context;
import android.os.Vibrator;

class VibrateThread extends Thread {
    final MyService service;

    VibrateThread(MyService myservice) {
        super();
        service = myservice;
    }

    public void run() {
        try {
            while(MyService.vibrating) {
                ((Vibrator) service.getApplication().getApplicationContext().
                        getSystemService(Context.VIBRATOR_SERVICE)).vibrate(300);
                Thread.sleep(600);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
