package com.raltavex.sprite;

/**
 * Holds edge and offset values only; there is no logic here.
 */
public class Offsets
{
	int left, right, top, bottom;
	int offsetX, offsetY;
}
