package com.norvomex.pacman.game;

import com.norvomex.pacman.api.common.GhostState;
import com.norvomex.pacman.api.common.MazeItem;
import com.norvomex.pacman.api.common.MoveDir;
import com.norvomex.pacman.util.Configuration;

import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.IOException;
import java.util.Arrays;

import org.python.core.PyList;

/**
 * Class to provide an implementation of the game Pac-Man.
 */

public final class Game extends Frame implements KeyListener, WindowListener,Runnable {
	
	private static final long serialVersionUID = 123L; 
	
	// Game objects
	private Maze maze;
	private Pac pac;
	private Ghost[] ghosts;
	private PowerDot[] powerDots;
	
	private boolean is_over = false;
	
	// Game statistics
	private Score score;
	private Level level;
	private PacLives pacLives;
	
	private int frameCounter = 0; // number of moves made in the current level
	
	// Event
	private Event currentEvent;
	
	// The range in pixels signaling a possible collision
	// between Pac and any Ghost instance
	private final int COLLISION_RANGE = 4;
	
	// The number of frames Pac freezes upon eating regular dot
	private final int DOT_WAIT_FRAMES = 0;
	private int dotWaitCounter = 0;
	
	// Prompt
	
	private boolean useAI;
	private boolean cheating = false;
	private boolean useUI = true;
	
	// Frequently needed constants
	
	private final int TOP_OFFSET = 22;
	private final int CANVAS_WIDTH = 571;
	private final int CANVAS_HEIGHT = 520;
	private int MAZE_LEFT_OFFSET = 12;
	private int MAZE_TOP_OFFSET;
	
	private final int SCORE_TOP_OFFSET = 182;
	private final int SCORE_LEFT_OFFSET = 392;
	private final int LEVEL_TOP_OFFSET = 483;
	private final int LEVEL_LEFT_OFFSET = 392;
	private final int BUTTON_TOP_OFFSET = 301;
	private final int BUTTON_LEFT_OFFSET = 427;
	
	// Buttons
	private PauseButton pauseBtn;
	
	// Images
	
	private Image boardImage; // image of the game board
	private Image gameoverImage; // game over sign
	private Image offScreen; // image for double-buffering
	private Graphics offScreenGraphics; // graphics context of the off-screen image
	// determine whether the game is finished initializing
	private boolean finish_init = false;
	
	// Thread to repaint images at timerPeriod milliseconds
	private Thread paintingThread;
	
	// Sleeping period for paintingThread
	private int timerPeriod = 1;
	
	// Direction corresponding to the currently pressed key
	private MoveDir keyDir = MoveDir.DOWN;
	
	// the game is initially paused (in UI mode)
	private boolean suspended = true;
	
	// Speed object
	private Speed speed;
	
	/** Constructor to create a new instance of Game.
	 * @param useUI Boolean indicating whether the UI should be shown
	 * @param useAI Boolean indicating whether to use AI
	 * @param cheat Boolean allowing Pac to not kill on contact with ghosts
	 * @param speed Integer for speed to run the game (higher is faster)
	 * @param level Integer for level of difficulty
	 */
	
	public Game(boolean useUI, boolean useAI, boolean cheat, int speed, int level) {
		super("Pacman");
		this.useUI = useUI;
		this.useAI = useAI;
		this.cheating = cheat;
		this.score = new Score(0);
		this.level = new Level(level);
		this.speed = new Speed(speed);
		this.pacLives = new PacLives(3);
		// AI games start running; keyboard games start paused until space or the button.
		this.suspended = !useAI;
		this.is_over = false;
		this.initGameObjects();
		if(useUI) {
			this.setSize(CANVAS_WIDTH, CANVAS_HEIGHT+TOP_OFFSET);
			this.setResizable(false); //makes so that the frame can't be resized
			this.setVisible(true);
			// createImage in initGameImages needs a displayable frame, so this must come before
			// it.
			this.addNotify();
			this.addWindowListener(this);
			this.addKeyListener(this);
			this.pauseBtn = new PauseButton();
			this.pauseBtn.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent evt) {
					if (suspended) {
						suspended = false;
						pauseBtn.setState(PauseButtonState.PLAY);
					} else {
						suspended = true;
						pauseBtn.setState(PauseButtonState.PAUSE);
					}
				}
			});
			this.add(pauseBtn);
			// Must run before initPanelImages, which places the lives panel using MAZE_TOP_OFFSET
			// set here.
			this.initGameImages(getGraphics());
			this.initPanelImages();
		}
		// paint waits on this flag, so it is raised only after every image exists.
		finish_init = true;
		this.setCurrEvent(Event.GAME_START);
	}
	
	/**
	 * There are always NUM_GHOST ghosts and NUM_PWRDOT power dots; their indices are passed in as
	 * ids.
	 */
	private void initGameObjects() {
		maze = new Maze(level.value());
		pac = new Pac(maze);
		ghosts = new Ghost[Ghost.NUM_GHOST];
		for (int i=0; i<Ghost.NUM_GHOST; i++) ghosts[i] = new Ghost(i, maze, level.value());
		powerDots = new PowerDot[PowerDot.NUM_PWRDOT];
		for (int i=0; i<PowerDot.NUM_PWRDOT; i++) powerDots[i] = new PowerDot(i, maze);
		frameCounter = 0;
	}
	
	// Initialize game images: should be called every time hard reset
	
	private void initGameImages(Graphics g) {
		offScreen = createImage(maze.getWidth(), maze.getHeight()); // create the buffer image
		if (offScreen == null) {
			System.out.println("createImage failed");
		}
		offScreenGraphics = offScreen.getGraphics();
		maze.createImage(this, offScreenGraphics);
		pac.createImage(this, offScreenGraphics);
		for (int i=0; i<Ghost.NUM_GHOST; i++) {
			ghosts[i].createImage(this, offScreenGraphics);
		}
		for (int i=0; i<PowerDot.NUM_PWRDOT; i++) {
			powerDots[i].createImage(this, offScreenGraphics);
		}
		// Centres the maze vertically in the canvas below the title bar. For example, with a maze
		// height of 400: (520-400)/2+22 = 82.
		MAZE_TOP_OFFSET = (CANVAS_HEIGHT - maze.getHeight())/2 + TOP_OFFSET;
	}
	
	// Initialize images on UI panels: should be called only once in constructor
	
	private void initPanelImages() {
		score.setSize(168,27);
		level.setSize(35,27);
		speed.setSize(35,27);
		pacLives.setSize(60,20);
		score.setLocation(SCORE_LEFT_OFFSET, SCORE_TOP_OFFSET+TOP_OFFSET);
		level.setLocation(LEVEL_LEFT_OFFSET,LEVEL_TOP_OFFSET+TOP_OFFSET);
		// Speed sits on the level's row at x = 392+131 = 523.
		speed.setLocation(SCORE_LEFT_OFFSET+131,LEVEL_TOP_OFFSET+TOP_OFFSET);
		pacLives.setLocation(MAZE_LEFT_OFFSET+15, MAZE_TOP_OFFSET+maze.getHeight()+25);
		pauseBtn.setLocation(BUTTON_LEFT_OFFSET, BUTTON_TOP_OFFSET+TOP_OFFSET);
		score.setPadding(25,19);
		level.setPadding(5, 18);
		speed.setPadding(6, 18);
		pacLives.setPadding(25, 0);
		score.createImage(this, this.getGraphics());
		level.createImage(this, this.getGraphics());
		speed.createImage(this, this.getGraphics());
		pacLives.createImage(this, this.getGraphics());
		// A failed load is only printed, and the image stays null.
		try {
			boardImage = Configuration.loadImage("resources/board.png");
			gameoverImage = Configuration.loadImage("resources/gameover.png");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/** Method to paint game data onto screen. This method is not intended to be called by any
	 * other part of the program. It is called by the Java runtime engine.
	 */
	@Override
	public void paint(Graphics g) {
		if(useUI) {
			// A timer to prevent paint with null images at constructor
			while (!finish_init) {
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					return;
				}
			}
			this.paintAll(g);
			// The repaint thread is started here, once: a later paint call, such as an expose, starts
			// another only after update has stopped it at game over.
			if (paintingThread == null || !paintingThread.isAlive()) {
				paintingThread = new Thread(this);
				paintingThread.start();
			}
		}
	}
	
	/** Method to update game data onto the screen. This method is not intended to be called by any
	 * other part of the program. It is called by the Java runtime engine.
	 */
	@Override
	public void update(Graphics g) {
		if(useUI) {
			if(!is_over) {
				this.paintUpdate(g);
			} else {
				// After game over, the game-over image is drawn and the repaint thread is stopped,
				// so the screen stays frozen.
				int offset = 257;
				g.drawImage(this.gameoverImage, MAZE_LEFT_OFFSET, offset, this);
				paintingThread.interrupt();
			}
		}
	}
	
	/** Method to paint all game data onto the screen. This method is not intended to be called by any
	 * other part of the program. It is called by the paint and startNewLevel methods only.
	 * @param g Graphics variable for painting the game data
	 */
	@Override
	public void paintAll(Graphics g) {
		g.drawImage(boardImage, 0, TOP_OFFSET, this);
		// paint game graphics
		maze.draw(true);
		for (int i=0; i<PowerDot.NUM_PWRDOT; i++) {
			powerDots[i].draw();
		}
		for (int i=0; i<Ghost.NUM_GHOST; i++) {
			ghosts[i].draw();
		}
		pac.draw();
		g.drawImage(offScreen, MAZE_LEFT_OFFSET, MAZE_TOP_OFFSET, this);
		
		// paint panel images
		this.pauseBtn.setLocation(BUTTON_LEFT_OFFSET,BUTTON_TOP_OFFSET+TOP_OFFSET);
		if(!suspended) {
			this.pauseBtn.setState(PauseButtonState.PLAY);
		} else {
			this.pauseBtn.setState(PauseButtonState.PAUSE);
		}
		// Panels redraw only when flagged, so a full paint flags them all.
		this.score.setToPaint();
		this.level.setToPaint();
		this.speed.setToPaint();
		this.pacLives.setToPaint();
		this.score.paintComponent(g);
		this.level.paintComponent(g);
		this.speed.paintComponent(g);
		this.pacLives.paintComponent(g);
		this.pauseBtn.paintComponent(g);
	}
	
	/** Method to update game graphics onto the game screen. This method is not intended to be called by any
	 * other part of the program. It is called by the update method only.
	 * @param g Graphics variable for painting the game data
	 */
	
	public void paintUpdate(Graphics g) {
		// Skipped while startNewLevel replaces the off-screen image.
		if(!finish_init) return;
		maze.draw(true);
		for (int i=0; i<PowerDot.NUM_PWRDOT; i++) {
			powerDots[i].draw();
		}
		for (int i=0; i<Ghost.NUM_GHOST; i++) {
			ghosts[i].draw();
		}
		pac.draw();
		g.drawImage(offScreen, MAZE_LEFT_OFFSET, MAZE_TOP_OFFSET, this);
		// Level is not repainted here; it only changes in startNewLevel, which calls paintAll.
		score.paintComponent(g);
		speed.paintComponent(g);
		pacLives.paintComponent(g);
		pauseBtn.paintComponent(g);
	}
	
	/** Method to start a new level of the game. This method is called by the move method
	 * only.
	 */
	
	private void startNewLevel() {
		// level.up has already run, so the maze and ghosts restart with the new level number.
		this.maze.restart(level.value());
		this.pac.restart(maze);
		for (int i=0; i<Ghost.NUM_GHOST; i++) {
			this.ghosts[i].restart(level.value(), maze);
		}
		for (int i=0; i<PowerDot.NUM_PWRDOT; i++) {
			this.powerDots[i].restart(maze);
		}
		if(useUI) {
			if(!this.useAI) {
				this.suspended = true; // game is paused
				this.pauseBtn.setState(PauseButtonState.PAUSE);
			}
			// Lowering the flag stops paintUpdate from drawing while offScreen is rebuilt.
			finish_init = false;
			this.initGameImages(this.getGraphics());
			this.paintAll(this.getGraphics());
			finish_init = true;
		}
		frameCounter = 0;
	}
	
	/** Method to start a new life of the game. This method is called by the move method
	 * only.
	 */
	
	private void startNewLife() {
		// The maze is not restarted, so eaten dots stay eaten across lives.
		this.pac.restart(maze);
		for (int i=0; i<Ghost.NUM_GHOST; i++) {
			ghosts[i].initPosition();
		}
		if(!this.useAI) {
			this.suspended = true; // game is paused
			this.pauseBtn.setState(PauseButtonState.PAUSE);
		}
	}
	
	/** Method to make a move in the game. This method is called by the makeMove method
	 * only.
	 * @param direction Direction in which Pac is to move
	 */
	
	private void move(MoveDir direction) {
		
		// currentEvent is reset to NOTHING at beginning of each move
		this.setCurrEvent(Event.NOTHING);
		
		++frameCounter;
		
		// First move all Ghost instances
		for (int i=0; i<Ghost.NUM_GHOST; i++) ghosts[i].move(pac);
		
		// Save Pac's position, all items are painted above Pac
		int pacTileX = pac.getTileX();
		int pacTileY = pac.getTileY();
		int pacX = pac.getX();
		int pacY = pac.getY();
		
		// Pac hasn't finished eating
		{
			// Pac moves only when the counter is zero. Each call with a positive counter skips
			// Pac's move and counts down by one.
			if (dotWaitCounter == 0) {
				MazeItem item;
				// AI games use the argument; keyboard games ignore it and use the last arrow key
				// pressed.
				if (this.useAI) item = pac.move(direction);
				else item = pac.move(keyDir);
				if (item == MazeItem.DOT) {
					this.setCurrEvent(Event.EAT_DOT);
					maze.removeDot(pacTileX, pacTileY);
					score.earnScore(Event.EAT_DOT, this.level.value());
					dotWaitCounter = DOT_WAIT_FRAMES;
				} else if (item == MazeItem.POWER_DOT) {
					this.setCurrEvent(Event.EAT_PWR_DOT);
					maze.removeDot(pacTileX, pacTileY);
					PowerDot.eat(powerDots, pacTileX, pacTileY);
					for (int i=0; i<Ghost.NUM_GHOST; i++) this.ghosts[i].frighten();
					score.earnScore(Event.EAT_PWR_DOT, this.level.value());
				}
			} else --dotWaitCounter;
		}
		
		// next level
		if (this.maze.getDotsCount() == 0) {
			this.setCurrEvent(Event.NEW_LEVEL);
			// The level bonus uses the move count for the finished level, so it is read before the
			// reset.
			this.score.earnLevelScore(this.level.value(), frameCounter);
			frameCounter = 0;
			this.level.up();
			this.startNewLevel();
			return;
		}
		
		for (int i=0; i<Ghost.NUM_GHOST; i++) {
			
			// This is a square test. Both axis gaps must be at most 4 pixels: a ghost at (100,104)
			// against Pac at (96,100) collides, while (100,105) does not.
			if (Math.abs(ghosts[i].getX() - pacX) <= COLLISION_RANGE && Math.abs(ghosts[i].getY() - pacY)
					<= COLLISION_RANGE) {
				
				// The loop goes on after this, so several frightened ghosts can be eaten in one
				// move, each scoring.
				if (ghosts[i].getState() == GhostState.FRIGHTEN) {
					ghosts[i].flee(); // ghost will flee now, i.e. it will be RETURNING home
					this.setCurrEvent(Event.HUNT_GHOST);
					this.score.earnScore(Event.HUNT_GHOST, this.level.value());
				} else if (ghosts[i].isScatterChase()) { // ghost could netralize Pac
					// Overwrites any EAT_DOT or HUNT_GHOST event set earlier in this move and
					// skips the remaining ghosts.
					if (this.cheating) {
						this.setCurrEvent(Event.NOTHING);
						return;
					}
					
					// lose a life
					this.pacLives.loseLife();
					
					// next life
					if (this.pacLives.value() > 0) {
						this.setCurrEvent(Event.NEW_LIFE);
						this.startNewLife();
					} else {
						this.setCurrEvent(Event.GAME_OVER);
						this.is_over = true;
					}
					// Returning on the first lethal contact means one move costs at most one life.
					return;
				}
			}
		}
	}
	
	/** Method to make a move in the game by calling the move method.
	 * @param direction Direction in which Pac is to move
	 */
	
	public void makeMove(MoveDir direction) {
		// In UI mode, moves are dropped while paused; without UI, every call moves.
		if(useUI) {
			if(!suspended) {
				this.move(direction);
			}
		} else {
			this.move(direction);
		}
	}
	
	/** Method to set the event that will occur in the game.
	 * @param event Event that will occur
	 */
	
	private void setCurrEvent(Event event) {
		this.currentEvent = event;
	}
	
	/** Method to return the current Event corresponding to the move made in the game.
	 * @return Event Event that will occur
	 */
	
	Event getCurrentEvent() {
		return this.currentEvent;
	}
	
	/** Method to check whether the game is over.
	 * @return Boolean indicating whether the game is over
	 */
	
	public boolean isOver() {
		// True only until the next makeMove, which resets the event to NOTHING.
		if (this.getCurrentEvent() == Event.GAME_OVER) {
			return true;
		}
		return false;
	}
	
	/** Method to check whether the level has been changed
	 * @return Boolean indicating whether the level has been changed
	 */
	
	public boolean levelChanged() {
		// GAME_START counts as a change so callers see both a level and a life change before the
		// first move.
		if (this.getCurrentEvent() == Event.NEW_LEVEL || this.getCurrentEvent() == Event.GAME_START) {
			return true;
		}
		return false;
	}
	
	/** Method to check whether Pac has lost one of the 3 lives.
	 * @return Boolean indicating whether Pac has lost one of the 3 lives
	 */
	
	public boolean lifeChanged() {
		if (this.getCurrentEvent() == Event.NEW_LIFE || this.getCurrentEvent() == Event.GAME_START) {
			return true;
		}
		return false;
	}
	
	/** Method to get the score obtained so far from the game.
	 * @return Integer score obtained so far
	 */
	
	public int getScore() {
		return this.score.value();
	}
	
	/** Method to get Pac object.
	 * @return Pac object
	 */
	
	public com.norvomex.pacman.api.java.Pac getPac() {
		// The same Pac object is exposed through both the Java and the Python API types.
		return this.pac;
	}

	public com.norvomex.pacman.api.python.Pac get_pac() {
		return this.pac;
	}
	
	/** Method to get the array of Ghost objects (size 4).
	 * @return Array of Ghost objects (size 4)
	 */
	
	public com.norvomex.pacman.api.java.Ghost[] getGhosts() {
		// The array is copied, but the Ghost objects are shared with the game.
		return this.ghosts.clone();
	}

	public PyList get_ghosts() {
		return new PyList(Arrays.asList(this.ghosts.clone()));
	}
	
	/** Method to get the Maze object.
	 * @return Maze object
	 */
	
	public com.norvomex.pacman.api.java.Maze getMaze() {
		return this.maze;
	}

	public com.norvomex.pacman.api.python.Maze get_maze() {
		return this.maze;
	}
	
	/** Method to get the current level number.
	 * @return Integer level number
	 */
	
	public int getLevel() {
		return level.value();
	}
	
	/** Method to get the speed of the game (referred to in some other documents
	 * as sleep period).
	 * @return Speed of the game as an integer
	 */
	
	public int getSleepPeriod() {
		return this.speed.getSleepPeriod();
	}
	
	/** Method to get the drawing position of Pac
	 * @return Point containing the x,y position of Pac
	 */
	
	public Point getPacDrawPixel() {
		return new Point(pac.getDrawX(), pac.getDrawY());
	}
	
	/** Called when the game window is activated; does nothing.
	 * @param e WindowEvent
	 */
	
	@Override
	public void windowActivated(WindowEvent e) {
		
	}
	
	/** Called when the game window has been closed; does nothing.
	 * @param e WindowEvent
	 */
	
	@Override
	public void windowClosed(WindowEvent e) {
		
	}
	
	/** Method to close the game window.
	 * @param e WindowEvent
	 */
	
	@Override
	public void windowClosing(WindowEvent e) {
		this.dispose();
	}
	
	/** Called when the game window is deactivated; does nothing.
	 * @param e WindowEvent
	 */
	
	@Override
	public void windowDeactivated(WindowEvent e) {
		
	}
	
	/** Called when the game window is de-iconified; does nothing.
	 * @param e WindowEvent
	 */
	
	@Override
	public void windowDeiconified(WindowEvent e) {
		
	}
	
	/** Called when the game window is iconified; does nothing.
	 * @param e WindowEvent
	 */
	
	@Override
	public void windowIconified(WindowEvent e) {

	}
	
	/** Called when the game window is opened; does nothing.
	 * @param e WindowEvent
	 */
	
	@Override
	public void windowOpened(WindowEvent e) {
		
	}
	
	/** Method to close the game window. Removing component slike
	 * graphics, images and threads to free up RAM.
	 */
	
	@Override
	public void dispose() {
		// First stop any accessing the game data
		this.paintingThread.interrupt();
		
		// Release the game data
		offScreenGraphics.dispose();
		offScreenGraphics = null;
		maze = null;
		pac = null;
		for (int i=0; i<Ghost.NUM_GHOST; i++) ghosts[i] = null;
		ghosts = null;
		for (int i=0; i<PowerDot.NUM_PWRDOT; i++) powerDots[i] = null;
		powerDots = null;
		is_over = true;
		super.dispose();
		// Closing the window ends the whole JVM.
		System.exit(0); // now exit
	}
	
	/** Method to repaint the game screen every timerPeriod milliseconds until
	 * interrupted. This method is not intended to be called by any other part of the program.
	 */
	
	public void run() {
		while (true) {
			try {
				Thread.sleep(timerPeriod);
			} catch (InterruptedException e) {
				// An interrupt ends the loop; this is how update stops repainting at game over.
				break;
			}
			if(useUI) this.repaint();
		}
	}
	
	/** Method to run the game in response to a keystroke. It is actually
	 * responsible for changing the speed of the game or the direction
	 * of Pac.
	 * @param e KeyEvent
	 */
	
	@Override
	public void keyPressed( KeyEvent e ) {
		switch ( e.getKeyCode() ) {
			// Toggles the same way as the pause button.
			case KeyEvent.VK_SPACE:
				// pause or resume the game
				if (this.suspended) {
					this.suspended = false;
					this.pauseBtn.setState(PauseButtonState.PLAY);
				} else {
					this.suspended = true;
					this.pauseBtn.setState(PauseButtonState.PAUSE);
				}
				break;
			case KeyEvent.VK_LEFT: // turn Pac around
				this.keyDir = MoveDir.LEFT;
				break;
			case KeyEvent.VK_UP:
				this.keyDir = MoveDir.UP;
				break;
			case KeyEvent.VK_RIGHT:
				this.keyDir = MoveDir.RIGHT;
				break;
			case KeyEvent.VK_DOWN:
				this.keyDir = MoveDir.DOWN;
				break;
			// Changes the value returned by getSleepPeriod.
			case KeyEvent.VK_MINUS:
				this.speed.speedDown();
				break;
			case KeyEvent.VK_EQUALS:
				this.speed.speedUp();
				break;
		}
	}
	
	@Override
	public void keyReleased( KeyEvent e ) { }
	
	@Override
	public void keyTyped( KeyEvent e ) { }
	
}
