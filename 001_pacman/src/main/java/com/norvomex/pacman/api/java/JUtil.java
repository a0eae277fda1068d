package com.norvomex.pacman.api.java;

import com.norvomex.pacman.api.common.MoveDir;
import com.norvomex.pacman.api.common.Utility;

import java.awt.Point;
import java.util.ArrayList;
import java.util.List;

/**
 * Java-side helpers over java.awt.Point, built on the direction maps and distance math in Utility.
 */
public class JUtil extends Utility {

	/**
	 * Retrieve the vector associated with the direction
	 * @param dir Move Direction
	 * @return Vectorized direction, as a java.awt.Point in a top-left origin pixel space
	 */
	public static Point getVector(MoveDir dir) {
		// A fresh Point each call, so callers may change it.
		return new Point(getVectorX(dir), getVectorY(dir));
	}
	
	/**
	 * Retrieve the direction from the vectorized value
	 * @param vector Vectorized point, as a java.awt.Point
	 * @return The direction associated with the vectorized value
	 */
	public static MoveDir getMoveDir(Point vector) {
		// Throws Error for (0, 0) or a diagonal, as getMoveDir(int, int) does.
		return getMoveDir(vector.x, vector.y);
	}
	
	/**
	 * Add 2 points, as vectors together.
	 * @param u First point
	 * @param v Second point
	 * @return A new point, u+v
	 */
	public static Point vectorAdd(Point u, Point v) {
		// Returns a new Point; neither input is changed.
		return new Point(u.x+v.x, u.y+v.y);
	}
	
	/**
	 * Subtract 2 points, as vectors. u-v
	 * @param u
	 * @param v
	 * @return New point, u-v
	 */
	public static Point vectorSub(Point u, Point v) {
		return new Point(u.x-v.x, u.y-v.y);
	}
	
	/**
	 * Applies the dot product operation
	 * @param u
	 * @param v
	 * @return u.v
	 */
	public static int dotProduct(Point u, Point v) {
		return u.x*v.x + u.y*v.y;
	}
	
	/**
	 * Get the perpendicular vectors where the dot operation = 0
	 * @param vector direction
	 * @return The possible perpendicular directions, as points
	 */
	public static List<Point> getPerpendiculars(Point vector) {
		// A unit vector yields its two perpendiculars; (0, 0) matches all four directions and a
		// diagonal like (1, 1) matches none.
		List<Point> perpendiculars = new ArrayList<Point>();
		for(MoveDir dir : MoveDir.values()) {
			if(dotProduct(vector, getVector(dir)) == 0) {
				perpendiculars.add(getVector(dir));
			}
		}
		return perpendiculars;
	}
	
	/**
	 * Calculate the euclidean distance between 2 points
	 * @param u point 1
	 * @param v point 2
	 * @return Returns the euclidean distance between 2 points
	 */
	public static double eculidean_distance(Point u, Point v){
		return euclidean_distance(u.x, u.y, v.x, v.y);
	}

	/**
	 * Returns the manhattan distance between points u and v
	 * @param u point u
	 * @param v point v
	 * @return Returns the manhattan distance between 2 points
	 */
	public static int manhattan_distance(Point u, Point v){
		return manhattan_distance(u.x, u.y, v.x, v.y);
	}
}
