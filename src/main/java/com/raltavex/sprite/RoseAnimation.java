package com.raltavex.sprite;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.raltavex.mygirlmonika.R;

/**
 * class for handling frame animation
 */

public class RoseAnimation {
    /**
     * posX and posY are screen pixels set by the caller; only the frame size is scaled.
     */
    int posX;
    int posY;
    Game screen;
    Resources resources;
    /**
     * Ten frames played back and forth: 0 up to 9, then down to 0.
     */
    Bitmap[] frames = new Bitmap[10];
    Rect sourceRect = new Rect();
    Rect destRect = new Rect();
    int frameIndex = 0;
    
    boolean forward = true;
    
    //constructor
    public RoseAnimation(Game g) {
        screen = g;
        resources = screen.view.getResources();
    }
    
    //load bitmap for frames
    public void load() {
        //first load bitmap
        frames[0] = BitmapFactory.decodeResource(resources, R.drawable.rose0000);
        frames[1] = BitmapFactory.decodeResource(resources, R.drawable.rose0001);
        frames[2] = BitmapFactory.decodeResource(resources, R.drawable.rose0002);
        frames[3] = BitmapFactory.decodeResource(resources, R.drawable.rose0003);
        frames[4] = BitmapFactory.decodeResource(resources, R.drawable.rose0004);
        
        frames[5] = BitmapFactory.decodeResource(resources, R.drawable.rose0005);
        frames[6] = BitmapFactory.decodeResource(resources, R.drawable.rose0006);
        frames[7] = BitmapFactory.decodeResource(resources, R.drawable.rose0007);
        frames[8] = BitmapFactory.decodeResource(resources, R.drawable.rose0008);
        frames[9] = BitmapFactory.decodeResource(resources, R.drawable.rose0009);
        
        //set RECTs
        sourceRect.set(0, 0, frames[0].getWidth(), frames[0].getHeight());
        // At scale 1.5 a 100 x 80 frame is drawn as 150 x 120.
        destRect.set(0, 0, (int)(frames[0].getWidth() * screen.scale), (int)(frames[0].getHeight() * screen.scale));
    }
    
    //do drawing for animation
    public void draw(Canvas canvas) {
        //set the destination Rect with our position
        destRect.offsetTo(posX, posY);
        //now draw using that Rect
        canvas.drawBitmap(frames[frameIndex], sourceRect, destRect, null);
    }
    
    /***
     * release bitmap memory
     */
    public void release() {
        // Null checks let release() run before load() or twice. After it, draw() needs load()
        // again.
        for (int i = 0; i < frames.length; i++) {
            if (frames[i] != null) {
                frames[i].recycle();
                frames[i] = null;
            }
        }
    }
    
    //advance the animation one frame
    public void advance() {
        //if foward is true, move forward
        if (forward) {
            //if we aven't hit the last frame..
            if (frameIndex < frames.length - 1) {
                //then increment the frame index
                frameIndex++;
            } else { // otherwise reverse
                // At the last frame this steps back to 8 at once, so 9 is shown once: 8, 9, 8.
                frameIndex--;
                forward = false;
            }
        } else {
            if (frameIndex > 0) {
                frameIndex--;
            } else {
                // Likewise frame 0 is shown once before moving up again: 1, 0, 1.
                frameIndex++;
                forward = true;
            }
        }
    }
}
