package com.raltavex.sprite;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import android.view.ViewGroup;

import com.raltavex.common.GameView;
import com.raltavex.mygirlmonika.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Does the host's part, as a device would: starts MainActivity, gives the game its surface,
 * sends taps and swipes to the game view as touch events and hands back the frames drawn.
 */
public class GameDriver {

    ActivityController<MainActivity> controller;
    MainActivity activity;
    GameView view;
    Game game;
    BitmapSurfaceShadow.BitmapHolder holder;
    /** What stopped the game loop, if anything did. */
    volatile Throwable crash;

    /** Starts the Activity and the game loop; returns once the first frame is drawn. */
    public GameDriver start() {
        // Robolectric's MediaPlayer answers for every track.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash = e);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        view = (GameView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        game = view.getData();
        holder = ((BitmapSurfaceShadow) Shadow.extract(view)).getBitmapHolder();
        holder.fireCreated(view.getWidth(), view.getHeight());
        int posted = holder.posted;
        waitFor(() -> holder.posted > posted + 2, 10000);
        return this;
    }

    public Game game() {
        return game;
    }

    /** No network from now on: the device has no active connection. */
    public static void goOffline() {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(null);
    }

    /** A tap at (x, y) in view pixels; returns after the game loop has run a few ticks. */
    public void tap(float x, float y) {
        long now = SystemClock.uptimeMillis();
        synchronized (this) {
            MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
            MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
            view.dispatchTouchEvent(down);
            view.dispatchTouchEvent(up);
            down.recycle();
            up.recycle();
        }
        settle();
    }

    /** A fast swipe from (x1, y1) to (x2, y2). */
    public void swipe(float x1, float y1, float x2, float y2) {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x1, y1, 0);
        view.dispatchTouchEvent(down);
        for (int i = 1; i <= 4; i++) {
            MotionEvent move = MotionEvent.obtain(now, now + i * 10, MotionEvent.ACTION_MOVE,
                    x1 + (x2 - x1) * i / 4, y1 + (y2 - y1) * i / 4, 0);
            view.dispatchTouchEvent(move);
            move.recycle();
        }
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x2, y2, 0);
        view.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        settle();
    }

    /** Leaves the current screen for the given one, as a handler does, and waits until it plays. */
    public void goTo(Screen screen) {
        synchronized (view.getHolder()) {
            game.nextScreen = screen;
            game.loadPhase = LoadPhase.Unloading;
        }
        waitFor(() -> game.currentScreen == screen && game.loadPhase == LoadPhase.Playing, 10000);
        settle();
    }

    /** Runs a change of the game's state under the game loop's lock, as a tap does. */
    public void change(Runnable change) {
        synchronized (view.getHolder()) {
            change.run();
        }
        settle();
    }

    /** Lets the game loop run about five ticks and runs posted UI work. */
    public void settle() {
        int posted = holder.posted;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        waitFor(() -> holder.posted >= posted + 5 || crash != null, 5000);
        if (crash != null) throw new AssertionError("the game loop stopped", crash);
    }

    public Bitmap frame() {
        int posted = holder.posted;
        waitFor(() -> holder.posted > posted, 2000);
        return holder.lastFrame();
    }

    /** The texts of the next frame drawn. */
    public java.util.List<String> texts() {
        frame();
        return holder.lastTexts;
    }

    public void save(File file) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            frame().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * True when the latest frame shows text in the renderer's button colours inside the box
     * TouchController hit-tests for (text, x, y) at this size and alignment.
     */
    public boolean shows(String text, int x, int y, int size, Paint.Align align) {
        Paint paint = new Paint();
        paint.setTypeface(game.typeface);
        paint.setTextSize(size);
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        int width = bounds.width();
        int left = align == Paint.Align.CENTER ? x - width / 2 : align == Paint.Align.RIGHT ? x - width : x;
        Bitmap frame = frame();
        int ring = 0, fill = 0;
        for (int py = Math.max(0, y + bounds.top); py < Math.min(frame.getHeight(), y + bounds.bottom); py++) {
            for (int px = Math.max(0, left); px < Math.min(frame.getWidth(), left + width); px++) {
                int c = frame.getPixel(px, py);
                if (c == Color.WHITE) fill++;
                if (Color.red(c) < 160 && Color.green(c) < 60 && Color.blue(c) < 110) ring++;
            }
        }
        return ring > width / 2 && fill > width / 4;
    }

    public static void waitFor(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /**
     * Ends the game loop, then takes the surface away and ends the Activity. The loop is ended
     * first: once paused it spins without a pause, and would keep a core busy after the test.
     */
    public void stop() {
        try {
            java.lang.reflect.Field field = GameView.class.getDeclaredField("thread");
            field.setAccessible(true);
            com.raltavex.common.GameThread thread = (com.raltavex.common.GameThread) field.get(view);
            thread.setRunning(false);
            thread.join(5000);
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new AssertionError(e);
        }
        holder.fireDestroyed();
        controller.pause().stop().destroy();
    }
}
