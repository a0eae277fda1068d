package com.norvomex.pacman.ui;

import javax.swing.JPanel;

/**
 * The main game panel of the game
 */
public class GamePanel extends JPanel {

    /**
     * Fixed serialization id, so serialized panels stay compatible while this value is kept.
     */
    private static final long serialVersionUID = -3088521965120688324L;
}
