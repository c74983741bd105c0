/*
 * Plays game 1 by keys, reading each open cell's answer from g1Data, where an open cell holds its
 * answer negated and a given cell a positive digit. Levels are entered through free play's picker
 * or a story talk skipped with the star key. The tests then check lives, the loss state and the
 * times saved to record stores.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Game 1, the nine-grid digit puzzle: level pickers, digits, lives, win and the saved time. */
public class Game1Test extends GameDriver {

	/** In the level picker of free play: group, then level, then the grid turns over. */
	void freeLevel(int group, int level) {
		startMiniGame(1);
		assertEquals(GameCanvas.ST_GAME1, GameCanvas.gameState);
		press(DOWN, group);
		press(SELECT);
		press(DOWN, level);
		press(SELECT);
		// The picker stores group * 20 + level, so freeLevel(1, 3) gives 23.
		assertEquals(group * 20 + level, game.diffG1_2);
		frames(40);
	}

	/** Types the answer into every open cell, row by row, the odd rows right to left. */
	void solve() {
		for (int r = 0; r < 9; r++) {
			for (int i = 0; i < 9; i++) {
				// The path snakes, so each row ends in the column where the next row starts and
				// one DOWN moves on.
				int c = r % 2 == 0 ? i : 8 - i;
				if (game.g1Data[r][c] < 0) {
					// A cell holding -7 types '0' + 7, the key for 7.
					press('0' - game.g1Data[r][c]);
				}
				if (i < 8) {
					press(r % 2 == 0 ? RIGHT : LEFT);
				}
			}
			press(DOWN);
		}
	}

	@Test
	public void freePlayDigitsLivesAndWin() throws Exception {
		// A zeroed 200-byte record, so any time read after the win must have been written by it.
		GameRMS.saveRMS("game1_2", new byte[200]);
		freeLevel(1, 3);
		int open = 0;
		while (game.g1Data[0][open] > 0) {
			press(RIGHT);
			open++;
		}
		int answer = -game.g1Data[0][open];
		// answer % 9 + 1 never equals the answer: 4 gives 5, and 9 gives 1.
		press('0' + answer % 9 + 1); // a wrong digit costs a life
		assertEquals(2, game.lifeNow);
		frames(5);
		press('0' + answer);
		assertEquals(2, game.lifeNow);
		press(LEFT, open);
		solve();
		frames(40);
		byte[] times = GameRMS.loadRMS("game1_2");
		// Level 23's time is read as minutes at index 23 and seconds 100 places on; a positive
		// total means the win saved it.
		assertTrue(times[23] * 60 + times[123] > 0);
	}

	@Test
	public void threeWrongDigitsLoseTheRound() throws Exception {
		freeLevel(0, 0);
		int open = 0;
		while (game.g1Data[0][open] > 0) {
			press(RIGHT);
			open++;
		}
		for (int life = 2; life >= 0; life--) {
			// The remainder keeps the cell's sign, so -4 types '0' + 4 + 1 = '5' and -9 types '1',
			// always a wrong digit.
			press('0' - game.g1Data[0][open] % 9 + 1);
			assertEquals(life, game.lifeNow);
			frames(12);
		}
		frames(20);
		// After the third wrong digit, isWin reads -2.
		assertEquals(-2, ((Integer) field("isWin")).intValue());
	}

	@Test
	public void storyLevelWinRecordsItsTime() throws Exception {
		// A list record of 5 makes continue resume at talk 5.
		GameRMS.saveRMS("list", new byte[] { 5 });
		toStartMenu();
		press(RIGHT);
		press(SELECT); // continue: talk5
		frames(5);
		press(STAR); // skip to game 1 of stage 6
		frames(20);
		assertEquals(GameCanvas.ST_GAME1, GameCanvas.gameState);
		frames(20);
		press(SELECT);
		frames(40);
		solve();
		frames(40);
		byte[] saved = GameRMS.loadRMS("game1");
		assertNotNull(saved);
		assertTrue(saved[0] * 60 + saved[1] > 0);
	}
}
