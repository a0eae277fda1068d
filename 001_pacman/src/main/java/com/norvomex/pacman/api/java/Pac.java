package com.norvomex.pacman.api.java;

import com.norvomex.pacman.api.common.MoveDir;

import java.util.List;

/**
 * Adds to Movable only the list of wall-free directions from the current position.
 */
public interface Pac extends Movable {
	/**
	 * Checks if there are wall-free paths in each direction, intersections are not considered walls
	 * @return Returns the wall-free directions PAC can move in
	 */
	List<MoveDir> getPossibleDirs();
}
