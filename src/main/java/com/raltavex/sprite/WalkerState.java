/*
 * Walker's state; draw maps Walk to 0–9, Fly from 10, Fall 12, Dead 13.
 */
package com.raltavex.sprite;

public enum WalkerState
{
	Walk, Fly, Fall, Dead;
}
