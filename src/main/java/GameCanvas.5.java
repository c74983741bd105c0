import com.nokia.mid.ui.FullCanvas;
import java.util.Random;

public class GameCanvas extends FullCanvas implements Runnable {

	public static boolean isPause = false;
	public static int key = 0;
	public static byte gameState, backState;
	private int isWin;
	public Random ran;
	private boolean isOffGengXin;
	private int[] pauseBiao, zhizhen;
	private int[][][] slm;
	private int[][] slm3;
	int[][] life;
	int[] diff;

	short[][] g1Data = null;

	String[] helpWenZi;
	int lifeNow, fangxiang;
	boolean isBegin, isSelect, isSelectKY;
	int shouNow;
	boolean isMusic = true;
	int helpState,  isZhuan; 
	boolean isRePaint;
	int chuShu, offImgX;
	int[] dxy;
	int gameMode;
	int[] slm3GESHU;
	int xx = 0;
	byte[] mode2SLM = new byte[2];
	int isdiffG3_2;
	int musicIndex = -1;

	public void keyDataGame2() {
		
		if (isSelectKY && zhizhen[4] == 1) {
			if (key == -7 ) {
				// The pause cursor always reopens on item 0; its y is 59 + 20 * index, so item 3
				// sits at 119.
				isPause = (isPause) ? false : true;
				pauseBiao[0] = 0;
				pauseBiao[1] = 59;
				key = 0;
			}
			if (key == -1 || key == 50) {
				if (!isPause) {
					if (shouNow != 1) {
						if (zhizhen[2] > 0) {
							if (isSelect) {
								// With a cell selected, a direction press drops the mark, records
								// the direction (1 up, 2 down, 3 left, 4 right) and blocks input
								// until isSelectKY is set again.
								slm[zhizhen[2]][zhizhen[3]][3] = 0;
								isZhuan =1;
								fangxiang = 1;
								isSelectKY = false;
								key = 0;
							} else {
								// The pixel position and the cell index move together, 16 pixels
								// per cell, within rows 0..7 and columns 0..8.
								zhizhen[1] -= 16;
								zhizhen[2]--;
							}
						}
					}
				} else {
					// Up from item 0 wraps to item 3, and down from item 3 wraps to item 0.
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
			if (key == -2 || key == 56) {
				if (!isPause) {
					if (shouNow != 1) {
						if (zhizhen[2] < 7) {
							if (isSelect) {
								slm[zhizhen[2]][zhizhen[3]][3] = 0;
								isZhuan =1;
								fangxiang = 2;
								isSelectKY = false;
								key = 0;
							} else {
								zhizhen[1] += 16;
								zhizhen[2]++;
							}
						}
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
			if (key == -3 || key == 52) {
				if (!isPause) {
					if (shouNow != 1) {
						if (zhizhen[3] > 0) {
							if (isSelect) {
								slm[zhizhen[2]][zhizhen[3]][3] = 0;
								isZhuan =1;
								fangxiang = 3;
								isSelectKY = false;
								key = 0;
							} else {
								zhizhen[0] -= 16;
								zhizhen[3]--;
							}
						}
					}
				}
			}
			if (key == -4 || key == 54) {
				if (!isPause) {
					if (shouNow != 1) {
						if (zhizhen[3] < 8) {
							if (isSelect) {
								slm[zhizhen[2]][zhizhen[3]][3] = 0;
								isZhuan =1;
								fangxiang = 4;
								isSelectKY = false;
								key = 0;
							} else {
								zhizhen[0] += 16;
								zhizhen[3]++;
							}
						}
					}
				}
			}
			if (key == -5|| key == 53|| key == -6) {

				if (!isPause) {
					if (shouNow != 1) {
						if (isSelect) {
							slm[zhizhen[2]][zhizhen[3]][3] = 0;
							isSelect = false;
						} else {
							slm[zhizhen[2]][zhizhen[3]][3] = 1;
							isSelect = true;
						}
					}
				}else{
					switch (pauseBiao[0]) {
					case 0:
						isPause = false;
						break;
					case 1:
						backState = gameState;
						gameState = 107;
						helpState = 2;
						helpWenZi = readFile("/help/help2.txt");
						isOffGengXin = true;
						break;
					case 2:
						if (isMusic) {
							isMusic = false;
							stopMusic();
						} else if (!isMusic) {
							isMusic = true;
							// Music resumes through musicIndex, 2 in mode 1 and 3 in mode 2; other
							// modes leave it unchanged.
							if(gameMode==1)  musicIndex = 2;
							else if(gameMode==2)musicIndex = 3;
						}
						break;
					case 3:
						// The game is released before the state switches to the start screen.
						uninitGame2();
						gameState = 101;
						initStart();
						break;
					}
				}
				
				// Clearing the key stops the checks below from acting on it.
				key = 0;
			}

			// Key 0 spends one life, only when none is in use and no cell is selected.
			if (key == 48 && !isPause) {
				if (!isSelect) {

					if (shouNow != 1) {
						if (lifeNow > 0) {
							shouNow = 1;
							lifeNow--;
						}
					}
				}
				key = 0;
			}

		}
		if (!isPause && key != 0) {
			if (!isBegin) {
				isBegin = true;
				isRePaint = true;
			}
		}
	}

	private void initSLMg1() {
		for (int i = 0; i < 9; i++) {
			for (int j = 0; j < 9; j++) {
				// A 9x9 grid on a 17 pixel pitch centred on (88, 80): columns span x 20..156, rows
				// y 12..148. g1Data must be at least 9x9.
				slm[i][j][0] = 88 - (4 - j) * 17;

				slm[i][j][1] = 80 - (4 - i) * 17;
				slm[i][j][2] = g1Data[i][j];
				slm[i][j][3] = 2;
			}
		}
		zhizhen[0] = slm[0][0][0];
		zhizhen[1] = slm[0][0][1];
		zhizhen[4] = zhizhen[6] = zhizhen[8] = zhizhen[0];
		zhizhen[5] = zhizhen[7] = zhizhen[9] = zhizhen[1];
	}

	public void keyDataGame3() {
		if (!isBegin) {
			if (key == -6|| key == -5|| key == 53) {
				if (gameMode == 1) {
					if(xx==0){
					isBegin = true;
					isOffGengXin = true;
					}
				}else if(gameMode==2){
					if(isdiffG3_2 == 0){
						isdiffG3_2 = 1;
						diff[0] = 32;diff[1] = 132;
					}else if(isdiffG3_2 == 1){
						if(xx==0){
							isBegin = true;
							isOffGengXin = true;
							// The chosen stop becomes zhizhen[2] when play starts.
							zhizhen[2] = diff[2];
						}
					}
				}
				key = 0;
			} else if (key == -7) {
				// The right soft key leaves the picker without starting.
				if(gameMode==2&&isdiffG3_2==1)isdiffG3_2 = 0;
				key = 0;
			}else if (key == -3 || key == 52) {
				if(gameMode==2){
					if(isdiffG3_2 == 1){
						if(diff[0]>33){
							diff[0]-=22;
							diff[2]--;
						}
					}
				}
				key = 0;
			} else if (key == -4 || key == 54) {
				if(gameMode==2){
					if(isdiffG3_2 == 1){
						// The picker has mode2SLM[0]+1 stops 22 pixels apart from x 32; with
						// mode2SLM[0] = 3 they are 32, 54, 76 and 98, and diff[2] steps with them.
						if(diff[0]<22*(mode2SLM[0]+1)){
							diff[0]+=22;
							diff[2]++;
						}
					}
				}
				key = 0;
			}
		} else {
			if (key == -1 || key == 50) {
				// While life[3][7] is positive the controls are mirrored: up and down swap, and so
				// do left and right.
				if (life[3][7] > 0) {
					// Movement needs no pause and both life[0][5] and life[2][5] at zero;
					// otherwise the key moves the pause cursor.
					if (!isPause&&life[0][5]==0&&life[2][5]==0) {
						zhizhen[1] += dxy[0];
						if (zhizhen[1] > 188) {
							zhizhen[1] = 188;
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
				} else {
					if (!isPause&&life[0][5]==0&&life[2][5]==0) {
						zhizhen[1] -= dxy[0];
						if (zhizhen[1] < 48) {
							zhizhen[1] = 48;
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
			}
			if (key == -2 || key == 56) {
				if (life[3][7] > 0) {
					if (!isPause&&life[0][5]==0&&life[2][5]==0) {
						zhizhen[1] -= dxy[0];
						if (zhizhen[1] < 48) {
							zhizhen[1] = 48;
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
				} else {
					if (!isPause&&life[0][5]==0&&life[2][5]==0) {
						zhizhen[1] += dxy[0];
						if (zhizhen[1] > 188) {
							zhizhen[1] = 188;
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
			}
			if (key == -3 || key == 52) {
				if ((life[3][7]) > 0) {
					if (!isPause&&life[0][5]==0&&life[2][5]==0) {
						fangxiang = 2;
						if (offImgX < 176) {
							// The player walks until it reaches the centre x 88, then the view
							// scrolls instead. Pieces and live life entries shift the other way so
							// they keep their place in the level.
							if (zhizhen[0] < 88) {
								zhizhen[0] += dxy[0];
							} else {
								offImgX += dxy[0];
								chuShu -= dxy[0];
								for (int i = 0; i < 15; i++) {
									slm3[i][0] -= dxy[0];
								}
								for (int i = 0; i < 4; i++) {
									if (life[i][2] > 0) {
										life[i][0] -= dxy[0];
									}
								}
							}
						} else {
							// At either scroll limit (0 or 176) the player walks again, clamped to
							// x 10..166.
							offImgX = 176;
							zhizhen[0] += dxy[0];
							if (zhizhen[0] > 166) {
								zhizhen[0] = 166;
							}
						}
					}
				} else {
					if (!isPause&&life[0][5]==0&&life[2][5]==0) {
						fangxiang = 1;
						if (offImgX > 0) {
							if (zhizhen[0] > 88) {
								zhizhen[0] -= dxy[0];
							} else {
								offImgX -= dxy[0];
								chuShu += dxy[0];
								for (int i = 0; i < 15; i++) {
									slm3[i][0] += dxy[0];
								}
								for (int i = 0; i < 4; i++) {
									if (life[i][2] > 0) {
										life[i][0] += dxy[0];
									}
								}
							}
						} else {
							offImgX = 0;
							zhizhen[0] -= dxy[0];
							if (zhizhen[0] < 10) {
								zhizhen[0] = 10;
							}
						}
					}
				}
			}
			if (key == -4 || key == 54) {
				if (life[3][7] > 0) {
					if (!isPause&&life[0][5]==0&&life[2][5]==0) {
						fangxiang = 1;
						if (offImgX > 0) {
							if (zhizhen[0] > 88) {
								zhizhen[0] -= dxy[0];
							} else {
								offImgX -= dxy[0];
								chuShu += dxy[0];
								for (int i = 0; i < 15; i++) {
									slm3[i][0] += dxy[0];
								}
								for (int i = 0; i < 4; i++) {
									if (life[i][2] > 0) {
										life[i][0] += dxy[0];
									}
								}
							}
						} else {
							offImgX = 0;
							zhizhen[0] -= dxy[0];
							if (zhizhen[0] < 10) {
								zhizhen[0] = 10;
							}
						}
					}
				} else {
					if (!isPause&&life[0][5]==0&&life[2][5]==0) {
						fangxiang = 2;
						if (offImgX < 176) {
							if (zhizhen[0] < 88) {
								zhizhen[0] += dxy[0];
							} else {
								offImgX += dxy[0];
								chuShu -= dxy[0];
								for (int i = 0; i < 15; i++) {
									slm3[i][0] -= dxy[0];
								}
								for (int i = 0; i < 4; i++) {
									if (life[i][2] > 0) {
										life[i][0] -= dxy[0];
									}
								}
							}
						} else {
							offImgX = 176;
							zhizhen[0] += dxy[0];
							if (zhizhen[0] > 166) {
								zhizhen[0] = 166;
							}
						}
					}
				}
			}
			 if (key == -5 || key == -6) {
				if (isPause) {
					switch (pauseBiao[0]) {
					case 0:
						isPause = false;
						break;
					case 1:
						backState = gameState;
						gameState = 107;
						helpState = 3;
						helpWenZi = new String[] { 
								"不断融合比自己小的史",
								"莱姆，避开被更大的史",
								"莱姆融合，小心陆行鸟",
								"和火球来捣乱，记得吃",
								"星星和云朵，尝试不同",
								"的组合，养育出新的史",
								"莱姆品种吧！",
								"","方向键和数字键2，4，",
								"6，8控制史莱姆移动；", "右软键和中键确认","左软键菜单或取消。"
								,"","公司名称：","示例软件公司","公司网址：","www.company.example",
								 "客服电话：","555-0100、","555-0101、","555-0102","客服E-MAIL：support@","company.example"};
						isOffGengXin = true;
						break;
					case 2:
						if (isMusic) {
							isMusic = false;
							stopMusic();
						} else if (!isMusic) {
							isMusic = true;
							if(gameMode==1)  musicIndex = 2;
							else if(gameMode==2)musicIndex = 3;
						}
						break;
					case 3:
						uninitGame3();
						gameState = 101;
						initStart();
						break;
					}
				}
				key = 0;
			}
			if (key == -7) {
				if (isBegin) {
					// Pause toggles only once play has begun and the game is not yet won.
					if (isWin == 0) {
						isPause = (isPause)? false : true;
						pauseBiao[0] = 0;
						pauseBiao[1] = 59;
					}
				}
				key = 0;
			}
		}
		System.out.println("zhong="+diff[2]);
	}

	private void initSLMg2() {
		for (int i = 0; i < 8; i++) {
			for (int j = 0; j < 9; j++) {
				slm[i][j][0] = 24 + j * 16;
				// Pieces start above the screen (row 0 at y -320, row 7 at y 16); slots 5 and 6
				// hold the final cell, 16 pixels apart.
				slm[i][j][1] = -320 + i * (48);
				// The absolute remainder keeps the type in 0..8 for negative draws too.
				slm[i][j][2] = Math.abs(ran.nextInt() % 9);
				slm[i][j][3] = 0;
				slm[i][j][4] = 0;
				
				slm[i][j][5] = 24+j*16;
				slm[i][j][6] = 30+i*16;
			}
		}
		// reroll until no three equal in a row
		for (int i = 0; i < 8; i++) {
			for (int j = 0; j < 7; j++) {
				// Only the first cell of a triple is rerolled; the loop bounds keep j + 2 inside
				// the 9 columns.
				while (slm[i][j][2] == slm[i][j + 1][2]
						&& slm[i][j][2] == slm[i][j + 2][2]) {
					slm[i][j][2] = Math.abs(ran.nextInt() % 9);
				}
			}
		}
		// reroll until no three equal in a column
		for (int i = 0; i < 9; i++) {
			for (int j = 0; j < 6; j++) {
				while (slm[j][i][2] == slm[j + 1][i][2]
						&& slm[j][i][2] == slm[j + 2][i][2]) {
					slm[j][i][2] = Math.abs(ran.nextInt() % 9);
				}
			}
		}
	}

	private void initSLMg3() {
		for (int i = 0; i < 15; i++) {
			do {
				// x covers -88..264 and y 48..188, the same band the player's y is clamped to.
				slm3[i][0] = Math.abs(ran.nextInt() % 353) - 88;
				slm3[i][1] = Math.abs(ran.nextInt() % 141) + 48;
			} while (!((slm3[i][0] < zhizhen[0] - 40|| slm3[i][0] > zhizhen[0] + 40) && 
					(slm3[i][1] < zhizhen[1] - 40|| slm3[i][1] > zhizhen[1] + 40)));
			slm3[i][2] = 3;
			// The type is set only for zhizhen[2] in 3..8, from the first 12 and then 3 free
			// slots; slm3GESHU must be zeroed beforehand for these caps to hold.
			if(zhizhen[2]>=3&&zhizhen[2]<=8){
				if(slm3GESHU[0]<12){
					slm3[i][3] = 0;
					slm3GESHU[0]++;
				}else if(slm3GESHU[1]<3){
					slm3[i][3] = 4;
					slm3GESHU[1]++;
				}
			}
			slm3[i][4] = Math.abs(ran.nextInt() % 4);
			slm3[i][5] = Math.abs(ran.nextInt() %2)+1;
			slm3[i][6] = -1;
			slm3[i][7] = Math.abs(ran.nextInt() %4)+1;
		
		}
	}
	
	private void newSLM3(int i) {
		// respawn outside the visible area
		do {
			slm3[i][0] = Math.abs(ran.nextInt() % 353) - 88;
			slm3[i][1] = Math.abs(ran.nextInt() % 141) + 48;
		} while ((offImgX ==0 && !(slm3[i][0] > 176))||
				(offImgX ==176 && !(slm3[i][0] < (150)))||
				(!(offImgX ==0 || offImgX ==176) && !((slm3[i][0]< zhizhen[0] - 88|| slm3[i][0] > zhizhen[0] + 88))));
			// Each check that passes counts up and overwrites the one before, so the last type
			// still under its cap wins; with every cap reached, the type keeps its old value.
			if(zhizhen[2]>=3&&zhizhen[2]<=8){
				if(zhizhen[3]>=0&&zhizhen[3]<=3){
					if(slm3GESHU[0]<12){
						slm3[i][3] = 0;
						slm3GESHU[0]++;
					}
					if(slm3GESHU[1]<3){
						slm3[i][3] = 4;
						slm3GESHU[1]++;
					}
				}
				if(zhizhen[3]>=4&&zhizhen[3]<=7){
					if(slm3GESHU[0]<8){
						slm3[i][3] = 0;
						slm3GESHU[0]++;
					}
					if(slm3GESHU[1]<5){
						slm3[i][3] = 4;
						slm3GESHU[1]++;
					}
					if(slm3GESHU[2]<2){
						slm3[i][3] = 8;
						slm3GESHU[2]++;
					}
				}
				if(zhizhen[3]>=8&&zhizhen[3]<=11){
					if(slm3GESHU[0]<6){
						slm3[i][3] = 0;
						slm3GESHU[0]++;
					}
					if(slm3GESHU[1]<6){
						slm3[i][3] = 4;
						slm3GESHU[1]++;
					}
					if(slm3GESHU[2]<3){
						slm3[i][3] = 8;
						slm3GESHU[2]++;
					}
				}
			}
			else if(zhizhen[2]==9){
				if(zhizhen[3]>=0&&zhizhen[3]<=3){
					if(slm3GESHU[0]<7){
						slm3[i][3] = 0;
						slm3GESHU[0]++;
					}
					if(slm3GESHU[1]<2){
						slm3[i][3] = 4;
						slm3GESHU[1]++;
					}
					if(slm3GESHU[2]<6){
						slm3[i][3] = 8;
						slm3GESHU[2]++;
					}
				}
				if(zhizhen[3]>=4&&zhizhen[3]<=7){
					if(slm3GESHU[0]<6){
						slm3[i][3] = 0;
						slm3GESHU[0]++;
					}
					if(slm3GESHU[1]<4){
						slm3[i][3] = 4;
						slm3GESHU[1]++;
					}
					if(slm3GESHU[2]<5){
						slm3[i][3] = 8;
						slm3GESHU[2]++;
					}
					
				}
				if(zhizhen[3]>=8&&zhizhen[3]<=11){
					if(slm3GESHU[0]<8){
						slm3[i][3] = 0;
						slm3GESHU[0]++;
					}
					if(slm3GESHU[1]<4){
						slm3[i][3] = 4;
						slm3GESHU[1]++;
					}
					if(slm3GESHU[2]<3){
						slm3[i][3] = 8;
						slm3GESHU[2]++;
					}
				}
			}
			slm3[i][5] = Math.abs(ran.nextInt() %2)+1;
			slm3[i][6] = -1;
			slm3[i][7] = Math.abs(ran.nextInt() %4)+1;
	}
	



}
