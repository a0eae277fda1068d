package com.norvomex.pacman.game;

/**
 * Class to enumerate the events in the maze and provide a set of constants (for the
 * currentEvent of a Game object).
 */
public enum Event {
  /**
   * Set only by the constructor; levelChanged and lifeChanged both report it.
   */
  GAME_START,
  NOTHING,
  EAT_DOT,
  EAT_PWR_DOT,
  HUNT_GHOST,
  NEW_LIFE,
  NEW_LEVEL,
  GAME_OVER
}
