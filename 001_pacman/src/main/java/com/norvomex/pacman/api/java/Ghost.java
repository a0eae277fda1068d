package com.norvomex.pacman.api.java;

import com.norvomex.pacman.api.common.GhostName;
import com.norvomex.pacman.api.common.GhostState;

/**
 * Java counterpart of the Python Ghost. distanceToPac is in pixels, so compare it with tile counts
 * multiplied by 16.
 */
public interface Ghost extends Movable {
	/**
	 * Retrieve the state of the current Ghost.
	 * @return The state of the Ghost (CHASER, SCATTER, FRIGHTEN, FLEE, IN_HOUSE)
	 */
	GhostState getState();

	/**
	 * Retrieve the Ghost's name
	 * @return The ghosts name (Blinky, Pinky, Inky, Clyde).
	 */
	GhostName getName();

	/**
	 * Retrieves the time the Ghost is in FRIGHTEN or FLEE.
	 * @return The number of frames left until the Ghost recovers.
	 */
	int framesTillRecover();

	/**
	 * Computes the distance from Ghost to Pac using Euclidean distance in pixel space.
	 * @param pac The Pac-Man player.
	 * @return The Euclidean distance in pixels from the current Ghost to the Pac-Man player.
	 */
	double distanceToPac(Pac pac);
}
