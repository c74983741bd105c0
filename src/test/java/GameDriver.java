/*
 * Base of every test class. It starts headless MicroEmulator once per JVM, stops the game's paint
 * thread, and then advances the game only through paint, keyPressed and keyReleased calls made
 * here, one frame per paint. The static GameCanvas fields, the in-memory record stores and the
 * captured output are shared by all tests, so tests rebuild the canvas with restart and clear
 * records when they depend on them.
 */
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import org.junit.After;
import org.junit.Before;
import org.microemu.app.Headless;

import static org.junit.Assert.assertFalse;

/**
 * Starts the game in headless MicroEmulator (in-memory record store, system class loader) and
 * drives it through GameCanvas's own key and paint methods, one frame per paint. A test fails on
 * any exception that paint throws or that the game prints.
 */
public abstract class GameDriver {

	/**
	 * The negative codes are the device key codes the canvas handles; 42 is the character code of
	 * '*'.
	 */
	static final int SOFT_RIGHT = -7, UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4,
			SELECT = -5, STAR = 42;

	/**
	 * Static because JUnit makes a new instance for each test, but the emulator must start only
	 * once.
	 */
	static boolean started;

	/**
	 * Collects standard output and error for the whole run and is never emptied.
	 */
	static ByteArrayOutputStream printed = new ByteArrayOutputStream();

	GameCanvas game;

	Graphics g;

	@Before
	public void startGame() throws Exception {
		if (!started) {
			started = true;
			// Autoflush makes each println reach the buffer before the check after the test reads
			// it.
			PrintStream both = new PrintStream(printed, true, "UTF-8");
			System.setOut(both);
			System.setErr(both);
			Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system",
					"GameMIDlet" });
			// The game's own paint loop stops, so that only the test paints, one frame at a time.
			while (GameMIDlet.midlet == null || GameMIDlet.midlet.canvas == null) {
				Thread.sleep(20);
			}
			GameCanvas.isRunning = false;
			// Gives the game's thread time to see the flag and finish its last frame before a test
			// paints as well.
			Thread.sleep(300);
		}
		game = GameMIDlet.midlet.canvas;
		// Frames are drawn into an off-screen image of the canvas's size, not onto the emulator's
		// display.
		g = Image.createImage(GameCanvas.WIDTH, GameCanvas.HEIGHT).getGraphics();
	}

	@After
	public void nothingPrinted() {
		// A machine with no sound device prints that the synthesizer found no audio line.
		String out = new String(printed.toByteArray())
				.replaceAll(".*(MidiUnavailableException|No line matching interface).*", "");
		assertFalse(out, out.contains("Exception") || out.contains("Error"));
	}

	/** A fresh canvas, as the MIDlet's constructor builds it, on the records saved so far. */
	void restart() {
		// GameMIDlet.midlet.canvas still holds the old canvas; only the tests' game is replaced.
		game = new GameCanvas();
	}

	static void clearRecords() throws Exception {
		String[] names = RecordStore.listRecordStores();
		// listRecordStores gives null when no store exists, hence the null check.
		for (int i = 0; names != null && i < names.length; i++) {
			RecordStore.deleteRecordStore(names[i]);
		}
	}

	/** A private field of the game, read or changed to set up a position the keys lead to. */
	Object field(String name) throws Exception {
		java.lang.reflect.Field f = GameCanvas.class.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(game);
	}

	void frames(int n) {
		for (int i = 0; i < n; i++) {
			game.paint(g);
		}
	}

	/** One key press, handled and drawn in one frame. */
	void press(int key) {
		// The key is held for exactly the one frame painted between press and release.
		game.keyPressed(key);
		game.paint(g);
		game.keyReleased(key);
	}

	void press(int key, int times) {
		for (int i = 0; i < times; i++) {
			press(key);
		}
	}

	/** From the start menu, the mini-game list's entry for game n (1 to 3), unlocked. */
	void startMiniGame(int n) {
		// A youxi record of 3 opens all three games; StartTest shows this record is read into
		// xiaoYX.
		GameRMS.saveRMS("youxi", new byte[] { 3 });
		toStartMenu();
		press(RIGHT, 2);
		press(SELECT);
		press(DOWN, n - 1);
		press(SELECT);
	}

	/** From the logo screens to the start menu, with its entries shown. */
	void toStartMenu() {
		restart();
		while (GameCanvas.gameState == GameCanvas.ST_LOGO) {
			// The logo screens pass after three key presses, as StartTest checks.
			press('1');
		}
		frames(30);
	}
}
