/*
 * Checks that the start menu's exit entry stops the paint loop and ends the MIDlet.
 */
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest extends GameDriver {

	@Test
	public void theExitEntryEndsTheMidlet() {
		toStartMenu();
		// The driver has already cleared this flag, so setting it first makes the check below
		// prove the exit cleared it.
		GameCanvas.isRunning = true;
		press(RIGHT, 5);
		press(SELECT);
		assertFalse(GameCanvas.isRunning);
		assertNotSame(GameMIDlet.midlet, MIDletBridge.getCurrentMIDlet());
	}
}
