/*
 * Checks that the title takes only fire (here 53) and that the list cursor wraps between 0 and 6
 * both ways.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class MainMenuTest extends Harness {
	@Test
	public void fireOpensTheListAndTheCursorWraps() {
		start();
		press(-7);
		until(() -> game.state == 1);
		press(-2);
		assertEquals(0, game.stage.cursor); // the title takes no keys but fire
		press(53);
		until(() -> game.stage.menuState == 2);
		// Up from 0 wraps to the last item, 6.
		press(-1);
		assertEquals(6, game.stage.cursor);
		press(56);
		assertEquals(0, game.stage.cursor);
		press(50);
		assertEquals(6, game.stage.cursor);
		press(-2, -2);
		assertEquals(1, game.stage.cursor);
	}
}
