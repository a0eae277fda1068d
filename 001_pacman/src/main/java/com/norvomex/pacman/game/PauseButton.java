/*
 * A clickable Swing button that draws one of four images for a pause/resume control and reports
 * clicks to registered ActionListeners. Hover is tracked through mouseEntered and mouseExited,
 * which switch between each base state and its hover variant. Clicks are passed on as
 * ActionEvents. The owner chooses between the running and paused states through setState, and
 * setEnabled drops any hover variant when the button is turned off.
 */
package com.norvomex.pacman.game;

import com.norvomex.pacman.util.Configuration;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Logger;

import javax.swing.JComponent;

class PauseButton extends JComponent implements MouseListener {

	private static final long serialVersionUID = -3581513108125699407L;

	/**
	 * Image loading happens in a static initializer before any instance exists, so failures can
	 * only be logged here.
	 */
	private final static Logger logger = Logger.getAnonymousLogger();

	private List<ActionListener> listeners = new ArrayList<ActionListener>();

	/**
	 * Shared by every instance and loaded once; the constructor and size methods read play, so
	 * they fail if it could not be loaded.
	 */
	private static Image play, playOn, pause, pauseOn;
	static {
		try {
			play = Configuration.loadImage("resources/pausebutton/play.png");
			playOn = Configuration.loadImage("resources/pausebutton/play-on.png");
			pause = Configuration.loadImage("resources/pausebutton/pause.png");
			pauseOn = Configuration.loadImage("resources/pausebutton/pause-on.png");
		} catch (Exception e) {
			logger.log(java.util.logging.Level.SEVERE, e.toString());
		}
	}
	
	boolean change;
	private PauseButtonState state = PauseButtonState.PLAY;


	public PauseButton() {
		// The component size is taken from the play image, so all four images are assumed to share
		// its dimensions.
		this.setSize(play.getWidth(this), play.getHeight(this));
		this.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));

		addMouseListener(this);
	}

	public synchronized void addActionListener(ActionListener l) {
		listeners.add(l);
	}

	public synchronized void removeActionListener(ActionListener l) {
		listeners.remove(l);
	}

	public synchronized PauseButtonState getState() {
		return state;
	}

	public synchronized void setState(PauseButtonState state) {
		this.state = state;
		this.repaint();
	}

	/**
	 * Returning the same size for preferred, minimum and maximum keeps layouts from stretching the
	 * image.
	 */
	public Dimension getPreferredSize() {
		return new Dimension(play.getWidth(this), play.getHeight(this));
	}
	
	public Dimension getMaximumSize() {
		return this.getPreferredSize();
	}

	public Dimension getMinimumSize() {
		return this.getPreferredSize();
	}

	protected void paintComponent(Graphics g) {
		int x = this.getX();
		int y = this.getY();
		// The image shows the action the user can take, not the current state: while running
		// (PLAY) the pause image is drawn, and while paused the play image is drawn.
		switch (state) {
		case PLAY:
			g.drawImage(pause, x, y, this);
			break;
		case PLAY_ON:
			g.drawImage(pauseOn, x, y, this);
			break;
		case PAUSE:
			g.drawImage(play, x, y, this);
			break;
		case PAUSE_ON:
			g.drawImage(playOn, x, y, this);
			break;
		}
	}
	
	
	
	// ///////////
	// Listener
	// ///////////

	public void mouseClicked(MouseEvent event) {
		if (!isEnabled())
			return;

		// Each state is set to itself, which repaints without changing state.
		switch (state) {
		case PLAY:
			setState(PauseButtonState.PLAY);
			break;
		case PLAY_ON:
			setState(PauseButtonState.PLAY_ON);
			break;
		case PAUSE:
			setState(PauseButtonState.PAUSE);
			break;
		case PAUSE_ON:
			setState(PauseButtonState.PAUSE_ON);
			break;
		}
	
		// Every listener receives the same event, with id 0 and command "click", in the order they
		// were added.
		Iterator<ActionListener> it = listeners.iterator();
		ActionEvent evt = new ActionEvent(this, 0, "click");
		while (it.hasNext()) {
			it.next().actionPerformed(evt);
		}
	}

	public void mouseEntered(MouseEvent event) {
		if (!isEnabled())
			return;

		// Only base states move to their hover variant; entering while already in a hover state
		// leaves it unchanged.
		switch (state) {
		case PLAY:
			setState(PauseButtonState.PLAY_ON);
			break;
		case PAUSE:
			setState(PauseButtonState.PAUSE_ON);
			break;
		}
	}

	public void mouseExited(MouseEvent event) {
		if (!isEnabled())
			return;

		switch (state) {
		case PLAY_ON:
			setState(PauseButtonState.PLAY);
			break;
		case PAUSE_ON:
			setState(PauseButtonState.PAUSE);
			break;
		}
	}

	public void setEnabled(boolean enabled) {
		// Disabling returns a hover state to its base state, because the mouse handlers ignore
		// events while disabled and would never clear the highlight.
		if (!enabled) {
			if (state == PauseButtonState.PLAY_ON) {
				setState(PauseButtonState.PLAY);
			} else if (state == PauseButtonState.PAUSE_ON) {
				setState(PauseButtonState.PAUSE);
			}

		}
		super.setEnabled(enabled);
	}

	public void mousePressed(MouseEvent event) { }
	public void mouseReleased(MouseEvent event) { }


}
