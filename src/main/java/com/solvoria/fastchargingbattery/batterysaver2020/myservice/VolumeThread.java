package com.solvoria.fastchargingbattery.batterysaver2020.myservice;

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
                int volume = (int)((float)service.audioManager.getStreamMaxVolume(3) * ((float)Integer.parseInt(service.settingValues[service.volumeSetting]) / 100F));
                if(volume != service.audioManager.getStreamVolume(3))
                    service.audioManager.setStreamVolume(3, volume, 0);
                Thread.sleep(300L);
            } while(true);
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }
}
