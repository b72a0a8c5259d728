/*
 * Pauses through the MIDlet's pauseApp and checks that -7 and right do nothing until 53 resumes,
 * after which right starts a step.
 */
import static org.junit.Assert.*;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class PauseTest extends Harness {
	@Test
	public void onlyFiveOrFireResumes() {
		toList();
		press(-5);
		play();
		MIDletBridge.getMIDletAccess(midlet).pauseApp();
		assertTrue(game.pause);
		press(-7, -4);
		assertTrue(game.pause);
		assertFalse(game.npc.caught);
		assertTrue(game.player.canMove);
		press(53);
		assertFalse(game.pause);
		press(-4);
		assertFalse(game.player.canMove);
	}
}
