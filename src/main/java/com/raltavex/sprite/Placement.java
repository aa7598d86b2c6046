/*
 * Pairs a Quadrant with a Side; Walker reads handPlacement.side.
 */
package com.raltavex.sprite;

public class Placement
{
	public Quadrant quadrant;
	public Side side;
}
