/*
 * Grades a Python player for NUM_TRIALS trials, each with a newly created player and one game from
 * INITLEVEL, storing the final score of each trial in scores before markAndExit writes them all.
 * Within a trial the loop calls the player's level and life hooks when the game reports a change,
 * then asks it for a direction only at positions Utility.checkMakeMove accepts; elsewhere Pac
 * keeps its current direction.
 */
package com.norvomex.pacman.grader;

import com.norvomex.pacman.api.common.MoveDir;
import com.norvomex.pacman.api.python.Player;
import com.norvomex.pacman.game.Utility;
import com.norvomex.pacman.util.PlayerFactory;

import java.awt.Point;

public final class GraderPython extends Grader {

	private static String AIDir;
	private static String JythonLibDir;
	private static PlayerFactory factory;
	private static Player player;
	
    private static void loadAIPlayer() {
        factory = new PlayerFactory(JythonLibDir, AIDir);
        player = factory.create();
    }
    
	private static void gradeAI() {
		MoveDir move;
		int prevX = -1;
		int prevY = -1;
		int counter = 0;
	
		startGame(INITLEVEL);
		startTimerThread();
		while (!game.isOver()) {
			// get current score
			currScore = game.getScore();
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

				// The first call always asks, since prevX is -1; if Pac then stays on the same
				// accepted pixel, counter is checked as 1, 2 … 16 and the player is asked again on
				// the 16th pass.
				if (Utility.checkMakeMove(pacDrawPixel.x, pacDrawPixel.y)
						&& (prevX != pacDrawPixel.x ||
						prevY !=pacDrawPixel.y || counter % 16 == 0)) {
					
					move = player.calculate_direction(game.get_maze(),
			                                        game.get_ghosts(),
			                                        game.get_pac(), 
			                                        game.getScore());
					
					prevX = pacDrawPixel.x;
					prevY = pacDrawPixel.y;
					counter = 0;
				} else {
					move = game.get_pac().dir();
				}
				counter ++;
				game.makeMove(move);

			} catch (NullPointerException e) {
				// A NullPointerException anywhere in the move step ends the trial with the score
				// reached so far.
				break;
			}
			// The 2000 ms move limit therefore covers one whole pass, hooks included.
			resetMoveTimer();
		}
		
		stopTimerThread();
		currScore = game.getScore();

	}

	public final static void main(String[] args) {
		if (args.length != 3) {
			throw new Error("Wrong number of arguments");
		}
		
		// Argument order is Jython library directory, player directory, result file.
		JythonLibDir = args[0];
		AIDir = args[1];
		resultFile = args[2];
		
		initScores(); // initialize the scores

		// grade the Python player
		for (int i = 0; i < NUM_TRIALS; i ++) {
			System.out.println("Grader: Run trial "+(i+1)+" ...");
			loadAIPlayer();
			gradeAI();
			// A trial that times out exits before this line, so its score is never recorded.
			scores[i]= currScore;
		}
	
		markAndExit();
	}
}
