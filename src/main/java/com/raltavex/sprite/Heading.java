/*
 * Four lower-case heading constants, declared down, up, right, left.
 */
package com.raltavex.sprite;

public enum Heading {
	down, up, right, left
}
