package com.norvomex.pacman.game;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;

/**
 * Paints the images that the game draws itself rather than loads.
 */
class GameImage {

	/**
	 * Paints a power dot on the given 16x16 image: black, as PowerDot's blank image, with a
	 * filled round dot in the middle.
	 * @param image Image to paint on
	 */
	static void createPowerDotImage(Image image) {
		Graphics g = image.getGraphics();
		g.setColor(Color.black);
		g.fillRect(0, 0, 16, 16);
		g.setColor(Color.white);
		// An oval at (3, 3) of size 10 leaves a 3-pixel black border on every side: 3 + 10 + 3 =
		// 16.
		g.fillOval(3, 3, 10, 10);
		g.dispose();
	}
}
