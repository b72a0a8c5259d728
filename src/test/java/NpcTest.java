import static org.junit.Assert.*;

import org.junit.Test;

public class NpcTest extends Harness {
	@Test
	public void chasesTwoStepsAroundAWallAndCatches() {
		toList();
		press(-5);
		play();
		press(-4);
		settle();
		assertEquals(3, game.npc.gridX); // two steps left from its start at 5,0
		assertEquals(0, game.npc.gridY);
		game.npc.pixelX = 145; // to 5,3, right of the wall (6) on the right of 4,3
		game.npc.pixelY = 87;
		until(() -> drawn() && game.npc.gridY == 3);
		press(-5); // the attack hands the NPC its turn
		settle();
		assertEquals(4, game.npc.gridX); // down round the wall, then left
		assertEquals(4, game.npc.gridY);
		press(53);
		until(() -> game.npc.caught);
		assertFalse(game.player.canMove);
		press(-3);
		assertEquals(3, game.player.gridX);
		assertEquals(3, game.map.hudDigit5); // the frozen player's key counts nothing
	}
}
