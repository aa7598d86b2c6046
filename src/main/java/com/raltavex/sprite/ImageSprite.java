/*
 * Holds one image with its text fields. advance decodes the image resource and computes its size
 * scaled by game.scale. draw paints it at the top-left corner at that size, and recycle frees it.
 * advance must run before draw, and each call to advance decodes a new bitmap.
 */
package com.raltavex.sprite;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

public class ImageSprite {

	// Dependencies
	Game game;
	String name;
	String subtitle;
	String tag;
	String caption;
	Bitmap bitmap;
	Resources resources;
	int resourceId;
	int love;
	int rivalry;
	int scaledWidth;
	int scaledHeight;

	public ImageSprite(String name, String subtitle, String tag, 
			String caption, Game game, int resourceId) {
		this.bitmap = null;
		this.name = name;
		this.subtitle = subtitle;
		this.tag = tag;
		this.caption = caption;
		this.love = 0;
		this.rivalry = 0;
		this.game = game;
		this.resources = game.view.getResources();
		this.resourceId = resourceId;
	}

	public void advance() {
		bitmap = BitmapFactory.decodeResource(resources, resourceId);
		scaledWidth = (int)(bitmap.getWidth() * game.scale);
		scaledHeight = (int)(bitmap.getHeight() * game.scale);
	}

	public void draw(Canvas canvas) {
		// The source covers the whole bitmap, and the destination anchors it at the origin at the
		// scaled size.
		Rect source = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		Rect destination = new Rect(0, 0, scaledWidth, scaledHeight);
		canvas.drawBitmap(bitmap, source, destination, null);
	}

	/**
	 * Nulls the bitmap so a repeat call does nothing; advance must run again before drawing.
	 */
	public void recycle(){
		if (bitmap != null) {
			bitmap.recycle();
			bitmap = null;
		}
	}
}
