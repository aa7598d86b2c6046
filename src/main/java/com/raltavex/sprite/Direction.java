/*
 * Four movement direction constants: Left, Right, Up, Down.
 */
package com.raltavex.sprite;

public enum Direction {
	Left, Right, Up, Down
}
