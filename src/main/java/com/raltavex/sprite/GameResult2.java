/*
 * Outcome of a game: still playing, lost or won.
 */
package com.raltavex.sprite;

public enum GameResult2 {

    PLAY,
    LOST,
    WIN

}
