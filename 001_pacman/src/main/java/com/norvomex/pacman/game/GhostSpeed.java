package com.norvomex.pacman.game;

import com.norvomex.pacman.api.common.GhostState;

/*
 * Determines when ghost should stop moving, according to game frame. May vary with Level.
 */
public class GhostSpeed {
	
	private static final int BASE_STEPS = 1;
	private static final int BASE_FRAMES = 2;
	private static final int BASE_BLIND_STEPS = 1;
	private static final int BASE_BLIND_FRAMES = 2; // frames
	private static final int BASE_IN_EYES_STEPS = 1;
	private static final int BASE_IN_EYES_FRAMES = 1; // frames

	private int steps; // in-game ghost steps per [frames] game frames
	private int frames; // length of one step cycle in game frames
	
	private int level;
	private GhostState state;
	
	private int frameCount;
	private int stepCount;
	
	/*
	 * Constructor
	 */
	public GhostSpeed(int level, GhostState state) {
		// Level must be at least 1; the step and frame formulas use level - 1.
		if (level < 1)
			throw new Error("Incorrect level given");
		else this.level = level;
		this.state = state;
		start();
	}

	private void start() throws Error {
		switch (state) {
		
		case IN_HOUSE:
		case FLEE:
			// House and eyes move every frame at level 1, since steps equal frames.
			this.steps = BASE_IN_EYES_STEPS + (level - 1);
			this.frames = BASE_IN_EYES_FRAMES + (level - 1);
			break;
		
		case CHASER:
		case SCATTER:
			// Chase and scatter move 1 of 2 frames at level 1, 3 of 4 at level 2, nearing full
			// speed.
			this.steps = BASE_STEPS + (level - 1) * 2;
			this.frames = BASE_FRAMES + (level - 1) * 2;
			break;
		
		case FRIGHTEN:
			// Frightened ghosts stay near half speed: 1 of 2 frames until level 6, then 2 of 3.
			this.steps = BASE_BLIND_STEPS + (level - 1) / 5;
			this.frames = BASE_BLIND_FRAMES + (level - 1) / 5;
			break;
			
		default: throw new Error("Incorrect GhostState");	
		}
	}
	
	/*
	 * Returns true if ghost should stop moving during current frame
	 */
	public boolean stop() {
		// Move [steps] times per [frames] frames
		if (frameCount == 0) {
			// At the start of each cycle, steps movement frames are allowed, then the rest of the
			// cycle stops.
			frameCount = frames;
			stepCount = steps;
		}
		frameCount--;
		if (stepCount == 0) {
			return true;
		}
		else {
			stepCount--;
			return false;
		}
	}
	
}
