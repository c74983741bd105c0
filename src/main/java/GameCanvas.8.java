import com.nokia.mid.ui.FullCanvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameCanvas extends FullCanvas implements Runnable {

	int colorNum;

	public static boolean isPause = false; // 用于控制游戏暂停
	public static int logoIndex = 0;
	private Image[] ggImg = new Image[5];
	private Image[] g1Img = null;
	private Image[] g2Img = null;
	private Image[] g3Img = null;
	int gameMode;
	private int isWin;
	private int[] zhizhen;
	private int[][][] slm;
	private int[][] slm3;
	int[][] life;
	int[] fenfenDH;
	int doit;
	int shouNow;

	short[][] nDrawPos1, nDrawPos2, nDrawPos3, nDrawPosgg;
	short[][] g2Data = null;
	short[][][][] npcItem1, npcItem2, npcItem3, npcItemgg;

	int fenHE;
	int fen;
	int[] fenDH;
	private int[] zhuanDH;
	private int timeMiao, timeFen; // 时间关卡的 次数
	int lianShu, chuShu;
	int fangxiang, lifeNow;
	boolean isSelect, isSelectKY;
	int diffcult = 0;
	int[] slm3GESHU;
	int mode2Fen = 0;
	byte[] mode2SLM=new byte[2];
	int diffG3 = 1;

	private void paintTimeG1(Graphics g) {
		drawShuZiG1(g, timeMiao, 83, 183);
		drawShuZiG1(g, timeFen, 53, 183);
		if (!isPause) {
			if (zhizhen[3] == -1 && isWin == 0) {
				if (timeFen < 99) {
					// When timeMiao reaches 59, the rollover runs on the next unpaused frame
					// rather than on a tenth frame, so 59 shows only briefly.
					if (timeMiao < 59) {
						if (logoIndex % 10 == 0) {
							timeMiao++;
						}
					} else {
						timeFen++;
						timeMiao = 0;
					}
				}
			}
		}
	}

	private void paintTimeG2(Graphics g) {
		drawImage(g, g2Img[9], 0, 0, timeMiao, 8, 42, 6, 0, 0);
		showDH(g, g2Img, 42 + timeMiao, 6, 4, 2, 0, nDrawPos2, npcItem2, 0);
		if (!isPause) {
			if (zhizhen[4] == 1) {
				if (timeMiao > 0 && isWin == 0) {
					if (logoIndex % 10 == 0) {
						timeMiao--;
					}
				} else {
					if(gameMode==1){
						if (isWin == 0) {
							isWin = -1;
						}
					}else if(gameMode == 2){
						// Mode 2 wins on timeout only when fenHE is strictly above mode2Fen. A tie
						// loses.
						if(fenHE>mode2Fen){
							if (isWin == 0) {
								isWin = 1;
							}
						}else{
							if (isWin == 0) {
								isWin = -1;
							}
						}
					}
				}
			}
			if(chuShu > 0){
				// Each clear gives (chuShu-2)*3 extra time, so 3 gives +3, 5 gives +9 and 1 takes
				// away 3. The total is capped at 118. chuShu is zeroed so the bonus is counted
				// only once.
				timeMiao += (chuShu-2)*3;
				if(timeMiao>118){
					timeMiao = 118;
				}
				// Worked score: 4 cleared with lianShu 2 gives 4*2*100 = 800.
				fen = chuShu*lianShu*100;
				chuShu = 0;
			}
		}
		drawShuZiG2(g, fenHE, 132, 164, 0);
	}

	private void paintRenWuG2(Graphics g) {
		for (int i = 0; i < 9; i++) {
			drawShuZiG2(g, g2Data[0][i], 24 + i * 14, 192, 3);
		}
		if(gameMode==1){
			if (g2Data[0][0] >= g2Data[1][0] && g2Data[0][1] >= g2Data[1][1]
					&& g2Data[0][2] >= g2Data[1][2] && g2Data[0][3] >= g2Data[1][3]
					&& g2Data[0][4] >= g2Data[1][4] && g2Data[0][5] >= g2Data[1][5]
					&& g2Data[0][6] >= g2Data[1][6] && g2Data[0][7] >= g2Data[1][7]
					&& g2Data[0][8] >= g2Data[1][8] && isWin == 0) {
				isWin = 1;
				diffcult++;
				isSelectKY = false;
			}
		}
	}

	// 三目标
	private void paintRenWuG3(Graphics g) {
		// As fenDH[i] grows, the 20-fenDH[i] argument shrinks and the offsets move down by the
		// same amount.
		drawImage(g, g3Img[14], 0, 27+fenDH[0], 19, 20-fenDH[0], 51, 7+fenDH[0], 0, 0);
		drawImage(g, g3Img[14], 0, 27+fenDH[1], 19, 20-fenDH[1], 74, 7+fenDH[1], 0, 0);
		drawImage(g, g3Img[14], 0, 27+fenDH[2], 19, 20-fenDH[2], 97, 7+fenDH[2], 0, 0);
		
		if (diffG3 >= 2) {
			if (isWin == 0) {
				if (fenDH[3] == life[0][6]) {
					// -1 marks a hazard not yet spawned. Setting it to 1 makes each spawn fire
					// once.
					if (life[0][2] == -1) {
						life[0][2] = 1;
						initYunG3(); // 浮云
					}
				}
			}
		}
		if (diffG3 >= 3) {
			if (isWin == 0  && fenDH[3] >= life[1][6]) {
				if (life[2][7] == -1) {
					if (life[1][2] == -1) {
						life[1][2] = 1;
						initHuoG3(); // 流星
					}
				}
			}
		}
		// fenDH[4] counts tenth frames even while paused. The star and monster spawns need it to
		// equal their trigger exactly.
		if (logoIndex % 10 == 0) {
			fenDH[4]++;
		}
		if (diffG3 >= 4) {
			if (isWin == 0 && fenDH[4] == life[2][6]) {
				if (life[2][2] == -1) {
					life[2][2] = 1;
					initXingG3(); // 星星
				}
			}
		}
		if (diffG3 >= 5) {
			if (isWin == 0 && fenDH[4] == life[3][6]) {
				if (life[3][2] == -1) {
					life[3][2] = 1;
					initNiaoG3(); // 怪兽
				}
			}
		}
		if (fenDH[2] <= 0) {
			if (life[2][7] == -1) {
				// In mode 2, state 8 moves to 9 without winning, and the record for 8 is saved. A
				// record is only saved when the stored value is lower.
				if(zhizhen[2]==8){
					if(gameMode==2){
						zhizhen[2] = 9;
						if(mode2SLM[1]<6){
							mode2SLM[0] = 5;
							mode2SLM[1] = 6;
							GameRMS.saveRMS("game3_2", mode2SLM);
						}
					}
					
				}else if(zhizhen[2]==9&&gameMode==2){
					if(mode2SLM[1]<7){
						mode2SLM[0] = 5;
						mode2SLM[1] = 7;
						GameRMS.saveRMS("game3_2", mode2SLM);
					}
				}
				if (isWin == 0 ) {
					if(zhizhen[2]!=8){
						isWin = 1;
						if(diffG3<6){
							diffG3++;
						}
					}
					
				}
			}
		}
	}

	private void slm3RH(int n) { // 正确了几个敌人,有分数和减血和减能量的功能
		// The counters are used up in order: fenDH[0] first, then fenDH[1], then fenDH[2]. Only
		// the first one that is still positive changes.
		if (fenDH[0] > 0) {
			fenDH[0]--;
		} else if (fenDH[1] > 0) {
			if (slm3[n][3] >= 0 && slm3[n][3] <= 3) {
				fenHE++;
			} else {
				fenDH[1]--;
			}
			// Every 10 small points become one fenDH[1] unit. For example, fenHE 12 leaves
			// fenDH[1] one lower and fenHE 2.
			if (fenHE >= 10) {
				fenDH[1]--;
				fenHE -= 10;
			}
		} else if (fenDH[2] > 0) {
			if (slm3[n][3] >= 0 && slm3[n][3] <= 3) {
				fenHE++;
			} else if (slm3[n][3] >= 4 && slm3[n][3] <= 7) {
				fenHE += 10;
			} else {
				fenDH[2]--;
			}
			// Same carry at 100. With fenHE 95 and a type 4–7 hit, fenHE becomes 105, fenDH[2]
			// drops by one and fenHE returns to 5.
			if (fenHE >= 100) {
				fenDH[2]--;
				fenHE -= 100;
			}
		}
	}

	private void paintFenG2(Graphics g) {
		if (fenfenDH[3] == 1) {
			// Scores of 1000 or more have four digits, so the popup frame starts 5 pixels further
			// left.
			if(fen<1000){
				showDH(g, g2Img, fenfenDH[0]-25, fenfenDH[1] + 5, 7, 10,
						fenDH[fenfenDH[2]], nDrawPos2, npcItem2, 0);
			}else{
				showDH(g, g2Img, fenfenDH[0]-30, fenfenDH[1] + 5, 7, 10,
						fenDH[fenfenDH[2]], nDrawPos2, npcItem2, 0);
			}
			drawShuZiG2(g, fen, fenfenDH[0], fenfenDH[1], fenDH[fenfenDH[2]]);
			if (fenfenDH[2] < fenDH.length-1) {
				fenfenDH[2]++;
			} else {
				// When the last offset frame is reached, fen is added to fenHE once and the popup
				// is hidden.
				fenfenDH[2] = 0;
				fenfenDH[3] = -1;
				fenHE += fen;
			}
		}
	}

	private void drawShuZiG1(Graphics g, int _n, int _x, int _y) {
		// Draws exactly two zero-padded digits, so 7 shows as 07. The minute cap of 99 keeps the
		// timer within this.
		if (_n > 9) {
			showDH(g, g1Img, _x, _y, 3, 0, _n / 10, nDrawPos1, npcItem1, 0);
			showDH(g, g1Img, _x + 10, _y, 3, 0, _n % 10, nDrawPos1, npcItem1, 0);
		} else {
			showDH(g, g1Img, _x, _y, 3, 0, 0, nDrawPos1, npcItem1, 0);
			showDH(g, g1Img, _x + 10, _y, 3, 0, _n, nDrawPos1, npcItem1, 0);
		}
	}
	
	private void drawCengG1(Graphics g, int _n, int _x, int _y) {
		// Any value of 100 or more is drawn as 100.
		if (_n >= 100) {
			showDH(g, g1Img, _x - 10, _y, 3, 0, 1, nDrawPos1, npcItem1, 0);
			showDH(g, g1Img, _x, _y, 3, 0, 0, nDrawPos1, npcItem1, 0);
			showDH(g, g1Img, _x + 10, _y, 3, 0, 0, nDrawPos1, npcItem1, 0);
		} else {
			if (_n > 9) {
				showDH(g, g1Img, _x - 10, _y, 3, 0, 0, nDrawPos1, npcItem1, 0);
				showDH(g, g1Img, _x, _y, 3, 0, _n / 10, nDrawPos1, npcItem1, 0);
				showDH(g, g1Img, _x + 10, _y, 3, 0, _n % 10, nDrawPos1, npcItem1, 0);
			} else {
				showDH(g, g1Img, _x - 10, _y, 3, 0, 0, nDrawPos1, npcItem1, 0);
				showDH(g, g1Img, _x, _y, 3, 0, 0, nDrawPos1, npcItem1, 0);
				showDH(g, g1Img, _x + 10, _y, 3, 0, _n, nDrawPos1, npcItem1, 0);
			}
		}
	}

	private void drawShuZiG2(Graphics g, int _n, int _x, int _y, int _z) {
		int _y2 = _y + 5;
		int len = String.valueOf(_n).length();
		for (int i = 0; i < len; i++) {
			// Digits are drawn right to left from _x. 305 puts 5 at _x-6, 0 at _x-12 and 3 at
			// _x-18. A value of 0 still draws one digit.
			_x -= 6;
			showDH(g, g2Img, _x, _y2, 7, _n % 10, _z, nDrawPos2, npcItem2, 0);
			_n = _n / 10;
			
		}
	}

	private void drawShuZiG3(Graphics g, int _n, int _x, int _y) {
		int len = String.valueOf(_n).length();
		for (int i = 0; i < len; i++) {
			// Same right-aligned layout with a 9-pixel step.
			_x -= 9;
			showDH(g, g3Img, _x, _y, 14, _n % 10, 0, nDrawPos3, npcItem3, 0);
			_n = _n / 10;
		}
	}

	private boolean game_PZ(int _x, int _y, int _w, int _h, int _xx, int _yy,
			int _ww, int _hh) {
		// Centered boxes must overlap strictly. With two 14-wide boxes, centers must be under 14
		// apart, so touching edges do not count.
		if (Math.abs(_x - _xx) < (_w + _ww) / 2
				&& Math.abs(_y - _yy) < (_h + _hh) / 2) {
			return true;
		}
		return false;
	}

	private void paintLifeG1(Graphics g) {
		for (int i = 0; i < 3; i++) {
			// life[i][2] is -1 when intact, 1–8 while the break animation plays, and -2 once gone.
			// All three gone loses the round.
			if (life[i][2] == -1) {
				showDH(g, g1Img, life[i][0], life[i][1], 4, 0, 0, nDrawPos1, npcItem1, 0);
			} else if (life[i][2] != -2) {
				showDH(g, g1Img, life[i][0], life[i][1], 4, 0, life[i][2], nDrawPos1, npcItem1, 0);
				if (!isPause) {
					if (life[i][2] < 8) {
						life[i][2]++;
					} else {
						life[i][2] = -2;
					}
				}
			}
		}
		if (life[0][2] == -2
				&& life[1][2] == -2
				&& life[2][2] == -2) {
			if (isWin == 0) {
				isWin = -1;
			}
		}
	}

	private void paintShiLaiMuG1(Graphics g) {
		for (int i = 0; i < slm.length; i++) {
			for (int j = 0; j < slm[i].length; j++) {
				if (slm[i][j][2] > 0) {
					showDH(g, g1Img, slm[i][j][0], slm[i][j][1], 1,
							slm[i][j][2], slm[i][j][3], nDrawPos1, npcItem1,
							0);
				} else {
					showDH(g, g1Img, slm[i][j][0], slm[i][j][1], 1, 0, 0,
							nDrawPos1, npcItem1, 0);
				}
			}
		}
		if (shouNow < 9 && zhizhen[3] == -2) {
			for (int i = 0; i < slm[shouNow].length; i++) {
				if (slm[i][shouNow][3] != zhuanDH[zhuanDH.length - 1]) {
					slm[i][shouNow][3] = zhuanDH[doit];
				} else {
					doit = 0;
					if (shouNow < 8) {
						shouNow++;
					} else {
						// zhizhen[3] = -1 ends the flip phase. paintTimeG1 and paintZhiZhenG1 only
						// run the timer and cursor in that state.
						zhizhen[3] = -1;
					}
				}
			}
			doit++;
		}
		if (isWin == 0) {
			for (int i = 0; i < slm.length; i++) {
				// isWin becomes 1 only if every cell has a positive state. The first cell at 0 or
				// below stops the scan with isWin 0.
				for (int j = 0; j < slm[i].length; j++) {
					if (slm[i][j][2] <= 0) {
						isWin = 0;
						break;
					} else {
						isWin = 1;
					}
				}
				if (isWin != 1) {
					if (isWin == 0) {
						break;
					}
				}
			}
		}
	}

	private void paintZhiZhenG1(Graphics g) {
		if (zhizhen[3] == -1) {
			showDH(g, ggImg, zhizhen[0], zhizhen[1], 0, 0, zhizhen[2], nDrawPosgg, npcItemgg, 0);
			if (!isPause) {
				if (zhizhen[2] < 5) {
					zhizhen[2]++;
				} else {
					zhizhen[2] = 0;
				}
			}
		}
		// States 0–3 play a four-frame action once, then return to -1. -2 is the flip phase and
		// draws nothing here.
		if (zhizhen[3] != -1 && zhizhen[3] != -2 && zhizhen[3] < 4) {
			showDH(g, g1Img, zhizhen[0], zhizhen[1], 5, 0, zhizhen[3], nDrawPos1, npcItem1, 0);
			if (!isPause) {
				if (zhizhen[3] < 3) {
					zhizhen[3]++;
				} else {
					zhizhen[3] = -1;
				}
			}
		}
	}

	private void paintZhiZhenG2(Graphics g) {
		if (shouNow != 1) {
			if (isSelectKY) {
				if (zhizhen[4] == 1) {
					// The cursor is not drawn while paused.
					if (!isPause) {
						if (isSelect) {
							showDH(g, ggImg, zhizhen[0], zhizhen[1], 0, 1, logoIndex % 3, nDrawPosgg, npcItemgg, 0);
							// Each overlay shows only while zhizhen[2] is inside 0–7 or zhizhen[3]
							// is inside 0–8 on that side, so it is hidden at the matching edge.
							if (zhizhen[2] > 0) {
								showDH(g, g2Img, zhizhen[0], zhizhen[1], 3, 1, logoIndex % 4, nDrawPos2, npcItem2, 0);
							}
							if (zhizhen[2] < 7) {
								showDH(g, g2Img, zhizhen[0], zhizhen[1], 3, 2, logoIndex % 4, nDrawPos2, npcItem2, 0);
							}
							if (zhizhen[3] > 0) {
								showDH(g, g2Img, zhizhen[0], zhizhen[1], 3, 3, logoIndex % 4, nDrawPos2, npcItem2, 0);
							}
							if (zhizhen[3] < 8) {
								showDH(g, g2Img, zhizhen[0], zhizhen[1], 3, 4, logoIndex % 4, nDrawPos2, npcItem2, 0);
							}
						} else {
							showDH(g, g2Img, zhizhen[0], zhizhen[1], 3, 0, logoIndex % 2, nDrawPos2, npcItem2, 0);
						}
					}
				}
			}
		}
		if (lifeNow > 0) {
			showDH(g, g2Img, 1, 177, 5, 1, lifeNow - 1, nDrawPos2, npcItem2, 0);
		}
	}
	private void paintZhiZhenG3(Graphics g) {
		colorNum = 100;
		if (life[2][7] == -1) {
			if (fangxiang == 1) {
				showDH(g, g3Img, zhizhen[0], zhizhen[1], 3, zhizhen[3], zhizhen[4], nDrawPos3, npcItem3, 0);
				if(zhizhen[2]!=3){
					showDH(g, g3Img, zhizhen[0], zhizhen[1], zhizhen[2], zhizhen[3], zhizhen[4], nDrawPos3, npcItem3, 0);
					}
			} else if (fangxiang == 2) {
				showDH(g, g3Img, zhizhen[0], zhizhen[1], 3, zhizhen[3] + 2, zhizhen[4], nDrawPos3, npcItem3, 0);
				if(zhizhen[2]!=3){
					showDH(g, g3Img, zhizhen[0], zhizhen[1], zhizhen[2], zhizhen[3] + 2, zhizhen[4], nDrawPos3, npcItem3, 0);
				}
			}
		}
		if (zhizhen[4] < 3) {
			zhizhen[4]++;
		} else {
			// An odd zhizhen[3] is a one-cycle action pose that falls back to the even pose before
			// it. Growth to stage 4 (box 24) or 8 (box 36) follows once the matching fenDH counter
			// is 0.
			if (zhizhen[3] % 2 == 0) {
				zhizhen[4] = 0;
			} else {
				zhizhen[4] = 0;
				zhizhen[3]--;
				if(zhizhen[2]!=9){
					if (zhizhen[3] < 4) {
						if (fenDH[0] == 0) {
							zhizhen[3] = 4;
							zhizhen[5] = 24;
						}
					}
					if (zhizhen[3] < 8) {
						if (fenDH[1] == 0) {
							zhizhen[3] = 8;
							zhizhen[5] = 36;
						}
					}
				}
			}
		}
		for (int i = 0; i < slm3.length; i++) {
			if (slm3[i][6] == 1) {
				if (game_PZ(zhizhen[0], zhizhen[1], zhizhen[5], zhizhen[5],
						slm3[i][0], slm3[i][1], 14, 14)) {
					// Eating needs a stage at or above the enemy's. Otherwise the cursor is moved
					// off-screen to -100 and the round is lost.
					if (zhizhen[3] >= slm3[i][3]) {
						if (zhizhen[3] % 2 == 0) {
							zhizhen[3]++;
						}
						zhizhen[4] = 2;
						if (slm3[i][3] >= 0 && slm3[i][3] <= 3) {
							slm3GESHU[0]--;
							fen += 10;
						}
						if (slm3[i][3] >= 4 && slm3[i][3] <= 7) {
							slm3GESHU[1]--;
							fen += 100;
						}
						if (slm3[i][3] >= 8 && slm3[i][3] <= 11) {
							slm3GESHU[2]--;
							fen += 1000;
						}
						newSLM3(i);
						fenDH[3]++;
						slm3RH(i);
					} else {
						if (slm3[i][3] % 2 == 0) {
							slm3[i][3]++;
						}
						slm3[i][4] = 2;
						zhizhen[0] = -100;
						zhizhen[1] = -100;
						if (isWin == 0) {
							isWin = -1;
						}
					}
				}
			}
		}
		if (life[0][2] == 1) {
			if (game_PZ(zhizhen[0],zhizhen[1],zhizhen[5],zhizhen[5],life[0][0],life[0][1],44,28)) {
				if (zhizhen[3] % 2 == 0) {
					zhizhen[3]++;
				}
				zhizhen[4] = 2;
				life[0][2] = -2;
				if (fangxiang == 1) {
					life[0][0] = zhizhen[0] - 8;
					life[0][1] = zhizhen[1] + 2;
				} else if (fangxiang == 2) {
					life[0][0] = zhizhen[0] + 8;
					life[0][1] = zhizhen[1] + 2;
				}
			}
		}
		if (life[1][2] == 1) {
			if (game_PZ(zhizhen[0],zhizhen[1],zhizhen[5],zhizhen[5],life[1][0],life[1][1],15,15)) {
				if(zhizhen[2]==3||zhizhen[2]==5||zhizhen[2]==8||zhizhen[2]==4||zhizhen[2]==7){
					life[1][2] = -2;
				}
			}
		}
		if (life[2][2] == 1) { 
			if (game_PZ(zhizhen[0],zhizhen[1],zhizhen[5],zhizhen[5],life[2][0],life[2][1],11,11)) {
				if (zhizhen[3] % 2 == 0) {
					zhizhen[3]++;
				}
				zhizhen[4] = 2;
				life[2][2] = -2;
				if (fangxiang == 1) {
					if (zhizhen[3] >= 0 && zhizhen[3] <= 3) {
						life[2][0] = zhizhen[0] - 5;
						life[2][1] = zhizhen[1] + 5;
					}
					if (zhizhen[3] >= 4 && zhizhen[3] <= 7) {
						life[2][0] = zhizhen[0] - 8;
						life[2][1] = zhizhen[1] + 9;
					}
					if (zhizhen[3] >= 8 && zhizhen[3] <= 11) {
						life[2][0] = zhizhen[0] - 12;
						life[2][1] = zhizhen[1] + 13;
					}
				} else if (fangxiang == 2) {
					if (zhizhen[3] >= 0 && zhizhen[3] <= 3) {
						life[2][0] = zhizhen[0] + 5;
						life[2][1] = zhizhen[1] + 5;
					}
					if (zhizhen[3] >= 4 && zhizhen[3] <= 7) {
						life[2][0] = zhizhen[0] + 8;
						life[2][1] = zhizhen[1] + 9;
					}
					if (zhizhen[3] >= 8 && zhizhen[3] <= 11) {
						life[2][0] = zhizhen[0] + 12;
						life[2][1] = zhizhen[1] + 13;
					}
				}
			}
		}
		if (life[3][2] == 1) {
			if (game_PZ(zhizhen[0],zhizhen[1],zhizhen[5],zhizhen[5],life[3][0],life[3][1],12,10)) {
				if(zhizhen[2]==3||zhizhen[2]==4||zhizhen[2]==8||zhizhen[2]==5||zhizhen[2]==6){
					life[3][2] = -2;
				}
			}
		}
	}

}
