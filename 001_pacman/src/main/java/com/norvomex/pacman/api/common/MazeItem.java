package com.norvomex.pacman.api.common;

/**
    An enumerated type that defines the different elements a tile can be
    It is used to create a 2D map of the maze and its components
 */
public enum MazeItem {
	/**
	 * Maze.toMatrix and to_2d_list hold one of these per 16x16 tile.
	 */
	BLANK, WALL, DOOR, DOT, POWER_DOT, TELEPORT
}
