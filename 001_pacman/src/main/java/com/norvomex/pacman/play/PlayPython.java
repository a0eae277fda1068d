/*
 * Same command-line run as PlayJava, but the player comes from PlayerFactory, given the Jython
 * directory and the player directory, and its hooks are called directly through the Player
 * interface using the game's snake_case accessors. No exceptions are caught here, so a failure to
 * create the player or inside a callback leaves main with that exception. The watchdog is
 * restarted after each pass of the game loop.
 */
package com.norvomex.pacman.play;

import com.norvomex.pacman.api.common.MoveDir;
import com.norvomex.pacman.api.python.Player;
import com.norvomex.pacman.game.Utility;
import com.norvomex.pacman.util.PlayerFactory;

import java.awt.Point;

public final class PlayPython extends Play {

	private static void AIPlay(String[] args) {
	  MoveDir move;
	    
	  // args[0] is the Jython directory and args[1] the player file directory.
	  PlayerFactory factory = new PlayerFactory(args[0], args[1]);
	  Player player = factory.create();      
	  int prevX = -1;
	  int prevY = -1;
	  int counter = 0;
	    
	  // start game
	  startGame();
	    
	  // The watchdog starts only once the player exists and the game is built.
	  startTimerThread();
	  
	  // game loop
	  while (!game.isOver()) {
		  sleep();
		  // start a new level
		  if (game.levelChanged()) {
			  player.on_level_start(game.get_maze(),
			                          game.get_ghosts(),
			                          game.get_pac(), game.getScore());
		  }
		  
		  // start a new life
		  if (game.lifeChanged()) {
			  player.on_new_life(game.get_maze(),
			                       game.get_ghosts(),
			                       game.get_pac(), game.getScore());
		  }
		  
		  // make a move
		  try {
			  Point pacDrawPixel = game.getPacDrawPixel();
			  // if pacman at the intersection, make a move
			  if (Utility.checkMakeMove(pacDrawPixel.x, pacDrawPixel.y)
					  && (prevX != pacDrawPixel.x ||
			              prevY !=pacDrawPixel.y || counter % 16 == 0)) {
				   move = player.calculate_direction(game.get_maze(),
			    		   game.get_ghosts(),
			    		   game.get_pac(), game.getScore());
			      prevX = pacDrawPixel.x;
			      prevY = pacDrawPixel.y;
			      counter = 0;
			  } else {
				  // go as the direction is going
			      move = game.get_pac().dir(); 
			  }
			  counter++; 
			  game.makeMove(move);
			  
		  } catch (NullPointerException e) {
			  // A NullPointerException in the move step ends the game loop.
			  break;
		  } 

		  resetTimer();
	  }
		  
	  // Stopped before main prints the score.
	  stopTimerThread();
	}
  
	private static void checkArgs(String[] args) {
		  // The usage text puts the two directories and PacPlayer before the flags.
		  if (useAI && args.length < 3) {
			  throw new Error
			  ("Usage: java -jar pacman.jar [Jython Directory] "+
			      "[AI player Python file directory] PacPlayer [options i.e. -ai]!");
		  }
	}
  	
	public final static void main(String[] args) throws Exception 
	{
    setOptions(args);
    // Runs after setOptions because it depends on useAI.
    checkArgs(args);
    
    // AI Game
    if (useAI) {
    	AIPlay(args);
    } else {
    	humanPlay();
    }
    
    reportScore();
    
    // shutdown under non-UI
    if (!useUI) {
    	System.exit(0);
    }
  }
}
