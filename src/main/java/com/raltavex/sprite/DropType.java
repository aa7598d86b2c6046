/*
 * Current kind of a FallingDrop; it starts as Ball and changes mid-flight.
 */
package com.raltavex.sprite;

enum DropType
{
	Ball, Garbage, FreeGarbage, Parachute, Bomb, POW;
}
