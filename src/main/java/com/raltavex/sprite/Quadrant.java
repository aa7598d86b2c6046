/*
 * Four quadrants, used by Particle2 and Placement.
 */
package com.raltavex.sprite;

public enum Quadrant
{
	First, Second, Third, Fourth;
}
