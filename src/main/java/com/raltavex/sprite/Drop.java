package com.raltavex.sprite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import java.util.Random;

/**
 * A bitmap that rises from below the view and grows and shrinks in steps of up to 5.
 */
public class Drop {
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

	public Drop(Bitmap bitmap, int x, Game game) {
		Random random = new Random();
		this.bitmap = bitmap;
		this.x = x;
		this.game = game;
		// It starts 0–499 px below the bottom edge, so drops enter the view at staggered times.
		this.y = game.view.getHeight() + random.nextInt(500);
		this.speed = random.nextInt(30) + 10;
		this.targetWidth = random.nextInt(bitmap.getWidth() * 2) + 10;
		this.width = bitmap.getWidth();
		this.height = bitmap.getHeight();
	}

	public void advance() {
		Random random = new Random();
		// Straight vertical movement
		if (this.y > -200) {
			// y decreases each tick, so the drop moves up at 10–39 px per tick.
			this.y -= this.speed;
		} else {
			// Once past -200 it respawns below the view only while the menu shows. Otherwise it
			// stays parked above the top edge.
			if (this.game.isShowingMenu) {
				this.y = game.view.getHeight() + random.nextInt(500);
			}
		}
		// Dynamic zooming in and out
		if (this.targetWidth > this.width) {
			// Width and height change by the same amount, so the bitmap's aspect ratio is not
			// kept. The last step is shorter, so the width lands on its target.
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
