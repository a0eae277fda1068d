package com.norvomex.pacman.grader;

import com.norvomex.pacman.api.common.MoveDir;
import com.norvomex.pacman.api.java.Ghost;
import com.norvomex.pacman.api.java.Maze;
import com.norvomex.pacman.api.java.Pac;
import com.norvomex.pacman.game.Utility;
import com.norvomex.pacman.util.FileClassLoader;

import java.awt.Point;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class GraderJava extends Grader {

	private static String AIClassPath; // path to AI class
	private static String AIClassName; // name of AI class file
	private static FileClassLoader myClassLoader; 
	private static Class<?> playerClass; 
	private static Object player; 
	private static Method getDirectionMethod;
	private static Method startNewLevelMethod;
	private static Method onNewLifeMethod;

	
	/**
	 * Reloads the class through a new loader every trial so static state in the AI class does not
	 * carry over between trials.
	 */
	private static void loadAIPlayer() {
		myClassLoader = new FileClassLoader(AIClassPath); 
		// A player that cannot be loaded scores 0 in this trial and those after it.
		try {
			playerClass = myClassLoader.loadClass(AIClassName);
			player = playerClass.newInstance();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			markAndExit();
		} catch (InstantiationException e) {
			e.printStackTrace();
			markAndExit();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			markAndExit();
		}
		// The three callbacks must be public and take (Maze, Ghost[], Pac, int), or grading ends
		// the same way.
		try {
			getDirectionMethod = playerClass.getMethod("calculateDirection",
					new Class<?>[] { Maze.class, Ghost[].class, Pac.class, int.class });
			startNewLevelMethod = playerClass.getMethod("onLevelStart",
					new Class<?>[] { Maze.class, Ghost[].class, Pac.class, int.class });
			onNewLifeMethod = playerClass.getMethod("onNewLife",
					new Class<?>[] { Maze.class, Ghost[].class, Pac.class, int.class });
		} catch (SecurityException e) {
			e.printStackTrace();
			markAndExit();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
			markAndExit();
		}

	}



	
	private static void gradeAI() {
		MoveDir move;
		int prevX = -1;
		int prevY = -1;
		int counter = 0;
		try{
			startGame(INITLEVEL);
			startTimerThread();
			while (!game.isOver()) {
				// get current score
				currScore = game.getScore();
				// start a new level
				if (game.levelChanged()) {
					startNewLevelMethod.invoke(player, 
							game.getMaze(), game.getGhosts(),
							game.getPac(), game.getScore());
				}

				// start a new life
				if (game.lifeChanged()) {
					onNewLifeMethod.invoke(player, 
							game.getMaze(), game.getGhosts(),
							game.getPac(), game.getScore());
				}

				// make a move
				try {
					
					Point pacDrawPixel = game.getPacDrawPixel();

					// Asks the AI only at a pixel where a move is allowed, and only once per
					// position unless Pac has stood on the same pixel for 16 steps; otherwise Pac
					// keeps its direction.
					if (Utility.checkMakeMove(pacDrawPixel.x, pacDrawPixel.y)
							&& (prevX != pacDrawPixel.x ||
							prevY !=pacDrawPixel.y || counter % 16 == 0)) {
						
						move = (MoveDir) getDirectionMethod.invoke(
								player, game.getMaze(), game.getGhosts(),
								game.getPac(), game.getScore());
						
						
						prevX = pacDrawPixel.x;
						prevY = pacDrawPixel.y;
						counter = 0;
					} else {
						move = game.getPac().getDir();
					}
					counter ++;
					game.makeMove(move);

				} catch (NullPointerException e) {
					break;
				}
				// Reset only after a move completes, so a slow calculateDirection is what the 2000
				// ms move limit measures.
				resetMoveTimer();
			}
			
			// Read again after the loop because the in-loop read happens before the last move.
			currScore = game.getScore();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} finally {
			// Also when a callback threw, so this trial's watchdog does not tick on into the next.
			stopTimerThread();
		}

	}

	/**
	 * Expects the class directory, the class name and the result file path, in that order.
	 */
	public final static void main(String[] args) {
		if (args.length != 3) {
			throw new Error("Wrong number of arguments");
		}
		
		AIClassPath = args[0];
		AIClassName = args[1];
		resultFile = args[2];

		initScores(); // initialize the scores

		// grade the Java player
		for (int i = 0; i < NUM_TRIALS; i ++) {
			System.out.println("Grader: Run trial "+(i+1)+" ...");
			loadAIPlayer();
			gradeAI();
			scores[i]= currScore;
		}

		markAndExit();
	}
}
