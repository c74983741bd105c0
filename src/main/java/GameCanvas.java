/*
 * Runs a full-screen handset game made of a logo sequence, a start menu, a story mode and three
 * mini-games, all on one 100 ms repaint loop. The run thread only requests repaints; paint first
 * passes the held key to the current screen's handler, then calls that screen's draw method, so
 * game logic advances inside painting. Each screen has an init method that loads images and sprite
 * tables and resets shared arrays such as zhizhen, pauseBiao, life, dxy and gGao, whose meaning
 * changes from screen to screen, and transitions between story and games uninit the old screen
 * before initialising the new one. Sprites are drawn through showDH from frame tables read out of
 * data files, and static backgrounds are cached in offImg and rebuilt whenever isOffGengXin is
 * set. Progress and records go through GameRMS under the keys list, youxi, game1, game1_2, game2,
 * game2_2, game3 and game3_2.
 */
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * The canvas is its own frame thread: the constructor starts a Thread on this Runnable, and
 * keyPressed and keyReleased receive raw key codes for the full-screen canvas.
 */
public class GameCanvas extends FullCanvas implements Runnable {
	/**
	 * Loop flag for run; the frame thread ends once this is false. Being static, it is shared by
	 * every instance.
	 */
	public static boolean isRunning = true;
	/**
	 * Key code held right now, 0 when none. keyPressed stores it and keyReleased clears it.
	 * MakeKeyData hands it to the current screen once per frame, so a handler that does not reset
	 * it to 0 sees the same key again on the next frame for as long as it is held.
	 */
	public static int key = 0; // 按键
	/** 记录暂停 */
	public static boolean isPause = false;
	/**
	 * Frame counter advanced at the end of every paint. Screens derive animation phases from it
	 * (logoIndex % 2 to blink, % 4 for walk cycles) and use logoIndex % 10 == 0 as a slow tick,
	 * about once a second at the 100 ms frame pace. Several init methods reset it to 0.
	 */
	public static int logoIndex = 0; // 画logo时所用的索引
	/**
	 * Arrow, select and soft-key constants are negative key codes compared directly with key.
	 */
	public static final byte KEY_UP_ARROW = -1;
	public static final byte KEY_DOWN_ARROW = -2;
	public static final byte KEY_LEFT_ARROW = -3;
	public static final byte KEY_RIGHT_ARROW = -4;
	public static final byte KEY_SELECT = -5;// 确定
	/**
	 * Digit constants hold the character code of the digit, so KEY_NUM5 is 53, the code keyPressed
	 * receives for that key.
	 */
	public static final byte KEY_NUM0 = '0';
	public static final byte KEY_NUM1 = '1';
	public static final byte KEY_NUM2 = '2';
	public static final byte KEY_NUM3 = '3';
	public static final byte KEY_NUM4 = '4';
	public static final byte KEY_NUM5 = '5';
	public static final byte KEY_NUM6 = '6';
	public static final byte KEY_NUM7 = '7';
	public static final byte KEY_NUM8 = '8';
	public static final byte KEY_NUM9 = '9';
	/**
	 * Most handlers treat KEY_SOFTKEY1 like select and KEY_SOFTKEY2 as back, pause or cancel.
	 */
	public static final byte KEY_SOFTKEY1 = -6;	
	public static final byte KEY_SOFTKEY2 = -7;

	/**
	 * Screen size in pixels. offImg is created twice as wide so game 3 can scroll across a
	 * 352-pixel background, and drawImage restores the clip to these sizes after each draw.
	 */
	public static final int WIDTH = 176;
	public static final int HEIGHT = 208;

	/**
	 * Menu and service screens use codes 100 and up and the three games use 1 to 3; paint,
	 * MakeKeyData, showDH, drawWin and drawLost all switch on these values.
	 */
	public static final byte ST_LOGO = 100;	// logo
	public static final byte ST_START = 101; // 开始界面
	public static final byte ST_END = 102; // 结束
	public static final byte ST_GAUGE = 103; // 加载
	public static final byte ST_LIB = 104; // 云朵库
	public static final byte ST_STORY = 105; // 故事界面
	public static final byte ST_ABOUT = 106; // 关于界面
	public static final byte ST_HELP = 107; // 帮助界面
	public static final byte ST_EXIT = 108; // 退出界面

	public static final byte ST_GAME1 = 1; // 游戏1关卡
	public static final byte ST_GAME2 = 2; // 游戏2关卡
	public static final byte ST_GAME3 = 3; // 游戏3关卡
	/**
	 * Current screen. backState remembers the screen that help returns to on soft key 2.
	 */
	public static byte gameState; // 状态
	public static byte backState;

	/**
	 * Shared random source. Callers take Math.abs(ran.nextInt() % n), which yields 0 to n - 1, for
	 * example 0 to 8 for the nine game 2 colors.
	 */
	public Random ran;// 随机函数

	/**
	 * Timestamps around each repaint request in run, used to pad the frame to 100 ms.
	 */
	public long startTime = 0; // 开始时间
	public long endTime = 0; // 停止时间
	
	/** 字体 */
	Font fontLARGE, fontMEDIUM, fontSMALL;
	
	
	/**
	 * Fixed decoration points on game 3's 352-wide background: paintOffG3 stamps every (x, y) of
	 * the first group with one sprite and of the second group with another, once per background
	 * rebuild.
	 */
	short[][][] huacaoG3 = { { { 0, 9 }, { 15, 14 }, { 0, 35 }, { 57, 6 },
			{ 102, 5 }, { 132, 19 }, { 171, 4 }, { 185, 17 }, { 227, 2 },
			{ 291, 23 }, { 328, 65 }, { 108, 87 }, { 205, 90 }, { 29, 145 },
			{ 65, 141 }, { 76, 131 }, { 87, 137 }, { 107, 139 }, { 181, 130 },
			{ 203, 141 }, { 228, 151 }, { 250, 139 }, { 324, 113 },
			{ 337, 133 }, { 323, 151 }, { 271, 65 }, { 98, 76 }, { 6, 93 } },
			{ { 25, 10 }, { 67, 4 }, { 98, 0 }, { 112, 17 }, { 128, 11 },
					{ 191, 8 }, { 203, 13 }, { 253, 4 }, { 277, 13 },
					{ 336, 5 }, { 326, 18 }, { 0, 109 }, { 15, 139 },
					{ 149, 130 }, { 223, 133 }, { 293, 141 } } };

	/** 记录分数 */
	int fen;

	/**
	 * Five images shared by every screen and loaded by initGamegg; the pause box, win banner, help
	 * frame and cursors draw from them through showDH, and paintDiffG3 draws slot 4 directly as
	 * the picker marker.
	 */
	private Image[] ggImg = new Image[5]; // 公共资源

	/**
	 * Per-screen image sets. Each init method creates the array when it is null and loads only
	 * empty slots, and the matching uninit sets the array to null, so images stay cached across
	 * retries of one screen and are released on leaving it.
	 */
	private Image[] g1Img = null;

	private Image[] g2Img = null;

	private Image[] g3Img = null;

	private Image[] startImg = null;
	private Image[] storyImg = null;

	/**
	 * Logo images, loaded on the first frame of their logo and set to null when it ends, so at
	 * most one is held.
	 */
	private Image ydLogoImg = null;

	private Image spLogoImg = null;

	private Image cpLogoImg = null;
	// -------------------------start-------------------
	private Image zhaoImg = null;
	/**
	 * Backdrop for story stage 4, loaded lazily by drawStory and released when a story stage ends
	 * or is skipped.
	 */
	private Image backImg = null;
	/**
	 * Width of the black wipe blocks, 0 to 32. paintQiePingA grows it by 2 per frame until the
	 * screen is covered and paintQiePingB shrinks it back, so each half of a wipe takes 16 frames.
	 * Game 1 and game 3 ignore start keys until it is back to 0.
	 */
	int qiePingWidth = 0;
	// -------------------------game2-------------------
	private Image gaoImg = null;// 出货选中效果

	/**
	 * Loss screen image; drawLost loads it on first use and drops it after restarting the game.
	 */
	private Image lostImg = null;// 消除效果

	// -------------------------game3-------------------

	private int isWin;// 显示win界面

	/**
	 * Frames spent on the win or loss screen: drawWin moves on after 30 and drawLost after 20.
	 * Each game init resets it.
	 */
	private int winCount;

	/**
	 * 游戏的图片缓冲
	 */
	private Image offImg;

	/**
	 * Graphics of offImg. drawImage compares its target with this field to choose the clip it
	 * restores: the full double width for offG, one screen otherwise.
	 */
	private Graphics offG;

	/** 是否动画呈现 */
	private boolean isOffGengXin;

	/** 暂停界面读 */
	private int[] pauseBiao;

	/** 开始界面指针 */
	private int[] zhizhen;

	/** 三连木界面 */
	private int[][][] slm;

	/**
	 * Game 3 creatures, 15 rows of 8 values: [0] x and [1] y on screen, [2] sprite set, [3] type
	 * row (0 to 3 first size band, 4 to 7 second, 8 to 11 third, odd rows for the bite frame), [4]
	 * frame 0 to 3, [5] facing 1 or 2, [6] 1 when on screen and -1 when not, [7] walk direction 1
	 * up, 2 down, 3 left, 4 right.
	 */
	private int[][] slm3;

	/** 保存牌 */
	int lifeNow;

	/** 生命 */
	int[][] life;

	/** 难度 */
	int[] diff;

	/** 动画跳秒 */
	private int timeMiao;

	/** 动画跳分 */
	private int timeFen;

	/** 粉粉的结果动画 */
	int[] fenfenDH;

	/**
	 * Direction whose meaning depends on the screen: in game 2 the neighbour a swap goes to (1 up,
	 * 2 down, 3 left, 4 right), in game 3 the player's facing (1 or 2), which picks mirrored
	 * sprite rows, and in story stage 1 the walker's heading.
	 */
	int fangxiang;

	/**
	 * Start menu: the falling title has landed and the menu takes input. Games: the level picker
	 * is finished and play has begun.
	 */
	boolean isBegin;

	/** 是否选中 */
	boolean isSelect;

	/**
	 * Game 2: true while the board is settled and keys are read, false while cells clear, fall or
	 * swap. Story stage 4: chooses whether the backdrop slides in (true) or back out (false).
	 */
	boolean isSelectKY; // ky

	/**
	 * Step counter reused per screen: bounce count and spin index on the start menu, the talk box
	 * opening frame 0 to 3 in stories, the step of a game 2 swap (0, 2, 4, 6), and the reveal
	 * frame index in game 1.
	 */
	int doit;

	/**
	 * Shared index: start menu item 0 to 6, the game 1 column being revealed, 1 while a game 2
	 * hint blinks, and the y of the falling picture in story stage 4.
	 */
	int shouNow;
	
	/**
	 * Game 1 level table of 12 rows. drawWin stores the clear time's minutes in [1] and seconds in
	 * [2]; a row with both at 0 counts as not cleared. [0] picks the icon drawn in the picker.
	 * Rows are packed two bytes each into game1Data.
	 */
	int[][] nandu = {//精灵等级，星，透明
			{0,0,0},{0,0,0},{0,0,0},{0,0,0},
			{1,0,0},{1,0,0},{1,0,0},{1,0,0},
			{2,0,0},{2,0,0},{2,0,0},{2,0,0}
	};

	/** 精灵库Position */
	short[][] nDrawPos1, nDrawPos2, nDrawPos3, nDrawPosgg, nDrawPosStart,
			nDrawPosStory;

	/**
	 * Game 1 puzzle grid read by dodata from a map file and copied into slm by initSLMg1. A
	 * negative entry is an open cell whose answer is its absolute value.
	 */
	short[][] g1Data = null;

	/**
	 * Game 2 goals, 3 rows by 9 colors: [0] cells of that color cleared, [1] cells required
	 * (diffcult + 1), [2] the last count settled by the end-of-frame adjustment in
	 * paintShiLaiMuG2.
	 */
	short[][] g2Data = null;

	/** 精灵库item */
	short[][][][] npcItem1, npcItem2, npcItem3, npcItemgg, npcItemStart,
			npcItemStory;

	/** 精灵可以转的方向 */
	int[][] moveZhuan_Z = { { -5, -2, -3, -6, 3, -6, 5, -2 },
			{ 5, 2, 3, 6, -3, 6, -5, 2 }, { -2, 5, -6, 3, -6, -3, -2, -5 },
			{ 2, -5, 6, -3, 6, 3, 2, 5 } };
	/**
	 * Per-step (dx, dy) offsets for the four-step game 2 swap, read as pairs. Each row adds up to
	 * one 16-pixel cell: row 0 moves a cell up (y total -2 - 6 - 6 - 2 = -16), row 1 down, row 2
	 * left, row 3 right. moveZhuan_Z animates the swap and moveZhuan_F the undo, along a curve on
	 * the opposite side.
	 */
	int[][] moveZhuan_F = { { 5, -2, 3, -6, -3, -6, -5, -2 },
			{ -5, 2, -3, 6, 3, 6, 5, 2 }, { -2, -5, -6, -3, -6, 3, -2, 5 },
			{ 2, 5, 6, 3, 6, -3, 2, -5 } };

	/** 菜单名称 */
	String[] pauseMenu = { "继续游戏", "游戏说明", "音乐　　", "离开游戏", "　　　开", "　　　关" },

	libMenu = { "飘飘云", "闪闪星", "猫猫火", "静静风", "呆呆王", "冷冷石", "亮亮金" },

	helpMenu = { "音乐　　", "养殖说明", "出货说明", "研发说明", "　　　开", "　　　关", "养殖助手" },

	gameName = { "九 色 塔", "出 货 王", "多彩研发", "返回" },

	helpWenZi, storyWenZi,

	zhizuo = { "游戏策划：", "林小明", "游戏程序：", "周一凡", "游戏美工：", "吴晓雯" };

	/** 当前排说明 */
	int helpIndex, storyIndex;

	/**
	 * Frame list reused per screen: the title spin sequence 0,1,2,3,0,1,2,3 on the start menu, the
	 * reveal frames 2,1,0 in game 1, and in game 2 the y where the next refill cell enters each of
	 * the 9 columns, 14 when the column is settled.
	 */
	private int[] zhuanDH;

	/** 选择精灵的效果 */
	int[] gGao;

	/**
	 * Library screen: true shows the list, false the detail page of the chosen entry.
	 */
	boolean isSize;

	/** 是否画一次 */
	boolean isrePaintStr;

	/**
	 * Music switch; playMusic does nothing while it is false.
	 */
	boolean isMusic = true;

	/**
	 * Help screen page: 0 is the menu, 1 to 3 show text read from a help file.
	 */
	int helpState;

	// //////////////////////////////////GAME2//////////////////////////////////////

	int diffcult = 0; // 出货王的难度选择
	/**
	 * Scratch value used while exchanging cell fields in paintShiLaiMuG2.
	 */
	int backSLM;

	/**
	 * Game 2 swap state: 1 while the chosen swap animates, -1 while it animates back because no
	 * line formed, 0 otherwise.
	 */
	int isZhuan;

	/**
	 * Frames a game 2 hint has blinked; isMoveXiangLian ends the hint at 12.
	 */
	int zhenDH;

	/** 一场的分数 */
	int fenHE;

	/**
	 * Game 2: while true drawGame2 paints the board; the intro text clears it so that screen is
	 * drawn once, and the first key sets it again.
	 */
	boolean isRePaint;

	/** 分分的动画 */
	int[] fenDH;

	/** 连烧暂停动画 */
	int lianShu;

	/** 出货Time */
	int chuShu;

	/** 是不是连烧了 */
	boolean isLianShu;

	/**
	 * Horizontal offset: the game 3 camera position 0 to 176 inside the 352-pixel background, and
	 * the slide offset of the backdrop in story stage 4.
	 */
	int offImgX;// 出货王选精灵滑动的位置

	/**
	 * Small per-screen array: in story stage 4 the credit text state; in game 3 movement steps,
	 * [0] player, [1] creatures, [2] to [5] item rows 0 to 3.
	 */
	int[] dxy;// 方向键精灵位置

	/**
	 * 1 for story play, 2 for free play chosen from the start menu; games read it for the music
	 * track, their level pickers and which records to write.
	 */
	int gameMode;

	/**
	 * Story stage and talk file number. drawStory treats a negative value as a pending wipe; when
	 * the wipe completes it starts a game or loads talk file |storyList|.
	 */
	int storyList;// 对话节数

	int[] sese={0xaa7de8,0x42cfb3,0x81d16d,0xe87dc4,0x82c7ff,
			0xa0a0a0,0xffca42,0xd9a054,0xff775b
	};
	/**
	 * Recolor switch for showDH in game 3: 200 swaps image slots 9, 12 and 10 for the recolored
	 * 18, 19 and 20, and painters set 100 to draw normal colors.
	 */
	int colorNum;
	
	/**
	 * Game 3 creature counts per size band; initSLMg3 and newSLM3 cap how many of each band are on
	 * the field, and each catch lowers its band's count.
	 */
	int[] slm3GESHU;

	int isQiePing;

	/**
	 * Portrait shown beside story text, set by marker lines in the talk file; -3 hides it.
	 */
	int ren;

	/**
	 * Start menu: a yes/no dialog is open, its text in tishi. Story: true while talk runs; in
	 * stage 4 false while the backdrop slides.
	 */
	boolean isHua;

	/**
	 * Game 1: whether every level of the current chapter has a nonzero best time, decided by
	 * drawWin.
	 */
	boolean shengG1;

	/**
	 * Builds the shared off-screen buffer, fonts and random source, loads shared and start-menu
	 * resources and the saved records, and starts the frame thread last so the first paint finds
	 * everything initialised.
	 */
	public GameCanvas() {
		super();
		gameState = ST_LOGO; // 初始化状态
		fenHE = 0;
		timeMiao = 0;
		
		// Twice the screen width so game 3 can scroll by copying a window of a 352-pixel
		// background.
		offImg = Image.createImage(WIDTH * 2, HEIGHT);
		offG = offImg.getGraphics();
		ran = new Random();
		fontLARGE = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE);
		fontMEDIUM = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_LARGE);
		fontSMALL = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);

		// The shared sprites must exist before the start menu draws cursors and dialogs from them.
		initGamegg(); // 初始化公用资源代码

		initStart();		
		loadData();
		new Thread(this).start(); // 开启线程
	}
	
	/**
	 * 第一次装载数据
	 */
	private void loadData(){		
		// init game 0 数据
		youxiData = GameRMS.loadRMS("youxi");
		// A missing youxi record means no mini-game is unlocked yet: xiaoYX 0 and a fresh one-byte
		// buffer for later saves.
		if (youxiData == null) {
			youxiData = new byte[1];
			xiaoYX = 0;
		} else {
			xiaoYX = youxiData[0];
		}

		// init game 1 数据
		mode2Time = GameRMS.loadRMS("game1_2"); // 读取模式二数据
		// Free-play game 1 times: 200 bytes, minutes for level n at index n and seconds at n +
		// 100.
		if (mode2Time == null) {
			mode2Time = new byte[200];
		}

		// init game2 数据
		byte[] data = GameRMS.loadRMS("game2_2"); // 读取模式二数据
		// The game2_2 record holds one int written by drawWin through DataOutputStream; a missing
		// record or a read failure leaves the best score at 0.
		if (data == null) {
			mode2Fen = 0;
		} else {
			try {
				ByteArrayInputStream bais = new ByteArrayInputStream(data);
				DataInputStream dis = new DataInputStream(bais);
				mode2Fen = dis.readInt();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// init game3 数据
		mode2SLM = GameRMS.loadRMS("game3_2"); // 读取模式二数据
		// Free-play game 3 progress: [0] the highest form the type picker offers and [1] how many
		// library entries are unlocked.
		if (mode2SLM == null) {
			mode2SLM = new byte[2];
		}
	}



	/**
	 * Frame loop: request a repaint and sleep out the rest of 100 ms. repaint only queues a paint,
	 * so the measured time covers the request, and the loop runs at about ten frames a second; if
	 * the timestamps differ by 30 ms it sleeps 70. Any exception ends the loop.
	 */
	public void run() {
		try {
			while (isRunning) {
				startTime = System.currentTimeMillis();
				repaint();

				endTime = System.currentTimeMillis();
				if (endTime - startTime < 100)
					Thread.sleep(100 - (endTime - startTime));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Drives everything once per frame: keys first, so a press shows in the same frame, then the
	 * current screen's draw method, which also advances that screen's logic. States without a case
	 * draw nothing.
	 */
	public void paint(Graphics g) {
		
		MakeKeyData();
		// ST_END, ST_GAUGE and ST_EXIT have no case, so nothing is drawn in those states.
		switch (gameState) {
		case ST_LOGO:
			drawLogo(g);
			break;

		case ST_START:
			drawStart(g);
			break;

		case ST_LIB:
			drawLib(g);
			break;
		case ST_STORY:
			drawStory(g);
			break;
		case ST_ABOUT:
			drawAbout(g);
			break;
		case ST_HELP:
			drawHelp(g);
			break;

		case ST_GAME1:
			drawGame1(g);
			break;

		case ST_GAME2:
			drawGame2(g);
			break;

		case ST_GAME3:
			drawGame3(g);
			break;

		}
		// Music only starts after the logo screens; playMusic returns quickly when the requested
		// track is already running.
		if(gameState != ST_LOGO)
			playMusic(musicIndex);
		
		// Advanced on every frame after drawing, so each draw method sees a value one higher than
		// on the previous frame.
		logoIndex++; // logo画完加1
	}

	/**
	 * Only records the key; it is acted on at the next paint.
	 */
	protected void keyPressed(int keyCode) {
		key = keyCode;
	}

	/**
	 * Releasing any key clears the held code, so a key no handler consumed repeats each frame only
	 * while held.
	 */
	protected void keyReleased(int keyCode) {
		key = 0;
	}

	/**
	 * Routes the held key to the current screen's handler; with no key held nothing runs, and
	 * screens without a handler ignore keys.
	 */
	public void MakeKeyData() {
		if (key == 0) {
			return;
		}

		switch (gameState) {
		case ST_LOGO:
			keyDataLogo();
			break;

		case ST_START:
			keyDataStart();
			break;

		case ST_LIB:
			keyDataLib();
			break;

		case ST_STORY:
			keyDataStory();
			break;

		case ST_ABOUT:
			keyDataAbout();
			break;

		case ST_HELP:
			keyDataHelp();
			break;

		case ST_GAME1:
			keyDataGame1();
			break;

		case ST_GAME2:
			keyDataGame2();
			break;

		case ST_GAME3:
			keyDataGame3();
			break;

		}

	}

	/***************************************************************************
	 ***************************************************************************
	 * ********************************Game GG**************************************
	 * **************************************************************************
	 **************************************************************************/
	public void initGamegg() {
		// The sprite tables are parsed only once, while the five images are loaded again on every
		// call.
		if (nDrawPosgg == null) {
			nDrawPosgg = dodatanDrawPos("/data/nPosgg.txt");
		}
		if (npcItemgg == null) {
			npcItemgg = dodatanpcItem("/data/nItemgg.txt");
		}

		ggImg[0] = loadImage("/image/gg/xuanzhe.png");
		ggImg[1] = loadImage("/image/gg/zanting.png");
		ggImg[2] = loadImage("/image/gg/win.png");
		ggImg[3] = loadImage("/image/gg/back.png");
		ggImg[4] = loadImage("/image/gg/sj.png");
	}

	/**
	 * 画暂停
	 */
	private void paintPause(Graphics g) {
		// 画背景选择框
		showDH(g, ggImg, 88, 34, 2, 0, 0, nDrawPosgg, npcItemgg, 0);
		// Fills the pause box between its top piece at y 34 and bottom piece at y 139 with 41
		// two-pixel strips, the last at 59 + 40 * 2 = 139.
		for (int i = 0; i < 41; i++) {
			showDH(g, ggImg, 88, 59 + i * 2, 2, 1, 0, nDrawPosgg, npcItemgg, 0);
		}
		showDH(g, ggImg, 88, 139, 2, 2, 0, nDrawPosgg, npcItemgg, 0);
		g.setFont(fontSMALL);
		// 显示菜单
		for (int i = 0; i < 4; i++) {
			// Rows sit 20 pixels apart from y 62. Row 2 is the music item: its label plus the on
			// or off word from entries 4 and 5 drawn at the same spot.
			if (i == 2) {
				paintStr(g, pauseMenu[i], 88, 62 + i * 20, 0x436985, 0xffffff, 17);
				if (isMusic) {
					paintStr(g, pauseMenu[4], 88, 62 + i * 20, 0x436985, 0xffffff, 17);
				} else {
					paintStr(g, pauseMenu[5], 88, 62 + i * 20, 0x436985, 0xffffff,17);
				}
			} else {
				paintStr(g, pauseMenu[i], 88, 62 + i * 20, 0x436985, 0xffffff, 17);
			}
		}

		// 画选择对象
		showDH(g, ggImg, 88, pauseBiao[1] + 10, 2, 3, logoIndex % 2, nDrawPosgg, npcItemgg, 0);
	}

	/*************************************************************************
	 ************************************************************************* 初始化操作展开
	 ************************************************************************/

	public void initStart() {
		// Requests the menu track; playMusic switches to it on the next frame.
		musicIndex = 1;
		// 开始场景初始化
		if (nDrawPosStart == null) {
			nDrawPosStart = dodatanDrawPos("/data/nPosStart.txt");
		}
		if (npcItemStart == null) {
			npcItemStart = dodatanpcItem("/data/nItemStart.txt");
		}

		logoIndex = 0;
		isOffGengXin = true;
		isrePaintStr = true;
		// Images are loaded only into empty slots, so coming back to the menu reuses anything
		// still held; uninitStart drops the whole array.
		if (startImg == null) {
			startImg = new Image[14];
		}
		if (startImg[0] == null) {
			startImg[0] = loadImage("/image/start/menuBiao.png"); // 开始MENU 选择
																		// 框
		}
		if (startImg[1] == null) {
			startImg[1] = loadImage("/image/start/GameStar01.png"); // 图标1
		}
		if (startImg[2] == null) {
			startImg[2] = loadImage("/image/start/GameStar02.png"); // 图标2
		}
		if (startImg[3] == null) {
			startImg[3] = loadImage("/image/start/GameStar03.png"); // 图标3
		}
		if (startImg[4] == null) {
			startImg[4] = loadImage("/image/start/menu.png");
		}

		if (startImg[5] == null) {
			startImg[5] = loadImage("/image/start/lib/kk.png");
		}
		if (startImg[6] == null) {
			startImg[6] = loadImage("/image/start/lib/feng.png");
		}
		if (startImg[7] == null) {
			startImg[7] = loadImage("/image/start/lib/huo.png");
		}
		if (startImg[8] == null) {
			startImg[8] = loadImage("/image/start/lib/jin.png");
		}
		if (startImg[9] == null) {
			startImg[9] = loadImage("/image/start/lib/shi.png");
		}
		if (startImg[10] == null) {
			startImg[10] = loadImage("/image/start/lib/wang.png");
		}
		if (startImg[11] == null) {
			startImg[11] = loadImage("/image/start/lib/xing.png");
		}
		if (startImg[12] == null) {
			startImg[12] = loadImage("/image/start/lib/yun.png");
		}
		if (startImg[13] == null) {
			startImg[13] = loadImage("/image/start/lib/kk2.png");
		}

		// Title drop: [0] x, [1] y starting above the screen, [2] frame. drawStart adds 20 per
		// frame while y is below 54: -115, -95, ... 45, 65, so it comes to rest at 65 after nine
		// steps.
		gGao = new int[3];
		gGao[0] = 88; // 高宽等
		gGao[1] = -115; // 高
		gGao[2] = 0; // 弹力

		{
			// Spin sequence played once by drawStart after the bounce, one entry per frame.
			zhuanDH = new int[8];
			for (int i = 0; i < 4; i++) {
				zhuanDH[i] = i;
				zhuanDH[i + 4] = i;
			}
		}
		
		isBegin = false;
		// Bounce count after the drop: odd values draw the title 4 pixels higher, so 5 gives up,
		// down, up, down, up before the menu opens.
		doit = 5; // 选择库还是宠物屋
		shouNow = 0;

		// Cursor array, meaning set here: [0] library entry and [1] its cursor y (56 + 18 per
		// row), [2] help item and [3] its cursor y (60 + 30 per row).
		pauseBiao = new int[4]; // 0:x y高度，1:目标高度，2:y滑动值，3移动目标
		pauseBiao[0] = 0;
		pauseBiao[1] = 56;
		pauseBiao[2] = 0;
		pauseBiao[3] = 60;

		isSize = true;

		helpState = 0;
		isSelect = false;
		// fen is the mini-game row on the start menu; the games reuse it as their score.
		fen = 0;
		offImgX = 0;
		isHua = false;
	}

	/**
	 * Drops start-menu images and arrays; initStart must run again before drawStart draws.
	 */
	public void uninitStart() {
		startImg = null;
		gGao = null;
		zhuanDH = null;
		pauseBiao = null;
		nDrawPosStart = null;
		npcItemStart = null;
	}

	/**
	 * Prepares the story screen: story track, sprite tables, images and fresh counters. Each
	 * caller in this class loads storyWenZi and resets storyIndex right after it.
	 */
	public void initStory() {
		musicIndex = 2;
		// 开始场景初始化
		if (nDrawPosStory == null) {
			nDrawPosStory = dodatanDrawPos("/data/nPosStory.txt");
		}
		if (npcItemStory == null) {
			npcItemStory = dodatanpcItem("/data/nItemStory.txt");
		}
		isOffGengXin = true;
		isHua = true;
		if (storyImg == null) {
			storyImg = new Image[12];
		}
		if (storyImg[0] == null) {
			storyImg[0] = loadImage("/image/story/back2.png"); // 故事背景
		}
		if (storyImg[1] == null) {
			storyImg[1] = loadImage("/image/story/coc.png"); // COC按钮
		}
		if (storyImg[2] == null) {
			storyImg[2] = loadImage("/image/story/n1.png"); // 对话框
		}
		if (storyImg[3] == null) {
			storyImg[3] = loadImage("/image/story/n2.png");
		}
		if (storyImg[4] == null) {
			storyImg[4] = loadImage("/image/story/n3.png");
		}
		if (storyImg[5] == null) {
			storyImg[5] = loadImage("/image/story/n4.png");
		}
		if (storyImg[6] == null) {
			storyImg[6] = loadImage("/image/story/pop1.png");
		}
		if (storyImg[7] == null) {
			storyImg[7] = loadImage("/image/story/pop2.png");
		}
		if (storyImg[8] == null) {
			storyImg[8] = loadImage("/image/story/room.png");
		}
		if (storyImg[9] == null) {
			storyImg[9] = loadImage("/image/story/talk.png");
		}
		if (storyImg[10] == null) {
			storyImg[10] = loadImage("/image/story/help2.png");
		}
		if (storyImg[11] == null) {
			storyImg[11] = loadImage("/image/story/help1.png");
		}

		// Y of the picture in stage 0; drawStory moves it down 6 per frame until 84, which takes
		// 24 frames from -60.
		chuShu = -60;
		doit = 0;
		// Typing progress: characters shown of the first and of the second line of the current
		// pair.
		gGao = new int[2]; // 0:刺猬对话状态滑动量，1：获得精灵状态滑动量
		gGao[0] = 0;
		gGao[1] = 0;
		
		isQiePing = 0;
		
		fangxiang = 1;
		
		// X of the walker in stage 1, moving 3 per frame between 15 and 88.
		lianShu = 88;// COCdoit
		
		// Credits start with the first string at x 15, the second at 135, moving outward, at the
		// first pair of zhizuo.
		dxy = new int[4]; // 精灵位置
		dxy[0] = 15;
		dxy[1] = 135;
		dxy[2] = 1;
		dxy[3] = 0;
		isSelectKY = true;
		offImgX = 0;
		// Y of the falling picture in stage 4; it drops to 3 and is reset here when the backdrop
		// leaves.
		shouNow = -125;
	}

	/**
	 * Releases story images and arrays; callers switch gameState right after.
	 */
	public void uninitStory() {
		storyImg = null;
		gGao = null;
		dxy = null;
		nDrawPosStory = null;
		npcItemStory = null;
	}

	/***************************************************************************
	 ***************************************************************************
	 * 展开GAME，GAME1，GAME2，GAME3
	 **************************************************************************
	 **************************************************************************/
	/** 数据存入存档 */
	byte[] saveData = new byte[1];
	
	/**
	 * Game 1 save: bytes 0 to 23 are the 12 level times as minute, second pairs, byte 24 is
	 * diffG1.
	 */
	byte[] game1Data = new byte[25];
	
	/**
	 * Single-byte saves: game2 holds diffcult, game3 holds diffG3, youxi holds xiaoYX.
	 */
	byte[] game2Data = new byte[1];

	byte[] game3Data = new byte[1];

	byte[] youxiData = new byte[1];

	/** 模式二 */
	byte[] mode2Time = new byte[200];

	/** 模式二 */
	int mode2Fen = 0;

	/** 模式二 */
	byte[] mode2SLM = new byte[2];

	/**
	 * Text of the yes/no dialogs.
	 */
	String tishi = null;

	/**
	 * Game 3 level, 1 to 6: paintDiffG3 shows brief diffStrG3[diffG3 - 1], and paintRenWuG3 lets
	 * more item rows appear as it grows.
	 */
	int diffG3 = 1;

	/**
	 * Game 1 story level; keyDataGame1 loads /map/jq<diffG1>.txt, and drawWin moves it to 8 or 18
	 * when a chapter ends.
	 */
	int diffG1 = 0;

	/**
	 * Free-play game 1 level 0 to 99, which picks /map/zy<n>.txt and the record slot in mode2Time.
	 */
	int diffG1_2 = 0;

	/**
	 * Game 3 briefs: rows 0 to 5 by level, row 5 also serves as the free-play brief, and row 6
	 * heads the free-play type picker.
	 */
	String[][] diffStrG3 = {
			{ "不断融合不大于自己的史莱", "姆，到一定程度就会成长，", "试着培养一个健壮的史莱姆", "吧。" },
			{ "为了增加融合的效率，我们", "为你新准备了云朵，融合后", "有降低周围史莱姆速度的特", "殊能力哦。" },
			{ "小心实验中变异的火苗，烧", "到那可不是闹着玩的。" },
			{ "为了增加融合的效率，我们", "为你又准备了道具星星，具", "体效果一定会让你惊异的。" },
			{ "小心误闯进来的陆行鸟，虽", "然样子有点奇怪，但是不要", "掉以轻心啊。" },
			{ "最终的研究，道具都为你准", "备好了，目标是研发出黄金", "史莱姆，出发吧。" },
			{ "请选择史莱姆种类" } };

	/**
	 * Names of the five free-play tiers of game 1; tier n covers levels 20n to 20n + 19.
	 */
	String[] cengName = { "小　强　层", "野　狼　层", "雄　师　层", "巨　人　层", "神　龙　层" };

	/**
	 * Mini-games unlocked, 0 to 3; reaching story stages 8, 9 and 10 raises it.
	 */
	int xiaoYX = 0;

	/**
	 * Game 1 free play: true while the 20-level grid of the chosen tier is shown.
	 */
	boolean isdiffG1_2;

	/**
	 * Game 3 free play: 0 shows the brief, 1 the type picker.
	 */
	int isdiffG3_2;

	/** 关于界面文字 */
	String[] aboutWenZi = { "公司名称：示例", "游戏软件工作室", "公司网址：",
			"www.studio.example", "客服电话：", "13800000000", "13800000001", "010-00000000",
			"客服E-MAIL：", "support@studio.example" };

	/**
	 * Current MMAPI player and its track number, musicNow -1 meaning none. musicIndex is the track
	 * screens ask for, which playMusic picks up each frame.
	 */
	Player music;
	int musicNow = -1;
	int musicIndex = -1;


    /**
     * Prepares game 1 at its level picker: track by mode, sprite tables and images, empty board,
     * hearts, timers and menus. It also serves as the retry after a loss, which is why an existing
     * diff is kept.
     */
    public void initGame1() {
        if (gameMode == 1) {
            musicIndex = 2;
        } else if (gameMode == 2) {
            musicIndex = 3;
        }

        if (nDrawPos1 == null) {
            nDrawPos1 = dodatanDrawPos("/data/nPos1.txt");
        }
        if (npcItem1 == null) {
            npcItem1 = dodatanpcItem("/data/nItem1.txt");
        }

        shengG1 = false;
        isPause = false;
        isOffGengXin = true;
        isBegin = false;
        isWin = 0;
        winCount = 0;
        isrePaintStr = true;
        isdiffG1_2 = false;
        logoIndex = 0;

        if (g1Img == null) {
            g1Img = new Image[11];
        }

        if (g1Img[0] == null) {
            g1Img[0] = loadImage("/image/g1/caidan.png");
        }
        if (g1Img[1] == null) {
            g1Img[1] = loadImage("/image/g1/poli.png");
        }
        if (g1Img[2] == null) {
            g1Img[2] = loadImage("/image/g1/polibj.png");
        }
        if (g1Img[3] == null) {
            g1Img[3] = loadImage("/image/g1/ui.png");
        }

        if (g1Img[4] == null) {
            g1Img[4] = loadImage("/image/g1/zhuangtai.png");
        }
        if (g1Img[5] == null) {
            g1Img[5] = loadImage("/image/g1/ceng.png");
        }
        if (g1Img[6] == null) {
            g1Img[6] = loadImage("/image/g1/xian.png");
        }
        if (g1Img[7] == null) {
            g1Img[7] = loadImage("/image/g1/shuzi.png");
        }
        if (g1Img[8] == null) {
            g1Img[8] = loadImage("/image/g1/diff.png");
        }
        if (g1Img[9] == null) {
            g1Img[9] = loadImage("/image/g1/diffwenzi1.png");
        }
        if (g1Img[10] == null) {
            g1Img[10] = loadImage("/image/g1/diffwenzi2.png");
        }


        // Board cells 9 by 9: [0] x, [1] y, [2] value from the map, [3] frame; filled by initSLMg1
        // when a level starts.
        slm = new int[9][9][4];
        // Cursor state: [0] x and [1] y, [2] blink frame, [3] -2 while the board is revealed, -1
        // in play, 0 to 3 during the wrong-digit effect, [4] to [9] earlier positions. Before a
        // level starts, [0] toggles 0 and 1 as the picker arrow frame.
        zhizhen = new int[10];
        zhizhen[0] = 0;
        zhizhen[2] = 0;
        zhizhen[3] = -2;
        // Hearts at x 54, 76 and 98: [2] is -1 while whole, 0 to 8 while breaking, -2 when gone.
        life = new int[3][4];
        for (int i = 0; i < 3; i++) {
            life[i][0] = 54 + i * 22;
            life[i][1] = 198;
            life[i][2] = -1;
            life[i][3] = 0;
        }
        // diff survives when it already exists, so a retry returns to the same picker row: [0]
        // row, [1] arrow x, [2] arrow base y, [3] first level of the free-play grid.
        if (diff == null) {
            diff = new int[4];
            if (gameMode == 1)
            {
                diff[0] = 0;
                diff[1] = 11;
                diff[2] = 53;
            } else if (gameMode == 2)
            {
                diff[0] = 0;
                diff[1] = 45;
                diff[2] = 41;
            }
        }


        // Reveal frames, applied as 2, then 1, then 0 to each column.
        zhuanDH = new int[3];
        zhuanDH[0] = 2;
        zhuanDH[1] = 1;
        zhuanDH[2] = 0;
        timeMiao = 0;
        timeFen = 0;
        lifeNow = 3;
        doit = 0;
        shouNow = 0;

        // Pause menu: [0] item 0 to 3 and [1] cursor y, 59 + 20 per item.
        pauseBiao = new int[2];
        pauseBiao[0] = 0;
        pauseBiao[1] = 59;

        helpIndex = 0;

        isLianShu = false;


    }

    /**
     * Releases game 1 data, including the picker state in diff, so the next initGame1 rebuilds it
     * from scratch.
     */
    public void uninitGame1() {
        g1Img = null;
        slm = null;
        zhizhen = null;
        life = null;
        diff = null;
        zhuanDH = null;

        pauseBiao = null;
        g1Data = null;
        nDrawPos1 = null;
        npcItem1 = null;
    }

    /**
     * Prepares a game 2 level: track, sprites and images, a random board that drops in from above,
     * the cursor on the top-left cell, a full 118-pixel time bar and a goal of diffcult + 1 cells
     * per color.
     */
    public void initGame2() {

        if (gameMode == 1) {
            musicIndex = 2;
        } else if (gameMode == 2) {
            musicIndex = 3;
        }

        if (nDrawPos2 == null) {
            nDrawPos2 = dodatanDrawPos("/data/nPos2.txt");
        }
        if (npcItem2 == null) {
            npcItem2 = dodatanpcItem("/data/nItem2.txt");
        }

        isPause = false;
        isOffGengXin = true;
        isBegin = false;
        isRePaint = true;
        winCount = 0;
        isrePaintStr = true;
        logoIndex = 0;
        isWin = 0;

        isSelect = false;
        isSelectKY = true;
        isZhuan = 0;
        fangxiang = 0;

        if (g2Img == null) {
            g2Img = new Image[11];
        }

        if (g2Img[0] == null) {
            g2Img[0] = loadImage("/image/g2/beijing1.png");
        }
        if (g2Img[1] == null) {
            g2Img[1] = loadImage("/image/g2/beijing2.png");
        }
        if (g2Img[2] == null) {
            g2Img[2] = loadImage("/image/g2/candan.png");
        }
        if (g2Img[3] == null) {
            g2Img[3] = loadImage("/image/g2/renwu.png");
        }
        if (g2Img[4] == null) {
            g2Img[4] = loadImage("/image/g2/shuzi.png");
        }
        if (g2Img[5] == null) {
            g2Img[5] = loadImage("/image/g2/slm-da.png");
        }
        if (g2Img[6] == null) {
            g2Img[6] = loadImage("/image/g2/slm-xiao.png");
        }
        if (g2Img[7] == null) {
            g2Img[7] = loadImage("/image/g2/xiaoshi.png");
        }
        if (g2Img[8] == null) {
            g2Img[8] = loadImage("/image/g2/g2ui.png");
        }
        if (g2Img[9] == null) {
            g2Img[9] = loadImage("/image/g2/time.png");
        }
        if (g2Img[10] == null) {
            g2Img[10] = loadImage("/image/g2/arrow.png");
        }


        // Cells, 8 rows by 9: [0] x, [1] current y, [2] color 0 to 8, [3] frame, [4] 0 still, 1
        // clearing, 2 falling, 3 refilling, [5] x and [6] y of the resting place.
        slm = new int[8][9][7];
        initSLMg2();
        // Cursor: [0] x, [1] y, [2] row, [3] column, [4] -1 while the board drops in and 1 once it
        // can be played.
        zhizhen = new int[5];
        zhizhen[0] = slm[0][0][5];
        zhizhen[1] = slm[0][0][6];
        zhizhen[2] = 0;
        zhizhen[3] = 0;
        zhizhen[4] = -1;
        doit = 0;


        // Every column starts settled.
        zhuanDH = new int[9];
        for (int i = 0; i < 9; i++) {
            zhuanDH[i] = 14;
        }
        shouNow = 0;
        zhenDH = 0;
        lifeNow = 3;
        // Time bar width in pixels; paintTimeG2 crops the bar image to it and takes one off about
        // every second.
        timeMiao = 118;
        fen = 0;
        fenHE = 0;
        // Score popup: [0] and [1] position, [2] step into fenDH, [3] 1 while shown and -1 when
        // hidden.
        fenfenDH = new int[4];
        fenfenDH[0] = 132;
        fenfenDH[1] = 154;
        fenfenDH[2] = 0;
        fenfenDH[3] = -1;

        // Popup frame per step: 0, 0, 0, 1, 2.
        fenDH = new int[5];
        fenDH[0] = 0;
        fenDH[1] = 0;
        fenDH[2] = 0;
        fenDH[3] = 1;
        fenDH[4] = 2;

        // chuShu counts cells cleared since the last time bonus, lianShu counts chained clears for
        // the score multiplier, and isLianShu allows one chain step per frame.
        chuShu = 0;
        lianShu = 0;
        isLianShu = true;

        // Goals per color; diffcult 2, for example, asks for 3 cells of each of the 9 colors.
        g2Data = new short[3][9];
        for (int i = 0; i < 9; i++) {
            g2Data[0][i] = 0;
            g2Data[1][i] = (short) (diffcult + 1);
            g2Data[2][i] = 0;
        }

        pauseBiao = new int[2];
        pauseBiao[0] = 0;
        pauseBiao[1] = 59;

        helpIndex = 0;
    }

    public void uninitGame2() {
        g2Img = null;
        slm = null;
        zhizhen = null;
        zhuanDH = null;
        g2Data = null;
        fenfenDH = null;

        pauseBiao = null;

        nDrawPos2 = null;
        npcItem2 = null;
    }

    /**
     * Prepares game 3: track, sprites and images with three recolored from a random palette, 15
     * creatures away from the player, item rows waiting with random spawn thresholds, and the
     * camera in the middle of the background.
     */
    public void initGame3() {

        if (gameMode == 1) {
            musicIndex = 2;
        } else if (gameMode == 2) {
            musicIndex = 3;
        }

        if (nDrawPos3 == null) {
            nDrawPos3 = dodatanDrawPos("/data/nPos3.txt");
        }
        if (npcItem3 == null) {
            npcItem3 = dodatanpcItem("/data/nItem3.txt");
        }

        isdiffG3_2 = 0;
        isPause = false;
        logoIndex = 0;
        isOffGengXin = true;
        isrePaintStr = true;
        isBegin = false;
        isWin = 0;
        winCount = 0;
        // The camera starts at 88, the middle of the 0 to 176 range, so the world reaches 88
        // pixels past each screen edge.
        offImgX = 88;

        // Free play: diff holds the type picker, [0] marker x, [1] marker y, [2] chosen form
        // starting at 3.
        if (gameMode == 2) {
            diff = new int[3];
            diff[2] = 3;
        }

        if (g3Img == null) {
            g3Img = new Image[21];
        }

        if (g3Img[0] == null) {
            g3Img[0] = loadImage("/image/g3/caidan.png");
        }
        if (g3Img[1] == null) {
            g3Img[1] = loadImage("/image/g3/caodi.png");
        }
        if (g3Img[2] == null) {
            g3Img[2] = loadImage("/image/g3/feng.png");
        }
        if (g3Img[3] == null) {
            g3Img[3] = loadImage("/image/g3/hua.png");
        }
        if (g3Img[4] == null) {
            g3Img[4] = loadImage("/image/g3/huo.png");
        }
        if (g3Img[5] == null) {
            g3Img[5] = loadImage("/image/g3/king.png");
        }
        if (g3Img[6] == null) {
            g3Img[6] = loadImage("/image/g3/niao.png");
        }
        if (g3Img[7] == null) {
            g3Img[7] = loadImage("/image/g3/shitou.png");
        }
        if (g3Img[8] == null) {
            g3Img[8] = loadImage("/image/g3/shuzi.png");
        }
        if (g3Img[9] == null) {
            g3Img[9] = loadImage("/image/g3/slm-da.png");
        }
        if (g3Img[10] == null) {
            g3Img[10] = loadImage("/image/g3/slm-xiao.png");
        }
        if (g3Img[11] == null) {
            g3Img[11] = loadImage("/image/g3/slm-yun.png");
        }
        if (g3Img[12] == null) {
            g3Img[12] = loadImage("/image/g3/slm-zhong.png");
        }
        if (g3Img[13] == null) {
            g3Img[13] = loadImage("/image/g3/tt.png");
        }
        if (g3Img[14] == null) {
            g3Img[14] = loadImage("/image/g3/ui.png");
        }
        if (g3Img[15] == null) {
            g3Img[15] = loadImage("/image/g3/xing.png");
        }
        if (g3Img[16] == null) {
            g3Img[16] = loadImage("/image/g3/yun.png");
        }
        if (g3Img[17] == null) {
            g3Img[17] = loadImage("/image/g3/zhuangtai.png");
        }

        // One palette from 0 to 7 serves all three recolored images. Slots 18 to 20 load only when
        // empty, so the palette stays until uninitGame3 clears g3Img.
        int palette = Math.abs(ran.nextInt() % 8);
        if (g3Img[18] == null) {
            g3Img[18] = loadPic(palette, "slm-da.png", 1437);
        }
        if (g3Img[19] == null) {
            g3Img[19] = loadPic(palette, "slm-zhong.png", 933);
        }
        if (g3Img[20] == null) {
            g3Img[20] = loadPic(palette, "slm-xiao.png", 485);
        }

        slm3GESHU = new int[3];
        slm3 = new int[15][8];
        zhizhen = new int[6];

        // Player: [0] x 88, [1] y 120, [2] form 3 to 9 choosing the overlay sprite, [3] size row
        // (0 to 3, 4 to 7, 8 to 11, odd for the bite frame), [4] frame 0 to 3, [5] hit box side
        // 14, later 24 and 36.
        zhizhen[0] = 88;
        zhizhen[1] = 120;
        zhizhen[2] = 3;
        zhizhen[3] = 0;
        zhizhen[4] = 0;
        zhizhen[5] = 14;

        fangxiang = 1;

        pauseBiao = new int[2];
        pauseBiao[0] = 0;
        pauseBiao[1] = 59;

        // Steps per move: player 6, creatures 4, item rows 0 to 3 at 2, 6, 4 and 10. The item row
        // 0 effect halves indices 1 to 5 and later doubles them back.
        dxy = new int[6];
        dxy[0] = 6;
        dxy[1] = 4;
        dxy[2] = 2;
        dxy[3] = 6;
        dxy[4] = 4;
        dxy[5] = 10;

        fen = 0;
        fenHE = 0;
        // [0], [1], [2] count down the three goal bars from 20, [3] counts creatures caught, [4]
        // is a seconds counter.
        fenDH = new int[5];
        fenDH[0] = 20;
        fenDH[1] = 20;
        fenDH[2] = 20;
        fenDH[3] = 0;
        fenDH[4] = 0;

        // X of the bottom strip; scrolling shifts it with the camera.
        chuShu = -88;

        // Item rows 0 to 3, each [0] x, [1] y, [2] state (-1 waiting, 1 active, 2 or 3 leaving, -2
        // hit), [3] timer, [4] direction, [5] hit frame, [6] spawn threshold, [7] effect timer (-1
        // off). Rows 0 and 1 spawn by catch count fenDH[3], rows 2 and 3 by the seconds counter
        // fenDH[4].
        life = new int[4][8];
        {
            // First thresholds: row 0 after 8 to 10 catches, row 1 after 15 to 18, rows 2 and 3
            // after 36 to 45 and 60 to 75 ticks.
            life[0][2] = -1;
            life[0][6] = randomNum(8, 10);
            life[0][7] = -1;
        }
        {
            life[1][2] = -1;
            life[1][6] = randomNum(15, 18);
        }
        {
            life[2][2] = -1;
            life[2][6] = randomNum(36, 45);
            life[2][7] = -1;
        }
        {
            life[3][2] = -1;
            life[3][6] = randomNum(60, 75);
            life[3][7] = -1;
        }

        // Called last because it needs the player position in zhizhen and the zeroed counts in
        // slm3GESHU.
        initSLMg3();
    }

    /**
     * Releases game 3 state, including the free-play picker in diff.
     */
    public void uninitGame3() {
        g3Img = null;
        zhizhen = null;
        pauseBiao = null;
        dxy = null;
        slm3GESHU = null;
        slm3 = null;
        fenDH = null;
        life = null;
        nDrawPos3 = null;
        npcItem3 = null;
        diff = null;
    }

    /**
     * Places item row 0 just outside a random side of the world: direction 1 at -offImgX - 25, the
     * world's left edge in screen terms (-113 when offImgX is 88), direction 2 at 352 - offImgX +
     * 25. Y is 50 to 170, and it lingers 50 frames once inside.
     */
    private void initYunG3() {
        {
            life[0][4] = Math.abs(ran.nextInt() % 2) + 1;
            if (life[0][4] == 1) {
                life[0][0] = -offImgX - 25;
            } else if (life[0][4] == 2) {
                life[0][0] = 352 - offImgX + 25;
            }
            life[0][1] = Math.abs(ran.nextInt() % 121) + 50;
            life[0][3] = 50;
            life[0][5] = 0;
        }
    }

    /**
     * Item row 1 starts at screen x 0 or 176 with y 60 to 169 or 60 to 179, and lingers 20 frames
     * at the middle.
     */
    private void initHuoG3() {
        {
            life[1][4] = Math.abs(ran.nextInt() % 2) + 1;
            if (life[1][4] == 1) {
                life[1][0] = 0;
                life[1][1] = Math.abs(ran.nextInt() % 110) + 60;
            } else if (life[1][4] == 2) {
                life[1][0] = 352 / 2;
                life[1][1] = Math.abs(ran.nextInt() % 120) + 60;
            }
            life[1][3] = 20;
            life[1][5] = 0;
        }
    }

    /**
     * Item row 2 starts at one of four screen points, top, bottom, left or right middle, with 3
     * bounces.
     */
    private void initXingG3() {
        {
            life[2][4] = Math.abs(ran.nextInt() % 4) + 1;
            switch (life[2][4]) {
                case 1:
                    life[2][0] = 88;
                    life[2][1] = 48;
                    break;
                case 2:
                    life[2][0] = 88;
                    life[2][1] = 188;
                    break;
                case 3:
                    life[2][0] = 0;
                    life[2][1] = 88;
                    break;
                case 4:
                    life[2][0] = 352 / 2;
                    life[2][1] = 88;
                    break;
            }
            life[2][3] = 3;
            life[2][5] = 0;
        }
    }

    /**
     * Item row 3 starts at screen x 0 or 176 with y 60 to 169.
     */
    private void initNiaoG3() {
        {
            life[3][4] = Math.abs(ran.nextInt() % 2) + 1;
            if (life[3][4] == 1) {
                life[3][0] = 0;
                life[3][1] = Math.abs(ran.nextInt() % 110) + 60;
            } else if (life[3][4] == 2) {
                life[3][0] = 352 / 2;
                life[3][1] = Math.abs(ran.nextInt() % 110) + 60;
            }
            life[3][5] = 0;
        }
    }

    /**
     * Help screen: rebuilds the frame when asked, then draws text only while isrePaintStr is set,
     * and frames without it draw nothing. Key handling and showNotify set the flag.
     */
    public void drawHelp(Graphics g) {
        if (isOffGengXin) {
            paintOffHelp();
            isOffGengXin = false;
        }
        if (isrePaintStr) {
            if (helpState == 0) {
                g.drawImage(offImg, 0, 0, 0);

                g.setFont(fontLARGE);

                // The title is the last helpMenu entry, outlined in black.
                paintStr(g, helpMenu[helpMenu.length - 1], 88, 0, 0xffffff, 0x000000, 17);

                //音乐    （ 开、关    ）
                g.setFont(fontMEDIUM);
                // Four rows 30 pixels apart from y 60; row 0 is music with its on or off word
                // drawn over it.
                for (int i = 0; i < 4; i++) {
                    if (i != 0) {
                        paintStr(g, helpMenu[i], 88,
                                 60 + i * 30, 0x436985, 0xffffff, 17);
                    } else {
                        paintStr(g, helpMenu[i], 88,
                                 60 + i * 30, 0x436985, 0xffffff, 17);
                        if (isMusic) {
                            //开
                            paintStr(g, helpMenu[4], 88,
                                    60 + i * 30, 0x436985, 0xffffff, 17);
                        } else {
                            //关
                            paintStr(g, helpMenu[5], 88,
                                    60 + i * 30, 0x436985, 0xffffff, 17);
                        }
                    }
                }

                // Cursor y comes from pauseBiao[3]: 60, 90, 120 or 150 for items 0 to 3.
                showDH(g, startImg, 50, pauseBiao[3], 6, 2, 0, nDrawPosStart, npcItemStart, 0);
            } else if (helpState == 1 || helpState == 2 || helpState == 3) {
                g.drawImage(offImg, 0, 0, 0);

                g.setFont(fontLARGE);

                //游戏说明

                paintStr(g, pauseMenu[1], 88, 3, 0xffffff, 0x000000, 17);

                // shows up to 10 lines of help text starting at helpIndex
                g.setFont(fontSMALL);
                for (int i = helpIndex; i < helpIndex + 10; i++) {
                    if (i < helpWenZi.length) {
                        paintStr(g, helpWenZi[i],
                                 88, 26 + (i - helpIndex) * 18, 0x436985,
                                 0xffffff, 17);
                    }
                }
            }
            isrePaintStr = false;
        }
    }

    /**
     * About screen, drawn once per isrePaintStr like the help screen.
     */
    public void drawAbout(Graphics g) {
        if (isOffGengXin) {
            paintOffHelp();
            isOffGengXin = false;
        }
        if (isrePaintStr) {
            g.setFont(fontSMALL);

            g.drawImage(offImg, 0, 0, 0);

            // Anchor 24 is RIGHT | TOP, so this text ends at the right edge; 17 elsewhere is
            // HCENTER | TOP.
            paintStr(g, "游戏版本：1.3.0", 176, 2,
                     0x436985, 0xffffff, 24);

            for (int i = 0; i < aboutWenZi.length; i++) {
                paintStr(g, aboutWenZi[i], 88,
                         26 + i * 18, 0x436985, 0xffffff, 17);
            }

            isrePaintStr = false;
        }
    }

    /**
     * Library: the cached view holds the list or the detail page, and only the cursor is drawn
     * live.
     */
    public void drawLib(Graphics g) {
        if (isOffGengXin) {
            paintOffLib();
            isOffGengXin = false;
        }

        g.drawImage(offImg, 0, 0, 0);

        // Cursor only on the list page, at y pauseBiao[1].
        if (isSize) {
            showDH(g, startImg, 50, pauseBiao[1], 6, 2, 0, nDrawPosStart, npcItemStart, 0);
        }

    }

    /**
     * Start menu: scenery, then the title in three phases, falling in, bouncing, and spinning once
     * through zhuanDH, before the item selector appears. isBegin and doit together track the
     * phase, and keyDataStart waits for the same doit >= zhuanDH.length test.
     */
    public void drawStart(Graphics graphics) {
        graphics.setColor(0x84b1d2);
        graphics.fillRect(0, 0, 176, 143);
        showDH(graphics, startImg, 30, 0, 1, 0, 0, nDrawPosStart, npcItemStart, 0);
        showDH(graphics, startImg, 110, 65, 1, 1, 0, nDrawPosStart, npcItemStart, 0);
        showDH(graphics, startImg, 50, 70, 1, 1, 0, nDrawPosStart, npcItemStart, 0);
        showDH(graphics, startImg, 10, 90, 1, 2, 0, nDrawPosStart, npcItemStart, 0);
        showDH(graphics, startImg, 88, 208, 0, 0, 0, nDrawPosStart, npcItemStart, 0);
        if (isBegin) {
            showDH(graphics, startImg, gGao[0], gGao[1], 2, 0, gGao[2], nDrawPosStart, npcItemStart, 0);
            // One spin frame per paint; doit reaches 8 after the last and the selector opens.
            if (doit < zhuanDH.length) {
                gGao[2] = zhuanDH[doit];
                doit++;
            } else if (isSelect) {
                // xiaoYX: how many mini-games are unlocked; locked ones show as "？？？？"
                for (int i = 0; i < 4; i++) {
                    graphics.setFont(fontSMALL);
                    // For each xiaoYX from 0 to 3 row 3 shows its name; the breaks leave the
                    // switch, not the row loop.
                    switch (xiaoYX) {
                        case 0:
                            if (i == 3) {
                                paintStr(graphics, gameName[i], 88, gGao[1] + 74 + i * 16 + 4, 0xffffff, 0x183f6b, 65);
                                break;
                            } else {
                                paintStr(graphics, "？？？？", 88, gGao[1] + 74 + i * 16 + 4, 0xffffff, 0x183f6b, 65);
                                break;
                            }
                        case 1:
                            if (i == 3 || i == 0) {
                                paintStr(graphics, gameName[i], 88, gGao[1] + 74 + i * 16 + 4, 0xffffff, 0x183f6b, 65);
                                break;
                            } else {
                                paintStr(graphics, "？？？？", 88, gGao[1] + 74 + i * 16 + 4, 0xffffff, 0x183f6b, 65);
                                break;
                            }
                        case 2:
                            if (i == 3 || i == 0 || i == 1) {
                                paintStr(graphics, gameName[i], 88, gGao[1] + 74 + i * 16 + 4, 0xffffff, 0x183f6b, 65);
                                break;
                            } else {
                                paintStr(graphics, "？？？？", 88, gGao[1] + 74 + i * 16 + 4, 0xffffff, 0x183f6b, 65);
                                break;
                            }
                        case 3:
                            paintStr(graphics, gameName[i], 88, gGao[1] + 74 + i * 16 + 4, 0xffffff, 0x183f6b, 65);
                            break;
                    }
                }
                // Cursor on row fen, 16 pixels per row.
                showDH(graphics, ggImg, 88, gGao[1] + 73 + fen * 16, 2, 3, logoIndex % 2, nDrawPosgg, npcItemgg, 0);
            } else {
                // Picture of item shouNow plus a blinking frame.
                showDH(graphics, startImg, 88, gGao[1] + 73, 3, shouNow, 0, nDrawPosStart, npcItemStart, 0);
                showDH(graphics, startImg, 88, gGao[1] + 73, 4, 0, logoIndex % 2, nDrawPosStart, npcItemStart, 0);
            }
        } else {
            // Drop phase: 20 pixels per frame until y reaches 54 or more.
            if (gGao[1] < 54) {
                gGao[1] += 20;
                showDH(graphics, startImg, gGao[0], gGao[1], 2, 0, gGao[2], nDrawPosStart, npcItemStart, 0);
            } else {
                if (doit > 0) {
                    // bounce after dropping in
                    if (doit % 2 == 1) {
                        showDH(graphics, startImg, gGao[0], gGao[1] - 4, 2, 0, gGao[2], nDrawPosStart, npcItemStart, 0);
                        doit--;
                    } else if (doit % 2 == 0) {
                        showDH(graphics, startImg, gGao[0], gGao[1], 2, 0, gGao[2], nDrawPosStart, npcItemStart, 0);
                        doit--;
                    }
                } else {
                    // Bounce finished: the spin index restarts at 0.
                    isBegin = true;
                    doit = 0;
                    showDH(graphics, startImg, gGao[0], gGao[1], 2, 0, 0, nDrawPosStart, npcItemStart, 0);
                }
            }
        }
        // Yes/no dialog over the menu; soft key 2 closes it, and confirming runs the chosen item
        // again with isHua set.
        if (isHua) {
            graphics.setColor(0x5091da);
            graphics.fillRect(0, 80, 176, 45);
            graphics.setColor(0x29486c);
            graphics.fillRect(5, 85, 166, 35);
            graphics.setFont(fontSMALL);
            paintStr(graphics, tishi, 88, 87, 0x436985, 0xffffff, 17);
            paintStr(graphics, "是　　　　否", 88, 103, 0x436985, 0xffffff, 17);
        }
    }

    /**
     * Picker until isBegin, then board layers: background, cells, cursor, timer, hearts. Pause and
     * result screens draw last so they cover the board.
     */
    public void drawGame1(Graphics graphics) {
        if (!isBegin) {
            paintDiffG1(graphics);
            paintQiePingB(graphics);
        } else {
            paintBeiJingG1(graphics);
            paintShiLaiMuG1(graphics);
            paintZhiZhenG1(graphics);
            paintTimeG1(graphics);
            paintLifeG1(graphics);
            if (isPause) {
                paintPause(graphics);
            }
            if (isWin == 1) {
                drawWin(graphics);
            } else if (isWin < 0) {
                // A loss first runs the wipe in; only when it completes does isWin become -2 and
                // the loss screen take over.
                if (isWin == -1) {
                    if (paintQiePingA(graphics)) {
                        isWin = -2;
                    }
                }
                if (isWin == -2) {
                    drawLost(graphics);
                }
            }
        }
    }

    /**
     * The board is drawn only once the wipe out has finished. Before the first key the intro text
     * is drawn a single time, while pause and result overlays are drawn every frame.
     */
    public void drawGame2(Graphics graphics) {
        if (isRePaint) {
            paintBeiJingG2(graphics);
            paintTimeG2(graphics);
            if (isWin >= 0 && paintQiePingB(graphics)) {
                if (isBegin) {
                    paintShiLaiMuG2(graphics);
                    paintZhiZhenG2(graphics);
                    paintFenG2(graphics);
                    paintRenWuG2(graphics);
                    if (isSelectKY) {
                        // When no swap can make a line, the board is regenerated and drops in
                        // again; zhizhen[4] = -1 locks input until it lands.
                        if (!isMoveXiangLian()) {
                            initSLMg2();
                            zhizhen[4] = -1;
                        }
                    }
                } else {
                    if (gameMode == 1) {
                        graphics.setFont(fontSMALL);
                        paintStr(graphics, "本关要求每组出货" + (diffcult + 1) + "个", 88, 89, 0xf91eae, 0xffffff, 65);
                        graphics.setFont(fontLARGE);
                        paintStr(graphics, "按任意键继续", 88, 119, 0xf91eae, 0xffffff, 65);
                    } else if (gameMode == 2) {
                        graphics.setFont(fontSMALL);
                        paintStr(graphics, "目前最高分：" + mode2Fen, 88, 72, 0xf91eae, 0xffffff, 65);
                        paintStr(graphics, "在时间内尽可能的拿到高分", 88, 89, 0xf91eae, 0xffffff, 65);
                        graphics.setFont(fontLARGE);
                        paintStr(graphics, "按任意键继续", 88, 124, 0xf91eae, 0xffffff, 65);
                    }
                    isRePaint = false;
                }
            }
        }
        if (isPause) {
            paintPause(graphics);
        }
        if (isWin == 1) {
            drawWin(graphics);
        } else if (isWin < 0) {
            if (isWin == -1) {
                if (paintQiePingA(graphics)) {
                    isWin = -2;
                }
            }
            if (isWin == -2) {
                drawLost(graphics);
            }
        }
    }

    /**
     * Same flow as game 1. Draw order is background, player, creatures, items, header and goal
     * bars, each later layer covering the earlier.
     */
    public void drawGame3(Graphics graphics) {
        if (!isBegin) {
            paintDiffG3(graphics);
            paintQiePingB(graphics);
        } else {
            paintBeiJingG3(graphics);
            paintZhiZhenG3(graphics);
            paintShiLaiMuG3(graphics);
            paintDaoJuG3(graphics);
            paintZhuangTaiG3(graphics);
            paintRenWuG3(graphics);
            if (isPause) {
                paintPause(graphics);
            }
            if (isWin == 1) {
                drawWin(graphics);
            } else if (isWin < 0) {
                if (isWin == -1) {
                    if (paintQiePingA(graphics)) {
                        isWin = -2;
                    }
                }
                if (isWin == -2) {
                    drawLost(graphics);
                }
            }
        }
    }

    /**
     * Story screen: completes any pending transition, then draws the layout for the current stage
     * and the talk box. Stages 0 to 11 share four layouts.
     */
    public void drawStory(Graphics graphics) {
        // negative storyList: a transition is pending, either into a game or to the next talk file
        if (storyList < 0 && paintQiePingA(graphics)) {
            // After a finished stage: -3 and -8 lead to game 2, -6, -7 and -10 to game 1, -9 to
            // game 3, and any other value loads the next talk file and turns positive.
            switch (storyList) {
                case -3:
                case -8:
                    uninitStory();
                    gameState = ST_GAME2;
                    initGame2();
                    break;
                case -6:
                case -7:
                case -10:
                    uninitStory();
                    gameState = ST_GAME1;
                    initGame1();
                    break;
                case -9:
                    uninitStory();
                    gameState = ST_GAME3;
                    initGame3();
                    break;
                default:
                    storyList = Math.abs(storyList);
                    storyWenZi = readFile("/talk/talk" + storyList + ".txt");
                    storyIndex = 0;
                    break;
            }
        }
        switch (storyList) {
            case 0:
                graphics.setColor(0);
                graphics.fillRect(0, 0, WIDTH, HEIGHT);
                if (zhaoImg == null) {
                    zhaoImg = loadImage("/image/story/zhao.png");
                }
                if (chuShu < 84) {
                    graphics.drawImage(zhaoImg, 88, chuShu += 6, 3);
                } else {
                    graphics.drawImage(zhaoImg, 88, 84, 3);
                }
                paintTalk(graphics);
                break;
            case 1:
            case 7:
            case 10:
            case 11:
                // Stages 1, 7, 10 and 11 share a backdrop; stage 1 also walks a figure back and
                // forth.
                showDH(graphics, storyImg, 0, 0, 0, 0, 0, nDrawPosStory, npcItemStory, 0);
                if (storyList == 1) {
                    showDH(graphics, storyImg, 0, 108, 0, 1, 0, nDrawPosStory, npcItemStory, 0);
                    // The walker heads left 3 pixels per frame to x 15, then right back to 88,
                    // each way with its own sprite row.
                    if (fangxiang == 1) {
                        showDH(graphics, storyImg, lianShu, 148, 0, 2, logoIndex % 4, nDrawPosStory, npcItemStory, 0);
                        if (lianShu > 15) {
                            lianShu -= 3;
                        } else {
                            fangxiang = 2;
                        }
                    } else if (fangxiang == 2) {
                        showDH(graphics, storyImg, lianShu, 148, 0, 3, logoIndex % 4, nDrawPosStory, npcItemStory, 0);
                        if (lianShu < 88) {
                            lianShu += 3;
                        } else {
                            fangxiang = 1;
                        }
                    }
                }
                // Talk starts only after the wipe out finishes.
                if (paintQiePingB(graphics)) {
                    paintTalk(graphics);
                }
                break;
            case 2:
            case 3:
            case 5:
            case 6:
            case 8:
            case 9:
                // Stages with the cached room view, rebuilt once per isOffGengXin.
                if (isOffGengXin) {
                    paintOffStory();
                    isOffGengXin = false;
                }
                graphics.drawImage(offImg, 0, 0, 0);
                if (paintQiePingB(graphics)) {
                    paintTalk(graphics);
                    if (storyList == 2) {
                        if (storyIndex >= 5 && storyIndex <= 10) {
                            showDH(graphics, storyImg, 88, 0, 3, 2, 2, nDrawPosStory, npcItemStory, 0);
                        }
                        if (storyIndex >= 11 && storyIndex <= 16) {
                            showDH(graphics, storyImg, 88, 0, 3, 2, 1, nDrawPosStory, npcItemStory, 0);
                        }
                        if (storyIndex >= 17) {
                            showDH(graphics, storyImg, 88, 0, 3, 2, 0, nDrawPosStory, npcItemStory, 0);
                        }
                    }
                    if (storyList == 5) {
                        showDH(graphics, storyImg, 88, 0, 3, 1, 0, nDrawPosStory, npcItemStory, 0);
                        if (storyIndex >= 11 && storyIndex <= 14) {
                            graphics.setColor(255, 0, 0);
                            graphics.drawRect(15, 24, 73, 9);
                            graphics.setColor(0, 255, 0);
                            graphics.drawRect(15, 24, 9, 73);
                            graphics.setColor(0, 0, 255);
                            graphics.drawRect(15, 24, 25, 25);
                        }
                    }
                }
                break;
            case 4:
                // Stage 4 switches to the menu track.
                musicIndex = 1;
                if (backImg == null) {
                    backImg = loadImage("/image/story/back1.png");
                }
                if (gaoImg == null) {
                    gaoImg = loadImage("/image/start/GameStar03.png");
                }
                // The backdrop follows offImgX, drawn one screen above at 0 and fully in at 208.
                graphics.drawImage(backImg, 0, offImgX - 208, 0);
                graphics.drawImage(gaoImg, 88, shouNow, 17);
                showDH(graphics, storyImg, 0, offImgX, 0, 0, 0, nDrawPosStory, npcItemStory, 0);
                if (paintQiePingB(graphics)) {
                    if (isHua) {
                        paintTalk(graphics);
                    } else {
                        if (isSelectKY) {
                            // Slide in: 8 pixels per frame until offImgX reaches 208, then the
                            // picture falls 16 per frame from -125 to 3, eight steps, then the
                            // credits run.
                            if (offImgX - 208 < 0) {
                                offImgX += 8;
                            } else {
                                offImgX = 208;
                                if (shouNow < 3) {
                                    shouNow += 16;
                                } else {
                                    shouNow = 3;
                                    // dxy: credits scroll position, direction and current credit pair
                                    graphics.setFont(fontSMALL);
                                    paintStr(graphics, zhizuo[dxy[3]], dxy[0], 96, 0x436985, 0xffffff, 0);
                                    paintStr(graphics, zhizuo[dxy[3] + 1], dxy[1], 96, 0x436985, 0xffffff, 0);
                                    // The strings move together, the first 12 and the second 6 per
                                    // frame: from 15 and 135 both reach 255 after 20 frames, then
                                    // return the same way. Back at the start the next pair begins,
                                    // and after the last pair talk resumes two lines further on.
                                    if (dxy[2] == 1) {
                                        if (dxy[0] < 255 || dxy[1] < 255) {
                                            dxy[0] += 12;
                                            dxy[1] += 6;
                                        } else {
                                            dxy[2] = -1;
                                            dxy[0] = 255;
                                            dxy[1] = 255;
                                        }
                                    } else if (dxy[2] == -1) {
                                        if (dxy[0] > 15 || dxy[1] > 135) {
                                            dxy[0] -= 12;
                                            dxy[1] -= 6;
                                        } else {
                                            dxy[2] = 1;
                                            dxy[0] = 15;
                                            dxy[1] = 135;
                                            if (dxy[3] < (zhizuo.length - 2)) {
                                                dxy[3] += 2;
                                            } else {
                                                isHua = true;
                                                storyIndex += 2;
                                                gGao[0] = 0;
                                                gGao[1] = 0;
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            // Slide out: backdrop and picture rise 8 per frame; at 0 the picture
                            // resets and talk continues with the next pair.
                            if (offImgX > 0) {
                                offImgX -= 8;
                                shouNow -= 8;
                            } else {
                                offImgX = 0;
                                shouNow = -125;
                                isHua = true;
                                storyIndex += 2;
                                gGao[0] = 0;
                                gGao[1] = 0;
                            }
                        }
                    }
                }
                break;
        }
        // Skip hint drawn in the corner every frame.
        graphics.setFont(fontSMALL);
        paintStr(graphics, "＊:略过", 0, 0, 0xffffff, 0, 0);
    }

    /**
     * Three logos in turn, with fenHE as the step and timeMiao as a tick counter. A logo stays
     * until timeMiao reaches 3; it ticks when logoIndex % 10 is 0, at logoIndex 0, 10 and 20, so
     * each lasts 21 frames, about two seconds. The third leads to the start menu.
     */
    public void drawLogo(Graphics graphics) {
        graphics.setColor(255, 255, 255);
        graphics.fillRect(0, 0, getWidth(), getHeight());
        switch (fenHE) {
            case 0:
                if (ydLogoImg == null) {
                    ydLogoImg = loadImage("/image/logo/yd.png");
                }
                if (timeMiao < 3) {
                    graphics.drawImage(ydLogoImg, 88, 104, 3);
                    if (logoIndex % 10 == 0) {
                        timeMiao++;
                    }
                } else {
                    logoIndex = 0;
                    fenHE = 1;
                    timeMiao = 0;
                    ydLogoImg = null;
                }
                break;
            case 1:
                if (spLogoImg == null) {
                    spLogoImg = loadImage("/image/logo/sp.png");
                }
                if (timeMiao < 3) {
                    graphics.drawImage(spLogoImg, 88, 104, 3);
                    if (logoIndex % 10 == 0) {
                        timeMiao++;
                    }
                } else {
                    logoIndex = 0;
                    fenHE = 2;
                    timeMiao = 0;
                    spLogoImg = null;
                }
                break;
            case 2:
                if (cpLogoImg == null) {
                    cpLogoImg = loadImage("/image/logo/cp.png");
                }
                if (timeMiao < 3) {
                    graphics.drawImage(cpLogoImg, 88, 104, 3);
                    if (logoIndex % 10 == 0) {
                        timeMiao++;
                    }
                } else {
                    logoIndex = 0;
                    cpLogoImg = null;
                    if (cpLogoImg == null) {
                        gameState = ST_START;
                    }
                }
                break;
        }
    }

    public void keyDataAbout() {
        // Setting isOffGengXin makes the cached background rebuild after leaving.
        if (key == KEY_SOFTKEY2) {
            gameState = ST_START;
            isOffGengXin = true;
        }
    }

    public void keyDataHelp() {
        // key is cleared so the later tests in this method do not also react to it.
        if (key == KEY_SOFTKEY1 || key == KEY_SELECT) {
            // When help was opened from a game (backState ST_GAME1 to ST_GAME3), the select keys
            // do nothing. The soft key then goes straight back to the game.
            if (backState != ST_GAME1 && backState != ST_GAME2 && backState != ST_GAME3) {
                // pauseBiao[2] is the highlighted help item: 0 toggles music, 1 to 3 open a help
                // file.
                switch (pauseBiao[2]) {
                    case 0: // 声音
                        if (isMusic) {
                            isMusic = false;
                            stopMusic();
                        } else {
                            if (!isMusic) {
                                isMusic = true;
                                // Turning music on asks for the menu track; playMusic starts it
                                // next frame.
                                musicIndex = 1;
                            }
                        }
                        break;
                    case 1:
                        helpState = 1;
                        helpWenZi = readFile("/help/help1.txt");
                        break;
                    case 2:
                        helpState = 2;
                        helpWenZi = readFile("/help/help2.txt");
                        break;
                    case 3:
                        helpState = 3;
                        helpWenZi = readFile("/help/help3.txt");
                        break;
                }
            }
            key = 0;
        }
        if (key == KEY_SOFTKEY2) {
            // From the help menu, back returns to backState and resets the cursor to item 0 at y
            // 60.
            if (helpState == 0) {
                gameState = backState;
                helpWenZi = null;
                helpIndex = 0;
                pauseBiao[2] = 0;
                pauseBiao[3] = 60;
                isOffGengXin = true;
            } else {
                if (helpState == 1 || helpState == 2 || helpState == 3) {
                    // From a text page opened inside a game, back returns to the game; opened from
                    // the menu, back returns to the help menu.
                    if (backState == ST_GAME1 || backState == ST_GAME2 || backState == ST_GAME3) {
                        gameState = backState;
                        helpWenZi = null;
                        helpIndex = 0;
                        isOffGengXin = true;
                    } else {
                        helpWenZi = null;
                        helpIndex = 0;
                        helpState = 0;
                    }
                }
            }
            key = 0;
        }
        // key is not cleared for the arrows.
        if (key == KEY_UP_ARROW) {
            if (helpState == 0) {
                if (pauseBiao[2] > 0) {
                    pauseBiao[2]--;
                    pauseBiao[3] -= 30;
                }
            } else {
                if ((helpState == 1 || helpState == 2 || helpState == 3) && helpIndex > 0) {
                    helpIndex--;
                }
            }
        }
        if (key == KEY_DOWN_ARROW) {
            if (helpState == 0) {
                if (pauseBiao[2] < 3) {
                    pauseBiao[2]++;
                    pauseBiao[3] += 30;
                }
            } else {
                // Scrolling stops at the last line, so helpIndex stays inside helpWenZi.
                if ((helpState == 1 || helpState == 2 || helpState == 3) && helpIndex < helpWenZi.length - 1) {
                    helpIndex++;
                }
            }
        }
        // Every handled key makes the text redraw on the next frame.
        isrePaintStr = true;
    }

    /**
     * Any key ends the current logo at once, the same steps drawLogo takes on timeout; on the
     * third logo it opens the start menu.
     */
    public void keyDataLogo() {
        if (fenHE == 0) {
            logoIndex = 0;
            fenHE = 1;
            timeMiao = 0;
            ydLogoImg = null;
        } else if (fenHE == 1) {
            logoIndex = 0;
            fenHE = 2;
            timeMiao = 0;
            spLogoImg = null;
        } else if (fenHE == 2) {
            logoIndex = 0;
            cpLogoImg = null;
            gameState = ST_START;
        }
        key = 0;
    }

	/**
	 * Story input. Confirm first finishes typing the current two-line pair, and a second confirm
	 * moves to the next pair. On the last pair it saves progress, raises xiaoYX at stages 8 to 10
	 * and sets storyList to minus the next stage so drawStory runs the wipe and transition; after
	 * stage 11 it returns to the start menu.
	 */
	public void keyDataStory() {
		if ((key == KEY_SELECT || key == KEY_NUM5 || key == KEY_SOFTKEY1)) {

			// Keys count only once the talk box has opened (doit 3) and text is loaded.
			if (doit == 3 && storyWenZi != null) {
				if (storyIndex < storyWenZi.length - 2) {
					// Lines are consumed in pairs: storyIndex is the first line, storyIndex + 1
					// the second.
					if (gGao[0] >= storyWenZi[storyIndex].length()
							&& gGao[1] >= storyWenZi[storyIndex + 1].length()) {
						// Stage 4 stops at pairs 3 and 6 to run the slide in and out; drawStory
						// advances storyIndex when each ends.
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
						// Pressing while typing shows both lines in full.
						gGao[0] = storyWenZi[storyIndex].length();
						gGao[1] = storyWenZi[storyIndex + 1].length();
					}
				} else {
					if (gGao[0] >= storyWenZi[storyIndex].length()
							&& gGao[1] >= storyWenZi[storyIndex + 1].length()) {
						backImg = null;
						zhaoImg = null;
						gaoImg = null;
						storyWenZi = null;
						gGao[0] = 0;
						gGao[1] = 0;
						doit = 0;
						// The finished stage number is saved under list before moving on; Continue
						// on the start menu reads it back.
						saveData[0] = (byte) storyList;
						GameRMS.saveRMS("list", saveData);
						if (storyList < 11) {
							storyList++;
							// Reaching stages 8, 9 and 10 unlocks 1, 2 and 3 mini-games.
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
							// A negative value tells drawStory to wipe and start the next part.
							storyList *= -1;
						} else {
							uninitStory();
							gameState = ST_START;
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
		// '*' skips the rest of the story, ending the stage as the last pair does.
		if (key == KEY_STAR) {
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
				if (storyList < 11) {
					storyList++;
					// The unlock count is storyList - 7 here: stage 8 gives 1 and stage 10 gives
					// 3.
					if (storyList >= 8 && storyList <= 10) {
						xiaoYX = storyList - 7;
					}
					youxiData[0] = (byte) xiaoYX;
					GameRMS.saveRMS("youxi", youxiData);
					storyList *= -1;
				} else {
					uninitStory();
					gameState = ST_START;
					initStart();
				}

			}
			key = 0;
		}

	}

	/**
	 * Start menu input. With isSelect the keys drive the mini-game list, fen being its row;
	 * otherwise, once the title has spun, left and right cycle shouNow through items 0 to 6 and
	 * confirm acts on it. Each branch sets key to 0 so one press acts once.
	 */
	public void keyDataStart() {
		if (key == KEY_SOFTKEY1 || key == KEY_SELECT || key == KEY_NUM5) {
			if (isSelect) {
				switch (fen) {
				case 0:
					// Each mini-game row needs a large enough xiaoYX; locked rows ignore the
					// press.
					if (xiaoYX >= 1) {
						uninitStart();
						gameState = ST_GAME1;
						initGame1();
					}
					break;
				case 1:
					if (xiaoYX >= 2) {
						uninitStart();
						gameState = ST_GAME2;
						initGame2();
					}
					break;
				case 2:
					if (xiaoYX >= 3) {
						uninitStart();
						gameState = ST_GAME3;
						initGame3();
					}
					break;
				case 3:
					isSelect = false;
					break;
				}
			} else if (isBegin && doit >= zhuanDH.length) {
				// Items by shouNow: 0 starts the story at stage 0, 1 resumes it, 2 opens the
				// free-play list, 3 library, 4 help, 5 quit, 6 about.
				switch (shouNow) {
				case 0:
					// isHua here means the overwrite dialog was confirmed, so stage 0 starts.
					if (isHua) {
						gameMode = 1;
						uninitStart();
						gameState = ST_STORY;
						initStory();
						storyWenZi = readFile("/talk/talk" + storyList
								+ ".txt");
						storyIndex = 0;
						isHua = false;
					} else {
						storyList = 0;
						// An existing list record opens the overwrite dialog instead of starting.
						if (GameRMS.loadRMS("list") != null) {
							isHua = true;
							tishi = "将会覆盖已有纪录，确定吗？";
						} else {
							gameMode = 1;
							uninitStart();
							gameState = ST_STORY;
							initStory();
							storyWenZi = readFile("/talk/talk" + storyList
									+ ".txt");
							storyIndex = 0;
						}

					}
					break;
				case 1:
					// With no list record the dialog offers a new start; confirming it starts
					// stage 0 with an empty save buffer.
					saveData = GameRMS.loadRMS("list");
					if (isHua) {
						storyList = 0;
						gameMode = 1;
						uninitStart();
						gameState = ST_STORY;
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
							saveData = new byte[1];
						} else {
							// Resumes at the saved stage and restores records: times into nandu
							// pairs and diffG1 from byte 24, diffcult from game2 and diffG3 from
							// game3; missing records get fresh buffers.
							storyList = saveData[0];
							game1Data = GameRMS.loadRMS("game1");
							if (game1Data != null) {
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
							gameState = ST_STORY;
							initStory();
							storyWenZi = readFile("/talk/talk" + storyList
									+ ".txt");
							storyIndex = 0;
						}
					}
					break;
				case 2:
					// Free play: opens the mini-game list at its first row.
					gameMode = 2;
					isSelect = true;
					fen = 0;

					break;
				case 3:
					gameState = ST_LIB;
					break;
				case 4:
					isrePaintStr = true;
					// Help returns here through backState.
					backState = gameState;
					gameState = ST_HELP;
					isOffGengXin = true;
					break;
				case 5:
					GameMIDlet.quitApp();
					break;
				case 6:
					isrePaintStr = true;
					gameState = ST_ABOUT;
					isOffGengXin = true;
					break;
				}
			}
			key = 0;
		}
		if (key == KEY_SOFTKEY2) {
			if (isSelect) {
				isSelect = false;
			} else {
				isHua = false;
			}
			key = 0;
		}
		if (key == KEY_UP_ARROW || key == KEY_NUM2) {
			if (isSelect) {
				if (fen > 0) {
					fen--;
				}
			}
			key = 0;
		}
		if (key == KEY_DOWN_ARROW || key == KEY_NUM8) {
			if (isSelect) {
				if (fen < gameName.length - 1) {
					fen++;
				}
			}
			key = 0;
		}
		// Left and right wrap around the seven items: 0 goes to 6 and 6 to 0.
		if (key == KEY_LEFT_ARROW || key == KEY_NUM4) {
			if (!isSelect && isBegin && doit >= zhuanDH.length) {
				if (shouNow > 0) {
					shouNow--;
				} else {
					shouNow = 6;
				}
			}
			key = 0;
		}
		if (key == KEY_RIGHT_ARROW || key == KEY_NUM6) {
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
	 * Library input: up and down move over the seven entries while the list shows; confirm opens
	 * an entry only if mode2SLM[1] is greater than its index; back leaves the detail page or the
	 * library.
	 */
	public void keyDataLib() {
		if (key == KEY_SOFTKEY1 || key == KEY_SELECT) {
			if (isSize) {
				if (mode2SLM[1] > pauseBiao[0]) {
					isSize = false;
					isOffGengXin = true;
				}
			}
			key = 0;
		}
		if (key == KEY_SOFTKEY2) {
			if (isSize) {
				gameState = ST_START;
				// Leaving resets the library cursor to entry 0 at y 56.
				pauseBiao[0] = 0;
				pauseBiao[1] = 56;
			} else {
				isSize = true;
				isOffGengXin = true;
			}
			key = 0;
		}
		if (key == KEY_UP_ARROW) {
			if (isSize) {
				if (pauseBiao[0] > 0) {
					pauseBiao[0]--;
					pauseBiao[1] -= 18;
				}
			}
			key = 0;
		}
		if (key == KEY_DOWN_ARROW) {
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
	 * Game 1 input. With qiePingWidth == 0 and no round running, this is the level picker.
	 * isLianShu marks the quit prompt.
	 */
	public void keyDataGame1() {
		// Confirm acts only when no wipe is running.
		if (key == KEY_SOFTKEY1 || key == KEY_SELECT || key == KEY_NUM5) {
			if (qiePingWidth == 0) {
				if (!isBegin && !isLianShu) {
					// Story mode loads level diffG1 and starts; the board is then revealed column
					// by column.
					if (gameMode == 1) {
						dodata("/map/jq" + diffG1 + ".txt");
						initSLMg1();
						isBegin = true;
						isOffGengXin = true;
					} else if (gameMode == 2) {
						// Free play takes two confirms: the first turns the tier row into its
						// 20-level grid, the second loads the chosen level.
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
							isdiffG1_2 = true;
							// Tier row times 20 is the grid's first level: tier 2 starts at level
							// 40, kept in diff[3].
							diffG1_2 = diff[0] * 20;
							diff[3] = diffG1_2;
							// The grid arrow starts at the top of the left column, x 11, base y
							// 35.
							diff[0] = 0;
							diff[1] = 11;
							diff[2] = 35;
						}
					}
					key = 0;
				} else {
					// Yes on the quit prompt returns to the start menu.
					if (!isBegin && isLianShu) {
						isLianShu = false;
						uninitGame1();
						gameState = ST_START;
						initStart();
						key = 0;
						return;
					}
				}
			}
		}
		// Back on a picker toggles the quit prompt; on the free-play grid it returns to the tier
		// list.
		if (key == KEY_SOFTKEY2) {
			if (qiePingWidth == 0) {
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
				if (qiePingWidth == 0) {
					if (key == KEY_UP_ARROW) {
						if (diff[0] > 0) {
							diff[0]--;
							diffG1--;
						}
						key = 0;
					} else {
						if (key == KEY_DOWN_ARROW) {
							// chuShu is the number of levels in the chapter, set by paintDiffG1.
							if (diff[0] < chuShu - 1) {
								diff[0]++;
								diffG1++;
							}
							key = 0;
						}
					}
				}
			} else if (gameMode == 2) {
				if (key == KEY_UP_ARROW) {
					if (!isdiffG1_2) {
						if (diff[0] > 0) {
							diff[0]--;
						}
					} else {
						// Grid of two columns at x 11 and 99, rows 0 to 9; the right column adds
						// 10. Up from the top of the right column wraps to the bottom of the left
						// (base + 10 to base + 9), down does the reverse, and left or right jumps
						// 10 levels.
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
				} else if (key == KEY_DOWN_ARROW) {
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
				} else if (key == KEY_LEFT_ARROW) {
					if (isdiffG1_2) {
						if (diff[1] == 99) {
							diff[1] -= 88;
							diffG1_2 -= 10;
						}
					}
					key = 0;
				} else if (key == KEY_RIGHT_ARROW) {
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
		// Play input only after the reveal (zhizhen[3] -1) and before a result.
		if (zhizhen[3] == -1 && isWin == 0) {
			if (key == KEY_SOFTKEY1 || key == KEY_SELECT) {
				if (isPause) {
					// Pause items: 0 resumes, 1 opens help page 1 with back returning here, 2
					// toggles music, 3 quits to the start menu.
					switch (pauseBiao[0]) {
					case 0:
						isPause = false;
						break;
					case 1:
						backState = gameState;
						gameState = ST_HELP;
						helpState = 1;
						helpWenZi = readFile("/help/help1.txt");
						isOffGengXin = true;
						break;
					case 2:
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
						gameState = ST_START;
						initStart();
						break;
					}
				}
				key = 0;
			}
			if (key == KEY_SOFTKEY2) {
				// Pause toggles and its cursor returns to item 0.
				isPause = !isPause;
				pauseBiao[0] = 0;
				pauseBiao[1] = 59;
				key = 0;
			}

			// The cursor moves one 17-pixel cell, limited to the first and last cell positions.
			if (key == KEY_UP_ARROW) {
				if (!isPause) {
					if (zhizhen[1] > slm[0][0][1]) {
						zhizhen[9] = zhizhen[1];
						zhizhen[1] -= 17;
					}
				} else {
					// The pause cursor wraps: up from item 0 goes to item 3 at y 119.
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
			if (key == KEY_DOWN_ARROW) {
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
			if (key == KEY_LEFT_ARROW) {
				if (!isPause) {
					if (zhizhen[0] > slm[0][0][0]) {
						zhizhen[8] = zhizhen[0];
						zhizhen[0] -= 17;
					}
				}
			}
			if (key == KEY_RIGHT_ARROW) {
				if (!isPause) {
					if (zhizhen[0] < slm[0][8][0]) {
						zhizhen[8] = zhizhen[0];
						zhizhen[0] += 17;
					}
				}
			}
			// Digit keys '1'-'9' fill the cell under the cursor. A negative cell value is
			// an open cell whose answer is its absolute value. The right digit makes it positive.
			// A wrong digit costs the last remaining life entry, and does nothing once lifeNow is
			// 0. Cells that are already filled ignore digits. KEY_NUM2 to KEY_NUM9 repeat this block
			// for digits 2 to 9.
			if (key == KEY_NUM1) {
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
			if (key == KEY_NUM2) {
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
			if (key == KEY_NUM3) {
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
			if (key == KEY_NUM4) {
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
			if (key == KEY_NUM5) {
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
			if (key == KEY_NUM6) {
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
			if (key == KEY_NUM7) {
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
			if (key == KEY_NUM8) {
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
			if (key == KEY_NUM9) {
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

	/**
	 * Game 2 input, read only while the board is settled and ready. Without a selection the arrows
	 * move the cursor one cell; with a cell selected an arrow starts a swap toward that neighbour
	 * and locks input until it ends. Confirm toggles the selection and soft key 2 pauses.
	 */
	public void keyDataGame2() {
		
		if (isSelectKY && zhizhen[4] == 1) {
			if (key == KEY_SOFTKEY2 ) {
				isPause = !isPause;
				pauseBiao[0] = 0;
				pauseBiao[1] = 59;
				key = 0;
			}
			if (key == KEY_UP_ARROW || key == KEY_NUM2) {
				if (!isPause) {
					// While a hint blinks (shouNow 1) the board ignores moves.
					if (shouNow != 1) {
						if (zhizhen[2] > 0) {
							if (isSelect) {
								// The swap clears the selection frame and hands off to
								// paintShiLaiMuG2, which animates it by fangxiang 1 up, 2 down, 3
								// left, 4 right.
								slm[zhizhen[2]][zhizhen[3]][3] = 0;
								isZhuan =1;
								fangxiang = 1;
								isSelectKY = false;
								key = 0;
							} else {
								zhizhen[1] -= 16;
								zhizhen[2]--;
							}
						}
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
			if (key == KEY_DOWN_ARROW || key == KEY_NUM8) {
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
			if (key == KEY_LEFT_ARROW || key == KEY_NUM4) {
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
			if (key == KEY_RIGHT_ARROW || key == KEY_NUM6) {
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
			if (key == KEY_SELECT|| key == KEY_NUM5|| key == KEY_SOFTKEY1) {

				if (!isPause) {
					if (shouNow != 1) {
						if (isSelect) {
							slm[zhizhen[2]][zhizhen[3]][3] = 0;
							isSelect = false;
						} else {
							// Frame 1 marks the selected cell.
							slm[zhizhen[2]][zhizhen[3]][3] = 1;
							isSelect = true;
						}
					}
				}else{
					// Pause items: 0 resumes, 1 opens help page 2, 2 toggles music, 3 quits to the
					// start menu.
					switch (pauseBiao[0]) {
					case 0:
						isPause = false;
						break;
					case 1:
						backState = gameState;
						gameState = ST_HELP;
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
							if(gameMode==1)  musicIndex = 2;
							else if(gameMode==2)musicIndex = 3;
						}
						break;
					case 3:
						uninitGame2();
						gameState = ST_START;
						initStart();
						break;
					}
				}
				
				key = 0;
			}

			// Key '0' spends one life, only when none is in use and no cell is selected.
			if (key == KEY_NUM0 && !isPause) {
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
		// Before the board drops in the block above is skipped, so any key reaches here and starts
		// the level.
		if (!isPause && key != 0) {
			if (!isBegin) {
				isBegin = true;
				isRePaint = true;
			}
		}
	}

	/**
	 * Lays the 9 by 9 board out 17 pixels apart around (88, 80): x = 88 - (4 - j) * 17 gives 20 to
	 * 156 and y = 80 - (4 - i) * 17 gives 12 to 148. Values come from g1Data, so dodata must have
	 * loaded a level first.
	 */
	private void initSLMg1() {
		for (int i = 0; i < 9; i++) {
			for (int j = 0; j < 9; j++) {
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

	/**
	 * Game 3 input. Before the round, confirm starts it, free play first opening the type picker
	 * whose marker left and right move. During the round the arrows move the player, scrolling the
	 * world while the player is at the centre, and soft key 2 toggles pause.
	 */
	public void keyDataGame3() {
		if (!isBegin) {
			if (key == KEY_SOFTKEY1|| key == KEY_SELECT|| key == KEY_NUM5) {
				if (gameMode == 1) {
					if(qiePingWidth==0){
					isBegin = true;
					isOffGengXin = true;
					}
				}else if(gameMode==2){
					if(isdiffG3_2 == 0){
						isdiffG3_2 = 1;
						// Picker marker at (32, 132) on the first form, 3.
						diff[0] = 32;diff[1] = 132;diff[2] = 3;
					}else if(isdiffG3_2 == 1){
						if(qiePingWidth==0){
							isBegin = true;
							isOffGengXin = true;
							zhizhen[2] = diff[2];
						}
					}
				}
				key = 0;
			} else if (key == KEY_SOFTKEY2) {
				if(gameMode==2&&isdiffG3_2==1)isdiffG3_2 = 0;
				key = 0;
			}else if (key == KEY_LEFT_ARROW || key == KEY_NUM4) {
				if(gameMode==2){
					if(isdiffG3_2 == 1){
						// The marker moves 22 pixels per form. Right stops at 22 * (mode2SLM[0] +
						// 1): with mode2SLM[0] at 1 the marker can reach 54, form 4, but not 76.
						if(diff[0]>33){
							diff[0]-=22;
							diff[2]--;
						}
					}
				}
				key = 0;
			} else if (key == KEY_RIGHT_ARROW || key == KEY_NUM6) {
				if(gameMode==2){
					if(isdiffG3_2 == 1){
						if(diff[0]<22*(mode2SLM[0]+1)){
							diff[0]+=22;
							diff[2]++;
						}
					}
				}
				key = 0;
			}
		} else {
			if (key == KEY_UP_ARROW || key == KEY_NUM2) {
				// While item row 3's effect runs (life[3][7] above 0) directions are inverted: up
				// moves down and left moves right.
				if (life[3][7] > 0) {
					// Movement is blocked while paused or while item rows 0 or 2 play their hit
					// frames; the key then moves the pause cursor instead.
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
			if (key == KEY_DOWN_ARROW || key == KEY_NUM8) {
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
			// While the camera can still move and the player has reached the centre, the world
			// scrolls instead: offImgX, the bottom strip, every creature and every active item
			// shift by the same step. At the camera limit the player itself moves, clamped to x 10
			// to 166.
			if (key == KEY_LEFT_ARROW || key == KEY_NUM4) {
				if (life[3][7] > 0) {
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
			// Mirror of the left-arrow case, with the inverted branch first.
			if (key == KEY_RIGHT_ARROW || key == KEY_NUM6) {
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
			 if (key == KEY_SELECT || key == KEY_SOFTKEY1) {
				if (isPause) {
					// Pause items: 0 resumes, 1 opens help page 3, 2 toggles music, 3 quits to the
					// start menu.
					switch (pauseBiao[0]) {
					case 0:
						isPause = false;
						break;
					case 1:
						backState = gameState;
						gameState = ST_HELP;
						helpState = 3;
						// Game 3's help text is built here rather than read from a file.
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
						gameState = ST_START;
						initStart();
						break;
					}
				}
				key = 0;
			}
			// Pause toggles only during play with no result.
			if (key == KEY_SOFTKEY2) {
				if (isBegin) {
					if (isWin == 0) {
						isPause = !isPause;
						pauseBiao[0] = 0;
						pauseBiao[1] = 59;
					}
				}
				key = 0;
			}
		}
	}

	/**
	 * Fills the board with random colors placed above their slots (row i at -320 + 48i), then
	 * rerolls cells until no three in a row or column match.
	 */
	private void initSLMg2() {
		for (int i = 0; i < 8; i++) {
			for (int j = 0; j < 9; j++) {
				slm[i][j][0] = 24 + j * 16;
				slm[i][j][1] = -320 + i * 48;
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

	/**
	 * Scatters the 15 creatures: a position is kept only if it is more than 40 pixels from the
	 * player on both axes; x spans -88 to 264, so some start off screen. For forms 3 to 8 the
	 * first 12 get band 0 and the other 3 band 1.
	 */
	private void initSLMg3() {
		for (int i = 0; i < 15; i++) {
			do {
				slm3[i][0] = Math.abs(ran.nextInt() % 353) - 88;
				slm3[i][1] = Math.abs(ran.nextInt() % 141) + 48;
			} while (!((slm3[i][0] < zhizhen[0] - 40|| slm3[i][0] > zhizhen[0] + 40) && 
					(slm3[i][1] < zhizhen[1] - 40|| slm3[i][1] > zhizhen[1] + 40)));
			slm3[i][2] = 3;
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
	
	/**
	 * Out of view means x beyond 176 when offImgX is 0, x below 0 at 176, and otherwise more than
	 * 88 from the player. Caps depend on form and the player's size band: a band-1 player in forms
	 * 3 to 8 allows 8, 5 and 2 per band.
	 */
	private void newSLM3(int i) {
		// respawn outside the visible area
		do {
			slm3[i][0] = Math.abs(ran.nextInt() % 353) - 88;
			slm3[i][1] = Math.abs(ran.nextInt() % 141) + 48;
		} while ((offImgX ==0 && !(slm3[i][0] > 176))||
				(offImgX ==176 && !(slm3[i][0] < 0))||
				(!(offImgX ==0 || offImgX ==176) && !((slm3[i][0]< zhizhen[0] - 88|| slm3[i][0] > zhizhen[0] + 88))));
			// The first type still under its cap is placed and counted; with every cap reached,
			// the type keeps its old value.
			if(zhizhen[2]>=3&&zhizhen[2]<=8){
				if(zhizhen[3]>=0&&zhizhen[3]<=3){
					if(slm3GESHU[0]<12){
						slm3[i][3] = 0;
						slm3GESHU[0]++;
					}else if(slm3GESHU[1]<3){
						slm3[i][3] = 4;
						slm3GESHU[1]++;
					}
				}
				if(zhizhen[3]>=4&&zhizhen[3]<=7){
					if(slm3GESHU[0]<8){
						slm3[i][3] = 0;
						slm3GESHU[0]++;
					}else if(slm3GESHU[1]<5){
						slm3[i][3] = 4;
						slm3GESHU[1]++;
					}else if(slm3GESHU[2]<2){
						slm3[i][3] = 8;
						slm3GESHU[2]++;
					}
				}
				if(zhizhen[3]>=8&&zhizhen[3]<=11){
					if(slm3GESHU[0]<6){
						slm3[i][3] = 0;
						slm3GESHU[0]++;
					}else if(slm3GESHU[1]<6){
						slm3[i][3] = 4;
						slm3GESHU[1]++;
					}else if(slm3GESHU[2]<3){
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
					}else if(slm3GESHU[1]<2){
						slm3[i][3] = 4;
						slm3GESHU[1]++;
					}else if(slm3GESHU[2]<6){
						slm3[i][3] = 8;
						slm3GESHU[2]++;
					}
				}
				if(zhizhen[3]>=4&&zhizhen[3]<=7){
					if(slm3GESHU[0]<6){
						slm3[i][3] = 0;
						slm3GESHU[0]++;
					}else if(slm3GESHU[1]<4){
						slm3[i][3] = 4;
						slm3GESHU[1]++;
					}else if(slm3GESHU[2]<5){
						slm3[i][3] = 8;
						slm3GESHU[2]++;
					}
					
				}
				if(zhizhen[3]>=8&&zhizhen[3]<=11){
					if(slm3GESHU[0]<8){
						slm3[i][3] = 0;
						slm3GESHU[0]++;
					}else if(slm3GESHU[1]<4){
						slm3[i][3] = 4;
						slm3GESHU[1]++;
					}else if(slm3GESHU[2]<3){
						slm3[i][3] = 8;
						slm3GESHU[2]++;
					}
				}
			}
			slm3[i][5] = Math.abs(ran.nextInt() %2)+1;
			slm3[i][6] = -1;
			slm3[i][7] = Math.abs(ran.nextInt() %4)+1;
	}

	/**
	 * Runs the game 2 board each frame in passes: landing falling cells, the drop-in and still
	 * cells, the clear animation and refill, the swap and its undo, then the goal adjustment. The
	 * passes share cell state [4] and zhuanDH, so their order matters.
	 */
	private void paintShiLaiMuG2(Graphics g) {

		for (int j = 0; j < 8; j++) {
			for (int i = 0; i < 9; i++) {
				if (slm[j][i][4] == 2 || slm[j][i][4] == 3) {

					// 石头宿醉下落
					if (slm[j][i][1] < slm[j][i][6]) {
						showDH(g, g2Img, slm[j][i][0],
								slm[j][i][1] += 8, 2, slm[j][i][2], 0,
								nDrawPos2, npcItem2, 0);
					} else {
						slm[j][i][4] = 0;
						slm[j][i][3] = 0;

						zhuanDH[i] = 14;// 过度到位

						// Once every column is settled and the landed board has no new line, input
						// reopens and the chain count resets.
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
						// Drop-in moves 16 pixels per frame. Row 0 has farthest to go, -320 to 30,
						// and reaches its slot on the 23rd frame; the board becomes playable when
						// its last cell [0][8] does.
						slm[j][i][1] += 16;

					} else {

						slm[j][i][1] = slm[j][i][6];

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
				if (slm[j][i][4] == 1) {

					// 石头消失
					if (slm[j][i][3] >= 4) {

						// A cell that has shown four clear frames counts for the bonus and its
						// color goal, takes a new color and restarts above its column at
						// zhuanDH[i], which moves 16 higher for the next. Cells above are marked
						// falling, and the loop walks the new cell up to row 0 by exchanging color
						// and y with each cell above, keeping the column in order.
						chuShu++;

						g2Data[0][slm[j][i][2]]++;

						slm[j][i][2] = Math.abs(ran.nextInt() % 9);

						slm[j][i][3] = 0;

						slm[j][i][4] = 3;

						slm[j][i][1] = zhuanDH[i];

						zhuanDH[i] -= 16;// 过度到位

						for (int i1 = 1; i1 < j + 1; i1++) {

							if (slm[j - i1][i][4] != 3) {
								slm[j - i1][i][4] = 2;
							}
						}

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

						// One chain step per frame, however many cells finish in it.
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

					// Four steps of moveZhuan_Z with doit 0, 2, 4, 6, then the two cells exchange
					// x, y and color. If that forms no line the undo runs; otherwise isXiangLian
					// has already marked the line for clearing.
					if (doit < moveZhuan_Z[0].length) {

						slm[zhizhen[2]][zhizhen[3]][0] += moveZhuan_Z[0][doit];
						slm[zhizhen[2]][zhizhen[3]][1] += moveZhuan_Z[0][doit + 1];

						slm[zhizhen[2] - 1][zhizhen[3]][0] += moveZhuan_Z[1][doit];
						slm[zhizhen[2] - 1][zhizhen[3]][1] += moveZhuan_Z[1][doit + 1];

						doit += 2;

					} else {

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

					// Undo: four steps back along moveZhuan_F, exchange again, and reopen input.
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

		// Re-armed each frame so the next finished clear can add a chain step.
		isLianShu = true;

		// 过0状态
		for (int i = 0; i < 9; i++) {
			// Count adjustment: a color count above 2 that differs from the last settled value
			// drops by 2 and becomes the settled value; a count of 3 against 0 becomes 1.
			if (g2Data[0][i] > 2) {

				if (g2Data[0][i] != g2Data[2][i]) {

					g2Data[0][i] -= 2;
					g2Data[2][i] = g2Data[0][i];

				}
			}
		}

	}

	/**
	 * Draws visible creatures with recolored images (colorNum 200), advances their frames, and
	 * moves each one unless paused or item row 2's effect runs.
	 */
	private void paintShiLaiMuG3(Graphics g) {

		colorNum = 200;

		FOR: for (int j = 0; j < slm3.length; j++) {
				// 是否在屏幕可见范围内
				if ((slm3[j][0] + 10 > 0) && (slm3[j][0] - 10 < 176)) {
					// Visible with a 10-pixel margin on each side.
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
						// After the last frame a bite frame, an odd row, returns to its even row.
						if (slm3[j][3] % 2 == 0) {
							slm3[j][4] = 0;
						} else {
							slm3[j][4] = 0;
							slm3[j][3]--;
						}
					}
				}

				if (isPause || (life[2][7] != -1)) {
					continue FOR;
				}

				// 随机选择移动方向 1上 2下 3左 4右 其余沿原方向
				lianShu = Math.abs(ran.nextInt() % 20) + 1;
				// lianShu is scratch here: 1 to 4 pick a new direction and step (4 in 20 chances),
				// 5 to 20 keep walking. Walls are y 48 and 188 and the world edges plus 20 in
				// screen terms, where the creature turns back.
				if (lianShu == 1) {
					slm3[j][1] -= dxy[1];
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

	/**
	 * Six one-pixel dots shaped as a small tuft around (x, y).
	 */
	private void paintCaoG1(Graphics g, int x, int y) {

		g.drawLine(x, y, x, y);

		g.drawLine(x, y - 1, x, y - 1);

		g.drawLine(x - 2, y, x - 2, y);

		g.drawLine(x - 3, y - 1, x - 3, y - 1);

		g.drawLine(x + 2, y, x + 2, y);

		g.drawLine(x + 3, y - 1, x + 3, y - 1);

	}

	/**
	 * Bakes the game 1 background into offImg: green field with tufts, board frame, edge tiles
	 * along all sides, and the status bar with three heart slots. paintBeiJingG1 rebuilds it
	 * whenever isOffGengXin is set.
	 */
	private void paintOffG1() {
		offG.setColor(0x5b51);
		offG.fillRect(0, 0, WIDTH, HEIGHT);

		offG.setColor(0x51b194);

		// 25 pairs of tufts on a 30-pixel grid.
		for (int j = 0; j < 5; j++) {
			for (int i = 0; i < 5; i++) {

				paintCaoG1(offG, 20 + (i * 30), 14 + (j * 30));

				paintCaoG1(offG, 30 + (i * 30), 27 + (j * 30));

			}
		}

		showDH(offG, g1Img, 88, 80, 7, 0, 0, nDrawPos1, npcItem1, 0);

		offG.setColor(255, 255, 255);
		offG.drawRect(11, 3, 153, 153);

		// Tiles every 12 pixels from x 6 to 174 along the top and bottom.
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
	/**
	 * 游戏二 绘制地图背景
	 */
	private void paintOffG2() {
		// Five rows of 48-wide tiles fill the play area, then sides, edges and corners go on top.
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
		// Six rows of eleven 32-pixel tiles cover 352 by 192, the full double-width buffer.
		for (int i = 0; i < 6; i++) {
			for (int j = 0; j < 11; j++) {
				showDH(offG, g3Img, 0 + j * 32, 0 + i * 32, 0, 0, 0, nDrawPos3, npcItem3, 0); // 背景
			}
		}
		// 花草
		for(int i = 0; i < huacaoG3.length; i++){
			for(int j = 0; j < huacaoG3[i].length; j++){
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
		// Copies a 176 by 176 window at offImgX to screen y 32; offImgX 88 shows background
		// columns 88 to 263.
		drawImage(g, offImg, offImgX, 0, 176, 176, 0, 32, 0, 0);
    }

	/**
	 * 游戏三 状态绘制
	 * @param g
	 */
	private void paintZhuangTaiG3(Graphics g){
		// Header with a cycling frame and the score right-aligned to end near x 173.
		showDH(g, g3Img, 88, 0, 1, 0, 0, nDrawPos3, npcItem3, 0);
		colorNum = 100;
		/* 左上角道具栏内容 */
		showDH(g, g3Img, 26, 22, 2, 0, logoIndex % 7, nDrawPos3, npcItem3, 0);
		drawShuZiG3(g, fen, 173, 24); 
		/* 底部雪人背景 */
		for(int i = 0; i < 4; i++){
			// Four strip pieces 80 pixels apart follow chuShu, which scrolling shifts.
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
		// While paused, items neither move nor draw, and the effect timers below hold.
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
        // Item row 0 while active: moves in by dxy[2] until 25 pixels inside the world edge, waits
        // life[0][3] frames (50), then leaves past screen x -25 or 201 and waits for a new
        // threshold of the catch count plus 8 to 10.
        showDH(g, g3Img, life[0][0], life[0][1], 10, 0, logoIndex % 3, nDrawPos3, npcItem3, 0);
			
        if(life[0][4] == 1){ // 方向 - >
        	if (life[0][2] == 1) { // 产生
        		/* 
        		 * 该边界随窗口移动而移动
        		 */
        		if(life[0][0] < (-offImgX - 25 + 50)){ 
        			life[0][0] += dxy[2];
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
        	} else if (life[0][2] == 2) { // 退出 方向 <- 
        		if(life[0][0] > -25){
        			life[0][0] -= dxy[2];
                } else { 
                	life[0][2] = -1; // 待生成
                	initYunG3(); // 云坐标初始化
                	// 道具重生间隔
        			life[0][6] = fenDH[3] + randomNum(8, 10); 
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
        			life[0][6] = fenDH[3] + randomNum(8, 10); 
                }	
        	}
        }
		
        }else if(life[0][2] == -2){ // 被击中
			// Hit: three frames beside the player. On the first, score +100; with no effect
			// running, dxy[1] to dxy[5] are halved for 15 ticks, and with one running and the form
			// below 4 the form becomes 4 and free play unlocks library entry 1.
			if(life[0][5] < 3){
                if (fangxiang == 1) {
                	showDH(g, g3Img, life[0][0], life[0][1], 10, 2, life[0][5], nDrawPos3, npcItem3, 0);
                } else if (fangxiang == 2) {
                	showDH(g, g3Img, life[0][0], life[0][1], 10, 1, life[0][5], nDrawPos3, npcItem3, 0);
                }
				life[0][5]++;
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
    			life[0][6] = fenDH[3] + randomNum(8, 10); 
			}
		}
			/* 风暴持续时间维护 */
			if (life[0][7] > 0) {
				// The effect ticks about once a second; at 0 the speeds double back. 4, 2, 6, 4,
				// 10 halve to 2, 1, 3, 2, 5, so this restores them exactly.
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
        	// Item row 1 walks to x 88, flickers for 20 frames, then leaves left (state 2) or
        	// right (3) at dxy[3] + 4 and waits for the catch count plus 15 to 18.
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
                	// Flicker: one sprite row when the timer is 19, 18, 15, 14 down to 3, 2, the
                	// other in between, switching every two frames.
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
                		life[1][2] = Math.abs(ran.nextInt() % 2) + 2; // 随机生成2或3
                	}
                }
        	}
        	else if(life[1][2] > 1){ // 离开
        		if (life[1][2] == 2) {
            		if(life[1][0] > 0){ // 未到左边界
            			life[1][0] -= dxy[3] + 4;
            			showDH(g, g3Img, life[1][0], life[1][1], 12, 0, logoIndex % 3, nDrawPos3, npcItem3, 0);
                    } else {  // 到达边界 消亡
                    	life[1][2] = -1; // 待生成
                    	initHuoG3(); // 地面道具初始化
                    	life[1][6] = fenDH[3] + randomNum(15, 18); 
                    }
				} else if (life[1][2] == 3) {
            		if(life[1][0] < 176){ // 未到右边界
            			life[1][0] += dxy[3] + 4;
            			showDH(g, g3Img, life[1][0], life[1][1], 12, 2, logoIndex % 3, nDrawPos3, npcItem3, 0);
                    } else {  // 到达边界 消亡
                    	life[1][2] = -1; // 待生成
                    	initHuoG3(); // 地面道具初始化
                    	life[1][6] = fenDH[3] + randomNum(15, 18); 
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
                    	life[1][6] = fenDH[3] + randomNum(15, 18); 
                    }
				} else if (life[1][2] == 3) {
					if(life[1][0] < 176){ // 未到右边界
						life[1][0] += dxy[3] + 4;
						showDH(g, g3Img, life[1][0], life[1][1], 12, 2, logoIndex % 3, nDrawPos3, npcItem3, 0);
					} else {  // 到达边界 消亡
						life[1][2] = -1; // 待生成
						initHuoG3(); // 地面道具初始化
						life[1][6] = fenDH[3] + randomNum(15, 18); 
					}
				}
			}
        	}
        }else if(life[1][2] == -2){
        	// After three hit frames with the player moved off screen: forms 4 and 7 fall back to
        	// 3, lose up to 1000 points and the item resets; forms 3, 5 and 8 lose the round.
        	if (life[1][4] == 1) {
        		if(life[1][5] < 3){ 
        			showDH(g, g3Img, life[1][0], life[1][1], 12, 3, life[1][5], nDrawPos3, npcItem3, 0);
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
                        	life[1][6] = fenDH[3] + randomNum(15, 18); 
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
                        	life[1][6] = fenDH[3] + randomNum(15, 18); 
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
			// Item row 2 bounces diagonally by dxy[4]; each wall contact turns it and uses a
			// bounce, and when [3] drops below 0 it waits 36 to 45 more ticks.
			showDH(g, g3Img, life[2][0], life[2][1], 11, 0, logoIndex % 4, nDrawPos3, npcItem3, 0);
			if (life[2][3] >= 0) {
				switch (life[2][4]) {
					case 1: // 左下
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
    			life[2][6] = fenDH[4] + randomNum(36, 45);
            }
		}else if(life[2][2] == -2){ // 被击中
			// Four hit frames, then life[2][7] = 1 starts the effect handled by paintXingXing.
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
    			life[2][6] = fenDH[4] + randomNum(36, 45); 
			}
		}
		paintXingXing(g);
		
		/* 鸟道具 */
		// [3][2] 生成状态
		// [3][4] 左右方向 :  左 1  右  2
		if(life[3][2] > 0){
        	// Item row 3 flies across at dxy[5] and waits 60 to 75 ticks after leaving.
        	if(life[3][4] == 1){
        	if(life[3][0] < 189){ // 未到达右边界
        			life[3][0] += dxy[5];
                    showDH(g, g3Img, life[3][0], life[3][1], 13, 2, logoIndex % 2, nDrawPos3, npcItem3, 0);
                } else {  // 到达边界 消亡
                	life[3][2] = -1; // 待生成
                	initNiaoG3(); // 鸟坐标初始化
                	// 道具重生间隔
                	life[3][6] = fenDH[4] + randomNum(60, 75); 
                }	
        	}else if(life[3][4] == 2){
        		if(life[3][0] > -13){
        			life[3][0] -= dxy[5];
        			showDH(g, g3Img, life[3][0], life[3][1], 13, 0, logoIndex % 2, nDrawPos3, npcItem3, 0);
        		} else { // 消亡
                	life[3][2] = -1; // 待生成
                	initNiaoG3(); // 鸟坐标初始化
                	// 道具重生间隔
                	life[3][6] = fenDH[4] + randomNum(60, 75); 
                }
        	}
        }else if(life[3][2] == -2){ // 被击中
			// Hit outcome: forms 3, 4 and 8 become 3 and start a 5-tick inversion, forms 5 and 6
			// become 3, and every case loses up to 1000 points.
			if (life[3][4] == 1) {
				if(life[3][5] < 3){
					showDH(g, g3Img, life[3][0], life[3][1], 13, 3, life[3][5], nDrawPos3, npcItem3, 0);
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
                	life[3][6] = fenDH[4] + randomNum(60, 75); 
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
                	life[3][6] = fenDH[4] + randomNum(60, 75); 
				}
			}
		}
			// 指针干扰持续时间维护
			if (life[3][7] > 0) {
				// 按指针位置绘制干扰图
				if (zhizhen[3] >= 0 && zhizhen[3] <= 3 ) {
					// Inversion mark above the player, higher for bigger size bands; its timer
					// ticks about once a second.
					showDH(g, g3Img, zhizhen[0], zhizhen[1] - 4, 2, 1, logoIndex %4, nDrawPos3, npcItem3, 0);
				}
				if (zhizhen[3] >= 4 && zhizhen[3] <= 7 ) {
					showDH(g, g3Img, zhizhen[0], zhizhen[1] - 8, 2, 1, logoIndex %4, nDrawPos3, npcItem3, 0);
				}
				if (zhizhen[3] >= 8 && zhizhen[3] <= 11 ) {
					showDH(g, g3Img, zhizhen[0], zhizhen[1] - 12, 2, 1, logoIndex %4, nDrawPos3, npcItem3, 0);
				}
				if (logoIndex % 10 == 0) {
					life[3][7]--;
				}
			}else if(life[3][7] == 0){
				// 干扰消除
				life[3][7] = -1;
			}
	}

	/**
	 * Minutes at x 53 and seconds at 83. During play a second is added each tenth frame, 59
	 * seconds roll into a minute, and the clock stops at 99 minutes.
	 */
	private void paintTimeG1(Graphics g) {
		drawShuZiG1(g, timeMiao, 83, 183);
		drawShuZiG1(g, timeFen, 53, 183);
		if (!isPause) {
			if (zhizhen[3] == -1 && isWin == 0) {
				if (timeFen < 99) {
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
		// The bar image cropped to timeMiao pixels, with a marker at its end.
		drawImage(g, g2Img[9], 0, 0, timeMiao, 8, 42, 6, 0, 0);
		showDH(g, g2Img, 42 + timeMiao, 6, 4, 2, 0, nDrawPos2, npcItem2, 0);
		if (!isPause) {
			if (zhizhen[4] == 1) {
				if (timeMiao > 0 && isWin == 0) {
					if (logoIndex % 10 == 0) {
						timeMiao--;
					}
				} else {
					// Time out: story mode loses; free play wins only if the total beats the best
					// score.
					if(gameMode==1){
						if (isWin == 0) {
							isWin = -1;
						}
					}else if(gameMode == 2){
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
			// chuShu is filled by paintShiLaiMuG2 later in the frame, so the bonus lands a frame
			// after the clear. Three cells give (3 - 2) * 3 = 3 pixels of time, capped at 118, and
			// 3 * lianShu * 100 points, 300 at a chain of 1.
			if(chuShu > 0){
				timeMiao += (chuShu-2)*3;
				if(timeMiao>118){
					timeMiao = 118;
				}
				fen = chuShu*lianShu*100;
				chuShu = 0;
			}
		}
		// Running total right-aligned at x 132.
		drawShuZiG2(g, fenHE, 132, 164, 0);
	}

	/**
	 * Draws the nine cleared counts. In story mode the level is won when every count meets its
	 * goal, and diffcult is raised here before drawWin saves it.
	 */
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
		// Goal bars crop the image by their countdown: height 20 - fenDH[k] rising from y 27, so
		// 20 shows nothing and 0 the full bar.
		drawImage(g, g3Img[14], 0, 27+fenDH[0], 19, 20-fenDH[0], 51, 7+fenDH[0], 0, 0);
		drawImage(g, g3Img[14], 0, 27+fenDH[1], 19, 20-fenDH[1], 74, 7+fenDH[1], 0, 0);
		drawImage(g, g3Img[14], 0, 27+fenDH[2], 19, 20-fenDH[2], 97, 7+fenDH[2], 0, 0);
		
		// The level decides which items may spawn: 2 enables row 0, 3 row 1, 4 row 2, 5 row 3.
		if (diffG3 >= 2) {
			if (isWin == 0) {
				if (fenDH[3] == life[0][6]) {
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
		// Seconds counter driving rows 2 and 3.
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
		// Third bar empty and no item row 2 effect: in free play form 8 becomes 9 with library
		// count 6, and form 9 raises it to 7. The round is won unless the form is still 8, and
		// diffG3 rises by one up to 6.
		if (fenDH[2] <= 0) {
			if (life[2][7] == -1) {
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

	/**
	 * Counts one catch toward the goal bars in order, by the band of slm3[n][3]. Bar 0 drops once
	 * per catch. Bar 1 drops for bands 1 and 2, while band 0 adds 1 to fenHE and each 10 of those
	 * drop it once. Bar 2 drops for band 2, while bands 0 and 1 add 1 and 10 to fenHE and each 100
	 * drop it once.
	 */
	private void slm3RH(int n) { // 正确了几个敌人,有分数和减血和减能量的功能
		if (fenDH[0] > 0) {
			fenDH[0]--;
		} else if (fenDH[1] > 0) {
			if (slm3[n][3] >= 0 && slm3[n][3] <= 3) {
				fenHE++;
			} else {
				fenDH[1]--;
			}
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
			if (fenHE >= 100) {
				fenDH[2]--;
				fenHE -= 100;
			}
		}
	}

	/**
	 * Shows the points of the last clear for five frames with the fenDH frame list, then adds them
	 * to fenHE. Values of 1000 or more shift the label 5 pixels left.
	 */
	private void paintFenG2(Graphics g) {
		if (fenfenDH[3] == 1) {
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
				fenfenDH[2] = 0;
				fenfenDH[3] = -1;
				fenHE += fen;
			}
		}
	}

	/**
	 * Two digits 10 pixels apart with a leading zero: 7 draws 0 and 7, 42 draws 4 and 2.
	 */
	private void drawShuZiG1(Graphics g, int _n, int _x, int _y) {
		if (_n > 9) {
			showDH(g, g1Img, _x, _y, 3, 0, _n / 10, nDrawPos1, npcItem1, 0);
			showDH(g, g1Img, _x + 10, _y, 3, 0, _n % 10, nDrawPos1, npcItem1, 0);
		} else {
			showDH(g, g1Img, _x, _y, 3, 0, 0, nDrawPos1, npcItem1, 0);
			showDH(g, g1Img, _x + 10, _y, 3, 0, _n, nDrawPos1, npcItem1, 0);
		}
	}
	
	/**
	 * Three digits for grid labels; any value of 100 or more draws 100.
	 */
	private void drawCengG1(Graphics g, int _n, int _x, int _y) {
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

	/**
	 * Draws digits right to left, 6 pixels each, ending at _x: 305 at x 132 puts 5 at 126, 0 at
	 * 120 and 3 at 114. _z is the frame, which paintFenG2 animates.
	 */
	private void drawShuZiG2(Graphics g, int _n, int _x, int _y, int _z) {
		int _y2 = _y + 5;
		int len = String.valueOf(_n).length();
		for (int i = 0; i < len; i++) {
			_x -= 6;
			showDH(g, g2Img, _x, _y2, 7, _n % 10, _z, nDrawPos2, npcItem2, 0);
			_n = _n / 10;
			
		}
	}

	/**
	 * Same right-aligned scheme with 9-pixel digits.
	 */
	private void drawShuZiG3(Graphics g, int _n, int _x, int _y) {
		int len = String.valueOf(_n).length();
		for (int i = 0; i < len; i++) {
			_x -= 9;
			showDH(g, g3Img, _x, _y, 14, _n % 10, 0, nDrawPos3, npcItem3, 0);
			_n = _n / 10;
		}
	}

	/**
	 * Box overlap by centres: true when the x gap is below the mean width and the y gap below the
	 * mean height. Two 14-pixel boxes at x 88 and 100 overlap, 12 < 14; at 102 they do not.
	 */
	private boolean game_PZ(int _x, int _y, int _w, int _h, int _xx, int _yy,
			int _ww, int _hh) {
		if (Math.abs(_x - _xx) < (_w + _ww) / 2
				&& Math.abs(_y - _yy) < (_h + _hh) / 2) {
			return true;
		}
		return false;
	}

	/**
	 * A breaking heart steps one frame per unpaused frame from 0 to 8, then is gone; when all
	 * three are gone the round is lost.
	 */
	private void paintLifeG1(Graphics g) {
		for (int i = 0; i < 3; i++) {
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
				// Positive values draw their digit sprite, open cells the blank one.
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
		// Reveal while zhizhen[3] is -2: cells of column shouNow step through the zhuanDH frames,
		// and when one reaches the last frame the next column starts; after column 8 play begins.
		if (shouNow < 9 && zhizhen[3] == -2) {
			for (int i = 0; i < slm[shouNow].length; i++) {
				if (slm[i][shouNow][3] != zhuanDH[zhuanDH.length - 1]) {
					slm[i][shouNow][3] = zhuanDH[doit];
				} else {
					doit = 0;
					if (shouNow < 8) {
						shouNow++;
					} else {
						zhizhen[3] = -1;
					}
				}
			}
			doit++;
		}
		// Win check: isWin ends at 1 only if every cell is positive; the first open cell stops the
		// scan at 0.
		if (isWin == 0) {
			for (int i = 0; i < slm.length; i++) {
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

	/**
	 * The play cursor cycles frames 0 to 5. A wrong digit sets zhizhen[3] to 0, which plays frames
	 * 0 to 3 and returns to -1.
	 */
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

	/**
	 * The cursor shows only when the board is ready and no hint blinks; with a selection it adds
	 * an arrow for each neighbour that exists.
	 */
	private void paintZhiZhenG2(Graphics g) {
		if (shouNow != 1) {
			if (isSelectKY) {
				if (zhizhen[4] == 1) {
					if (!isPause) {
						if (isSelect) {
							showDH(g, ggImg, zhizhen[0], zhizhen[1], 0, 1, logoIndex % 3, nDrawPosgg, npcItemgg, 0);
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
		// Hint icon, frame lifeNow - 1, shows the remaining hints.
		if (lifeNow > 0) {
			showDH(g, g2Img, 1, 177, 5, 1, lifeNow - 1, nDrawPos2, npcItem2, 0);
		}
	}
	/**
	 * Draws the player and runs its collisions. Frames advance 0 to 3, a bite frame returns to its
	 * even row, and on that turn the player grows once bar 0 or bar 1 is empty: size row 4 with a
	 * 24-pixel box, then row 8 with 36.
	 */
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
		// An overlapping creature in view is caught when the player's size row is at least its
		// row, for 10, 100 or 1000 points by band; it respawns, the catch count rises and the goal
		// bars update. Otherwise the creature bites, the player leaves the screen and the round is
		// lost.
		for (int i = 0; i < slm3.length; i++) {
			if (slm3[i][6] == 1) {
				if (game_PZ(zhizhen[0], zhizhen[1], zhizhen[5], zhizhen[5],
						slm3[i][0], slm3[i][1], 14, 14)) {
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
			// Item row 0 uses a 44 by 28 box, and its hit frames sit 8 pixels to the side the
			// player faces.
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
			// Item row 1 only counts for forms 3, 4, 5, 7 and 8.
			if (game_PZ(zhizhen[0],zhizhen[1],zhizhen[5],zhizhen[5],life[1][0],life[1][1],15,15)) {
				if(zhizhen[2]==3||zhizhen[2]==5||zhizhen[2]==8||zhizhen[2]==4||zhizhen[2]==7){
					life[1][2] = -2;
				}
			}
		}
		if (life[2][2] == 1) { 
			// Item row 2's hit frames are placed further out for bigger size bands.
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

    /**
     * Runs item row 2's effect while life[2][7] is above 0. Active rows 1 and 3 are taken at once
     * and change the form (row 1: below 6 to 6, 7 to 8; row 3: below 6 to 7, 6 to 8), unlocking
     * library entries in free play. Then one visible creature is taken per frame, raising
     * life[2][7]; with none left the effect ends.
     */
    private void paintXingXing(Graphics g){
        
        colorNum=100;
        if (life[2][7]>0)
        {
            if (life[1][2]>0)
            {
                // The side of the player decides which sprite row marks the taken item.
                if (zhizhen[0]>life[1][0])
                {
                    showDH(g, g3Img, life[1][0]+25, life[1][1]-4,
                            3, 9, 2, nDrawPos3, npcItem3,0);
                    if (zhizhen[2]<6)
                    {
                        zhizhen[2]=6;
                       
                        if (gameMode==2)
                        {
                            fenDH[0]=20;
                            fenDH[1]=20;
                            fenDH[2]=20;
                            
                            if (mode2SLM[1]<3)
                            {
                                mode2SLM[0]=3;
                                mode2SLM[1] = 3;
                                GameRMS.saveRMS("game3_2", mode2SLM);
                            }
                        }
                    }
                    else if (zhizhen[2]==7)
                    {
                        zhizhen[2]=8;
                        if (gameMode==2)
                        {
                            fenDH[0]=20;
                            fenDH[1]=20;
                            fenDH[2]=20;
                            
                            if (mode2SLM[1]<5)
                            {
                                mode2SLM[0]=5;
                                mode2SLM[1] = 5;
                                GameRMS.saveRMS("game3_2", mode2SLM);
                            }
                        }
                    }
                    life[1][2]=-1;
                    initHuoG3();
                    life[1][6]=fenDH[3]+randomNum(15, 18);
                }
                else{
                    showDH(g, g3Img, life[1][0]-25, life[1][1]-4,
                            3, 11, 2, nDrawPos3, npcItem3,0);
                    if (zhizhen[2]<6)
                    {
                        zhizhen[2]=6;
                       
                        if (gameMode==2)
                        {
                            fenDH[0]=20;
                            fenDH[1]=20;
                            fenDH[2]=20;
                            
                            if (mode2SLM[1]<3)
                            {
                                mode2SLM[0]=3;
                                mode2SLM[1] = 3;
                                GameRMS.saveRMS("game3_2", mode2SLM);
                            }
                        }
                    }
                    else if (zhizhen[2]==7)
                    {
                        zhizhen[2]=8;
                       
                        if (gameMode==2)
                        {
                            fenDH[0]=20;
                            fenDH[1]=20;
                            fenDH[2]=20;
                            
                            if (mode2SLM[1]<5)
                            {
                                mode2SLM[0]=5;
                                mode2SLM[1] = 5;
                                GameRMS.saveRMS("game3_2", mode2SLM);
                            }
                        }
                    }
                    life[1][2]=-1;
                    initHuoG3();
                    life[1][6]=fenDH[3]+randomNum(15, 18);
                }
            }
            if (life[3][2]>0)
            {
                if (zhizhen[0]>life[3][0])
                {
                    showDH(g, g3Img, life[3][0]+25, life[3][1]-4,
                            3, 9, 2, nDrawPos3, npcItem3,0);
                    if (zhizhen[2]<6)
                    {
                        zhizhen[2]=7;
                        if (gameMode==2)
                        {
                            fenDH[0]=20;
                            fenDH[1]=20;
                            fenDH[2]=20;
                            
                            if (mode2SLM[1]<4)
                            {
                                mode2SLM[0]=4;
                                mode2SLM[1] = 4;
                                GameRMS.saveRMS("game3_2", mode2SLM);
                            }
                        }
                    }
                    else if (zhizhen[2]==6)
                    {
                        zhizhen[2]=8;
                       
                        if (gameMode==2)
                        {
                            fenDH[0]=20;
                            fenDH[1]=20;
                            fenDH[2]=20;
                            
                            if (mode2SLM[1]<5)
                            {
                                mode2SLM[0]=5;
                                mode2SLM[1] = 5;
                                GameRMS.saveRMS("game3_2", mode2SLM);
                            }
                        }
                    }
                    life[3][2]=-1;
                    initNiaoG3();
                    life[3][6]=fenDH[4]+randomNum(60, 75);
                }
                else{
                    showDH(g, g3Img, life[3][0]-25, life[3][1]-4,
                            3, 11, 2, nDrawPos3, npcItem3,0);
                    if (zhizhen[2]<6)
                    {
                        zhizhen[2]=7;
                        if (gameMode==2)
                        {
                            fenDH[0]=20;
                            fenDH[1]=20;
                            fenDH[2]=20;
                            
                            if (mode2SLM[1]<4)
                            {
                                mode2SLM[0]=4;
                                mode2SLM[1] = 4;
                                GameRMS.saveRMS("game3_2", mode2SLM);
                            }
                        }
                    }
                    else if (zhizhen[2]==6)
                    {
                        zhizhen[2]=8;
                       
                        if (gameMode==2)
                        {
                            fenDH[0]=20;
                            fenDH[1]=20;
                            fenDH[2]=20;
                            
                            if (mode2SLM[1]<5)
                            {
                                mode2SLM[0]=5;
                                mode2SLM[1] = 5;
                                GameRMS.saveRMS("game3_2", mode2SLM);
                            }
                        }
                    }
                    life[3][2]=-1;
                    initNiaoG3();
                    life[3][6]=fenDH[4]+randomNum(60, 75);
                }
            }
            
            for(int j=0;j<slm3.length;j++){
                if (slm3[j][6]==1)
                {
                    if (zhizhen[0]>slm3[j][0])
                    {
                        showDH(g, g3Img, slm3[j][0]+18, slm3[j][1]-5,
                                3, 9, 2, nDrawPos3, npcItem3,0);
                        if (slm3[j][3]>=0&&slm3[j][3]<=3)
                        {
                            slm3GESHU[0]--;
                           
                            fen+=10;
                        }
                        if (slm3[j][3]>=4&&slm3[j][3]<=7)
                        {
                            slm3GESHU[1]--;
                           
                            fen+=100;
                        }
                        if (slm3[j][3]>=8&&slm3[j][3]<=11)
                        {
                            slm3GESHU[2]--;
                            
                            fen+=1000;
                        }
                        newSLM3(j);
                        fenDH[3]++;
                        life[2][7]++;
                        {
                            slm3RH(j);
                        }
                    }
                    else{
                        showDH(g, g3Img, slm3[j][0]-18, slm3[j][1]-5,
                                3, 11, 2, nDrawPos3, npcItem3,0);
                        if (slm3[j][3]>=0&&slm3[j][3]<=3)
                        {
                            slm3GESHU[0]--;
                            fen+=10;
                        }
                        if (slm3[j][3]>=4&&slm3[j][3]<=7)
                        {
                            slm3GESHU[1]--;
                            fen+=100;
                        }
                        if (slm3[j][3]>=8&&slm3[j][3]<=11)
                        {
                            slm3GESHU[2]--;
                            fen+=1000;
                        }
                        newSLM3(j);
                        fenDH[3]++;
                        life[2][7]++;
                        {
                            slm3RH(j);
                        }
                    }
                    return;
                }
            }
            
            int slmNumGG;
            slmNumGG=life[2][7];
            // life[2][7] started at 1, so above 13 means at least 13 creatures were taken, which
            // grants form 5 when the form is lower.
            if (slmNumGG>13)
            {
                if (zhizhen[2]<5)
                {
                    zhizhen[2]=5;
                    
                    if (gameMode==2)
                    {
                        fenDH[0]=20;
                        fenDH[1]=20;
                        fenDH[2]=20;
                        
                        if (mode2SLM[1]<2)
                        {
                            mode2SLM[0]=2;
                            mode2SLM[1] = 2;
                            GameRMS.saveRMS("game3_2", mode2SLM);
                        }
                    }
                }
                life[2][7]=-1;
                // After the effect the size rules of paintZhiZhenG3 apply at once.
                if (zhizhen[2]!=9)
                {
                    if (zhizhen[3]<4&&fenDH[0]==0)
                    {
                        zhizhen[3]=4;
                        zhizhen[5]=24;
                    }
                    if (zhizhen[3]<8&&fenDH[1]==0)
                    {
                        zhizhen[3]=8;
                        zhizhen[5]=36;
                    }
                }
            }
            else{
                life[2][7]=-1;
                if (zhizhen[2]!=9)
                {
                    if (zhizhen[3]<4&&fenDH[0]==0)
                    {
                        zhizhen[3]=4;
                        zhizhen[5]=24;
                    }
                    if (zhizhen[3]<8&&fenDH[1]==0)
                    {
                        zhizhen[3]=8;
                        zhizhen[5]=36;
                    }
                }
                return;
            }
        }
    }
    
    /**
     * Bakes the library page: the seven-entry list, named where unlocked, or the picture and name
     * of entry pauseBiao[0].
     */
    private void paintOffLib()
    {
        offG.setColor(0x182e48);
        offG.fillRect(0, 0, 176, 40);
        offG.setColor(0x437abd);
        offG.fillRect(0, 104, 176, 208);
        showDH(offG, startImg,88, 208, 5, 0, 0, nDrawPosStart, npcItemStart,0);
        showDH(offG, startImg,0, 40, 5, 1, 0, nDrawPosStart, npcItemStart,0);
        showDH(offG, startImg,174-31, 40, 5, 1, 0, nDrawPosStart, npcItemStart,0);
        if (isSize) {
            showDH(offG, startImg,88, 0, 6, 0, 0, nDrawPosStart, npcItemStart,0);
            offG.setFont(fontSMALL);

            
            for(int j=0;j<libMenu.length;j++)
            {
                // mode2SLM[1] is the unlock count: at 3 the first three entries show names and the
                // rest question marks.
                if (mode2SLM[1]>j) {
                    paintStr(offG, new StringBuffer().append("0").append(j+1).append(".").append(libMenu[j]).toString(), 61, 56+j*18,
                            0, 0xffffff, 0);
                }
                else{
                    paintStr(offG, new StringBuffer().append("0").append(j+1).append(".？？？").toString(), 61, 56+j*18,
                            0, 0xffffff, 0);
                }

            }
        }
        else{
            showDH(offG, startImg,88, 0, 6, 1, 0, nDrawPosStart, npcItemStart,0);
            showDH(offG, startImg,88, 88, 7, pauseBiao[0], 0, nDrawPosStart, npcItemStart,0);
            paintStr(offG, libMenu[pauseBiao[0]], 88, 152, 0, 0xffffff, Graphics.HCENTER | Graphics.TOP);
        }
    }
    /**
     * Shared frame for help, about and the level pickers: title band, panel and a two-colour
     * border.
     */
    private void paintOffHelp()
    {
        offG.setColor(0x72ba);
        offG.fillRect(0, 0, 176, 21);
        offG.setColor(0x2b8ac6);
        offG.fillRect(0, 21, 176, 141);
        showDH(offG, ggImg, 88, 208, 3, 0, 0, nDrawPosgg, npcItemgg,0);
        offG.setColor(0x0);
        offG.drawRect(1, 21, 173, 185);
        offG.setColor(0x9cffe9);
        offG.drawRect(2, 22, 171, 183);
        offG.fillRect(3, 23, 1, 1);
        offG.fillRect(172, 23, 1, 1);
    }

    /**
     * Room view for the middle story stages, drawn into offImg.
     */
    private void paintOffStory()
    {
        showDH(offG, storyImg,88, 0, 3, 0, 0, nDrawPosStory, npcItemStory,0);
        offG.setColor(0x75836a);
        offG.fillRect(0, 32, 112, 64);
        offG.setColor(0xfdf9f4);
        offG.fillRect(0, 128, 176, 80);
    }
    
    /**
     * Game 1 level picker. Story mode lists the chapter's levels with icon, best time and arrow;
     * free play shows the five tiers or a 20-level grid with the best time of the chosen level.
     * The quit dialog draws on top.
     */
    private void paintDiffG1(Graphics g) {
        if(isOffGengXin){
            paintOffHelp();
            isOffGengXin=false;
        }
        g.drawImage(offImg, 0, 0, 0);
        showDH(g, g1Img, 88, 0, 8, 0, 0, nDrawPos1, npcItem1,0);
        if (gameMode==1)
        {
            showDH(g, g1Img, 29, 34, 8, 1, 0, nDrawPos1, npcItem1,0);
            showDH(g, g1Img, 78, 34, 8, 2, 0, nDrawPos1, npcItem1,0);
            showDH(g, g1Img, 137, 34, 8, 3, 0, nDrawPos1, npcItem1,0);
            // Stages 6, 7 and 10 have 8, 10 and 12 levels; other stages keep the previous chuShu.
            if (Math.abs(storyList)==6)
            {
                chuShu=8;
            }
            else if (Math.abs(storyList)==7)
            {
                chuShu=10;
            }
            else if (Math.abs(storyList)==10)
            {
                chuShu=12;
            }
            // Rows 13 pixels apart from diff[2] - 1: level number, icon, minutes at 117 and
            // seconds at 147.
            for(int j=0;j<chuShu;j++){
                drawShuZiG1(g, j+1, 24, diff[2]-1+j*13);
                showDH(g, g1Img, 78, diff[2]-1+j*13, 9,nandu[j][0], 0, nDrawPos1, npcItem1,0);
                drawShuZiG1(g, nandu[j][2], 147, diff[2]-1+j*13);
                {
                    drawShuZiG1(g, nandu[j][1], 117, diff[2]-1+j*13);
                    showDH(g, g1Img, 117+20, diff[2]-1+j*13, 3,1, 0, nDrawPos1, npcItem1,0);
                }
            }
            showDH(g, g1Img, diff[1], diff[2]+diff[0]*13, 4, 0, zhizhen[0], nDrawPos1, npcItem1,0);
            if (zhizhen[0]<1)
            {
                zhizhen[0]++;
            }
            else{
                zhizhen[0]=0;
            }
        }
        else if(gameMode==2)
        {

            if (!isdiffG1_2)
            {

                g.setFont(fontMEDIUM);
                for(int j=0;j<cengName.length;j++){
                    paintStr(g, cengName[j], 88, 35+j*35, 0xffffff,0, Graphics.HCENTER | Graphics.TOP);
                }
                showDH(g, g1Img, diff[1], diff[2]+diff[0]*35, 4, 0, zhizhen[0], nDrawPos1, npcItem1,0);

            }
            else
            {
                for (int i1 = 0; i1 < 2; i1++) {
                for (int i2 = 0; i2 < 10; i2++) {
                    showDH(g, g1Img, 44+i1*88+5, 33+i2*15 , 6, 0, 1, nDrawPos1, npcItem1,0);
                    drawCengG1(g, (i1*10+(i2+1)+diff[3] ),44+i1*88+5,33+i2*15);
                }
                }
                showDH(g, g1Img, diff[1], diff[2]+diff[0]*15, 4, 0, zhizhen[0], nDrawPos1, npcItem1,0);
                showDH(g, g1Img, 88, 185, 8,3, 0, nDrawPos1, npcItem1,0);
                // Best time from mode2Time: minutes at n, seconds at n + 100.
                drawShuZiG1(g, mode2Time[diffG1_2],88-20,200);
                drawShuZiG1(g, mode2Time[diffG1_2+100], 88+10, 200);
                showDH(g, g1Img, 88, 200, 3,1, 0, nDrawPos1, npcItem1,0);
            }

            if (zhizhen[0]<1)
            {
                zhizhen[0]++;
            }
            else{
                zhizhen[0]=0;
            }


        }
        if (isLianShu){
            g.setColor(0x5091da);
            g.fillRect(0, 80, 176, 45);
            g.setColor(0x29486c);
            g.fillRect(5, 85, 166, 35);
            g.setFont(fontSMALL);
            paintStr(g, tishi, 88,  87,
                    0x436985, 0xffffff, Graphics.HCENTER | Graphics.TOP);
            paintStr(g, "是　　　　否",  88, 103,
                    0x436985, 0xffffff, Graphics.HCENTER | Graphics.TOP);
        }
    }

    /**
     * Game 3 brief: story mode shows the brief for diffG3; free play shows brief row 5 or the type
     * picker with mode2SLM[0] + 1 forms and the marker.
     */
    private void paintDiffG3(Graphics g) {
        if(isOffGengXin){
            paintOffHelp();
            isOffGengXin=false;
        }
        g.drawImage(offImg, 0, 0, 0);
        g.setFont(fontLARGE);
        paintStr(g, "任务说明", 88,  0,
                0xffffff,0, Graphics.HCENTER | Graphics.TOP);
        if (gameMode == 1)
        {
            g.setFont(fontSMALL);
            for (int i1 = 0; i1 < diffStrG3[diffG3-1].length; i1++) {
                paintStr(g, diffStrG3[diffG3-1][i1], 88,  35+i1*18,
                        0x436985, 0xffffff, Graphics.HCENTER | Graphics.TOP);
            }
        }
        else if (gameMode == 2)
        {   
            g.setFont(fontSMALL);
            if (isdiffG3_2 == 0)
            {
                for (int i1 = 0; i1 < diffStrG3[5].length; i1++) {
                    paintStr(g, diffStrG3[5][i1], 88,  35+i1*18,
                            0x436985, 0xffffff, Graphics.HCENTER | Graphics.TOP);
                }
            }
            else if (isdiffG3_2 == 1)
            {
                paintStr(g, diffStrG3[6][0], 88,  78,
                        0x436985, 0xffffff, Graphics.HCENTER | Graphics.TOP);
                for (int i1 = 0; i1 < mode2SLM[0]+1; i1++)
                {
                    showDH(g, g3Img, 33+i1*22, 118,3,  0, logoIndex%4, nDrawPos3, npcItem3, 0);
                    if (i1 > 0)
                    {
                        // Forms after the first add their overlay at the same spot.
                        showDH(g, g3Img, 33+i1*22, 118,3+i1,  0, logoIndex%4, nDrawPos3, npcItem3, 0);
                    }
                }
                g.drawImage(ggImg[4], diff[0], diff[1], 3);
            }
        }
    }

	/**
	 * Win screen. The save switch runs on every frame while the banner shows, writing the same
	 * records each time; after 30 frames the second switch moves on to the next chapter, the
	 * story, another game, or a replay from the picker.
	 */
	private void drawWin(Graphics g) {
		switch (gameState) {
		case ST_GAME1:// 如果第一关胜利
			if (gameMode == 1) {
				// The chosen level's time replaces its old one and all 12 pairs are packed into
				// game1Data.
				nandu[diff[0]][1] = timeFen;
				nandu[diff[0]][2] = timeMiao;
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
		case ST_GAME2:
			if (gameMode == 1) {
				game2Data[0] = (byte) diffcult;
				GameRMS.saveRMS("game2", game2Data);
			}else if(gameMode == 2){
				// The free-play score is saved only when higher, as one int.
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
		case ST_GAME3:
			if(gameMode == 1){
				game3Data[0] = (byte) diffG3;
				GameRMS.saveRMS("game3", game3Data);
			}
			break;
		default:
			break;
		}
		showDH(g, ggImg, 88, 79, 1, 0, winCount % 3, nDrawPosgg, npcItemgg, 0);
		if (winCount < 30) {
			winCount++;
		} else {
			switch (gameState) {
			case ST_GAME1:
				// A chapter is done when each of its chuShu levels has a nonzero time; the first
				// 0,0 pair stops the scan.
				for (int i = 0; i < chuShu; i++) {
					if (nandu[i][1] == 0 && nandu[i][2] == 0) {
						shengG1 = false;
						break;
					}else{
						shengG1 = true;
					}
				}
				if(gameMode == 1 && shengG1){
					// Stage 10 goes straight to game 2; other stages reset the times, set the next
					// chapter's first level (stage 6: 8, stage 7: 18), save and continue the
					// story.
					if(Math.abs(storyList) == 10){
						for (int i = 0; i < nandu.length; i++) {
							nandu[i][1] = 0;
							nandu[i][2] = 0;
						}
						// Clears the 24 time bytes and keeps byte 24.
						for (int i = 0; i < game1Data.length - 1; i++) {
							game1Data[i] = 0;
						}
						uninitGame1();
						gameState = ST_GAME2;
						initGame2();
					}else{
						for (int i = 0; i < nandu.length; i++) {
							nandu[i][1] = 0;
							nandu[i][2] = 0;
						}
						for (int i = 0; i < game1Data.length - 1; i++) {
							game1Data[i] = 0;
						}
						if(Math.abs(storyList) == 6){
							game1Data[24] = 8;
							diffG1 = 8;
						}else if(Math.abs(storyList) == 7){
							game1Data[24] = 18;
							diffG1 = 18;
						}
						GameRMS.saveRMS("game1", game1Data);
						uninitGame1();
						gameState = ST_STORY;
						initStory();
						storyImg[6] = null;
						storyImg[6] = loadImage("/image/start/GameStar03.png");
						storyList = Math.abs(storyList);
						storyWenZi = readFile("/talk/talk" + storyList + ".txt");
						storyIndex = 0;
					}
				}else{
					initGame1();
					isWin = 0;
					isBegin = false;
				}
				break;
			case ST_GAME2:
				// diffcult was raised on the win: 3 during stage 3 and 14 return to the story, 20
				// moves to game 3, and anything else replays game 2 at the new level.
				if (gameMode == 1&& diffcult == 3 && Math.abs(storyList) == 3) {
					uninitGame2();
					gameState = ST_STORY;
					initStory();
					storyImg[6] = null;
					storyImg[6] = loadImage("/image/start/GameStar03.png");
					storyList = Math.abs(storyList);
					storyWenZi = readFile("/talk/talk" + storyList + ".txt");
					storyIndex = 0;
				}else if(gameMode == 1&& diffcult == 14){
					uninitGame2();
					gameState = ST_STORY;
					initStory();
					storyList = Math.abs(storyList);
					storyWenZi = readFile("/talk/talk" + storyList + ".txt");
					storyIndex = 0;
				}else if(gameMode == 1&& diffcult == 20){
					uninitGame3();
					gameState = ST_GAME3;
					initGame3();
				}else{
					initGame2();
					isWin = 0;
					zhizhen[4] = -1;
					isBegin = false;
				}
				break;
			case ST_GAME3:
				// diffG3 6 returns to the story; other wins restart game 3 at the new level.
				if(gameMode == 1&& diffG3 == 6){
					uninitGame3();
					gameState = ST_STORY;
					initStory();
					storyList = Math.abs(storyList);
					storyWenZi = readFile("/talk/talk" + storyList + ".txt");
					storyIndex = 0;
				}else if(gameMode == 1&& diffG3 == 7 && Math.abs(storyList) == 10){
					uninitGame3();
					gameState = ST_STORY;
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
	 * Loss screen under the wipe out that follows paintQiePingA; once the wipe clears, 20 more
	 * frames pass and the same game restarts at its picker.
	 */
	private void drawLost(Graphics g) {
		if (lostImg == null) {
			lostImg = loadImage("/image/gg/lost.png");
		}
		g.setColor(0);
		g.fillRect(0, 0, WIDTH, HEIGHT);
		g.drawImage(lostImg, 88, 104, Graphics.HCENTER | Graphics.VCENTER);
		if (paintQiePingB(g)) {
			if (winCount < 20) {
				winCount++;
			} else {
				switch (gameState) {
				case ST_GAME1:
					initGame1();
					isWin = 0;
					break;
				case ST_GAME2:
					initGame2();
					isWin = 0;
					break;
				case ST_GAME3:
					initGame3();
					isWin = 0;
					break;
				default:
					break;
				}
				lostImg = null;
			}
		}
	}

	/**
	 * Returns null when the image cannot be created, after printing the error.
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

	// 描边绘制文字：先用 c1 在四周各偏移一像素，再用 c2 绘制正文
	private void paintStr(Graphics g, String s, int x, int y, int c1, int c2,
			int type) {
		// type is a Graphics anchor: 17 is HCENTER | TOP, 24 RIGHT | TOP, 65 HCENTER | BASELINE,
		// and 0 behaves as TOP | LEFT.
		g.setColor(c1);
		g.drawString(s, x - 1, y, type);// 左减1
		g.drawString(s, x + 1, y, type);// 右加1
		g.drawString(s, x, y - 1, type);// 上减1
		g.drawString(s, x, y + 1, type);// 下加1
		g.setColor(c2);
		g.drawString(s, x, y, type);
	}

	/**
	 * Draws the talk box. It opens over frames 0 to 3 (doit), then types the first line and the
	 * second one character per frame from gGao; when both are full a blinking marker waits for a
	 * key. Stage 0 has no portraits.
	 */
	private void paintTalk(Graphics g) {
		g.setFont(fontSMALL);
			if(storyList == 0){
			showDH(g, storyImg, 88, 208, 2, 0, doit, nDrawPosStory, npcItemStory, 0);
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
					showDH(g, storyImg, 168, 204, 2, 1, logoIndex % 2, nDrawPosStory,
							npcItemStory, 0);
				}
			} 
		}else{			
			// Lines that are exactly 0 to 4 or -3 are speaker markers: they set ren and are
			// skipped, each check then looking at the following line.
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
				// Portrait 1 sits at the right edge, others at the left, and -3 draws none; it
				// animates only while typing.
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


	/**
	 * Marks every horizontal and vertical run of three equal colors as clearing (state 1), closes
	 * input if any exists, and reports whether one was found. Longer runs are covered by
	 * overlapping triples.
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

	/**
	 * Checks whether one swap could make a line among cells not clearing. It tests 2 by 3 windows
	 * for two matching cells plus a third one row off, and gap patterns such as colors at j, j + 1
	 * and j + 3, where swapping j + 2 and j + 3 completes the row, then the same vertically. While
	 * a hint is active the matching cells blink through [3].
	 */
	private boolean isMoveXiangLian() {
		boolean isKeYi = false;
		// 横向可移动像连
		for (int i = 0; i < 7; i++) {
			for (int j = 0; j < 7; j++) {
				if (slm[i][j][4] == 0) {
					if (slm[i][j][2] == slm[i][j + 1][2]
							&& slm[i][j][2] == slm[i + 1][j + 2][2]) {
						// Blinks only during the 12-frame hint.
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
			// After 12 hint frames the hint ends and every cell frame resets to 0.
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
	

	/**
	 * Inclusive range: randomNum(8, 10) returns 8, 9 or 10.
	 */
	private int randomNum(int min, int max) {
		return Math.abs(ran.nextInt() % (max - min + 1)) + min;
	}

	/**
	 * Returns true once qiePingWidth reaches 32; paintQiePingB shrinks the same qiePingWidth back
	 * to 0, so the two must run in that order.
	 */
	private boolean paintQiePingA(Graphics g) {
		// Draws 7 rows of six 32-pixel blocks, each as two 16-pixel strips offset by 16 in a brick
		// pattern; the strips grow leftward from the right of each block.
		if (qiePingWidth < 32) {
			qiePingWidth+=2;
			
			g.setColor(0);
			for (int i = 0; i < 7; i++) {
				for (int j = 0; j < 6; j++) {
					g.fillRect(j * 32 + (32 - qiePingWidth), i * 32, qiePingWidth, 16);
					g.fillRect(j * 32 - 16 + (32 - qiePingWidth), i * 32 + 16, qiePingWidth, 16);
				}
			}
			return false;
		}else{
			qiePingWidth = 32;
			return true;
		}
	}

	/**
	 * Returns true once the blocks are gone; callers draw the next screen's content only after
	 * that.
	 */
	private boolean paintQiePingB(Graphics g) {
		if (qiePingWidth > 0) {
			qiePingWidth-=2;
			
			g.setColor(0);
			for (int i = 0; i < 7; i++) {
				for (int j = 0; j < 6; j++) {
					g.fillRect(j * 32 + (32-qiePingWidth), i * 32, qiePingWidth, 16);
					g.fillRect(j * 32 - 16 + (32-qiePingWidth), i * 32 + 16, qiePingWidth, 16);
				}
			}
			return false;
		}else{
			qiePingWidth = 0;
			return true;
		}
	}

	/**
	 * Draws one sprite frame from the packed tables. npcData[data1][data2][data3] holds triples
	 * (module, dx, dy); each module row of data gives [0] image slot, [1] and [2] source x and y,
	 * [3] and [4] width and height, and an optional [5] transform. Each piece is centred on (x +
	 * dx, y + dy): a 20 by 10 piece at x 88 with dx 0 starts at x 78.
	 */
	void showDH(Graphics g, Image[] pic, int x, int y, int data1, int data2,
			int data3, short[][] data, short[][][][] npcData, int canvas_id) {
		int length = npcData[data1][data2][data3].length;// 数据长度
		short dm = 0;//转模块号码
		int dx,dy;//偏移位置
		for (int e = 0; e < length; e = e + 3) {

			dx = npcData[data1][data2][data3][e + 1];
			dy = npcData[data1][data2][data3][e + 2];
			dm = npcData[data1][data2][data3][e];

			short zf = (data[dm].length < 6) ? 0 : data[dm][5];//是否翻转
			
			if(canvas_id == 4){//左右镜像

				dx = -dx;
				
				if(zf == 0){
					zf = 4;
				}else if(zf == 4){
					zf = 0;
				}
			}
			short pmid = data[dm][0];
			//分支变色显示
			if (gameState == ST_GAME3) {
				if (colorNum == 200) {

					if (pmid == 9)
						pmid = 18;
					if (pmid == 12)
						pmid = 19;
					if (pmid == 10)
						pmid = 20;
				}
			}
			drawImage(g, pic[pmid], data[dm][1], data[dm][2], data[dm][3],
					data[dm][4], x + dx - data[dm][3]/2, y + dy - data[dm][4]/2, 0,zf);
		}
	}

	private void drawImage(Graphics g, Image i, int imx, int imy, int imw,
			int imh, int x, int y, int anch, int fz) {
		if (fz == 0) {//普通不翻转

			g.setClip(x, y, imw, imh);
			g.drawImage(i, x - imx, y - imy, anch);
		} else if (fz == 1) {//90度

			DirectGraphics dg = DirectUtils.getDirectGraphics(g);
			g.setClip(x, y, imh, imw);

			dg.drawImage(i, x - imy, y - (i.getWidth() - imx - imw), anch, 90);
			

		} else if (fz == 2) {//反转180

			DirectGraphics dg = DirectUtils.getDirectGraphics(g);
			g.setClip(x, y, imw, imh);

			dg.drawImage(i, x - (i.getWidth() - imx - imw),
					y - (i.getHeight() - imy - imh), anch, 180);

		} else if (fz == 3) {//反转270

			DirectGraphics dg = DirectUtils.getDirectGraphics(g);
			g.setClip(x, y, imh, imw);

			dg.drawImage(i, x - (i.getHeight() - imy - imh), y - imx, anch, 270);
		} else if (fz == 4) {//左右颠倒

			DirectGraphics dg = DirectUtils.getDirectGraphics(g);
			g.setClip(x, y, imw, imh);

			dg.drawImage(i, x - (i.getWidth() - imx - imw), y - imy, anch, DirectGraphics.FLIP_HORIZONTAL);
		} else if (fz == 5) {//上下颠倒

			DirectGraphics dg = DirectUtils.getDirectGraphics(g);
			g.setClip(x, y, imw, imh);

			dg.drawImage(i, x - imx, y - (i.getHeight() - imy - imh), anch, DirectGraphics.FLIP_VERTICAL);
		}

		if (g != offG) {
			g.setClip(0, 0, WIDTH, HEIGHT);
		} else {
			g.setClip(0, 0, WIDTH * 2, HEIGHT);
		}

	}

	private void dodata(String path) {
		try {
			InputStream is = getClass().getResourceAsStream(path);
			DataInputStream dis = new DataInputStream(is);
			g1Data = null;

			int length = 0;
			short dataLength = dis.readShort();// 第一个数据
			if (dataLength != 8888) {
				g1Data = new short[dataLength][];

				for (int i = 0; i < g1Data.length; i++) {
					length = dis.readShort();// 每个数组长度
					g1Data[i] = new short[length];
					for (int j = 0; j < g1Data[i].length; j++) {
						g1Data[i][j] = dis.readShort();// 每个数组的数据部分
					}
				}
			}

			dis.close();
			dis = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private short[][] dodatanDrawPos(String id) {
		short[][] drawData = null;
		try {
			InputStream is = getClass()
					.getResourceAsStream(id);
			DataInputStream dis = new DataInputStream(is);

			int length = 0;
			short dataLength = dis.readShort();// 第一个数据
			if (dataLength != 8888) {
				drawData = new short[dataLength][];

				for (int i = 0; i < drawData.length; i++) {
					length = dis.readShort();// 每个数组长度
					drawData[i] = new short[length];
					for (int j = 0; j < drawData[i].length; j++) {
						drawData[i][j] = dis.readShort();// 每个数组的数据部分
					}
				}
			}

			dis.close();
			dis = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return drawData;
	}

	private short[][][][] dodatanpcItem(String id) {
		short[][][][] datas = null;
		try {
			InputStream is = getClass()
					.getResourceAsStream(id);
			DataInputStream dis = new DataInputStream(is);

			int length = 0;
			short dataLength = dis.readShort();// 第一个数据
			if (dataLength != 8888) {
				datas = new short[dataLength][][][];

				for (int i = 0; i < datas.length; i++) {
					length = dis.readShort();// 每个数组长度
					datas[i] = new short[length][][];
					for (int j = 0; j < datas[i].length; j++) {
						length = dis.readShort();// 每个数组长度
						datas[i][j] = new short[length][];
						for (int p = 0; p < datas[i][j].length; p++) {
							length = dis.readShort();// 每个数组长度
							datas[i][j][p] = new short[length];

							for (int g = 0; g < datas[i][j][p].length; g++) {

								datas[i][j][p][g] = dis.readShort();// 每个数组的数据部分

							}
						}
					}
				}
			}
			dis.close();
			dis = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return datas;
	}

	public String[] readFile(String filename) {
		StringBuffer buffer = new StringBuffer(512);
		int ch = 0;
		char[] ioBuffer = new char[64];
		Vector vec = new Vector();
		int c=0;
		try {
			InputStreamReader reader = new InputStreamReader(this.getClass()
					.getResourceAsStream(filename),"UTF-8");
			reader.skip(1);
			while ((ch = reader.read(ioBuffer, 0, ioBuffer.length)) != -1) {
				buffer.append(ioBuffer, 0, ch);
			}
			reader.close();

		} catch (Exception e) {
			e.printStackTrace();
		}
		String str = buffer.toString();
		int start=0;
		for(int i=0;i<str.length();i++){
			if(str.charAt(i)=='\n'){
				vec.addElement(str.substring(start,i-1));
				start = i+1;
			}
		}
		String[] out = new String[vec.size()];
		vec.copyInto(out);
		return out;
	}
	
	private Image loadPic(int j,String imgname,int length){
		byte[] file_Data = null ;
		try {
			InputStream in=getClass().getResourceAsStream("/image/g3/"+imgname);//原图
			file_Data = new byte[length] ;
			for(int i = 0 ; i <file_Data.length;i++){
				
				file_Data[i]=(byte)in.read();
			}
			in.close();
			in=getClass().getResourceAsStream("/image/g3/"+imgname.substring(0, imgname.length()-3)+"act");//接色
			int offset=in.read()<<8|in.read();//此调色板的起始放置位置
			length=in.read()*3;//调色板所占的字节数
			in.skip(j*length);
			for(int i=0;i<length;i++){
				file_Data[offset+i]=(byte)in.read();
			}
			in.close();
			return Image.createImage(file_Data,0,file_Data.length);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	private void playMusic(int index){
		if(isMusic){
			if (musicNow != index) {
				try {
					if (music != null) {
						music.close();
						music = null;
					}
					switch (index) {
					case 1:
						music = Manager.createPlayer(this.getClass()
								.getResourceAsStream("/music/start.mid"), "audio/midi");
						break;
					case 2:
						music = Manager.createPlayer(this.getClass()
								.getResourceAsStream("/music/1.mid"), "audio/midi");
						break; 
					case 3:
						music = Manager.createPlayer(this.getClass()
								.getResourceAsStream("/music/2.mid"), "audio/midi");
						break;
					}
					music.setLoopCount(-1);
					music.realize();
					music.prefetch();
					music.start();
					musicNow = index;
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				if (music != null) {
					if (music.getState() == Player.STARTED) {
						return;
					}
					try {
						music.setMediaTime(-1);
						music.setLoopCount(-1);
						music.start();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

		
		}
	}
	
	private void stopMusic() {
		if(music!=null){
			music.close();
			music = null;
		}
		musicNow = -1;
		musicIndex = -1;
	}
	

	public void hideNotify() {
		if (isMusic && music != null) {
			try {
				music.stop();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Only the three games enter pause, and only once.
		if ((gameState == ST_GAME1 || gameState == ST_GAME2 || gameState == ST_GAME3)
				&& !isPause) {
			isPause = true;
			pauseBiao[0] = 0;
			pauseBiao[1] = 59;
		}
	}

	public void showNotify() {
		// The logo screen neither resumes music nor requests a text repaint.
		if (gameState != ST_LOGO) {
			if (isMusic && music != null) {
				if (music.getState() == Player.STARTED) {
					return;
				}
				try {
					music.setMediaTime(-1);
					music.setLoopCount(-1);
					music.start();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			isrePaintStr = true;
		}
	}
}
