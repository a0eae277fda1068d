package com.norvomex.pacman.util;

import org.python.core.PyInteger;

/**
 * Python tuple representing an x-y Cartesian point
 *
 */
public class PyTuple extends org.python.core.PyTuple {
    private static final long serialVersionUID = 2906794078146453378L;

    /**
     * Constructs a Python tuple from the given point
     * 
     * @param point Java 2D point
     */
    public PyTuple(java.awt.Point point) {
        // Wraps the coordinates as Python ints, the inverse of the Point tuple constructor.
        super(new PyInteger(point.x), new PyInteger(point.y));
    }
}
