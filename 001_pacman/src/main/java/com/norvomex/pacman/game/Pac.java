package com.norvomex.pacman.game;

import com.norvomex.pacman.api.common.MazeItem;
import com.norvomex.pacman.api.common.MoveDir;
import com.norvomex.pacman.util.Configuration;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Window;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.python.core.PyList;

/**
 * Class for Pacman object.
 * 
 * 
 */
class Pac extends Movable implements com.norvomex.pacman.api.java.Pac, com.norvomex.pacman.api.python.Pac {
	private Map<MoveDir, Image[]> pacImages = new HashMap<MoveDir, Image[]>(MoveDir.values().length);
	private final int PAC_FRAME_NUM = 4;
	/**
	 * Static, so it is shared by every Pac. The constructor resets it to 3; restart keeps it.
	 */
	private static int lives = 3;

	Pac(Maze m) {
		super(m);
		lives = 3;
		start();
	}

	void restart(Maze maze) {
		this.maze = maze;
		start();
	}

	void createImage(Window _window, Graphics _g) {
		this.applet = _window;
		this.graphics = _g;
		for (MoveDir dir : MoveDir.values()) {
			Image[] dirImage = new Image[PAC_FRAME_NUM];

			for (int frame = 0; frame < PAC_FRAME_NUM; frame++) {
				try {
					switch (dir) {
					case UP:
						dirImage[frame] = Configuration.loadImage("resources/pac/pac" + frame + "-up.png");
						break;
					case RIGHT:
						dirImage[frame] = Configuration.loadImage("resources/pac/pac" + frame + "-right.png");
						break;
					case DOWN:
						dirImage[frame] = Configuration.loadImage("resources/pac/pac" + frame + "-down.png");
						break;
					case LEFT:
						dirImage[frame] = Configuration.loadImage("resources/pac/pac" + frame + "-left.png");
						break;
					default:
						break;
					}
				} catch (IOException e) {
					// A failed load is only printed, and that frame stays null.
					e.printStackTrace();
				}
			}
			this.pacImages.put(dir, dirImage);
		}
	}

	private void start() {
		// pacStart is in tiles. Multiplying by SIZE gives the sprite's top-left pixel, e.g. tile
		// (11, 18) becomes (176, 288).
		x = maze.pacStart.x * SIZE;
		y = maze.pacStart.y * SIZE;
		this.direction = MoveDir.DOWN;
	}

	/**
	 * Try to move pac According to his new direction pressed by the user.
	 * 
	 * @param dir Direction that user pressed, can be null.
	 * @return MazeItem eaten.
	 */
	MazeItem move(MoveDir dir) {
		// Reports the item under the centre before moving, so the result belongs to this step's
		// starting tile. A null or blocked dir keeps the current heading; if that heading is also
		// blocked, Pac stays put.
		// Eat item on new pos.
		MazeItem eaten = eat();
		// New pos is in tile boundries. We can safely change direction.
		// Check if new direction is valid.
		if (Utility.checkMakeMove(x,y) && checkValidMove(dir) && this.direction != dir)	{
			// New direction is valid
			this.direction = dir;
		}

		// Try teleport
		Point curr_location = maze.try_teleport(new Point(this.x,this.y));
		this.x = curr_location.x;
		this.y = curr_location.y;

		// Update pac position
		if (checkValidMove(this.direction)) {
			this.x += Utility.getVectorX(this.direction);
			this.y += Utility.getVectorY(this.direction);
		}
		return eaten;
	}

	/**
	 * Only reports the item; nothing here clears it from the maze.
	 */
	MazeItem eat() throws Error {
		MazeItem item = maze.getTileItem(getTileX(), getTileY());
		switch (item) {
		case WALL: throw new Error("I can't eat wall!");
		case DOOR: throw new Error("I can't eat door!");
		case DOT: 
			return MazeItem.DOT;
		case POWER_DOT:
			return MazeItem.POWER_DOT;
		default:
			return MazeItem.BLANK;	
		}
	}

	void dies() {
		// There is no lower bound, so lives can go below zero.
		lives--;
	}

	int getLivesCount() {
		return lives;
	}

	/**
	 * Lists every MoveDir whose probe is clear, in enum order. The list is empty when Pac is boxed
	 * in.
	 */
	public List<MoveDir> getPossibleDirs() {
		List<MoveDir> possibleDirs = new ArrayList<MoveDir>();
		for (MoveDir dir : MoveDir.values()) {
			if (checkValidMove(dir)) {
				possibleDirs.add(dir);
			}
		}
		return possibleDirs;
	}

	public PyList possible_dirs() {
		return new PyList(getPossibleDirs());
	}

	/**
	 * Check if pac can move to move direction.
	 * @param dir Direction we want pac to move, can be null.
	 * @return true: can move, false: otherwise.
	 */
	private boolean checkValidMove(MoveDir dir) {
		if (dir == null) {
			return false;
		}

		// Probes the 16-pixel strip just beyond the sprite's edge. Moving right from x = 32 gives
		// newX = 39 + 9 = 48 over rows y to y + 15. Doors block Pac as well as walls.
		if (Utility.getVectorX(dir) != 0)
		{
			int startY = this.y;
			int newX = getX() + distanceToNextTile(dir)*Utility.getVectorX(dir);
			
			for (int i = startY; i < startY+SIZE; i++)
			{
				MazeItem mazeItem = maze.getPixelItem(newX, i);
				if (mazeItem == MazeItem.WALL || mazeItem == MazeItem.DOOR)
				{
					return false;
				}
			}
		}
		if (Utility.getVectorY(dir) != 0)
		{
			int startX = this.x;
			int newY = getY() + distanceToNextTile(dir)*Utility.getVectorY(dir);
			
			for (int i = startX; i < startX+SIZE; i++)
			{
				MazeItem mazeItem = maze.getPixelItem(i, newY);
				if (mazeItem == MazeItem.WALL || mazeItem == MazeItem.DOOR) 
				{
					return false;
				}
			}
		}
		return true;
	}

	void draw() {
        // The mouth frame follows the centre's offset within its 16-pixel cell along the axis of
        // travel.
        int step = 0;
        if (Utility.getVectorX(this.direction) != 0)
        {
            step = getImageStep(getX() % SIZE);
        }
        if (Utility.getVectorY(this.direction) != 0)
        {
            step = getImageStep(getY() % SIZE);
        }
		graphics.drawImage(pacImages.get(this.direction)[step], x - 1, y - 1, applet);
	}

    /**
     * Maps offsets 0-1 -> 3, 2-3 -> 2, 4-5 -> 1, 6-7 -> 0, 8-9 -> 1, 10-13 -> 2, 14-15 -> 3. For
     * example, x = 32 gives a centre offset of 7 and frame 0. Anything outside 0-15, such as a
     * negative remainder, gives 0.
     */
    private int getImageStep(int offset)
    {
        int step = 0;
        if (offset >=0 && offset <2)
        {
            step = 3;
        }
        if (offset >=2 && offset <4)
        {
            step = 2;
        }
        if (offset >=4 && offset <6)
        {
            step = 1;
        }
        if (offset >=6 && offset <8)
        {
            step = 0;
        }
        if (offset >=8 && offset <10)
        {
            step = 1;
        }
        if (offset >=10 && offset <12)
        {
            step = 2;
        }
        if (offset >=12 && offset <14)
        {
            step = 2;
        }
        if (offset >=14 && offset <16)
        {
            step = 3;
        }
        return step;
    }
}
