/*
 * Integer grid coordinate starting at the origin; LinePath fills its queue with these.
 */
package com.raltavex.common;

public class GridPoint
{
    public int x;
    public int y;

    public GridPoint()
    {
        x = 0;
        y = 0;
    }
}
