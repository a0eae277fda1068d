/*
 * Checks the player API on the level-1 maze of a fresh, windowless game, first from Java and then
 * from Python, plus the direction helpers in Utility. The Java test calls Maze, Pac, Ghost and
 * JUtil directly. The Python test builds a player through PlayerFactory and lets its own code call
 * the same API. It then compares the list the player records in its "seen" attribute with answers
 * already checked in Java.
 */
package com.norvomex.pacman.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.norvomex.pacman.api.common.GhostName;
import com.norvomex.pacman.api.common.GhostState;
import com.norvomex.pacman.api.common.MazeItem;
import com.norvomex.pacman.api.common.MoveDir;
import com.norvomex.pacman.api.common.Utility;
import com.norvomex.pacman.api.java.Ghost;
import com.norvomex.pacman.api.java.JUtil;
import com.norvomex.pacman.api.java.Maze;
import com.norvomex.pacman.api.java.Pac;
import com.norvomex.pacman.api.python.Player;
import com.norvomex.pacman.game.Game;
import com.norvomex.pacman.util.PlayerFactory;

import java.awt.Point;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.python.core.PyProxy;

/**
 * The player API on the level-1 maze of a game made as the AI runs make it.
 */
class PlayerApiTest {

	@Test
	void javaPlayerApi() {
		// Each test makes its own game, so no move has been made yet and every dot and power dot
		// is still in place.
		Game game = new Game(false, true, false, 30, 1);
		Maze maze = game.getMaze();
		// Points are (x, y) tiles: (1, 1) is a corner, while (0, 0) and (2, 1), its neighbour to
		// the right, are not.
		assertTrue(maze.isCorner(new Point(1, 1)));
		assertFalse(maze.isCorner(new Point(0, 0)));
		assertFalse(maze.isCorner(new Point(2, 1)));
		assertTrue(maze.isStraight(new Point(2, 1)));
		assertTrue(maze.isIntersection(new Point(5, 1)));
		assertTrue(maze.isDeadEnd(new Point(1, 11)));
		// The matrix is indexed [x][y], as matrix[1][3] and getTileItem(1, 3) must name the same
		// tile, and its first dimension has 23 columns.
		MazeItem[][] matrix = maze.toMatrix();
		assertEquals(23, matrix.length);
		assertEquals(MazeItem.POWER_DOT, matrix[1][3]);
		assertEquals(maze.getTileItem(1, 3), matrix[1][3]);
		// toGraph maps a tile to the tiles it links to; from the intersection (5, 1) exactly these
		// three must be reached.
		assertEquals(new HashSet<Point>(Arrays.asList(new Point(1, 5), new Point(5, 5), new Point(10, 5))),
				maze.toGraph().get(new Point(5, 1)).keySet());
		// Power dots come in a fixed order: by row first, then by column within the row.
		assertEquals(Arrays.asList(new Point(1, 3), new Point(21, 3), new Point(1, 18), new Point(21, 18)),
				maze.getPowerDotsTiles());

		Pac pac = game.getPac();
		// Pac starts on tile (11, 18), where only RIGHT and LEFT are open, listed in that order.
		assertEquals(new Point(11, 18), pac.getTile());
		assertEquals(Arrays.asList(MoveDir.RIGHT, MoveDir.LEFT), pac.getPossibleDirs());
		Ghost[] ghosts = game.getGhosts();
		// Index 0 is Blinky, who starts in SCATTER, while ghost 1 starts IN_HOUSE.
		assertEquals(GhostName.Blinky, ghosts[0].getName());
		assertEquals(GhostState.SCATTER, ghosts[0].getState());
		assertEquals(GhostState.IN_HOUSE, ghosts[1].getState());
		assertEquals(JUtil.eculidean_distance(ghosts[0].getCenter(), pac.getCenter()), ghosts[0].distanceToPac(pac));

		// Vectors use screen axes with y growing downward, so UP is (0, -1) and any vector
		// straight down, such as (0, 5), maps to DOWN.
		assertEquals(new Point(0, -1), JUtil.getVector(MoveDir.UP));
		assertEquals(Arrays.asList(new Point(0, -1), new Point(0, 1)), JUtil.getPerpendiculars(new Point(1, 0)));
		assertEquals(MoveDir.DOWN, JUtil.getMoveDir(new Point(0, 5)));
	}

	@Test
	void pythonPlayerApi(@TempDir Path jython) throws Exception {
		String players = Paths.get("target/test-classes/players/api").toAbsolutePath().toString();
		// The temporary directory and the player directory go to PlayerFactory; the Player it
		// creates is backed by a Python instance, which is why it can be cast to PyProxy below.
		Player player = new PlayerFactory(jython.toString(), players).create();
		Game game = new Game(false, true, false, 30, 1);
		// From the start tile the Python player must pick LEFT.
		assertEquals(MoveDir.LEFT, player.calculate_direction(game.get_maze(), game.get_ghosts(),
				game.get_pac(), game.getScore()));
		// The expected text is Python's form of the list the player filled during
		// calculate_direction: True and False, tuples for points. Many of its items repeat answers
		// checked in Java above, such as 23 columns, tile (11, 18) and [RIGHT, LEFT].
		assertEquals("[True, False, False, True, True, True, 23, POWER_DOT, POWER_DOT, "
				+ "[(1, 5), (5, 5), (10, 5)], (11, 18), [RIGHT, LEFT], Blinky, IN_HOUSE, (0, -1), "
				+ "[(0, -1), (0, 1)], 7]",
				((PyProxy) player)._getPyInstance().__getattr__("seen").toString());
	}

	@Test
	void directionRules() {
		// getMoveDir needs a vector along exactly one axis: the zero vector and a diagonal raise
		// an Error, while the length does not matter, so (-3, 0) gives LEFT.
		assertThrows(Error.class, () -> Utility.getMoveDir(0, 0));
		assertThrows(Error.class, () -> Utility.getMoveDir(1, 1));
		assertEquals(MoveDir.LEFT, Utility.getMoveDir(-3, 0));
		assertEquals(MoveDir.DOWN, Utility.getOppositeDir(MoveDir.UP));
		assertEquals(MoveDir.RIGHT, Utility.getOppositeDir(MoveDir.LEFT));
		// null has no opposite and raises an Error instead of returning a value.
		assertThrows(Error.class, () -> Utility.getOppositeDir(null));
		// The perpendiculars of a vertical direction are RIGHT then LEFT, and those of a
		// horizontal one UP then DOWN, in that order.
		assertEquals(Arrays.asList(MoveDir.RIGHT, MoveDir.LEFT), Arrays.asList(Utility.getPerpendicularDirs(MoveDir.DOWN)));
		assertEquals(Arrays.asList(MoveDir.UP, MoveDir.DOWN), Arrays.asList(Utility.getPerpendicularDirs(MoveDir.LEFT)));
	}
}
