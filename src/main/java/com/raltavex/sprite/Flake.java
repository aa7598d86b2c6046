/*
 * Animates a bitmap rising up the view in a loop while its size drifts toward random targets. It
 * starts at a random height inside the view and moves up by speed on each advance. Once it is
 * above -200, it returns to a point 0 to 499 pixels below the bottom edge.
 */
package com.raltavex.sprite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import java.util.Random;

public class Flake {
	Bitmap bitmap = null;
	Rect sourceRect = new Rect();
	Rect targetRect = new Rect();
	int x;
	int y;
	int width;
	int height;
	int speed;
	int targetWidth;
	Game game;

	public Flake(Bitmap bitmap, int x, Game game) {
		Random random = new Random();
		this.bitmap = bitmap;
		this.x = x;
		this.game = game;
		this.y = random.nextInt(game.view.getHeight());
		this.speed = random.nextInt(30) + 10;
		this.targetWidth = random.nextInt(bitmap.getWidth() * 2) + 10;
		this.width = bitmap.getWidth();
		this.height = bitmap.getHeight();
	}

	public void advance() {
		Random random = new Random();
		// Straight vertical movement
		if (this.y > -200) {
			this.y -= this.speed;
		} else {
			this.y = game.view.getHeight() + random.nextInt(500);
		}
		// Dynamic zooming in and out
		if (this.targetWidth > this.width) {
			int step = Math.min(5, this.targetWidth - this.width);
			this.width += step;
			this.height += step;
		} else if (this.targetWidth < this.width) {
			int step = Math.min(5, this.width - this.targetWidth);
			this.width -= step;
			this.height -= step;
		} else {
			this.targetWidth = random.nextInt(bitmap.getWidth() * 2) + 10;
		}
	}

	public void draw(Canvas canvas) {
		this.sourceRect.set(0, 0, this.bitmap.getWidth(), this.bitmap.getHeight());
		this.targetRect.set(this.x, this.y, this.x + this.width, this.y + this.height);
		canvas.drawBitmap(this.bitmap, this.sourceRect, this.targetRect, null);
	}
}
