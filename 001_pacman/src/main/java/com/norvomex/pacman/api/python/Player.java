package com.norvomex.pacman.api.python;

import com.norvomex.pacman.api.common.MoveDir;

import org.python.core.PyList;

/**
 * Implemented by Python controllers. The ghosts arrive as a PyList instead of an array.
 * calculate_direction must hand back a Java MoveDir, because that is this interface's return type.
 */
public interface Player {
	
	/**
	 * Your controller's core method, decides where to move Pac-Man.
	 * @param maze The game's maze.
	 * @param ghosts List of ghosts.
	 * @param pac The Pac-Man player.
	 * @param frames_elapsed frames elapsed since the start of a level.
	 * @return The direction Pac-Man wants to move in.
	 */
	MoveDir calculate_direction(Maze maze, PyList ghosts, Pac pac, int frames_elapsed);
	
	/**
	 * Called when Pac-Man starts a new life.
	 * @param maze The game's maze.
	 * @param ghosts List of ghosts.
	 * @param pac The Pac-Man player.
	 * @param frames_elapsed Current frame.
	 */
	void on_new_life(Maze maze, PyList ghosts, Pac pac, int frames_elapsed);
	
	/**
	 * Called at the beginning of each maze.
	 * @param maze The game's maze.
	 * @param ghosts List of ghosts.
	 * @param pac The Pac-Man player.
	 * @param frames_elapsed Current frame.
	 */
	void on_level_start(Maze maze, PyList ghosts, Pac pac, int frames_elapsed);
}
