/*
 * Walks the exit path: the confirm page (screen 9) backs out with -6, or leads with -7 to the
 * promo page (screen 7), where -6 saves level 1 and ends the MIDlet.
 */
import static org.junit.Assert.*;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest extends Harness {
	@Test
	public void confirmThenPromoPageSavesAndQuits() throws Exception {
		toList();
		press(-1, -5);
		assertEquals(9, game.stage.screen);
		press(-6);
		assertEquals(1, game.stage.screen);
		assertEquals(0, game.stage.cursor);
		press(-1, -5, -7);
		assertEquals(7, game.stage.screen);
		press(-6);
		assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
		assertEquals(1, savedLevel());
	}
}
