package com.norvomex.pacman.play;

import com.norvomex.pacman.api.common.MoveDir;
import com.norvomex.pacman.game.Game;
import com.norvomex.pacman.game.Speed;

/**
 * Run body is the per-move watchdog; it exits the JVM with no score report if one move takes over
 * 2000 ms, unless -notimeout is given.
 */
class Play implements Runnable {

	protected static Game game;
	protected static boolean useAI = false;
	protected static boolean useUI = true;
	protected static boolean cheat = false;
	protected static boolean timeout = true;
	protected static int level = 1;
	protected static int speedInit = 20;
	protected static boolean running = false;
	
	// timer thread
	protected static Thread timingThread;
	protected static int timer = 0;
	protected static boolean makingMove;
	protected final int TIME_OUT = 2000; // ms
	    
	
	protected static void humanPlay() {
		startGame();
		while (!game.isOver()) {
			sleep();
			try {
				// RIGHT is passed every step; with a human player the actual direction is
				// presumably read by the game from the UI input.
				game.makeMove(MoveDir.RIGHT);
			} catch (NullPointerException npe) {
				break;
			}
		}
	}
	
	protected static void setOptions(String[] args) {
		// Run a human or AI player according to the arguments
		for (int i = 0; i < args.length; i ++) {
			if (args[i].equals("-human")) {
				useAI = false;
			}
			if (args[i].equals("-ai")) {
				useAI = true;
			}
			if(args[i].equals("-ui")){
				useUI = true;
			}
			if(args[i].equals("-nonui")){
				useUI = false;
			}
			if (args[i].equals("-notimeout")) {
				timeout = false;
			}
			if (args[i].equals("-cheat")) {
				cheat = true;
			}
			// The value is read from the next argument; a non-integer throws
			// NumberFormatException, which is not caught here.
			if (args[i].equals("-speed")) {
				try {
					int speed = Integer.parseInt(args[i+1]);
					if (!Speed.checkSpeed(speed)) {
						throw new Error("Incorrect speed setting");
					} else {
						speedInit = speed;
					}
				} catch (ArrayIndexOutOfBoundsException e) {
					throw new Error("Incorrect speed value");
				}
			}
			if (args[i].equals("-level")) {
				try {
					int in_level = Integer.parseInt(args[i+1]);
					if (in_level < 1) {
						throw new Error("Incorrect level setting");
					} else {
						level = in_level;
					}
				} catch (ArrayIndexOutOfBoundsException e) {
					throw new Error("Incorrect level value");
				}
			}
		}

		// Human can only play the game with the GUI
		if (!useUI && !useAI) {
			throw new Error("Human cannot play the game without GUI");
		}
	}
	
	protected static void startGame() {
		game = new Game(useUI, useAI, cheat, speedInit, level);
	}
	
	/**
	 * Paces the loop only with the UI; without it the game runs as fast as it can.
	 */
	protected static void sleep() {
		try {
			if (useUI) {
				Thread.sleep(game.getSleepPeriod());
			}
		} catch (InterruptedException e) {
		}
	}
	
	protected static void reportScore() {
		System.out.println("Game Over, your score is: " + 
				Integer.toString(game.getScore()));
	}

	protected static void startTimerThread() {
	    // initialize and start the timer thread
	    timingThread = new Thread(new Play()); 
	    // A daemon, so that a player's exception, which ends main, also ends a run without the UI.
	    timingThread.setDaemon(true);
	    changeTimer(true);
	    timingThread.start();
	  } 
	
	protected static void resetTimer() {
	    changeTimer(true);
	  }
	  
	protected static void stopTimerThread() {
	    timingThread.interrupt();
	    changeTimer(true);
	  }
	
	protected static synchronized void changeTimer(boolean reset) {
	    if (reset) {
	      timer = 0;
	    } else {
	      timer += 50;
	    }
	  }
	  
	@Override
	  public void run() {
	    while (true) {
	      try {
	        Thread.sleep(50);
	      } catch (InterruptedException e) {
	        return;
	      }
	      // Ticks every 50 ms, so exit happens once the timer reaches 2050 ms without a reset;
	      // -notimeout turns this off.
	      if (timeout && timer > TIME_OUT) {
	        System.out.println("Timed out at " + timer + " ms...");
	        System.exit(0);
	      } else {
	        changeTimer(false);
	      }
	    }
	  }

}
