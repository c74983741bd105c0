/*
 * Opens each help text from the start menu's help list and checks its first line, its paging and
 * its closing. It also opens help 1 from game 1's pause menu and returns to the game.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** The help texts: from the start menu's help list, and from a game's pause menu. */
public class HelpTest extends GameDriver {

	@Test
	public void eachHelpEntryShowsAndPagesItsText() {
		toStartMenu();
		// Help is the fourth entry to the right of the first in the start menu.
		press(RIGHT, 4);
		press(SELECT);
		assertEquals(GameCanvas.ST_HELP, GameCanvas.gameState);
		// The list's first entry is the music toggle that ScreensTest uses, so each DOWN reaches
		// the next text.
		String[] first = { "【养殖说明】", "【出货说明】", "【研发说明】" };
		for (int entry = 1; entry <= 3; entry++) {
			press(DOWN);
			press(SELECT);
			assertEquals(entry, game.helpState);
			assertEquals(first[entry - 1], game.helpWenZi[0]);
			press(DOWN, 2);
			assertEquals(2, game.helpIndex);
			press(UP);
			assertEquals(1, game.helpIndex);
			press(SOFT_RIGHT);
			assertEquals(0, game.helpState);
			// Closing a text drops its lines along with the page index.
			assertNull(game.helpWenZi);
		}
		press(SOFT_RIGHT);
		assertEquals(GameCanvas.ST_START, GameCanvas.gameState);
	}

	@Test
	public void game1PauseMenuShowsHelp1AndReturnsToTheGame() {
		startMiniGame(1);
		// The first group and its first level.
		press(SELECT);
		press(SELECT);
		frames(40);
		press(SOFT_RIGHT);
		// Help is the second entry of the pause menu.
		press(DOWN);
		press(SELECT);
		assertEquals(GameCanvas.ST_HELP, GameCanvas.gameState);
		assertEquals("【养殖说明】", game.helpWenZi[0]);
		press(DOWN);
		frames(2);
		press(SOFT_RIGHT);
		assertEquals(GameCanvas.ST_GAME1, GameCanvas.gameState);
		frames(5);
	}
}
