/*
 * Direction a Basket travels in, which decides its animation frame.
 */
package com.raltavex.sprite;

enum BasketDirection
{
	NONE, LEFT, RIGHT;
}
