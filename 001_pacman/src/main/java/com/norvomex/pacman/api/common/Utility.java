package com.norvomex.pacman.api.common;

import java.util.HashMap;
import java.util.Map;

/**
    A common utility class to help Pac-Man AI more easily process information related to
    movement direction and math utilities that are optimized for pixel space
*/
public class Utility {
	
	/**
	 * Every MoveDir has an entry here, so a lookup misses only on null.
	 */
	protected static final Map<MoveDir, Integer> xDir = new HashMap<MoveDir, Integer>(4);
	protected static final Map<MoveDir, Integer> yDir;
	protected static final Map<MoveDir, MoveDir[]> perpendiculars;
	
	static {
		xDir.put(MoveDir.UP, 0);
		xDir.put(MoveDir.DOWN, 0);
		xDir.put(MoveDir.LEFT, -1);
		xDir.put(MoveDir.RIGHT, 1);		
		
		// y grows downward in pixel space, so UP is -1 and DOWN is +1.
		yDir = new HashMap<MoveDir, Integer>(4);
		yDir.put(MoveDir.UP, -1);
		yDir.put(MoveDir.DOWN, 1);
		yDir.put(MoveDir.LEFT, 0);
		yDir.put(MoveDir.RIGHT, 0);
		
		// Opposite directions share the same pair, so UP and DOWN both give {RIGHT, LEFT}.
		perpendiculars = new HashMap<MoveDir,MoveDir[]>();
		perpendiculars.put(MoveDir.UP, new MoveDir[] {MoveDir.RIGHT, MoveDir.LEFT});
		perpendiculars.put(MoveDir.DOWN, new MoveDir[] {MoveDir.RIGHT, MoveDir.LEFT});
		perpendiculars.put(MoveDir.RIGHT, new MoveDir[] {MoveDir.UP, MoveDir.DOWN});
		perpendiculars.put(MoveDir.LEFT, new MoveDir[] {MoveDir.UP, MoveDir.DOWN});
	}
	
	/**
	 * Get the x component of a unit vector given its move direction. {0, 1, -1}.
	 * @param dir A move direction.
	 * @return The x component of the direction's unit vector.
	 */
	public static int getVectorX(MoveDir dir) {
		// A null dir has no entry, and unboxing the missing value throws NullPointerException.
		return xDir.get(dir);
	}
	
	/**
	 * Get the y component of a unit vector given its move direction. {0, 1, -1}.
	 * @param dir A move direction.
	 * @return The y component of the direction's unit vector.
	 */
	public static int getVectorY(MoveDir dir) {
		return yDir.get(dir);
	}
	
	/**
	 * Get the direction of the unit vector ({0, 1, -1}, {0, 1, -1}).
	 * @param x x component of the unit vector.
	 * @param y y component of the unit vector.
	 * @return The direction this unit vector represents.
	 * @throws Error if the the unit vector is invalid or not in one of the 4 cardinal directions.
	 */
	public static MoveDir getMoveDir(int x, int y) {
		
		Error e = new Error("API Error: Incorrect direction vector: ("+x+", "+y+")");
		// Rejects diagonals such as (1, 1); only the sign is read, so (5, 0) still gives RIGHT.
		if(x*y != 0) {
		    throw e;
        }
		else if(x > 0) {
			return MoveDir.RIGHT;
		}
		else if(x < 0) {
			return MoveDir.LEFT;
		}
		else if(y > 0) {
			return MoveDir.DOWN;
		}
		else if(y < 0) {
			return MoveDir.UP;
		}	
		else {
			// (0, 0) names no direction.
			throw e;
		}
	}
	
	/**
	 * Gets the two perpendicular directions of a given direction.
	 * @param dir Given direction, must be a cardinal direction
	 * 	(i.e. {MoveDir.LEFT, MoveDir.RIGHT, MoveDir.UP, MoveDir.DOWN}).
	 * @return An array of 2 elements containing the perpendicular directions.
	 */
	public static MoveDir[] getPerpendicularDirs(MoveDir dir){
		// Returns the map's own array, so writing into it changes later results; null gives null.
		return perpendiculars.get(dir);
	}

	/**
	 * Get the opposite of a direction
	 * @param direction A direction must be a cardinal direction
	 * @return The opposite direction
	 * @throws Error if the direction supplied is invalid
	 */
	public static MoveDir getOppositeDir(MoveDir direction) throws Error {
		// A null direction reaches the final branch and throws Error.
		if (direction == MoveDir.UP)
			return MoveDir.DOWN;
		else if (direction == MoveDir.DOWN)
			return MoveDir.UP;
		else if (direction == MoveDir.RIGHT)
			return MoveDir.LEFT;
		else if (direction == MoveDir.LEFT)
			return MoveDir.RIGHT;
		else
			throw new Error("Incorrect direction supplied...");
	}
	
	/**
	 * Calculate the x-coordinate in the pixel space of a given tile's x-coordinate.
	 * @param tileX The x component of a tile in tile space.
	 * @return The x component of the tile's top left corner.
	 */
	public static int getPixelX(int tileX) {
		// Tile 3 starts at pixel 48.
		return tileX*16;	//multiply by 16 to convert to pixel space
	}
	
	/**
	 * Calculate the y-coordinate in the pixel space of a given tile's y-coordinate.
	 * @param tileY The y component of a tile in tile space.
	 * @return The y component of the tile's top left corner.
	 */
	public static int getPixelY(int tileY) {
		return tileY*16;	//multiply by 16 to convert to pixel space
	}
	
	/**
	 * Calculate the x-coordinate in the tile space of a given pixel's x-coordinate.
	 * @param x The x component of a pixel in the pixel space.
	 * @return The x component of the tile in the tile space to which
	 *  the pixel belongs.
	 */
	public static int getTileX(int x) {
		// Integer division truncates toward zero: pixels 0-15 give tile 0, 47 gives 2, and -1 also
		// gives 0.
		return x/16;
	}
	
	/**
	 * Calculate the y-coordinate in the tile space of a given pixel's y-coordinate.
	 * @param y The y component of a pixel in the pixel space.
	 * @return The y component of the tile in the tile space to which
	 *  the pixel belongs.
	 */
	public static int getTileY(int y) {
		return y/16;
	}
	
	/**
	 * Retrieves next tile's x coordinate if moved in direction 'dir'.
	 * @param x The initial pixel's x-coordinate in the pixel space.
	 * @param dir The direction towards the next tile.
	 * @return The next tile's x-coordinate following the move.
	 */
	public static int getNextTileX(int x, MoveDir dir) {
		// Pixel 40 moving LEFT: 40/16 = 2, minus 1, gives tile 1.
		return (x/16) + getVectorX(dir);
	}
	
	/**
	 * Retrieves next tile's y coordinate if moved in direction 'dir'.
	 * @param y The initial pixel's y-coordinate in pixel space.
	 * @param dir The direction towards the next tile.
	 * @return The next tile's y-coordinate following the move.
	 */
	public static int getNextTileY(int y, MoveDir dir) {
		return (y/16) + getVectorY(dir);
	}

	/**
	 * Calculates the Euclidean distance between pixel 'uv' and 'xy'.
	 * @param x The x-coordinate of the first pixel.
	 * @param y The y-coordinate of the first pixel.
	 * @param u The x-coordinate of the second pixel.
	 * @param v The y-coordinate of the second pixel.
	 * @return A double presenting the Euclidean distance between pixel 'uv' and 'xy'.
	 */
	public static double euclidean_distance(int x, int y, int u, int v){
		// The cast comes before the subtraction, so large differences cannot overflow int; (0,0)
		// to (3,4) gives 5.
		return Math.sqrt(Math.pow((double) x-u, 2) + Math.pow((double) y-v, 2));
	}

	/**
	 * Calculates the Manhattan distance between pixel 'uv' and 'xy'.
	 * @param x The x-coordinate of the first pixel.
	 * @param y The y-coordinate of the first pixel.
	 * @param u The x-coordinate of the second pixel.
	 * @param v The y-coordinate of the second pixel.
	 * @return An integer presenting the Manhattan distance between pixel 'uv' and 'xy'.
	 */
	public static int manhattan_distance(int x, int y, int u, int v){
		// (1,2) to (4,6) gives 3 + 4 = 7.
		return Math.abs(x-u)+Math.abs(y-v);
	}
}
