import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;

/** Player2's rules, on the sound choice, where the game thread leaves the player alone. */
public class RulesTest extends Harness {
	@Test
	public void eachWallBlocksItsOwnEdgeOnly() {
		start();
		int[][] cases = { // key, row and column of the wall, its value, whether the player moves
				{ -3, 2, 2, 5, 0 }, { -3, 2, 1, 6, 0 }, { -3, 2, 2, 6, 1 }, { -3, 2, 1, 5, 1 },
				{ -4, 2, 2, 6, 0 }, { -4, 2, 3, 5, 0 }, { -4, 2, 2, 5, 1 }, { -4, 2, 3, 6, 1 },
				{ -1, 2, 2, 3, 0 }, { -1, 1, 2, 4, 0 }, { -1, 2, 2, 4, 1 }, { -1, 1, 2, 3, 1 },
				{ -2, 2, 2, 4, 0 }, { -2, 3, 2, 3, 0 }, { -2, 2, 2, 3, 1 }, { -2, 3, 2, 4, 1 } };
		for (int[] c : cases) {
			game.map.board = new int[6][6];
			game.map.board[c[1]][c[2]] = c[3];
			game.player.gridX = 2;
			game.player.gridY = 2;
			game.player.moving = false;
			game.player.canMove = true;
			game.player.keyPressed(c[0]);
			assertEquals(Arrays.toString(c), c[4] == 1, game.player.moving);
		}
	}

	@Test
	public void counterCarries() {
		start();
		game.map.hudDigit4 = 9;
		game.map.hudDigit5 = 9;
		game.player.canMove = true;
		game.player.keyPressed(53);
		assertArrayEquals(new int[] { 0, 0, 1, 0, 0 }, new int[] { game.map.hudDigit1, game.map.hudDigit2,
				game.map.hudDigit3, game.map.hudDigit4, game.map.hudDigit5 });
	}
}
