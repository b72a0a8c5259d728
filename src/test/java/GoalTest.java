import static org.junit.Assert.*;

import org.junit.Test;

public class GoalTest extends Harness {
	@Test
	public void goalRaisesTheLevelAndLoadsTheNextBoard() {
		toList();
		press(-5);
		play();
		game.cursor.pixelX = 145; // to 5,3, below level 1's goal
		game.cursor.pixelY = 87;
		game.cursor.gridX = 5;
		game.cursor.gridY = 3;
		press(-1);
		until(() -> game.state == 4);
		assertTrue(game.breath >= 9);
		assertEquals(2, game.level);
		assertEquals(2, game.maxLevel);
		play();
		assertEquals(7, game.map.board[5][0]);
		assertEquals(5, game.cursor.gridX);
		assertEquals(1, game.cursor.gridY);
	}
}
