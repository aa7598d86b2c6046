/*
 * Draws one tile of a larger image: a fixed source slice of game.tileWidth by game.tileHeight
 * image pixels, placed at the cell chosen by setCell, with a red outline while its current cell
 * differs from its origin.
 */
package com.raltavex.sprite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

public class GridCell
{
	Game game;
	
	int originX, originY, cellX, cellY, drawX, drawY;
	int sourceX, sourceY;
	int scaledWidth, scaledHeight;
	Bitmap image;
	Paint outlinePaint = new Paint();
	
	public GridCell(int originX, int originY, int imageWidth, int imageHeight, Bitmap image, Game game)
	{
		this.originX = originX;
		this.originY = originY;
		
		// The constructor's width and height arguments become the top-left corner of the slice in
		// image pixels, not its size.
		sourceX = imageWidth;
		sourceY = imageHeight;
		
		scaledWidth = (int)(imageWidth * game.scale);
		scaledHeight = (int)(imageHeight * game.scale);
		
		this.image = image;
		this.game = game;
		
		outlinePaint.setColor(Color.RED);
		outlinePaint.setStrokeWidth(2);
		outlinePaint.setStyle(Paint.Style.STROKE);
		
		drawX = scaledWidth;
		drawY = scaledHeight;
		
		// Until setCell runs, the tile counts as in place.
		cellX = this.originX;
		cellY = this.originY;
	}
	
	public void setCell(int column, int row)
	{
		// Cell step is the scaled tile size; draw uses the same values as the drawn size.
		drawX = game.scaledTileWidth * column;
		drawY = game.scaledTileHeight * row;
		
		// isInPlace compares these column and row indexes with originX and originY directly, so
		// both must use the same units.
		cellX = column;
		cellY = row;
	}
	
	public void draw(Canvas canvas)
	{
		Rect sr = new Rect(sourceX, sourceY, sourceX + game.tileWidth, sourceY + game.tileHeight);
		Rect dr = new Rect(drawX, drawY, drawX + game.scaledTileWidth, drawY + game.scaledTileHeight);
		canvas.drawBitmap(image, sr, dr, null);
		
		if (!isInPlace())
			canvas.drawRect(new Rect(dr), outlinePaint);
	}
	
	public boolean isInPlace()
	{
		return originX == cellX && originY == cellY;
	}
}
