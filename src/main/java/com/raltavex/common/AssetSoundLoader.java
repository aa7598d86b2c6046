/*
 * Wraps sound files in the app's assets folder as playable effects. The constructor points the
 * activity's hardware volume keys at the music stream and makes one SoundPool that every loaded
 * effect shares. loadSound opens the named asset, loads it into that pool, and returns a
 * SoundPoolEffect holding the pool and the id it gave.
 */
package com.raltavex.common;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;

import java.io.IOException;

public class AssetSoundLoader implements SoundLoader
{
    AssetManager assets;
    SoundPool soundPool;

    public AssetSoundLoader(Activity activity) {
        activity.setVolumeControlStream(
                AudioManager.STREAM_MUSIC);
        assets = activity.getAssets();
        // One pool, mixing up to 20 streams at once, on the music stream; the last argument is the
        // sample-rate quality, left at 0.
        soundPool = new SoundPool(20,
                AudioManager.STREAM_MUSIC, 0);
    }
    @Override
    public SoundEffect loadSound(String filename)
    {
        try {
            AssetFileDescriptor assetDescriptor =
                    assets.openFd(filename);
            int soundId = soundPool.load(
                    assetDescriptor, 0);
            // The pool keeps its own copy of the descriptor, so this one is closed here.
            assetDescriptor.close();
            return new SoundPoolEffect(soundPool, soundId);
        } catch (IOException e) {
            // A missing or unreadable asset becomes an unchecked exception naming the file, so
            // callers need no try block but a bad name stops the game.
            throw new RuntimeException("Couldn't load sound '"
                    + filename + "'");
        }
    }
}
