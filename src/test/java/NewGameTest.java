/*
 * Checks that New Game shows the story (state 4) at level 1, then level 1's board with the player
 * at 2,4 and the NPC at 5,0.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class NewGameTest extends Harness {
	@Test
	public void storyThenLevelOne() {
		toList();
		press(-5);
		until(() -> game.state == 4);
		assertEquals(1, game.level);
		until(() -> game.state == 2 && drawn());
		assertEquals(7, game.map.board[2][5]);
		assertEquals(2, game.player.gridX);
		assertEquals(4, game.player.gridY);
		assertEquals(5, game.npc.gridX);
		assertEquals(0, game.npc.gridY);
	}
}
