package com.norvomex.pacman.api.java;

import com.norvomex.pacman.api.common.MoveDir;

import java.awt.Point;

/**
 * Positions come in both pixel and tile space. At 16 pixels per tile, pixel (40, 20) lies in tile
 * (2, 1) by Utility.getTileX and getTileY. getDir keeps the last direction when not moving.
 */
public interface Movable {
	/**
	 * Return pixel x-coordinate position of the Movable object
	 * @return x-coordinate in pixel space
	 */
	public int getX();

	/**
	 * Return pixel y-coordinate position of the Movable object
	 * @return y-coordinate in pixel space
	 */
	public int getY();
	
	/**
	 * Return pixel positions of the Movable object (x,y)
	 * @return x and y coordinates in pixel space
	 */
	public Point getCenter();
	
	/**
	 * Return tile x-coordinate position of the Movable object
	 * @return x-coordinate in tile space
	 */
	public int getTileX();

	/**
	 * Return tile y-coordinate position of the Movable object
	 * @return y-coordinate in tile space
	 */
	public int getTileY();
	
	/**
	 * Return tile position of the Movable object (x,y)
	 * @return x and y coordinates in tile space
	 */
	public Point getTile();

	/**
	 * Retrieves current direction of movements (or last movement)
	 * @return current direction of movement (MoveDir)
	 */
	public MoveDir getDir();
}
