package com.raltavex.sprite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

//A dish on the food menu
public class Dish {

	//Rectangles kept to avoid allocating during drawing
	Rect sourceRect = new Rect();
	/**
	 * The size is the scaled image. The position is set only in draw, at column times cellWidth
	 * (column 2 with 180 px cells gives x 360), so contains tests where the dish was last drawn.
	 */
	Rect drawRect = new Rect();
	
	//How many times this dish was picked
	int eatCount;
	
	//Column and row on the menu grid
	int column;
	int row;
	
	Paint paint  = new Paint();
	
	//Size of a menu cell
	int cellWidth;
	int cellHeight;
	
	//The image bitmap data of this dish
	Bitmap image;
	
	//Set once this dish was matched between order and serving
	boolean matched;
	
	//Game reference
	Game game;
	
	//Position of this dish in the menu
	int index;
	
	/**
	 * menu_poss_x and menu_pos_y are the menu cell width and height, not a position.
	 */
	public Dish(Bitmap menu_item, Game game, int colunn_index, int row_index, int arrays_index, int menu_poss_x, int menu_pos_y) {
		
		//Save game reference
		this.game = game;
		
		//Save the image
		this.image = menu_item;
		
		sourceRect.set(0, 0, menu_item.getWidth(), menu_item.getHeight());
		drawRect.set(0, 0, (int) (menu_item.getWidth() * game.scale), (int) (menu_item.getHeight() * game.scale));
		
		column = colunn_index;
		row = row_index;
		index = arrays_index;
		
		//Cell size
		cellWidth = menu_poss_x;
		cellHeight = menu_pos_y;
		
	}
	
	public void resetEatCount() {
		
		//Reset the eat count and the match of the table before
		eatCount = 0;
		matched = false;
		
	}

	//Render a dish on the canvas at its current column and row position
	public void draw(Canvas canvas, Label label, int textSize, int fillColor, int strokeColor, boolean includePrice) {
		
		//Move to the cell position
		drawRect.offsetTo(column * cellWidth, row * cellHeight);
		
		//Set the fill
		paint.setColor(fillColor);
		paint.setStyle(Paint.Style.FILL);
		
		//Color in background
		canvas.drawRoundRect(new RectF(drawRect), 10, 10, paint);
		
		//Paint color
		paint.setColor(strokeColor);
		paint.setStrokeWidth(4);
		paint.setStyle(Paint.Style.STROKE);
		
		//Draw the border
		canvas.drawRoundRect(new RectF(drawRect), 10, 10, paint);
		
		//Draw the image
		canvas.drawBitmap(image, sourceRect, drawRect, null);
		
		// This changes the shared label paint. Callers set size and alignment again before their
		// own text.
		label.paint.setTextSize(textSize);
		label.paint.setTextAlign(Paint.Align.CENTER);
		
		//Only draw if we have picked the dish
		if(includePrice && eatCount > 0) {
			
			//Draw the count in outline
			label.drawOutlined(String.valueOf(eatCount), drawRect.left + (drawRect.width()/2), drawRect.top + textSize, Color.BLUE, Color.WHITE, canvas);
			
		}
		
	}
	
	//Test if the point is on the dish
	public boolean contains(int pox_x, int pos_y) {
		
		// A hit also plays the touch sound.
		boolean ordered = false;
		
		//Check if the dish was touched
		if(drawRect.contains(pox_x, pos_y)) {
			
			//Play a sound
			game.facebookButton.play(100);
			
			ordered = true;
			
		}
		
		return ordered;
		
	}
	
}
