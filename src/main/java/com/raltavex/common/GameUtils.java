/*
 * Static helpers for the game: an integer distance between screen points, number formatting, and
 * making an activity fullscreen with the screen kept on.
 */
package com.raltavex.common;

import android.app.Activity;
import android.graphics.Point;
import android.view.Window;
import android.view.WindowManager;

import java.text.DecimalFormat;

public class GameUtils {

    /**
     * Returns the distance between two points.
     */
    public static int distance(Point p1, Point p2)
    {
        double xd = (p1.x-p2.x);
        double yd = (p1.y-p2.y);
        // The root is truncated, not rounded: (0,0) to (3,4) gives 5, but (0,0) to (1,1) gives 1,
        // from 1.414.
        return (int)Math.sqrt((xd*xd+yd*yd));
    }
    public static String formatNumber(String format, double value){
        return new DecimalFormat(format).format(value);
    }
    public static void setFullscreen(Activity activity) {
        // Android requires requestWindowFeature before setContentView, so this must be called
        // before the activity sets its layout.
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
