/*
 * Runs the programs from the packaged jar. Before any test, the Java test players are compiled
 * against the jar into a temporary directory. Each test then starts a program in a new JVM and
 * matches its merged output, and for the graders also the result file they write. The temporary
 * directory is static, so all tests share it and the compiled players; the Python programs also
 * get it as their first argument.
 */
package com.norvomex.pacman.play;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.tools.ToolProvider;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the four programs from the built jar, as the README does, with the test players under
 * src/test/resources/players.
 */
class ProgramsIT {

	/**
	 * Relative paths assume the module root is the working directory, with the built jar under
	 * target.
	 */
	private static final String JAR = new File("target/pacman.jar").getAbsolutePath();
	private static final String PYTHON_PLAYERS = Paths.get("target/test-classes/players/python")
			.toAbsolutePath().toString();
	private static final String THROWING_PYTHON_PLAYER = Paths
			.get("target/test-classes/players/throwing").toAbsolutePath().toString();
	/**
	 * (?s) lets .* cross line breaks, so the score line may appear anywhere in the output; \R
	 * matches any line ending.
	 */
	private static final String SCORE_LINE = "(?s).*Game Over, your score is: \\d+\\R.*";
	/**
	 * A grader's result file holds three scores, each followed by a space, then one line ending.
	 */
	private static final String THREE_SCORES = "\\d+ \\d+ \\d+ \\R";

	@TempDir
	static Path work;
	private static String javaPlayers;

	@BeforeAll
	static void compileJavaPlayers() {
		javaPlayers = work.resolve("java").toString();
		// With null streams, the system compiler uses the standard ones, and 0 means every source
		// compiled. SlowPlayer and ThrowingPlayer extend RecordingPlayer, so all three are
		// compiled together.
		int rc = ToolProvider.getSystemJavaCompiler().run(null, null, null, "-cp", JAR, "-d",
				javaPlayers, "src/test/resources/players/java/RecordingPlayer.java",
				"src/test/resources/players/java/SlowPlayer.java",
				"src/test/resources/players/java/ThrowingPlayer.java");
		assertEquals(0, rc);
	}

	private static String run(String program, String... args) throws Exception {
		// The child runs on the same Java installation as the tests.
		List<String> command = new ArrayList<String>(Arrays.asList(
				System.getProperty("java.home") + "/bin/java", "-cp", JAR,
				"com.norvomex.pacman." + program));
		command.addAll(Arrays.asList(args));
		// Standard error is merged into standard output, so exception traces appear in the
		// returned text. Reading to the end before waitFor keeps the child from blocking on a full
		// pipe.
		Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
		String output = new String(process.getInputStream().readAllBytes());
		process.waitFor();
		return output;
	}

	@Test
	void javaPlayerPlaysToTheScoreLine() throws Exception {
		String out = run("play.PlayJava", javaPlayers, "RecordingPlayer", "-ai", "-nonui");
		assertTrue(out.contains("onLevelStart, dots 190"), out);
		assertTrue(out.contains("onNewLife"), out);
		assertTrue(out.contains("calculateDirection"), out);
		assertTrue(out.matches(SCORE_LINE), out);
	}

	@Test
	void pythonPlayerPlaysToTheScoreLine() throws Exception {
		String out = run("play.PlayPython", work.toString(), PYTHON_PLAYERS, "PacPlayer", "-ai",
				"-nonui");
		assertTrue(out.contains("on_level_start, dots 190"), out);
		assertTrue(out.contains("on_new_life"), out);
		assertTrue(out.contains("calculate_direction"), out);
		assertTrue(out.matches(SCORE_LINE), out);
	}

	@Test
	void javaGraderLoadsThePlayerAnewForEachOfThreeTrials() throws Exception {
		Path result = work.resolve("java-result.txt");
		String out = run("grader.GraderJava", javaPlayers, "RecordingPlayer", result.toString());
		// split with limit -1 keeps trailing empty pieces, so pieces minus one counts the "player
		// 1" lines. Three of them, and no "player 2", mean each trial reloaded the class and
		// restarted its static counter.
		assertEquals(3, out.split("player 1\\R", -1).length - 1, out);
		assertFalse(out.contains("player 2"), out);
		assertTrue(Files.readString(result).matches(THREE_SCORES));
	}

	@Test
	void pythonGraderWritesThreeScores() throws Exception {
		Path result = work.resolve("python-result.txt");
		String out = run("grader.GraderPython", work.toString(), PYTHON_PLAYERS, result.toString());
		// The Python grader must print on_level_start once per trial, three times in all.
		assertEquals(3, out.split("on_level_start").length - 1, out);
		assertTrue(Files.readString(result).matches(THREE_SCORES));
	}

	@Test
	void optionsAreCheckedAndApplied() throws Exception {
		// A bad option ends the program with an Error whose text shows in the output; the exit
		// code is not checked.
		assertTrue(run("play.PlayJava", javaPlayers, "RecordingPlayer", "-ai", "-nonui", "-speed",
				"31").contains("java.lang.Error: Incorrect speed setting"));
		assertTrue(run("play.PlayJava", javaPlayers, "RecordingPlayer", "-ai", "-nonui", "-level",
				"0").contains("java.lang.Error: Incorrect level setting"));
		// Without -ai the player is human, and PlayPython refuses to run that way with -nonui.
		assertTrue(run("play.PlayPython", "-nonui")
				.contains("java.lang.Error: Human cannot play the game without GUI"));
		String out = run("play.PlayJava", javaPlayers, "RecordingPlayer", "-ai", "-nonui", "-level",
				"2");
		// -level 2 must start on the 246-dot maze.
		assertTrue(out.contains("onLevelStart, dots 246"), out);
	}

	@Test
	void watchdogsStopASlowMove() throws Exception {
		// SlowPlayer's first move runs past the limit, so the run stops with a timeout message and
		// never prints Game Over; with -notimeout the same player plays to the end.
		String out = run("play.PlayJava", javaPlayers, "SlowPlayer", "-ai", "-nonui");
		assertTrue(out.contains("Timed out at"), out);
		assertFalse(out.contains("Game Over"), out);

		out = run("play.PlayJava", javaPlayers, "SlowPlayer", "-ai", "-nonui", "-notimeout");
		assertFalse(out.contains("Timed out at"), out);
		assertTrue(out.matches(SCORE_LINE), out);

		Path result = work.resolve("slow-result.txt");
		out = run("grader.GraderJava", javaPlayers, "SlowPlayer", result.toString());
		assertTrue(out.contains("Move timed out at"), out);
		// Every trial times out and scores 0; the platform's line separator is normalised so the
		// comparison holds everywhere.
		assertEquals("0 0 0 \n", Files.readString(result).replace(System.lineSeparator(), "\n"));

		// A player's exception ends the trial and its watchdog, which would tick on into the next.
		result = work.resolve("throwing-result.txt");
		// ThrowingPlayer's second trial takes 1.2 s on its first move, so no "timed out" may
		// appear anywhere in the output.
		out = run("grader.GraderJava", javaPlayers, "ThrowingPlayer", result.toString());
		assertTrue(out.contains("IllegalStateException: first trial"), out);
		assertFalse(out.contains("timed out"), out);
		assertTrue(Files.readString(result).matches(THREE_SCORES));

		// An exception ends a Python player's run, and no watchdog is left to keep it going.
		out = run("play.PlayPython", work.toString(), THROWING_PYTHON_PLAYER, "PacPlayer", "-ai",
				"-nonui");
		assertTrue(out.contains("ValueError: player error"), out);
		assertFalse(out.contains("Timed out"), out);
	}
}
