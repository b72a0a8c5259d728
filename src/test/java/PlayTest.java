import static org.junit.Assert.*;

import org.junit.Test;

public class PlayTest extends Harness {
	@Test
	public void keysMoveOneCellWallsBlockAndTheCounterCounts() {
		toList();
		press(-5);
		play();
		press(56); // level 1 has a wall (3) on top of the cell below the start
		assertTrue(game.player.canMove);
		assertEquals(0, game.map.hudDigit5);
		press(-4);
		settle();
		assertEquals(3, game.player.gridX);
		assertEquals(1, game.map.hudDigit5);
		press(52);
		settle();
		assertEquals(2, game.player.gridX);
		assertEquals(4, game.player.gridY);
		press(-5);
		settle();
		assertEquals(2, game.player.gridX);
		assertEquals(3, game.map.hudDigit5);
	}
}
