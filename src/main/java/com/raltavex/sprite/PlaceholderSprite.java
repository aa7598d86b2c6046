/*
 * Shows a square that is 150 units on a side, scaled by screen.scale, at an unscaled screen
 * position. load decodes the bitmap and builds both rectangles, so it must run before draw or
 * contains. draw stretches the whole bitmap into the square only when useBitmap is true; otherwise
 * it paints a yellow fill with a red outline. contains hit-tests the same square, and release
 * recycles the bitmap.
 */
package com.raltavex.sprite;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

public class PlaceholderSprite {
    int resId;
    int posX;
    int posY;
    Game screen;
    Resources resources;
    Bitmap bitmap = null;
    Rect sourceRect;
    Rect destRect;
    Paint paint;
    boolean useBitmap = false;

    public PlaceholderSprite(int resId, Game screen, int posX, int posY) {
        this.resources = screen.view.getResources();
        this.resId = resId;
        this. screen = screen;
        this.posX = posX;
        this.posY = posY;

        // Paint used for the placeholder rectangle.
        paint = new Paint();
    }

    public void load() {
        bitmap = BitmapFactory.decodeResource(resources, resId);
        sourceRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // Only the side is scaled: at scale 2.0 it is 300, so posX 10 and posY 20 give a rect from
        // (10,20) to (310,320).
        int size = (int)(150 * screen.scale);
        destRect = new Rect(posX, posY, posX + size, posY + size);
    }

    public void draw(Canvas canvas) {
        if (useBitmap) {
            canvas.drawBitmap(bitmap, sourceRect, destRect, null);
        } else {
            // Draw a filled rectangle with an outline instead of the bitmap.
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setColor(Color.YELLOW);
            canvas.drawRect(destRect, paint);
            // The paint is reused for the outline, so style and colour are set again at the start
            // of every draw.
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.RED);
            canvas.drawRect(destRect, paint);
        }
    }

    public boolean contains(int x, int y) {
        return destRect.contains(x, y);
    }

    public void release() {
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }
}
