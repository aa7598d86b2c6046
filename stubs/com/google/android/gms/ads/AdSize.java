/*
 * Stand-in for the ad service's banner size. The ad service is not rebuilt: only the one size
 * constant MainActivity uses is here.
 */
package com.google.android.gms.ads;

public class AdSize {

    /** The standard 320 x 50 banner. */
    public static final AdSize a = new AdSize(320, 50);

    public final int width;
    public final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
