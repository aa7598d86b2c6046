/*
 * Moves a basket sprite toward targetX by at most speed pixels per move call, picks its frame from
 * the direction of travel, and exposes a catch span left..right widened by margin. draw centres
 * the scaled frame on currentX, or shows specialImage when showSpecial is set. It switches on
 * direction, which the first move call always sets.
 */
package com.raltavex.sprite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

public class Basket
{
	int y, left, right;
	
	Bitmap[] frames;
	Bitmap specialImage;
	
	int currentX, targetX;
	
	BasketDirection direction;
	
	int frame;
	int width, halfWidth;
	
	Rect sourceRect = new Rect();
	Rect destRect = new Rect();
	
	boolean showSpecial = false;
	
	public Basket(Bitmap[] frames, Bitmap specialImage, int startX, int y, float scale)
	{
		this.frames = frames;
		this.specialImage = specialImage;
		
		currentX = (int)(startX * scale);
		targetX = currentX;
		
		// y becomes the top edge: subtracting the scaled frame height rests the basket's bottom on
		// the given y.
		this.y = y - (int)(frames[0].getHeight() * scale);
		
		width = (int)(frames[0].getWidth() * scale);
		
		sourceRect.set(0, 0, frames[0].getWidth(), frames[0].getHeight());
		destRect.set(0, 0, width, (int)(frames[0].getHeight() * scale));
		
		halfWidth = width / 2; 
	}
	
	public void move(int margin, int speed)
	{
		if (currentX < targetX)
		{
			direction = BasketDirection.RIGHT;
			frame = 6;
			
			// Clamped so the step never passes targetX: currentX 100, targetX 105 and speed 8 give
			// 105.
			if (currentX + speed < targetX)
				currentX += speed;
			else
				currentX = targetX;
		}
		else if (currentX > targetX)
		{
			direction = BasketDirection.LEFT;
			frame = 1;
			
			if (currentX - speed > targetX)
				currentX -= speed;
			else
				currentX = targetX;
		}
		else
		{
			// After stopping, the frame steps from 1 up to 5 (left) or from 6 up to 10 (right),
			// then wraps to 0, and the next call sets NONE.
			if (frame == 0)
				direction = BasketDirection.NONE;
			
			if (direction == BasketDirection.LEFT)
			{
				if (frame < 5)
					frame++;
				else
					frame = 0;
			}
			else if (direction == BasketDirection.RIGHT)
			{
				if (frame < 10)
					frame++;
				else
					frame = 0;
			}
		}
		
		left = currentX - halfWidth - margin;
		right = currentX + halfWidth + margin;
	}
	
	public void draw(Canvas canvas)
	{		
		destRect.offsetTo(currentX - halfWidth, y);
		
		if (showSpecial)
			canvas.drawBitmap(specialImage, sourceRect, destRect, null);
		else
		{
			switch (direction)
			{
			case NONE:
				canvas.drawBitmap(frames[frame], sourceRect, destRect, null);
				break;
			case LEFT:
				canvas.drawBitmap(frames[frame], sourceRect, destRect, null);
				break;
			case RIGHT:
				canvas.drawBitmap(frames[frame], sourceRect, destRect, null);
				break;
			}
		}
	}
}
