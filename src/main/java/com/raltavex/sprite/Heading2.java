/*
 * Diagonal heading or fall, held in Particle2.heading.
 */
package com.raltavex.sprite;

public enum Heading2
{
	downright, downleft, upright, upleft, fall;
}
