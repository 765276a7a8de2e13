/*
 * Blinks the camera flash in a repeating pattern on its own thread, sharing the static
 * MyService.flashCamera with the service. If no camera is open, it opens the default camera and
 * starts its preview. Each cycle then flashes three times, with on and off periods of
 * service.alarmDuration, and ends with a pause fifteen times as long. Blinking continues until
 * flashCamera is set to null elsewhere or a sleep is interrupted, which lands in the catch.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.myservice;

import android.hardware.Camera;

import java.io.IOException;

class FlashBlinkThread extends Thread
{
    final MyService service;

    FlashBlinkThread(MyService myservice)
    {
        super();
        service = myservice;
    }

    public void run()
    {
        try
        {
            if(MyService.flashCamera == null)
            {
                MyService.flashCamera = Camera.open();
                try
                {
                    // A null preview display is set before startPreview; an IOException is only
                    // printed, and the preview still starts.
                    MyService.flashCamera.setPreviewDisplay(null);
                }
                catch(IOException ioexception)
                {
                    ioexception.printStackTrace();
                }
                MyService.flashCamera.startPreview();
            }
            do
            {
                // Checked once per cycle, so clearing flashCamera stops blinking only after the
                // current cycle ends.
                if(MyService.flashCamera == null)
                    break;
                service.turnOnFlash();
                Thread.sleep(service.alarmDuration);
                service.turnOffFlash();
                Thread.sleep(service.alarmDuration);
                service.turnOnFlash();
                Thread.sleep(service.alarmDuration);
                service.turnOffFlash();
                Thread.sleep(service.alarmDuration);
                service.turnOnFlash();
                Thread.sleep(service.alarmDuration);
                service.turnOffFlash();
                // One cycle sleeps 20 times alarmDuration in all: with 100 ms that is 5 × 100 +
                // 1500 = 2000 ms.
                Thread.sleep(15 * service.alarmDuration);
            } while(true);
            if(MyService.flashCamera != null)
            {
                MyService.flashCamera.stopPreview();
                MyService.flashCamera.release();
                MyService.flashCamera = null;
            }
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }
}
