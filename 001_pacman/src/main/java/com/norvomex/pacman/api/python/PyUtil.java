package com.norvomex.pacman.api.python;

import com.norvomex.pacman.api.common.MoveDir;
import com.norvomex.pacman.api.common.Utility;

import org.python.core.PyFloat;
import org.python.core.PyInteger;
import org.python.core.PyList;
import org.python.core.PyTuple;

/**
 * Python-side helpers that take and return Jython tuples, built on the direction maps and distance
 * math in Utility.
 */
public class PyUtil extends Utility {

	/**
	 * Retrieve the vector associated with the direction
	 * @param dir Move Direction
	 * @return Vectorized direction, as a tuple in a top-left origin pixel space.
	 */
	public static PyTuple get_vector(MoveDir dir) {
		// Components are wrapped as PyInteger so Python arithmetic on the tuple stays integral.
		return new PyTuple(new PyInteger(getVectorX(dir)), new PyInteger(getVectorY(dir)));
	}
	
	/**
	 * Retrieve the direction from the vectorized value
	 * @param vector Vectorized tuple
	 * @return The direction associated with the vectorized value
	 */
	public static MoveDir get_MoveDir(PyTuple vector) {
		// Elements must be Python ints; a float element fails the Integer cast with
		// ClassCastException.
		int x = (Integer) vector.get(0);
		int y = (Integer) vector.get(1);
		return getMoveDir(x, y);
	}
	
	/**
	 * Add 2 tuples, as vectors together.
	 * @param p First tuple
	 * @param q Second tuple
	 * @return A new tuple, p+q
	 */
	public static PyTuple vector_add(PyTuple p, PyTuple q) {
		// Uses Python __add__, so components stay Python objects; (1, 2) + (3, 4) gives (4, 6).
		return new PyTuple(p.pyget(0).__add__(q.pyget(0)), 
				p.pyget(1).__add__(q.pyget(1)));
	}
	
	/**
	 * Subtract 2 tuples, as vectors. p-q
	 * @param p
	 * @param q
	 * @return New tuple, p-q
	 */
	public static PyTuple vector_sub(PyTuple p, PyTuple q) {
		return new PyTuple(p.pyget(0).__sub__(q.pyget(0)), 
				p.pyget(1).__sub__(q.pyget(1)));
	}
	
	/**
	 * Applies the dot product operation
	 * @param u tuple (x, y)
	 * @param v tuple (x, y)
	 * @return u.v a number
	 */
	public static PyInteger dot_product(PyTuple u, PyTuple v) {
		// Products of Python ints stay PyInteger; float components produce a PyFloat and the cast
		// throws ClassCastException.
		return (PyInteger) ((u.pyget(0).__mul__(v.pyget(0))).__add__(
				u.pyget(1).__mul__(v.pyget(1))));
	}
	
	/**
	 * Get the perpendicular vectors where the dot operation = 0
	 * @param vector direction
	 * @return The possible perpendicular directions, as tuples
	 */
	public static PyList get_perpendiculars(PyTuple vector) {
		PyList perpendiculars = new PyList();
		for(MoveDir dir : MoveDir.values()) {
			// A unit vector yields two tuples; (0, 0) matches all four directions and (1, 1)
			// matches none.
			if(dot_product(vector, get_vector(dir)).asInt() == 0) {
				perpendiculars.add(get_vector(dir));
			}
		}
		return perpendiculars;
	}
	
	/**
	 * Calculate the euclidean distance between 2 tuples
	 * @param u tuple u
	 * @param v tuple v
	 * @return Returns the euclidean distance between 2 points
	 */
	public static PyFloat euclidian_distance(PyTuple u, PyTuple v){
		// Each coordinate must be a Python int for the Integer casts to succeed.
		double d = euclidean_distance((Integer) u.get(0), (Integer) u.get(1), 
				(Integer) v.get(0), (Integer) v.get(1));
		return new PyFloat(d);
	}

	/**
	 * Returns the manhattan distance between points u and v
	 * @param u point u
	 * @param v point v
	 * @return Returns the manhattan distance between 2 points
	 */
	public static PyInteger manhattan_distance(PyTuple u, PyTuple v){
		int m = manhattan_distance((Integer) u.get(0), (Integer) u.get(1), 
				(Integer) v.get(0), (Integer) v.get(1));
		return new PyInteger(m);
	}
}
