/*
 * Holds the level number shown on screen: the constructor sets its label and layout, up() advances
 * it and marks it for repainting, and createImage() needs a window to build the off-screen image
 * and load the background.
 */
package com.norvomex.pacman.game;

import com.norvomex.pacman.util.Configuration;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Window;
import java.io.IOException;

class Level extends GameData {

	private static final long serialVersionUID = -849548888795431655L;

	Level(int value) {
		super(value);
		title = "LEVEL";
		is_changed = true;
		paddingLeft = 5;
		paddingTop = 18;
	}

	void up() {
		this.value++;
		this.setToPaint();
		is_changed = true;
	}
	
	void createImage(Window applet, Graphics graphics) {
		this.applet = applet;
		this.graphics = graphics;
		imgValue = applet.createImage(width, height);
		imgValueG = imgValue.getGraphics();
		imgValueG.setColor(color);
		imgValueG.setFont(new Font("Arial Black", Font.PLAIN, 12));
		try {
			// A failed load is only printed, so setup still finishes and sets change.
			background = Configuration.loadImage("resources/levelbackground.png");
		} catch (IOException e) {
			e.printStackTrace();
		}
		change = true;
	}
}
