package com.norvomex.pacman.api.java;

import com.norvomex.pacman.api.common.MoveDir;

/**
 * calculateDirection is the only method that returns a move. onLevelStart and onNewLife receive
 * the same arguments and only notify. frames_elapsed counts from the start of the level.
 */
public interface Player {
	/**
	 * Your controller's core method, decides where to move Pac-Man.
	 * @param maze The game's maze.
	 * @param ghosts 1D array of Ghosts.
	 * @param pac The Pac-Man player.
	 * @param frames_elapsed frames elapsed since the start of a level.
	 * @return The direction Pac-Man wants to move in.
	 */
	MoveDir calculateDirection(Maze maze, Ghost[] ghosts, Pac pac, int frames_elapsed);
	
	/**
	 * Called when Pac-Man starts a new life.
	 * @param maze The game's maze.
	 * @param ghosts 1D array of Ghosts.
	 * @param pac The Pac-Man player.
	 * @param frames_elapsed Current frame.
	 */
	void onNewLife(Maze maze, Ghost[] ghosts, Pac pac, int frames_elapsed);
	
	/**
	 * Called at the beginning of each maze.
	 * @param maze The game's maze.
	 * @param ghosts 1D array of Ghosts.
	 * @param pac The Pac-Man player.
	 * @param frames_elapsed Current frame.
	 */
	void onLevelStart(Maze maze, Ghost[] ghosts, Pac pac, int frames_elapsed);
}
