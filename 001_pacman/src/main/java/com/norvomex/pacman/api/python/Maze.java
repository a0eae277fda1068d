package com.norvomex.pacman.api.python;

import com.norvomex.pacman.api.common.MazeItem;

import org.python.core.PyBoolean;
import org.python.core.PyDictionary;
import org.python.core.PyInteger;
import org.python.core.PyList;
import org.python.core.PyTuple;

/**
 * Python-facing counterpart of the Java Maze. Coordinates come in as (x, y) tuples and results go
 * out as Jython PyInteger, PyBoolean and PyList values, so Python code can use them directly.
 * There are no separate int overloads. get_pixel_item takes a tuple in pixel space; every other
 * lookup takes a tile tuple. to_2d_list is indexed [x][y], so the outer list runs across the
 * width.
 */
public interface Maze {
	/**
	 * Retrieve the contents of maze located at a pixel.
	 * @param pixel 2D tuple containing X and Y pixel coordinates in pixel space.
	 * @return The item present at the pixel.
	 */
	MazeItem get_pixel_item(PyTuple pixel);
	
	/**
	 * Retrieve a 2D list representation of the maze in tile space.
	 * @return A 2D list of MazeItems, where MAZE[x][y] is the item at tile (x, y).
	 */
	PyList to_2d_list();
	
	/**
	 * Retrieve the contents of maze located at a tile.
	 * @param tile 2D tuple containing X and Y tile coordinates in tile space.
	 * @return The item present at the tile.
	 */
	MazeItem get_tile_item(PyTuple tile);
	
	/**
	 * Retrieve the height of the maze.
	 * @return The height of the maze.
	 */
	PyInteger height();
	
	/**
	 * Retrieve the width of the maze.
	 * @return The width of the maze.
	 */
	PyInteger width();
	
	/**
	 * Retrieve the number of dots left on the map.
	 * @return The number of dots left in a game level.
	 */
	PyInteger dots_count();
	
	/**
	 * Retrieve the tile locations of all current power dots on the map.
	 * @return A list of tuples containing locations (as tile coordinates) of all the power dots currently on the map.
	 */
	PyList get_power_dots_tiles();
	
	/**
	 * Checks to see if a tile is accessible.
	 * @param tile 2D tile tuple containing X and Y tile coordinates
	 * @return Returns true if the tile is accessible.
	 */
	PyBoolean is_accessible(PyTuple tile);
	
	/**
	 * Retrieves all accessible tiles adjacent to a tile.
	 * @param tile 2D tile tuple containing X and Y tile coordinates
	 * @return List of accessible neighbour tuples.
	 */
	PyList accessible_neighbours(PyTuple tile);
	
	/**
	 * Checks to see if a tile is in an intersection.
	 * @param tile 2D tile tuple containing X and Y tile coordinates
	 * @return True if tile is in an intersection.
	 */
	PyBoolean is_intersection(PyTuple tile);
	
	/**
	 * Checks to see if a tile is in a corner turn.
	 * @param tile 2D tile tuple containing X and Y tile coordinates
	 * @return True if tile is in a corner turn.
	 */
	PyBoolean is_corner(PyTuple tile);
	
	/**
	 * Checks to see if a tile is in a vertical or horizontal straight path.
	 * @param tile 2D tile tuple containing X and Y tile coordinates
	 * @return True if tile is a part of a horizontal or vertical straight path.
	 */
	PyBoolean is_straight(PyTuple tile);
	
	/**
	 * Checks to see if a tile is in a dead-end.
	 * @param tile 2D tile tuple containing X and Y tile coordinates.
	 * @return True if tile is in a deadend.
	 */
	PyBoolean is_dead_end(PyTuple tile);

	/**
	 * Retrieves the maze as a graph of its intersections and dead ends.
	 * @return Dictionary from each intersection and dead end tuple to a dictionary of the node
	 * tuples it reaches, each with the list of tile tuples walked to it.
	 */
	PyDictionary to_graph();
}
