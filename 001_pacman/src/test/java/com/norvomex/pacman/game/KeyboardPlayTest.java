/*
 * Opens a real game window for a human player and drives it from the test thread. Key events go
 * straight to the game's keyPressed. A second test repaints the exposed window again and counts
 * the threads running Game.run, which must not grow.
 */
package com.norvomex.pacman.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.norvomex.pacman.api.common.MoveDir;

import java.awt.EventQueue;
import java.awt.event.KeyEvent;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

/**
 * Keyboard play, in the window that Play opens for it (needs a display, such as Xvfb's).
 */
class KeyboardPlayTest {

	private static void press(Game game, int keyCode) {
		game.keyPressed(new KeyEvent(game, KeyEvent.KEY_PRESSED, 0, 0, keyCode, KeyEvent.CHAR_UNDEFINED));
	}

	@Test
	void spacePausesAndArrowsSteer() {
		// The window loads every image, or this throws.
		Game game = new Game(true, false, false, 20, 1);
		assertTrue(game.isShowing());
		int x = game.getPac().getX();

		// The game starts paused, so this move leaves Pac in place; the first space press starts
		// play and the second pauses it again.
		game.makeMove(MoveDir.RIGHT);
		assertEquals(x, game.getPac().getX());

		press(game, KeyEvent.VK_SPACE);
		press(game, KeyEvent.VK_LEFT);
		for (int i = 0; i < 4; i++) {
			game.makeMove(MoveDir.RIGHT);
		}
		// With a human playing, makeMove's argument is ignored: the LEFT key sets the direction,
		// and four moves shift Pac four pixels left.
		assertEquals(MoveDir.LEFT, game.getPac().getDir());
		assertEquals(x - 4, game.getPac().getX());

		press(game, KeyEvent.VK_SPACE);
		game.makeMove(MoveDir.RIGHT);
		assertEquals(x - 4, game.getPac().getX());
	}

	private static long repaintThreads() throws InterruptedException {
		Thread.sleep(200); // for threads just started to reach run
		return Thread.getAllStackTraces().values().stream().filter(stack -> Arrays.stream(stack)
				.anyMatch(f -> f.getClassName().equals(Game.class.getName())
						&& f.getMethodName().equals("run"))).count();
	}

	@Test
	void exposingTheWindowAgainKeepsOneRepaintThread() throws Exception {
		Game game = new Game(true, false, false, 20, 1);
		// The first paint starts the repaint thread; the two paints after it must add none.
		EventQueue.invokeAndWait(() -> game.paint(game.getGraphics()));
		long threads = repaintThreads();
		for (int i = 0; i < 2; i++) {
			EventQueue.invokeAndWait(() -> game.paint(game.getGraphics()));
		}
		assertEquals(threads, repaintThreads());
	}
}
