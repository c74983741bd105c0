import com.nokia.mid.ui.FullCanvas;
import java.util.Random;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// Sets up the three game stages, clears their resources, and draws the help,
// about and library screens.
public class GameCanvas extends FullCanvas implements Runnable {
    /**
     * Static, so the value is shared by every instance and outlives any single canvas.
     */
    public static boolean isPause = false;
    public static int logoIndex = 0;
    public Random ran;
    Font fontLARGE;
    Font fontMEDIUM;
    Font fontSMALL;
    private Image[] g1Img = null;
    private Image[] g2Img = null;
    private Image[] g3Img = null;
    /**
     * One array per stage. Each uninitGameN sets its own array to null so the images can be freed.
     */
    private Image[] startImg = null;
    private int isWin;
    private int winCount;
    private Image offImg;
    private boolean isOffGengXin;
    private int[] pauseBiao;
    private int[] zhizhen;
    private int[][][] slm;
    private int[][] slm3;
    int[][] life;
    int[] diff;
    int[] fenfenDH;
    short[][] g1Data = null;
    short[][] g2Data = null;
    String[] helpWenZi;
    int helpIndex;
    private int timeMiao;
    private int timeFen;
    int lifeNow;
    int fangxiang;
    boolean isBegin;
    boolean isSelect;
    boolean isSelectKY;
    int doit;
    int shouNow;
    short[][] nDrawPos1;
    short[][] nDrawPos2;
    short[][] nDrawPos3;
    short[][] nDrawPosStart;
    short[][][][] npcItem1;
    short[][][][] npcItem2;
    short[][][][] npcItem3;
    short[][][][] npcItemStart;
    String[] pauseMenu = {"继续游戏", "游戏说明", "音乐\u3000\u3000",
            "离开游戏", "\u3000\u3000\u3000开", "\u3000\u3000\u3000关"};
    private int[] zhuanDH;
    boolean isSize;
    boolean isrePaintStr;
    boolean isMusic = true;
    int helpState;
    int isZhuan;
    int zhenDH;
    int fen;
    int fenHE;
    boolean isRePaint;
    int[] fenDH;
    int lianShu;
    int chuShu;
    boolean isLianShu;
    int diffcult = 0;
    int offImgX;
    int[] dxy;
    int gameMode;
    int[] slm3GESHU;
    boolean shengG1;
    boolean isdiffG1_2;
    int isdiffG3_2;
    int musicIndex = -1;

    public void initGame1() {
        // Any gameMode other than 1 or 2 leaves musicIndex as it was.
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

        // Each slot loads only when empty, so a repeat initGame1 reuses images already in memory.
        // Only uninitGame1 forces them to reload.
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


        slm = new int[9][9][4];
        zhizhen = new int[10];
        zhizhen[0] = 0;
        zhizhen[2] = 0;
        zhizhen[3] = -2;
        life = new int[3][4];
        for (int i = 0; i < 3; i++) {
            // Three entries spaced 22 apart on one row: x = 54, 76, 98 at y 198.
            life[i][0] = 54 + i * 22;
            life[i][1] = 198;
            life[i][2] = -1;
            life[i][3] = 0;
        }
        // diff is built only when null, so its values carry over between restarts of stage 1 until
        // uninitGame1 or uninitGame3 clears it. With a gameMode other than 1 or 2, it stays all
        // zeros.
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


        zhuanDH = new int[3];
        zhuanDH[0] = 2;
        zhuanDH[1] = 1;
        zhuanDH[2] = 0;
        timeMiao = 0;
        timeFen = 0;
        lifeNow = 3;
        doit = 0;
        shouNow = 0;

        pauseBiao = new int[2];
        pauseBiao[0] = 0;
        pauseBiao[1] = 59;

        helpIndex = 0;

        isLianShu = false;


    }

    /**
     * Dropping these references lets the stage-1 data be collected. The next initGame1 then
     * reloads images and data files, and builds diff again.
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


        slm = new int[8][9][7];
        initSLMg2();
        zhizhen = new int[5];
        // zhizhen[0] and [1] copy slm[0][0][5] and [6], so they must come after initSLMg2(); read
        // any earlier, they would only get the zeros of the fresh array.
        zhizhen[0] = slm[0][0][5];
        zhizhen[1] = slm[0][0][6];
        zhizhen[2] = 0;
        zhizhen[3] = 0;
        zhizhen[4] = -1;
        doit = 0;


        zhuanDH = new int[9];
        for (int i = 0; i < 9; i++) {
            zhuanDH[i] = 14;
        }
        shouNow = 0;
        zhenDH = 0;
        lifeNow = 3;
        timeMiao = 118;
        fen = 0;
        fenHE = 0;
        fenfenDH = new int[4];
        fenfenDH[0] = 132;
        fenfenDH[1] = 154;
        fenfenDH[2] = 0;
        fenfenDH[3] = -1;

        fenDH = new int[5];
        fenDH[0] = 0;
        fenDH[1] = 0;
        fenDH[2] = 0;
        fenDH[3] = 1;
        fenDH[4] = 2;

        chuShu = 0;
        lianShu = 0;
        isLianShu = true;

        g2Data = new short[3][9];
        for (int i = 0; i < 9; i++) {
            g2Data[0][i] = 0;
            // Every column starts at diffcult + 1. With diffcult 0, each column holds 1.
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
        offImgX = 88;

        // Only mode 2 gets a new diff with diff[2] = 3. In any other mode, diff keeps whatever
        // array it already had, which may be null.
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

        // nextInt() % 8 lies in -7..7, so abs gives 0..7. The same index goes to all three loadPic
        // calls, so the large, middle and small images share one variant.
        int abs = Math.abs(ran.nextInt() % 8);
        if (g3Img[18] == null) {
            g3Img[18] = loadPic(abs, "slm-da.png", 1437);
        }
        if (g3Img[19] == null) {
            g3Img[19] = loadPic(abs, "slm-zhong.png", 933);
        }
        if (g3Img[20] == null) {
            g3Img[20] = loadPic(abs, "slm-xiao.png", 485);
        }

        slm3GESHU = new int[3];
        slm3 = new int[15][8];
        zhizhen = new int[6];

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

        dxy = new int[6];
        dxy[0] = 6;
        dxy[1] = 4;
        dxy[2] = 2;
        dxy[3] = 6;
        dxy[4] = 4;
        dxy[5] = 10;

        fen = 0;
        fenHE = 0;
        fenDH = new int[5];
        fenDH[0] = 20;
        fenDH[1] = 20;
        fenDH[2] = 20;
        fenDH[3] = 0;
        fenDH[4] = 0;

        chuShu = -88;

        // Each row is one moving object. [2] and [7] start at -1, and [6] gets a random value
        // drawn from that row's own range.
        life = new int[4][8];
        {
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

        initSLMg3();
    }

    /**
     * This also clears diff, which stage 1 shares. A later initGame1 therefore starts its
     * difficulty values afresh.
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

    private void initYunG3() {
        {
            // abs(nextInt() % 2) + 1 is 1 or 2 and picks the side of entry. It starts 25 past the
            // edge, offset by offImgX. With offImgX 88, that is x = -113 or 352 - 88 + 25 = 289,
            // and y falls in 50..170.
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

    private void initHuoG3() {
        {
            // Side 1 starts at x 0 with y 60..169. Side 2 starts at x 176 (352 / 2) with y
            // 60..179.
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

    private void initXingG3() {
        {
            // Gives a value from 1 to 4. Each one picks a fixed start point: (88,48), (88,188),
            // (0,88) or (176,88).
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

    private void initNiaoG3() {
        {
            // Same two start sides as initHuoG3, with y 60..169 for both.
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

    public void drawHelp(Graphics g) {
        // The off-screen image is rebuilt only once per isOffGengXin request. Each later frame
        // just blits it.
        if (isOffGengXin) {
            paintOffHelp();
            isOffGengXin = false;
        }
        // Text is drawn only when isrePaintStr is set, and the flag is cleared at the end. Later
        // frames leave the screen alone until some other code sets it again.
        if (isrePaintStr) {
            if (helpState == 0) {
                g.drawImage(offImg, 0, 0, 0);

                g.setFont(fontLARGE);

                paintStr(g, helpMenu[helpMenu.length - 1], 88, 0, 0xffffff, 0x000000, 17);

                //音乐    （ 开、关    ）
                g.setFont(fontMEDIUM);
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

                showDH(g, startImg, 50, pauseBiao[3], 6, 2, 0, nDrawPosStart, npcItemStart, 0);
            } else if (helpState == 1 || helpState == 2 || helpState == 3) {
                g.drawImage(offImg, 0, 0, 0);

                g.setFont(fontLARGE);

                //游戏说明

                paintStr(g, pauseMenu[1], 88, 3, 0xffffff, 0x000000, 17);

                // shows up to 10 lines of help text starting at helpIndex
                g.setFont(fontSMALL);
                // Shows a window of 10 lines at y = 26, 44 … 188. The length check keeps the last
                // page from reading past the end of helpWenZi.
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

    public void drawAbout(Graphics g) {
        if (isOffGengXin) {
            paintOffHelp();
            isOffGengXin = false;
        }
        if (isrePaintStr) {
            g.setFont(fontSMALL);

            g.drawImage(offImg, 0, 0, 0);

            // Anchor 24 is Graphics.RIGHT | TOP, so x 176 puts the text flush with the right edge.
            // The anchor 17 used elsewhere is HCENTER | TOP, centred on x 88.
            paintStr(g, "游戏版本：1.3.0", 176, 2,
                     0x436985, 0xffffff, 24);

            for (int i = 0; i < aboutWenZi.length; i++) {
                paintStr(g, aboutWenZi[i], 88,
                         26 + i * 18, 0x436985, 0xffffff, 17);
            }

            isrePaintStr = false;
        }
    }

    public void drawLib(Graphics g) {
        if (isOffGengXin) {
            paintOffLib();
            isOffGengXin = false;
        }

        // Unlike help and about, the background is blitted on every frame.
        g.drawImage(offImg, 0, 0, 0);

        if (isSize) {
            showDH(g, startImg, 50, pauseBiao[1], 6, 2, 0, nDrawPosStart, npcItemStart, 0);
        }

    }
}
