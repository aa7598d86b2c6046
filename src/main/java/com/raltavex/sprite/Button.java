/*
 * Draws a square icon button tagged with a GiftType, with a white rounded fill and a cyan border,
 * and reports whether a touch falls on it. loadIcon decodes the icon and fixes the scaled size.
 * draw records the rectangle it painted, and hitTest then tests against that rectangle, so the
 * calls must come in the order loadIcon, draw, hitTest. release recycles the bitmap.
 */
package com.raltavex.sprite;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

public class Button {

    Bitmap icon = null;

    GiftType type;

    String label;

    Game game;

    Resources resources;

    int padding;

    int posX, posY;

    Paint paint = new Paint();

    int iconResId;

    Rect drawRect, hitRect;

    int buttonWidth, buttonHeight;

    public Button(GiftType button_type, String button_label, int pos_x, int pos_y, Game _game, int icon_resource_id) {
        type = button_type;
        label = button_label;
        posX = pos_x;
        posY = pos_y;
        game = _game;
        // The resources come from the game's view, so game.view must already exist when a button
        // is built.
        resources = game.view.getResources();
        iconResId = icon_resource_id;
    }

    /**
     * Must run before draw, because draw relies on the icon and on the scaled width and height set
     * here.
     */
    public void loadIcon() {
        icon = BitmapFactory.decodeResource(resources, iconResId);
        buttonWidth = (int)((float)icon.getWidth() * game.scale);
        buttonHeight = (int)((float)icon.getHeight() * game.scale);
    }

    public void draw(Canvas canvas, int left, int top) {
        Rect src = new Rect(0, 0, icon.getWidth(), icon.getHeight());
        Rect dest = new Rect(left, top, left + buttonWidth, top + buttonHeight);
        drawRect = dest;
        // hitRect is the same object as drawRect, so the touch area always matches the last drawn
        // position. hitTest needs draw to have run at least once to set it.
        hitRect = drawRect;

        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // The fill is painted first and the 10 px stroke is drawn over it. The icon is drawn last,
        // so it covers the fill inside the border.
        canvas.drawRoundRect(new RectF(drawRect), 5f, 5f, paint);
        paint.setColor(Color.CYAN);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(10f);
        canvas.drawRoundRect(new RectF(drawRect), 5f, 5f, paint);

        canvas.drawBitmap(icon, src, dest, null);
    }

    public boolean hitTest(int touchX, int touchY) {
        return hitRect.contains(touchX, touchY);
    }

    public void release() {
        if(icon != null) {
            icon.recycle();
            icon = null;
        }
    }

}
