# Test player: keeps what the player API answers on its first move.
from com.norvomex.pacman.api.common import MoveDir
from com.norvomex.pacman.api.python import Player, PyUtil

class PacPlayer(Player):
    def calculate_direction(self, maze, ghosts, pac, score):
        matrix = maze.to_2d_list()
        self.seen = [maze.is_corner((1, 1)), maze.is_corner((0, 0)), maze.is_corner((2, 1)),
                     maze.is_straight((2, 1)), maze.is_intersection((5, 1)),
                     maze.is_dead_end((1, 11)), len(matrix), matrix[1][3],
                     maze.get_tile_item((1, 3)), sorted(maze.to_graph()[(5, 1)].keys()),
                     pac.tile(), list(pac.possible_dirs()), ghosts[0].name(), ghosts[1].state(),
                     PyUtil.get_vector(MoveDir.UP), PyUtil.get_perpendiculars((1, 0)),
                     PyUtil.manhattan_distance((1, 2), (4, 6))]
        return MoveDir.LEFT

    def on_level_start(self, maze, ghosts, pac, score):
        pass

    def on_new_life(self, maze, ghosts, pac, score):
        pass
