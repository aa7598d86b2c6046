/*
 * Outcome of one FallingDrop.update call; FLY means nothing was decided.
 */
package com.raltavex.sprite;

enum DropResult
{
	FLY, CATCH1, CATCH2, CATCH3, WASTED, POW;
}
