/*
 * Walks story mode: new game and continue from the start menu with their confirm prompts, then
 * talks confirmed pair by pair or skipped with the star key. The list record holds the stage
 * reached; continueFrom writes it alone and resumes there. Each test checks the game or screen a
 * talk leads to, the records it writes, and that a won game returns to the next talk.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Story mode: new game, continue, the talks, and the games they lead into and back from. */
public class StoryTest extends GameDriver {

	/** Confirms through the current talk, one pair at a time, until the next stage begins. */
	void finishTalk() {
		int stage = game.storyList;
		// Stops when the stage number changes or the screen leaves the story; 200 presses bound a
		// talk that never ends.
		for (int i = 0; i < 200 && game.storyList == stage && GameCanvas.gameState == GameCanvas.ST_STORY; i++) {
			press(SELECT);
			frames(10);
		}
		// Lets the next stage or screen finish coming in.
		frames(20);
	}

	void continueFrom(int stage) throws Exception {
		// Clears every record so the list record written next is the only progress.
		clearRecords();
		GameRMS.saveRMS("list", new byte[] { (byte) stage });
		toStartMenu();
		press(RIGHT);
		press(SELECT);
		assertEquals(GameCanvas.ST_STORY, GameCanvas.gameState);
		assertEquals(stage, game.storyList);
	}

	@Test
	public void newGameAsksBeforeOverwritingAndStarSkips() throws Exception {
		clearRecords();
		toStartMenu();
		press(SELECT);
		assertEquals(GameCanvas.ST_STORY, GameCanvas.gameState);
		assertEquals(0, game.storyList);
		assertEquals("很久很久以前，在一片", game.storyWenZi[0]);
		frames(10);
		press(STAR);
		// Ending talk 0 saves stage 0 to the list record.
		assertArrayEquals(new byte[] { 0 }, GameRMS.loadRMS("list"));
		frames(40);
		assertEquals(1, game.storyList);
		// ren is 1 once the next stage has begun.
		assertEquals(1, game.ren);

		toStartMenu();
		press(SELECT);
		// The list record now exists, so new game asks first and stays on the start menu.
		assertTrue(game.isHua); // a saved story would be overwritten
		assertEquals(GameCanvas.ST_START, GameCanvas.gameState);
		// A second SELECT confirms and starts the story over at stage 0.
		press(SELECT);
		assertEquals(GameCanvas.ST_STORY, GameCanvas.gameState);
		assertEquals(0, game.storyList);
	}

	@Test
	public void continueAsksWithoutARecordAndResumesProgress() throws Exception {
		clearRecords();
		toStartMenu();
		press(RIGHT);
		press(SELECT);
		// With no list record, continue asks instead of resuming, and SELECT starts at stage 0.
		assertTrue(game.isHua);
		press(SELECT);
		assertEquals(0, game.storyList);

		// Declined, then a new game: its first talk still saves and leads on.
		toStartMenu();
		press(RIGHT);
		press(SELECT);
		// The right soft key declines; LEFT then moves to new game.
		press(SOFT_RIGHT);
		press(LEFT);
		press(SELECT);
		frames(10);
		press(STAR);
		assertArrayEquals(new byte[] { 0 }, GameRMS.loadRMS("list"));
		frames(40);
		assertEquals(1, game.storyList);

		byte[] game1 = new byte[25];
		// Byte 24 of game1 is what continue reads as diffG1, and the first byte of game2 and of
		// game3 as diffcult and diffG3.
		game1[24] = 8;
		GameRMS.saveRMS("game1", game1);
		GameRMS.saveRMS("game2", new byte[] { 3 });
		GameRMS.saveRMS("game3", new byte[] { 2 });
		GameRMS.saveRMS("list", new byte[] { 7 });
		toStartMenu();
		press(RIGHT);
		press(SELECT);
		assertEquals(7, game.storyList);
		assertEquals(8, game.diffG1);
		assertEquals(3, game.diffcult);
		assertEquals(2, game.diffG3);
	}

	@Test
	public void aFinishedTalkLeadsIntoItsGameAndAWinBackToTheStory() throws Exception {
		continueFrom(2);
		finishTalk();
		// Finishing talk 2 leaves the list record at 2 and opens game 2.
		assertArrayEquals(new byte[] { 2 }, GameRMS.loadRMS("list"));
		assertEquals(GameCanvas.ST_GAME2, GameCanvas.gameState);
		// With diffcult at 2, the win below saves 3 to game2.
		game.diffcult = 2;
		press(SELECT);
		frames(40);
		for (int i = 0; i < 9; i++) {
			// Row 1 holds each column's target, so copying it into row 0 meets them all at once.
			game.g2Data[0][i] = game.g2Data[1][i]; // every column's target reached
		}
		frames(40);
		assertArrayEquals(new byte[] { 3 }, GameRMS.loadRMS("game2"));
		assertEquals(GameCanvas.ST_STORY, GameCanvas.gameState);
		// The win moves the story on to talk 3.
		assertEquals(3, game.storyList);
	}

	@Test
	public void talk8LeadsIntoGame3WhichTakesKeys() throws Exception {
		continueFrom(8);
		finishTalk();
		assertEquals(GameCanvas.ST_GAME3, GameCanvas.gameState);
		frames(20);
		press(SELECT);
		assertTrue(game.isBegin);
		// Moving and pausing show that game 3 takes keys inside the story.
		press(LEFT, 3);
		press(SOFT_RIGHT);
		assertTrue(GameCanvas.isPause);
	}

	@Test
	public void theCreditsScrollInTalk4() throws Exception {
		continueFrom(4);
		finishTalk();
		// The credits in talk 4 end and the story moves on to stage 5.
		assertEquals(5, game.storyList);
	}

	@Test
	public void stage7UnlocksGame1AndTalk11EndsTheStory() throws Exception {
		continueFrom(7);
		finishTalk();
		// Talk 7 writes youxi 1, which unlocks game 1 in the mini-game list, before leading into
		// game 2.
		assertArrayEquals(new byte[] { 1 }, GameRMS.loadRMS("youxi"));
		assertEquals(GameCanvas.ST_GAME2, GameCanvas.gameState);
		continueFrom(11);
		finishTalk();
		// Talk 11 ends the story on the start menu instead of leading into a game.
		assertEquals(GameCanvas.ST_START, GameCanvas.gameState);
		frames(30);
	}

	@Test
	public void theStarSkipUnlocksAndEndsAsTheLastPairDoes() throws Exception {
		continueFrom(7);
		frames(10);
		// Skipping talk 7 with the star key writes youxi as finishing it does.
		press(STAR);
		assertArrayEquals(new byte[] { 1 }, GameRMS.loadRMS("youxi"));
		continueFrom(11);
		frames(10);
		press(STAR);
		assertEquals(GameCanvas.ST_START, GameCanvas.gameState);
		frames(30);
	}
}
