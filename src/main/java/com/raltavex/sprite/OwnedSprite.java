/*
 * Wraps one bitmap resource that is drawn on a Canvas at a position and size multiplied by
 * game.scale. loadBitmap decodes the image and computes the scaled fields. draw and drawShifted
 * need it called first, while drawHighlighted loads on demand. drawHighlighted also sets hitRect,
 * which contains reads. recycle frees the bitmap so it can be decoded again later.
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

public class OwnedSprite {

	Resources resources;
	Paint paint;
	FootwearItem owner;
	Game game;
	String label;
	int resId;
	int baseX, baseY;
	int x, y;
	int width, height;
	int layer;
	int variant;
	Rect drawRect, hitRect;
	Bitmap bitmap = null;
	
	public OwnedSprite(FootwearItem owner, String label, 
			Game game, int resId, int x, int y, int layer, int variant) {
		this.paint = new Paint();
		this.owner = owner;
		this.label = label;
		this.game = game;
		this.resources = game.context.getResources();
		this.resId = resId;
		this.baseX = x;
		this.baseY = y;
		this.layer = layer;
		this.variant = variant;
	}
	
	public void loadBitmap() {
		bitmap = BitmapFactory.decodeResource(resources, resId);
		// Truncated scaled size; a 120-pixel image at scale 0.5 gives 60.
		this.width = (int)(bitmap.getWidth() * game.scale);
		this.height = (int)(bitmap.getHeight() * game.scale);
        this.x = (int)(baseX * game.scale);
        this.y = (int)(baseY * game.scale);
	}
	
	public void draw(Canvas canvas) {
		Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		// Records the drawn area in drawRect but leaves hitRect unchanged.
		drawRect = new Rect(x, y, x + width, y + height);
		canvas.drawBitmap(bitmap, src, drawRect, null);
	}
	
	public void drawShifted(Canvas canvas, int xOffset) {
		Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		// Shifts only horizontally and updates neither drawRect nor hitRect.
		Rect destination = new Rect(x+xOffset, y, x + width+xOffset, y + height);
		canvas.drawBitmap(bitmap, src, destination, null);
	}
	
	public void drawHighlighted(Canvas canvas, int offsetX, int offsetY) {
		// Lazy loading also fills width and height, which the rectangle below needs.
		if(bitmap == null) loadBitmap();
		Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		// placed at the offset itself, not relative to x/y
		drawRect = new Rect(offsetX, offsetY, width+offsetX, height+offsetY);
		// The hit area is the same Rect object as the drawn area, so later touches test this exact
		// box.
		this.hitRect = this.drawRect;
		// White fill, then a cyan border of stroke 10, then the bitmap on top; reordering would
		// hide the image or the border.
		paint.setColor(Color.WHITE);
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		canvas.drawRoundRect(new RectF(drawRect), 5, 5, paint);
		paint.setColor(Color.CYAN);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(10);
		canvas.drawRoundRect(new RectF(drawRect), 5, 5, paint);
		// With offsetX=40 and width 300, the image spans 40 to 340.
		canvas.drawBitmap(bitmap, src, drawRect, null);
	}
	
	public boolean contains(int touchX, int touchY) {
		// Works only after drawHighlighted has set hitRect.
		return this.hitRect.contains(touchX, touchY);
	}
	
	public void recycle() {
		// Guarded so that repeated recycle calls do nothing.
		if(this.bitmap != null) {
			this.bitmap.recycle();
			this.bitmap  =  null;
		}
	}

}
