package com.norvomex.pacman.api.common;

/**
    Public enum that represents the 4 possible move directions
    Each direction is tied to a unit vector which is a common and important value for the game
*/
public enum MoveDir {
	/**
	 * The getPerpendiculars loops follow this order, so RIGHT yields UP before DOWN.
	 */
	UP, RIGHT, DOWN, LEFT
}
