package com.norvomex.pacman.api.common;

/**
 * GhostName is a public enum that holds all four ghost characters in the Pacman game
 * in Pacman, The ghosts are named Blinky, Pinky, Inky and Clyde as below
 *@param Blinky is the red ghost
 *@param Pinky is the pink ghost
 *@param Inky is the cyan ghost
 *@param Clyde is the orange ghost
 */
public enum GhostName {
	/**
	 * Declaration order fixes each ghost's ordinal and the order of values().
	 */
	Blinky, Pinky, Inky, Clyde
}
