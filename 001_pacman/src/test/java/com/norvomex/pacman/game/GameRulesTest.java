/*
 * Drives the game model directly, with no window, to pin down scoring, level changes, lives, ghost
 * states and speed limits. Being in the game package, the tests reach into Pac and Ghost and move
 * a sprite by writing its x and y fields. They then call makeMove so the game acts on the new
 * positions. touchBlinky is the shared step: it puts Blinky on Pac's coordinates and makes one
 * move, which must count as contact.
 */
package com.norvomex.pacman.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.norvomex.pacman.api.common.GhostState;
import com.norvomex.pacman.api.common.MazeItem;
import com.norvomex.pacman.api.common.MoveDir;

import org.junit.jupiter.api.Test;

/**
 * The game's rules, through games made without UI as the AI runs make them.
 */
class GameRulesTest {

	private static Ghost blinky(Game game) {
		// The cast gives the game package's Ghost, whose x and y fields the tests write; index 0
		// is Blinky.
		return (Ghost) game.getGhosts()[0];
	}

	/**
	 * Puts Blinky on Pac, then makes a move.
	 */
	private static void touchBlinky(Game game) {
		Pac pac = (Pac) game.getPac();
		blinky(game).x = pac.x;
		blinky(game).y = pac.y;
		game.makeMove(MoveDir.LEFT);
	}

	@Test
	void scoring() {
		// At a second argument of 1, a dot earns 1, a power dot 2 and a ghost 50, each checked on
		// its own. The three earnings at 3 are only checked as a total of 158.
		Score score = new Score(0);
		score.earnScore(Event.EAT_DOT, 1);
		assertEquals(1, score.value());
		score.earnScore(Event.EAT_PWR_DOT, 1);
		assertEquals(3, score.value());
		score.earnScore(Event.HUNT_GHOST, 1);
		assertEquals(53, score.value());
		score.earnScore(Event.EAT_DOT, 3);
		score.earnScore(Event.EAT_PWR_DOT, 3);
		score.earnScore(Event.HUNT_GHOST, 3);
		assertEquals(53 + 5 + 10 + 90, score.value());
		// NOTHING has no score, so asking for one raises an Error.
		assertThrows(Error.class, () -> score.earnScore(Event.NOTHING, 1));

		// The level bonus is pinned at two points only: (2, 30000) gives 970 and (1, 500000) gives
		// 500.
		Score levelScore = new Score(0);
		levelScore.earnLevelScore(2, 30000);
		assertEquals(970, levelScore.value());
		levelScore.earnLevelScore(1, 500000);
		assertEquals(970 + 500, levelScore.value());
	}

	@Test
	void levelsCycleThroughTheThreeMazes() {
		// Levels cycle through three mazes: level 4 has level 1's dot count, and level 0 is
		// rejected.
		assertEquals(190, new Maze(1).getDotsCount());
		assertEquals(246, new Maze(2).getDotsCount());
		assertEquals(236, new Maze(3).getDotsCount());
		assertEquals(190, new Maze(4).getDotsCount());
		assertThrows(Error.class, () -> new Maze(0));
	}

	@Test
	void eatingTheLastDotStartsTheNextLevelOnAFullMaze() {
		// Every plain dot except the one on (10, 18), just left of Pac's start (11, 18), is
		// removed, so moving left eats the last one.
		Game game = new Game(false, true, false, 30, 1);
		Maze maze = (Maze) game.getMaze();
		MazeItem[][] matrix = maze.toMatrix();
		for (int x = 0; x < matrix.length; x++) {
			for (int y = 0; y < matrix[x].length; y++) {
				if (matrix[x][y] == MazeItem.DOT && !(x == 10 && y == 18)) {
					maze.removeDot(x, y);
				}
			}
		}
		// At most 16 moves are made; the loop stops as soon as levelChanged reports true after a
		// move.
		int moves = 0;
		do {
			game.makeMove(MoveDir.LEFT);
		} while (!game.levelChanged() && ++moves < 16);
		assertTrue(game.levelChanged());
		assertEquals(2, game.getLevel());
		assertEquals(246, game.getMaze().getDotsCount());
		// The dots removed by hand earned nothing, so the score is only the last dot plus the
		// level change, 501 in all.
		assertEquals(1 + 500, game.getScore());
	}

	@Test
	void contactWithAScatteringGhostCostsALifeAndTheThirdEndsTheGame() {
		Game game = new Game(false, true, false, 30, 1);
		// Nine moves left from the start eat exactly one dot, leaving 189 of 190.
		for (int i = 0; i < 9; i++) {
			game.makeMove(MoveDir.LEFT);
		}
		assertEquals(189, game.getMaze().getDotsCount());

		// A lost life leaves the maze as it was: the count stays 189 and the eaten tile (10, 18)
		// stays blank.
		touchBlinky(game);
		assertTrue(game.lifeChanged());
		assertEquals(189, game.getMaze().getDotsCount());
		assertEquals(MazeItem.BLANK, game.getMaze().getTileItem(10, 18));
		touchBlinky(game);
		assertTrue(game.lifeChanged());
		assertFalse(game.isOver());
		touchBlinky(game);
		assertTrue(game.isOver());
	}

	@Test
	void withCheatPacKeepsHisLives() {
		// The third constructor argument is true here, so the same three contacts cost no life and
		// the game goes on.
		Game game = new Game(false, true, true, 30, 1);
		for (int i = 0; i < 3; i++) {
			touchBlinky(game);
			assertFalse(game.lifeChanged());
		}
		assertFalse(game.isOver());
	}

	@Test
	void aPowerDotFrightensTheGhostsOutsideTheHouseAndAFrightenedGhostIsEaten() {
		Game game = new Game(false, true, false, 30, 1);
		Pac pac = (Pac) game.getPac();
		// Pixel (16, 48) lies on tile (1, 3), the top-left power dot, at 16 pixels per tile, and
		// one move down must eat it.
		pac.x = 16;
		pac.y = 48;
		game.makeMove(MoveDir.DOWN);
		// The power dot scores 2, Blinky outside the house becomes FRIGHTEN, and ghost 1 stays
		// IN_HOUSE.
		assertEquals(2, game.getScore());
		assertEquals(MazeItem.BLANK, game.getMaze().getTileItem(1, 3));
		assertEquals(GhostState.FRIGHTEN, blinky(game).getState());
		assertEquals(GhostState.IN_HOUSE, game.getGhosts()[1].getState());

		touchBlinky(game);
		// Touching a frightened ghost eats it: it turns to FLEE, the score rises by 50 and no life
		// is lost.
		assertEquals(GhostState.FLEE, blinky(game).getState());
		assertEquals(2 + 50, game.getScore());
		assertFalse(game.lifeChanged());
	}

	@Test
	void onlyScatterChaseOrFrightenedGhostsAreFrightenedAndOnlyFrightenedOnesFlee() {
		Maze maze = new Maze(1);
		Ghost blinky = new Ghost(0, maze, 1);
		Ghost pinky = new Ghost(1, maze, 1);
		// frighten leaves an IN_HOUSE ghost as it is, and flee raises an Error unless the ghost is
		// frightened.
		pinky.frighten();
		assertEquals(GhostState.IN_HOUSE, pinky.getState());
		assertThrows(Error.class, pinky::flee);
		assertThrows(Error.class, blinky::flee);
		blinky.frighten();
		assertEquals(GhostState.FRIGHTEN, blinky.getState());
		blinky.flee();
		assertEquals(GhostState.FLEE, blinky.getState());
		// A fleeing ghost ignores frighten.
		blinky.frighten();
		assertEquals(GhostState.FLEE, blinky.getState());
		assertThrows(Error.class, () -> new GhostSpeed(0, GhostState.SCATTER));
	}

	@Test
	void aFrightenedGhostRecoversToItsEarlierStateAfterItsFrightenFrames() {
		Maze maze = new Maze(1);
		Pac pac = new Pac(maze);
		Ghost blinky = new Ghost(0, maze, 1);
		blinky.frighten();
		// The loop starts at 1, so it makes 1399 moves and leaves one frame. The 1400th move then
		// restores SCATTER, the state Blinky had before frighten.
		for (int i = 1; i < 1400; i++) {
			blinky.move(pac);
		}
		assertEquals(GhostState.FRIGHTEN, blinky.getState());
		assertEquals(1, blinky.framesTillRecover());
		blinky.move(pac);
		assertEquals(GhostState.SCATTER, blinky.getState());
	}

	@Test
	void speedStaysWithinOneToThirty() {
		// checkSpeed accepts 1 to 30 inclusive. The Speed constructor does not reject 31; it uses
		// 15 instead, whose sleep period is 17.
		assertFalse(Speed.checkSpeed(0));
		assertTrue(Speed.checkSpeed(1));
		assertTrue(Speed.checkSpeed(30));
		assertFalse(Speed.checkSpeed(31));
		Speed speed = new Speed(31);
		assertEquals(15, speed.value());
		assertEquals(17, speed.getSleepPeriod());

		// speedUp stops at 30, where the sleep period is 2, and speedDown stops at 1.
		speed = new Speed(30);
		speed.speedUp();
		assertEquals(30, speed.value());
		assertEquals(2, speed.getSleepPeriod());
		speed = new Speed(1);
		speed.speedDown();
		assertEquals(1, speed.value());
		speed.speedUp();
		assertEquals(2, speed.value());
	}
}
