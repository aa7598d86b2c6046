/*
 * Holds a label, a Location and an enabled flag, which starts false.
 */
package com.raltavex.sprite;

public class LabeledItem
{
	public String label;
	boolean enabled = false;
	public Location location;
}
