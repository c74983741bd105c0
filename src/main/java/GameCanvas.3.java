import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameCanvas extends FullCanvas implements Runnable {
    public static boolean isPause = false;
    public static int key = 0;
    public static int logoIndex = 0;
    public static byte gameState;
    public static byte backState;
    Font fontLARGE;
    Font fontSMALL;
    private Image[] ggImg = new Image[5];
    private Image[] startImg = null;
    private Image[] storyImg = null;
    private Image ydLogoImg = null;
    private Image spLogoImg = null;
    private Image cpLogoImg = null;
    private Image zhaoImg = null;
    private Image backImg = null;
    private Image gaoImg = null;
    private int isWin;
    private Image offImg;
    private boolean isOffGengXin;
    private int[] pauseBiao;
    private int[] zhizhen;
    String[] helpWenZi;
    String[] storyWenZi;
    int helpIndex;
    int storyIndex;
    private int timeMiao;
    int fangxiang;
    boolean isBegin;
    boolean isSelect;
    boolean isSelectKY;
    int doit;
    int shouNow;
    short[][] nDrawPosgg;
    short[][] nDrawPosStart;
    short[][] nDrawPosStory;
    short[][][][] npcItemgg;
    short[][][][] npcItemStart;
    short[][][][] npcItemStory;
    /**
     * Row 3, "返回", is always shown. Rows 0 to 2 are revealed one by one as xiaoYX rises.
     */
    String[] gameName = {"九 色 塔", "出 货 王", "多彩研发", "返回"};
    String[] zhizuo = {"游戏策划：", "张三", "游戏程序：", "李四", "游戏美工：", "王五"};
    private int[] zhuanDH;
    int[] gGao;
    boolean isrePaintStr;
    boolean isMusic = true;
    int helpState;
    int fen;
    int fenHE;
    boolean isRePaint;
    int lianShu;
    int chuShu;
    int diffcult = 0;
    int offImgX;
    int[] dxy;
    int gameMode;
    int storyList;
    boolean isHua;
    int mode2Fen = 0;
    String tishi = null;
    int xiaoYX = 0;
    int musicIndex = -1;

    public void drawStart(Graphics graphics) {
        graphics.setColor(8696274);
        graphics.fillRect(0, 0, 176, 143);
        showDH(graphics, startImg, 30, 0, 1, 0, 0, nDrawPosStart, npcItemStart, 0);
        showDH(graphics, startImg, 110, 65, 1, 1, 0, nDrawPosStart, npcItemStart, 0);
        showDH(graphics, startImg, 50, 70, 1, 1, 0, nDrawPosStart, npcItemStart, 0);
        showDH(graphics, startImg, 10, 90, 1, 2, 0, nDrawPosStart, npcItemStart, 0);
        showDH(graphics, startImg, 88, 208, 0, 0, 0, nDrawPosStart, npcItemStart, 0);
        if (isBegin) {
            showDH(graphics, startImg, gGao[0], gGao[1], 2, 0, gGao[2], nDrawPosStart, npcItemStart, 0);
            // Each frame takes the next zhuanDH entry as the animation frame in gGao[2]. The menu
            // appears only after all entries have been used.
            if (doit < zhuanDH.length) {
                gGao[2] = zhuanDH[doit];
                doit++;
            } else if (isSelect) {
                // xiaoYX: how many mini-games are unlocked; locked ones show as "？？？？"
                for (int i = 0; i < 4; i++) {
                    graphics.setFont(fontSMALL);
                    switch (xiaoYX) {
                        case 0:
                            if (i == 3) {
                                paintStr(graphics, gameName[i], 88, gGao[1] + 74 + i * 16 + 4, 16777215, 1589099, 65);
                                break;
                            } else {
                                paintStr(graphics, "？？？？", 88, gGao[1] + 74 + i * 16 + 4, 16777215, 1589099, 65);
                                break;
                            }
                        case 1:
                            if (i == 3 || i == 0) {
                                paintStr(graphics, gameName[i], 88, gGao[1] + 74 + i * 16 + 4, 16777215, 1589099, 65);
                                break;
                            } else {
                                paintStr(graphics, "？？？？", 88, gGao[1] + 74 + i * 16 + 4, 16777215, 1589099, 65);
                                break;
                            }
                        case 2:
                            if (i == 3 || i == 0 || i == 1) {
                                paintStr(graphics, gameName[i], 88, gGao[1] + 74 + i * 16 + 4, 16777215, 1589099, 65);
                                break;
                            } else {
                                paintStr(graphics, "？？？？", 88, gGao[1] + 74 + i * 16 + 4, 16777215, 1589099, 65);
                                break;
                            }
                        case 3:
                            paintStr(graphics, gameName[i], 88, gGao[1] + 74 + i * 16 + 4, 16777215, 1589099, 65);
                            break;
                    }
                }
                // The cursor follows the rows at 16 px per entry, so fen must stay between 0 and
                // 3.
                showDH(graphics, ggImg, 88, gGao[1] + 73 + fen * 16, 2, 3, logoIndex % 2, nDrawPosgg, npcItemgg, 0);
            } else {
                showDH(graphics, startImg, 88, gGao[1] + 73, 3, shouNow, 0, nDrawPosStart, npcItemStart, 0);
                showDH(graphics, startImg, 88, gGao[1] + 73, 4, 0, logoIndex % 2, nDrawPosStart, npcItemStart, 0);
            }
        } else {
            // The title drops 20 px per frame until it reaches 54, then the bounce starts.
            if (gGao[1] < 54) {
                gGao[1] += 20;
                showDH(graphics, startImg, gGao[0], gGao[1], 2, 0, gGao[2], nDrawPosStart, npcItemStart, 0);
            } else {
                // doit counts the bounce frames down. Odd values draw 4 px higher and even values
                // draw at rest. At 0 the menu starts and doit is reset so it can count up through
                // zhuanDH.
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
                    isBegin = true;
                    doit = 0;
                    showDH(graphics, startImg, gGao[0], gGao[1], 2, 0, 0, nDrawPosStart, npcItemStart, 0);
                }
            }
        }
        // The yes/no dialog is drawn last so it covers the menu.
        if (isHua) {
            graphics.setColor(5280218);
            graphics.fillRect(0, 80, 176, 45);
            graphics.setColor(2705516);
            graphics.fillRect(5, 85, 166, 35);
            graphics.setFont(fontSMALL);
            paintStr(graphics, tishi, 88, 87, 4417925, 16777215, 17);
            paintStr(graphics, "是　　　　否", 88, 103, 4417925, 16777215, 17);
        }
    }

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
            // isWin 1 shows the win screen at once. -1 runs the closing transition and becomes -2
            // when paintQiePingA reports it finished; -2 shows the loss screen.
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

    public void drawGame2(Graphics graphics) {
        if (isRePaint) {
            paintBeiJingG2(graphics);
            paintTimeG2(graphics);
            // The board is drawn only while not losing and once the opening transition has
            // finished.
            if (isWin >= 0 && paintQiePingB(graphics)) {
                if (isBegin) {
                    paintShiLaiMuG2(graphics);
                    paintZhiZhenG2(graphics);
                    paintFenG2(graphics);
                    paintRenWuG2(graphics);
                    // If isMoveXiangLian reports false, the board is rebuilt with initSLMg2 and
                    // zhizhen[4] is reset.
                    if (isSelectKY) {
                        if (!isMoveXiangLian()) {
                            initSLMg2();
                            zhizhen[4] = -1;
                        }
                    }
                } else {
                    if (gameMode == 1) {
                        graphics.setFont(fontSMALL);
                        paintStr(graphics, "本关要求每组出货" + (diffcult + 1) + "个", 88, 89, 16326318, 16777215, 65);
                        graphics.setFont(fontLARGE);
                        paintStr(graphics, "按任意键继续", 88, 119, 16326318, 16777215, 65);
                    } else if (gameMode == 2) {
                        graphics.setFont(fontSMALL);
                        paintStr(graphics, "目前最高分：" + mode2Fen, 88, 72, 16326318, 16777215, 65);
                        paintStr(graphics, "在时间内尽可能的拿到高分", 88, 89, 16326318, 16777215, 65);
                        graphics.setFont(fontLARGE);
                        paintStr(graphics, "按任意键继续", 88, 124, 16326318, 16777215, 65);
                    }
                    // Clearing isRePaint leaves the intro text on screen without redrawing it
                    // until isRePaint is set again.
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

    public void drawStory(Graphics graphics) {
        // negative storyList: a transition is pending, either into a game or to the next talk file
        if (storyList < 0 && paintQiePingA(graphics)) {
            // Negative codes pick the game to enter: -3 and -8 lead to game 2, -6, -7 and -10 to
            // game 1, -9 to game 3. Any other code loads the talk file for its absolute value, so
            // -4 loads "/talk/talk4.txt". uninitStory runs before gameState changes so the story
            // data is released before the game's init loads its own.
            switch (storyList) {
                case -3:
                case -8:
                    uninitStory();
                    gameState = 2;
                    initGame2();
                    break;
                case -6:
                case -7:
                case -10:
                    uninitStory();
                    gameState = 1;
                    initGame1();
                    break;
                case -9:
                    uninitStory();
                    gameState = 3;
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
                graphics.fillRect(0, 0, 176, 208);
                if (zhaoImg == null) {
                    zhaoImg = loadImage("/image/story/zhao.png");
                }
                if (chuShu < 84) {
                    // The image slides down 6 px per frame until it rests at y 84. Anchor 3 is
                    // HCENTER|VCENTER, so 84 is the image centre.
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
                showDH(graphics, storyImg, 0, 0, 0, 0, 0, nDrawPosStory, npcItemStory, 0);
                if (storyList == 1) {
                    showDH(graphics, storyImg, 0, 108, 0, 1, 0, nDrawPosStory, npcItemStory, 0);
                    // fangxiang 1 walks left and 2 walks right, 3 px per frame. From 88 the walk
                    // stops at 13, because 88 - 25*3 = 13 is the first value not above 15. It then
                    // turns and climbs back to exactly 88.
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
                // offImg is a cached background that is rebuilt only when isOffGengXin is set. The
                // key handlers set it when they leave a screen, so the story redraws its
                // background on return.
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
                // This is set on every frame while story 4 is shown.
                musicIndex = 1;
                if (backImg == null) {
                    backImg = loadImage("/image/story/back1.png");
                }
                if (gaoImg == null) {
                    gaoImg = loadImage("/image/start/GameStar03.png");
                }
                // The background sits offImgX - 208 px up and slides down 8 px per frame. It comes
                // to rest when offImgX reaches 208, after 26 frames from 0.
                graphics.drawImage(backImg, 0, offImgX - 208, 0);
                graphics.drawImage(gaoImg, 88, shouNow, 17);
                showDH(graphics, storyImg, 0, offImgX, 0, 0, 0, nDrawPosStory, npcItemStory, 0);
                if (paintQiePingB(graphics)) {
                    if (isHua) {
                        paintTalk(graphics);
                    } else {
                        if (isSelectKY) {
                            if (offImgX - 208 < 0) {
                                offImgX += 8;
                            } else {
                                offImgX = 208;
                                // Once the background rests, the image rises 16 px per frame and
                                // is clamped at 3 before the credits start.
                                if (shouNow < 3) {
                                    shouNow += 16;
                                } else {
                                    shouNow = 3;
                                    // dxy: credits scroll position, direction and current credit pair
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
                                            // zhizuo holds title and name pairs, so dxy[3] steps
                                            // by 2. With 6 entries it shows pairs 0, 2 and 4, and
                                            // the cycle after pair 4 opens the isHua dialog
                                            // instead.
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
                            // The reverse path scrolls back up at 8 px per frame and then opens
                            // the isHua dialog. It advances storyIndex by 2 as the credits path
                            // does.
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
        graphics.setFont(fontSMALL);
        // The skip hint is drawn after everything else so it stays on top.
        paintStr(graphics, "＊:略过", 0, 0, 16777215, 0, 0);
    }

    public void drawLogo(Graphics graphics) {
        graphics.setColor(255, 255, 255);
        // This screen fills the real canvas size, while the other screens assume fixed coordinates
        // centred at x 88.
        graphics.fillRect(0, 0, getWidth(), getHeight());
        switch (fenHE) {
            case 0:
                if (ydLogoImg == null) {
                    ydLogoImg = loadImage("/image/logo/yd.png");
                }
                // timeMiao rises on every logoIndex that is a multiple of 10, and the logo is
                // replaced when it reaches 3.
                if (timeMiao < 3) {
                    graphics.drawImage(ydLogoImg, 88, 104, 3);
                    if (logoIndex % 10 == 0) {
                        timeMiao++;
                    }
                } else {
                    // The logo image is dropped when it is done so it can be collected before the
                    // next one loads.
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
                        gameState = 101;
                    }
                }
                break;
        }
    }

    public void keyDataAbout() {
        // -7 is FullCanvas.KEY_SOFTKEY2. Setting isOffGengXin makes the cached background rebuild
        // after leaving.
        if (key == -7) {
            gameState = 101;
            isOffGengXin = true;
        }
    }

    public void keyDataHelp() {
        // -6 and -5 are FullCanvas.KEY_SOFTKEY1 and KEY_SOFTKEY3. key is cleared so the later
        // tests in this method do not also react to it.
        if (key == -6 || key == -5) {
            // When help was opened from a game (backState 1 to 3), the select keys do nothing. The
            // soft key then goes straight back to the game.
            if (backState != 1 && backState != 2 && backState != 3) {
                switch (pauseBiao[2]) {
                    case 0: // 声音
                        if (isMusic) {
                            isMusic = false;
                            stopMusic();
                        } else {
                            if (!isMusic) {
                                isMusic = true;
                                // Turning sound on only sets musicIndex; the track starts wherever
                                // musicIndex is acted on.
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
        if (key == -7) {
            if (helpState == 0) {
                gameState = backState;
                helpWenZi = null;
                helpIndex = 0;
                pauseBiao[2] = 0;
                // pauseBiao[2] is the selected help entry, 0 to 3, and pauseBiao[3] is its cursor
                // y, 60 + 30 * index. Entry 3 therefore sits at 150, and both must change
                // together.
                pauseBiao[3] = 60;
                isOffGengXin = true;
            } else {
                if (helpState == 1 || helpState == 2 || helpState == 3) {
                    // A help page opened from a game returns to the game itself, not to the help
                    // list.
                    if (backState == 1 || backState == 2 || backState == 3) {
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
        // -1 and -2 are the up and down arrow codes. key is not cleared for these.
        if (key == -1) {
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
        if (key == -2) {
            if (helpState == 0) {
                if (pauseBiao[2] < 3) {
                    pauseBiao[2]++;
                    pauseBiao[3] += 30;
                }
            } else {
                // helpIndex stays within 0 to helpWenZi.length - 1. A file with no lines leaves
                // paging disabled.
                if ((helpState == 1 || helpState == 2 || helpState == 3) && helpIndex < helpWenZi.length - 1) {
                    helpIndex++;
                }
            }
        }
        isrePaintStr = true;
    }

    public void keyDataLogo() {
        // A key press ends the current logo with the same resets as its timeout in drawLogo.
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
            gameState = 101;
        }
        key = 0;
    }
}
