/*
 * Three game phase constants, declared Info, Play, Result.
 */
package com.raltavex.sprite;

public enum GamePhase {
	Info, Play, Result	
}
