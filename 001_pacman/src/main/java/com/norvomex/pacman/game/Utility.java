/*
 * Helpers for the game package, added on top of the shared api Utility. They turn MoveDir values
 * into the local direction numbers, test whether a pixel position lies on the 16-pixel tile grid,
 * and convert java.awt.Point values to and from Jython tuples of two integers.
 */
package com.norvomex.pacman.game;

import com.norvomex.pacman.api.common.MoveDir;

import java.awt.Point;
import java.util.List;

import org.python.core.PyInteger;
import org.python.core.PyList;
import org.python.core.PyTuple;

public class Utility extends com.norvomex.pacman.api.common.Utility {
	
    /**
     * Numbered counter-clockwise starting from the right.
     */
    static final int RIGHT = 0;
    static final int UP = 1;
    static final int LEFT = 2;
    static final int DOWN= 3;

    static int getDirInt(MoveDir direction) throws Error {
		if (direction == MoveDir.UP)
			return UP;
		if (direction == MoveDir.DOWN)
			return DOWN;
		if (direction == MoveDir.RIGHT)
			return RIGHT;
		if (direction == MoveDir.LEFT)
			return LEFT;
		// Any other value, including null, fails with an Error.
		throw new Error("Incorrect direction supplied...");
    }

	public static boolean checkMakeMove(int posX, int posY) {
		// Both coordinates must be multiples of 16: (32,48) passes and (33,48) fails; negative
		// multiples such as -16 also pass, since Java remainder gives 0.
		if ((posX % 16 == 0) && (posY % 16 == 0)) {
			return true;
		} else {
			return false;
		}
	}

	static PyTuple toPyTuple(Point p) {
		return new PyTuple(new PyInteger(p.x), new PyInteger(p.y));
	}

	static Point toPoint(PyTuple t) {
		// Each element must come back from the tuple as a Java Integer, or the cast throws
		// ClassCastException.
		return new Point((Integer) t.get(0), (Integer) t.get(1));
	}

	static PyList getPyList(List<Point> listP) {
		PyList list = new PyList(); 
		for (Point p : listP) {
			// Tuples are built the same way as in toPyTuple, so toPoint can read them back.
			list.add(new PyTuple(new PyInteger(p.x), new PyInteger(p.y)));
		}
		return list;
	}
}
