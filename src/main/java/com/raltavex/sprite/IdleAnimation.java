/*
 * Overlays an animation on a fixed base image. After a random start delay, tick runs frameIndex up
 * to the last frame, holds it there, runs it back to 0 and repeats with no further delay. draw
 * paints the base and the current frame into one rectangle.
 */
package com.raltavex.sprite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import java.util.Random;

public class IdleAnimation
{
	int x, y, delay;
	
	Bitmap baseImage;
	Bitmap[] frames;
	
	Rect sourceRect = new Rect();
	Rect destRect = new Rect();
	
	int frameIndex = 0;
	
	boolean forward = true;
	
	Random random;
	
	int holdCounter = 0;
	int holdLimit = 50;
	
	boolean justStarted = false;
	
	public IdleAnimation(Bitmap baseImage, Bitmap[] frames, float scale, int x, int y)
	{
		this.baseImage = baseImage;
		this.frames = frames;
		
		sourceRect.set(0, 0, baseImage.getWidth(), baseImage.getHeight());
		destRect.set(0, 0, (int)(baseImage.getWidth() * scale), (int)(baseImage.getHeight() * scale));
		
		random = new Random();
		// nextInt(200) gives 0..199, so the first 10 to 209 ticks only count down.
		delay = random.nextInt(200) + 10;
		
		this.x = x;
		this.y = y;
		
		destRect.offsetTo(this.x, this.y);
	}
	
	public void tick()
	{
		justStarted = false;
		
		if (delay != 0)
			delay--;
		else if (forward)
		{
			if (frameIndex < frames.length - 1)
				frameIndex++;
			else
			{
				// The last frame is held for holdLimit ticks, 50 the first time and 50 to 99
				// later; justStarted is true only on the tick that begins a hold.
				if (holdCounter < holdLimit)
				{
					if (holdCounter == 0)
						justStarted = true;
					holdCounter++;
				}
				else
				{
					holdCounter = 0;
					forward = false;
					holdLimit = random.nextInt(50) + 50;
				}
			}
		}
		else
		{
			if (frameIndex > 0)
				frameIndex--;
			else
				forward = true;
		}
	}
	
	public void draw(Canvas canvas)
	{
		canvas.drawBitmap(baseImage, sourceRect, destRect, null);
		canvas.drawBitmap(frames[frameIndex], sourceRect, destRect, null);
	}
}
