package com.norvomex.pacman.game;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Window;

import javax.swing.JComponent;

/**
 * Class to store information about a Pac-Man game.
 */

class GameData extends JComponent {
	
	private static final long serialVersionUID = 1957111910767098108L;
	
	protected String title;
	protected int value; // the value displayed
	
	protected Image imgValue; // image onto which the value is drawn
	
	protected Image background; // background of imgValue
	
	protected Graphics imgValueG;
	protected Graphics graphics;
	
	protected Window applet;
	
	// determine whether value has changed and needs to be updated
	protected boolean change;
	
	protected int width  = 168; // width of GameData in pixels
	protected int height = 27;  // height of GameData in pixels
	
	// the (x,y) position at which the value will be printed on background
	protected int paddingLeft;
	protected int paddingTop;
	
	// the color of the text
	protected Color color = Color.yellow;
	
	/** Constructor to create a new instance of Game data.
	 * @param value Value to be displayed initially
	 */
	
	GameData(int value) {
		this.value = value;
		this.change = true;
	}
	
	/** Method to get the value to be displayed.
	 * @return Value to be displayed
	 */
	
	int value() {
		return this.value;
	}
	
	/** Method to set a new size for the board.
	 * @param width Width of the board
	 * @param height Height of the board
	 */
	
	public void setSize(int width, int height) {
		this.width  = width;
		this.height = height;
	}
	
	/** Method to set a color for the new game data.
	 * @param color Color for the new game data
	 */
	
	void setColor(Color color) {
		this.color = color;
	}
	
	/** Method to set padding of the game data.
	 * @param left Padding on the left side
	 * @param top Padding at the top of the component
	 */
	
	void setPadding(int left, int top) {
		this.paddingLeft = left;
		this.paddingTop  = top;
	}
	
	/**
	 * Separate from change: isChanged reports and clears it, and painting leaves it alone.
	 */
	protected boolean is_changed;
	
	/** Method to set the game data to be painted.
	 */
	
	void setToPaint() {
		this.change = true;
	}
	
	/** Method to paint the game data.
	 * @param g Graphics object
	 */
	
	protected void paintComponent(Graphics g) {
		
		// The background is redrawn first so the previous digits are erased. imgValueG, graphics,
		// background and applet must be set before this runs with change true.
		if (this.change) {
			imgValueG.drawImage(this.background, 0, 0, applet);
			imgValueG.setColor(color);
			imgValueG.drawString(Integer.toString(value), paddingLeft, paddingTop);
			graphics.drawImage(imgValue, this.getX(), this.getY(), applet);
			
			this.change = false;
		}
	}
	
	/** Method to check whether the data has changed, clearing the flag.
	 * @return true if the data had changed
	 */
	
	boolean isChanged() {
		if (is_changed) {
			is_changed = false;
			return true;
		}
		return false;
	}
}
