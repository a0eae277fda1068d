package com.norvomex.pacman.game;

/**
 * There are four states of Pause Button
 * PLAY: the button instructs user about pausing the game
 * 		as the game is running
 * PLAY_ON: the button instructs user about pausing the game
 * 		as the game is running and the pointer hovers above the button
 * PAUSE: the button instructs user about resuming the game
 * 		as the game is pausing
 * PAUSE_ON: the button instructs user about resuming the game
 * 		as the game is pausing and the pointer hovers above the button
 */
enum PauseButtonState {
	/**
	 * Each base state pairs with one hover state, and only the mouse and enable handlers move
	 * between a pair.
	 */
	PLAY, PLAY_ON, PAUSE, PAUSE_ON
}
