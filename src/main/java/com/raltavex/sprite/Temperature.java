/*
 * Three states that a colony and its migrants switch between.
 */
package com.raltavex.sprite;

enum Temperature {
	NEUTRAL,
	HOT,
	COLD
}
