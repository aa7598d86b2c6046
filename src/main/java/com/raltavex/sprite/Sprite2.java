package com.raltavex.sprite;

import android.graphics.Bitmap;
import android.graphics.Rect;

/**
 * One kind of pest: its bitmap, hit points (count) and growth speed. bugList holds one per
 * PestType, in ordinal order.
 */
public class Sprite2 {
	PestType pestType;
	int startX, startY, endX, endY;
	// Hit points a new pest of this kind starts with.
	int count;
	// Ticks between growth stages.
	int spawnDelay;
	Bitmap bitmap;
	int width, height;
	int scaledWidth, scaledHeight;
	Rect srcRect = new Rect(), destRect = new Rect();
}
