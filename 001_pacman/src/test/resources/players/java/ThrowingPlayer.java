import com.norvomex.pacman.api.common.MoveDir;
import com.norvomex.pacman.api.java.Ghost;
import com.norvomex.pacman.api.java.Maze;
import com.norvomex.pacman.api.java.Pac;

/**
 * Test player for the grader: the first move of its first trial throws, and the first move of
 * its second trial takes 1.2 s, within the 2 s a move may take.
 */
public class ThrowingPlayer extends RecordingPlayer {
	private boolean moved = false;

	public MoveDir calculateDirection(Maze maze, Ghost[] ghosts, Pac pac, int score) {
		if (!moved) {
			moved = true;
			// Each trial loads the class anew, so the trials are counted in a system property.
			int trial = Integer.getInteger("trial", 1);
			// The property outlives the class, so the next trial's fresh class reads the next
			// number.
			System.setProperty("trial", Integer.toString(trial + 1));
			if (trial == 1) {
				throw new IllegalStateException("first trial");
			}
			if (trial == 2) {
				try {
					// A watchdog left over from the first trial would time out this slow move.
					Thread.sleep(1200);
				} catch (InterruptedException e) {
				}
			}
		}
		return super.calculateDirection(maze, ghosts, pac, score);
	}
}
