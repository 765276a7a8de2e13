/*
 * Replays a MediaPlayer clip from the start each time it finishes, up to service.chimeRepeats
 * extra times, then restores the music stream to service.savedVolume.
 */
package com.solvoria.fastchargingbattery.batterysaver2020.myservice;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

class LoopCompletionListener implements android.media.MediaPlayer.OnCompletionListener
{
    final MyService service;
    /**
     * Never reset, so each playback sequence needs a new listener.
     */
    int playCount;

    LoopCompletionListener(MyService myservice)
    {
        super();
        service = myservice;
        playCount = 0;
    }

    public void onCompletion(MediaPlayer mediaplayer)
    {
        // With chimeRepeats 2 the clip plays three times: completions at counts 0 and 1 restart
        // it, and the third completion restores the volume.
        if(playCount < service.chimeRepeats)
        {
            playCount = playCount + 1;
            mediaplayer.seekTo(0);
            mediaplayer.start();
        } else
            ((AudioManager) service.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_MUSIC, service.savedVolume, 0);
    }
}
