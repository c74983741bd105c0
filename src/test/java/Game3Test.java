/*
 * Plays game 3 from the mini-game list by writing straight into its private arrays: zhizhen for
 * the player, slm3 for the other slimes and life for the hazards. A slime or cloud is put on the
 * player's coordinates so that a frame or two shows the score, the mark in player[2], the game3_2
 * record or a respawn.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Game 3, free play from the mini-game list: grow a slime by eating smaller ones. */
public class Game3Test extends GameDriver {

	int[] player;

	void startField() throws Exception {
		startMiniGame(3);
		assertEquals(GameCanvas.ST_GAME3, GameCanvas.gameState);
		frames(20);
		press(SELECT); // the task, then the picker of reached marks
		press(SELECT);
		assertTrue(game.isBegin);
		frames(2);
		// This holds the game's array itself, so later reads see the game's changes until the game
		// assigns a new array.
		player = (int[]) field("zhizhen");
	}

	@Test
	public void eatingASmallerSlimeScores() throws Exception {
		startField();
		int[][] slm3 = (int[][]) field("slm3");
		int j = 0;
		while (slm3[j][3] != 0) j++;
		slm3[j][0] = player[0];
		slm3[j][1] = player[1];
		frames(2);
		assertEquals(10, game.fen);
		assertEquals(19, game.fenDH[0]);
	}

	void cloudOnThePlayer() {
		game.life[0][0] = player[0];
		game.life[0][1] = player[1];
		game.life[0][2] = 1;
		game.life[0][4] = 1;
		frames(4); // caught, and its hit animation
	}

	@Test
	public void aSecondCloudInTheStormRaisesTheMarkAndNamesALibraryEntry() throws Exception {
		// Starts with no game3_2 record, so the record checked later holds only what this round
		// wrote.
		clearRecords();
		startField();
		cloudOnThePlayer();
		// The first cloud's hit leaves 15 at index 7, which this test treats as the storm.
		assertEquals(15, game.life[0][7]); // the storm
		assertEquals(3, player[2]);
		cloudOnThePlayer();
		assertEquals(4, player[2]);
		// The second hit raised the mark from 3 to 4 and saved 1, 1 to game3_2.
		assertArrayEquals(new byte[] { 1, 1 }, GameRMS.loadRMS("game3_2"));
		assertEquals(200, game.fen);

		press(SOFT_RIGHT);
		press(UP);
		press(SELECT);
		assertEquals(GameCanvas.ST_START, GameCanvas.gameState);
		frames(30);
		// The library is three entries right in the start menu; opening it and its first entry
		// shows that the record made the entry known.
		press(RIGHT, 3);
		press(SELECT);
		press(SELECT);
		assertFalse(game.isSize); // entry 0, 飘飘云, is named and opens
	}

	@Test
	public void theReopenedPickerStartsAtTheFirstMark() throws Exception {
		// Marks up to 3 are reached, so the picker has more than one stop.
		GameRMS.saveRMS("game3_2", new byte[] { 3, 3 });
		startMiniGame(3);
		frames(20);
		press(SELECT); // the picker
		press(RIGHT);
		press(SOFT_RIGHT); // closed, and opened again at its first stop
		press(SELECT);
		press(SELECT);
		// Reopening reset the picker, so the start takes its first stop, mark 3, and not the one
		// moved to.
		assertEquals(3, ((int[]) field("zhizhen"))[2]);
	}

	@Test
	public void aStarChainCountsACatchRightOfThePlayer() throws Exception {
		startField();
		int[][] slm3 = (int[][]) field("slm3");
		for (int j = 0; j < slm3.length; j++) {
			// An x of 300 puts every slime out of view, so only the one placed next is counted.
			slm3[j][0] = 300; // out of view
		}
		// The slime is 30 to the right of the player.
		slm3[0][0] = player[0] + 30;
		game.life[2][7] = 1; // a star caught: the chain runs
		frames(1);
		assertEquals(1, game.fenDH[3]);
	}

	@Test
	public void slimesRespawnOutOfViewAtTheFieldsRightEnd() throws Exception {
		startField();
		// Scrolls the view to the field's right end, where respawned slimes must not appear.
		game.offImgX = 176;
		press(SOFT_RIGHT); // paused, so nothing moves
		int[][] slm3 = (int[][]) field("slm3");
		for (int j = 0; j < slm3.length; j++) {
			slm3[j][0] = player[0];
			slm3[j][1] = player[1];
			slm3[j][3] = 0;
		}
		frames(2); // all eaten
		for (int j = 0; j < slm3.length; j++) {
			// Every eaten slime came back at a negative x, left of the field and out of view.
			assertTrue(slm3[j][0] < 0);
		}
	}
}
