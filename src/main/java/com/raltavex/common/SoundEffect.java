/*
 * A loaded sound that can be played at a given volume.
 */
package com.raltavex.common;

public interface SoundEffect
{
    public void play(float volume);
}
