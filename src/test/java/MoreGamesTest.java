/*
 * Checks that the list's third item saves the level, ends the MIDlet and asks the platform to open
 * the promo link, which shows up through MicroEmulator's message listener.
 */
import static org.junit.Assert.*;

import java.util.List;
import java.util.Vector;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.ui.Message;

public class MoreGamesTest extends Harness {
	@Test
	public void savesOpensThePromoLinkAndQuits() throws Exception {
		List<String> messages = new Vector<String>();
		Message.addListener((level, title, text, throwable) -> messages.add(text));
		toList();
		press(-2, -2, -5);
		assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
		assertEquals(1, savedLevel());
		until(() -> messages.toString().contains("http://promo.example/go"));
	}
}
