package com.raltavex.sprite;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.raltavex.mygirlmonika.R;

import java.util.Random;

/**
 * One screen of the game with three modes: a 4 x 3 grid of tables, a 6 x 6 menu of dishes and four
 * waiting customer groups. loadBitmaps must run before onTap, draw or update, because until then
 * the table, dish and group arrays hold only nulls.
 */
public class RestaurantView {

	Game game;	//main game object;

    //Used to fill the floor
	Bitmap floorTileA;
	Bitmap floorTileB;
	
	//Used to draw empty and full tables
	Bitmap emptyTableImage;
	Bitmap fullTableImage;
	
	//The tray image
	Bitmap trayImage;
	
	int dishWidth;	//width of a dish on screen
	int dishHeight;	//height of a dish on screen
	
	//Tables are laid out in a grid so keep track of them
	int tableColumns = 4;
	int tableRows = 3;
	
	//Table objects
	Customer[][] tables = new Customer[tableColumns][tableRows];
	//Keep track of the selected table
	Customer selectedTable;
	
	//The menu is laid out like a grid so keep track of that
	int dishColumns = 6;
	int dishRows = 6;
	//Dish objects that represents the food menu
	Dish[] dishes = new Dish[dishRows * dishColumns];
	//Food images used to represent dishes
	Bitmap[] dishImages = new Bitmap[dishes.length];
	
	//Images used to represent waiting customers
	Bitmap[] customerImages = new Bitmap[4];
	//Waiting customers
	public CustomerGroup[] customerGroups = new CustomerGroup[customerImages.length];
	
	//The paint used for drawing
	Paint paint = new Paint();
	
	//True once every customer group has finished ordering
	boolean allServed;
	
	//Reference to the game's text object used for localization
	GameText labels;
	
	//Random numbers for picking waiting tables
	Random random = new Random();
	
	//ScalingCache
	int customerY;
	int labelInset;	
	int patienceTicks;
	int dishSpacing;
	int tableSpacing;
	int labelTextSize;
	int tableOffsetX;
	int tableOffsetY;
	int stepX;
	int stepY;
	int orderX;
	int orderY;
	int orderSpacing;
	int trayOffset;

	//This is the view state of the restaurant
	//It says in what mode we are
	GameState state = GameState.RESTAURANT;
	
	//Screen size, read from the game view
	int screenWidth;
	int screenHeight;
	
	//Derived screen positions
	int centerX;
	int centerY;
	int quarterX;
	int quarterY;
	
	//We keep count of how many customers we have served and failed
	//in these variables
	int failedCount;
	int servedCount;
	
	/**
	 * Screen size is read once here. Every position derived below depends on the view already
	 * having its final size when this object is built.
	 */
	public RestaurantView(Game game, GameText labels) {
		
		this.game = game;
		
		//Cache some values from the game
		customerY = game.scaledSize8;
		labelInset = game.scaledSize17;
		patienceTicks = game.scaledSize25;
		dishSpacing = game.scaledSize33;
		tableSpacing = game.scaledSize42;
		labelTextSize = game.scaledSize50;
		tableOffsetX = game.scaledSize58;
		tableOffsetY = game.scaledSize67;
		stepX = game.scaledSize84;
		stepY = game.scaledSize100;
		orderX = game.scaledSize117;
		orderY = game.scaledSize133;
		orderSpacing = game.scaledSize167;
		trayOffset = game.scaledSize200;
		
		state = GameState.RESTAURANT;
		
		screenWidth = game.view.getWidth();
		screenHeight = game.view.getHeight();
		// For example, a 1080 x 1920 view gives centerX 540, centerY 960, quarterX 270 and
		// quarterY 480.
		centerX = screenWidth / 2;
		centerY = screenHeight / 2;
		quarterX = screenWidth / 4;
		quarterY = screenHeight / 4;
		
		//Get a reference to the language/label object which we use for the current language text
		this.labels = labels;
		
		//Reset the statistics of how many customers we have served correctly or incorrectly
		failedCount = servedCount = 0;
		
	}

	//This method recycles all the bitmaps
	public void recycleBitmaps() {
		
		//Recycle the tray image
		if(trayImage != null) {
			
			trayImage.recycle();
			trayImage = null;
			
		}
		
		//Recycle the floor A
		if(floorTileA != null) {
			
			//Recycle it
			floorTileA.recycle();
			floorTileA = null;
			
		}
		
		//Recycle the floor B
		if(floorTileB != null) {
			
			//Recycle it
			floorTileB.recycle();
			floorTileB = null;
			
		}
		
		//Recycle the empty table image
		if(emptyTableImage != null) {
			
			//Recycle it
			emptyTableImage.recycle();
			emptyTableImage = null;
			
		}
		
		//Recycle the full table image
		if(fullTableImage != null) {
			
			//Recycle it
			fullTableImage.recycle();
			fullTableImage = null;
			
		}
		
		//Recycle all dish images
		for(int dishNo = 0; dishNo <dishImages.length;dishNo++) {
			
			//Make sure it is not null
			if(dishImages[dishNo] != null) {
				
				//Recycle food image
				dishImages[dishNo].recycle();
				dishImages[dishNo] = null;
				
			}
			
		}
		
		//Recycle all customer images
		for(int customerNo = 0; customerNo < customerImages.length; customerNo++) {
			
			//Recycle images
			if(customerImages[customerNo] != null) {
				
				//Recycle images
				customerImages[customerNo].recycle();
				customerImages[customerNo] = null;
				
			}
			
		}
		
	}
	
	//This method is called when user taps the screen to handle touches
	public void onTap(int x, int y, Label label) {
		
		//Depending on the view state
		switch(state) {
		
		//Handle screen touches in the default mode - the restaurant mode
		default :
		// Any unknown state is handled like RESTAURANT.
		case RESTAURANT:
			
			//We test all separate tables
			for(int rowNo = 0; rowNo < tableRows; rowNo++) {
				
				for(int colNo = 0; colNo < tableColumns; colNo++) {
					
					//Grab the current table
					Customer currentTable = tables[colNo][rowNo];
					
					//Test if the player touched that table
					if(currentTable.handleTouch(x, y)) {
						
						//Each customer either orders food or is eating their food
						if(currentTable.state == CustomerState.EATING) {
							
							//Let the game know we are checking the current order
							state = GameState.CHECKORDER;
							
							//Remember this table
							selectedTable = currentTable;
							
							//No need to search for other tables
							return;
							
						}
						
						//Remember the table
						state = GameState.ORDER;
						// Each group makes its new order before it is copied, so the table
						// collects the fresh orders of all four groups. One Dish object can appear
						// several times because groups pick dishes with repetition.
						selectedTable = currentTable;
						
						//Reset the selected table so we can accept new orders
						selectedTable.reset();
						
						//Update all the customer groups so they offer new orders
						for(int groupNo = 0; groupNo < customerGroups.length; groupNo++){
							
							//Each group updates their orders
							customerGroups[groupNo].newOrder();
							
							//Keep a temp variable
							CustomerGroup currentGroup = customerGroups[groupNo];
							
							//Add each order from this customer group to the items ordered at the table
							for(int orderNo = 0; orderNo < currentGroup.orders.size(); orderNo++) {
								
								selectedTable.orderedItems.add((Dish) currentGroup.orders.get(orderNo));
								
							}
							
						}
						
						//Reset the counts on all dishes
						for(int dishNo = 0; dishNo < dishes.length; dishNo++) {
							
							//Reset the food counts on each dish
							dishes[dishNo].resetEatCount();
							
						}
						
						//We are done processing this table
						return;
						
					}
					
				}
				
			}
			
			break;
			
		//Handle screen touches in the order mode, where the customers order food
		case ORDER:
			
			//We test all dishes on the menu to see if it was touched
			for(int dishNo = 0; dishNo < dishes.length; dishNo++) {
				
				//Current dish
				Dish currentDish = dishes[dishNo];
				
				//Test if we picked it
				if(currentDish.contains(x, y)){
					
					//Play a sound
					game.facebookButton.play(100);
					
					//We remember we served the food
					selectedTable.eatenItems.add(currentDish);
					
					//Increase how many times we picked this particular dish
					currentDish.eatCount++;
					
				}
				
			}
			
			// Same size and alignment as draw uses for this button, so the hit area matches the
			// drawn button. Change both places together.
			label.paint.setTextSize(labelTextSize);
			
			//We right adjust it
			label.paint.setTextAlign(Paint.Align.RIGHT);
			
			// allServed is only computed by update while in ORDER mode.
			if(allServed) {
				
				//Check if the done button was pressed
				if(label.hitTest(x, y, labels.doneButton, screenWidth - labelInset, screenHeight - labelInset)) {
					
					game.facebookButton.play(100);
					
					//Go back to the main restaurant stage
					state = GameState.RESTAURANT;
					// Dishes are compared by reference. The menu, the group orders and the served
					// list all hold the same Dish objects. The matched flag lives on the shared
					// Dish, so marking one entry marks every entry of that dish in both lists; the
					// counts below therefore take each served portion from the dish's eatCount.
					selectedTable.state = CustomerState.WAITING;
					
					//Match ordered items against served items
					for(int orderNo = 0; orderNo < selectedTable.orderedItems.size(); orderNo++) {
						
						//Make sure we haven't matched it yet
						if(((Dish) selectedTable.orderedItems.get(orderNo)).matched == false) {
							
							//Look for the current food in all the served dishes
							for(int eatNo = 0; eatNo < selectedTable.eatenItems.size(); eatNo++) {
								
								//Check if the served food is not matched yet
								if(((Dish) selectedTable.eatenItems.get(eatNo)).matched == false) {
									
									//Check if the ordered food is the food we served
									if(selectedTable.orderedItems.get(orderNo) == selectedTable.eatenItems.get(eatNo)) {
										
										//Found it, mark both so we don't check against them again
										((Dish) selectedTable.orderedItems.get(orderNo)).matched = true;
										((Dish) selectedTable.eatenItems.get(eatNo)).matched = true;
										
										//Stop looking as we found the current ordered dish
										break;
										
									}
									
								}
								
							}
							
						}
						
					}
					
					//Fresh counts
					selectedTable.columnIndex = selectedTable.rowIndex = selectedTable.slotWidth = 0;
					
					//Count matched and unmatched ordered items
					for(int orderNo = 0; orderNo < selectedTable.orderedItems.size(); orderNo++) {
						
						//Check if a served portion of this dish is left for it
						if(((Dish) selectedTable.orderedItems.get(orderNo)).eatCount-- > 0) {
							
							//We have identified a correct order
							selectedTable.columnIndex++;
							
						}
						
						//Not matched
						else {
							
							//We count missed orders
							selectedTable.slotWidth++;
							
						}
						
					}
					
					//Count served items that were not ordered
					for(int eatenNo = 0; eatenNo < selectedTable.eatenItems.size(); eatenNo++) {
						
						//Check if portions of this dish are left over once its orders took theirs
						if(((Dish) selectedTable.eatenItems.get(eatenNo)).eatCount-- > 0) {
							
							// Counts served dishes beyond those ordered. columnIndex holds
							// correct items and slotWidth holds missed ones; draw shows all three
							// under those names.
							selectedTable.rowIndex++;
							
						}
						
					}
					
				}
				
			}
			
			//Not all customers have ordered yet
			else {
				
				//Check if the next button was pressed
				if(label.hitTest(x, y, labels.nextButton, screenWidth - labelInset, screenHeight - labelInset)) {
					
					//Play the ordering sound
					game.facebookButton.play(100);
					
					//Skip the current dish of every group not served yet
					for(int groupNo = 0; groupNo < customerGroups.length; groupNo++) {
						
						// Zero patience hides the group's dish at once. Once its delay has run
						// out, the group's next tick moves it to its following dish.
						CustomerGroup currentGroup = customerGroups[groupNo];
						
						//Only groups not served yet
						if(currentGroup.served == false) {
							
							//Run out their patience
							currentGroup.patience = 0;
							
						}
						
					}
					
				}
				
			}
			
			break;
			
		//Player touches the screen while checking the order
		case CHECKORDER:
			
			// Matches the done button drawn in CHECKORDER at five text heights down. For example,
			// a text size of 40 puts it at y 200.
			label.paint.setTextSize(labelTextSize);
			label.paint.setTextAlign(Paint.Align.CENTER);
			
			//Is user done with the check
			if(label.hitTest(x, y, labels.doneButton, centerX, labelTextSize + labelTextSize + labelTextSize + labelTextSize + labelTextSize)) {
				
				game.facebookButton.play(100);
				
				//Go back
				state = GameState.RESTAURANT;
				// Any served-but-unordered or missed item makes the whole table count as one
				// failure.
				selectedTable.state = CustomerState.EMPTY;
				
				//We check if there was an error
				if(selectedTable.rowIndex > 0 || selectedTable.slotWidth > 0) {
					
					game.explodeSound.play(100);
					
					//Increase error count 
					failedCount++;
					
				}
				
				//Player has done it right
				else {
					
					//Play the finish order sound
					game.flagSound.play(100);
					
					//We register we have served another customer successfully
					servedCount++;
					
				}
				
				//Reset the table for the next customers
				selectedTable.reset();
				
				//Make one table in the restaurant wait
				tables[random.nextInt(tableColumns)][random.nextInt(tableRows)].patience = 10;
				
			}
			
			break;
		
		}
		
	}
	
	//Load all bitmaps and build the menu, tables and customer groups
	public void loadBitmaps(Resources res) {
		
		//Load all bitmaps and cache them
		floorTileA = BitmapFactory.decodeResource(res, R.drawable.keramik1);
		floorTileB = BitmapFactory.decodeResource(res, R.drawable.keramik2);
		emptyTableImage = BitmapFactory.decodeResource(res, R.drawable.waitress_empty_table);
		fullTableImage = BitmapFactory.decodeResource(res, R.drawable.waitress_full_table);
		
		// Array position is the dish index and fixes its menu cell, filled row by row.
		dishImages[0] = BitmapFactory.decodeResource(res, R.drawable.food01);
		dishImages[1] = BitmapFactory.decodeResource(res, R.drawable.food02);
		dishImages[2] = BitmapFactory.decodeResource(res, R.drawable.food03);
		dishImages[3] = BitmapFactory.decodeResource(res, R.drawable.food04);
		dishImages[4] = BitmapFactory.decodeResource(res, R.drawable.food05);
		dishImages[5] = BitmapFactory.decodeResource(res, R.drawable.food06);
		dishImages[6] = BitmapFactory.decodeResource(res, R.drawable.food07);
		dishImages[7] = BitmapFactory.decodeResource(res, R.drawable.food08);
		dishImages[8] = BitmapFactory.decodeResource(res, R.drawable.food09);
		dishImages[9] = BitmapFactory.decodeResource(res, R.drawable.food10);
		dishImages[10] = BitmapFactory.decodeResource(res, R.drawable.food11);
		dishImages[11] = BitmapFactory.decodeResource(res, R.drawable.food12);
		dishImages[12] = BitmapFactory.decodeResource(res, R.drawable.food13);
		dishImages[13] = BitmapFactory.decodeResource(res, R.drawable.food14);
		dishImages[14] = BitmapFactory.decodeResource(res, R.drawable.food15);
		dishImages[15] = BitmapFactory.decodeResource(res, R.drawable.food16);
		dishImages[16] = BitmapFactory.decodeResource(res, R.drawable.food17);
		dishImages[17] = BitmapFactory.decodeResource(res, R.drawable.food18);
		dishImages[18] = BitmapFactory.decodeResource(res, R.drawable.food19);
		dishImages[19] = BitmapFactory.decodeResource(res, R.drawable.food20);
		dishImages[20] = BitmapFactory.decodeResource(res, R.drawable.food21);
		dishImages[21] = BitmapFactory.decodeResource(res, R.drawable.food22);
		dishImages[22] = BitmapFactory.decodeResource(res, R.drawable.food23);
		dishImages[23] = BitmapFactory.decodeResource(res, R.drawable.food24);
		dishImages[24] = BitmapFactory.decodeResource(res, R.drawable.food25);
		dishImages[25] = BitmapFactory.decodeResource(res, R.drawable.food26);
		dishImages[26] = BitmapFactory.decodeResource(res, R.drawable.food27);
		dishImages[27] = BitmapFactory.decodeResource(res, R.drawable.food28);
		dishImages[28] = BitmapFactory.decodeResource(res, R.drawable.food29);
		dishImages[29] = BitmapFactory.decodeResource(res, R.drawable.food30);
		dishImages[30] = BitmapFactory.decodeResource(res, R.drawable.food31);
		dishImages[31] = BitmapFactory.decodeResource(res, R.drawable.food32);
		dishImages[32] = BitmapFactory.decodeResource(res, R.drawable.food33);
		dishImages[33] = BitmapFactory.decodeResource(res, R.drawable.food34);
		dishImages[34] = BitmapFactory.decodeResource(res, R.drawable.food35);
		dishImages[35] = BitmapFactory.decodeResource(res, R.drawable.food36);
		customerImages[0] = BitmapFactory.decodeResource(res, R.drawable.waitress_cust1);
		customerImages[1] = BitmapFactory.decodeResource(res, R.drawable.waitress_cust2);
		customerImages[2] = BitmapFactory.decodeResource(res, R.drawable.waitress_cust3);
		customerImages[3] = BitmapFactory.decodeResource(res, R.drawable.waitress_cust4);
		// One image sets the cell size for the whole menu. For example, a 120 px wide image at
		// scale 1.5 gives cells 180 px wide.
		dishWidth = (int) (dishImages[1].getWidth() * game.scale);
		dishHeight = (int) (dishImages[1].getHeight() * game.scale);
		
		//We load the tray image
		trayImage = BitmapFactory.decodeResource(res, R.drawable.food_nampan);
		
		//Fill the food menu row by row
		int orderX = 0;
		// These locals hide the orderX and orderY fields. Here they are menu grid column and row,
		// and the fields stay unchanged.
		int orderY = 0;
		// The wrap is tested before placing a dish, so dish 6 starts row 1 at column 0 and dish 35
		// lands at column 5, row 5.
		for(int i = 0; i < dishImages.length; i++) {
			
			//Wrap to the next row
			if(orderX == dishColumns) {
				
				orderX = 0;
				orderY++;
				
			}
			
			//Dish stores all the information about a dish
			Dish currentDish = new Dish(dishImages[i], game, orderX, orderY, i, dishWidth, dishHeight);
			dishes[i] = currentDish;
			
			//Move along towards the next column
			orderX++;
			
		}
		
		//Fill in tables with a mixture of 2 different floor images to make it look like tile work
		int tileNo = 0;
		for(int y = 0; y < tableRows; y++) {
			
			for(int x = 0; x < tableColumns; x++) {
				
				//which tile to use
				Bitmap currentFloor = floorTileA;
				// Checkerboard: tile A where column plus row is even. So (0,0) gets A, (1,0) gets
				// B and (0,1) gets B.
				if((y % 2) == 0) {
					
					//Alternate on even rows
					currentFloor = (x % 2) == 0 ? floorTileA : floorTileB;
					
				}
				
				else {

					//Do the reverse for odd rows
					currentFloor = (x % 2) == 0 ? floorTileB : floorTileA;
					
				}
				
				// tileNo runs from 0 to 11 in row-major order.
				Customer currentCustumer = new Customer(emptyTableImage, fullTableImage, currentFloor, trayImage, game, tileNo, x, y, quarterX, quarterY, labels);
				
				//Remember this table
				tables[x][y] = currentCustumer;
				
				//Keep global track of the table number we have
				tileNo++;
				
			}
			
		}
		
		//Pick one random table to wait
		int randomCol = random.nextInt(tableColumns);
		int randomRow = random.nextInt(tableRows);
		tables[randomCol][randomRow].patience = 10;
		
		//Create the customer groups
		for(int customerNo = 0; customerNo < customerImages.length; customerNo++) {
			
			// Groups copy the dishes array when built, so the menu must be filled first.
			// customerNo picks the group's quarter-height slot, and customerY becomes the gauge
			// height.
			CustomerGroup currentCustomer = new CustomerGroup(game, customerImages[customerNo], dishes, customerNo, customerY);
			
			customerGroups[customerNo] = currentCustomer;
			
		}

	}
	
	//This method is used to fill the screen with the floor image
	public void drawFloor(Canvas canvas) {
		
		// One tile is stretched over the whole screen, so its aspect ratio is not kept.
		canvas.drawBitmap(floorTileB, new Rect(0, 0, floorTileB.getWidth(), floorTileB.getHeight()), new Rect(0, 0, screenWidth, screenHeight), paint);
		
	}
	
	//This is the main drawing method of the game
	public void draw(Canvas canvas, Label label) {
		
		//We draw depending on the view state
		switch(state) {
		
		//When the customers are ordering dishes
		case ORDER:
			
			//Fill the floor
			drawFloor(canvas);
			
			//Draw the food menu
			for(int dishNo = 0; dishNo < dishes.length; dishNo++) {
				
				// Only the ORDER menu shows how often each dish was picked.
				dishes[dishNo].draw(canvas, label, labelTextSize, Color.WHITE, Color.CYAN, true);
				
			}
			
			//Draw the customers groups
			for(int groupNo = 0; groupNo < customerGroups.length; groupNo++) {
				
				//Each customer group draws itself
				customerGroups[groupNo].draw(canvas);
				
			}
			
			//Once all customers have ordered show the done button
			if(allServed) {
				
				label.paint.setTextSize(labelTextSize);
				label.paint.setTextAlign(Paint.Align.RIGHT);
				// Must match the position and paint used by the hit test in onTap.
				label.drawWithBackground(labels.doneButton, screenWidth - labelInset, screenHeight - labelInset, Color.BLUE, Color.WHITE, canvas);
				
			}
			
			//Otherwise allow skipping with the next button
			else {
				
				label.paint.setTextSize(labelTextSize);
				label.paint.setTextAlign(Paint.Align.RIGHT);
				label.drawWithBackground(labels.nextButton, screenWidth - labelInset, screenHeight - labelInset, Color.BLUE, Color.WHITE, canvas);
				
			}

			break;
			
		//When the user wants to see the checked order
		case CHECKORDER:
			
			//Draw the floor
			drawFloor(canvas);
			
			//Paint for the crosses over wrong dishes
			paint.setColor(Color.RED);
			// Red stroke used for the crosses over missed and unordered dishes.
			paint.setStrokeWidth(10);
			paint.setStyle(Paint.Style.STROKE);
			
			//Draw the ordered dishes
			for(int orderNo = 0; orderNo < selectedTable.orderedItems.size(); orderNo++) {
				
				// selectedTable is always set by onTap before it switches to CHECKORDER. Dishes
				// are drawn at their own menu cells, so an item that appears in both lists is
				// drawn in the same place.
				Dish currentDish = (Dish) selectedTable.orderedItems.get(orderNo);
				
				//Check if it is correct or not
				if(currentDish.matched) {
					
					//Mark it as correct as we found it
					int correctAnswer = Color.rgb(179, 255, 98);
					int correctAnswerBorder = Color.rgb(81, 156, 0);
					currentDish.draw(canvas, label, labelTextSize, correctAnswer, correctAnswerBorder, false);
					
				}
				
				//Failed to serve the order
				else {
					
					//Mark it as missed
					int correctAnswer = Color.rgb(255, 128, 128);
					int correctAnswerBorder = Color.rgb(146, 0, 0);
					currentDish.draw(canvas, label, labelTextSize, correctAnswer, correctAnswerBorder, false);
					
					// A cross from corner to corner over the dish cell.
					canvas.drawLine(currentDish.drawRect.left, currentDish.drawRect.top, currentDish.drawRect.right, currentDish.drawRect.bottom, paint);
					canvas.drawLine(currentDish.drawRect.left, currentDish.drawRect.bottom, currentDish.drawRect.right, currentDish.drawRect.top, paint);
					
				}
				
			}

			//Draw the served dishes that were not ordered
			for(int eatenNo = 0; eatenNo < selectedTable.eatenItems.size(); eatenNo++) {
				
				//Current dish
				Dish currentDish = (Dish) selectedTable.eatenItems.get(eatenNo);
				
				//Is it a match
				if(currentDish.matched == false) {
					
					//Draw a dish that was served but not ordered
					int wrongAnswer = Color.YELLOW;
					int wrongAnswerBorder = Color.RED;
					currentDish.draw(canvas, label, labelTextSize, wrongAnswer, wrongAnswerBorder, false);
					
					canvas.drawLine(currentDish.drawRect.left, currentDish.drawRect.top, currentDish.drawRect.right, currentDish.drawRect.bottom, paint);
					canvas.drawLine(currentDish.drawRect.left, currentDish.drawRect.bottom, currentDish.drawRect.right, currentDish.drawRect.top, paint);
					
				}
				
			}
			
			//Draw the scores and the done button
			label.paint.setTextSize(labelTextSize);
			label.paint.setTextAlign(Paint.Align.CENTER);
			// Rows are stacked at one, two and three text heights. The done button sits at five.
			label.drawOutlined(labels.correctLabel + selectedTable.columnIndex, centerX, labelTextSize, Color.BLUE, Color.WHITE, canvas);
			label.drawOutlined(labels.wrongOrderLabel + selectedTable.rowIndex, centerX, labelTextSize + labelTextSize, Color.BLUE, Color.WHITE, canvas);
			label.drawOutlined(labels.misorderLabel + selectedTable.slotWidth, centerX, labelTextSize + labelTextSize + labelTextSize, Color.BLUE, Color.WHITE, canvas);
			label.drawWithBackground(labels.doneButton, centerX, labelTextSize + labelTextSize + labelTextSize + labelTextSize + labelTextSize, Color.BLUE, Color.WHITE, canvas);

			break;

		// Any unknown state draws like RESTAURANT.
		default:
		case RESTAURANT:
			
			//Draw all the tables from left to right and top to bottom
			for(int rowNo = 0; rowNo < tableRows; rowNo++) {
				
				for(int colNo = 0; colNo < tableColumns; colNo++) {
					
					tables[colNo][rowNo].draw(canvas, label, labelTextSize);
					
				}
				
			}
			
			break;
		
		}
		
	}
	
	//This method updates the game
	public Outcome update() {
		
		//Tables waiting too long and tables in use
		int want_to_order = 0;
		int not_ordered = 0;
		
		//Check the state of the game
		switch(state) {
		
		//Checking the served order
		case CHECKORDER:
			
			//We don't update
			break;

		//Customers are ordering from the menu
		case ORDER:
			
			//We assume we are done
			allServed = true;
			
			//We check all customers are served
			for(int groupNo = 0; groupNo < customerGroups.length; groupNo++) {
				
				//Reference the current customers
				CustomerGroup currentGroup = customerGroups[groupNo];
				// Every group is ticked, served or not. allServed stays true only if no group is
				// still ordering after its tick.
				currentGroup.tick();
				
				//One customer that is not served yet is enough to make us stay
				if(currentGroup.served == false) {
					
					//We haven't catered for everyone yet
					allServed = false;
					
				}
				
				
			}
			
			break;
			
		default:
		case RESTAURANT:
			
			//Check all the tables
			for(int rowNo = 0; rowNo < tableRows; rowNo++) {
				
				for(int colNo = 0; colNo < tableColumns; colNo++) {
					
					Customer currentTable = tables[colNo][rowNo];
					
					//Has been waiting for too long
					if((currentTable.state == CustomerState.WAITING) && (currentTable.waitFrames <= 0)) {
						
						// The test reads waitFrames before this frame's update of the table.
						want_to_order++;
						
					}
					
					currentTable.update(patienceTicks);
					// Gets the count so far in this scan, not the final total, so earlier tables
					// see smaller values.
					currentTable.scaleFactor = want_to_order;
					
					//Check the state
					if(currentTable.state != CustomerState.EMPTY) {
						
						//Table is busy
						not_ordered++;
						
					}
					
				}
				
			}
			
			//Too many busy tables or too many waiting customers count as a failure
			if((not_ordered > 10) || (want_to_order > 6)) {
					
				// Added once per update call for as long as the condition holds, so four frames in
				// a row reach the LOST limit.
				failedCount++;
					
			}
			
			break;
			
		}
		
		//Report the result of this step
		return servedCount > 10 ? Outcome.WIN : failedCount > 3 ? Outcome.LOST : Outcome.PLAY;
		
	}
	
}
