import static org.junit.Assert.*;

import org.junit.Test;

public class StartTest extends Harness {
	@Test
	public void soundChoiceThenTitleReachesTheMainMenu() {
		start();
		assertEquals(5, game.state);
		press(-7);
		assertEquals(7, game.state);
		assertFalse(game.sound.musicOn);
		game.state = 5; // back on the sound choice before the title has run
		press(-6);
		assertEquals(7, game.state);
		assertTrue(game.sound.musicOn);
		Object effect = game.sound.player;
		until(() -> game.state == 1);
		assertEquals(1, game.stage.menuState);
		until(() -> game.sound.player != null && game.sound.player != effect); // the menu music
	}
}
