import com.nokia.mid.ui.FullCanvas;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Drawing code assumes a 176 by 208 screen, with 88 as the horizontal centre and 104 as the
 * vertical centre.
 */
public class GameCanvas extends FullCanvas implements Runnable {
	public static int logoIndex = 0;

	public static byte gameState;

	Font fontSMALL;

	private Image[] ggImg = new Image[5];

	private Image[] storyImg = null;

	private Image lostImg = null;

	private int isWin, winCount;

	private int[] zhizhen;

	private int[][][] slm;

	String[] storyWenZi;

	int storyIndex;

	private int timeMiao;

	private int timeFen;

	boolean isBegin;

	short[][] nDrawPosgg;

	short[][] nDrawPosStory;

	short[][][][] npcItemgg;

	short[][][][] npcItemStory;

	/**
	 * Twelve entries. Column 0 is 0, 1 or 2 in groups of four, and columns 1 and 2 hold the
	 * timeFen and timeMiao recorded for that entry, which are packed into game1Data.
	 */
	int[][] nandu = { { 0, 0, 0 }, { 0, 0, 0 }, { 0, 0, 0 }, { 0, 0, 0 },
			{ 1, 0, 0 }, { 1, 0, 0 }, { 1, 0, 0 }, { 1, 0, 0 }, { 2, 0, 0 },
			{ 2, 0, 0 }, { 2, 0, 0 }, { 2, 0, 0 } };

	int[] gGao;

	int zhenDH, fenHE, chuShu;
	int diffcult = 0;// 难度选择

	int gameMode;
	int storyList;
	int ren;

	/**
	 * Bytes 0 to 23 hold the twelve timeFen and timeMiao pairs from nandu, and byte 24 holds
	 * diffG1, so clearing loops stop one byte short.
	 */
	byte[] game1Data = new byte[25];
	byte[] game2Data = new byte[1];
	byte[] game3Data = new byte[1];
	/**
	 * timeFen is stored at diffG1_2 and timeMiao at diffG1_2 + 100, so diffG1_2 must stay within 0
	 * to 99.
	 */
	byte[] mode2Time = new byte[200];

	int mode2Fen = 0;

	int diffG3 = 1, diffG1 = 0, diffG1_2 = 0;

	/**
	 * Runs once per frame of the win screen. The record for the current game is saved on every
	 * call, and after 30 frames it moves to the next game, a story screen, or a restart.
	 */
	private void drawWin(Graphics g) {
		switch (gameState) {
		case 1:// 如果第一关胜利
			if (gameMode == 1) {
				// diff[0] must index one of the twelve nandu rows. Values above 127 wrap when they
				// are cast to byte below.
				nandu[diff[0]][1] = timeFen;
				nandu[diff[0]][2] = timeMiao;
				// Row i is packed at bytes 2i and 2i+1; for example, row 3 goes to bytes 6 and 7.
				for (int i = 0, a = 0; i < nandu.length; i++, a += 2) {
					game1Data[a] = (byte) nandu[i][1];
					game1Data[a + 1] = (byte) nandu[i][2];
				}
				GameRMS.saveRMS("game1", game1Data);
			} else if (gameMode == 2) {
				mode2Time[diffG1_2] = (byte) timeFen;
				mode2Time[diffG1_2 + 100] = (byte) timeMiao;
				GameRMS.saveRMS("game1_2", mode2Time);
			}
			break;
		case 2:
			if (gameMode == 1) {
				game2Data[0] = (byte) diffcult;
				GameRMS.saveRMS("game2", game2Data);
			}else if(gameMode == 2){
				// Saves only when fenHE beats the best kept in memory, as a 4-byte big-endian int
				// written by DataOutputStream. Write errors are ignored.
				if(mode2Fen < fenHE){
					mode2Fen = fenHE;
					try{
						ByteArrayOutputStream bo = new ByteArrayOutputStream(); 
				    	DataOutputStream dos = new DataOutputStream(bo); 
				    	dos.writeInt(mode2Fen);
				    	byte[] data = bo.toByteArray();
				    	dos.close(); 
				    	bo.close(); 
				    	GameRMS.saveRMS("game2_2", data);
					}catch(Exception ex){}
				}
			}
			break;
		case 3:
			if(gameMode == 1){
				game3Data[0] = (byte) diffG3;
				GameRMS.saveRMS("game3", game3Data);
			}
			break;
		default:
			break;
		}
		// winCount % 3 cycles animation frames 0, 1, 2 while the 30-frame delay runs.
		showDH(g, ggImg, 88, 79, 1, 0, winCount % 3, nDrawPosgg, npcItemgg, 0);
		if (winCount < 30) {
			winCount++;
		} else {
			switch (gameState) {
			case 1:
				// shengG1 ends true only if every one of the first chuShu rows has a nonzero time.
				// chuShu must not exceed 12, and a chuShu of 0 leaves shengG1 unchanged.
				for (int i = 0; i < chuShu; i++) {
					if (nandu[i][1] == 0 && nandu[i][2] == 0) {
						shengG1 = false;
						break;
					}else{
						shengG1 = true;
					}
				}
				if(gameMode == 1 && shengG1){
					// storyList may be negative, so its absolute value is compared and later used
					// to build the file name.
					if(Math.abs(storyList) == 10){
						for (int i = 0; i < nandu.length; i++) {
							nandu[i][1] = 0;
							nandu[i][2] = 0;
						}
						// Byte 24 (diffG1) is kept, since the loop stops at length - 1.
						for (int i = 0; i < game1Data.length - 1; i++) {
							game1Data[i] = 0;
						}
						uninitGame1();
						gameState = 2;
						initGame2();
					}else{
						for (int i = 0; i < nandu.length; i++) {
							nandu[i][1] = 0;
							nandu[i][2] = 0;
						}
						for (int i = 0; i < game1Data.length - 1; i++) {
							game1Data[i] = 0;
						}
						// Stories 6 and 7 store a new diffG1 in byte 24 before saving.
						if(Math.abs(storyList) == 6){
							game1Data[24] = 8;
							diffG1 = 8;
						}else if(Math.abs(storyList) == 7){
							game1Data[24] = 18;
							diffG1 = 18;
						}
						GameRMS.saveRMS("game1", game1Data);
						uninitGame1();
						gameState = 105;
						initStory();
						storyImg[6] = null;
						storyImg[6] = loadImage("/image/start/GameStar03.png");
						storyList = Math.abs(storyList);
						// For example, a storyList of -6 becomes 6 and loads "/talk/talk6.txt".
						storyWenZi = readFile("/talk/talk" + storyList + ".txt");
						storyIndex = 0;
					}
				}else{
					initGame1();
					isWin = 0;
					isBegin = false;
				}
				break;
			case 2:
				if (gameMode == 1&& diffcult == 3 && Math.abs(storyList) == 3) {
					uninitGame2();
					gameState = 105;
					initStory();
					storyImg[6] = null;
					storyImg[6] = loadImage("/image/start/GameStar03.png");
					storyList = Math.abs(storyList);
					storyWenZi = readFile("/talk/talk" + storyList + ".txt");
					storyIndex = 0;
				}else if(gameMode == 1&& diffcult == 14){
					uninitGame2();
					gameState = 105;
					initStory();
					storyList = Math.abs(storyList);
					storyWenZi = readFile("/talk/talk" + storyList + ".txt");
					storyIndex = 0;
				}else if(gameMode == 1&& diffcult == 20){
					uninitGame3();
					gameState = 3;
					initGame3();
				}else{
					initGame2();
					isWin = 0;
					zhizhen[4] = -1;
					isBegin = false;
				}
				break;
			case 3:
				if(gameMode == 1&& diffG3 == 6){
					uninitGame3();
					gameState = 105;
					initStory();
					storyList = Math.abs(storyList);
					storyWenZi = readFile("/talk/talk" + storyList + ".txt");
					storyIndex = 0;
				}else if(gameMode == 1&& diffG3 == 7 && Math.abs(storyList) == 10){
					uninitGame3();
					gameState = 105;
					initStory();
					storyList = Math.abs(storyList);
					storyWenZi = readFile("/talk/talk" + storyList + ".txt");
					storyIndex = 0;
				}else{
					initGame3();
					isWin = 0;
				}
				break;
				default:
					break;
			}
		}
	}

	/**
	 * Fills the screen black and centres the lost image. The count only advances once
	 * paintQiePingB returns true, and after 20 frames the current game restarts.
	 */
	private void drawLost(Graphics g) {
		if (lostImg == null) {
			lostImg = loadImage("/image/gg/lost.png");
		}
		g.setColor(0);
		g.fillRect(0, 0, 176, 208);
		g.drawImage(lostImg, 88, 104, Graphics.HCENTER | Graphics.VCENTER);
		if (paintQiePingB(g)) {
			if (winCount < 20) {
				winCount++;
			} else {
				switch (gameState) {
				case 1:
					initGame1();
					isWin = 0;
					break;
				case 2:
					initGame2();
					isWin = 0;
					break;
				case 3:
					initGame3();
					isWin = 0;
					break;
				default:
					break;
				}
				// Released so the next loss loads the image again.
				lostImg = null;
			}
		}
	}

	/**
	 * Returns null when the image cannot be created; the exception is only printed.
	 */
	private static Image loadImage(String path) {
		Image image = null;
		try {
			image = Image.createImage(path);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return image;
	}

	boolean shengG1;

	// 描边绘制文字：先用 c1 在四周各偏移一像素，再用 c2 绘制正文
	private void paintStr(Graphics g, String s, int x, int y, int c1, int c2,
			int type) {
		g.setColor(c1);
		g.drawString(s, x - 1, y, type);// 左减1
		g.drawString(s, x + 1, y, type);// 右加1
		g.drawString(s, x, y - 1, type);// 上减1
		g.drawString(s, x, y + 1, type);// 下加1
		g.setColor(c2);
		g.drawString(s, x, y, type);
	}

	int doit;

	/**
	 * Dialog text types out one character per frame: first gGao[0] characters of line storyIndex,
	 * then gGao[1] of line storyIndex + 1. Line storyIndex + 1 must exist.
	 */
	private void paintTalk(Graphics g) {
		g.setFont(fontSMALL);
			if(storyList == 0){
			showDH(g, storyImg, 88, 208, 2, 0, doit, nDrawPosStory, npcItemStory, 0);
			// doit counts the first three frames of the dialog box animation before any text is
			// drawn.
			if (doit < 3) {
				doit++;
			} else if (doit == 3) {
				if (gGao[0] < storyWenZi[storyIndex].length()) {
					paintStr(g, storyWenZi[storyIndex].substring(0, gGao[0]),
							12, 168, 0x436985, 0xffffff, 0);
					gGao[0]++;

				} else if (gGao[1] < storyWenZi[storyIndex + 1].length()) {
					paintStr(g, storyWenZi[storyIndex], 12, 168, 0x436985,
							0xffffff, 0);
					paintStr(g, storyWenZi[storyIndex + 1].substring(0, gGao[1]),
							12, 186, 0x436985, 0xffffff, 0);
					gGao[1]++;
				}else{
					paintStr(g, storyWenZi[storyIndex], 12, 168, 0x436985,
							0xffffff, 0);
					paintStr(g, storyWenZi[storyIndex + 1], 12, 186, 0x436985,
							0xffffff, 0);
					// Both lines are complete, so a blinking marker at the lower right is shown.
					showDH(g, storyImg, 168, 204, 2, 1, logoIndex % 2, nDrawPosStory,
							npcItemStory, 0);
				}
			} 
		}else{			
			// Lines "0" to "4" and "-3" set the speaker and are skipped. The checks run in
			// sequence, so a later marker can be consumed in the same frame.
			if(storyWenZi[storyIndex].equals("0")){
				ren = 0;
				storyIndex++;
			}
			if(storyWenZi[storyIndex].equals("1")){
				ren = 1;
				storyIndex++;
			}
			if(storyWenZi[storyIndex].equals("2")){
				ren = 2;
				storyIndex++;
			}
			if(storyWenZi[storyIndex].equals("3")){
				ren = 3;
				storyIndex++;
			}
			if(storyWenZi[storyIndex].equals("4")){
				ren = 4;
				storyIndex++;
			}
			if(storyWenZi[storyIndex].equals("-3")){
				ren = -3;
				storyIndex++;
			}

			showDH(g, storyImg, 88, 208, 2, 0, doit, nDrawPosStory, npcItemStory, 0);
			if (doit < 3) {
				// No portrait is drawn for -3. Speaker 1 is drawn at the right edge and all others
				// at the left.
				if(ren != -3){
					if(ren == 1){
						showDH(g, storyImg, 176, 160, 1, ren, 0, nDrawPosStory, npcItemStory, 0);
					}else{
						showDH(g, storyImg, 0, 160, 1, ren, 0, nDrawPosStory, npcItemStory, 0);
					}
				}
				doit++;
			} else if (doit == 3) {
				if (gGao[0] < storyWenZi[storyIndex].length()) {
					if(ren != -3){
						if(ren == 1){
							showDH(g, storyImg, 176, 160, 1, ren, logoIndex % 2, nDrawPosStory, npcItemStory, 0);
						}else{
							showDH(g, storyImg, 0, 160, 1, ren, logoIndex % 2, nDrawPosStory, npcItemStory, 0);
						}
					}
					paintStr(g, storyWenZi[storyIndex].substring(0, gGao[0]),
							12, 168, 0x436985, 0xffffff, 0);
					gGao[0]++;
				} else if (gGao[1] < storyWenZi[storyIndex + 1].length()) {
					if(ren != -3){
						if(ren == 1){
							showDH(g, storyImg, 176, 160, 1, ren, logoIndex % 2, nDrawPosStory, npcItemStory, 0);
						}else{
							showDH(g, storyImg, 0, 160, 1, ren, logoIndex % 2, nDrawPosStory, npcItemStory, 0);
						}
					}
					paintStr(g, storyWenZi[storyIndex], 12, 168, 0x436985, 0xffffff,
							0);
					
					paintStr(g, storyWenZi[storyIndex + 1].substring(0, gGao[1]),
							12, 186, 0x436985, 0xffffff, 0);
					gGao[1]++;
				}else{
					if(ren != -3){
						if(ren == 1){
							showDH(g, storyImg, 176, 160, 1, ren, 0, nDrawPosStory, npcItemStory, 0);
						}else{
							showDH(g, storyImg, 0, 160, 1, ren, 0, nDrawPosStory, npcItemStory, 0);
						}
					}
					paintStr(g, storyWenZi[storyIndex], 12, 168, 0x436985,
							0xffffff, 0);
					paintStr(g, storyWenZi[storyIndex + 1], 12, 186, 0x436985,
							0xffffff, 0);
					showDH(g, storyImg, 168, 204, 2, 1, logoIndex % 2, nDrawPosStory,
							npcItemStory, 0);
				}
			}
		}
	}

	boolean isSelectKY; // 在屏幕中是否有可移动对象

	int[] diff;


	/**
	 * The board is 8 rows by 9 columns. Field 2 is the tile value compared, and field 4 is set to
	 * 1 on each cell of a run of three.
	 */
	private boolean isXiangLian() {
		boolean isXiangLian = false;
		for (int i = 0; i < 8; i++) {
			for (int j = 0; j < 7; j++) {
				// 横向像连
				if (slm[i][j][2] == slm[i][j + 1][2] && slm[i][j][2] == slm[i][j + 2][2]) {
					slm[i][j][4] = 1;
					slm[i][j + 1][4] = 1;
					slm[i][j + 2][4] = 1;
					isXiangLian = true;
					isSelectKY = false;
				}
			}
		}
		for (int i = 0; i < 9; i++) {
			for (int j = 0; j < 6; j++) {
				// 纵向像连
				if (slm[j][i][2] == slm[j + 1][i][2] && slm[j][i][2] == slm[j + 2][i][2]) {
					slm[j][i][4] = 1;
					slm[j + 1][i][4] = 1;
					slm[j + 2][i][4] = 1;
					isXiangLian = true;
					isSelectKY = false;
				}
			}
		}
		return isXiangLian;
	}

	int shouNow;

	/**
	 * Returns true if one swap could make a run of three. When shouNow is 1, the cells of each
	 * possible move get field 3 set to logoIndex % 2, which blinks the hint for 12 frames.
	 */
	private boolean isMoveXiangLian() {
		boolean isKeYi = false;
		// 横向可移动像连
		for (int i = 0; i < 7; i++) {
			// Rows i and i + 1 with columns up to j + 2 keep every index inside the 8 by 9 board.
			for (int j = 0; j < 7; j++) {
				// Only field 4 of cell [i][j] decides whether the patterns starting here are
				// tested.
				if (slm[i][j][4] == 0) {
					if (slm[i][j][2] == slm[i][j + 1][2]
							&& slm[i][j][2] == slm[i + 1][j + 2][2]) {
						if (shouNow == 1 && zhenDH < 12) {
							slm[i][j][3] = logoIndex % 2;
							slm[i][j + 1][3] = logoIndex % 2;
							slm[i + 1][j + 2][3] = logoIndex % 2;
						}
						isKeYi = true;
					} else if (slm[i + 1][j][2] == slm[i + 1][j + 1][2]
							&& slm[i + 1][j][2] == slm[i][j + 2][2]) {
						if (shouNow == 1 && zhenDH < 12) {
							slm[i + 1][j][3] = logoIndex % 2;
							slm[i + 1][j + 1][3] = logoIndex % 2;
							slm[i][j + 2][3] = logoIndex % 2;
						}
						isKeYi = true;
					} else if (slm[i + 1][j][2] == slm[i][j + 1][2]
							&& slm[i + 1][j][2] == slm[i][j + 2][2]) {
						if (shouNow == 1 && zhenDH < 12) {
							slm[i + 1][j][3] = logoIndex % 2;
							slm[i][j + 1][3] = logoIndex % 2;
							slm[i][j + 2][3] = logoIndex % 2;
						}
						isKeYi = true;
					} else if (slm[i][j][2] == slm[i + 1][j + 1][2]
							&& slm[i][j][2] == slm[i + 1][j + 2][2]) {
						if (shouNow == 1 && zhenDH < 12) {
							slm[i][j][3] = logoIndex % 2;
							slm[i + 1][j + 1][3] = logoIndex % 2;
							slm[i + 1][j + 2][3] = logoIndex % 2;
						}
						isKeYi = true;
					} else if (slm[i + 1][j][2] == slm[i][j + 1][2]
							&& slm[i + 1][j][2] == slm[i + 1][j + 2][2]) {
						if (shouNow == 1 && zhenDH < 12) {
							slm[i + 1][j][3] = logoIndex % 2;
							slm[i][j + 1][3] = logoIndex % 2;
							slm[i + 1][j + 2][3] = logoIndex % 2;
						}
						isKeYi = true;
					} else if (slm[i][j][2] == slm[i + 1][j + 1][2]
							&& slm[i][j][2] == slm[i][j + 2][2]) {
						if (shouNow == 1 && zhenDH < 12) {
							slm[i][j][3] = logoIndex % 2;
							slm[i + 1][j + 1][3] = logoIndex % 2;
							slm[i][j + 2][3] = logoIndex % 2;
						}
						isKeYi = true;
					}
				}
			}
		}
		// 横向隔一格可移动像连
		for (int i = 0; i < 8; i++) {
			// Gap patterns reach j + 3, so j stops at 5 to stay within 9 columns.
			for (int j = 0; j < 6; j++) {
				if (slm[i][j][4] == 0) {
					if (slm[i][j][2] == slm[i][j + 1][2]
							&& slm[i][j][2] == slm[i][j + 3][2]) {
						if (shouNow == 1 && zhenDH < 12) {
							slm[i][j][3] = logoIndex % 2;
							slm[i][j + 1][3] = logoIndex % 2;
							slm[i][j + 3][3] = logoIndex % 2;
						}
						isKeYi = true;
					}
					if (slm[i][j][2] == slm[i][j + 2][2]
							&& slm[i][j][2] == slm[i][j + 3][2]) {
						if (shouNow == 1 && zhenDH < 12) {
							slm[i][j][3] = logoIndex % 2;
							slm[i][j + 2][3] = logoIndex % 2;
							slm[i][j + 3][3] = logoIndex % 2;
						}
						isKeYi = true;
					}
				}
			}
		}
		// 纵向可移动像连
		for (int i = 0; i < 8; i++) {
			// Vertical patterns use rows j to j + 2 and columns i and i + 1, so i stops at 7 and j
			// at 5.
			for (int j = 0; j < 6; j++) {
				if (slm[j][i][4] == 0) {
					if (slm[j][i][2] == slm[j + 1][i][2]
							&& slm[j][i][2] == slm[j + 2][i + 1][2]) {
						if (shouNow == 1 && zhenDH < 12) {
							slm[j][i][3] = logoIndex % 2;
							slm[j + 1][i][3] = logoIndex % 2;
							slm[j + 2][i + 1][3] = logoIndex % 2;
						}
						isKeYi = true;
					} else if (slm[j][i + 1][2] == slm[j + 1][i][2]
							&& slm[j][i + 1][2] == slm[j + 2][i][2]) {
						if (shouNow == 1 && zhenDH < 12) {
							slm[j][i + 1][3] = logoIndex % 2;
							slm[j + 1][i][3] = logoIndex % 2;
							slm[j + 2][i][3] = logoIndex % 2;
						}
						isKeYi = true;
					} else if (slm[j][i + 1][2] == slm[j + 1][i + 1][2]
							&& slm[j][i + 1][2] == slm[j + 2][i][2]) {
						if (shouNow == 1 && zhenDH < 12) {
							slm[j][i + 1][3] = logoIndex % 2;
							slm[j + 1][i + 1][3] = logoIndex % 2;
							slm[j + 2][i][3] = logoIndex % 2;
						}
						isKeYi = true;
					} else if (slm[j][i][2] == slm[j + 1][i + 1][2]
							&& slm[j][i][2] == slm[j + 2][i + 1][2]) {
						if (shouNow == 1 && zhenDH < 12) {
							slm[j][i][3] = logoIndex % 2;
							slm[j + 1][i + 1][3] = logoIndex % 2;
							slm[j + 2][i + 1][3] = logoIndex % 2;
						}
						isKeYi = true;
					} else if (slm[j + 1][i][2] == slm[j][i + 1][2]
							&& slm[j + 1][i][2] == slm[j + 2][i + 1][2]) {
						if (shouNow == 1 && zhenDH < 12) {
							slm[j + 1][i][3] = logoIndex % 2;
							slm[j][i + 1][3] = logoIndex % 2;
							slm[j + 2][i + 1][3] = logoIndex % 2;
						}
						isKeYi = true;
					} else if (slm[j][i][2] == slm[j + 1][i + 1][2]
							&& slm[j + 2][i][2] == slm[j + 1][i + 1][2]) {
						if (shouNow == 1 && zhenDH < 12) {
							slm[j][i][3] = logoIndex % 2;
							slm[j + 1][i + 1][3] = logoIndex % 2;
							slm[j + 2][i][3] = logoIndex % 2;
						}
						isKeYi = true;
					}
				}
			}
		}
		// 纵向隔一格可移动像连
		for (int i = 0; i < 9; i++) {
			// Rows j to j + 3 must stay within 8 rows, so j stops at 4.
			for (int j = 0; j < 5; j++) {
				if (slm[j][i][4] == 0) {
					if (slm[j][i][2] == slm[j + 1][i][2]
							&& slm[j][i][2] == slm[j + 3][i][2]) {
						if (shouNow == 1 && zhenDH < 12) {
							slm[j][i][3] = logoIndex % 2;
							slm[j + 1][i][3] = logoIndex % 2;
							slm[j + 3][i][3] = logoIndex % 2;
						}
						isKeYi = true;
					}
					if (slm[j][i][2] == slm[j + 2][i][2]
							&& slm[j][i][2] == slm[j + 3][i][2]) {
						if (shouNow == 1 && zhenDH < 12) {
							slm[j][i][3] = logoIndex % 2;
							slm[j + 2][i][3] = logoIndex % 2;
							slm[j + 3][i][3] = logoIndex % 2;
						}
						isKeYi = true;
					}
				}
			}
		}

		// 提示闪烁计时，满 12 帧后清除提示标记
		if (shouNow == 1) {
			if (zhenDH >= 12) {
				shouNow = 0;
				zhenDH = 0;
				for (int i = 0; i < 8; i++) {
					for (int j = 0; j < 9; j++) {
						slm[i][j][3] = 0;
					}
				}
			} else {
				zhenDH++;
			}
		}
		return isKeYi;
	}

}
