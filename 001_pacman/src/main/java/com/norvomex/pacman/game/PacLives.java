/*
 * Shows the remaining lives as Pac icons. They are drawn into an off-screen image, which is copied
 * to the screen only when a redraw is pending; createImage must run before painting.
 */
package com.norvomex.pacman.game;

import com.norvomex.pacman.util.Configuration;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Window;
import java.io.IOException;

/**
 *	Class for displaying the number of life left of Pac as images 
 * 
 * @see GameData
 * 
 */
public class PacLives extends GameData {
	private static final long serialVersionUID = -1059643492358284408L;
	private Image pacImg;

	PacLives(int value) {
		super(value);
		color = Color.black;
	}

	void loseLife() {
		value--;
		is_changed = true;
		setToPaint();
	}
	
	void createImage(Window _window, Graphics _g) {
		applet = _window;
		graphics = _g;
		imgValue = applet.createImage(width, height);
		imgValueG =  imgValue.getGraphics();
		imgValueG.setColor(color);
		
		try {
			pacImg = Configuration.loadImage("resources/pac/pac2-right.png");
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		change = true;
	}
	
	@Override
	protected void paintComponent(Graphics g)
	{
		if (change) {
			imgValueG.setColor(color);
			imgValueG.fillRect(0, 0, width, height);
			// Draws value - 1 icons, 22 pixels apart, starting at paddingLeft - 22; for example,
			// value 3 puts icons at paddingLeft - 22 and paddingLeft.
			for (int i = 0; i < value-1; ++i) {
				imgValueG.drawImage(pacImg, paddingLeft + (i-1)*22, paddingTop, applet);
			}
			graphics.drawImage(imgValue, getX(), getY(), applet);
			change = false;
		}
	}
}
