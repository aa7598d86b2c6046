package com.raltavex.sprite;

//Result of an update of the game
enum Outcome {
	
	/**
	 * Returned by RestaurantView.update on every step. PLAY means keep going.
	 */
	LOST,
	PLAY,
	WIN;
	
}
