/*
 * Speed holds the game speed as a GameData value kept within 1 to 30, with 15 used when the
 * constructor gets an out-of-range value. speedUp and speedDown step it inside that range, and
 * getSleepPeriod turns it into a wait, so a higher value means a shorter wait. createImage
 * prepares the drawing surface and background for the value.
 */
package com.norvomex.pacman.game;

import com.norvomex.pacman.util.Configuration;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Window;
import java.io.IOException;

public class Speed extends GameData {
	private static final long serialVersionUID = 6902249129746315392L;
		
	private static final int SLEEP_LB = 2;
	private static final int VALUE_LB = 1;
	private static final int VALUE_UB = 30;
	private static final int VALUE_DEFAULT = 15;
	
	Speed(int value) {
		super(value);
		
		if (!checkSpeed(value)) {
			// For example, 0 or 31 are replaced by 15.
			this.value = VALUE_DEFAULT;	// Set the default value if check fails
		}
		title = "SPEED";
	}
	
	public static boolean checkSpeed(int value){
		if (value < VALUE_LB || value > VALUE_UB) {
			return false;
		}
		return true;
	}
	
	int getSleepPeriod() {
		// The value maps inversely to the wait: value 15 gives 2 + 15 = 17, value 30 gives 2, and
		// value 1 gives 31.
		return SLEEP_LB + (VALUE_UB - value);
	}
	
	void speedUp() {
		// At either bound the value does not move and change is not set.
		if (value< VALUE_UB) {
			value++;
			change = true;
		}
	}

	void speedDown() {
		if (value > VALUE_LB) {
			value--;
			change = true;
		}
	}
	void createImage(Window applet, Graphics graphics) {
		this.applet = applet;
		this.graphics = graphics;
		imgValue = this.applet.createImage(width, height);
		imgValueG = imgValue.getGraphics();
		imgValueG.setColor(color);
		imgValueG.setFont(new Font("Arial Black", Font.PLAIN, 12));
		try {
			background = Configuration.loadImage("resources/levelbackground.png");
		} 
		catch (IOException e) {
			e.printStackTrace();
		} 
		change = true;
	}
}
