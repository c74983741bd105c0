/*
 * Checks start-up: three key presses pass the logo screens. A fresh canvas reads youxi, game1_2,
 * game2_2 and game3_2 into its fields, and falls back to zeroed defaults once the records are
 * cleared.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StartTest extends GameDriver {

	@Test
	public void aKeyOnTheLogosReachesTheStartMenu() {
		restart();
		assertEquals(GameCanvas.ST_LOGO, GameCanvas.gameState);
		frames(5);
		press('1');
		press('1');
		assertEquals(GameCanvas.ST_LOGO, GameCanvas.gameState);
		press('1');
		assertEquals(GameCanvas.ST_START, GameCanvas.gameState);
	}

	@Test
	public void savedRecordsAreReadOnTheNextStart() throws Exception {
		GameRMS.saveRMS("youxi", new byte[] { 2 });
		byte[] times = new byte[200];
		times[7] = 3;
		GameRMS.saveRMS("game1_2", times);
		// mode2Fen reads these bytes big-endian: 1 * 256 + 44 = 300.
		GameRMS.saveRMS("game2_2", new byte[] { 0, 0, 1, 44 });
		GameRMS.saveRMS("game3_2", new byte[] { 3, 4 });
		restart();
		assertEquals(2, game.xiaoYX);
		assertArrayEquals(times, game.mode2Time);
		assertEquals(300, game.mode2Fen);
		assertArrayEquals(new byte[] { 3, 4 }, game.mode2SLM);
		clearRecords();
		restart();
		assertEquals(0, game.xiaoYX);
		// With no record, the times array still has all 200 entries, all zero.
		assertEquals(200, game.mode2Time.length);
		assertEquals(0, game.mode2Fen);
	}
}
