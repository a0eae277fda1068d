package com.norvomex.pacman.api.python;

import com.norvomex.pacman.api.common.GhostName;
import com.norvomex.pacman.api.common.GhostState;

/**
 * Python counterpart of the Java Ghost with snake_case names. distance_to_pac takes the Python Pac
 * and returns pixels.
 */
public interface Ghost extends Movable {
	
	/**
	 * Retrieves the Ghost's state
	 * @return The state of the Ghost (CHASER, SCATTER, FRIGHTEN, FLEE, IN_HOUSE).
	 */
	GhostState state();
	
	/**
	 * Retrieve the Ghost's name
	 * @return The ghosts name (Blinky, Pinky, Inky, Clyde).
	 */
	GhostName name();
	
	/**
	 * Retrieves the time the Ghost is in FRIGHTEN or FLEE.
	 * @return The number of frames left until the Ghost recovers.
	 */
	int frames_till_recover();
	
	/**
	 * Computes the distance from Ghost to Pac using Euclidean distance in pixel space.
	 * @param pac The Pac-Man player.
	 * @return The Euclidean distance in pixels from the current Ghost to the Pac-Man player.
	 */
	double distance_to_pac(Pac pac);
}
