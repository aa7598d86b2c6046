package com.raltavex.common;

import android.view.SurfaceHolder;

/**
 * Starts the game thread on the first surface and pauses or resumes it as the surface comes and
 * goes.
 */
class HolderCallback implements SurfaceHolder.Callback {
    final GameView view;

    HolderCallback(GameView view) {
        this.view = view;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height)
    {}
    @Override
    public void surfaceCreated(SurfaceHolder holder)
    {
        // Layout and saved state are loaded before the thread gets the data and starts, so the
        // first frame has something to draw.
        if (!view.started) { // first time load
            view.data.loadLayout();
            view.data.loadState();
            view.thread.attachData(view.data);
            // running is set before the start, or the loop may find it false and end at once.
            view.thread.setRunning(true);
            view.thread.start();
            view.started= true;
        } else {
            // The same thread is reused. It only stops drawing while paused.
            view.thread.paused =false;

        }


    }
    @Override
    public void surfaceDestroyed(SurfaceHolder holder)
    {
        // Pausing stops the thread from locking a canvas on a surface that is gone.
        view.thread.paused = true;

        if (view.data != null)
            view.data.releaseMusic();

    }
}
