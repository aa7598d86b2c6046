/*
 * Four arithmetic operator constants: plus, minus, times, divide.
 */
package com.raltavex.sprite;

public enum Operator {
	plus, minus, times, divide
}
