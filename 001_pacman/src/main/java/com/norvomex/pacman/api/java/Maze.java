package com.norvomex.pacman.api.java;

import com.norvomex.pacman.api.common.MazeItem;

import java.awt.Point;
import java.util.List;
import java.util.Map;

/**
 * Represents the game's maze 
 * 2D array of tiles, with tile size 16x16.
 * Pixel space given by the above numbers (with no tile spaces)
 *
 */
public interface Maze {
	/**
	 * Retrieve the contents of maze located at the pixel's location.
	 * @param x The x component of the pixel in pixel space
	 * @param y The y component of the pixel in pixel space
	 * @return The item present at the pixel's location.
	 */
	MazeItem getPixelItem(int x, int y);

	/**
	 * Retrieve the contents of maze located at the pixel's location.
	 * @param pixel The pixel's location coordinates in pixel space
	 * @return The item present at the pixel's location.
	 */
	MazeItem getPixelItem(Point pixel);

	/**
	 * A 2D array representation of the maze in tile space.
	 * The array can be retrieved and indexed with an [x][y] pattern
	 * @return A 2D array of MazeItems, where MAZE[x][y] is the item at tile (x, y).
	 */
	MazeItem[][] toMatrix();

	/**
	 * Retrieve the contents of maze located at the tile's location.
	 * @param x The x component of the tile in tile space
	 * @param y The y component of the tile in tile space
	 * @return The item present at the tile's location.
	 */
	MazeItem getTileItem(int x, int y);
	
	/**
	 * Retrieve the contents of maze located at the tile's location.
	 * @param tile The tile's coordinates in tile space
	 * @return The item present at the tile's location.
	 */
	MazeItem getTileItem(Point tile);

	/**
	 * Retrieve the number of tiles in the vertical direction.
	 * @return The height of the maze
	 */
	int getHeight();

	/**
	 * Retrieve the number of tiles in the horizontal direction.
	 * @return The width of the maze
	 */
	int getWidth();
	
	/**
	 * Retrieve the number of dots left on the map.
	 * @return The number of dots left in a game level.
	 */
	int getDotsCount();

	/**
	 * Retrieve the locations of all current power dots on the map.
	 * @return List of Points of the power dots currently on the map, in tile space
	 */
	List<Point> getPowerDotsTiles();

	/**
	 * Check if the tile is accessible for travel
	 * @return True if is accessible to travel, false otherwise
	 */
	boolean isAccessible(int x, int y);
	
	/**
	 * Check if the tile is accessible for travel
	 * @return True if is accessible to travel, false otherwise
	 */
	boolean isAccessible(Point tile);
	
	/**
	 * Get a list of accessible neighbour tiles
	 * @return List of neighbour tiles, in tile space
	 */
	List<Point> getAccessibleNeighbours(Point tile);

	/**
	 * Check if the tile is in an intersection
	 * @return True if the tile is in an intersection, False otherwise
	 */
	boolean isIntersection(Point tile);

	/**
	 * Check if the tile is in a corner
	 * @return True if the tile is in a corner, False otherwise
	 */
	boolean isCorner(Point tile);

	/**
	 * Check if the tile is in a straight path
	 * @return True if the tile is in a straight path, False otherwise
	 */
	boolean isStraight(Point tile);

	/**
	 * Check if the tile is a dead end
	 * @return True if the tile is a dead end, False otherwise
	 */
	boolean isDeadEnd(Point tile);

	/**
	 * The maze as a graph of its intersections and dead ends
	 * @return Map from each intersection and dead end to the nodes it reaches, each with the
	 * tiles walked to it, in tile space
	 */
	Map<Point, Map<Point, List<Point>>> toGraph();
}
