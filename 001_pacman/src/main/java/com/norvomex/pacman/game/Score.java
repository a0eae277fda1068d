/*
 * Score is a GameData value that grows with events in the game, scaled by level. earnScore maps
 * dot, power dot and ghost events to level-based points, earnLevelScore adds a level bonus reduced
 * by elapsed time, and each change sets change. createImage sets up the drawing surface and
 * background for the value.
 */
package com.norvomex.pacman.game;

import com.norvomex.pacman.util.Configuration;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Window;
import java.io.IOException;

class Score extends GameData {
	private static final long serialVersionUID = -1601229237552405155L;
	
	private final int EAT_DOT_BASE = 1;
	private final int FINISH_LEVEL_BASE = 500;
	private final int HUNT_GHOST_BASE = 50;
	
	Score(int value) {
		super(value);
		title = "SCORE";
	}

	void earnScore(Event event, int level){
		change = true;
		if (event == Event.EAT_DOT) {
			// A dot is worth 1 + (level-1)*2, for example 5 at level 3; a power dot is worth twice
			// that, 10.
			value += getDotScore(level);
		} 
		else if (event == Event.EAT_PWR_DOT) {
			value += getDotScore(level) * 2;
		} 
		else if (event == Event.HUNT_GHOST) {
			// A ghost is worth 50 + (level-1)*20, for example 90 at level 3.
			value += getHuntGhostScore(level);
		} 
		else {
			// Any other event, including null, fails with an Error instead of being ignored.
			throw new Error("Wrong event given");
		}
	}
	
	void earnLevelScore(int level, int time){
		// For example, level 2 with time 45000 gives 1000 - 45 = 955. At level 1 with time 600000
		// the penalty of 600 is not below 500, so it is skipped and the full 500 is added.
		int levelScore = FINISH_LEVEL_BASE + (level-1)*500;
		int timePenalty = time/1000;
		value += levelScore;	
		if (levelScore > timePenalty) {
			value -= timePenalty;
		}
		change = true;
	}
	void addToScore(int addon){
		value += addon;
		change = true;
	}
	private int getDotScore(int level) {
		return EAT_DOT_BASE + (level-1)*2;
	}
		
	private int getHuntGhostScore(int level){
		return HUNT_GHOST_BASE + (level-1)*20;
	}

	void createImage(Window applet, Graphics graphics) {
		this.applet = applet;
		this.graphics = graphics;
		imgValue = this.applet.createImage(width, height);
		imgValueG = imgValue.getGraphics();
		imgValueG.setColor(color);
		imgValueG.setFont(new Font("Arial Black", Font.PLAIN, 16));
		try {
			// If loading fails, the trace is printed and background keeps its previous value.
			background = Configuration.loadImage("resources/scorebackground.png");
		} 
		catch (IOException e) {
			e.printStackTrace();
		} 
		change = true;
	}
}
