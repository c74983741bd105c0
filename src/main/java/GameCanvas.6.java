import com.nokia.mid.ui.FullCanvas;
import java.util.Random;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameCanvas extends FullCanvas implements Runnable {

	private Image[] g1Img = null;//天天向上
	private Image[] g2Img = null;//石来运转
	private Image[] g3Img = null;//学购物

	private Graphics offG;

	short[][] g2Data = null;//石来运转数据 0 为各颜色消除数 2 为上次记录数

	public Random ran;//随机

	private int[] zhizhen;//指针

	private int[][][] slm;//石来运转声明的数组

	private int[][] slm3;//学购物词语数组

	int[][] life;//生命值

	int[] fenfenDH;//分分动画

	int fangxiang;

	//是否有选择石来翻滚

	boolean isSelect;
	boolean isSelectKY;

	int doit;

	short[][] nDrawPos1;
	short[][] nDrawPos2;
	short[][] nDrawPos3;

	short[][][][] npcItem1;

	short[][][][] npcItem2;

	short[][][][] npcItem3;

	private int[] zhuanDH;

	int[][] moveZhuan_Z = {// 旋转动作数组
			{-5, -2, -3, -6, 3, -6, 5, -2},// 上面的行 旋转
			{5, 2, 3, 6, -3, 6, -5, 2},// 下面的行 反方向旋转

			{-2, 5, -6, 3, -6, -3, -2, -5},// 左面列 旋转
			{2, -5, 6, -3, 6, 3, 2, 5}};// 右面列 反方向旋转  

	int[][] moveZhuan_F = {// 旋转动作数组		
			{5, -2, 3, -6, -3, -6, -5, -2},// 上面的行 反方向旋转
			{-5, 2, -3, 6, 3, 6, 5, 2},// 下面的行 旋转

			{-2, -5, -6, -3, -6, 3, -2, 5},// 左面列 反方向旋转
			{2, 5, 6, 3, 6, -3, 2, -5}};// 右面列 旋转

	int backSLM;

	int isZhuan;

	int lianShu;
	int chuShu;
	boolean isLianShu;

	int offImgX;

	int[] dxy;//学购物 词语移动 单位

	int colorNum;//学购物 背景颜色数值

	/**
	 * One frame of the stone board: falling, intro slide, drawing, clearing, swap animation, then
	 * count trimming, in this order each call.
	 */
	private void paintShiLaiMuG2(Graphics g) {

		for (int j = 0; j < 8; j++) {
			for (int i = 0; i < 9; i++) {
				if (slm[j][i][4] == 2 || slm[j][i][4] == 3) {

					// 石头宿醉下落
					if (slm[j][i][1] < slm[j][i][6]) {
						// Falling stones move 8 pixels a frame; the += stores the new y as it
						// draws.
						showDH(g, g2Img, slm[j][i][0],
								slm[j][i][1] += 8, 2, slm[j][i][2], 0,
								nDrawPos2, npcItem2, 0);
					} else {
						slm[j][i][4] = 0;
						slm[j][i][3] = 0;

						zhuanDH[i] = 14;// 过度到位

						// Input comes back only after all nine columns have landed (14 marks a
						// landed column) and isXiangLian() returns false.
						if (zhuanDH[0] == 14 && zhuanDH[1] == 14
								&& zhuanDH[2] == 14 && zhuanDH[3] == 14
								&& zhuanDH[4] == 14 && zhuanDH[5] == 14
								&& zhuanDH[6] == 14 && zhuanDH[7] == 14
								&& zhuanDH[8] == 14 && !isXiangLian()) {

							isSelectKY = true;
							lianShu = 0;
						}
					}
				}
			}
		}

		// 石头移动到位
		for (int j = 0; j < 8; j++) {
			for (int i = 0; i < 9; i++) {
				// 开始
				if (zhizhen[4] == -1) {

					// 移动地图石头
					if (slm[j][i][1] < slm[j][i][6]) {
						// Stones slide in at 16 pixels a frame until zhizhen[4] is set.
						slm[j][i][1] += 16;

					} else {

						// Steps of 16 can pass the target, so y is snapped to it.
						slm[j][i][1] = slm[j][i][6];

						// Only cell [0][8] is tested; once it lands, cells not yet at their target
						// stop moving where they are.
						if (slm[0][8][1] == slm[0][8][6]) {
							zhizhen[4] = 1;
						}

					}
				}

				// 静止的石头
				if (slm[j][i][4] == 0) {
					showDH(g, g2Img, slm[j][i][0], slm[j][i][1],
							2, slm[j][i][2], slm[j][i][3], nDrawPos2,
							npcItem2, 0);
				}
			}
		}

		for (int j = 0; j < 8; j++) {
			for (int i = 0; i < 9; i++) {
				// A matched stone plays frames 0 to 3, then is cleared on the fifth pass.
				if (slm[j][i][4] == 1) {

					// 石头消失
					if (slm[j][i][3] >= 4) {

						chuShu++;

						// Counted under the old colour, before it is replaced.
						g2Data[0][slm[j][i][2]]++;

						// nextInt() % 9 lies in -8..8, so abs gives a colour index from 0 to 8.
						slm[j][i][2] = Math.abs(ran.nextInt() % 9);

						slm[j][i][3] = 0;

						slm[j][i][4] = 3;

						// The new stone starts at zhuanDH[i], and the next one cleared in this
						// column starts 16 pixels higher; with zhuanDH[i] at 14, two clears in one
						// column start at 14 and -2.
						slm[j][i][1] = zhuanDH[i];

						zhuanDH[i] -= 16;// 过度到位

						for (int i1 = 1; i1 < j + 1; i1++) {

							if (slm[j - i1][i][4] != 3) {
								slm[j - i1][i][4] = 2;
							}
						}

						// Bubbles the cleared cell's new colour and start y up to row 0 by
						// adjacent swaps. Each stone above moves down one row index but keeps its
						// old y, so it falls from where it was drawn to its target in field 6.
						for (int n = 0; n < j; n++) {

							backSLM = slm[j - n][i][2];

							slm[j - n][i][2] = slm[j - n - 1][i][2];

							slm[j - n - 1][i][2] = backSLM;

							backSLM = slm[j - n][i][1];

							slm[j - n][i][1] = slm[j - n - 1][i][1];

							slm[j - n - 1][i][1] = backSLM;

						}

						isSelectKY = false;

						fenfenDH[3] = 1;

						if (isLianShu) {

							lianShu++;

							isLianShu = false;
						}

					} else {

						// 石头指手动画

						showDH(g, g2Img, slm[j][i][0], slm[j][i][1],
								2, slm[j][i][2], slm[j][i][3], nDrawPos2,
								npcItem2, 0);
						slm[j][i][3]++;
					}
				}
			}
		}

		// 旋转  
		if (isZhuan == 1) {
			// ====判断是否将所有的图片放正，如果没有继续旋转，否则重新计算横向与纵向，调用判断注解图片===

			switch (fangxiang) {
				case 1 : {// 上面的行

					// Each table row holds four (dx, dy) steps, one per frame. Row 0 sums to dx 0,
					// dy -16 and row 2 to dx -16, dy 0, an arc onto the neighbouring cell.
					if (doit < moveZhuan_Z[0].length) {

						slm[zhizhen[2]][zhizhen[3]][0] += moveZhuan_Z[0][doit];
						slm[zhizhen[2]][zhizhen[3]][1] += moveZhuan_Z[0][doit + 1];

						slm[zhizhen[2] - 1][zhizhen[3]][0] += moveZhuan_Z[1][doit];
						slm[zhizhen[2] - 1][zhizhen[3]][1] += moveZhuan_Z[1][doit + 1];

						doit += 2;

					} else {

						// Each stone has moved 16 pixels into the other's slot, so swapping x, y
						// and colour restores each slot's coordinates and exchanges only the
						// colours.
						for (int n = 0; n < 3; n++) {
							backSLM = slm[zhizhen[2]][zhizhen[3]][n];
							slm[zhizhen[2]][zhizhen[3]][n] = slm[zhizhen[2] - 1][zhizhen[3]][n];
							slm[zhizhen[2] - 1][zhizhen[3]][n] = backSLM;
						}

						// 判断旋转后，是否消失，如果消失继续动画
						if (!isXiangLian()) {

							isZhuan = -1;
							doit = 0;

						} else {

							isZhuan = 0;
							fangxiang = 0;
							doit = 0;
							isSelect = false;

						}
					}
				}
					break;
				case 2 : {// 下面的行
					if (doit < moveZhuan_Z[0].length) {

						slm[zhizhen[2]][zhizhen[3]][0] += moveZhuan_Z[1][doit];
						slm[zhizhen[2]][zhizhen[3]][1] += moveZhuan_Z[1][doit + 1];

						slm[zhizhen[2] + 1][zhizhen[3]][0] += moveZhuan_Z[0][doit];
						slm[zhizhen[2] + 1][zhizhen[3]][1] += moveZhuan_Z[0][doit + 1];

						doit += 2;

					} else {

						for (int n = 0; n < 3; n++) {
							backSLM = slm[zhizhen[2]][zhizhen[3]][n];
							slm[zhizhen[2]][zhizhen[3]][n] = slm[zhizhen[2] + 1][zhizhen[3]][n];
							slm[zhizhen[2] + 1][zhizhen[3]][n] = backSLM;
						}

						// 判断旋转后，是否消失，如果消失继续动画
						if (!isXiangLian()) {

							isZhuan = -1;
							doit = 0;

						} else {

							isZhuan = 0;
							fangxiang = 0;
							doit = 0;
							isSelect = false;

						}
					}
				}
					break;

				case 3 : { // 左面的列

					if (doit < moveZhuan_Z[0].length) {

						slm[zhizhen[2]][zhizhen[3]][0] += moveZhuan_Z[2][doit];
						slm[zhizhen[2]][zhizhen[3]][1] += moveZhuan_Z[2][doit + 1];

						slm[zhizhen[2]][zhizhen[3] - 1][0] += moveZhuan_Z[3][doit];
						slm[zhizhen[2]][zhizhen[3] - 1][1] += moveZhuan_Z[3][doit + 1];

						doit += 2;

					} else {

						// a横~y纵
						for (int n = 0; n < 3; n++) {
							backSLM = slm[zhizhen[2]][zhizhen[3]][n];
							slm[zhizhen[2]][zhizhen[3]][n] = slm[zhizhen[2]][zhizhen[3] - 1][n];
							slm[zhizhen[2]][zhizhen[3] - 1][n] = backSLM;
						}

						// 判断旋转后，是否消失，如果消失继续动画
						if (!isXiangLian()) {

							isZhuan = -1;
							doit = 0;

						} else {

							isZhuan = 0;
							fangxiang = 0;
							doit = 0;
							isSelect = false;

						}

					}

				}
					break;

				case 4 : { // 右面的列  
					if (doit < moveZhuan_Z[0].length) {

						slm[zhizhen[2]][zhizhen[3]][0] += moveZhuan_Z[3][doit];
						slm[zhizhen[2]][zhizhen[3]][1] += moveZhuan_Z[3][doit + 1];

						slm[zhizhen[2]][zhizhen[3] + 1][0] += moveZhuan_Z[2][doit];
						slm[zhizhen[2]][zhizhen[3] + 1][1] += moveZhuan_Z[2][doit + 1];

						doit += 2;

					} else {

						// a横~y纵
						for (int n = 0; n < 3; n++) {
							backSLM = slm[zhizhen[2]][zhizhen[3]][n];
							slm[zhizhen[2]][zhizhen[3]][n] = slm[zhizhen[2]][zhizhen[3] + 1][n];
							slm[zhizhen[2]][zhizhen[3] + 1][n] = backSLM;
						}

						// 判断旋转后，是否消失，如果消失继续动画
						if (!isXiangLian()) {

							isZhuan = -1;
							doit = 0;

						} else {

							isZhuan = 0;
							fangxiang = 0;
							doit = 0;
							isSelect = false;
						}
					}
				}
					break;
			}
		}

		//反旋转
		if (isZhuan == -1) {
			// ====判断是否将所有的图片放正，如果没有继续旋转，否则重新计算横向与纵向，调用判断注解图片===
			switch (fangxiang) {
				case 1 : {// 上面的行

					// This takes the same four frames as the forward turn; moveZhuan_F has the
					// same net 16-pixel moves on a mirrored arc.
					if (doit < 8) {

						slm[zhizhen[2]][zhizhen[3]][0] += moveZhuan_F[0][doit];
						slm[zhizhen[2]][zhizhen[3]][1] += moveZhuan_F[0][doit + 1];

						slm[zhizhen[2] - 1][zhizhen[3]][0] += moveZhuan_F[1][doit];
						slm[zhizhen[2] - 1][zhizhen[3]][1] += moveZhuan_F[1][doit + 1];

						doit += 2;

					} else {

						for (int n = 0; n < 3; n++) {
							backSLM = slm[zhizhen[2]][zhizhen[3]][n];
							slm[zhizhen[2]][zhizhen[3]][n] = slm[zhizhen[2] - 1][zhizhen[3]][n];
							slm[zhizhen[2] - 1][zhizhen[3]][n] = backSLM;
						}

						isZhuan = 0;
						fangxiang = 0;
						doit = 0;
						isSelect = false;

						// Selection is re-enabled here only for a rejected swap; after an accepted
						// one it waits until the columns land.
						isSelectKY = true;
					}

				}
					break;
				case 2 : {// 下面的行
					if (doit < 8) {

						slm[zhizhen[2]][zhizhen[3]][0] += moveZhuan_F[1][doit];
						slm[zhizhen[2]][zhizhen[3]][1] += moveZhuan_F[1][doit + 1];

						slm[zhizhen[2] + 1][zhizhen[3]][0] += moveZhuan_F[0][doit];
						slm[zhizhen[2] + 1][zhizhen[3]][1] += moveZhuan_F[0][doit + 1];

						doit += 2;

					} else {

						for (int n = 0; n < 3; n++) {
							backSLM = slm[zhizhen[2]][zhizhen[3]][n];
							slm[zhizhen[2]][zhizhen[3]][n] = slm[zhizhen[2] + 1][zhizhen[3]][n];
							slm[zhizhen[2] + 1][zhizhen[3]][n] = backSLM;
						}

						isZhuan = 0;
						fangxiang = 0;
						doit = 0;
						isSelect = false;

						isSelectKY = true;
					}

				}
					break;

				case 3 : { // 左面的列

					if (doit < 8) {

						slm[zhizhen[2]][zhizhen[3]][0] += moveZhuan_F[2][doit];
						slm[zhizhen[2]][zhizhen[3]][1] += moveZhuan_F[2][doit + 1];

						slm[zhizhen[2]][zhizhen[3] - 1][0] += moveZhuan_F[3][doit];
						slm[zhizhen[2]][zhizhen[3] - 1][1] += moveZhuan_F[3][doit + 1];

						doit += 2;

					} else {

						// a横~y纵
						for (int n = 0; n < 3; n++) {
							backSLM = slm[zhizhen[2]][zhizhen[3]][n];
							slm[zhizhen[2]][zhizhen[3]][n] = slm[zhizhen[2]][zhizhen[3] - 1][n];
							slm[zhizhen[2]][zhizhen[3] - 1][n] = backSLM;
						}

						isZhuan = 0;
						fangxiang = 0;
						doit = 0;
						isSelect = false;

						isSelectKY = true;
					}

				}
					break;

				case 4 : { // 右面的列

					if (doit < 8) {

						slm[zhizhen[2]][zhizhen[3]][0] += moveZhuan_F[3][doit];
						slm[zhizhen[2]][zhizhen[3]][1] += moveZhuan_F[3][doit + 1];

						slm[zhizhen[2]][zhizhen[3] + 1][0] += moveZhuan_F[2][doit];
						slm[zhizhen[2]][zhizhen[3] + 1][1] += moveZhuan_F[2][doit + 1];

						doit += 2;

					} else {

						// a横~y纵
						for (int n = 0; n < 3; n++) {
							backSLM = slm[zhizhen[2]][zhizhen[3]][n];
							slm[zhizhen[2]][zhizhen[3]][n] = slm[zhizhen[2]][zhizhen[3] + 1][n];
							slm[zhizhen[2]][zhizhen[3] + 1][n] = backSLM;
						}

						isZhuan = 0;
						fangxiang = 0;
						doit = 0;
						isSelect = false;

						isSelectKY = true;
					}

				}
					break;
			}
		}

		// Reset after the clear loop, so lianShu grows by at most one per frame however many
		// stones clear.
		isLianShu = true;

		// 过0状态
		for (int i = 0; i < 9; i++) {
			// A count above 2 that differs from its record drops by 2 and becomes the record; 5
			// with record 0 becomes 3, and stays there while it equals the record.
			if (g2Data[0][i] > 2) {

				if (g2Data[0][i] != g2Data[2][i]) {

					g2Data[0][i] -= 2;
					g2Data[2][i] = g2Data[0][i];

				}
			}
		}

	}

	private void paintShiLaiMuG3(Graphics g) {

		colorNum = 200;

		// Visible means x from -9 to 185 on the 176-pixel-wide screen; hidden entries are not
		// drawn but still move.
		FOR: for (int j = 0; j < slm3.length; j++) {
				// 是否在屏幕可见范围内
				if ((slm3[j][0] + 10 > 0) && (slm3[j][0] - 10 < 176)) {
					slm3[j][6] = 1;
				} else {
					slm3[j][6] = -1;
				}

				if (slm3[j][6] == 1) {

					if (slm3[j][5] == 1) {
						showDH(g, g3Img, slm3[j][0], slm3[j][1],
								slm3[j][2], slm3[j][3], slm3[j][4], nDrawPos3, npcItem3, 0);
					} else if (slm3[j][5] == 2) {
						showDH(g, g3Img, slm3[j][0], slm3[j][1],
								slm3[j][2], slm3[j][3] + 2, slm3[j][4], nDrawPos3,
								npcItem3, 0);
					}
					if (slm3[j][4] < 3) {
						slm3[j][4]++;
					} else {
						// After frame 3, an odd frame set drops to the even one below, so it
						// changes only once.
						if (slm3[j][3] % 2 == 0) {
							slm3[j][4] = 0;
						} else {
							slm3[j][4] = 0;
							slm3[j][3]--;
						}
					}
				}

				// Pause, or life[2][7] other than -1, stops movement but not drawing.
				if (isPause || (life[2][7] != -1)) {
					continue FOR;
				}

				// 随机选择移动方向 1上 2下 3左 4右 其余沿原方向
				lianShu = Math.abs(ran.nextInt() % 20) + 1;
				// lianShu is reused as a roll from 1 to 20. Values 1 to 4 pick up, down, left or
				// right; anything higher keeps the direction in field 7.
				if (lianShu == 1) {
					slm3[j][1] -= dxy[1];
					// y is kept within 48..188 and x within -offImgX-20 .. 352-offImgX+20; hitting
					// a bound reverses the direction.
					if (slm3[j][1] < 52 - 4) {
						slm3[j][1] = 52 - 4;

						slm3[j][7] = 2;
					} else {
						slm3[j][7] = 1;
					}
				}

				if (lianShu == 2) {
					slm3[j][1] += dxy[1];

					if (slm3[j][1] > 190 - 2) {
						slm3[j][1] = 190 - 2;

						slm3[j][7] = 1;
					} else {
						slm3[j][7] = 2;
					}
				}

				if (lianShu == 3) {
					slm3[j][5] = 1;

					slm3[j][0] -= dxy[1];

					if (slm3[j][0] < -offImgX - 20) {
						slm3[j][0] = -offImgX - 20;

						slm3[j][7] = 4;
					} else {
						slm3[j][7] = 3;
					}
				}

				if (lianShu == 4) {
					slm3[j][5] = 2;

					slm3[j][0] += dxy[1];

					if (slm3[j][0] > 352 - offImgX + 20) {
						slm3[j][0] = 352 - offImgX + 20;

						slm3[j][7] = 3;
					} else {
						slm3[j][7] = 4;
					}
				}

				if (lianShu > 4) {
					// These are separate ifs, so a direction reversed at a bound also moves in the
					// new direction in the same frame.
					if (slm3[j][7] == 1) {
						slm3[j][1] -= dxy[1];
						if (slm3[j][1] < 52 - 4) {
							slm3[j][1] = 52 - 4;

							slm3[j][7] = 2;
						}
					}

					if (slm3[j][7] == 2) {
						slm3[j][1] += dxy[1];

						if (slm3[j][1] > 190 - 2) {
							slm3[j][1] = 190 - 2;

							slm3[j][7] = 1;
						}
					}

					if (slm3[j][7] == 3) {
						slm3[j][5] = 1;

						slm3[j][0] -= dxy[1];

						if (slm3[j][0] < -offImgX - 20) {
							slm3[j][0] = -offImgX - 20;

							slm3[j][7] = 4;
						}
					}

					if (slm3[j][7] == 4) {
						slm3[j][5] = 2;

						slm3[j][0] += dxy[1];

						if (slm3[j][0] > 352 - offImgX + 20) {
							slm3[j][0] = 352 - offImgX + 20;

							slm3[j][7] = 3;
						}
					}
				}

			}
	}

	private void paintCaoG1(Graphics g, int x, int y) {

		// Zero-length lines draw single pixels; six of them make one tuft.
		g.drawLine(x, y, x, y);

		g.drawLine(x, y - 1, x, y - 1);

		g.drawLine(x - 2, y, x - 2, y);

		g.drawLine(x - 3, y - 1, x - 3, y - 1);

		g.drawLine(x + 2, y, x + 2, y);

		g.drawLine(x + 3, y - 1, x + 3, y - 1);

	}

	private void paintOffG1() {
		offG.setColor(0x5b51);
		offG.fillRect(0, 0, 176, 208);

		offG.setColor(0x51b194);

		for (int j = 0; j < 5; j++) {
			for (int i = 0; i < 5; i++) {

				// A 5 by 5 grid, 30 pixels apart, with two offset tufts per cell.
				paintCaoG1(offG, 20 + (i * 30), 14 + (j * 30));

				paintCaoG1(offG, 30 + (i * 30), 27 + (j * 30));

			}
		}

		showDH(offG, g1Img, 88, 80, 7, 0, 0, nDrawPos1, npcItem1, 0);

		offG.setColor(255, 255, 255);
		offG.drawRect(11, 3, 153, 153);

		for (int i = 6; i < 176; i += 12) {

			showDH(offG, g1Img, i, 168, 2, 0, 0, nDrawPos1, npcItem1, 0);

			showDH(offG, g1Img, i - 2, 0, 2, 0, 3, nDrawPos1, npcItem1, 0);

			showDH(offG, g1Img, i - 5, 168, 2, 1, 0, nDrawPos1, npcItem1, 0);

			showDH(offG, g1Img, i, 168, 2, 1, 0, nDrawPos1, npcItem1, 0);

		}

		for (int i = 6; i < 156; i += 12) {

			showDH(offG, g1Img, 0, i, 2, 0, 1, nDrawPos1, npcItem1, 0);

			showDH(offG, g1Img, 176, i, 2, 0, 2, nDrawPos1, npcItem1, 0);

			showDH(offG, g1Img, 0, i - 5, 2, 1, 1, nDrawPos1, npcItem1, 0);
			showDH(offG, g1Img, 0, i, 2, 1, 1, nDrawPos1, npcItem1, 0);

			showDH(offG, g1Img, 176, i - 5, 2, 1, 2, nDrawPos1, npcItem1, 0);
			showDH(offG, g1Img, 176, i, 2, 1, 2, nDrawPos1, npcItem1, 0);

		}

		showDH(offG, g1Img, 88, 208, 0, 0, 0, nDrawPos1, npcItem1, 0);

		showDH(offG, g1Img, 29, 183, 3, 2, 0, nDrawPos1, npcItem1, 0);

		showDH(offG, g1Img, 73, 183, 3, 1, 0, nDrawPos1, npcItem1, 0);

		showDH(offG, g1Img, 29, 198, 4, 2, 0, nDrawPos1, npcItem1, 0);

		for (int i = 0; i < 3; i++) {

			showDH(offG, g1Img, 54 + (i * 22), 198, 4, 1, 0, nDrawPos1, npcItem1, 0);

		}

	}
	public static boolean isPause = false;//暂停
}
