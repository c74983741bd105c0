import com.nokia.mid.ui.FullCanvas;
import javax.microedition.lcdui.Image;

/**
 * Full-screen canvas that runs the game's screens. Input is read from the static key field, which
 * holds one pending key code (the Nokia soft keys -6 and -7, fire -5, arrows -1 to -4, or '0'-'9'
 * as 48-57). Each handler sets key back to 0 once it has used the key, so a press acts only once.
 */
public class GameCanvas extends FullCanvas implements Runnable {
	public static boolean isPause = false;
	public static int key = 0;

	public static byte gameState;

	public static byte backState;

	private Image zhaoImg = null;

	private Image backImg = null;

	private Image gaoImg = null;

	private int isWin;

	private boolean isOffGengXin;

	private int[] pauseBiao;

	private int[] zhizhen;

	private int[][][] slm;

	int[][] life;

	int[] diff;

	String[] helpWenZi;

	String[] storyWenZi;

	int storyIndex;

	int lifeNow;

	boolean isBegin;

	boolean isSelect;

	boolean isSelectKY;

	int doit;

	int shouNow;

	String[] libMenu = { "飘飘云", "闪闪星", "猫猫火", "静静风", "呆呆王", "冷冷石", "亮亮金" };

	String[] gameName = { "九 色 塔", "出 货 王", "多彩研发", "返回" };

	private int[] zhuanDH;

	int[][] nandu = { { 0, 0, 0 }, { 0, 0, 0 }, { 0, 0, 0 }, { 0, 0, 0 }, { 1, 0, 0 }, { 1, 0, 0 }, { 1, 0, 0 },
			{ 1, 0, 0 }, { 2, 0, 0 }, { 2, 0, 0 }, { 2, 0, 0 }, { 2, 0, 0 } };

	int[] gGao;

	boolean isSize;

	boolean isrePaintStr;

	boolean isMusic = true;

	int helpState;

	int fen;

	int chuShu;

	boolean isLianShu;

	int diffcult = 0;

	int gameMode;

	int storyList;

	int xx = 0;

	boolean isHua;

	byte[] saveData = new byte[1];

	byte[] game1Data = new byte[25];

	byte[] game2Data = new byte[1];

	byte[] game3Data = new byte[1];

	byte[] youxiData = new byte[1];

	byte[] mode2SLM = new byte[2];

	String tishi = null;

	int diffG3 = 1;

	int diffG1 = 0;

	int diffG1_2 = 0;

	int xiaoYX = 0;

	boolean isdiffG1_2;

	int musicIndex = -1;

	/**
	 * Story dialogue is stored as pairs of lines at storyIndex and storyIndex + 1. gGao holds how
	 * many characters of each line are shown. A confirm press first reveals both lines in full,
	 * and only a second press moves on to the next pair.
	 */
	public void keyDataStory() {
		if ((key == -5 || key == 53 || key == -6)) {

			if (doit == 3 && storyWenZi != null) {
				// True while at least one more pair follows the current one.
				if (storyIndex < storyWenZi.length - 2) {
					if (gGao[0] >= storyWenZi[storyIndex].length()
							&& gGao[1] >= storyWenZi[storyIndex + 1].length()) {
						if (storyList == 4 && storyIndex == 3) {
							isHua = false;
							isSelectKY = true;
						} else if (storyList == 4 && storyIndex == 6) {
							isHua = false;
							isSelectKY = false;
						} else {
							storyIndex += 2;
							gGao[0] = 0;
							gGao[1] = 0;
						}
					} else {
						gGao[0] = storyWenZi[storyIndex].length();
						gGao[1] = storyWenZi[storyIndex + 1].length();
					}
				} else {
					if (gGao[0] >= storyWenZi[storyIndex].length()
							&& gGao[1] >= storyWenZi[storyIndex + 1].length()) {
						// Last pair is done. Free the story images and text, then save the
						// finished stage under "list" before storyList is incremented and negated.
						backImg = null;
						zhaoImg = null;
						gaoImg = null;
						storyWenZi = null;
						gGao[0] = 0;
						gGao[1] = 0;
						doit = 0;
						saveData[0] = (byte) storyList;
						GameRMS.saveRMS("list", saveData);
						// Finishing stages 7, 8 and 9 raises xiaoYX to 1, 2 and 3. keyDataStart
						// requires xiaoYX of at least 1, 2 and 3 to open the three mini-games.
						// Stage 11 is the last one and returns to the start screen.
						if (storyList < 11) {
							storyList++;
							if (storyList == 8) {
								xiaoYX = 1;
							}
							if (storyList == 9) {
								xiaoYX = 2;
							}
							if (storyList == 10) {
								xiaoYX = 3;
							}
							youxiData[0] = (byte) xiaoYX;
							GameRMS.saveRMS("youxi", youxiData);
							storyList *= -1;
						} else {
							uninitStory();
							gameState = 101;
							initStart();
						}

					} else {
						gGao[0] = storyWenZi[storyIndex].length();
						gGao[1] = storyWenZi[storyIndex + 1].length();
					}

				}
			}
			key = 0;
		}
		// Key 42 is '*' and skips the rest of the story. Unlike the normal ending, it does not
		// update xiaoYX and does not check for the last stage.
		if (key == 42) {
			if (doit == 3 && storyWenZi != null) {

				backImg = null;
				zhaoImg = null;
				gaoImg = null;
				storyWenZi = null;
				gGao[0] = 0;
				gGao[1] = 0;
				doit = 0;
				saveData[0] = (byte) storyList;
				GameRMS.saveRMS("list", saveData);
				storyList++;
				storyList *= -1;

			}
			key = 0;
		}

	}

	/**
	 * Start screen. isSelect means the mini-game list is open (fen indexes gameName). Otherwise
	 * shouNow picks one of 7 main entries, 0 to 6, and wraps at both ends. isHua marks an open
	 * yes/no prompt, so the same entry confirmed a second time goes ahead.
	 */
	public void keyDataStart() {
		if (key == -6 || key == -5 || key == 53) {
			if (isSelect) {
				switch (fen) {
				case 0:
					if (xiaoYX >= 1) {
						uninitStart();
						gameState = 1;
						initGame1();
					}
					break;
				case 1:
					if (xiaoYX >= 2) {
						uninitStart();
						gameState = 2;
						initGame2();
					}
					break;
				case 2:
					if (xiaoYX >= 3) {
						uninitStart();
						gameState = 3;
						initGame3();
					}
					break;
				case 3:
					isSelect = false;
					break;
				}
			} else if (isBegin && doit >= zhuanDH.length) {
				switch (shouNow) {
				case 0:
					if (isHua) {
						gameMode = 1;
						uninitStart();
						gameState = 105;
						initStory();
						storyWenZi = readFile("/talk/talk" + storyList
								+ ".txt");
						storyIndex = 0;
						isHua = false;
					} else {
						storyList = 0;
						// An existing "list" record means a new game would overwrite it, so ask
						// first.
						if (GameRMS.loadRMS("list") != null) {
							isHua = true;
							tishi = "将会覆盖已有纪录，确定吗？";
						} else {
							gameMode = 1;
							uninitStart();
							gameState = 105;
							initStory();
							storyWenZi = readFile("/talk/talk" + storyList
									+ ".txt");
							storyIndex = 0;
						}

					}
					break;
				case 1:
					saveData = GameRMS.loadRMS("list");
					if (isHua) {
						storyList = 0;
						gameMode = 1;
						uninitStart();
						gameState = 105;
						initStory();
						storyWenZi = readFile("/talk/talk" + storyList
								+ ".txt");
						storyIndex = 0;
						isHua = false;
						saveData = new byte[1];
					} else {
						if (saveData == null) {
							isHua = true;
							tishi = "没有纪录，是否要重新开始？";
						} else {
							storyList = saveData[0];
							game1Data = GameRMS.loadRMS("game1");
							if (game1Data != null) {
								// The game1 record stores the last two columns of the 12 nandu
								// rows as 24 bytes, with diffG1 in byte 24. It must hold at least
								// 25 bytes.
								int x = 0;
								for (int i = 0; i < nandu.length; i++) {
									nandu[i][1] = game1Data[x];
									nandu[i][2] = game1Data[x + 1];
									x += 2;
								}
								diffG1 = game1Data[24];
							} else {
								game1Data = new byte[25];
							}
							game2Data = GameRMS.loadRMS("game2");
							if (game2Data != null) {
								diffcult = game2Data[0];
							} else {
								game2Data = new byte[1];
							}
							game3Data = GameRMS.loadRMS("game3");
							if (game3Data != null) {
								diffG3 = game3Data[0];
							} else {
								game3Data = new byte[1];
							}
							gameMode = 1;
							uninitStart();
							gameState = 105;
							initStory();
							storyWenZi = readFile("/talk/talk" + storyList
									+ ".txt");
							storyIndex = 0;
						}
					}
					break;
				case 2:
					gameMode = 2;
					isSelect = true;
					fen = 0;

					break;
				case 3:
					gameState = 104;
					break;
				case 4:
					isrePaintStr = true;
					backState = gameState;
					gameState = 107;
					isOffGengXin = true;
					break;
				case 5:
					GameMIDlet.quitApp();
					break;
				case 6:
					isrePaintStr = true;
					gameState = 106;
					isOffGengXin = true;
					break;
				}
			}
			key = 0;
		}
		// The right soft key closes the mini-game list or dismisses the prompt.
		if (key == -7) {
			if (isSelect) {
				isSelect = false;
			} else {
				isHua = false;
			}
			key = 0;
		}
		if (key == -1 || key == 50) {
			if (isSelect) {
				if (fen > 0) {
					fen--;
				}
			}
			key = 0;
		}
		if (key == -2 || key == 56) {
			if (isSelect) {
				if (fen < gameName.length - 1) {
					fen++;
				}
			}
			key = 0;
		}
		if (key == -3 || key == 52) {
			if (!isSelect && isBegin && doit >= zhuanDH.length) {
				if (shouNow > 0) {
					shouNow--;
				} else {
					shouNow = 6;
				}
			}
			key = 0;
		}
		if (key == -4 || key == 54) {
			if (!isSelect && isBegin && doit >= zhuanDH.length) {
				if (shouNow < 6) {
					shouNow++;
				} else {
					shouNow = 0;
				}
			}
			key = 0;
		}
	}

	/**
	 * pauseBiao[0] is the selected entry and pauseBiao[1] its y position, 18 pixels apart and
	 * reset to 56. mode2SLM[1] counts the entries that can be opened. For example, with a value of
	 * 3 only entries 0 to 2 accept confirm.
	 */
	public void keyDataLib() {
		if (key == -6 || key == -5) {
			if (isSize) {
				if (mode2SLM[1] > pauseBiao[0]) {
					isSize = false;
					isOffGengXin = true;
				}
			}
			key = 0;
		}
		if (key == -7) {
			if (isSize) {
				gameState = 101;
				pauseBiao[0] = 0;
				pauseBiao[1] = 56;
			} else {
				isSize = true;
				isOffGengXin = true;
			}
			key = 0;
		}
		if (key == -1) {
			if (isSize) {
				if (pauseBiao[0] > 0) {
					pauseBiao[0]--;
					pauseBiao[1] -= 18;
				}
			}
			key = 0;
		}
		if (key == -2) {
			if (isSize) {
				if (pauseBiao[0] < libMenu.length - 1) {
					pauseBiao[0]++;
					pauseBiao[1] += 18;
				}
			}
			key = 0;
		}
	}

	/**
	 * Game 1 input. With xx == 0 and no round running, this is the level picker. isLianShu marks
	 * the quit prompt.
	 */
	public void keyDataGame1() {
		if (key == -6 || key == -5 || key == 53) {
			if (xx == 0) {
				if (!isBegin && !isLianShu) {
					if (gameMode == 1) {
						dodata("/map/jq" + diffG1 + ".txt");
						initSLMg1();
						isBegin = true;
						isOffGengXin = true;
					} else if (gameMode == 2) {
						if (isdiffG1_2) {
							dodata("/map/zy" + diffG1_2 + ".txt");
							initSLMg1();
							isBegin = true;
							isOffGengXin = true;
							isdiffG1_2 = false;
							diff[0] = 0;
							diff[1] = 45;
							diff[2] = 41;
						} else {
							// Mode 2 picks a level in two steps. The first confirm turns group
							// diff[0] (0-4) into a base of diff[0] * 20, stored in diff[3]. The
							// second confirm loads zy<diffG1_2>.
							isdiffG1_2 = true;
							diffG1_2 = diff[0] * 20;
							diff[3] = diffG1_2;
							diff[0] = 0;
							diff[1] = 11;
							diff[2] = 35;
						}
					}
					key = 0;
				} else {
					if (!isBegin && isLianShu) {
						isLianShu = false;
						uninitGame1();
						gameState = 101;
						initStart();
						key = 0;
						return;
					}
				}
			}
		}
		if (key == -7) {
			if (xx == 0) {
				if (!isBegin) {
					if (gameMode == 1) {
						if (!isLianShu) {
							isLianShu = true;
							tishi = "确定要退出吗？";
						} else {
							isLianShu = false;
						}
						key = 0;
						return;
					} else if (gameMode == 2) {
						if (!isdiffG1_2) {
							if (!isLianShu) {
								isLianShu = true;
								tishi = "确定要退出吗？";
							} else {
								isLianShu = false;
							}
							key = 0;
							return;
						} else {
							isdiffG1_2 = false;
							diff[0] = 0;
							diff[1] = 45;
							diff[2] = 41;
							key = 0;
						}
					}
				}
			}
		}
		if (!isBegin && !isLianShu) {
			if (gameMode == 1) {
				if (xx == 0) {
					if (key == -1) {
						if (diff[0] > 0) {
							diff[0]--;
							diffG1--;
						}
						key = 0;
					} else {
						if (key == -2) {
							if (diff[0] < chuShu - 1) {
								diff[0]++;
								diffG1++;
							}
							key = 0;
						}
					}
				}
			} else if (gameMode == 2) {
				if (key == -1) {
					if (!isdiffG1_2) {
						if (diff[0] > 0) {
							diff[0]--;
						}
					} else {
						if (diffG1_2 > diff[3]) {
							if (diff[0] == 0 && diff[1] == 99) {
								diff[0] = 9;
								diff[1] -= 88;
							} else {
								diff[0]--;
							}
							diffG1_2--;
						}
					}
					key = 0;
				} else if (key == -2) {
					if (!isdiffG1_2) {
						if (diff[0] < 4) {
							diff[0]++;
						}
					} else {
						if (diffG1_2 < diff[3] + 19) {
							if (diff[0] == 9 && diff[1] == 11) {
								diff[0] = 0;
								diff[1] += 88;
							} else {
								diff[0]++;
							}
							diffG1_2++;
						}
					}
					key = 0;
				} else if (key == -3) {
					if (isdiffG1_2) {
						if (diff[1] == 99) {
							diff[1] -= 88;
							diffG1_2 -= 10;
						}
					}
					key = 0;
				} else if (key == -4) {
					if (isdiffG1_2) {
						if (diff[1] == 11) {
							diff[1] += 88;
							diffG1_2 += 10;
						}
					}
					key = 0;
				}
			}
		}
		// The board takes input only while zhizhen[3] is -1 and nothing has been won. A wrong
		// digit sets zhizhen[3] to 0, which closes this block until zhizhen[3] is -1 again.
		if (zhizhen[3] == -1 && isWin == 0) {
			if (key == -6 || key == -5) {
				if (isPause) {
					switch (pauseBiao[0]) {
					case 0:
						isPause = false;
						break;
					case 1:
						backState = gameState;
						gameState = 107;
						helpState = 1;
						helpWenZi = readFile("/help/help1.txt");
						isOffGengXin = true;
						break;
					case 2:
						// Turning music on only sets musicIndex, 2 in mode 1 and 3 in mode 2.
						if (isMusic) {
							isMusic = false;
							stopMusic();
						} else if (!isMusic) {
							isMusic = true;
							if (gameMode == 1) {
								musicIndex = 2;
							} else if (gameMode == 2) {
								musicIndex = 3;
							}
						}
						break;
					case 3:
						uninitGame1();
						gameState = 101;
						initStart();
						break;
					}
				}
				key = 0;
			}
			// Each pause toggle resets the menu to its first entry. The four entries sit at y 59,
			// 79, 99 and 119 and wrap at both ends.
			if (key == -7) {
				isPause = !isPause;
				pauseBiao[0] = 0;
				pauseBiao[1] = 59;
				key = 0;
			}

			if (key == -1) {
				if (!isPause) {
					// The cursor (zhizhen[0], zhizhen[1]) moves in 17-pixel cells and stays inside
					// the corners of the slm grid. zhizhen[8] and zhizhen[9] keep the previous x
					// and y.
					if (zhizhen[1] > slm[0][0][1]) {
						zhizhen[9] = zhizhen[1];
						zhizhen[1] -= 17;
					}
				} else {
					if (pauseBiao[0] > 0) {
						pauseBiao[0]--;
						pauseBiao[1] -= 20;
					} else {
						pauseBiao[0] = 3;
						pauseBiao[1] = 119;
					}
					key = 0;
				}
			}
			if (key == -2) {
				if (!isPause) {
					if (zhizhen[1] < slm[8][0][1]) {
						zhizhen[9] = zhizhen[1];
						zhizhen[1] += 17;
					}
				} else {
					if (pauseBiao[0] < 3) {
						pauseBiao[0]++;
						pauseBiao[1] += 20;
					} else {
						pauseBiao[0] = 0;
						pauseBiao[1] = 59;
					}
					key = 0;
				}
			}
			if (key == -3) {
				if (!isPause) {
					if (zhizhen[0] > slm[0][0][0]) {
						zhizhen[8] = zhizhen[0];
						zhizhen[0] -= 17;
					}
				}
			}
			if (key == -4) {
				if (!isPause) {
					if (zhizhen[0] < slm[0][8][0]) {
						zhizhen[8] = zhizhen[0];
						zhizhen[0] += 17;
					}
				}
			}
			// Digit keys '1'-'9' (49-57) fill the cell under the cursor. A negative cell value is
			// an open cell whose answer is its absolute value. The right digit makes it positive.
			// A wrong digit costs the last remaining life entry, and does nothing once lifeNow is
			// 0. Cells that are already filled ignore digits. Keys 50 to 57 repeat this block for
			// digits 2 to 9.
			if (key == 49) {
				if (!isPause) {
					for (int i = 0; i < 9; i++) {
						for (int j = 0; j < 9; j++) {
							if (zhizhen[0] == slm[i][j][0]
									&& zhizhen[1] == slm[i][j][1]) {
								if (slm[i][j][2] < 0) {
									if (Math.abs(slm[i][j][2]) == 1) {
										slm[i][j][2] = 1;
										key = 0;
										return;
									} else {
										if (lifeNow > 0) {
											lifeNow--;
											life[lifeNow][2] = 0;
											zhizhen[3] = 0;
											key = 0;
											return;
										}
									}
								}
							}
						}
					}
				}
			}
			if (key == 50) {
				if (!isPause) {
					for (int i = 0; i < 9; i++) {
						for (int j = 0; j < 9; j++) {
							if (zhizhen[0] == slm[i][j][0]
									&& zhizhen[1] == slm[i][j][1]) {
								if (slm[i][j][2] < 0) {
									if (Math.abs(slm[i][j][2]) == 2) {
										slm[i][j][2] = 2;
										key = 0;
										return;
									} else {
										if (lifeNow > 0) {
											lifeNow--;
											life[lifeNow][2] = 0;
											zhizhen[3] = 0;
											key = 0;
											return;
										}
									}
								}
							}
						}
					}
				}
			}
			if (key == 51) {
				if (!isPause) {
					for (int i = 0; i < 9; i++) {
						for (int j = 0; j < 9; j++) {
							if (zhizhen[0] == slm[i][j][0]
									&& zhizhen[1] == slm[i][j][1]) {
								if (slm[i][j][2] < 0) {
									if (Math.abs(slm[i][j][2]) == 3) {
										slm[i][j][2] = 3;
										key = 0;
										return;
									} else {
										if (lifeNow > 0) {
											lifeNow--;
											life[lifeNow][2] = 0;
											zhizhen[3] = 0;
											key = 0;
											return;
										}
									}
								}
							}
						}
					}
				}
			}
			if (key == 52) {
				if (!isPause) {
					for (int i = 0; i < 9; i++) {
						for (int j = 0; j < 9; j++) {
							if (zhizhen[0] == slm[i][j][0]
									&& zhizhen[1] == slm[i][j][1]) {
								if (slm[i][j][2] < 0) {
									if (Math.abs(slm[i][j][2]) == 4) {
										slm[i][j][2] = 4;
										key = 0;
										return;
									} else {
										if (lifeNow > 0) {
											lifeNow--;
											life[lifeNow][2] = 0;
											zhizhen[3] = 0;
											key = 0;
											return;
										}
									}
								}
							}
						}
					}
				}
			}
			if (key == 53) {
				if (!isPause) {
					for (int i = 0; i < 9; i++) {
						for (int j = 0; j < 9; j++) {
							if (zhizhen[0] == slm[i][j][0]
									&& zhizhen[1] == slm[i][j][1]) {
								if (slm[i][j][2] < 0) {
									if (Math.abs(slm[i][j][2]) == 5) {
										slm[i][j][2] = 5;
										key = 0;
										return;
									} else {
										if (lifeNow > 0) {
											lifeNow--;
											life[lifeNow][2] = 0;
											zhizhen[3] = 0;
											key = 0;
											return;
										}
									}
								}
							}
						}
					}
				}
			}
			if (key == 54) {
				if (!isPause) {
					for (int i = 0; i < 9; i++) {
						for (int j = 0; j < 9; j++) {
							if (zhizhen[0] == slm[i][j][0]
									&& zhizhen[1] == slm[i][j][1]) {
								if (slm[i][j][2] < 0) {
									if (Math.abs(slm[i][j][2]) == 6) {
										slm[i][j][2] = 6;
										key = 0;
										return;
									} else {
										if (lifeNow > 0) {
											lifeNow--;
											life[lifeNow][2] = 0;
											zhizhen[3] = 0;
											key = 0;
											return;
										}
									}
								}
							}
						}
					}
				}
			}
			if (key == 55) {
				if (!isPause) {
					for (int i = 0; i < 9; i++) {
						for (int j = 0; j < 9; j++) {
							if (zhizhen[0] == slm[i][j][0]
									&& zhizhen[1] == slm[i][j][1]) {
								if (slm[i][j][2] < 0) {
									if (Math.abs(slm[i][j][2]) == 7) {
										slm[i][j][2] = 7;
										key = 0;
										return;
									} else {
										if (lifeNow > 0) {
											lifeNow--;
											life[lifeNow][2] = 0;
											zhizhen[3] = 0;
											key = 0;
											return;
										}
									}
								}
							}
						}
					}
				}
			}
			if (key == 56) {
				if (!isPause) {
					for (int i = 0; i < 9; i++) {
						for (int j = 0; j < 9; j++) {
							if (zhizhen[0] == slm[i][j][0]
									&& zhizhen[1] == slm[i][j][1]) {
								if (slm[i][j][2] < 0) {
									if (Math.abs(slm[i][j][2]) == 8) {
										slm[i][j][2] = 8;
										key = 0;
										return;
									} else {
										if (lifeNow > 0) {
											lifeNow--;
											life[lifeNow][2] = 0;
											zhizhen[3] = 0;
											key = 0;
											return;
										}
									}
								}
							}
						}
					}
				}
			}
			if (key == 57) {
				if (!isPause) {
					for (int i = 0; i < 9; i++) {
						for (int j = 0; j < 9; j++) {
							if (zhizhen[0] == slm[i][j][0]
									&& zhizhen[1] == slm[i][j][1]) {
								if (slm[i][j][2] < 0) {
									if (Math.abs(slm[i][j][2]) == 9) {
										slm[i][j][2] = 9;
										key = 0;
										return;
									} else {
										if (lifeNow > 0) {
											lifeNow--;
											life[lifeNow][2] = 0;
											zhizhen[3] = 0;
											key = 0;
											return;
										}
									}
								}
							}
						}
					}
				}
			}
		}
	}

}
