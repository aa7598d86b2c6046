/*
 * Gift categories, each used to tag a Button.
 */
package com.raltavex.sprite;

public enum GiftType {
    
    lipstick, nailColor, parfume, others,
    
}
