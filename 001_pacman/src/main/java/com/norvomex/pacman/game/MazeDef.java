/*
 * Turns one of several fixed text grids into the tile matrix and start positions of a maze level.
 * The constructor picks a grid from the level number. buildMazeMatrix then scans that grid row by
 * row, maps each character to a MazeItem, and records the Pac, ghost, power-dot and eye positions
 * as (column, row) points. After the scan the constructor checks those counts and that a Pac start
 * exists, throwing Error if not. The getters return the built matrix, lists and points directly,
 * and getWallColor picks a wall colour from the level.
 */
package com.norvomex.pacman.game;

import com.norvomex.pacman.api.common.MazeItem;

import java.awt.Color;
import java.awt.Point;
import java.util.ArrayList;
import java.util.List;

/**
 * Strores maze definitions
 * 
 * 
 */
class MazeDef {
	/**
	 * Number of rows in the chosen grid; width is the length of its first row.
	 */
	private int height;
	private int width;
	private String[] def;
	/**
	 * Indexed [row][column], that is [y][x], and filled by buildMazeMatrix.
	 */
	private MazeItem[][] mazeMatrix;
	/**
	 * Start tiles as Point(column, row), kept in the row-major order in which their characters
	 * appear in the grid.
	 */
	private List<Point> ghostStart;
	private List<Point> pwdStart;
	private Point pacStart;
	/**
	 * Tile marked 'E'; stays null if the grid has none.
	 */
	private Point eyeTarget;
	/**
	 * Indexed by level % 4, so with levels starting at 1 the first colour is reached only at level
	 * 4.
	 */
	private final Color[] WALL_COLORS = {Color.WHITE, Color.BLUE, Color.GRAY, new Color(52, 152, 255)};

	MazeDef(int level) {
		// Levels below 1 are rejected with an Error rather than an exception.
		if (level < 1) 
			throw new Error("Wrong level given. Must not negative");
		// Cycles through the three mazes. Level 1 gives (1+2)%3 = 0, which is level One; level 2
		// gives 1, which is Two; level 3 gives 2, which is Three; level 4 wraps back to 0.
		switch ((level + 2) % 3) {
		case 0: def = MazeLevelOne; break;
		case 1: def = MazeLevelTwo; break;
		case 2: def = MazeLevelThree; break;
		default: def = MazeLevelOne; break;
		}
		
		height = def.length;
		// Every row is read up to this width, so each row must be at least as long as the first,
		// or charAt throws StringIndexOutOfBoundsException.
		width = def[0].length();
		// Must run before the checks below, which read the lists and pacStart that it fills.
		buildMazeMatrix();
		// Level one has four 'O' cells and four 'G' cells; the required counts come from PowerDot
		// and Ghost.
		if (pwdStart.size() != PowerDot.NUM_PWRDOT || ghostStart.size() != Ghost.NUM_GHOST)
			throw new Error("Incorrect number of power dots or ghosts in maze definition");
		else if (pacStart == null)
			throw new Error("Pacman start location undefined.");
	}
	
	int getHeight() {
		return height;
	}
	
	int getWidth() {
		return width;
	}
	
	MazeItem[][] getMazeMatrix() {
		return mazeMatrix;
	}
	
	Point getPacStart() {
		return pacStart;
	}
	
	List<Point> getGhostStart() {
		return ghostStart;
	}
	
	List<Point> getPwdStart() {
		return pwdStart;
	}
	
	Point getEyesTarget() {
		return eyeTarget;
	}
	
	Color getWallColor(int level) {
		// For example, level 1 gives BLUE, level 3 the custom light blue and level 4 WHITE; a
		// negative level would give a negative index and throw.
		return WALL_COLORS[level % 4];
	}
	
	private void buildMazeMatrix() {
		char c;
		MazeItem t;
		mazeMatrix = new MazeItem[height][width];
		// New lists are made on each call, so positions from an earlier build are dropped.
		ghostStart = new ArrayList<Point>(4);
		pwdStart = new ArrayList<Point>(4);
		
		for (int i = 0; i < height; i++) {
			for (int j = 0; j < width; j++) {
				c = def[i].charAt(j);
				// Start markers for Pac, the ghosts and the eye target become BLANK tiles; only
				// their positions are kept. A repeated 'P' or 'E' keeps the last one scanned, and
				// any unlisted character becomes a DOT.
				switch (c) {
					case 'X': t = MazeItem.WALL; break;
					case ' ': t = MazeItem.BLANK; break;
					case '.': t = MazeItem.DOT; break;
					case 'O': t = MazeItem.POWER_DOT; 
							  // Point(j, i) is (column, row); level one yields (1,3), (21,3),
							  // (1,18) and (21,18).
							  pwdStart.add(new Point(j,i)); break;
					case 'G': t = MazeItem.BLANK;
							  ghostStart.add(new Point(j,i)); break;
					case 'T': t = MazeItem.TELEPORT; break;
					case 'P': t = MazeItem.BLANK;
							  pacStart = new Point(j,i); break;
					case '-': t = MazeItem.DOOR; break;
					case 'E': t = MazeItem.BLANK;
					eyeTarget = new Point(j,i); break;
					default: t = MazeItem.DOT; 
				}
				mazeMatrix[i][j] = t;
			}
		}
	}
	
	/**
	 * Each string is one row: X is wall, space is blank, . is dot, O is power dot, G is ghost
	 * start, T is teleport, P is Pac start, - is door and E is eye target.
	 */
	static final String[] MazeLevelOne = {
		"XXXXXXXXXXXXXXXXXXXXXXX", 
		"X..........X..........X", 
		"X.XXX.XXXX.X.XXXX.XXX.X", 
		"XOXXX.XXXX.X.XXXX.XXXOX", 
		"X.XXX.XXXX.X.XXXX.XXX.X",
		"X.....................X", 
		"X.XXX.X.XXXXXXX.X.XXX.X", 
		"X.....X....X....X.....X", 
		"XXXXX.XXXX.X.XXXX.XXXXX",
		"XXXXX.X    G    X.XXXXX", 
		"XXXXX.X XXX-XXX X.XXXXX", 
		"XT   .  X  E  X  .   TX",
		"XXXXX.X X GGG X X.XXXXX", 
		"XXXXX.X XXXXXXX X.XXXXX", 
		"XXXXX.X         X.XXXXX",
		"XXXXX.X XXXXXXX X.XXXXX", 
		"X..........X..........X", 
		"X.XXX.XXXX.X.XXXX.XXX.X",
		"XO..X......P......X..OX", 
		"XXX.X.X.XXXXXXX.X.X.XXX", 
		"X.....X....X....X.....X",
		"X.XXXXXXXX.X.XXXXXXXX.X", 
		"X.....................X", 
		"XXXXXXXXXXXXXXXXXXXXXXX"
	};
	
	static final String[] MazeLevelTwo = {
		"XXXXXXXXXXXXXXXXXXXXXXX", 
		"X........X...X........X", 
		"XOXXX.XX.X.X.X.XX.XXXOX", 
		"X.XXX.XX.X.X.X.XX.XXX.X", 
		"X.....................X",
		"XXXXXX.XXX.X.XXX.XXXXXX", 
		"XT.....X...X...X.....TX", 
		"XXX.XX.X.XXXXX.X.XX.XXX",
		"X...XX.....G.....XX...X", 
		"X.X.XX.X.XX-XX.X....X.X",
		"X.X....X.X E X.X.XXXX.X", 
		"X.XXXX.X.XGGGX.X......X", 
		"X......X.XXXXX.X.XXXX.X", 
		"X.XX.X.X.......X.X....X", 
		"X.XX.X.XXX.X.XXX.X.XX.X",
		"X....X.....X.......XX.X", 
		"X.XXXX.XXXXXXXXX.X.XX.X", 
		"X..........P.....X....X", 
		"X.X.XX.XXX.X.XXX.XXXX.X",
		"XOX....X...X...X.....OX", 
		"X.XXXX.X.XXXXX.X.XXXX.X", 
		"X......X.......X......X", 
		"XXXXXXXXXXXXXXXXXXXXXXX"
	};
	
	static final String [] MazeLevelZ = {
		"XXXXXXXXXXXXXXXXXXXXXXX", 
		"X...       G       ...X", 
		"XO..    XXX-XXX    ..OX", 
		"XX..    X  E  X    ...X", 
		"XT..    XG G GX    ...X", 
		"XX..    XXXXXXX    ...X", 
		"X.....................X", 
		"X.....................X", 
		"X.....................X", 
		"X....XXXXXXXXXXX X....X", 
		"X....            X....X", 
		"X....X XXXXXXXXX X....X", 
		"X....X X       X X....X", 
		"X....X X       X X....X", 
		"X....X X       X X....X", 
		"X....X X       X X....X", 
		"X....X XXXXXXXXX X...XX", 
		"X....X            ...TX", 
		"X....X XXXXXXXXXXX...XX", 
		"X..........P..........X", 
		"X.....................X", 
		"XO...................OX", 
		"X.....................X", 
		"XXXXXXXXXXXXXXXXXXXXXXX"
	};
	
	/**
	 * In this grid the 'T' tiles sit in the second row and the second-to-last row, inside the wall
	 * border.
	 */
	static final String[] MazeLevelThree = {
		"XXXXXXXXXXXXXXXXXXXXXXX", 
		"XXXXXXXXXXXTXXXXXXXXXXX", 
		"X...G.................X", 
		"X.XX-XX.XXX.XXX.X.XXX.X",
		"XOX E X.X X.X X.X.X..OX", 
		"X.X G X.XXX.X X.X.X.X.X", 
		"X.X G X.X...XXX.X...X.X", 
		"X.X G X.X.X.X X.X.X.X.X",
		"X.XXXXX.X.X.XXX.X.XXX.X", 
		"X.....................X", 
		"X.XXXX.XX.X.XXX.X.X.XXX", 
		"X....X.X..X.X X.X.X...X",
		"X.X....X.XX.XXX.X.XXX.X", 
		"X.X..X.X..X...X.X.....X", 
		"X.XXXX.X.XX.X.X.XXXXX.X",
		"X...........P.........X", 
		"X.X.XX.XXXX.XXXX.X.XX.X", 
		"X.X.......X......X....X",
		"X.X.XX.X..X.X.XX.X.XX.X", 
		"XOX....X..X.X..X.X...OX", 
		"X.X.XX.X..X.XX.X.X.XX.X",
		"X.....................X", 
		"XXXXXXXXXXXTXXXXXXXXXXX", 
		"XXXXXXXXXXXXXXXXXXXXXXX"
	};

	static final String[] MazeLevelx = {"XXXXXXXXXXXXXXXXXXXXXXXXXXXXXX",
		"X............................X",
		"X.XXXGXXX.XXXXX.XXXX.XX.XXXX.X",
		"X.XXX-XXX.XXXXX.XXXX.XX.XXXX.X",
		"XOXX E XX.XX XX.X XX.XX.XT..OX",
		"X.XX G XX.XXXXX.XXXX.XX.XXXX.X",
		"X.XX G XX.XXXXX.XXXX.XX.XXXX.X",
		"X.XX G XX XX....X XX.XX....X.X",
		"X.XXXXXXX.XX.XX.XXXX.XX.XXXX.X",
		"X.XXXXXXX.XX.XX.XXXX.XX.XXXX.X",
		"X............................X",
		"X XXXXX.XX..XX.XXXXX.XX.XX...X",
		"X.XXXXX.XX..XX.XXXXX.XX.XX...X",
		"X.......XX..XX.XX XX.XX.XX...X",
		"X.XX....XX.XXX.XXXXX.XX.XX...X",
		"X.XX....XX.XXX.XXXXX.XX.XX.X.X",
		"X.XX....XX..XX....XX.......X.X",
		"X.XXXXX.XX..XX.XX.XX.XX.XXXX.X",
		"X.XXXXX.XX..XX.XX.XX.XX.XXXX.X",
		"X..............P.............X",
		"X.XXXXX.XXXX.XX.XXXXXX.XXXXX.X",
		"X.XXXXX.XXXX.XX.XXXXXX.XXXXX.X",
		"X.XX....XXXX.XX.XX.....XX....X",
		"X.XX.XX.XX...XX.XX.XXX.XX.XX.X",
		"X.XX.XX.XX.XXXX.XX.XXX.XX.XX.X",
		"XOXX....XX.XXXX.XX.TXX.XX...OX",
		"X.XXXXX.XX.XXXX.XXXXXX.XXXXX.X",
		"X.XXXXX.XX.XXXX.XXXXXX.XXXXX.X",
		"X............................X",
		"XXXXXXXXXXXXXXXXXXXXXXXXXXXXXX"
		};
}
