/*
 * Checks that left and right on the level choice keep lastLevel between 1 and maxLevel, and that
 * fire then starts the chosen level.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class ChooseLevelTest extends Harness {
	@Test
	public void leftAndRightStayWithinOneAndMaxLevel() {
		toList();
		press(-2, -5);
		assertEquals(5, game.stage.screen);
		game.maxLevel = 3; // as if level 3 had been reached
		press(-3);
		assertEquals(1, game.lastLevel);
		// Three raises from 1 stop at maxLevel 3, so 54 acts as right here; 52 then lowers it to
		// 2.
		press(-4, 54, -4);
		assertEquals(3, game.lastLevel);
		press(52);
		assertEquals(2, game.lastLevel);
		press(-5);
		play();
		assertEquals(2, game.level);
		assertEquals(7, game.map.board[5][0]);
		assertEquals(5, game.player.gridX);
		assertEquals(1, game.player.gridY);
	}
}
