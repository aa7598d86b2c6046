/*
 * In Walker's Walk state, Left picks frames 0–4 and Right 5–9.
 */
package com.raltavex.sprite;

public enum Side
{
	Left, Right;
}
