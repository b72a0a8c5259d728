import static org.junit.Assert.assertTrue;

import java.util.function.BooleanSupplier;

import javax.microedition.rms.RecordStore;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts TestMidlet in MicroEmulator's headless launcher, once per JVM (surefire forks one JVM per
 * test class), and drives its GameCanvas by key codes, polling fields for the 100 ms ticks.
 */
public abstract class Harness {
	static TestMidlet midlet;
	static GameCanvas game;

	/** Starts the MIDlet; it shows the sound choice (state 5). */
	static void start() {
		if (midlet == null) {
			Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system", "TestMidlet" });
			midlet = (TestMidlet) MIDletBridge.getCurrentMIDlet();
			game = midlet.game;
		}
	}

	/** Starts with music off, cuts the title short and opens the main menu's list. */
	static void toList() {
		start();
		press(-7);
		game.tick = 50;
		until(() -> game.state == 1);
		press(-5);
		until(() -> game.stage.menuState == 2);
	}

	/** From a list fire that starts a level: cuts the story short and waits for the board to fade in. */
	static void play() {
		until(() -> game.state == 4);
		game.slideX = 170;
		until(() -> game.state == 2 && game.map.board != null && drawn() && game.breath == 0);
	}

	/** True once paint has worked the NPC's cell out from its pixels. */
	static boolean drawn() {
		return game.npc.gridX * 29 == game.npc.pixelX && game.npc.gridY * 29 == game.npc.pixelY;
	}

	/** Waits until the player's step and the NPC's turn are over. */
	static void settle() {
		until(() -> game.player.canMove && game.npc.idle && !game.npc.animating && drawn());
	}

	/** Byte 0 of the record in store "a", where SaveManager keeps the level. */
	static int savedLevel() throws Exception {
		RecordStore store = RecordStore.openRecordStore("a", false);
		byte[] record = store.getRecord(store.enumerateRecords(null, null, false).nextRecordId());
		store.closeRecordStore();
		return record[0];
	}

	static void press(int... keys) {
		for (int key : keys)
			game.keyPressed(key);
	}

	static void until(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}
}
