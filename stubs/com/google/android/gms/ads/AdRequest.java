/*
 * Stand-in for the ad service's request. The ad service is not rebuilt: a request carries nothing
 * and is only handed to AdView.loadAd.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        /** Builds the request. */
        public AdRequest a() {
            return new AdRequest();
        }
    }
}
