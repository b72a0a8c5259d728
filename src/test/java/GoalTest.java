/*
 * Moves the player onto level 1's goal and checks that level and maxLevel rise to 2 and that level
 * 2's board loads.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class GoalTest extends Harness {
	@Test
	public void goalRaisesTheLevelAndLoadsTheNextBoard() {
		toList();
		press(-5);
		play();
		// 145 and 87 are 5 and 3 times the 29-pixel cell that drawn() uses.
		game.player.pixelX = 145; // to 5,3, below level 1's goal
		game.player.pixelY = 87;
		game.player.gridX = 5;
		game.player.gridY = 3;
		press(-1);
		until(() -> game.state == 4);
		assertTrue(game.breath >= 9);
		assertEquals(2, game.level);
		assertEquals(2, game.maxLevel);
		play();
		assertEquals(7, game.map.board[5][0]);
		assertEquals(5, game.player.gridX);
		assertEquals(1, game.player.gridY);
	}
}
