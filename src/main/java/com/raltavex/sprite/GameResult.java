/*
 * Lists the three outcomes a level update can report each frame.
 */
package com.raltavex.sprite;

enum GameResult {
	NONE,
	WIN,
	LOSE
}
