/*
 * Starts the app: makes the window fullscreen, builds a GameView from the package name and
 * version, and places it in a RelativeLayout with a banner ad view laid over its bottom edge. The
 * ad view's own lifecycle calls are made in onResume and onDestroy; the game view handles its own
 * lifecycle through its surface callbacks.
 */
package com.raltavex.mygirlmonika;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.SurfaceView;
import android.widget.RelativeLayout;

import com.raltavex.common.GameUtils;
import com.raltavex.common.GameView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class MainActivity extends Activity {

    SurfaceView gameView;
    private AdView adView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Called before setContentView, as the window feature request needs.
        GameUtils.setFullscreen(this);
        // Stays empty if the package info lookup fails, and the game is built with an empty
        // version.
        String versionName = "";
        try {
           versionName = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }

        gameView= new GameView(this, this,this.getPackageName(), versionName);

        adView =new AdView(this);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        adView.setAdSize(AdSize.a);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Pins the ad to the bottom of the layout; being added after the game view, it is drawn on
        // top of it.
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        adView.setLayoutParams(params);
        RelativeLayout layout = new RelativeLayout(this);
        layout.addView(gameView);
        layout.addView(adView);
        AdRequest request = new AdRequest.Builder().a();
        adView.loadAd(request);
        setContentView(layout);



    }
    @Override
            public void onDestroy()
    {
        adView.a();
        super.onDestroy();

    }
    @Override
    public void onPause()
    {
        super.onPause();

    }
    @Override
    public void onResume()
    {

        super.onResume();
        adView.c();
    }
    @Override
    protected void onStop()
    {
        super.onStop();

    }



}
