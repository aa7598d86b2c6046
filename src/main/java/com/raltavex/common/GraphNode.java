/*
 * Graph vertex carrying any value, plus the visited flag and parent link that NodeGraph's search
 * fills in.
 */
package com.raltavex.common;

public class GraphNode
{
    public Object value;
    boolean visited = false;
    GraphNode parent;

    public GraphNode(Object theValue) {
        value = theValue;
    }
}
