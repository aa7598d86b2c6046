package com.raltavex.sprite;

/**
 * One field cell of the pest game. pestType None means empty; maxFrames is the pest's hit
 * points left, and a positive frameIndex pauses its growth.
 */
public class Cell {
	PestType pestType;
	int posX, posY;
	int maxFrames;
	int frameIndex;
	int hitTimer;
	int stage;
	int frameTick;
	int animX, animY;
	int targetX, targetY;
}
