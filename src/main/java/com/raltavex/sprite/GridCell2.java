/*
 * Plain holder pairing integer tile coordinates with a Placement created per instance.
 */
package com.raltavex.sprite;

public class GridCell2 {
    public int tileX, tileY;
    public Placement anchor = new Placement();
}
