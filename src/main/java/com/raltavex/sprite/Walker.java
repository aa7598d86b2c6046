/*
 * Draws a character sprite. draw maps state, and while walking the hand's side, to an index into
 * game.frameImages. loadFrame clamps that index and sizes a scaled rectangle anchored by its
 * bottom centre at the scaled world position. animate bounces frame between 0 and 4.
 */
package com.raltavex.sprite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

public class Walker
{
	Game game;
	
	public VerticalDirection verticalDirection;
	public WalkerState state;
	
	public int variant;
	public int frame;
	public int currentFloor, targetFloor;
	public int velocityY, velocityX;
	
	public int worldX, worldY;
	
	public Placement headPlacement = new Placement();
	public Placement footPlacement = new Placement();
	public Placement handPlacement = new Placement();
	
	Rect srcRect = new Rect();
	Rect dstRect = new Rect();
	
	boolean visible = true;
	
	boolean rising = true;
	
	public Walker(Game game)
	{
		this.game = game;
	}
	
	private Bitmap loadFrame(int index)
	{
		int idx = index;
		
		// Indexes past the end use the last image.
		if (idx >= game.frameImages.length)
			idx = game.frameImages.length - 1;
		
		Bitmap image = game.frameImages[idx];
		srcRect.set(0, 0, image.getWidth(), image.getHeight());
		
		int x = (int)(worldX * game.scale);
		int y = (int)(worldY * game.scale);
		
		int w = (int)(image.getWidth() * game.scale);
		int h = (int)(image.getHeight() * game.scale);
		
		// For example, worldX 100, worldY 200, scale 2 and a 20 by 30 image give the rectangle
		// 180, 340, 220, 400.
		dstRect.set(x - (w / 2), y - h, x + (w / 2), y);
		
		return image;
	}
	
	public void animate()
	{
		if (rising)
		{
			// The sequence runs 0,1,2,3,4,3,2,1,0,1: at each end the step reverses in the same
			// call, so end frames never repeat.
			if (frame < 4)
				frame++;
			else
			{
				frame--;
				rising = false;
			}
		}
		else
		{
			if (frame > 0)
				frame--;
			else
			{
				frame++;
				rising = true;
			}
		}
	}
	
	public void draw(Canvas canvas)
	{
		Bitmap image;
		int index = 0;
		
		switch (state)
		{
		case Walk:
			switch (handPlacement.side)
			{
			case Left:
				index = frame;
				break;
			case Right:
				index = frame + 5;
				break;
			}
			break;
		case Fly:
			index = frame + 10;
			break;
		case Fall:
			index = 12;
			break;
		case Dead:
			index = 13;
			break;
		}
		
		image = loadFrame(index);
		
		if (image != null)
			canvas.drawBitmap(image, srcRect, dstRect, null);
		
		Paint crosshair = new Paint(Color.BLACK);
	}
}
