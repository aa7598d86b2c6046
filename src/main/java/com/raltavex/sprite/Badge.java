/*
 * Draws a bitmap resource as a tappable badge whose position and size are scaled by the game's
 * scale factor. loadBitmap decodes the bitmap and computes the scaled rect. drawAt loads it
 * lazily, frames it and records the rect that containsPoint tests. recycle frees the bitmap, so a
 * later drawAt decodes it again.
 */
package com.raltavex.sprite;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

public class Badge {
	UpperClothes scene;
	boolean selected = false;
	boolean enabled = false;
	Bitmap bitmap = null;
	Paint paint = new Paint();
	String label;
	Game game;
	Resources resources;
	int resId;
	int scaledX;
	int scaledY;
	int scaledWidth;
	int scaledHeight;
	int unscaledX;
	int unscaledY;
	int marginX;
	int marginY;
	Rect drawRect;
	Rect hitRect;

	public Badge(
			UpperClothes scene,
			String label,
			Game game,
			int resId,
			int x,
			int y,
			int marginX,
			int marginY,
			boolean selected,
			boolean enabled) {
		this.scene = scene;
		this.label = label;
		this.game = game;
		this.resources = this.game.view.getResources();
		this.resId = resId;
		this.unscaledX = x;
		this.unscaledY = y;
		this.marginX = marginX;
		this.marginY = marginY;
		this.selected = selected;
		this.enabled = enabled;
	}

	/**
	 * Decodes the resource and scales both size and origin by game.scale; with scale 1.5, a
	 * 64-pixel-wide bitmap at x 100 becomes 96 wide at scaledX 150. draw and drawShifted read
	 * bitmap without a null check, so this must have run first.
	 */
	public void loadBitmap() {
		this.bitmap = BitmapFactory.decodeResource(this.resources, this.resId);
		this.scaledWidth = (int) (this.bitmap.getWidth() * this.game.scale);
		this.scaledHeight = (int) (this.bitmap.getHeight() * this.game.scale);
		this.scaledX = (int) (this.unscaledX * this.game.scale);
		this.scaledY = (int) (this.unscaledY * this.game.scale);
	}

	public void draw(Canvas canvas) {
		Rect source = new Rect(0, 0, this.bitmap.getWidth(), this.bitmap.getHeight());
		this.drawRect = new Rect(
				this.scaledX,
				this.scaledY,
				this.scaledX + this.scaledWidth,
				this.scaledY + this.scaledHeight);
		canvas.drawBitmap(this.bitmap, source, this.drawRect, null);
	}

	/**
	 * Moves the badge horizontally by shiftX without storing the rect, so hitRect keeps whatever
	 * drawAt last set.
	 */
	public void drawShifted(Canvas canvas, int shiftX) {
		Rect source = new Rect(0, 0, this.bitmap.getWidth(), this.bitmap.getHeight());
		Rect shiftedRect = new Rect(
				this.scaledX + shiftX,
				this.scaledY,
				this.scaledX + this.scaledWidth + shiftX,
				this.scaledY + this.scaledHeight);
		canvas.drawBitmap(this.bitmap, source, shiftedRect, null);
	}

	/**
	 * Uses offsetY directly as the top edge, so scaledY plays no part here, while the left edge is
	 * scaledX plus offsetX.
	 */
	public void drawAt(Canvas canvas, int offsetX, int offsetY) {
		if (this.bitmap == null) {
			this.loadBitmap();
		}
		Rect source = new Rect(0, 0, this.bitmap.getWidth(), this.bitmap.getHeight());
		this.drawRect = new Rect(
				this.scaledX + offsetX,
				offsetY,
				this.scaledX + offsetX + this.scaledWidth,
				offsetY + this.scaledHeight);
		// containsPoint reads hitRect, which only this method assigns, so a badge must be drawn
		// here before it is hit-tested.
		this.hitRect = this.drawRect;
		this.paint.setColor(0xFFFFFFFF);
		this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
		canvas.drawRoundRect(new RectF(this.drawRect), 5, 5, this.paint);
		this.paint.setColor(0xFF00FFFF);
		this.paint.setStyle(Paint.Style.STROKE);
		this.paint.setStrokeWidth(10);
		canvas.drawRoundRect(new RectF(this.drawRect), 5, 5, this.paint);
		canvas.drawBitmap(this.bitmap, source, this.drawRect, null);
	}

	public boolean containsPoint(int x, int y) {
		return this.hitRect.contains(x, y);
	}

	public void recycle() {
		if (this.bitmap != null) {
			this.bitmap.recycle();
			this.bitmap = null;
		}
	}
}
