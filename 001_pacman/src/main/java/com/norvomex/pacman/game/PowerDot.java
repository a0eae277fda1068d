/*
 * A blinking power pellet fixed at a maze tile that can be eaten once per round. The constructor
 * and restart place each dot at the maze start point indexed by its id. createImage must run
 * before draw, because it supplies the graphics target and the two 16x16 images. All dots share
 * one static blink counter, so every draw call on any dot advances the common blink cycle.
 */
package com.norvomex.pacman.game;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Window;

class PowerDot {

	static final int NUM_PWRDOT = 4;

	/**
	 * SHOW_FRAME and HIDE_FRAME count draw calls across all dots, not frames: with four dots drawn
	 * each frame, the dot shows for about 1024 frames and hides for about 128.
	 */
	private static final int SHOW_FRAME = 4096;
	private static final int HIDE_FRAME = 514;
	private static int frameCount;
	private static boolean showStatus;

	private int id;
	private int tileX;	// current TileX
	private int tileY;	// current TileY
	private boolean is_available;

	private Window applet;
	private Graphics graphics;
	private Image imagePowerDot;
	private Image imageBlank;


	PowerDot(int powerDotId, Maze maze) {
		this.id = powerDotId;
		this.is_available = true;
		this.tileX = maze.pwdStart.get(id).x;
		this.tileY = maze.pwdStart.get(id).y;
	}

	void restart(Maze maze) {
		this.is_available = true;
		this.tileX = maze.pwdStart.get(id).x;
		this.tileY = maze.pwdStart.get(id).y;
	}

	void createImage(Window applet, Graphics graphics) {
		this.applet = applet;
		this.graphics = graphics;
		this.imagePowerDot = this.applet.createImage(16, 16);
		GameImage.createPowerDotImage(this.imagePowerDot);

		this.imageBlank = this.applet.createImage(16, 16);
		Graphics imageG = this.imageBlank.getGraphics();
		imageG.setColor(Color.black);
		imageG.fillRect(0, 0, 16, 16);

		// Each call resets the shared blink cycle for every dot to the start of its visible phase.
		PowerDot.frameCount = PowerDot.SHOW_FRAME;
		PowerDot.showStatus = true;
	}

	/**
	 * Checks every dot, so any dot whose tile matches is cleared; clearing an already eaten dot
	 * only paints the blank again.
	 */
	static void eat(PowerDot[] powerDots, int blockX, int blockY) {
		for (PowerDot d : powerDots)
			if (blockX == d.getTileX() && blockY == d.getTileY() )
				d.clear();
	}

	void eat(int blockX, int blockY) {
		if (blockX == this.tileX && blockY == this.tileY)
			this.clear();
	}

	private void clear() {
		// The null check lets a dot be eaten before createImage has supplied graphics, in which
		// case only the flag changes.
		if (this.graphics != null)
			this.graphics.drawImage(this.imageBlank, Utility.getPixelX(tileX), Utility.getPixelY(tileY), this.applet);
		this.is_available = false;
	}

	int getId() {
		return this.id;
	}

	int getTileX() {
		return this.tileX;
	}

	int getTileY() {
		return this.tileY;
	}

	boolean is_available() {
		return this.is_available;
	}

	void draw() {
		// Customize speed of blinking
		PowerDot.frameCount--;
		// The counter drops by exactly one per call, so it always reaches zero and then reloads
		// with the length of the opposite phase.
		if (PowerDot.frameCount == 0) {
			if ( PowerDot.showStatus ) {
				PowerDot.showStatus = false;
				PowerDot.frameCount = PowerDot.HIDE_FRAME;
			}
			else {
				PowerDot.showStatus = true;
				PowerDot.frameCount = PowerDot.SHOW_FRAME;
			}
		}

		// Actual Painting
		if (this.is_available && PowerDot.showStatus) {
			// An eaten dot takes the blank branch on every call, so its tile stays black until
			// restart.
			this.graphics.drawImage(this.imagePowerDot, Utility.getPixelX(tileX), Utility.getPixelY(tileY), this.applet);
		}
		else {
			this.graphics.drawImage(this.imageBlank, Utility.getPixelX(tileX), Utility.getPixelY(tileY), this.applet);
		}
	}
}
