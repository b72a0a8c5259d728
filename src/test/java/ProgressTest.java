/*
 * Quits with level 3 set and checks that a fresh TestMidlet reads level, maxLevel and lastLevel 3
 * back from the record store.
 */
import static org.junit.Assert.*;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ProgressTest extends Harness {
	@Test
	public void quittingSavesTheLevelThatTheNextStartReads() {
		toList();
		assertEquals(1, game.level); // the store is empty
		assertEquals(1, game.maxLevel);
		game.level = 3; // as if level 3 had been reached
		game.maxLevel = 3;
		// Up and fire open the exit confirm, then -7 twice passes the promo page and quits.
		press(-1, -5, -7, -7);
		assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
		GameCanvas next = new TestMidlet().game;
		assertEquals(3, next.level);
		assertEquals(3, next.maxLevel);
		assertEquals(3, next.lastLevel);
	}
}
