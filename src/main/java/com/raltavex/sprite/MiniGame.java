/*
 * Six mini-game constants, from Jigsaw through Waitress, in declaration order.
 */
package com.raltavex.sprite;

public enum MiniGame {
	Jigsaw, CatchAnswer, Memory, Janitor, Cashier, Waitress
}
