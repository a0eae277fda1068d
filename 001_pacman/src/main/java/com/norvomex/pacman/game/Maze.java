/*
 * Holds one level's tile grid, answers questions about it for Java and Jython callers, and draws
 * it. initMazeMatrix loads the grid and start positions from MazeDef and counts dots. Lookups turn
 * out-of-range tiles into WALL, and the accessibility, corner, straight, dead-end and intersection
 * tests build on that; toGraph walks corridors between intersections and dead ends. Each
 * Python-facing method unpacks a PyTuple, calls its Java counterpart and wraps the result. The
 * grid is shared mutable state: removeDot blanks eaten tiles, which changes later dot drawing,
 * counts and power-dot lists. Drawing needs createImage first, which renders walls once into an
 * off-screen image that draw copies before it paints dots.
 */
package com.norvomex.pacman.game;

import com.norvomex.pacman.api.common.MazeItem;
import com.norvomex.pacman.api.common.MoveDir;
import com.norvomex.pacman.api.java.JUtil;
import com.norvomex.pacman.util.Configuration;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Window;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.python.core.PyBoolean;
import org.python.core.PyDictionary;
import org.python.core.PyInteger;
import org.python.core.PyList;
import org.python.core.PyTuple;

class Maze implements com.norvomex.pacman.api.java.Maze, com.norvomex.pacman.api.python.Maze {

	/**
	 * Counts only DOT tiles: initMazeMatrix sets it and removeDot lowers it, but power dots never
	 * change it.
	 */
	private int totalDotsCount;
	private int level;
	/**
	 * Indexed [row][column], i.e. [y][x]; every direct access in this class uses that order, while
	 * the public lookups take x first.
	 */
	private MazeItem[][] mazeMatrix;
	private int matrixHeight, matrixWidth;
	/**
	 * Pixel positions (tile index times 16) of the first and last TELEPORT tiles met in row-major
	 * order; both stay null when there is none, and teleportTwo stays null when there is only one.
	 */
	private Point teleportOne, teleportTwo;
	/**
	 * Start and target positions copied from MazeDef on each load; getPowerDotsTiles filters
	 * pwdStart.
	 */
	Point pacStart;
	List<Point> ghostStart;
	List<Point> pwdStart;
	Point fleeTarget;

	private final Color BACKGROUND = Color.BLACK;
	private Color wallColor;
	/**
	 * These four stay null until createImage runs, so draw and DrawDot depend on it having been
	 * called.
	 */
	private Window applet;
	private Graphics graphics;
	private Image imageMaze;
	private Image imageDot;

	Maze(int level) {
		this.level = level;
		initMazeMatrix();
	}

	void createImage(Window applet, Graphics graphicsContext) {
		this.applet = applet;
		this.graphics = graphicsContext;
		// The off-screen image is sized from the maze's pixel dimensions, so the grid must already
		// be loaded, which the constructor does.
		this.imageMaze = applet.createImage(this.getWidth(), this.getHeight());
		this.imageDot = applet.createImage(2, 2);
		// If loading the dot picture fails, the blank 2x2 image made above stays in use and only a
		// stack trace is printed.
		try {
			this.imageDot = Configuration.loadImage("resources/dot.png");
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Walls are painted once here onto the cleared black background; draw later copies this
		// image instead of redrawing walls.
		Graphics mazeGraphics = this.imageMaze.getGraphics();
		mazeGraphics.setColor(BACKGROUND);
		mazeGraphics.fillRect(0, 0, this.getWidth(), this.getHeight());
		this.createWallImage(mazeGraphics);
	}

	/**
	 * Reloads the grid, colour and start positions for the new level, but imageMaze keeps the old
	 * walls; only createImage repaints them.
	 */
	void restart(int level) {
		this.level = level;
		this.initMazeMatrix();
	}

	private void initMazeMatrix() {
		MazeDef mazeDefinition = new MazeDef(this.level);
		mazeMatrix = mazeDefinition.getMazeMatrix();
		matrixHeight = mazeDefinition.getHeight();
		matrixWidth = mazeDefinition.getWidth();
		wallColor = mazeDefinition.getWallColor(level);
		pacStart = mazeDefinition.getPacStart();
		ghostStart = mazeDefinition.getGhostStart();
		pwdStart = mazeDefinition.getPwdStart();
		fleeTarget = mazeDefinition.getEyesTarget();

		// Reset before scanning, so a restart keeps no teleports or dot count from the previous
		// level.
		teleportOne = teleportTwo = null;
		totalDotsCount = 0;
		for (int i = 0; i < matrixHeight; i++) {
			for (int j = 0; j < matrixWidth; j++) {
				if (mazeMatrix[i][j] == MazeItem.DOT)
					totalDotsCount++;
				// Example: TELEPORT tiles at row 14, columns 0 and 27, give teleportOne (0, 224),
				// then teleportTwo (432, 224); a third one would overwrite teleportTwo.
				if (mazeMatrix[i][j] == MazeItem.TELEPORT)
					if (teleportOne == null)
						teleportOne = new Point(j * 16, i * 16);
					else
						teleportTwo = new Point(j * 16, i * 16);
			}
		}
	}

	@Override
	public MazeItem getTileItem(int tileX, int tileY) {
		// checks indices, for out of bounds indices returns WALL

		if ((tileX < 0) | (tileX >= matrixWidth) | (tileY < 0)
				| (tileY >= matrixHeight))
			return MazeItem.WALL;
		// Row first: tile (x=3, y=5) reads mazeMatrix[5][3].
		return mazeMatrix[tileY][tileX];
	}

	@Override
	public MazeItem getTileItem(Point tile) {
		return getTileItem(tile.x, tile.y);
	}

	@Override
	public MazeItem get_tile_item(PyTuple tile) {
		// The casts need both tuple items to be Integer at runtime; anything else throws
		// ClassCastException.
		int tileX = (Integer) tile.get(0);
		int tileY = (Integer) tile.get(1);
		return getTileItem(tileX, tileY);
	}

	@Override
	public MazeItem getPixelItem(int x, int y) {
		// Pixel coordinates become tile indices first, so pixels outside the grid also read as
		// WALL.
		int tileX = Utility.getTileX(x);
		int tileY = Utility.getTileY(y);
		return getTileItem(tileX, tileY);
	}

	@Override
	public MazeItem getPixelItem(Point pixel) {
		return getTileItem(Utility.getTileX(pixel.x), Utility.getTileY(pixel.y));

	}

	@Override
	public MazeItem get_pixel_item(PyTuple pixel) {
		int x = (Integer) pixel.get(0);
		int y = (Integer) pixel.get(1);
		return getPixelItem(x, y);

	}

	@Override
	public int getHeight() {
		return Utility.getPixelY(this.matrixHeight);
	}

	@Override
	public int getWidth() {
		return Utility.getPixelX(this.matrixWidth);
	}

	@Override
	public PyInteger height() {
		return new PyInteger(getHeight());
	}

	@Override
	public PyInteger width() {
		return new PyInteger(getWidth());
	}

	@Override
	public MazeItem[][] toMatrix() {
		// A copy indexed [x][y], so callers cannot change the live [row][column] maze through it.
		MazeItem[][] matrix = new MazeItem[this.matrixWidth][this.matrixHeight];
		for (int i = 0; i < this.matrixWidth; i++)
			for (int j = 0; j < this.matrixHeight; j++)
				matrix[i][j] = this.mazeMatrix[j][i];
		return matrix;
	}

	@Override
	public PyList to_2d_list() {
		PyList maze2d = new PyList();
		// Because toMatrix is [x][y], each inner list is one column of the maze, not a row.
		for (MazeItem[] column : this.toMatrix())
			maze2d.add(new PyList(Arrays.asList(column)));
		return maze2d;
	}

	@Override
	public int getDotsCount() {
		return totalDotsCount;
	}

	@Override
	public PyInteger dots_count() {
		return new PyInteger(totalDotsCount);
	}

	@Override
	public List<Point> getPowerDotsTiles() {
		List<Point> pdTiles = new ArrayList<Point>();
		// Only start positions still holding POWER_DOT are kept, so power dots blanked by
		// removeDot drop out; copies are returned so callers cannot move the stored points.
		for (Point pd : this.pwdStart)
			if (this.getTileItem(pd) == MazeItem.POWER_DOT)
				pdTiles.add(new Point(pd));

		return pdTiles;
	}

	@Override
	public PyList get_power_dots_tiles() {
		PyList pd_tiles = new PyList();
		for (Point pd : this.pwdStart)
			if (this.getTileItem(pd) == MazeItem.POWER_DOT)
				pd_tiles.add(new com.norvomex.pacman.util.PyTuple(pd));
		return pd_tiles;
	}

	@Override
	public boolean isIntersection(Point tile) {
		// Counts open neighbours over every MoveDir direction, and neighbours outside the grid
		// read as WALL and never count. The tile itself must also be open, since a wall tile can
		// border three open tiles.
		if (this.getAccessibleNeighbours(tile).size() >= 3 && this.isAccessible(tile))
			return true;
		else
			return false;
	}

	@Override
	public PyBoolean is_intersection(PyTuple tile) {
		// Both sides are always evaluated and joined with Python's and, which gives the same
		// result as isIntersection.
		return (PyBoolean) new PyBoolean(this.accessible_neighbours(tile).__len__() >= 3)
				.__and__(this.is_accessible(tile));
	}

	@Override
	public boolean isAccessible(int tile_x, int tile_y) {
		// Anything but WALL or DOOR is open, including BLANK, DOT, POWER_DOT and TELEPORT tiles.
		if (this.isWallorDoor(tile_x, tile_y))
			return false;
		else
			return true;
	}

	@Override
	public boolean isAccessible(Point tile) {
		return isAccessible(tile.x, tile.y);
	}

	@Override
	public PyBoolean is_accessible(PyTuple tile) {
		return new PyBoolean(
				this.isAccessible((Integer) tile.get(0),
						(Integer) tile.get(1)));
	}

	@Override
	public List<Point> getAccessibleNeighbours(Point tile) {
		List<Point> good_neighbours = new ArrayList<Point>();
		for (MoveDir dir : MoveDir.values()) {
			// Neighbours come out in MoveDir.values() order, each one step along that direction's
			// vector.
			Point neighbour = new Point(tile.x + Utility.getVectorX(dir), tile.y
					+ Utility.getVectorY(dir));
			if (this.isAccessible(neighbour))
				good_neighbours.add(neighbour);
		}
		return good_neighbours;
	}

	@Override
	public PyList accessible_neighbours(PyTuple tile) {
		PyList good_neighbours = new PyList();
		// Same walk as getAccessibleNeighbours, but each neighbour is returned as a PyTuple.
		Point tileP = new com.norvomex.pacman.util.Point(tile);
		for (MoveDir dir : MoveDir.values()) {
			Point neighbour = new Point(tileP.x + Utility.getVectorX(dir), tileP.y
					+ Utility.getVectorY(dir));
			if (this.isAccessible(neighbour))
				good_neighbours.add(new com.norvomex.pacman.util.PyTuple(neighbour));
		}
		return good_neighbours;
	}

	boolean isWallorDoor(int tile_x, int tile_y) {
		if (this.getTileItem(tile_x, tile_y) == MazeItem.WALL
				|| this.getTileItem(tile_x, tile_y) == MazeItem.DOOR)
			return true;
		else
			return false;
	}

	@Override
	public Map<Point, Map<Point, List<Point>>> toGraph() {
		Map<Point, Map<Point, List<Point>>> graph = new HashMap<Point, Map<Point, List<Point>>>();

		// Nodes are tiles that are intersections or dead ends; corners and straights appear only
		// inside paths.
		for (int j = 0; j < this.matrixHeight; j++)
			for (int i = 0; i < this.matrixWidth; i++) {
				Point node = new Point(i, j);
				if (this.isIntersection(node) || this.isDeadEnd(node)) {
					Map<Point, List<Point>> connected = new HashMap<Point, List<Point>>();
					for (MoveDir dir : MoveDir.values()) {
						// Each path lists the tiles walked from node in dir. It leaves out node
						// itself and ends on the next intersection or where the corridor stops.
						List<Point> path = this.getPathToNextNode(node, dir);
						if (path.size() > 0) {
							Point endNode = path.get(path.size() - 1);
							// Keyed by end tile, so if two directions reach the same node, only
							// the path found last in MoveDir order is kept.
							connected.put(endNode, path);
						}
					}
					graph.put(node, connected);
				}
			}

		return graph;
	}

	@Override
	public PyDictionary to_graph() {
		PyDictionary graph = new PyDictionary();
		for (int j = 0; j < this.matrixHeight; j++)
			for (int i = 0; i < this.matrixWidth; i++) {
				Point nodeP = new Point(i, j);
				PyTuple node = new com.norvomex.pacman.util.PyTuple(nodeP);
				if (this.isIntersection(nodeP) || this.isDeadEnd(nodeP)) {
					PyDictionary connected = new PyDictionary();
					for (MoveDir dir : MoveDir.values()) {
						// Converts the Java path to a PyList whose items are read back as
						// PyTuples, so the last one can serve as the dictionary key.
						PyList path = Utility.getPyList(this.getPathToNextNode(
								nodeP, dir));
						if (path.__len__() > 0) {
							PyTuple endNode = (PyTuple) path.get(path.__len__() - 1);
							connected.put(endNode, path);
						}
					}
					graph.put(node, connected);
				}
			}
		return graph;
	}

	private List<Point> getPathToNextNode(Point tile, MoveDir dir) {

		ArrayList<Point> path = new ArrayList<Point>();
		Point dirVector = JUtil.getVector(dir);
		Point nextTile = JUtil.vectorAdd(tile, dirVector);
		Point currTile;
		// The walk ends when the next tile is blocked; at a dead end the last tile reached is
		// therefore the last path entry.
		while (this.isAccessible(nextTile)) {
			currTile = nextTile;
			path.add(currTile);

			// Stops on the first intersection so it becomes the path's end node; at a corner the
			// direction turns, so the walk follows the bend instead of running into the wall.
			if (this.isIntersection(currTile))
				return path;
			else if (this.isCorner(currTile))
				dirVector = turnCorner(currTile, dirVector);
			nextTile = JUtil.vectorAdd(currTile, dirVector);
		}

		return path;
	}

	private Point turnCorner(Point cornerTile, Point currDirVector) {
		// Tries the two directions at right angles to the current one and takes the first that
		// leads to an open tile. On a corner tile exactly one does, because the other open
		// neighbour lies behind, along the current axis.
		for (Point perVector : JUtil.getPerpendiculars(currDirVector)) {
			Point newTile = JUtil.vectorAdd(cornerTile, perVector);
			if (this.isAccessible(newTile))
				return perVector;
		}
		return currDirVector;
	}

	@Override
	public boolean isCorner(Point tile) {
		if (this.isAccessible(tile)) {
			List<Point> neighbours = this.getAccessibleNeighbours(tile);
			// Two open neighbours whose offsets from the tile have dot product 0 lie at right
			// angles, e.g. (1,0) and (0,-1), which marks a bend.
			if (neighbours.size() == 2 && JUtil.dotProduct(JUtil.vectorSub(neighbours.get(0), tile),
					JUtil.vectorSub(neighbours.get(1), tile)) == 0)
				return true;
		}
		return false;
	}

	@Override
	public PyBoolean is_corner(PyTuple tile) {
		return new PyBoolean(this.isCorner(new com.norvomex.pacman.util.Point(tile)));
	}

	@Override
	public boolean isStraight(Point tile) {
		if (this.isAccessible(tile)) {
			List<Point> neighbours = this.getAccessibleNeighbours(tile);
			// Opposite offsets such as (1,0) and (-1,0) give a dot product of -1, so the tile lies
			// in a straight corridor.
			if (neighbours.size() == 2 && JUtil.dotProduct(JUtil.vectorSub(neighbours.get(0), tile),
					JUtil.vectorSub(neighbours.get(1), tile)) == -1)
				return true;
		}
		return false;
	}

	@Override
	public PyBoolean is_straight(PyTuple tile) {
		return new PyBoolean(this.isStraight(new com.norvomex.pacman.util.Point(tile)));
	}

	@Override
	public boolean isDeadEnd(Point tile) {
		if (this.isAccessible(tile)) {
			List<Point> neighbours = this.getAccessibleNeighbours(tile);
			// Needs exactly one open neighbour; a tile with none is neither a dead end nor a node
			// for toGraph.
			if (neighbours.size() == 1)
				return true;
		}
		return false;
	}

	@Override
	public PyBoolean is_dead_end(PyTuple tile) {
		return new PyBoolean(this.isDeadEnd(new com.norvomex.pacman.util.Point(tile)));
	}

	Point try_teleport(Point start) {
		// Compares pixel positions with the teleport points; a match returns a copy of the other
		// end, and otherwise start itself comes back unchanged.
		if (start.equals(teleportOne))
			return new Point(teleportTwo);
		else if (start.equals(teleportTwo))
			return new Point(teleportOne);
		else
			return start;
	}

	boolean removeDot(int x, int y) {
		// Takes tile x, then y. Only DOT lowers totalDotsCount, so power dots are cleared without
		// changing what getDotsCount reports.
		if (this.getTileItem(x, y) == MazeItem.DOT) {
			mazeMatrix[y][x] = MazeItem.BLANK;
			totalDotsCount--;
			return true;
		} else if (this.getTileItem(x, y) == MazeItem.POWER_DOT) {
			mazeMatrix[y][x] = MazeItem.BLANK;
			return true;
		} else
			return false;
	}

	void draw(boolean is_init) {
		// With is_init false only the dots are painted, on top of whatever is already on screen.
		if (is_init)
			this.graphics.drawImage(this.imageMaze, 0, 0, this.applet);
		this.drawDots();
	}

	Color getWallColor() {
		return wallColor;
	}

	private void drawDots() {
		// Example: a DOT at row 2, column 3 is drawn at pixel (55, 39). POWER_DOT tiles are not
		// drawn here.
		for (int i = 0; i < this.matrixHeight; i++)
			for (int j = 0; j < this.matrixWidth; j++)
				if (mazeMatrix[i][j] == MazeItem.DOT)
					graphics.drawImage(imageDot, (j * 16) + 7, (i * 16) + 7,
							applet);
	}

	/**
	 * The column comes first, then the row. The +7 offset places the image in the middle of the
	 * 16-pixel tile, as drawDots does.
	 */
	void DrawDot(int icol, int iRow) {
		if (mazeMatrix[iRow][icol] == MazeItem.DOT)
			graphics.drawImage(imageDot, (icol * 16) + 7,
					(iRow * 16) + 7, applet);
	}

	private void createWallImage(Graphics canvas) {
		canvas.setColor(wallColor);
		// For each wall tile, every one of the four directions whose neighbour is inside the grid
		// and not a wall gets an outline drawn on that open neighbour, so the outlines trace the
		// corridor edges. DOOR tiles get a 15x4 bar six pixels below the tile top instead.
		for (int i = 0; i < matrixHeight; i++)
			for (int j = 0; j < matrixWidth; j++)
				for (int iDir = Utility.getDirInt(MoveDir.RIGHT); iDir <= Utility
						.getDirInt(MoveDir.DOWN); iDir++)
					if (mazeMatrix[i][j] == MazeItem.DOOR)
						canvas.drawRect(j * 16, (i * 16) + 6, 15,
								4);
					else if (mazeMatrix[i][j] == MazeItem.WALL)
						switch (iDir) {
							// The case labels rely on getDirInt mapping RIGHT, UP, LEFT and DOWN
							// to 0 through 3, as the loop bounds imply. The neighbour is passed
							// with the opposite direction, i.e. the side of it where the wall
							// lies.
							case 0: // right
								if (j != matrixWidth - 1
										&& mazeMatrix[i][j + 1] != MazeItem.WALL)
									createBoundaryImage(canvas, j + 1, i,
											Utility.getDirInt(MoveDir.LEFT));
								break;
							case 1: // up
								if (i != 0 && mazeMatrix[i - 1][j] != MazeItem.WALL)
									createBoundaryImage(canvas, j, i - 1,
											Utility.getDirInt(MoveDir.DOWN));
								break;
							case 2: // left
								if (j != 0 && mazeMatrix[i][j - 1] != MazeItem.WALL)
									createBoundaryImage(canvas, j - 1, i,
											Utility.getDirInt(MoveDir.RIGHT));
								break;
							case 3: // down
								if (i != matrixHeight - 1
										&& mazeMatrix[i + 1][j] != MazeItem.WALL)
									createBoundaryImage(canvas, j, i + 1,
											Utility.getDirInt(MoveDir.UP));
								break;
						}
	}

	private void createBoundaryImage(Graphics canvas, int col, int row, int iDir) {
		int x = Utility.getPixelX(col);
		int y = Utility.getPixelY(row);
		// Arcs are drawn in a 12x12 box, so radius 6, and each spans 100 degrees from its start
		// angle.
		final int arc_width = 2 * 6;
		final int arc_height = 2 * 6;

		// iDir names the side of the open tile (col, row) where the wall sits. Each case handles
		// the two halves of that edge, choosing a shape from the tiles beside the open tile and
		// diagonally past them.
		switch (iDir) {
			// Wall to the right: the edge runs down x+17. For each half, an open side tile with an
			// open diagonal gets an arc, an open side tile with a walled diagonal gets a straight
			// segment, and a walled side tile gets two lines meeting in a square corner.
			case 0: // right
				if (mazeMatrix[row + 1][col] != MazeItem.WALL) {
					if (mazeMatrix[row + 1][col + 1] != MazeItem.WALL)
						canvas.drawArc(x + 16 + 7 - 6, y
								+ 8 - 6, arc_width, arc_height, 180, 100);
					else
						canvas.drawLine(x + 17, y + 8, x + 17, y + 15);
				} else {
					canvas.drawLine(x + 8, y + 17, x + 17, y + 17);
					canvas.drawLine(x + 17, y + 8, x + 17, y + 17);
				}

				if (mazeMatrix[row - 1][col] != MazeItem.WALL) {
					if (mazeMatrix[row - 1][col + 1] != MazeItem.WALL)
						canvas.drawArc(x + 16 + 7 - 6, y
								+ 7 - 6, arc_width, arc_height, 90, 100);
					else
						canvas.drawLine(x + 17, y, x + 17, y + 7);
				} else {
					canvas.drawLine(x + 8, y - 2, x + 17, y - 2);
					canvas.drawLine(x + 17, y - 2, x + 17, y + 7);
				}

				break;
			// Wall above: the edge runs along y-2. Unlike the right and left cases, a walled side
			// tile draws nothing for that half.
			case 1: // up
				if (mazeMatrix[row][col - 1] != MazeItem.WALL) {
					if (mazeMatrix[row - 1][col - 1] != MazeItem.WALL)
						canvas.drawArc(x + 7 - 6, y - 8 - 6, arc_width,
								arc_height, 180, 100);
					else
						canvas.drawLine(x, y - 2, x + 7, y - 2);
				}

				if (mazeMatrix[row][col + 1] != MazeItem.WALL) {
					if (mazeMatrix[row - 1][col + 1] != MazeItem.WALL)
						canvas.drawArc(x + 8 - 6, y - 8 - 6,
								arc_width, arc_height, 270, 100);
					else
						canvas.drawLine(x + 8, y - 2, x + 16, y - 2);

				}
				break;
			// Wall to the left mirrors case 0 along x-2.
			case 2: // left
				if (mazeMatrix[row + 1][col] != MazeItem.WALL) {
					if (mazeMatrix[row + 1][col - 1] != MazeItem.WALL)
						canvas.drawArc(x - 8 - 6, y + 8 - 6, arc_width,
								arc_height, 270, 100);
					else
						canvas.drawLine(x - 2, y + 8, x - 2, y + 16);
				} else {
					canvas.drawLine(x - 2, y + 8, x - 2, y + 17);
					canvas.drawLine(x - 2, y + 17, x + 7, y + 17);
				}

				if (mazeMatrix[row - 1][col] != MazeItem.WALL) {
					if (mazeMatrix[row - 1][col - 1] != MazeItem.WALL)
						canvas.drawArc(x - 8 - 6, y + 7 - 6, arc_width,
								arc_height, 0, 100);
					else
						canvas.drawLine(x - 2, y, x - 2, y + 7);
				} else {
					canvas.drawLine(x - 2, y - 2, x - 2, y + 7);
					canvas.drawLine(x - 2, y - 2, x + 7, y - 2);
				}

				break;
			// Wall below mirrors case 1 along y+17.
			case 3: // down
				if (mazeMatrix[row][col - 1] != MazeItem.WALL) {
					if (mazeMatrix[row + 1][col - 1] != MazeItem.WALL)
						canvas.drawArc(x + 7 - 6, y + 16 + 7 - 6,
								arc_width, arc_height, 90, 100);
					else
						canvas.drawLine(x, y + 17, x + 7, y + 17);
				}

				if (mazeMatrix[row][col + 1] != MazeItem.WALL) {
					if (mazeMatrix[row + 1][col + 1] != MazeItem.WALL)
						canvas.drawArc(x + 8 - 6, y + 16 + 7 - 6,
								arc_width, arc_height, 0, 100);
					else
						canvas.drawLine(x + 8, y + 17, x + 15, y + 17);
				}
				break;
		}
	}
}
