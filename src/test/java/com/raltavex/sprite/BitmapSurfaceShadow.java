/*
 * Stands in for SurfaceView under Robolectric so that the game loop draws into a real bitmap.
 * getHolder returns one BitmapHolder per view. fireCreated must set the size before the loop's
 * first lockCanvas, because the bitmap and canvas are created once from width and height on that
 * first lock. Each unlockCanvasAndPost copies the pixels and the drawn texts into volatile fields
 * and bumps posted, which the test thread polls to know that new frames exist. fireDestroyed tells
 * the same callbacks that the surface is gone.
 */
package com.raltavex.sprite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

import java.util.ArrayList;
import java.util.List;

/**
 * The host's surface: Robolectric's holder hands out no canvas, so this one draws the game loop's
 * frames into a bitmap, the way a device's screen would show them.
 */
@Implements(SurfaceView.class)
public class BitmapSurfaceShadow extends ShadowSurfaceView {

    /**
     * The same instance comes back from every getHolder call, so tests can lock on it as the loop
     * does.
     */
    private final BitmapHolder holder = new BitmapHolder();

    @Implementation
    @Override
    protected SurfaceHolder getHolder() {
        return holder;
    }

    public BitmapHolder getBitmapHolder() {
        return holder;
    }

    public static class BitmapHolder extends FakeSurfaceHolder {
        int width, height;
        private Bitmap bitmap;
        private Canvas canvas;
        private final List<String> drawing = new ArrayList<String>();
        /** The pixels of the last frame posted, copied so the game loop can draw the next one meanwhile. */
        volatile int[] lastFrame;
        /** The texts the last frame posted drew. */
        volatile List<String> lastTexts = List.of();
        volatile int posted;

        @Override public Canvas lockCanvas() {
            // The bitmap is built only once, so a later fireCreated with another size does not
            // resize it. Width and height must already be positive, or createBitmap throws.
            if (bitmap == null) {
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                // Records each string before drawing it normally, so a frame's texts can be read
                // back alongside its pixels.
                canvas = new Canvas(bitmap) {
                    @Override public void drawText(String text, float x, float y, Paint paint) {
                        drawing.add(text);
                        super.drawText(text, x, y, paint);
                    }
                };
            }
            return canvas;
        }
        /**
         * The dirty rectangle is ignored, and the whole canvas is handed out.
         */
        @Override public Canvas lockCanvas(Rect dirty) { return lockCanvas(); }
        @Override public Rect getSurfaceFrame() { return new Rect(0, 0, width, height); }
        @Override public void unlockCanvasAndPost(Canvas c) {
            // A fresh array on every post leaves any earlier lastFrame a reader holds unchanged
            // while the next frame is drawn.
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            lastFrame = pixels;
            // The recorded texts are copied, then cleared, so each posted list holds only that
            // frame's strings.
            lastTexts = new ArrayList<String>(drawing);
            drawing.clear();
            // Tests wait by comparing this counter with a value they read earlier.
            posted++;
        }

        Bitmap lastFrame() {
            int[] pixels = lastFrame;
            // Null until the first frame is posted.
            return pixels == null ? null : Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        }

        void fireCreated(int width, int height) {
            this.width = width;
            this.height = height;
            // Every callback gets surfaceCreated before any gets surfaceChanged.
            for (Callback cb : getCallbacks()) cb.surfaceCreated(this);
            for (Callback cb : getCallbacks()) cb.surfaceChanged(this, PixelFormat.RGBA_8888, width, height);
        }

        void fireDestroyed() {
            for (Callback cb : getCallbacks()) cb.surfaceDestroyed(this);
        }
    }
}
