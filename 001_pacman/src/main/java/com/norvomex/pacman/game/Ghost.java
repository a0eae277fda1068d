package com.norvomex.pacman.game;

import com.norvomex.pacman.api.common.GhostName;
import com.norvomex.pacman.api.common.GhostState;
import com.norvomex.pacman.api.common.MazeItem;
import com.norvomex.pacman.api.common.MoveDir;
import com.norvomex.pacman.util.Configuration;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Window;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.python.core.PyTuple;

class Ghost extends Movable implements com.norvomex.pacman.api.java.Ghost, com.norvomex.pacman.api.python.Ghost {

	static final int NUM_GHOST = 4; 
	
	private GhostState state;
	private int id;
	private GhostName name;
	private GhostSpeed ghostSpeed;
	private int targetX;
	private int targetY;
	
	private final int SCATTER_FRAME_BASE = 1250; // frames
	private final int CHASER_FRAME_BASE = 500; // frames
	private int chaserCount; // (frames) Count down timer, resets every level
	private int scatterCount; // (frames) Count down timer, resets every level
	private final int SCATTER_CHASE_ROUND_MAX = 4;
	private int scatterRoundCount = 0; // count until SCATTER_CHASE_ROUND_MAX, resets every level
	
	private static int blinkyX; // updates every frame
	private static int blinkyY; // updates every frame
	private static final int BLINKY_RAGE_LIMIT_BASE = 5; // If no more than this many pellets are left, Blinky goes on a "rage"
	
	private static final int FRIGHTEN_FRAME_BASE = 2800; // frames
	private int frightenCount; // (frames) Count down timer, resets every frighten event
	
	private GhostState previousState;
	private int level;
	private Map<MoveDir, Image> imageGhost;
	private Image imageFrighten;
	private Image imageFlee;
	private boolean blinking;
	private boolean is_door = false;
	
	/*
	 * Constructor
	 */
	Ghost(int id, Maze maze, int level) {
		super(maze);
		this.id = id;
		// The id picks the name by enum order, so id must be a valid GhostName index and ids 0..3
		// map to the first four constants.
		this.name = GhostName.values()[this.id];
		this.level = level;
		start(level);
	}
	
	void createImage(Window applet, Graphics graphics) {
		this.applet = applet;
		this.graphics = graphics;
		try {
			imageGhost = new HashMap<MoveDir, Image>();
			for (MoveDir dir : MoveDir.values()) {
				Image dirImage = Configuration.loadImage("resources/ghosts/" + name.toString() + dir.toString() + ".png");
				imageGhost.put(dir, dirImage);
			}
			imageFrighten = Configuration.loadImage("resources/ghosts/blind.png");
			imageFlee = Configuration.loadImage("resources/ghosts/flee.png");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/*
	 * Start Ghost class. Should be called on new game
	 */
	private void start(int level) {
		initPosition();
		resetScatterChase();
		resetFrightenCount();
	}

	/*
	 * Restart Ghost class. Should be called on new level
	 */
	void restart(int level, Maze maze) {
		this.maze = maze;
		this.level = level;
		start(level);
	}
	
	/*
	 * Called every new level and game
	 */
	void initPosition() {
		// Start tiles are scaled by 16 to pixels; a ghost's id must have an entry in ghostStart.
		this.x = maze.ghostStart.get(id).x * SIZE;
		this.y = maze.ghostStart.get(id).y * SIZE;
		// Refreshes the shared Blinky position so Inky's target is right from the first frame of a
		// level.
		updateBlinky();
		this.direction = MoveDir.DOWN;
		// Only Blinky starts outside the house; the others leave via the door in IN_HOUSE mode.
		if (name == GhostName.Blinky) {
			setState(GhostState.SCATTER);
		} else setState(GhostState.IN_HOUSE);
	}

	/*
	 * Draw function called every frame
	 */
	void draw() {
		// Near the end of FRIGHTEN the normal image shows for 16 of every 32 frames, which makes
		// the ghost flash.
		if (state == GhostState.FRIGHTEN && blinking && frightenCount % 32 < 16) {
			graphics.drawImage(imageGhost.get(direction), x - 1, y - 1, applet);
		}
		else {
			if (isScatterChase() || state == GhostState.IN_HOUSE) {
				graphics.drawImage(imageGhost.get(direction), x - 1, y - 1, applet);
			}
			else if (state == GhostState.FRIGHTEN) {
				graphics.drawImage(imageFrighten, x - 1, y - 1, applet);
			}
			else {
				graphics.drawImage(imageFlee, x - 1, y - 1, applet);
			}
		}
	}

	/*
	 * Move() is called every frame
	 */
	void move(Pac pac) {
		if (state == GhostState.FRIGHTEN) {
			// The decrement comes before the zero test, so a ghost frightened for N frames
			// recovers on the Nth move call.
			frightenCount--;
			// Blinking starts once a third of the frighten time is left; at level 1 that is below
			// 1400/3 = 466 frames.
			if (frightenCount < getFrightenFrames() / 3) {
				blinking = true;
			}
			if (frightenCount == 0) { // go back to previous state
				// previousState is the state before FRIGHTEN, so the ghost resumes scatter or
				// chase.
				setState(previousState);
			}
		}
		
		if (isScatterChase()) {
			if (scatterCount > 0 && state != GhostState.SCATTER) {
				setState(GhostState.SCATTER);
			}
			if (scatterCount <= 0 && state != GhostState.CHASER && chaserCount > 0) {
				setState(GhostState.CHASER);
			}
			updateScatterChase();
		}
				
		// Blinky will not stop when rageing
		if (ghostSpeed.stop() && (name != GhostName.Blinky || maze.getDotsCount() > blinkyRageLimit())) {
			return;
		}
		
		// Wrap through a tunnel before choosing a direction, so the choice uses the position after
		// teleporting.
		Point curr_location = maze.try_teleport(new Point (x, y));
		x = curr_location.x;
		y = curr_location.y;
		
		// Decide new direction
		if (Utility.checkMakeMove(x, y)) {
			
			if (state == GhostState.IN_HOUSE) {
				direction = getDir_IN_HOUSE();
			}
			else if (state == GhostState.CHASER) {
				direction = getDir_CHASER(pac);
			}
			else if (state == GhostState.SCATTER) {
				direction = getDir_SCATTER(pac);
			}
			else if (state == GhostState.FRIGHTEN){
				direction = getDir_FRIGHTEN(pac);
			}
			else if (state == GhostState.FLEE) {
				direction = getDir_FLEE(pac);
			}
			else {
				System.out.println("Ghost unable to make move.");
				return;
			}
		}
		
		if (checkValidMove(direction)) {
			this.x += Utility.getVectorX(direction);
			this.y += Utility.getVectorY(direction);
			updateBlinky();
		}
		
		// Move faster in FLEE state
		if (state == GhostState.FLEE && checkValidMove(direction)) {
			this.x += Utility.getVectorX(direction);
			this.y += Utility.getVectorY(direction);
			updateBlinky();
		}
	}

	/*
	 * Get [possible directions] at junctions
	 */
	private List<MoveDir> getPossibleDir() {
		List<MoveDir> possibleDir = new ArrayList<>();
		for (MoveDir dir : MoveDir.values()) {
			Point newBlock = getNewTile(dir);
			MazeItem mazeItem = maze.getTileItem(newBlock.x, newBlock.y);
			// In the house the door is allowed, so ghosts can leave; reversing is never allowed
			// unless nothing else is open.
			if (state == GhostState.IN_HOUSE
					&& mazeItem != MazeItem.WALL
					&& dir != Utility.getOppositeDir(direction)) {
				possibleDir.add(dir);
			}
			if ((state == GhostState.FRIGHTEN || isScatterChase())
					&& mazeItem != MazeItem.WALL // can't walk into walls
					&& dir != Utility.getOppositeDir(direction)
					&& mazeItem != MazeItem.DOOR) { // can't reverse, can't walk into door
				possibleDir.add(dir);
			}
			// FLEE may pass the door so the eyes can get back into the house.
			if (state == GhostState.FLEE
					&& mazeItem != MazeItem.WALL
					&& dir != Utility.getOppositeDir(direction)) {
				possibleDir.add(dir);
			}
		}
		// The reverse direction is used only when every other way is blocked, so the list is never
		// empty.
		if (possibleDir.size() == 0) { // dead end: reverse
			possibleDir.add(Utility.getOppositeDir(direction));
		}
		// Shuffling with the last-wins tie rule in getOptimalDir makes equal-cost choices random.
		Collections.shuffle(possibleDir); // randomly ordered
		return possibleDir;
	}
	
	/*
	 * Given a direction, check if ghost can make the move. Return false if can't move (in the direction, i.e. wall)
	 */
	private boolean checkValidMove(MoveDir dir) {
		// Checks the current heading, not dir, for null; a null heading blocks all movement.
		if (direction == null) {
			return false;
		}
		Point newBlock = getNewTile(dir);
		MazeItem mazeItem = maze.getTileItem(newBlock.x, newBlock.y);
		if (mazeItem != MazeItem.WALL) {
			return true;
		}
		return false;
	}
	
	/*
	 * Return next block that ghost will arrive in
	 */
	private Point getNewTile(MoveDir dir) {
		// Looks at the tile just past the current one in dir, not the tile the ghost is on.
		int newX = Utility.getTileX(getX() + distanceToNextTile(dir) * Utility.getVectorX(dir));
		int newY = Utility.getTileY(getY() + distanceToNextTile(dir) * Utility.getVectorY(dir));
		return new Point(newX, newY);
	}
	
	/*
	 * Next direction (IN_HOUSE)
	 */
	private MoveDir getDir_IN_HOUSE() {
		MoveDir nextDir;
		List<MoveDir> possibleDir = getPossibleDir();
		if (possibleDir.isEmpty()) {
			nextDir = null;
		}
		else {
			nextDir = possibleDir.get(0);
		}
		
		// The door test uses the chosen direction; when UP is forced, the flag stays set until a
		// blank tile is next, and that tile switches the ghost to SCATTER.
		Point newTile = getNewTile(nextDir);
		if (maze.getTileItem(newTile.x, newTile.y) == MazeItem.DOOR) {
			nextDir = MoveDir.UP;
			is_door = true;
		}
		if(is_door && maze.getTileItem(newTile.x, newTile.y) == MazeItem.BLANK) {
			setState(GhostState.SCATTER);
			nextDir = MoveDir.UP;
			is_door = false;
		}
		return nextDir;
	}

	/*
	 * Next direction (SCATTER)
	 */
	private MoveDir getDir_SCATTER(Pac pac) {
		MoveDir nextDir = direction; // remain same direction as default
		List<MoveDir> possibleDir = getPossibleDir();
		if (possibleDir.isEmpty()) {
			return null;
		}
		setTarget(pac); // update target pos
		nextDir = getOptimalDir(possibleDir, true); // shortest euclidean distance to corner
		return nextDir;
	}
	
	/*
	 * Next Direction (CHASER)
	 */
	private MoveDir getDir_CHASER(Pac pac) {
		MoveDir nextDir = direction; // remain same direction as default
		List<MoveDir> possibleDir = getPossibleDir();
		if (possibleDir.isEmpty()) {
			return null;
		}
		setTarget(pac); // update target pos
		nextDir = getOptimalDir(possibleDir, true); // shortest euclidean distance
		return nextDir;
	}
	
	/*
	 * Next direction (FRIGHTEN)
	 */
	private MoveDir getDir_FRIGHTEN(Pac pac) {
		MoveDir nextDir = direction; // remain same direction as default
		List<MoveDir> possibleDir = getPossibleDir();
		if (possibleDir.isEmpty()) {
			return null;
		}
		setTarget(pac); // update target pos
		nextDir = getOptimalDir(possibleDir, false); // longest euclidean distance
		return nextDir;
	}
	
	/*
	 * Next direction (FLEE)
	 */
	private MoveDir getDir_FLEE(Pac pac) {
		MoveDir nextDir = direction; // remain same direction as default
		List<MoveDir> possibleDir = getPossibleDir();
		if (possibleDir.isEmpty()) {
			return null;
		}
		setTarget(pac); // update target pos
		nextDir = getOptimalDir(possibleDir, true); // shortest euclidean distance
		
		// Looks one tile ahead from the ghost's tile; stepping onto the door turns the eyes back
		// into IN_HOUSE.
		if (maze.getTileItem(getTileX() + Utility.getVectorX(nextDir), getTileY() + Utility.getVectorY(nextDir)) == MazeItem.DOOR) {
			setState(GhostState.IN_HOUSE);
		}
		return nextDir;
	}
	
	/*
	 * Find best direction given [possible directions] and the decision to minimize or maximize euclidean_distance
	 */
	private MoveDir getOptimalDir(List<MoveDir> possibleDir, boolean min) {
		// Candidates are scored by the pixel one tile along each direction, compared with the
		// target.
		MoveDir optimalDir = direction; // remain same direction as default
		double cost;
		double lowestCost = Double.MAX_VALUE;
		for (MoveDir dir : possibleDir) {
			int newX = getX() + Utility.getPixelX(Utility.getVectorX(dir));
			int newY = getY() + Utility.getPixelY(Utility.getVectorY(dir));
			if (min) {
				cost = Utility.euclidean_distance(newX, newY, targetX, targetY); // Chase function
			}
			else {
				// Negating the distance lets one minimizing loop pick the direction farthest from
				// the target.
				cost = - Utility.euclidean_distance(newX, newY, targetX, targetY); // Frighten function 
			}
			// The <= makes later entries win ties; the list is shuffled, so ties break at random.
			if (cost <= lowestCost){ // choose last element with same score
				lowestCost = cost;
				optimalDir = dir;
			}
		}
		return optimalDir;
	}
	
	/*
	 * Set 'Target Pos' for corner positions, CHASER, FLEE
	 */
	private void setTarget(Pac pac) {
		
		// CHASER
		if (this.state == GhostState.CHASER) {
			
			// Blinky
			if (this.name == GhostName.Blinky) {
				targetX = pac.getX();
				targetY = pac.getY();
				return;
			}
			
			// Pinky
			if (this.name == GhostName.Pinky) {
				// Pinky aims four tiles ahead of Pac in its direction.
				targetX = pac.getX() + 4 * Utility.getPixelX(Utility.getVectorX(pac.dir())); // can go out of range
				targetY = pac.getY() + 4 * Utility.getPixelY(Utility.getVectorY(pac.dir())); // can go out of range
				return;
			}
			
			// Inky
			if (this.name == GhostName.Inky) {
				int midX = pac.getX() + 2 * Utility.getPixelX(Utility.getVectorX(pac.dir())); // can go out of range
				int midY = pac.getY() + 2 * Utility.getPixelY(Utility.getVectorY(pac.dir())); // can go out of range
				// Inky doubles the vector from Blinky to two tiles ahead of Pac: with Blinky at
				// (10,10) and that point at (20,10), the target is (30,10).
				targetX = (midX - blinkyX) * 2 + blinkyX;
				targetY = (midY - blinkyY) * 2 + blinkyY;
				return;
			}
			
			// Clyde
			if (this.name == GhostName.Clyde) {
				// Clyde chases only within a third of height plus width; farther out he heads for
				// the bottom-right corner.
				int range = Math.abs(maze.getHeight() + maze.getWidth()) / 3;
				if (Utility.euclidean_distance(getX(), getY(), pac.getX(), pac.getY()) <= range) {
					targetX = pac.getX();
					targetY = pac.getY();
				}
				else {
					targetX = maze.getWidth();
					targetY = maze.getHeight();
				}
			}
		}
		
		// SCATTER
		if (this.state == GhostState.SCATTER) {
			
			// Blinky
			if (this.name == GhostName.Blinky) {
				targetX = maze.getWidth();
				targetY = 0;
			}
			
			// Inky
			if (this.name == GhostName.Inky) {
				targetX = 0;
				targetY = 0;
			}
			
			// Pinky
			if (this.name == GhostName.Pinky) {
				targetX = 0;
				targetY = maze.getHeight();
			}
			
			// Clyde
			if (this.name == GhostName.Clyde) {
				targetX = maze.getWidth();
				targetY = maze.getHeight();
			}
		}
		
		// FLEE
		if (this.state == GhostState.FLEE) {
			// Fleeing eyes head for the maze's flee tile, converted to pixels.
			targetX = Utility.getPixelX(maze.fleeTarget.x);
			targetY = Utility.getPixelY(maze.fleeTarget.y);
		}
	}
	
	private void setState(GhostState newState) {
		// previousState is kept only on a real change, so re-frightening does not overwrite the
		// state to restore.
		if (state != newState) {
			previousState = state;
		}
		state = newState;
		// Each state change builds a new speed object, restarting its step cycle.
		ghostSpeed = new GhostSpeed(level, state);
		if (newState == GhostState.FRIGHTEN) {
			// Re-frightening resets the full timer and stops blinking.
			resetFrightenCount();
			blinking = false;
		}
		if (newState == GhostState.FLEE) {
			blinking = false;
		}
	}
	
	/*
	 * Set state to FRIGHTEN
	 */
	void frighten() {
		// Only scatter, chase or already frightened ghosts can be frightened; house and flee
		// ghosts are untouched.
		if (state == GhostState.FRIGHTEN || isScatterChase()) {
			setState(GhostState.FRIGHTEN);
		}
	}
	
	/*
	 * Change FRIGHTEN ghost to FLEE state, called by Pac collision with ghost
	 */
	void flee() throws Error {
		if (state == GhostState.FRIGHTEN) {
			setState(GhostState.FLEE);
		}
		else throw new Error("Cannot change non-blind ghost to flee");
	}
	
	/*
	 * Return id (0-3) of Ghost
	 */
	int getId() {
		return id;
	}
	
	@Override
	public GhostState getState() {
		return state;
	}
	
	@Override
	public GhostState state() {
		return state;
	}

	@Override
	public int framesTillRecover() {
		if (state == GhostState.FRIGHTEN) {
			return frightenCount;
		}
		else return 0;
	}

	@Override
	public int frames_till_recover() {
		return framesTillRecover();
	}
	
	@Override
	public double distanceToPac(com.norvomex.pacman.api.java.Pac pac) {
		return Utility.euclidean_distance(getX(), getY(), pac.getX(), pac.getY());
	}
	
	@Override
	public double distance_to_pac(com.norvomex.pacman.api.python.Pac pac) {
		PyTuple pacPixel = pac.center();
		return Utility.euclidean_distance(getX(), getY(), (Integer) pacPixel.get(0), (Integer) pacPixel.get(1));
	}

	@Override
	public GhostName getName() {
		return name;
	}
	
	@Override
	public GhostName name() {
		return name;
	}
	
	/*
	 * Every frame, update Blinky's current position
	 */
	private void updateBlinky() {
		if (this.name == GhostName.Blinky) {
			blinkyX = getX();
			blinkyY = getY();
		}
	}
	
	private int blinkyRageLimit() {
		if (level <= 10) {
			// The rage limit grows 8 per level: 5 at level 1, 77 at level 10, then 93.
			return BLINKY_RAGE_LIMIT_BASE + (level - 1) * 8;
		}
		else {
			return 93;
		}
	}
	
	boolean isScatterChase() {
		if (state == GhostState.SCATTER || state == GhostState.CHASER) {
			return true;
		}
		return false;
	}
	
	private void resetScatterCount() {
		// Scatter shrinks 250 frames per level and 120 per round: level 1 round 0 gives 1250,
		// round 1 gives 1130.
		scatterCount = SCATTER_FRAME_BASE - (level - 1) * 250 - scatterRoundCount * 120;
		if (scatterCount <= 0) {
			scatterCount = 0;
		}
		scatterRoundCount++;
		// After the fourth round scatter time stays zero, so the ghost chases for good.
		if (scatterRoundCount >= SCATTER_CHASE_ROUND_MAX) {
			scatterCount = 0; // permanent chase mode
		}
	}
	
	private void resetChaserCount() {
		chaserCount = CHASER_FRAME_BASE + (level - 1) * 100;
	}
	
	/*
	 * Update counts and set to SCATTER/CHASER when frames are done
	 */
	private boolean updateScatterChase() {
		// Each counter runs down only while the ghost is in its matching state; frighten pauses
		// it.
		if (scatterCount > 0) {
			if (state == GhostState.SCATTER) {
				scatterCount--;
			}
			return true;
		}
		else if (chaserCount > 0) {
			if (state == GhostState.CHASER) {
				chaserCount--;
			}
			return false;
		}
		else {		
			// Both counters are spent, so a new scatter/chase round begins.
			if (scatterCount <= 0) {
				resetScatterCount();
			}
			if (chaserCount <= 0) {
				resetChaserCount();
			}
			return false;
		}

	}
	
	private void resetScatterChase() {
		scatterRoundCount = 0;
		resetScatterCount();
		resetChaserCount();
	}
	
	private void resetFrightenCount() {
		frightenCount = getFrightenFrames();
	}
	
	private int getFrightenFrames() {
		if (level <= 9) {
			// Frighten time falls with level: 1400 frames at level 1, 280 from level 9 on.
			return FRIGHTEN_FRAME_BASE / (level + 1);
		}
		else {
			return FRIGHTEN_FRAME_BASE / 10;
		}
	}

}
