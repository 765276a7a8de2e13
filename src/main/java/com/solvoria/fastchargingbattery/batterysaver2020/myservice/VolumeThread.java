/*
 * Holds the music stream at a set percentage of its maximum while MyService.alarmRunning is true,
 * rechecking every 300 ms and undoing any change made in the meantime.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.myservice;

import android.media.AudioManager;

class VolumeThread extends Thread
{
    final MyService service;

    VolumeThread(MyService myservice)
    {
        super();
        service = myservice;
    }

    public void run()
    {
        try
        {
            do
            {
                if(!MyService.alarmRunning)
                    break;
                // settingValues holds percent strings indexed by volumeSetting; with a maximum of
                // 15 and "60", the volume is (int)(15 × 0.6) = 9, with any fraction truncated.
                int volume = (int)(service.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * (Integer.parseInt(service.settingValues[service.volumeSetting]) / 100F));
                if(volume != service.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC))
                    service.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
                Thread.sleep(300L);
            } while(true);
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }
}
