/*
 * Tests the grid line walker, the undirected node graph and the point distance rule by building
 * small inputs and checking the exact steps, paths and values that come back. LinePath.plotLine
 * fills points with the grid steps from a start toward an end, and pollSteps removes steps from
 * the front. NodeGraph takes nodes through addNode before connect will link them, and findPath
 * appends a route to the caller's list. GameUtils.distance is checked on a right triangle and a
 * diagonal.
 */
package com.raltavex.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The line and graph paths the love-attack date's migrants walk, and the distance rule. */
public class PathsTest {

    @Test
    public void plotLineKeepsStartAndLeavesOutEnd() {
        LinePath path = new LinePath();
        path.plotLine(0, 0, 3, 1);
        // From (0,0) to (3,1), x advances on every step and y reaches 1 only at the third point,
        // so (3,1) itself is not stored.
        int[][] expected = {{0, 0}, {1, 0}, {2, 1}};
        assertEquals(3, path.points.size());
        for (int[] xy : expected) {
            // Each pollSteps(1) removes one step and returns it, so the loop reads the points in
            // order.
            GridPoint p = path.pollSteps(1);
            assertEquals(xy[0], p.x);
            assertEquals(xy[1], p.y);
        }
        // A start equal to the end yields no steps, and the earlier three are gone too.
        path.plotLine(2, 2, 2, 2);
        assertEquals(0, path.points.size());
    }

    @Test
    public void plotLineReplacesStepsAndWalksBackwards() {
        LinePath path = new LinePath();
        path.plotLine(0, 0, 5, 5);
        // This second plot replaces the diagonal's steps rather than appending, and walks down x:
        // (3,0), (2,0), (1,0).
        path.plotLine(3, 0, 0, 0);
        // Asking for 10 with only 3 queued takes all of them and returns the last one removed.
        GridPoint last = path.pollSteps(10);
        assertEquals(1, last.x);
        assertEquals(0, last.y);
        assertNull(path.pollSteps(1));
    }

    @Test
    public void pollStepsTakesAtMostTheCountAndReturnsTheLast() {
        LinePath path = new LinePath();
        path.plotLine(0, 0, 0, 6);
        // A count of zero returns null and removes nothing: 6 steps minus the 4 taken below leaves
        // the 2 asserted.
        assertNull(path.pollSteps(0));
        GridPoint p = path.pollSteps(4);
        assertEquals(3, p.y);
        assertEquals(2, path.points.size());
    }

    @Test
    public void findPathFollowsEdgesAndLeavesOutTheStart() {
        NodeGraph graph = new NodeGraph();
        GraphNode a = new GraphNode("a"), b = new GraphNode("b"), c = new GraphNode("c"),
                d = new GraphNode("d"), e = new GraphNode("e");
        for (GraphNode n : new GraphNode[] {a, b, c, d, e}) graph.addNode(n);
        assertTrue(graph.connect(a, b));
        assertTrue(graph.connect(b, c));
        assertTrue(graph.connect(c, d));
        assertTrue(graph.connect(a, d));
        List<GraphNode> path = new ArrayList<>();
        // There are two routes of two edges, via b or via d, so only the length and the final node
        // are checked.
        graph.findPath(a, c, path);
        assertEquals(2, path.size());
        assertSame(c, path.get(1));
        // edges have no direction, and the flags are cleared for the next search
        List<GraphNode> back = new ArrayList<>();
        graph.findPath(c, a, back);
        assertEquals(2, back.size());
        assertSame(a, back.get(1));
    }

    @Test
    public void findPathAddsNothingWhenUnreachableAndConnectRefusesStrangers() {
        NodeGraph graph = new NodeGraph();
        GraphNode a = new GraphNode(1), b = new GraphNode(2), island = new GraphNode(3);
        graph.addNode(a);
        graph.addNode(b);
        graph.addNode(island);
        graph.connect(a, b);
        // Node 4 was never added, so connect refuses it.
        assertFalse(graph.connect(a, new GraphNode(4)));
        List<GraphNode> path = new ArrayList<>();
        graph.findPath(a, island, path);
        assertTrue(path.isEmpty());
        // The same list is reused; the failed search left it empty, so it now holds only b.
        graph.findPath(a, b, path);
        assertEquals(1, path.size());
    }

    @Test
    public void distanceIsCutTowardZero() {
        assertEquals(5, GameUtils.distance(new Point(0, 0), new Point(3, 4)));
        // (1,1) is about 1.414 apart, truncated to 1.
        assertEquals(1, GameUtils.distance(new Point(0, 0), new Point(1, 1)));
        assertEquals(5, GameUtils.distance(new Point(3, 4), new Point(0, 0)));
    }
}
