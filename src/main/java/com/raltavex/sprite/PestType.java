/*
 * Enumerates seven constants in declaration order, the last one named None.
 */
package com.raltavex.sprite;

public enum PestType {
    Avid,
    Caterpilar,
    Wereng,
    Rat,
    SnailArmor,
    Snail,
    None
}
