/*
 * Turns a file name into a playable SoundEffect.
 */
package com.raltavex.common;

public interface SoundLoader
{
    public SoundEffect loadSound(String filename);
}
