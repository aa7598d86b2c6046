/*
 * Three language constants: English, Indonesia, Hokkien.
 */
package com.raltavex.sprite;

public enum Language {
	English, Indonesia, Hokkien
}
