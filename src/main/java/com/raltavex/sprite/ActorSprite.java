/*
 * Wraps one bitmap resource that is drawn on a Canvas at a position and size multiplied by
 * game.scale. loadBitmap decodes the image and computes the scaled x, y, width and height. draw,
 * drawShifted and drawHighlighted all dereference bitmap, so loadBitmap must run first. contains
 * reads hitRect, which only drawHighlighted assigns. recycle releases the bitmap, so a later draw
 * needs loadBitmap again.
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

public class ActorSprite {

	Resources resources;
	Paint paint;
	HairStyle owner;
	Game game;
	String label;
	int resId;
	/**
	 * Unscaled position as given to the constructor; x and y below hold the scaled copies that
	 * loadBitmap computes.
	 */
	int baseX, baseY;
	int x, y;
	int width, height;
	int layer;
	int variant;
	Rect drawRect, hitRect;
	Bitmap bitmap = null;
	
	public ActorSprite(HairStyle owner, String label, 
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
		// Scaled size is truncated to int; a 200-pixel-wide image at scale 1.5 gives width 300.
		this.width = (int)(bitmap.getWidth() * game.scale);
		this.height = (int)(bitmap.getHeight() * game.scale);
        this.x = (int)(baseX * game.scale);
        this.y = (int)(baseY * game.scale);
	}
	
	public void draw(Canvas canvas) {
		// The source rectangle covers the whole image, so the full bitmap is stretched into
		// drawRect.
		Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		drawRect = new Rect(x, y, x + width, y + height);
		canvas.drawBitmap(bitmap, src, drawRect, null);
	}
	
	public void drawShifted(Canvas canvas, int xOffset) {
		Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		// Moves the image horizontally only and leaves drawRect and hitRect untouched, so hit
		// testing keeps the last highlighted position.
		Rect destination = new Rect(x+xOffset, y, x + width+xOffset, y + height);
		canvas.drawBitmap(bitmap, src, destination, null);
	}
	
	public void drawHighlighted(Canvas canvas, int offsetX, int offsetY) {
		Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		int startPointX = x + offsetX;
		int startPointY = y + offsetY;
		// The rectangle is offset from the scaled position: x=100 with offsetX=20 gives left 120.
		Rect dRect = new Rect(startPointX, startPointY, width+startPointX, height+startPointY);
		this.drawRect = dRect;
		// hitRect and drawRect refer to the same Rect object.
		this.hitRect = this.drawRect;
		// Draws a white filled rounded background, then a cyan border 10 wide, then the bitmap;
		// each later draw covers the earlier ones.
		paint.setColor(Color.WHITE);
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		canvas.drawRoundRect(new RectF(drawRect), 5, 5, paint);
		paint.setColor(Color.CYAN);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(10);
		canvas.drawRoundRect(new RectF(drawRect), 5, 5, paint);
		canvas.drawBitmap(bitmap, src, drawRect, null);
	}
	
	public boolean contains(int touchX, int touchY) {
		// Requires a prior drawHighlighted call, because hitRect is assigned nowhere else.
		return this.hitRect.contains(touchX, touchY);
	}
	
	public void recycle() {
		// The null check lets recycle be called more than once.
		if(this.bitmap != null) {
			this.bitmap.recycle();
			this.bitmap  =  null;
		}
	}

}
