import com.nokia.mid.ui.FullCanvas;
import java.util.Random;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * 游戏画布
 */
public class GameCanvas extends FullCanvas implements Runnable{
	public static int logoIndex = 0; // 动画索引
	public static boolean isPause = false;
	public Random ran; // 随机生成器 

	/** ----------------- 资源 ----------------- */
	private Image[] g2Img = null; // 游戏2中使用
	private Image[] g3Img = null; // 游戏3中使用

	short[][] nDrawPos2; //点位置，[0]-源X,[1]-源Y,[2]-绘制宽度,[3]-绘制高度,[4]-偏移X,[5]-偏移Y
	short[][] nDrawPos3;
	short[][][][] npcItem2; // 图片在所有图片中的位置
	short[][][][] npcItem3;

	byte[] mode2SLM = new byte[2];

	/**
	 * Set to -1 only from 0, so a lost game stays lost.
	 */
	private int isWin; // 输赢在游戏层进行记录 : 失败 -1 进行中 0
	
	private Image offImg; // 离屏图片 
	private Graphics offG; // 离屏图片的画布  
	private boolean isOffGengXin; // 更新离屏内容
	
	private int[] zhizhen; // 指针 [0]-X坐标,[1]-Y坐标,[2]-状态,[3]-位置
	
	/**
	 * Row 0 is the cloud, row 1 the ground item, row 2 the star, row 3 the bird; a state of -1
	 * waits for respawn and -2 plays the hit animation.
	 */
	int[][] life; // 生存状态[?][0]当前位置X坐标,[?][1]当前位置Y坐标,[?][2]当前生存状态,[?][3]生存时间,[?][4]方向,[?][5]消亡状态,[?][6]生成计时器,[?][7]道具状态
	int fangxiang; // 靶子燃烧方向 

	int fen; // 分数
	int[] fenDH;

	/** ----------------- 游戏三 云 -----------------  */
	int chuShu;

	int gameMode; // 游戏模式
    int offImgX;
    /**
     * The cloud, ground item, star and bird use indices 2, 3, 4 and 5; the storm scales every
     * index from 1 up.
     */
    int[] dxy; // 移动速度
    int colorNum;
	/**
	 * 游戏二 绘制地图背景
	 */
	private void paintOffG2() {
		// Four tiles 48 pixels apart on five rows 32 pixels apart, from y 10 to 138.
		for (int i = 0; i < 4; i++) {
			showDH(offG, g2Img, i * 48, 10, 0, 3, 0, nDrawPos2, npcItem2, 0); // 背景上层
			showDH(offG, g2Img, i * 48, 42, 0, 3, 0, nDrawPos2, npcItem2, 0);
			showDH(offG, g2Img, i * 48, 74, 0, 3, 0, nDrawPos2, npcItem2, 0);
			showDH(offG, g2Img, i * 48, 106, 0, 3, 0, nDrawPos2, npcItem2, 0);
			showDH(offG, g2Img, i * 48, 138, 0, 3, 0, nDrawPos2, npcItem2, 0);
		}

		for (int i = 0; i < 4; i++) { // 两边背景
			showDH(offG, g2Img, 0, 18 + i * 32, 0, 1, 0, nDrawPos2, npcItem2, 0);
			showDH(offG, g2Img, 164, 18 + i * 32, 0, 1, 1, nDrawPos2, npcItem2, 0);
		}

		for (int i = 0; i < 7; i++) { // 上下边缘背景
			showDH(offG, g2Img, 18 + i * 20, 0, 0, 0, 1, nDrawPos2, npcItem2, 0);
			showDH(offG, g2Img, 18 + i * 20, 150, 0, 2, 1, nDrawPos2, npcItem2, 0);
		}

		showDH(offG, g2Img, 0, 0, 0, 0, 0, nDrawPos2, npcItem2, 0); // 四角背景
		showDH(offG, g2Img, 0, 150, 0, 2, 0, nDrawPos2, npcItem2, 0);
		showDH(offG, g2Img, 158, 0, 0, 0, 2, nDrawPos2, npcItem2, 0);
		showDH(offG, g2Img, 158, 150, 0, 2, 2, nDrawPos2, npcItem2, 0);

		for (int i = 0; i < 7; i++) { // 底部方块背景
			showDH(offG, g2Img, 18 + i * 20, 160, 1, 0, 1, nDrawPos2, npcItem2, 0);
			showDH(offG, g2Img, 18 + i * 20, 170, 1, 0, 1, nDrawPos2, npcItem2, 0);
			showDH(offG, g2Img, 18 + i * 20, 208, 1, 1, 1, nDrawPos2, npcItem2, 0);
		}

		showDH(offG, g2Img, 0, 160, 1, 0, 0, nDrawPos2, npcItem2, 0); // 底部方块两端
		showDH(offG, g2Img, 0, 170, 1, 0, 0, nDrawPos2, npcItem2, 0);
		showDH(offG, g2Img, 0, 208, 1, 1, 0, nDrawPos2, npcItem2, 0);
		showDH(offG, g2Img, 158, 160, 1, 0, 2, nDrawPos2, npcItem2, 0);
		showDH(offG, g2Img, 158, 170, 1, 0, 2, nDrawPos2, npcItem2, 0);
		showDH(offG, g2Img, 158, 208, 1, 1, 2, nDrawPos2, npcItem2, 0);

		showDH(offG, g2Img, 176, 208, 1, 2, 0, nDrawPos2, npcItem2, 0);

		showDH(offG, g2Img, 7, 203, 6, 0, 0, nDrawPos2, npcItem2, 0);
		showDH(offG, g2Img, 1, 177, 5, 0, 0, nDrawPos2, npcItem2, 0);
		showDH(offG, g2Img, 8, 4, 4, 0, 0, nDrawPos2, npcItem2, 0);
		// 底部进度条外部
		offG.setColor(0x000000);
		offG.fillRoundRect(55, 164, 77, 9, 10, 80);
	}
	
	/**
	 * 游戏三 绘制地图背景
	 */
	private void paintOffG3() {
		// 11 columns by 6 rows of 32-pixel tiles give a 352 by 192 background, twice the 176-pixel
		// view width, which is why it is drawn at offImgX and why 352 appears in the cloud bounds.
		for (int i = 0; i < 6; i++) {
			for (int j = 0; j < 11; j++) {
				showDH(offG, g3Img, 0 + j * 32, 0 + i * 32, 0, 0, 0, nDrawPos3, npcItem3, 0); // 背景
			}
		}
		// 花草
		for(int i = 0; i < huacaoG3.length; i++){
			for(int j = 0; j < huacaoG3[i].length; j++){
				// Row 0 of huacaoG3 uses frame 1 and row 1 uses frame 2; any further rows are not
				// drawn.
				if(i == 0)
				showDH(offG, g3Img, huacaoG3[i][j][0], huacaoG3[i][j][1], 0, 1, 0, nDrawPos3, npcItem3, 0);
				else if(i == 1)
				showDH(offG, g3Img, huacaoG3[i][j][0], huacaoG3[i][j][1], 0, 2, 0, nDrawPos3, npcItem3, 0); 	
			}
		}
	}
	
	/**
	 * 1关背景
	 * @param g
	 */
	private void paintBeiJingG1(Graphics g ) {
		// 绘制离屏
		if (isOffGengXin) {
			// The cached background is rebuilt only when isOffGengXin is set and then cleared, so
			// every later frame just copies offImg; set the flag after changing what it shows.
			paintOffG1();
			isOffGengXin = false;
		}
		g.drawImage(offImg, 0, 0, 0);
	}

    private void paintBeiJingG2(Graphics g ) {
		// 绘制离屏
		if (isOffGengXin) {
			paintOffG2();
			isOffGengXin = false;
		}
		g.drawImage(offImg, 0, 0, 0);

    }

    private void paintBeiJingG3(Graphics g ) {
		// 绘制离屏
		if (isOffGengXin) {
			paintOffG3();
			isOffGengXin = false;
		}
		// Copies a 176 by 176 window of the scrolled background starting at offImgX.
		drawImage(g, offImg, offImgX, 0, 176, 176, 0, 32, 0, 0);
    }

	/**
	 * 游戏三 状态绘制
	 * @param g
	 */
	private void paintZhuangTaiG3(Graphics g){
		showDH(g, g3Img, 88, 0, 1, 0, 0, nDrawPos3, npcItem3, 0);
		colorNum = 100;
		/* 左上角道具栏内容 */
		showDH(g, g3Img, 26, 22, 2, 0, logoIndex % 7, nDrawPos3, npcItem3, 0);
		drawShuZiG3(g, fen, 173, 24); 
		/* 底部雪人背景 */
		for(int i = 0; i < 4; i++){
			// Four snowman tiles 80 pixels apart start at chuShu; one more is fixed at x 176.
			showDH(g, g3Img, chuShu + i * 80, 208, 1, 1, 0, nDrawPos3, npcItem3, 0);
		}
		/* 底部雪人背景 - 最后一个 */
		showDH(g, g3Img, 176, 208, 1, 2, 0, nDrawPos3, npcItem3, 0);
	}
	
	/**
	 * 游戏三 道具绘制
	 * @param g
	 */
	private void paintDaoJuG3(Graphics g) {
		// Returns before any update, so positions, timers and the storm all freeze while paused.
		if (isPause) {
			return;
		}
		/**
		 * [0][2] 当前生成状态
		 * ------- 进入 : 1 退出 : 2 待生成 : -1 被击中 : -2
   		 * [0][4] 左右方向 
		 * ------- 左 : 1 右 : 2
		 * [0][5] 被击中后的消亡动画帧
		 */
		if(life[0][2] > 0){
        showDH(g, g3Img, life[0][0], life[0][1], 10, 0, logoIndex % 3, nDrawPos3, npcItem3, 0);
			
        if(life[0][4] == 1){ // 方向 - >
        	if (life[0][2] == 1) { // 产生
        		/* 
        		 * 该边界随窗口移动而移动
        		 */
        		if(life[0][0] < (-(offImgX) - 25 + 50)){ 
        			life[0][0] += dxy[2];
                } else {
                	life[0][3]--;
                	/**
                	 * [0][3] 停留时间 
                	 */
                	if (life[0][3] == 0) {
                    	// Dwell time is reset to 50 here so the next entry starts with a full
                    	// stay.
                    	life[0][3] = 50;
                		life[0][2] = 2; // 退出
                	}
                }
        	} else if (life[0][2] == 2) { // 退出 方向 <- 
        		if(life[0][0] > -25){
        			life[0][0] -= dxy[2];
                } else { 
                	life[0][2] = -1; // 待生成
                	initYunG3(); // 云坐标初始化
                	// 道具重生间隔
        			life[0][6] = (int) fenDH[3] + randomNum(8, 10); 
                }	
        	}
        } else if(life[0][4] == 2){ // 方向 - < 
        	if (life[0][2] == 1) { // 产生
        		/* 
        		 * 该边界随窗口移动而移动
        		 */
        		if(life[0][0] > (352 - offImgX + 25 - 50)){ 
        			life[0][0] -= dxy[2];
                } else {
                	life[0][3]--;
                	/**
                	 * [0][3] 停留时间 
                	 */
                	if (life[0][3] == 0) {
                    	life[0][3] = 50;
                		life[0][2] = 2; // 退出
                	}
                }
        	} else if (life[0][2] == 2) { // 退出 方向 ->
        		if(life[0][0] < 176 + 25){
        			life[0][0] += dxy[2];
                } else {
                	life[0][2] = -1; // 待生成
                	initYunG3(); // 云坐标初始化
                	// 道具重生间隔
        			life[0][6] = (int) fenDH[3] + randomNum(8, 10); 
                }	
        	}
        }
		
        }else if(life[0][2] == -2){ // 被击中
			if(life[0][5] < 3){
                if (fangxiang == 1) {
                	showDH(g, g3Img, life[0][0], life[0][1], 10, 2, life[0][5], nDrawPos3, npcItem3, 0);
                } else if (fangxiang == 2) {
                	showDH(g, g3Img, life[0][0], life[0][1], 10, 1, life[0][5], nDrawPos3, npcItem3, 0);
                }
				life[0][5]++;
                // Score, storm and snow pointer are applied only on the first hit frame, not once
                // per animation frame.
                if (life[0][5] == 1) {
                	fen += 100;
                	/* 风暴开启 */
                	if (life[0][7] == -1) { // 开启
                		for (int i = 1; i < dxy.length; i++) {
                			dxy[i] = dxy[i] / 2; // 速度减半
                		}
                		life[0][7] = 15; // 风暴时间
                	/* 雪花开启 */
                	} else if (life[0][7] > 0 && zhizhen[2] < 4) {
                		zhizhen[2] = 4; //　指针雪花
                		if (gameMode == 2) {
                			fenDH[0] = 20;
                			fenDH[1] = 20;
                			fenDH[2] = 20;
                			// The mode 2 flag is written and saved under "game3_2" only the first
                			// time it is earned.
                			if (mode2SLM[1] < 1) {
                				mode2SLM[0] = 1;
                				mode2SLM[1] = 1;
                				GameRMS.saveRMS("game3_2", mode2SLM);
                			}
                		}
                	}
                }
			} else{
				life[0][2] = -1;
				initYunG3(); // 云坐标初始化
				// 道具重生间隔
    			life[0][6] = (int) fenDH[3] + randomNum(8, 10); 
			}
		}
			/* 风暴持续时间维护 */
			if (life[0][7] > 0) {
				if (logoIndex % 10 == 0) {
					life[0][7]--;
				}
			// 风暴消亡
			} else if (life[0][7] == 0) {
				for (int i = 1; i < dxy.length; i++) {
					dxy[i] = dxy[i] * 2;
				}
				life[0][7] = -1;
			}
			
		/* 地面道具 */
		// [1][2] 生成状态 : 产生 1 离开 2 或 3
		// [1][4] 左右方向 :  左 1  右  2
		if(life[1][2] > 0){
        	if(life[1][4] == 1){ // 向右行走
        	if(life[1][2] == 1){
        		if(life[1][0] < 88){ // 未到达中间
        			life[1][0] += dxy[3];
        			showDH(g, g3Img, life[1][0], life[1][1], 12, 2, logoIndex % 3, nDrawPos3, npcItem3, 0);
                } else {  // 到达中间 左右闪动
                	/**
                	 * [1][3] 停留时间
                	 */
                	life[1][3]--;
                	// The sprite flips in pairs of counts (19-18, 15-14 ...) so the item turns
                	// back and forth before leaving at 0.
                	if (life[1][3] == 19 || life[1][3] == 18 || 
                		life[1][3] == 15 || life[1][3] == 14 || 
                		life[1][3] == 11 || life[1][3] == 10 || 
                		life[1][3] == 7 ||  life[1][3] == 6 || 
                		life[1][3] == 3 ||  life[1][3] == 2) {
                		showDH(g, g3Img, life[1][0], life[1][1], 12, 2, logoIndex % 3, nDrawPos3, npcItem3, 0);
					} else {
						showDH(g, g3Img, life[1][0], life[1][1], 12, 0, logoIndex % 3, nDrawPos3, npcItem3, 0);
					}
                	if (life[1][3] == 0) {
                		// The remainder of nextInt() % 2 can be -1, 0 or 1, so abs gives 0 or 1
                		// and the result is 2 (leave left) or 3 (leave right).
                		life[1][2] = Math.abs(ran.nextInt() % 2) + 2; // 随机生成2或3
                	}
                }
        	}
        	else if(life[1][2] > 1){ // 离开
        		if (life[1][2] == 2) {
            		if(life[1][0] > 0){ // 未到左边界
            			// Leaving speed is the walking speed plus 4.
            			life[1][0] -= dxy[3] + 4;
            			showDH(g, g3Img, life[1][0], life[1][1], 12, 0, logoIndex % 3, nDrawPos3, npcItem3, 0);
                    } else {  // 到达边界 消亡
                    	life[1][2] = -1; // 待生成
                    	initHuoG3(); // 地面道具初始化
                    	life[1][6] = (int) fenDH[3] + randomNum(15, 18); 
                    }
				} else if (life[1][2] == 3) {
            		if(life[1][0] < 176){ // 未到右边界
            			life[1][0] += dxy[3] + 4;
            			showDH(g, g3Img, life[1][0], life[1][1], 12, 2, logoIndex % 3, nDrawPos3, npcItem3, 0);
                    } else {  // 到达边界 消亡
                    	life[1][2] = -1; // 待生成
                    	initHuoG3(); // 地面道具初始化
                    	life[1][6] = (int) fenDH[3] + randomNum(15, 18); 
                    }
				}
        	}
        	// 向左行走
        	} else if (life[1][4] == 2) {
        	if (life[1][2] == 1) {
        		if(life[1][0] > 88){ // 未到达中间
        			life[1][0] -= dxy[3];
        			showDH(g, g3Img, life[1][0], life[1][1], 12, 0, logoIndex % 3, nDrawPos3, npcItem3, 0);
                } else {  // 到达中间 左右闪动
                	/**
                	 * [1][3] 停留时间
                	 */
                	life[1][3]--;
                	if (life[1][3] == 19 || life[1][3] == 18 || 
                    	life[1][3] == 15 || life[1][3] == 14 || 
                    	life[1][3] == 11 || life[1][3] == 10 || 
                    	life[1][3] == 7 ||  life[1][3] == 6 || 
                    	life[1][3] == 3 ||  life[1][3] == 2) {
                		showDH(g, g3Img, life[1][0], life[1][1], 12, 0, logoIndex % 3, nDrawPos3, npcItem3, 0);
					} else {
						showDH(g, g3Img, life[1][0], life[1][1], 12, 2, logoIndex % 3, nDrawPos3, npcItem3, 0);
					}
                	if (life[1][3] == 0) {
                		life[1][2] = Math.abs(ran.nextInt() % 2) + 2; // 随机生成2或3
                	}
                }
			} else if(life[1][2] > 1){ // 离开
				if (life[1][2] == 2) {
            		if(life[1][0] > 0){ // 未到左边界
            			life[1][0] -= dxy[3] + 4;
            			showDH(g, g3Img, life[1][0], life[1][1], 12, 0, logoIndex % 3, nDrawPos3, npcItem3, 0);
                    } else {  // 到达边界 消亡
                    	life[1][2] = -1; // 待生成
                    	initHuoG3(); // 地面道具初始化
                    	life[1][6] = (int) fenDH[3] + randomNum(15, 18); 
                    }
				} else if (life[1][2] == 3) {
					if(life[1][0] < 176){ // 未到右边界
						life[1][0] += dxy[3] + 4;
						showDH(g, g3Img, life[1][0], life[1][1], 12, 2, logoIndex % 3, nDrawPos3, npcItem3, 0);
					} else {  // 到达边界 消亡
						life[1][2] = -1; // 待生成
						initHuoG3(); // 地面道具初始化
						life[1][6] = (int) fenDH[3] + randomNum(15, 18); 
					}
				}
			}
        	}
        }else if(life[1][2] == -2){
        	if (life[1][4] == 1) {
        		if(life[1][5] < 3){ 
        			showDH(g, g3Img, life[1][0], life[1][1], 12, 3, life[1][5], nDrawPos3, npcItem3, 0);
        			life[1][5]++;
        			// 指针移出画面
        			zhizhen[0] = -100;
            		zhizhen[1] = -100;
        		} else {
        			// After the ground hit animation, pointer states 4 and 7 cost 1000 points and
        			// respawn the item; states 3, 5 and 8 lose the game.
        			if(zhizhen[2] != 3 && zhizhen[2] != 5 && zhizhen[2] != 8){
        				if(zhizhen[2] == 4 || zhizhen[2] == 7){
            				zhizhen[2] = 3;
            				// The score is clamped at 0: 800 becomes 0, 1500 becomes 500.
            				if (fen > 1000) {
            					fen -= 1000;
            				} else {
            					fen = 0;
            				}
            				life[1][2] = -1; // 待生成
                        	initHuoG3(); // 地面道具初始化
                        	life[1][6] = (int) fenDH[3] + randomNum(15, 18); 
        				}
                	} else if(isWin == 0){
                		isWin = -1;
                	}
                }
			} else if (life[1][4] == 2) {
        		if(life[1][5] < 3){ 
        			showDH(g, g3Img, life[1][0], life[1][1], 12, 1, life[1][5], nDrawPos3, npcItem3, 0);
        			life[1][5]++;
        			// 指针移出画面
        			zhizhen[0] = -100;
            		zhizhen[1] = -100;
        		} else {
        			if(zhizhen[2] != 3 && zhizhen[2] != 5 && zhizhen[2] != 8){
        				if(zhizhen[2] == 4 || zhizhen[2] == 7){
            				zhizhen[2] = 3;
            				if (fen > 1000) {
            					fen -= 1000;
            				} else {
            					fen = 0;
            				}
            				life[1][2] = -1; // 待生成
                        	initHuoG3(); // 地面道具初始化
                        	life[1][6] = (int) fenDH[3] + randomNum(15, 18); 
        				}
                	} else if(isWin == 0){
                		isWin = -1;
                	}
                }
			}
		}
		
		/* 空中道具 */
		// [2][2] 生成状态 : 产生 1   待生成  -1   被击中 -2
		// [2][3] 剩余折返次数
		// [2][4] 移动方向 : 左下 1   右上 2   右下 3   左上 4
		if(life[2][2] > 0){
			showDH(g, g3Img, life[2][0], life[2][1], 11, 0, logoIndex % 4, nDrawPos3, npcItem3, 0);
			// life[2][3] counts remaining wall contacts; each contact decrements it and the star
			// expires once it is below 0.
			if (life[2][3] >= 0) {
				switch (life[2][4]) {
					case 1: // 左下
						// The star moves diagonally inside x 0..176 and y 48..188.
						if (life[2][0] > 0 && life[2][1] < 188) { // 未到达边界
							life[2][0] -= dxy[4];
							life[2][1] += dxy[4];
							break;
						}
						if ((life[2][0] <= 0) && (life[2][1] <= 188)) { // 到达左边界
	                    	life[2][4] = 3;
	                    }
						if (life[2][0] >= 0 && (life[2][1] >= 188)) { // 到达底部
	                    	life[2][4] = 2;
	                    }
						life[2][3]--;
						break;
					case 2: // 右上
						if(life[2][0] < 176 && life[2][1] > 48){ // 未到达边界
                    		life[2][0] += dxy[4];
                    		life[2][1] -= dxy[4];
                    		break;
                        }
						if((life[2][0] >= 176) && (life[2][1] >= 48)) { // 到达右边界
                        	life[2][4] = 4;
                        }
						if((life[2][0] <= 176) && (life[2][1] <= 48)) { // 到达顶部
                        	life[2][4] = 1;
                        }
                    	life[2][3]--;
                    	break;
					case 3: // 右下
						if(life[2][0] < 176 && life[2][1] < 188){ // 未到达边界
                    		life[2][0] += dxy[4];
                    		life[2][1] += dxy[4];
                    		break;
                        }
						if((life[2][0] <= 176) && (life[2][1] >= 188)) { // 到达底部
                        	life[2][4] = 2;
                        }
						if((life[2][0] >= 176) && (life[2][1] <= 188)) { // 到达右边界
                        	life[2][4] = 4;
                        }
                    	life[2][3]--;
                    	break;
					case 4: // 左上
						if(life[2][0] > 0 && life[2][1] > 48){ // 未到达边界
                    		life[2][0] -= dxy[4];
                    		life[2][1] -= dxy[4];
                    		break;
                        }
						if((life[2][0] >= 0) && (life[2][1] >= 48)) { // 到达顶部
                        	life[2][4] = 1;
                        }
						if((life[2][0] <= 0) && (life[2][1] <= 48)) { // 到达左边界
                        	life[2][4] = 3;
                        }
                    	life[2][3]--;
                        break;
					default:
						break;
				}
            } else { // 消亡
            	life[2][2] = -1; // 待生成
            	initXingG3(); // 星星坐标初始化
            	// 道具重生间隔
    			life[2][6] = (int) fenDH[4] + randomNum(36, 45);
            }
		}else if(life[2][2] == -2){ // 被击中
			// The star hit animation runs four frames, the other items three.
			if(life[2][5] < 4){
				if (fangxiang == 1) {
					showDH(g, g3Img, life[2][0], life[2][1], 11, 2, life[2][5], nDrawPos3, npcItem3, 0);
				} else if (fangxiang == 2) {
					showDH(g, g3Img, life[2][0], life[2][1], 11, 1, life[2][5], nDrawPos3, npcItem3, 0);
				}
				life[2][5]++;
			}else{
				life[2][7] = 1;
				life[2][2] = -1; // 待生成
				initXingG3(); // 星星坐标初始化
            	// 道具重生间隔
    			life[2][6] = (int) fenDH[4] + randomNum(36, 45); 
			}
		}
		paintXingXing(g);
		
		/* 鸟道具 */
		// [3][2] 生成状态
		// [3][4] 左右方向 :  左 1  右  2
		if(life[3][2] > 0){
        	if(life[3][4] == 1){
        	if(life[3][0] < 189){ // 未到达右边界
        			life[3][0] += dxy[5];
                    showDH(g, g3Img, life[3][0], life[3][1], 13, 2, logoIndex % 2, nDrawPos3, npcItem3, 0);
                } else {  // 到达边界 消亡
                	life[3][2] = -1; // 待生成
                	initNiaoG3(); // 鸟坐标初始化
                	// 道具重生间隔
                	life[3][6] = (int) fenDH[4] + randomNum(60, 75); 
                }	
        	}else if(life[3][4] == 2){
        		if(life[3][0] > -13){
        			life[3][0] -= dxy[5];
        			showDH(g, g3Img, life[3][0], life[3][1], 13, 0, logoIndex % 2, nDrawPos3, npcItem3, 0);
        		} else { // 消亡
                	life[3][2] = -1; // 待生成
                	initNiaoG3(); // 鸟坐标初始化
                	// 道具重生间隔
                	life[3][6] = (int) fenDH[4] + randomNum(60, 75); 
                }
        	}
        }else if(life[3][2] == -2){ // 被击中
			if (life[3][4] == 1) {
				if(life[3][5] < 3){
					showDH(g, g3Img, life[3][0], life[3][1], 13, 3, life[3][5], nDrawPos3, npcItem3, 0);
					life[3][5]++;
				} else{
					// Pointer states 3, 4 and 8 also start 5 units of interference; states 5 and 6
					// are only reset to 3. The 1000 point loss applies in every case.
					if(zhizhen[2] == 3 || zhizhen[2] == 4 || zhizhen[2] == 8){
						zhizhen[2] = 3;
						life[3][7] = 5;//指针干扰时间
					} else if(zhizhen[2] == 5 || zhizhen[2] == 6){
						zhizhen[2] = 3;
					}
					if (fen > 1000) {
						fen -= 1000;
					} else {
						fen = 0;
					}
					life[3][2] = -1; // 待生成
					initNiaoG3(); // 鸟坐标初始化
                	// 道具重生间隔
                	life[3][6] = (int) fenDH[4] + randomNum(60, 75); 
				}
        	} else if (life[3][4] == 2 ) {
				if(life[3][5] < 3){
					showDH(g, g3Img, life[3][0], life[3][1], 13, 1, life[3][5], nDrawPos3, npcItem3, 0);
					life[3][5]++;
				} else{
					if(zhizhen[2] == 3 || zhizhen[2] == 4 || zhizhen[2] == 8){
						zhizhen[2] = 3;
						life[3][7] = 5;//指针干扰时间
					} else if(zhizhen[2] == 5 || zhizhen[2] == 6){
						zhizhen[2] = 3;
					}
					if (fen > 1000) {
						fen -= 1000;
					} else {
						fen = 0;
					}
					life[3][2] = -1; // 待生成
					initNiaoG3(); // 鸟坐标初始化
                	// 道具重生间隔
                	life[3][6] = (int) fenDH[4] + randomNum(60, 75); 
				}
			}
		}
			// 指针干扰持续时间维护
			if (life[3][7] > 0) {
				// 按指针位置绘制干扰图
				if (zhizhen[3] >= 0 && zhizhen[3] <= 3 ) {
					showDH(g, g3Img, zhizhen[0], zhizhen[1] - 4, 2, 1, logoIndex %4, nDrawPos3, npcItem3, 0);
				}
				if (zhizhen[3] >= 4 && zhizhen[3] <= 7 ) {
					showDH(g, g3Img, zhizhen[0], zhizhen[1] - 8, 2, 1, logoIndex %4, nDrawPos3, npcItem3, 0);
				}
				if (zhizhen[3] >= 8 && zhizhen[3] <= 11 ) {
					showDH(g, g3Img, zhizhen[0], zhizhen[1] - 12, 2, 1, logoIndex %4, nDrawPos3, npcItem3, 0);
				}
				// Same pacing as the storm: the 5 units of interference last 50 values of
				// logoIndex.
				if (logoIndex % 10 == 0) {
					life[3][7]--;
				}
			}else if(life[3][7] == 0){
				// 干扰消除
				life[3][7] = -1;
			}
	}
	
}
