package com.raltavex.sprite;

//What mode the game is in
enum GameState {
	
	//You play in a restaurant
	RESTAURANT,
	
	//The customers order dishes from the menu
	ORDER,
	
	//The served order is checked against what was ordered
	CHECKORDER;
	
}
