/*
 * Plays game 2 from the mini-game list. To find a scoring move it copies the stone types out of
 * the private slm array and tries every swap of neighbours on the copy. It also checks that the
 * timer runs out into a loss and a fresh round, and the pause handling.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Game 2, free play from the mini-game list: swap stones to clear runs of three. */
public class Game2Test extends GameDriver {

	void startBoard() {
		startMiniGame(2);
		assertEquals(GameCanvas.ST_GAME2, GameCanvas.gameState);
		frames(20);
		press(SELECT); // any key starts the round
		frames(40); // the stones slide in
	}

	/**
	 * Counts the run through (r, c) along its row of 9 and its column of 8, including the stone
	 * itself; three or more in either direction is a line.
	 */
	static boolean runAt(int[][] type, int r, int c) {
		int t = type[r][c];
		int h = 1, v = 1;
		for (int i = c - 1; i >= 0 && type[r][i] == t; i--) h++;
		for (int i = c + 1; i < 9 && type[r][i] == t; i++) h++;
		for (int i = r - 1; i >= 0 && type[i][c] == t; i--) v++;
		for (int i = r + 1; i < 8 && type[i][c] == t; i++) v++;
		return h >= 3 || v >= 3;
	}

	@Test
	public void aSwapThatLinesUpThreeClearsThemAndScores() throws Exception {
		startBoard();
		int[][][] slm = (int[][][]) field("slm");
		// Index 2 of each slm entry is taken as the stone's type.
		int[][] type = new int[8][9];
		for (int r = 0; r < 8; r++)
			for (int c = 0; c < 9; c++)
				type[r][c] = slm[r][c][2];
		for (int r = 0; r < 8; r++) {
			for (int c = 0; c < 9; c++) {
				for (int d = 0; d < 2; d++) {
					// d = 0 pairs a stone with its right neighbour and d = 1 with the one below;
					// pairs past the last row or column are skipped.
					int r2 = r + d, c2 = c + 1 - d;
					if (r2 > 7 || c2 > 8) continue;
					int t = type[r][c];
					type[r][c] = type[r2][c2];
					type[r2][c2] = t;
					boolean lines = runAt(type, r, c) || runAt(type, r2, c2);
					// The swap is undone so the copy matches the board again before the next pair
					// is tried.
					type[r2][c2] = type[r][c];
					type[r][c] = t;
					if (lines) {
						// The cursor walks r rows down and c columns right, selects the stone,
						// then swaps it towards its partner.
						press(DOWN, r);
						press(RIGHT, c);
						press(SELECT);
						press(d == 0 ? RIGHT : DOWN);
						frames(60);
						assertTrue(game.fenHE >= 300);
						// The copy is restored by now, so t and type[r2][c2] are the two swapped
						// types, and one of them must have a count in g2Data's first row.
						assertTrue(game.g2Data[0][t] > 0 || game.g2Data[0][type[r2][c2]] > 0);
						return;
					}
				}
			}
		}
		// Reached only when no neighbouring swap makes a line.
		throw new AssertionError("the board offers a swap");
	}

	@Test
	public void theTimeRunningOutLoses() throws Exception {
		startBoard();
		int lost = 0;
		// Frames are capped at 1300 so the test ends even if the loss never comes; the loss must
		// come after frame 1100 so it is not early.
		for (int i = 0; i < 1300 && lost == 0; i++) {
			frames(1);
			if (((Integer) field("isWin")).intValue() == -2) {
				lost = i;
			}
		}
		assertTrue("lost when the time ran out", lost > 1100);
		frames(40); // the loss screen, then a new round
		assertEquals(0, ((Integer) field("isWin")).intValue());
		// The new round's timer starts again at 118.
		assertEquals(118, ((Integer) field("timeMiao")).intValue());
	}

	@Test
	public void pauseBySoftKeyAndHideNotifyThenLeave() {
		startBoard();
		press(SOFT_RIGHT);
		assertTrue(GameCanvas.isPause);
		press(SOFT_RIGHT);
		assertFalse(GameCanvas.isPause);
		// Losing visibility pauses the game the same way the soft key does.
		game.hideNotify();
		assertTrue(GameCanvas.isPause);
		game.showNotify();
		frames(3);
		press(UP); // the menu wraps to its last entry, "leave"
		press(SELECT);
		assertEquals(GameCanvas.ST_START, GameCanvas.gameState);
		frames(30);
	}
}
