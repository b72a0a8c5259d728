/*
 * Opens three pages from the list and checks that -7 brings each back to it: screen 2, the
 * settings page where 53 turns music off, and help, whose pages turn with right and left.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class PagesTest extends Harness {
	@Test
	public void helpSettingsAndAboutGoBackToTheList() {
		toList();
		press(-2, -2, -2, -5);
		assertEquals(2, game.stage.screen);
		press(-7);
		assertEquals(1, game.stage.screen);

		press(-2, -2, -2, -2, -5);
		assertEquals(3, game.stage.screen);
		press(-5);
		assertTrue(game.sound.musicOn);
		press(53);
		assertFalse(game.sound.musicOn);
		press(-7);
		assertEquals(1, game.stage.screen);

		press(-1, -1, -5);
		assertEquals(4, game.stage.screen);
		press(-4);
		assertEquals(1, game.stage.helpPage);
		press(-3);
		assertEquals(0, game.stage.helpPage);
		press(-7);
		assertEquals(1, game.stage.screen);
		// Going back also resets the list cursor to 0.
		assertEquals(0, game.stage.cursor);
	}
}
