/*
 * Stand-in for the ad service's banner view. The ad service is not rebuilt: this plain View takes
 * the calls MainActivity makes (unit id, size, load, destroy in onDestroy, resume in onResume)
 * and shows no ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    private String adUnitId;
    private AdSize adSize;
    private AdRequest request;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /** Keeps the request; no ad is fetched. */
    public void loadAd(AdRequest request) {
        this.request = request;
    }

    /** Called in onDestroy: drops the request. */
    public void a() {
        request = null;
    }

    /** Called in onResume: nothing to resume without a served ad. */
    public void c() {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }
}
