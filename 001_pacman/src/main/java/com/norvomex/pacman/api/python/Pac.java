package com.norvomex.pacman.api.python;

import org.python.core.PyList;

/**
 * Python counterpart of the Java Pac; possible_dirs returns a PyList.
 */
public interface Pac extends Movable {
	
	/**
	 * Checks if there are wall-free paths in each direction, intersections are not considered walls
	 * @return Returns the wall-free directions PAC can move in
	 */
	PyList possible_dirs();
}
