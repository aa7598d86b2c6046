package com.raltavex.sprite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

//A waiting customer who orders a number of dishes from the menu
public class CustomerGroup {
	
	//Customer finished ordering
	boolean served;
	private Rect imageRect = new Rect();
	private Rect boundsRect = new Rect();
	
	//What dish I am currently processing
	int currentDishIndex;
	
	//How many items on the order total
	int orderCount;
	
	//Patience the customer started with for the current dish
	int maxPatience;
	
	//Remaining patience for the current dish
	int patience;
	
	//Delay before the current dish is shown
	int delayTicks;

	//Maximum number of dishes in one order
	final int maxOrderSize = 4;
	//Copy of the menu
	Dish[] menu = new Dish[36];
	
	//Random number generator
	Random r = new Random();
	Game game;
	Bitmap image;
	int screenWidth;
	
	//Size of the patience gauge
	final int gaugeWidth = 100;
	
	//The order in terms of the menu
	public List orders = new ArrayList();
	
	final int margin = 10;
	
	//Paint for the patience gauge
	Paint paint = new Paint();
	Rect gaugeRect = new Rect();
	
	/**
	 * group_waiting places the group: its top is a quarter of the view height times that index, so
	 * index 2 on an 800 px view starts at y 400. group_patience is the height of the gauge.
	 */
	public CustomerGroup(Game game, Bitmap image, Dish[] menu, int group_waiting, int group_patience ) {
		
		//Keep a reference to the parent object
		this.game = game;
		
		//Copy the menu
		List newOrder = Arrays.asList(menu);
		// Copies references, not Dish objects, so matched and eatCount are shared with the view's
		// menu. A menu longer than 36 makes Collections.copy throw. A shorter one leaves null
		// slots that newOrder can pick.
		Collections.copy(Arrays.asList(this.menu), newOrder);
		this.image = image;
		
		//Source rectangle of the image
		imageRect.set(0, 0, image.getWidth(), image.getHeight());
		
		//Scaled size on screen
		boundsRect.set(0, 0, (int) (imageRect.width() * game.scale), (int) (imageRect.height() * game.scale));
		
		//Move it to the screen
		boundsRect.offsetTo(game.view.getWidth() - boundsRect.width(), (game.view.getHeight() / 4) * group_waiting);
		
		//Make the order for the first time
		newOrder();
		
		//Set the from right
		screenWidth = game.view.getWidth();
		
		//Setup the gauge
		gaugeRect.set(screenWidth -  gaugeWidth, boundsRect.bottom - group_patience, screenWidth, boundsRect.bottom);
		
	}
	
	//Reset timers
	private void resetTimers() {
		
		//Reset patience for the next dish
		maxPatience = r.nextInt(100) + 100;
		// Patience ranges from 100 to 199 ticks and the delay from 5 to 14 ticks.
		patience = maxPatience;
		
		//Reset the initial delay
		delayTicks = r.nextInt(10) + 5;
		
	}
	
	//Make a new order
	public void newOrder() {
		
		//Clear the order
		orders.clear();
		
		//The customer orders up to max order size dishes
		orderCount = r.nextInt(maxOrderSize) + 1;
		
		// orderCount ranges from 1 to 4, and dishes are picked with repetition.
		for(int i = 0; i < orderCount; i++) {
			
			//Order a dish based on the menu
			Dish currentDish = menu[r.nextInt(menu.length)];
			
			//Add it to the order
			orders.add(currentDish);
			
		}
		
		//Start the current dish index
		currentDishIndex = 0;
		
		resetTimers();
		served = false;
		
	}
	
	//Draw the customer and the dish currently ordered
	public void draw(Canvas canvas) {
		
		//Draw the customer
		canvas.drawBitmap(image, imageRect, boundsRect, null);
		
		//Show the dish only after the delay and while patience lasts
		if(served == false && delayTicks <= 0 && patience > 0) {
			
			//Draw the ordered dish
			Dish currentDish = (Dish) orders.get(currentDishIndex);
			// Copies are used so the dish's own rectangles are not moved by offsetTo.
			Rect source = new Rect(currentDish.sourceRect);
			Rect destination = new Rect(currentDish.drawRect);
			
			//Offset to align with the customer
			destination.offsetTo(boundsRect.right - destination.width(), boundsRect.top);
			
			canvas.drawBitmap(currentDish.image, source, destination, null);
			
			//Draw the patience gauge
			paint.setColor(Color.RED);
			paint.setStyle(Paint.Style.FILL);
			canvas.drawRect(gaugeRect, paint);
			paint.setColor(Color.GREEN);
			
			//Draw the filler
			Rect fillRect = new Rect(gaugeRect.left, gaugeRect.top, gaugeRect.left + (((patience * gaugeWidth) / maxPatience)), gaugeRect.bottom);
			// For example, patience 50 of 200 fills 25 of the 100 px gauge.
			canvas.drawRect(fillRect, paint);
			
		}
		
	}
	
	//Advance the delay and patience for the current dish
	public void tick() {
		
		// Each tick spends the delay first, then the patience, then moves to the next dish. served
		// becomes true on the tick after the index reaches orderCount.
		if(served == false && currentDishIndex < orderCount) {
			
			if(delayTicks > 0) {
				
				delayTicks--;
				
			}
			
			else if(patience > 0) {
				
				patience--;
				
			}
			
			else {
				
				//Move on to the next dish
				resetTimers();
				currentDishIndex++;
				
			}
			
		}
		
		else {
			
			//We are done ordering
			served = true;
			
		}
		
	}

}
