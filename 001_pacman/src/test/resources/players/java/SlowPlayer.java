import com.norvomex.pacman.api.common.MoveDir;
import com.norvomex.pacman.api.java.Ghost;
import com.norvomex.pacman.api.java.Maze;
import com.norvomex.pacman.api.java.Pac;

/**
 * Test player whose first move takes 2.5 s, over the 2 s a move may take.
 */
public class SlowPlayer extends RecordingPlayer {
	private boolean slept = false;

	public MoveDir calculateDirection(Maze maze, Ghost[] ghosts, Pac pac, int score) {
		if (!slept) {
			slept = true;
			try {
				// 2.5 s is over the 2 s limit, so only this first move times out.
				Thread.sleep(2500);
			} catch (InterruptedException e) {
			}
		}
		return super.calculateDirection(maze, ghosts, pac, score);
	}
}
