/*
 * Holds the grid cells along a straight line as a queue that a caller consumes a few steps at a
 * time.
 */
package com.raltavex.common;

import java.util.LinkedList;
import java.util.Queue;

public class LinePath
{
    public Queue points = new LinkedList();

    public LinePath() {
    }

    /**
     * Removes up to stepCount points and returns the last one removed; with 5 points queued,
     * pollSteps(3) leaves 2 and returns the third. Returns null if the queue is empty or stepCount
     * is zero or less.
     */
    public GridPoint pollSteps(int stepCount) {
        GridPoint last = null;
        int count = 0;
        while (count < stepCount && points.size() > 0) {
            last = (GridPoint)points.remove();
            count++;
        }
        return last;
    }

    /**
     * Bresenham's line algorithm; each call replaces the previous path. From (0,0) to (2,1) it
     * stores (0,0) then (1,0); a start equal to the end leaves the path empty.
     */
    public void plotLine(int x1, int y1, int x2, int y2)
    {
        points.clear();
        int dx = Math.abs(x2 - x1);
        int dy = Math.abs(y2 - y1);

        int sx = (x1 < x2) ? 1 : -1;
        int sy = (y1 < y2) ? 1 : -1;

        int err = dx-dy;
        int e2;

        GridPoint gp;

        // The end point itself is not added to the path
        while (x1 != x2 || y1 != y2) {
            gp = new GridPoint();
            gp.x = x1;
            gp.y = y1;
            points.add(gp);

            e2 = 2*err;
            if (e2 > -dy)
            {
                err = err - dy;
                x1 = x1 + sx;
            }

            if (e2 < dx)
            {
                err = err + dx;
                y1 = y1 + sy;
            }
        }

    }


}
