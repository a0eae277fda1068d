package com.norvomex.pacman.play;

import com.norvomex.pacman.api.common.MoveDir;
import com.norvomex.pacman.game.Game;
import com.norvomex.pacman.game.Speed;

/**
 * Options and timer live in static fields shared by the game thread and the timing thread.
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

    protected static Thread timingThread;
    protected static int timer = 0;
    protected static boolean makingMove;
    protected final int TIME_OUT = 2000;

    /*
     * Stand-alone test loop that keeps moving until the game is over
     */
    protected static void humanPlay() {

        // This creates an instance of the game with the current settings.
        startGame();

        while (!game.isOver()) {
            sleep();
            try {

                // We will make a right move here as the means of
                // running the game. You can test out your own set
                // of moves once you get a hang of what is going on

                game.makeMove(MoveDir.RIGHT);

            } catch (NullPointerException x) {
                // A NullPointerException from makeMove ends the loop rather than the program.
                break;
            }
        }
    }

    protected static void setOptions(String[] args) {

        // Parse the commandline
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("-human"))
                useAI = false;

            if (args[i].equals("-ai"))
                useAI = true;

            if (args[i].equals("-ui"))
                useUI = true;

            if (args[i].equals("-nonui"))
                useUI = false;

            if (args[i].equals("-notimeout"))
                timeout = false;

            if (args[i].equals("-cheat"))
                cheat = true;

            if (args[i].equals("-speed")) {
                try {
                    // The value is the next argument; a missing one gives
                    // ArrayIndexOutOfBoundsException, while a non-number throws
                    // NumberFormatException, which is not caught here.
                    int speed = Integer.parseInt(args[i + 1]);
                    if (Speed.checkSpeed(speed)) {
                        speedInit = speed;
                    } else {
                        throw new Error("Incorrect speed setting");
                    }
                } catch (ArrayIndexOutOfBoundsException x) {
                    throw new Error("Incorrect speed value");
                }
            }

            if (args[i].equals("-level")) {
                try {
                    int in_level = Integer.parseInt(args[i + 1]);

                    // Only levels of 1 or more are accepted, so "-level 0" stops with an Error.
                    if (in_level >= 1) {
                        level = in_level;
                    } else {
                        throw new Error("Incorrect level setting");
                    }

                } catch (ArrayIndexOutOfBoundsException x) {
                    throw new Error("Incorrect level value");
                }
            }

        }

        // Human play needs the UI for input, so this pair of options is refused after all
        // arguments are read, whatever their order.
        if (useUI == false && useAI == false)
            throw new Error("Human cannot play the game without GUI");
    }

    protected static void startGame() {

        game = new Game(useUI, useAI, cheat, speedInit, level);
    }

    protected static void sleep() {
        try {

            // Without the UI there is no pause between moves, so the game runs as fast as it can.
            if (useUI == true)
                Thread.sleep(game.getSleepPeriod());
        } catch (InterruptedException x) {
        }
    }

    protected static void reportScore() {
        System.out
                .println("Game Over, your score is: " + Integer.toString(game.getScore()));
    }

    protected static void startTimerThread() {

        // A fresh Play is the Runnable only for run(); all state it reads is static.
        timingThread = new Thread(new Play()); // make a thread that
        changeTimer(true); // run() belongs to
        timingThread.start(); // Start the timing thread
    }

    protected static void resetTimer() {
        changeTimer(true);
    }

    protected static void stopTimerThread() {
        timingThread.interrupt();
        changeTimer(true);
    }

    /**
     * Synchronized because the timing thread adds to timer while the game thread zeroes it; the
     * lock keeps one update from being lost under the other.
     */
    protected static synchronized void changeTimer(boolean reset) {

        if (reset)
            timer = 0;
        else
            timer += 50;
    }

    // This thread will kill the game if run out of time
    public void run() {
        while (true) {
            try {
                Thread.sleep(50); // 50ms
                // timer grows 50 per tick and is zeroed by resetTimer, so the game exits once more
                // than 2000 ms pass without a reset; -notimeout turns this off.
                if (timeout && timer > TIME_OUT) {
                    System.out.println("Timed out at " + timer + " ms...");
                    System.exit(0);
                } else
                    changeTimer(false);
            } catch (InterruptedException x) {
                // An interrupt from stopTimerThread ends the loop, so the thread stops instead of
                // later killing the game.
                return;
            }
        }
    }

}
