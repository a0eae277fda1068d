/*
 * Runs one game from the command line: setOptions reads the flags, checkArgs requires the two
 * positional player arguments in AI mode, then either AIPlay or humanPlay runs before the score is
 * printed. AIPlay loads the player class from a directory through FileClassLoader, finds its three
 * public callbacks by reflection and drives the game loop, calling the level and life hooks on
 * changes and asking for a direction only at accepted positions. A watchdog reset after every pass
 * ends the run if one pass stalls.
 */
package com.norvomex.pacman.play;

import com.norvomex.pacman.api.common.MoveDir;
import com.norvomex.pacman.api.java.Ghost;
import com.norvomex.pacman.api.java.Maze;
import com.norvomex.pacman.api.java.Pac;
import com.norvomex.pacman.game.Utility;
import com.norvomex.pacman.util.FileClassLoader;

import java.awt.Point;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class PlayJava extends Play 
{
  public static final void main(String[] args) throws Exception {
    
    setOptions(args);
    // Must follow setOptions, since it reads useAI.
    checkArgs(args);
    
    // AI Game
    if (useAI) {
    	AIPlay(args);
    } else {
    	humanPlay();
    }
    
    // Reached only when play returned normally; a failed load or callback has already exited with
    // status 1.
    reportScore();
    
    // shutdown under non-UI
    if (!useUI) {
    	// Only a run without the UI exits here, with status 0.
    	System.exit(0);
    }
  }

  
  private static void AIPlay(String[] args) {
	  try {
		  MoveDir move;
		  
		  // initialize the AI player
	    	FileClassLoader myClassLoader = new FileClassLoader(args[0]);
			// The class directory and class name are positional, so flags must come after them.
			String className = args[1];
			Class<?> playerClass = myClassLoader.loadClass(className); 
			// Needs an accessible no-argument constructor; failures land in the catches below.
			Object player = playerClass.newInstance(); 
			// getMethod finds only public methods whose parameters match exactly, including the
			// primitive int for the score.
			Method getDirectionMethod = playerClass.getMethod("calculateDirection",
					new Class<?>[] { Maze.class, Ghost[].class, Pac.class, int.class });
			Method startNewLevelMethod = playerClass.getMethod("onLevelStart",
					new Class<?>[] { Maze.class, Ghost[].class, Pac.class, int.class });
			Method onNewLifeMethod = playerClass.getMethod("onNewLife",
					new Class<?>[] { Maze.class, Ghost[].class, Pac.class, int.class });
			int prevX = -1;
			int prevY = -1;
			int counter = 0;
		  
			// start game
			startGame();
		  
			// Started after loading and game creation, so their time does not count against the
			// move limit.
			startTimerThread();
			  
			// game loop
			while (!game.isOver()) {
				// Paces the loop only when the UI is on.
				sleep();
				// start a new level
				if (game.levelChanged()) {
					startNewLevelMethod.invoke(player,
												game.getMaze(),
												game.getGhosts(),
												game.getPac(), game.getScore());
				}
				
				// start a new life
				if (game.lifeChanged()) {
					onNewLifeMethod.invoke(player,game.getMaze(),
											game.getGhosts(),
											game.getPac(), game.getScore());
				}
				
				// make a move
				try {
					Point pacDrawPixel = game.getPacDrawPixel();
				      // Asks at the first accepted position, when Pac has moved, or every 16th
				      // pass while it stays on one pixel, since counter resets to 0 on each ask.
				      if (Utility.checkMakeMove(pacDrawPixel.x, pacDrawPixel.y)
				          && (prevX != pacDrawPixel.x || prevY != pacDrawPixel.y ||
				              counter % 16 == 0)) {
				        move = (MoveDir) getDirectionMethod.invoke(player, game.getMaze(), 
				            game.getGhosts(), game.getPac(), game.getScore());
				        prevX = pacDrawPixel.x;
				        prevY = pacDrawPixel.y;
				        counter = 0;
				      } else {
				        move = game.getPac().getDir();
				      }
				      counter++; 
					game.makeMove(move);
				} catch (NullPointerException e) {
					break;
				} 

			    // Each completed pass restarts the 2000 ms watchdog.
			    resetTimer();
			}
			
		    stopTimerThread();
		    // Returns before the exit below, so only failures reach it.
		    return;
	  } catch (ClassNotFoundException e) {
	    e.printStackTrace();
	  } catch (IllegalArgumentException e) {
		    e.printStackTrace();
		  } catch (InstantiationException e) {
		    e.printStackTrace();
		  } catch (IllegalAccessException e) {
		    e.printStackTrace();
		  } catch (NoSuchMethodException e) {
		    e.printStackTrace();
		  } catch (InvocationTargetException e) {
			  e.printStackTrace();
		  }
	  // Loading or a callback failed: the run ends here, with no score and no watchdog left behind.
	  System.exit(1);
  }
 
  
  private static void checkArgs(String[] args) {
	  // Two positional arguments plus at least one flag, such as -ai, are required.
	  if (useAI && args.length < 3) {
		  throw new Error
		  ("Usage: pacman.jar [AI player class file directory] "+
		      "[AI player class name] [options i.e. -ai]!");
	  }
  }
}
