/*
 * Test player that picks at random among Pac's open directions and prints a line for its
 * callbacks, which the program tests look for in the output.
 */
import com.norvomex.pacman.api.common.MoveDir;
import com.norvomex.pacman.api.java.Ghost;
import com.norvomex.pacman.api.java.Maze;
import com.norvomex.pacman.api.java.Pac;
import com.norvomex.pacman.api.java.Player;

/**
 * Test player: prints each callback, and how many players its class has made.
 */
public class RecordingPlayer implements Player {
	/**
	 * Static, so it counts every instance made while this class stays loaded; a grader that
	 * reloads the class for each trial prints player 1 every time.
	 */
	private static int made = 0;
	private boolean moved = false;

	public RecordingPlayer() {
		made++;
		System.out.println("player " + made);
	}

	public MoveDir calculateDirection(Maze maze, Ghost[] ghosts, Pac pac, int score) {
		// Only the first call is printed, to keep the output short.
		if (!moved) {
			System.out.println("calculateDirection");
			moved = true;
		}
		return pac.getPossibleDirs().get((int) (Math.random() * pac.getPossibleDirs().size()));
	}

	public void onLevelStart(Maze maze, Ghost[] ghosts, Pac pac, int score) {
		System.out.println("onLevelStart, dots " + maze.getDotsCount());
	}

	public void onNewLife(Maze maze, Ghost[] ghosts, Pac pac, int score) {
		System.out.println("onNewLife");
	}
}
