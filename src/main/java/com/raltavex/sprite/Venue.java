/*
 * Places an activity can happen, with NONE for none.
 */
package com.raltavex.sprite;

public enum Venue {

    NONE,
    RESTAURANT,
    CAFE,
    CAR,
    HOUSE,
    HOSPITAL,

}
