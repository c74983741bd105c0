/*
 * Opens the start menu's other screens by their place in the menu and closes each with the right
 * soft key. It covers the mini-game list while it is locked, the library with one entry found and
 * one not, the about screen, and the music toggle at the top of the help list.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The start menu and the screens it opens, each drawn for some frames. */
public class ScreensTest extends GameDriver {

	@Test
	public void miniGameListOpensOnlyUnlockedGames() {
		toStartMenu();
		// The mini-game list is two entries right of the first.
		press(RIGHT, 2);
		press(SELECT);
		assertTrue(game.isSelect);
		frames(5);
		press(SELECT); // game 1 is locked while xiaoYX is 0
		assertEquals(GameCanvas.ST_START, GameCanvas.gameState);
		press(SOFT_RIGHT);
		assertFalse(game.isSelect);
	}

	@Test
	public void libraryListAndDetail() throws Exception {
		// A game3_2 record under which the library knows entry 1 but not entry 2.
		GameRMS.saveRMS("game3_2", new byte[] { 1, 2 });
		toStartMenu();
		press(RIGHT, 3);
		press(SELECT);
		assertEquals(GameCanvas.ST_LIB, GameCanvas.gameState);
		frames(3);
		press(DOWN, 2);
		press(SELECT); // entry 2 is not found yet
		// isSize stays true while the list shows; it turns false only when a found entry's detail
		// opens.
		assertTrue(game.isSize);
		press(UP);
		press(SELECT);
		assertFalse(game.isSize);
		frames(3);
		press(SOFT_RIGHT);
		assertTrue(game.isSize);
		press(SOFT_RIGHT);
		assertEquals(GameCanvas.ST_START, GameCanvas.gameState);
		// Removes the record so later tests start without it.
		clearRecords();
	}

	@Test
	public void aboutAndBack() {
		toStartMenu();
		// One LEFT from the first entry reaches about.
		press(LEFT);
		press(SELECT);
		assertEquals(GameCanvas.ST_ABOUT, GameCanvas.gameState);
		frames(3);
		press(SOFT_RIGHT);
		assertEquals(GameCanvas.ST_START, GameCanvas.gameState);
	}

	@Test
	public void musicToggleStopsAndRestartsThePlayer() {
		toStartMenu();
		assertNotNull(game.music);
		press(RIGHT, 4);
		press(SELECT);
		assertEquals(GameCanvas.ST_HELP, GameCanvas.gameState);
		press(SELECT);
		// The first help entry turns music off and drops the player.
		assertFalse(game.isMusic);
		assertNull(game.music);
		press(SELECT);
		// The player is made again by the time one frame has passed after the toggle back on.
		frames(1);
		assertTrue(game.isMusic);
		assertNotNull(game.music);
		press(SOFT_RIGHT);
		assertEquals(GameCanvas.ST_START, GameCanvas.gameState);
	}
}
