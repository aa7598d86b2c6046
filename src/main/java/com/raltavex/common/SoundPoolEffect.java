/*
 * Plays one sound from a shared SoundPool, using the id that SoundPool.load returned.
 */
package com.raltavex.common;

import android.media.SoundPool;

public class SoundPoolEffect implements SoundEffect
{
    int streamId;
    SoundPool soundPool;
    public SoundPoolEffect (SoundPool sp, int id){
        streamId=id;
        soundPool = sp;
    }
    @Override
    public void play(float volume) {
        // Same volume on both channels, priority 0, no looping, normal rate.
        soundPool.play(streamId, volume, volume, 0, 0, 1);
    }
}
