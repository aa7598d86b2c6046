/*
 * The four difficulty levels the game can be set to.
 */
package com.raltavex.sprite;

public enum Difficulty {

    Easy, Casual, Challenging, Exceptional,

}
