/*
 * Runs the game loop on its own thread. Each pass locks the view's surface, draws the scene,
 * advances the game state one tick, posts the frame, then sleeps to hold about one frame per
 * frameDelayMs. Taps and swipes from the view are forwarded to the TouchController. attachData
 * must be called before start, because run uses the renderer it builds. The running and paused
 * flags are set from the surface callbacks to start, pause and resume the loop.
 */
package com.raltavex.common;

import android.graphics.Canvas;

import com.raltavex.sprite.Direction;
import com.raltavex.sprite.Game;
import com.raltavex.sprite.GameStateHandler;
import com.raltavex.sprite.SceneRenderer;
import com.raltavex.sprite.TouchController;

public class GameThread extends Thread {

    private GameStateHandler board;
    private SceneRenderer renderer;
    private TouchController controller;
    /**
     * Target length of one frame in milliseconds, so about 10 frames a second.
     */
    long frameDelayMs = 100;
    /**
     * Set by the surface callbacks when the surface goes away and comes back; while true no frame
     * is drawn or ticked.
     */
    public boolean paused = false;
    private boolean running;
    private GameView view;
    public GameThread(GameView gameView) {
        view = gameView;
        board = new GameStateHandler(view.getData(),view);
    }
    /**
     * Until attachData has built the controller, input is dropped.
     */
    public void onTap(float x, float y) {
        if (controller != null){
            controller.handleTouch(x, y);
        }
    }
    public void onSwipe(Direction direction, float x1, float y1, float x2, float y2){
        if (controller != null){
            controller.handleDirectionTouch(direction,x1,y1,x2,y2);
        }
    }
    public void attachData(Game game){
        // Builds the renderer and controller; GameView's surface callback calls it once, before
        // the thread starts.
        board.startLoading();
        renderer = new SceneRenderer(view);
        controller = new TouchController(game, renderer);
    }
    public void setRunning(boolean run) {
        running = run;
    }
    @Override
    public void run() {
        long startTime = 0;
        while (running)
        {
            if (!paused)
            {
                Canvas c = null;
                startTime = System.currentTimeMillis();
                try {
                    c = view.getHolder().lockCanvas();
                    if (c != null) {
                        // The same lock GameView takes around onTap, so a tap is never handled
                        // halfway through a draw and tick.
                        synchronized (view.getHolder())
                        {
                            renderer.draw(c);
                            board.runTick();
                        }
                    }
                } finally {
                    if (c != null) {
                        view.getHolder().unlockCanvasAndPost(c);
                    }
                }

                // Sleeps for what is left of the frame: if drawing and ticking took 30 ms, sleep
                // is 100 - 30 = 70 ms; if they took 120 ms, sleepTime is -20 and a 10 ms sleep is
                // used instead.
                long sleepTime = frameDelayMs - (System.currentTimeMillis() - startTime);
                try {
                    if (sleepTime > 0)
                        sleep(sleepTime);
                    else
                        sleep(10);
                } catch (Exception e) {}
            }
        }
    }
}
