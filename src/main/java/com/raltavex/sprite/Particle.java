package com.raltavex.sprite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * A firework spark. It flies out from its start point in a random direction, is pulled down by
 * gravity and fades out; its life ends once it is height px away from the start.
 */
public class Particle {
	// Pixels per update added to the downward speed.
	static final float gravity = 0.25f;
	// Dot radius in pixels when there is no bitmap.
	static final float radius = 4f;
	static final Random random = new Random();

	float x, y;
	float velocityX, velocityY;
	int startX, startY;
	int height;
	Bitmap bitmap = null;
	Paint paint = new Paint();
	boolean alive;

	public Particle(int x, int y, int height) {
		this(x, y, height, null);
	}

	/**
	 * With height 200 the start speed is 4 to 10 px per update.
	 */
	public Particle(int x, int y, int height, Bitmap bitmap) {
		this.x = startX = x;
		this.y = startY = y;
		this.height = height;
		this.bitmap = bitmap;
		double angle = random.nextDouble() * 2 * Math.PI;
		float speed = Math.max(1f, height / 50f) * (1f + random.nextFloat() * 1.5f);
		velocityX = (float) Math.cos(angle) * speed;
		velocityY = (float) Math.sin(angle) * speed;
		// A bright colour: any hue at full saturation and value.
		paint.setColor(Color.HSVToColor(new float[] { random.nextInt(360), 1f, 1f }));
		paint.setAntiAlias(true);
		alive = height > 0;
	}

	/**
	 * Moves one step and returns true while the spark is still going. Gravity makes the
	 * downward speed grow every call, so the spark always ends up height px away and stops.
	 */
	public boolean update() {
		if (!alive)
			return false;
		x += velocityX;
		y += velocityY;
		velocityY += gravity;
		float dx = x - startX, dy = y - startY;
		float travelled = (float) Math.sqrt(dx * dx + dy * dy);
		if (travelled >= height) {
			alive = false;
			return false;
		}
		// Fades from opaque at the start point to clear at height px.
		paint.setAlpha((int) (255 * (1f - travelled / height)));
		return true;
	}

	/**
	 * Draws nothing once the spark has ended. A bitmap is centred on the position.
	 */
	public void draw(Canvas canvas) {
		if (!alive)
			return;
		if (bitmap != null) {
			canvas.drawBitmap(bitmap, x - bitmap.getWidth() / 2f, y - bitmap.getHeight() / 2f, paint);
		} else {
			canvas.drawCircle(x, y, radius, paint);
		}
	}
}
