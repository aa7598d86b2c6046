package com.raltavex.sprite;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * class for drawing bitmap sprites
 */
public class BitmapSprite {
    /**
     * posX and posY are zero until load() runs; load() sets them to baseX and baseY times
     * screen.scale, cut toward zero by the int cast.
     */
    int posX; // scaled position on screen
    int posY; // scaled position on screen
    int baseX; // unscaled position
    int baseY; // unscaled position
    Game screen;
    LowerClothes scene;
    Resources resources; // resources to decode the bitmap from
    int resId; // int Id of a bitmap
    
    int gridColumn;
    int gridRow;
    
    String label; // string name for the sprite
    
    //bitmap and its paint object
    Bitmap bitmap = null;
    Paint paint = new Paint();
    
    //bitmap dimensions as shown on canvas
    int width;
    int height;
    
    /**
     * Only drawHighlighted() assigns touchArea, so contains() needs a highlighted draw first.
     * Until then touchArea is null.
     */
    Rect touchArea; // rectangles for touching
    Rect bounds; // rectangles for the bitmap on the canvas
    
    /**
     * constructor
     * @param scene 
     * @param label
     * @param screen
     * @param resId
     * @param baseX
     * @param baseY 
     * @param column
     * @param row
     */
    public BitmapSprite(LowerClothes scene, String label, Game screen, int resId, int baseX, int baseY, int column, int row) {
        this.scene = scene;
        this.label = label;
        this.screen = screen;
        resources = screen.view.getResources();
        this.resId = resId;
        this.baseX = baseX;
        this.baseY = baseY;
        
        gridColumn = column;
        gridRow = row;
    }
    
    /**
     * load bitmap based on id
     */
    public void load() {
        // draw() and drawShifted() need load() to have run, and again after release(). Only
        // drawHighlighted() loads on its own.
        bitmap = BitmapFactory.decodeResource(resources, resId);
        
        // A 200 px wide bitmap at scale 1.5 gives width 300; the cast drops any fraction.
        width = (int)(bitmap.getWidth() * screen.scale);
        height = ( int )(bitmap.getHeight() * screen.scale);
        
        posX = (int)(baseX * screen.scale);
        posY = ( int )(baseY * screen.scale);
    }
    
    /**
     * draw the sprite on the canvas
     * @param canvas 
     */
    public void draw(Canvas canvas) {
        // src covers the whole bitmap, so the full image is stretched into bounds.
        Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        bounds = new Rect(posX, posY, posX + width, posY + height);

        canvas.drawBitmap(bitmap, src, bounds, null);
    }
    
    /**
     * draw the sprite on the canvas shifted horizontally
     * @param canvas 
     * @param shiftX
     */
    public void drawShifted(Canvas canvas, int shiftX) {
        Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // dest is local, so a shifted draw leaves bounds and touchArea where they were.
        Rect dest = new Rect(posX + shiftX, posY, posX + width + shiftX, posY + height);
        
        canvas.drawBitmap(bitmap, src, dest, null);
    }
    
    /**
     * draw the sprite on the canvas shifted, over a highlighted frame
     * @param canvas 
     * @param shiftX
     * @param shiftY
     */
    public void drawHighlighted(Canvas canvas, int shiftX, int shiftY) {
        // This lazy load lets drawHighlighted() work even after release() has cleared the bitmap.
        if (bitmap == null) {
            load();
        }
        
        Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // bounds and touchArea end up as the same Rect, so touches are tested against the last
        // highlighted position.
        bounds = new Rect(posX + shiftX, posY + shiftY, posX + width + shiftX, posY + height + shiftY);

        // draw filled rect first, then stroked
        touchArea = bounds;
        paint.setColor(Color.WHITE);
        // The stroke width set below stays on the shared paint, so from the second call on the
        // white fill also reaches about 5 px past bounds.
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        RectF rectF = new RectF(bounds);
        float radius = 5.0f;
        canvas.drawRoundRect(rectF, radius, radius, paint);

        paint.setColor(Color.CYAN);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is centred on the edge, so half of these 10 px fall outside bounds.
        paint.setStrokeWidth(10.0f);
        rectF = new RectF(bounds);
        radius = 5.0f;
        canvas.drawRoundRect(rectF, radius, radius, paint);
        
        // Finally, draw bitmap
        canvas.drawBitmap(bitmap, src, bounds, null);
    }
    
    // check if x & y are in the area of this sprite
    public boolean contains(int x, int y) {
        return touchArea.contains(x, y);
    }
    
    /**
     * release the memory of the bitmap
     */
    public void release() {
        // A second call does nothing; after this, draw() and drawShifted() need load() again.
        if(bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }
}
