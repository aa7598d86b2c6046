/*
 * Draws one bitmap resource as a backdrop pinned to the bottom of the canvas and scaled by
 * game.scale. equip decodes the bitmap, draw paints it each frame with a small random vertical
 * shift, and unequip recycles it so that equip can load it again later.
 */
package com.raltavex.sprite;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

import java.util.Random;

public class Backdrop {

    /**
     * Stays null until equip runs, and becomes null again after unequip.
     */
    Bitmap image = null;

    Game game;

    Resources resources;

    int resourceId;

    int price;

    int happiness;

    String label;

    int freshCost;

    int moodCost;

    int offsetX, offsetY;

    int fuelCost;

    public Backdrop(Game _game, Resources _resources, int _resource_id) {
        game = _game;
        resources = _resources;
        resourceId = _resource_id;
    }

    public void equip() {
        image = BitmapFactory.decodeResource(resources, resourceId);
    }

    public void draw(Canvas canvas) {
        Rect srcRect, destRect;
        // small random vertical jitter
        int offsetY = new Random().nextInt(6);
        // equip must have run first, or image is null here.
        srcRect = new Rect(0, 0, image.getWidth(), image.getHeight() - offsetY);
        // The top edge is the canvas height minus the scaled image height, plus the jitter. For
        // example, a 400 px image at scale 1.5 on a 1000 px canvas with jitter 3 starts at y 403,
        // and its bottom stays on the canvas edge.
        destRect = new Rect(0, offsetY + (canvas.getHeight() - (int)((float)image.getHeight() * game.scale)), (int)((float)image.getWidth() * game.scale), canvas.getHeight());
        canvas.drawBitmap(image, srcRect, destRect, null);
    }

    /**
     * If image is already null, as before equip or on a second call, this does nothing.
     */
    public void unequip() {
        if(image != null) {
            image.recycle();
            image = null;
        }
    }

}
