/*
 * Drives the in-game menu that -7 opens, which fire closes. The same -7, -2, -5 reaches a
 * different item each time (restart, then settings, then the page on screen 2, then the main menu
 * behind a confirm), so the menu keeps its cursor between openings.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class InGameMenuTest extends Harness {
	@Test
	public void backRestartSettingsHelpAndMainMenu() {
		toList();
		press(-5);
		play();
		press(-4);
		settle();
		press(-7);
		assertTrue(game.npc.caught);
		press(-5);
		assertFalse(game.npc.caught);

		press(-7, -2, -5);
		play();
		assertEquals(1, game.level);
		assertEquals(2, game.player.gridX);
		assertEquals(5, game.npc.gridX);
		assertFalse(game.npc.caught);

		press(-7, -2, -5);
		assertEquals(1, game.state);
		assertEquals(3, game.stage.screen);
		// -7 on a page opened during play goes back to play, not to the list.
		press(-7);
		assertEquals(2, game.state);
		press(-2, -5);
		assertEquals(1, game.state);
		assertEquals(2, game.stage.screen);
		press(-7);
		assertEquals(2, game.state);

		press(-2, -5);
		assertTrue(game.EnsureBack);
		press(-6);
		assertFalse(game.EnsureBack);
		assertEquals(2, game.state);
		press(-5, -7);
		until(() -> game.state == 1);
		assertEquals(1, game.stage.screen);
	}
}
