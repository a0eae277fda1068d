package com.norvomex.pacman.api.common;

/**
    GhostState is a public enum that represents the different ghost movement modes and are defined as below
    @param IN_HOUSE is when the ghost is still stuck in the house
    @param CHASER is when the ghost is chasing pac-man
    @param SCATTER is when the ghost is returning to the corner of the map
    @param FRIGHTEN is when pac-man eats a powerdot and the ghosts can be eaten
    @param FLEE is when pac-man eats a powerdot and the ghosts are returning to the house, these are flashing blue and white
 */
public enum GhostState {
	/**
	 * Ghost.framesTillRecover counts the frames left in FRIGHTEN or FLEE; reordering these
	 * constants changes their ordinals.
	 */
	IN_HOUSE, CHASER, SCATTER, FRIGHTEN, FLEE
}
