# Test player whose first move raises an error.
from com.norvomex.pacman.api.python import Player

class PacPlayer(Player):
    def calculate_direction(self, maze, ghosts, pac, score):
        raise ValueError("player error")

    def on_level_start(self, maze, ghosts, pac, score):
        pass

    def on_new_life(self, maze, ghosts, pac, score):
        pass
