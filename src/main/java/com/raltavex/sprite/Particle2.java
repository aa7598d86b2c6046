/*
 * Plain holder for a moving point: position, deltas, speed, heading, quadrant.
 */
package com.raltavex.sprite;

public class Particle2
{
	public int positionX;
	public int positionY;
	public int deltaX;
	public int deltaY;
	public int speed;
	public Heading2 heading;
	public Quadrant quadrant;
}
