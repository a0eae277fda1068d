/*
 * Base for moving maze objects: it stores the top-left pixel of a 16-pixel sprite and its heading.
 * From these it derives the centre pixel, the tile, and the Python tuple forms of both.
 */
package com.norvomex.pacman.game;

import com.norvomex.pacman.api.common.MoveDir;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Window;

import org.python.core.PyInteger;
import org.python.core.PyTuple;
import org.python.util.PythonInterpreter;

/**
 * Parent class for all maze object that can move: Pac and Ghost.
 * 
 * 
 */
public class Movable implements com.norvomex.pacman.api.java.Movable, com.norvomex.pacman.api.python.Movable {
	protected int x;
	protected int y;
	protected final static int SIZE = 16;
	/**
	 * x + 7 and y + 7 give the centre pixel that getX, getY and the tile lookups use.
	 */
	protected final static int CENTER_OFFSET = 7;
	protected MoveDir direction;
	protected Maze maze;

	protected Window applet;
	protected Graphics graphics;
	protected PythonInterpreter interpreter = new PythonInterpreter();


	Movable(Maze _m) {
		maze = _m;
	}


	int getDrawX() {
		return x; 
	}
	
	int getDrawY() {
		return y;
	}

	public int getX() {
		return x + CENTER_OFFSET;
	}

	public int getY() {
		return y + CENTER_OFFSET;
	}

	public Point getCenter() {
		return new Point(getX(), getY());
	}

	public PyTuple center() {
		return new PyTuple(new PyInteger(getX()), new PyInteger(getY()));
	}

	public MoveDir getDir() {
		return direction;
	}
	
	public MoveDir dir() {
		return direction;
	}

	public int getTileX() {
		return Utility.getTileX(getX());
	}

	public int getTileY() {
		return Utility.getTileY(getY());
	}

	public Point getTile() {
		return new Point(getTileX(), getTileY());
	}

	public PyTuple tile() {
		return new PyTuple(new PyInteger(getTileX()), new PyInteger(getTileY()));
	}


	/**
	 * Gives the pixel count from the centre to the first pixel past the sprite edge. Up gives y +
	 * 7 - 8 = y - 1 and down gives y + 7 + 9 = y + 16; left and right work the same way. Any other
	 * direction returns 0.
	 */
	protected int distanceToNextTile(MoveDir dir) {
		switch(dir) {
			case UP:
				return 8;
			case RIGHT:
				return 9;
			case DOWN:
				return 9;
			case LEFT:
				return 8;
			default:
				return 0;
		}
	}

}
