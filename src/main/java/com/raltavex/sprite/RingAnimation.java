/*
 * Plays a looping 20-frame animation. load decodes every frame resource, sizes the source rect to
 * frame 0 and sizes the dest rect to frame 0 times screen.scale. draw moves the dest rect to posX,
 * posY and blits the current frame. advance steps the shared frameIndex forward and wraps it.
 * release recycles every frame, so load must run again before the next draw.
 */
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

public class RingAnimation {
    /**
     * Top-left screen position in pixels, used by draw as given and not multiplied by scale.
     */
    int posX;
    int posY;
    Game screen;
    Resources resources;
    /**
     * advance wraps on frames.length, so the size of this array sets the loop length.
     */
    Bitmap[] frames = new Bitmap[20];
    Rect sourceRect = new Rect();
    Rect destRect = new Rect();
    /**
     * Current frame that draw reads; advance keeps it between 0 and frames.length - 1.
     */
    int frameIndex = 0;
    
    //constructor
    public RingAnimation(Game g) {
        screen = g;
        resources = screen.view.getResources();
    }
    
    //load bitmap for frames
    public void load() {
        //first load bitmap
        frames[0] = BitmapFactory.decodeResource(resources, R.drawable.ring0000);
        frames[1] = BitmapFactory.decodeResource(resources, R.drawable.ring0001);
        frames[2] = BitmapFactory.decodeResource(resources, R.drawable.ring0002);
        frames[3] = BitmapFactory.decodeResource(resources, R.drawable.ring0003);
        frames[4] = BitmapFactory.decodeResource(resources, R.drawable.ring0004);
        
        frames[5] = BitmapFactory.decodeResource(resources, R.drawable.ring0005);
        frames[6] = BitmapFactory.decodeResource(resources, R.drawable.ring0006);
        frames[7] = BitmapFactory.decodeResource(resources, R.drawable.ring0007);
        frames[8] = BitmapFactory.decodeResource(resources, R.drawable.ring0008);
        frames[9] = BitmapFactory.decodeResource(resources, R.drawable.ring0009);
        
        frames[10] = BitmapFactory.decodeResource(resources, R.drawable.ring0010);
        frames[11] = BitmapFactory.decodeResource(resources, R.drawable.ring0011);
        frames[12] = BitmapFactory.decodeResource(resources, R.drawable.ring0012);
        frames[13] = BitmapFactory.decodeResource(resources, R.drawable.ring0013);
        frames[14] = BitmapFactory.decodeResource(resources, R.drawable.ring0014);
        
        frames[15] = BitmapFactory.decodeResource(resources, R.drawable.ring0015);
        frames[16] = BitmapFactory.decodeResource(resources, R.drawable.ring0016);
        frames[17] = BitmapFactory.decodeResource(resources, R.drawable.ring0017);
        frames[18] = BitmapFactory.decodeResource(resources, R.drawable.ring0018);
        frames[19] = BitmapFactory.decodeResource(resources, R.drawable.ring0019);
        
        //set RECTs
        sourceRect.set(0, 0, frames[0].getWidth(), frames[0].getHeight());
        // Every frame is drawn at frame 0's size; a 100x80 frame at scale 1.5 gives a 150x120 rect
        // at the origin until draw offsets it.
        destRect.set(0, 0, (int)(frames[0].getWidth() * screen.scale), (int)(frames[0].getHeight() * screen.scale));
    }
    
    //do drawing for animation
    public void draw(Canvas canvas) {
        //set the destination Rect with our position
        destRect.offsetTo(posX, posY);
        //now draw using that Rect
        canvas.drawBitmap(frames[frameIndex], sourceRect, destRect, null);
    }
    
    /**
     * release the bitmap memory
     */
    public void release() {
        // Each slot is nulled after recycling, so calling release twice skips slots that are
        // already freed.
        for (int i = 0; i < frames.length; i++) {
            if (frames[i] != null) {
                frames[i].recycle();
                frames[i] = null;
            }
        }
    }
    
    //advance the animation one frame
    public void advance() {
        //if we aven't hit the last frame..
        if (frameIndex < frames.length - 1) {
            //then increment the frame index
            frameIndex++;
        } else { // otherwise reset
            // The index wraps instead of reversing: after index 19 the next advance returns to 0,
            // so the cycle is 20 steps long.
            frameIndex = 0;
        }
    }
}
