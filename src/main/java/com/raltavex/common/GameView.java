/*
 * A surface view that owns the Game data and the GameThread and turns raw touches into game input.
 * Touch events go to a GestureDetector, which calls back into this class: a fling past the
 * distance and speed limits becomes a swipe in one of four directions, and a single tap becomes a
 * tap, both passed on to the thread. HolderCallback, registered in the constructor, reads the
 * started flag and the data and thread fields to load the game on the first surface and to pause
 * and resume the loop later.
 */
package com.raltavex.common;

import android.app.Activity;
import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.raltavex.sprite.Direction;
import com.raltavex.sprite.Game;

public class GameView extends SurfaceView implements GestureDetector.OnGestureListener {

    /**
     * Swipe limits in touch pixels; a fling is a swipe only if it moves more than the minimum and
     * not more than the maximum along both axes.
     */
    private int swipeMinDistance = 50;
    private int swipeMaxDistance = 800;
    /**
     * Minimum fling speed, in pixels per second as reported by GestureDetector.
     */
    private int swipeMinVelocity = 10;
    private int mode = 2;
    /**
     * Set by every single tap, even a debounced one, and cleared in onTouchEvent.
     */
    private boolean tapPending = false;
    private GestureDetector gestureDetector;
    private long lastTapTime;
    /**
     * Set by HolderCallback after the first surface is created, so later surfaces only resume the
     * loop.
     */
    boolean started= false;

    Game data;
    GameThread thread;
    private SurfaceHolder holder;


    public GameView(Context context, Activity activity, String packageName, String versionName) {
        super(context);
        gestureDetector=new GestureDetector(context, this);
        // The Game must exist before the GameThread is built, because the thread's constructor
        // reads it through getData.
        data = new Game(this, activity, context, packageName, versionName);

        thread = new GameThread(this);
        holder = getHolder();
        holder.addCallback(new HolderCallback(this));
    }

    public Game getData()
    {
        return data;
    }

    public int getMode() {
        return mode;
    }

    public int getSwipeMaxDistance() {
        return swipeMaxDistance;
    }

    public int getSwipeMinDistance() {
        return swipeMinDistance;
    }

    public int getSwipeMinVelocity() {
        return swipeMinVelocity;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2,
                           float velocityX, float velocityY) {

        boolean result = false;
        // Distances are taken along each axis separately; the maximum is checked first, so a long
        // drag of 900 pixels is ignored whatever its speed.
        float diffX = Math.abs(e1.getX() - e2.getX());
        float diffY = Math.abs(e1.getY() - e2.getY());
        if (diffX > swipeMaxDistance || diffY > swipeMaxDistance) {
            return false;
        }

        velocityX = Math.abs(velocityX);
        velocityY = Math.abs(velocityY);

        // The horizontal test comes first, so a diagonal fling that passes both tests counts as
        // Left or Right. For e1 at (100,200) and e2 at (300,220) with enough speed, diffX is 200
        // and diffY 20, so this is a Right swipe.
        if (velocityX > swipeMinVelocity && diffX > swipeMinDistance) {
            if (e1.getX() > e2.getX()) { // right to left swipe
                thread.onSwipe(Direction.Left, e1.getX(), e1.getY(), e2.getX(), e2.getY());
            } else {
                thread.onSwipe(Direction.Right, e1.getX(), e1.getY(), e2.getX(), e2.getY());
            }

            result = true;
        } else if (velocityY > swipeMinVelocity && diffY > swipeMinDistance)
        {
            if (e1.getY() > e2.getY()) // bottom to up swipe
            {
                thread.onSwipe(Direction.Up, e1.getX(), e1.getY(), e2.getX(), e2.getY());
            } else {
                thread.onSwipe(Direction.Down, e1.getX(), e1.getY(), e2.getX(), e2.getY());
            }
            result = true;
        }
        return result;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        tapPending=true;
        // Taps less than 50 ms after the last accepted one are dropped.
        if (System.currentTimeMillis()-lastTapTime>50) // debounce the tap event
        {
            lastTapTime=System.currentTimeMillis();
            float x = e.getX();
            float y = e.getY();
            // Shares the game thread's lock, so the tap waits until the current frame has been
            // drawn and ticked.
            synchronized(getHolder())
            {
                thread.onTap(x, y);
            }
        }
        // Returns false, so a tap is not reported as handled and onTouchEvent takes the tapPending
        // branch for it.
        return false;
    }
    @Override
    public boolean onTouchEvent(MotionEvent e)
    {
        // Gesture callbacks run inside this call, so result and tapPending already reflect this
        // event when the action is rewritten below.
        boolean result = gestureDetector.onTouchEvent(e);

        // mode 1 cancels every event, mode 2 cancels events handled as gestures
        if(mode==1) e.setAction(MotionEvent.ACTION_CANCEL);
        else if(mode==2)
        {
            if(e.getAction()==-13) e.setAction(MotionEvent.ACTION_UP);
            else if(result) e.setAction(MotionEvent.ACTION_CANCEL);
            else if(tapPending)
            {
                // An event after a tap that was not taken as a gesture is rewritten to
                // ACTION_DOWN, and the flag is cleared so this happens once per tap.
                e.setAction(MotionEvent.ACTION_DOWN);
                tapPending=false;
            }
        }

        // Always true, so the view keeps receiving the whole touch sequence whatever the mode.
        return true;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setSwipeMaxDistance(int swipeMaxDistance) {
        this.swipeMaxDistance = swipeMaxDistance;
    }

    public void setSwipeMinDistance(int swipeMinDistance) {
        this.swipeMinDistance = swipeMinDistance;
    }

    public void setSwipeMinVelocity(int swipeMinVelocity) {
        this.swipeMinVelocity = swipeMinVelocity;
    }


}
