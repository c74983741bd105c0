/*
 * Starts the program: keeps the running MIDlet in a static field so quitApp can reach it, builds
 * the canvas on the first startApp only, and shows it each time.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The program's start: creates the one GameCanvas and shows it.
 */
public class GameMIDlet extends MIDlet {

	static GameMIDlet midlet;

	GameCanvas canvas;

	public GameMIDlet() {
		midlet = this;
	}

	protected void startApp() {
		if (canvas == null) {
			// startApp runs again after a pause, so the existing canvas and its state are kept
			// rather than rebuilt.
			canvas = new GameCanvas();
		}
		Display.getDisplay(this).setCurrent(canvas);
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
		// The paint thread ends with the MIDlet.
		GameCanvas.isRunning = false;
	}

	public static void quitApp() {
		midlet.destroyApp(true);
		midlet.notifyDestroyed();
	}
}
