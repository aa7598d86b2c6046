/*
 * Holds one bitmap drawn into a bounds rectangle, plus title, subtitle and an unlocked flag.
 * loadBitmap keeps the current top-left of bounds and sizes it to the scaled image, so a caller
 * can position bounds before loading. draw requires loadBitmap first.
 */
package com.raltavex.sprite;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

public class Icon {
	Game game;
	Resources resources;
	/**
	 * Starts false; nothing in this class changes it.
	 */
	boolean unlocked=false;
	int resId;
	public String title, subtitle;
	Bitmap bitmap = null;	
	Rect bounds = new Rect();

	public Icon(Game game, int resId) {
		this.game = game;
		this.resources = game.context.getResources();
		this.resId = resId;
	}
	
	public void loadBitmap() {
		bitmap = BitmapFactory.decodeResource(resources, resId);
		// Only the right and bottom edges change; a 64-pixel image at scale 2 placed at left 10
		// gives right 138.
		bounds.set(bounds.left, bounds.top, bounds.left + (int)(bitmap.getWidth() * game.scale), bounds.top + (int)(bitmap.getHeight() * game.scale));
	}
	
	public void draw(Canvas canvas) {
		Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		canvas.drawBitmap(bitmap, src, bounds, null);
	}

	public void recycle() {
		if(this.bitmap != null) {
			this.bitmap.recycle();
			this.bitmap  =  null;
		}
	}
	
}
