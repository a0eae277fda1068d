/*
 * Shared base for the graders: it holds one game, the per-trial scores and a watchdog thread that
 * ticks every 50 ms, adding to a per-move timer and a whole-trial timer. The grading loop in a
 * subclass resets the move timer after each move, so only a stalled move or an overlong trial
 * reaches a limit. When either limit is passed, or grading finishes, markAndExit writes the score
 * array as one line to resultFile and ends the JVM, so initScores and resultFile must be set
 * before the watchdog starts.
 */
package com.norvomex.pacman.grader;

import com.norvomex.pacman.game.Game;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

class Grader implements Runnable {

	// Trials
	protected static final int NUM_TRIALS = 3;
	protected static int trial = 1;

	protected static final boolean CHEAT = false;
	protected static final boolean USEUI = false;
	protected static final boolean USEAI = true;
	protected static final int INITLEVEL = 1;
	protected static Game game;

	// Timer Thread
	protected static Thread timingThread;
	protected static final int TIMER_INTERVAL = 50; /* ms */
	protected static int moveTimer = 0; /* ms */
	protected static int totalTimer = 0;
	protected static final int MOVE_TIME_OUT = 2000; /* ms */
	protected static final int TOTAL_TIME_OUT = 5 * 60 * 1000; /* ms */

	// Scores
	protected static long currScore;
	protected static long[] scores;

	// Output
	protected static String resultFile;
	protected static PrintWriter outputStream;

	protected static void startGame(int level) {
		// The fourth argument sits in the slot Play fills with its speed setting, so every graded
		// game runs at a fixed 30.
		game = new Game(USEUI, USEAI, CHEAT, 30, level);
	}

	protected static void initScores() {
		// Trials that never finish keep their 0 in the written result.
		scores = new long[NUM_TRIALS];
		for (int i = 0; i < NUM_TRIALS; i++) {
			scores[i] = 0;
		}
	}

	protected static void markAndExit() {
		try {
			writeResultToFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Exits with status 0 even when writing the result failed.
		System.exit(0);
	} 

	protected static void writeResultToFile() throws IOException {
		System.out.println("Grader: Writing Results to "+resultFile+" ...");
		String result = "";
		for (long score : scores) {
			// Scores {120, 0, 0} become "120 0 0 ", with a trailing space.
			result += Long.toString(score) + " ";
		}
		try {
			outputStream = new PrintWriter (
					new FileWriter(resultFile));
			outputStream.println(result);
		} finally {
			if (outputStream != null) {
				outputStream.close();
			}
		}
	}

	protected static void startTimerThread() {
		// initialize and start the timer thread
		timingThread = new Thread(new Grader()); 
		// Both timers start from zero so a new trial does not inherit counts from the previous
		// one.
		changeMoveTimer(true);
		totalTimer = 0;
		timingThread.start();
	}

	protected static void stopTimerThread() {
		// The interrupt makes the sleep in run throw, which ends the watchdog.
		timingThread.interrupt();
		changeMoveTimer(true);
		changeTotalTimer(true);
	}

	protected static void resetMoveTimer() {
		changeMoveTimer(true);
	}

	protected static synchronized void changeMoveTimer(boolean reset) {
		if (reset) {
			moveTimer = 0;
		} else {
			moveTimer += TIMER_INTERVAL;
		}
	}

	protected static synchronized void changeTotalTimer(boolean reset) {
		if (reset) {
			totalTimer = 0;
		} else {
			totalTimer += TIMER_INTERVAL;
		}
	}

	@Override
	public void run() {
		while (true) {
			try {
				Thread.sleep(TIMER_INTERVAL);
			} catch (InterruptedException e) {
				return;
			}
			// The value is checked before it is raised, so with no reset the exit comes on the
			// 42nd tick, when the timer reads 2050.
			if (moveTimer > MOVE_TIME_OUT) {
				System.out.println("Move timed out at " + moveTimer + " ms...");
				markAndExit();
			} else {
				changeMoveTimer(false);
			}

			// The limit is 300000 ms; passing it prints 300050 ms as about 5.0008 minutes.
			if (totalTimer > TOTAL_TIME_OUT) {
				double time = totalTimer / 1000.0 / 60.0;
				System.out.println("Totoal timed out at " + 
						Double.toString(time) + " min...");
				markAndExit();
			} else {
				changeTotalTimer(false);
			}
		}
	}
}
