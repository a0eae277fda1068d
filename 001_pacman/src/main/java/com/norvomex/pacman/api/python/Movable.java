package com.norvomex.pacman.api.python;

import com.norvomex.pacman.api.common.MoveDir;

import org.python.core.PyTuple;

/**
 * Exposes only center, tile and dir; Python code reads x and y from the returned tuples.
 */
public interface Movable {
	/**
	 * Return pixel position of the Movable object as a tuple (x,y)
	 * @return x and y coordinates in pixel space
	 */
	PyTuple center();
	
	/**
	 * Computes the containing tile the Movable's current position
	 * @return A tuple of (x, y) tile coordinates.
	 */
	PyTuple tile();
	
	/**
	 * Retrieves current direction of movements.
	 * @return current direction of movement.
	 */
	MoveDir dir();
}
