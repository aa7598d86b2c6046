/*
 * Undirected graph of GraphNodes stored as a node list and a 0/1 adjacency matrix indexed by list
 * position. Nodes are added first, then connected; connect sizes the matrix on its first call from
 * the node count at that time. findPath runs a breadth-first search using each node's visited flag
 * and parent link, and writes the route into a caller's list. The visited flags are shared state,
 * reset after every search.
 */
package com.raltavex.common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class NodeGraph
{
    public List nodes;
    /**
     * Allocated by the first connect call at the node count then, so every node must be added
     * before any connection is made.
     */
    public int[][] adjacency;

    public NodeGraph() {
        nodes = new ArrayList();
    }

    private void resetVisited() {
        for (int idx=0;idx<nodes.size();idx++) {
            GraphNode node = (GraphNode)nodes.get(idx);
            node.visited = false;
        }
    }

    /**
     * Returns the unvisited neighbour with the lowest list index, or null if there is none or the
     * node is not in the graph.
     */
    private GraphNode nextUnvisited(GraphNode startNode) {
        int startNodeIndex = nodes.indexOf(startNode);
        if (startNodeIndex < 0 || startNodeIndex>=nodes.size()) return null;
        for (int idx=0;idx<nodes.size();idx++) {
            if (adjacency[startNodeIndex][idx]==1) {
                GraphNode node2 = (GraphNode)nodes.get(idx);
                if (!node2.visited) return node2;
            }
        }
        return null;
    }

    public void addNode(GraphNode node) {
        nodes.add(node);
    }

    /**
     * Appends the route to pathNodes without node1 and ending with node2. For a chain A-B-C,
     * findPath(A, C) gives [B, C]. pathNodes should be empty, since the whole list is reversed. If
     * node2 is unreachable, or equal to node1 (which is marked visited and so never found), the
     * list is left unchanged.
     */
    public void findPath(GraphNode node1, GraphNode node2, List pathNodes)
    {
        // Breadth-first search to find path from node1 to node2
        Queue queue = new LinkedList();
        queue.add(node1);
        node1.visited = true;

        GraphNode cur = null;
        while (!queue.isEmpty()) {
            cur = (GraphNode)queue.remove();
            while (true) {
                GraphNode node = nextUnvisited(cur);
                if (node == null) break;
                // Parents are written as nodes are discovered, so the walk back from node2 follows
                // the breadth-first tree to node1 and yields a route with the fewest edges.
                node.parent = cur;
                if (node == node2)
                {
                    // Found it, build the list and return
                    while (node!=node1) {
                        pathNodes.add(node);
                        if (node.parent != null)
                            node = node.parent;
                        else
                            break;
                    }
                    Collections.reverse(pathNodes);
                    // Flags are reset on both exits so the next search starts with every node
                    // unvisited.
                    resetVisited();
                    return;
                }
                node.visited = true;
                queue.add(node);
            }
        }
        resetVisited();
    }

    /**
     * Links both directions; returns false, leaving the matrix alone, when either node was never
     * added.
     */
    public boolean connect(GraphNode node1, GraphNode node2) {
        if (adjacency == null)
            adjacency = new int[nodes.size()][nodes.size()];
        int index1 = nodes.indexOf(node1);
        int index2 = nodes.indexOf(node2);

        if ((index1 >= 0) && (index2 >= 0) && (index1<nodes.size()) && (index2<nodes.size()) ) {
            adjacency[index1][index2] = 1;
            adjacency[index2][index1] = 1;
            return true;
        }
        else return false;
    }
}
