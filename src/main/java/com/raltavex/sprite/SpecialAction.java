/*
 * The three special actions: fallingLove, killBug and loveAttack.
 */
package com.raltavex.sprite;

public enum SpecialAction {
    
    fallingLove, killBug, loveAttack,
    
}
