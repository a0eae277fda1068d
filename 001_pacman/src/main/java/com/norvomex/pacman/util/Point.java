package com.norvomex.pacman.util;

/**
 * A 2-dimensional point in the world of the game
 */
public class Point extends java.awt.Point {
    private static final long serialVersionUID = -9743251515185339L;
    
    /**
     * Converts the given pytuple to an java.awt.point
     * 
     * @param tuple Tuple of two python integers
     */
    public Point(org.python.core.PyTuple tuple) {
        // Each element must convert to an Integer, or the cast throws.
        super((Integer) tuple.get(0), (Integer) tuple.get(1));
    }
}
