# Test player: prints each callback once it is called.
import random
from com.norvomex.pacman.api.python import Player

class PacPlayer(Player):
    moved = False

    def calculate_direction(self, maze, ghosts, pac, score):
        if not self.moved:
            print("calculate_direction")
            self.moved = True
        return random.choice(list(pac.possible_dirs()))

    def on_level_start(self, maze, ghosts, pac, score):
        print("on_level_start, dots %d" % maze.dots_count())

    def on_new_life(self, maze, ghosts, pac, score):
        print("on_new_life")
