/*
 * Draws text with a border or on a filled box, and tests whether a point falls on drawn text, all
 * through one shared Paint that callers set up for size and alignment. hitTest and
 * drawWithBackground read that paint's current alignment, so it must match the alignment the text
 * was drawn with.
 */
package com.raltavex.sprite;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

public class Label {
	public Paint paint = new Paint();
	Game game;

	public Label(Game game) {
		this.game = game;
		this.paint.setTypeface(this.game.typeface);
	}

	/**
	 * The eight copies offset by 2 pixels form the border in the first color, and the centered
	 * copy on top uses the second; the paint keeps the second color afterwards.
	 */
	public void drawOutlined(String text, int x, int y, int textColor, int outlineColor, Canvas canvas) {
		// Draw outline (8 directional offsets)
		this.paint.setColor(textColor);
		canvas.drawText(text, x - 2, y - 2, this.paint);
		canvas.drawText(text, x + 2, y + 2, this.paint);
		canvas.drawText(text, x + 2, y - 2, this.paint);
		canvas.drawText(text, x - 2, y + 2, this.paint);
		canvas.drawText(text, x, y - 2, this.paint);
		canvas.drawText(text, x, y + 2, this.paint);
		canvas.drawText(text, x - 2, y, this.paint);
		canvas.drawText(text, x + 2, y, this.paint);
		// Draw fill
		this.paint.setColor(outlineColor);
		canvas.drawText(text, x, y, this.paint);
	}

	/**
	 * getTextBounds gives bounds relative to the baseline origin, so offsets are added to each
	 * edge, with 10 pixels of padding. For centered text 40 pixels wide at textX 100, with bounds
	 * 0 to 40, the box spans 70 to 130.
	 */
	public boolean hitTest(float x, float y, String text, int textX, int textY) {
		// Compute text bounds
		Rect bounds = new Rect();
		this.paint.getTextBounds(text, 0, text.length(), bounds);
		// Check bounds offset based on text alignment
		Paint.Align align = this.paint.getTextAlign();
		bounds.top += (textY - 10);
		bounds.bottom += (textY + 10);
		int width = bounds.right - bounds.left;
		switch (align) {
			case CENTER:
				int actualLeft = textX - (width / 2);
				bounds.left += (actualLeft - 10);
				bounds.right += (actualLeft + 10);
				break;
			case RIGHT:
				bounds.left += (textX - width - 10);
				bounds.right += (textX - width + 10);
				break;
			default:
				bounds.left += (textX - 10);
				bounds.right += (textX + 10);
				break;
		}
		// Test point
		return x >= bounds.left && x <= bounds.right && y >= bounds.top && y <= bounds.bottom;
	}

	/**
	 * Pads the box by 8 pixels and fills it with the fourth argument's color, then draws the text
	 * in the fifth argument's color. The RIGHT case assigns the edges instead of adding to the
	 * measured ones.
	 */
	public void drawWithBackground(String text, int x, int y, int textColor, int backgroundColor, Canvas canvas) {
		// Set background color
		Paint brushPaint = new Paint();
		brushPaint.setColor(textColor);
		// Compute text bounds and adjust based on text alignment
		Rect bounds = new Rect();
		this.paint.getTextBounds(text, 0, text.length(), bounds);
		Paint.Align align = this.paint.getTextAlign();
		bounds.top += (y - 8);
		bounds.bottom += (y + 8);
		switch (align) {
			case CENTER:
				int actualLeft = x - (bounds.width() / 2);
				bounds.left += (actualLeft - 8);
				bounds.right += (actualLeft + 8);
				break;
			case LEFT:
				bounds.left += (x - 8);
				bounds.right += (x + 8);
				break;
			case RIGHT:
				bounds.left = x - bounds.width() - 8;
				bounds.right = x + 8;
				break;
		}
		// Draw filled rounded rectangle
		brushPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		canvas.drawRoundRect(new RectF(bounds), 5, 5, brushPaint);
		// Draw text
		this.paint.setColor(backgroundColor);
		canvas.drawText(text, x, y, this.paint);
	}
}
