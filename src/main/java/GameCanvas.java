import com.nokia.mid.ui.FullCanvas;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Random;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;

public class GameCanvas extends FullCanvas implements Runnable {
	public static boolean isRunning = true;
	public static int key = 0; // 按键
	/** 记录暂停 */
	public static boolean isPause = false;
	public static int logoIndex = 0; // 画logo时所用的索引
	public static final byte KEY_UP_ARROW = -1;
	public static final byte KEY_DOWN_ARROW = -2;
	public static final byte KEY_LEFT_ARROW = -3;
	public static final byte KEY_RIGHT_ARROW = -4;
	public static final byte KEY_SELECT = -5;// 确定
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
	public static final byte KEY_SOFTKEY1 = -6;	
	public static final byte KEY_SOFTKEY2 = -7;

	public static final int WIDTH = 176;
	public static final int HEIGHT = 208;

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
	public static byte gameState; // 状态
	public static byte backState;

	public Random ran;// 随机函数

	public long startTime = 0; // 开始时间
	public long endTime = 0; // 停止时间
	
	/** 字体 */
	Font fontLARGE, fontMEDIUM, fontSMALL;
	
	
	/**
	 * The x coordinates reach 337, which is beyond the 176-px screen width.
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

	private Image[] ggImg = new Image[5]; // 公共资源

	private Image[] g1Img = null;

	private Image[] g2Img = null;

	private Image[] g3Img = null;

	private Image[] startImg = null;
	private Image[] storyImg = null;

	private Image ydLogoImg = null;

	private Image spLogoImg = null;

	private Image cpLogoImg = null;
	// -------------------------start-------------------
	private Image zhaoImg = null;
	private Image backImg = null;
	int xx = 0;
	// -------------------------game2-------------------
	private Image gaoImg = null;// 出货选中效果

	private Image lostImg = null;// 消除效果

	// -------------------------game3-------------------

	private int isWin;// 显示win界面

	private int winCount;

	/**
	 * 游戏的图片缓冲
	 */
	private Image offImg;

	private Graphics offG;

	/** 是否动画呈现 */
	private boolean isOffGengXin;

	/** 暂停界面读 */
	private int[] pauseBiao;

	/** 开始界面指针 */
	private int[] zhizhen;

	/** 三连木界面 */
	private int[][][] slm;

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

	int fangxiang;

	boolean isBegin;

	/** 是否选中 */
	boolean isSelect;

	boolean isSelectKY; // ky

	int doit;

	int shouNow;
	
	/**
	 * There are 12 rows in groups of four, with the first column stepping 0, 1, 2 from one group
	 * to the next.
	 */
	int[][] nandu = {//精灵等级，星，透明
			{0,0,0},{0,0,0},{0,0,0},{0,0,0},
			{1,0,0},{1,0,0},{1,0,0},{1,0,0},
			{2,0,0},{2,0,0},{2,0,0},{2,0,0}
	};

	/** 精灵库Position */
	short[][] nDrawPos1, nDrawPos2, nDrawPos3, nDrawPosgg, nDrawPosStart,
			nDrawPosStory;

	short[][] g1Data = null;

	short[][] g2Data = null;

	/** 精灵库item */
	short[][][][] npcItem1, npcItem2, npcItem3, npcItemgg, npcItemStart,
			npcItemStory;

	/** 精灵可以转的方向 */
	int[][] moveZhuan_Z = { { -5, -2, -3, -6, 3, -6, 5, -2 },
			{ 5, 2, 3, 6, -3, 6, -5, 2 }, { -2, 5, -6, 3, -6, -3, -2, -5 },
			{ 2, -5, 6, -3, 6, 3, 2, 5 } };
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

	private int[] zhuanDH;

	/** 选择精灵的效果 */
	int[] gGao;

	boolean isSize;

	/** 是否画一次 */
	boolean isrePaintStr;

	boolean isMusic = true;

	int helpState;

	// //////////////////////////////////GAME2//////////////////////////////////////

	int diffcult = 0; // 出货王的难度选择
	int backSLM;

	int isZhuan;

	int zhenDH;

	/** 一场的分数 */
	int fenHE;

	boolean isRePaint;

	/** 分分的动画 */
	int[] fenDH;

	/** 连烧暂停动画 */
	int lianShu;

	/** 出货Time */
	int chuShu;

	/** 是不是连烧了 */
	boolean isLianShu;

	int offImgX;// 出货王选精灵滑动的位置

	int[] dxy;// 方向键精灵位置

	int gameMode;

	int storyList;// 对话节数

	int[] sese={0xaa7de8,0x42cfb3,0x81d16d,0xe87dc4,0x82c7ff,
			0xa0a0a0,0xffca42,0xd9a054,0xff775b
	};
	int colorNum;
	
	int[] slm3GESHU;

	int isQiePing;

	int ren;

	boolean isHua;

	boolean shengG1;

	public GameCanvas() {
		super();
		// The instance field initialisers (mode2Fen = 0, musicIndex = -1, the default save arrays)
		// have already run by this point, so loadData and initStart overwrite them rather than
		// being overwritten.
		gameState = ST_LOGO; // 初始化状态
		fenHE = 0;
		timeMiao = 0;
		
		// The off-screen buffer is two screens wide (352 x 208), so offImgX can slide between two
		// screen-sized halves.
		offImg = Image.createImage(WIDTH * 2, HEIGHT);
		offG = offImg.getGraphics();
		ran = new Random();
		fontLARGE = Font.getFont(0, 1, 16);
		fontMEDIUM = Font.getFont(0, 0, 16);
		fontSMALL = Font.getFont(0, 0, 8);

		initGamegg(); // 初始化公用资源代码

		initStart();		
		loadData();
		// The paint thread starts only after fonts, shared images, start-screen data and saved
		// records are loaded, so the first repaint never sees them unset.
		new Thread(this).start(); // 开启线程
	}
	
	/**
	 * 第一次装载数据
	 */
	private void loadData(){		
		// init game 0 数据
		youxiData = GameRMS.loadRMS("youxi");
		// If there is no "youxi" record, xiaoYX is 0 and a one-byte buffer stands in. Otherwise
		// only the first byte is read.
		if (youxiData == null) {
			youxiData = new byte[1];
			xiaoYX = 0;
		} else {
			xiaoYX = youxiData[0];
		}

		// init game 1 数据
		mode2Time = GameRMS.loadRMS("game1_2"); // 读取模式二数据
		// If there is no record, the default is a zero-filled 200-byte table.
		if (mode2Time == null) {
			mode2Time = new byte[200];
		}

		// init game2 数据
		byte[] data = GameRMS.loadRMS("game2_2"); // 读取模式二数据
		if (data == null) {
			mode2Fen = 0;
		} else {
			try {
				ByteArrayInputStream bais = new ByteArrayInputStream(data);
				DataInputStream dis;
				dis = new DataInputStream(bais);
				// The first four bytes are read as a big-endian int. A record shorter than four
				// bytes throws, the exception is caught, and mode2Fen keeps its earlier value of
				// 0.
				mode2Fen = dis.readInt();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// init game3 数据
		mode2SLM = GameRMS.loadRMS("game3_2"); // 读取模式二数据
		// If there is no record, the default is two zero bytes.
		if (mode2SLM == null) {
			mode2SLM = new byte[2];
		}
	}



	public void run() {
		try {
			while (isRunning) {
				startTime = System.currentTimeMillis();
				GameCanvas.this.repaint();

				endTime = System.currentTimeMillis();
				if (endTime - startTime < 100)
					Thread.sleep(100 - (endTime - startTime));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void paint(Graphics g) {
		
		// Keys are handled before drawing, so a state change made by a key handler is drawn in the
		// same frame. key stays set until release, so a held key is handled again every frame
		// (about every 100 ms).
		MakeKeyData();
		// The case labels are the literal values of the ST_ constants and must stay equal to them.
		// ST_END, ST_GAUGE and ST_EXIT have no case, so nothing is drawn in those states.
		switch (gameState) {
		case 100:
			drawLogo(g);
			break;

		case 101:
			drawStart(g);
			break;

		case 104:
			drawLib(g);
			break;
		case 105:
			drawStory(g);
			break;
		case 106:
			drawAbout(g);
			break;
		case 107:
			drawHelp(g);
			break;

		case 1:// g1
			drawGame1(g);
			break;

		case 2:// g2
			drawGame2(g);
			break;

		case 3:// g3
			drawGame3(g);
			break;

		}
		// Music is not started on the logo screen; initStart sets musicIndex to 1 before the logo
		// is left.
		if(gameState != ST_LOGO)
			playMusic(musicIndex);
		
		// logoIndex counts frames in every state. For example, logoIndex % 2 alternates the
		// selection frame in the pause menu.
		logoIndex++; // logo画完加1
	}

	protected void keyPressed(int keyCode) {
		// Only the most recent key is kept. Releasing any key clears it, even if another key is
		// still held.
		key = keyCode;
	}

	protected void keyReleased(int keyCode) {
		key = 0;
	}

	public void MakeKeyData() {
		if (key == 0) {
			return;
		}

		switch (gameState) {
		case 100:
			keyDataLogo();
			break;

		case 101:
			keyDataStart();
			break;

		case 104:
			keyDataLib();
			break;

		case 105:
			keyDataStory();
			break;

		case 106:
			keyDataAbout();
			break;

		case 107:
			keyDataHelp();
			break;

		case 1:// g1
			keyDataGame1();
			break;

		case 2:// g2
			keyDataGame2();
			break;

		case 3:// g3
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
		// Each position and item table is parsed only if it is not already loaded, so calling this
		// again does not reread it.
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
		// 41 strips drawn 2 px apart fill y = 59 to 139, which joins the top piece at 34 to the
		// bottom piece at 139.
		for (int i = 0; i < 41; i++) {
			showDH(g, ggImg, 88, 59 + i * 2, 2, 1, 0, nDrawPosgg, npcItemgg, 0);
		}
		showDH(g, ggImg, 88, 139, 2, 2, 0, nDrawPosgg, npcItemgg, 0);
		g.setFont(fontSMALL);
		// 显示菜单
		for (int i = 0; i < 4; i++) {
			// Row 2 is the music row. The label and the on/off word are drawn at the same point,
			// and the full-width spaces inside the strings push the word to the right of the
			// label. Rows fall at y = 62, 82, 102 and 122.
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
		// Every image slot is loaded only when null, so returning to the start screen reuses what
		// is still held. uninitStart drops the whole array, which forces a full reload on the next
		// call.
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

		// In this state gGao has three entries. initStory replaces it with a two-entry array that
		// has a different meaning, so code must read gGao according to the current state.
		gGao = new int[3];
		gGao[0] = 88; // 高宽等
		gGao[1] = -115; // 高
		gGao[2] = 0; // 弹力

		{
			zhuanDH = new int[8];
			// This fills zhuanDH with 0,1,2,3,0,1,2,3.
			for (int i = 0; i < 4; i++) {
				zhuanDH[i] = i;
				zhuanDH[i + 4] = i;
			}
		}
		
		isBegin = false;
		doit = 5; // 选择库还是宠物屋
		shouNow = 0;

		pauseBiao = new int[4]; // 0:x y高度，1:目标高度，2:y滑动值，3移动目标
		pauseBiao[0] = 0;
		pauseBiao[1] = 56;
		pauseBiao[2] = 0;
		pauseBiao[3] = 60;

		isSize = true;

		helpState = 0;
		isSelect = false;
		fen = 0;
		offImgX = 0;
		isHua = false;
	}

	/**
	 * This releases only references created in initStart. The shared gg resources stay loaded.
	 */
	public void uninitStart() {
		startImg = null;
		gGao = null;
		zhuanDH = null;
		pauseBiao = null;
		nDrawPosStart = null;
		npcItemStart = null;
	}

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

		chuShu = -60;
		doit = 0;
		gGao = new int[2]; // 0:刺猬对话状态滑动量，1：获得精灵状态滑动量
		gGao[0] = 0;
		gGao[1] = 0;
		
		isQiePing = 0;
		
		fangxiang = 1;
		
		lianShu = 88;// COCdoit
		
		// dxy exists only while the story screen is initialised; uninitStory sets it back to null.
		dxy = new int[4]; // 精灵位置
		dxy[0] = 15;
		dxy[1] = 135;
		dxy[2] = 1;
		dxy[3] = 0;
		isSelectKY = true;
		offImgX = 0;
		shouNow = -125;
	}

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
	
	byte[] game1Data = new byte[25];
	
	byte[] game2Data = new byte[1];

	byte[] game3Data = new byte[1];

	byte[] youxiData = new byte[1];

	/** 模式二 */
	byte[] mode2Time = new byte[200];

	/** 模式二 */
	int mode2Fen = 0;

	/** 模式二 */
	byte[] mode2SLM = new byte[2];

	String tishi = null;

	int diffG3 = 1;

	int diffG1 = 0;

	int diffG1_2 = 0;

	String[][] diffStrG3 = {
			{ "不断融合不大于自己的史莱", "姆，到一定程度就会成长，", "试着培养一个健壮的史莱姆", "吧。" },
			{ "为了增加融合的效率，我们", "为你新准备了云朵，融合后", "有降低周围史莱姆速度的特", "殊能力哦。" },
			{ "小心实验中变异的火苗，烧", "到那可不是闹着玩的。" },
			{ "为了增加融合的效率，我们", "为你又准备了道具星星，具", "体效果一定会让你惊异的。" },
			{ "小心误闯进来的陆行鸟，虽", "然样子有点奇怪，但是不要", "掉以轻心啊。" },
			{ "最终的研究，道具都为你准", "备好了，目标是研发出黄金", "史莱姆，出发吧。" },
			{ "请选择史莱姆种类" } };

	String[] cengName = { "小　强　层", "野　狼　层", "雄　师　层", "巨　人　层", "神　龙　层" };

	int xiaoYX = 0;

	boolean isdiffG1_2;

	int isdiffG3_2;

	/** 关于界面文字 */
	String[] aboutWenZi = { "公司名称：示例", "游戏软件工作室", "公司网址：",
			"www.studio.example", "客服电话：", "13800000000", "13800000001", "010-00000000",
			"客服E-MAIL：", "support@studio.example" };

	Player music;
	int musicNow = -1;
	int musicIndex = -1;
}
