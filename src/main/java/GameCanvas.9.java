import com.nokia.mid.ui.FullCanvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameCanvas extends FullCanvas implements Runnable {
    public static int logoIndex=0;

    Font fontLARGE,fontMEDIUM,fontSMALL;
    private Image[] ggImg=new Image[5];
    private Image[] g1Img=null;
    private Image[] g3Img=null;
    private Image[] startImg=null;

    private Image[] storyImg=null;

    private Image offImg;
    private Graphics offG;
    private boolean isOffGengXin;
    
    private int [] pauseBiao;
    
    private int [] zhizhen;
    private int [][] slm3;
    
    int[][] life;
    
    int [] diff;

    
    short [][] nDrawPos1;
    short [][] nDrawPos3;
    short [][] nDrawPosgg;
    short [][] nDrawPosStart;
    
    short [][] nDrawPosStory;

    short [][][][] npcItem1;
    
    short [][][][] npcItem3;

    short [][][][] npcItemgg;
    short [][][][] npcItemStart;
    
    short [][][][] npcItemStory;
    
    /**
     * Entries unlock in order as mode2SLM[1] grows; pauseBiao[0] indexes this array.
     */
    String [] libMenu ={"飘飘云","闪闪星","猫猫火","静静风","呆呆王","冷冷石","亮亮金"};

    /**
     * Twelve rows, one per list row in mode 1; column 0 picks the frame, rising 0, 1, 2 in groups
     * of four.
     */
    int [][] nandu ={{0, 0, 0},{0, 0, 0},{0, 0, 0},{0, 0, 0},
                                {1, 0, 0},{1, 0, 0},{1, 0, 0},{1, 0, 0},
                                {2, 0, 0},{2, 0, 0},{2, 0, 0},{2, 0, 0}
                                    };
    boolean isSize;
    int fen;
    
    int[] fenDH;

    int chuShu;
    boolean isLianShu;
    
    int gameMode;
    int storyList;

    int colorNum;


    int[] slm3GESHU;

    /**
     * Two halves of 100 values, read at diffG1_2 and diffG1_2+100.
     */
    byte[] mode2Time=new byte[200];
    /**
     * Indexes 0 and 1 are written together and saved under "game3_2".
     */
    byte[] mode2SLM=new byte[2];
    
    String tishi = null;
    /**
     * One-based selection into diffStrG3.
     */
    int diffG3 = 1;
    
    int diffG1_2 = 0;

    /**
     * Five names drawn 35 px apart; the cursor moves with the same step.
     */
    String[] cengName = { "小　强　层", "野　狼　层", "雄　师　层","巨　人　层","神　龙　层" };

    boolean isdiffG1_2;
    
    int isdiffG3_2;

    /**
     * Handles pickups and catches while a chain runs (life[2][7]>0), raising marks in zhizhen[2],
     * score in fen and, in mode 2, the saved record.
     */
    private void paintXingXing(Graphics g){
        
        colorNum=100;
        if (life[2][7]>0)
        {
            if (life[1][2]>0)
            {
                // Same facing rule as the slm3 slots, with a 25 px offset.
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
                            
                            // The record in mode2SLM only ever rises here; reaching a lower mark
                            // later leaves it and the stored copy untouched.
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
                    // The next appearance is set at fenDH[3] plus randomNum(15, 18).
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
                        // The life[1] and life[3] pickups lift zhizhen[2] to different marks (6 or
                        // 7); taking the second while holding the other's mark gives 8, so either
                        // order reaches 8.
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
                    // As for life[1], but offset from fenDH[4] by randomNum(60, 75).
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
                    // The effect is drawn on the side facing zhizhen[0]: 18 px right with frame 9
                    // when zhizhen[0] is larger, otherwise 18 px left with frame 11.
                    if (zhizhen[0]>slm3[j][0])
                    {
                        showDH(g, g3Img, slm3[j][0]+18, slm3[j][1]-5,
                                3, 9, 2, nDrawPos3, npcItem3,0);
                        // Types 0-3 score 10, 4-7 score 100 and 8-11 score 1000, each taking one
                        // from the matching slm3GESHU count; any other type scores nothing, but
                        // the slot is still renewed.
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
                        life[2][7]++;
                        {
                            slm3RH(j);
                        }
                    }
                    // Only the first flagged slot is scored per call, and returning here skips the
                    // chain check below, so a chain can only end on a call where no slot is
                    // flagged.
                    return;
                }
            }
            
            int slmNumGG;
            slmNumGG=life[2][7];
            // More than 13 means at least 14 catches were counted in this chain.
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
                // Setting the counter to -1 fails the life[2][7]>0 guard, so this check runs once
                // per chain until something sets the counter positive again.
                life[2][7]=-1;
                if (zhizhen[2]!=9)
                {
                    // fenDH[0] and fenDH[1] must be 0 for these upgrades; any mode-2 mark reached
                    // earlier in this call has just set them to 20, which blocks both.
                    if (zhizhen[3]<4&&fenDH[0]==0)
                    {
                        zhizhen[3]=4;
                        zhizhen[5]=24;
                    }
                    // Both checks can fire in one call: starting below 4 with fenDH[0] and
                    // fenDH[1] both zero, zhizhen[3] ends at 8 and zhizhen[5] at 36.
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
    
    private void paintOffLib()
    {
        // Coordinates are laid out for a 176 by 208 screen, with 88 as the horizontal centre.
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

            
            // Entries below mode2SLM[1] show their name, the rest "？？？"; with mode2SLM[1]=3 only
            // 01-03 are named. Rows step 18 px from y=56, so the seventh sits at 164.
            for(int j=0;j<libMenu.length;j++)
            {
                if (mode2SLM[1]>j) {
                    // The leading "0" keeps two digits only while libMenu has at most nine
                    // entries.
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
            // pauseBiao[0] picks both the frame and the libMenu name, so it must stay within 0..6.
            showDH(offG, startImg,88, 88, 7, pauseBiao[0], 0, nDrawPosStart, npcItemStart,0);
            paintStr(offG, libMenu[pauseBiao[0]], 88, 152, 0, 0xffffff, Graphics.HCENTER | Graphics.TOP);
        }
    }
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

    private void paintOffStory()
    {
        showDH(offG, storyImg,88, 0, 3, 0, 0, nDrawPosStory, npcItemStory,0);
        offG.setColor(0x75836a);
        offG.fillRect(0, 32, 112, 64);
        offG.setColor(0xfdf9f4);
        offG.fillRect(0, 128, 176, 80);
    }
    
    private void paintDiffG1(Graphics g) {
        // The off-screen background is rebuilt only when isOffGengXin is set; every other frame
        // just copies it.
        if(isOffGengXin){
            paintOffHelp();
            isOffGengXin=false;
        }
        // Anchor 0 is treated as TOP|LEFT.
        g.drawImage(offImg, 0, 0, 0);
        showDH(g, g1Img, 88, 0, 8, 0, 0, nDrawPos1, npcItem1,0);
        if (gameMode==1)
        {
            showDH(g, g1Img, 29, 34, 8, 1, 0, nDrawPos1, npcItem1,0);
            showDH(g, g1Img, 78, 34, 8, 2, 0, nDrawPos1, npcItem1,0);
            showDH(g, g1Img, 137, 34, 8, 3, 0, nDrawPos1, npcItem1,0);
            // Any other storyList value keeps the previous chuShu, which must not exceed the 12
            // rows of nandu.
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
            for(int j=0;j<chuShu;j++){
                drawShuZiG1(g, j+1, 24, diff[2]-1+j*13);
                showDH(g, g1Img, 78, diff[2]-1+j*13, 9,nandu[j][0], 0, nDrawPos1, npcItem1,0);
                drawShuZiG1(g, nandu[j][2], 147, diff[2]-1+j*13);
                {
                    drawShuZiG1(g, nandu[j][1], 117, diff[2]-1+j*13);
                    showDH(g, g1Img, 117+20, diff[2]-1+j*13, 3,1, 0, nDrawPos1, npcItem1,0);
                }
            }
            // Rows are 13 px apart, so diff[0] is the highlighted row index and diff[2] the top of
            // the list.
            showDH(g, g1Img, diff[1], diff[2]+diff[0]*13, 4, 0, zhizhen[0], nDrawPos1, npcItem1,0);
            // zhizhen[0] alternates 0 and 1 each frame as the cursor's animation frame;
            // paintXingXing compares the same slot against x positions.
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
                    // Cells are numbered column by column from diff[3]: with diff[3]=20, the first
                    // cell of the second column shows 31.
                    drawCengG1(g, (i1*10+(i2+1)+diff[3] ),44+i1*88+5,33+i2*15);
                }
                }
                showDH(g, g1Img, diff[1], diff[2]+diff[0]*15, 4, 0, zhizhen[0], nDrawPos1, npcItem1,0);
                showDH(g, g1Img, 88, 185, 8,3, 0, nDrawPos1, npcItem1,0);
                // The entry at diffG1_2 and the one 100 further on are drawn either side of the
                // separator, so diffG1_2 must stay in 0..99.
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
        // Confirmation overlay drawn over the list; tishi supplies the question shown above the
        // two choices.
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
            // diffG3 is one-based here, so it must be at least 1.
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
                // Draws mode2SLM[0]+1 icons 22 px apart from x=33; at the highest mark set in
                // paintXingXing (5) the last one sits at x=143.
                for (int i1 = 0; i1 < mode2SLM[0]+1; i1++)
                {
                    showDH(g, g3Img, 33+i1*22, 118,3,  0, logoIndex%4, nDrawPos3, npcItem3, 0);
                    if (i1 > 0)
                    {
                        // Every icon after the first adds a second layer from group 3+i1.
                        showDH(g, g3Img, 33+i1*22, 118,3+i1,  0, logoIndex%4, nDrawPos3, npcItem3, 0);
                    }
                }
                // Anchor 3 is HCENTER|VCENTER, so ggImg[4] is centred on (diff[0], diff[1]); here
                // diff holds a point, not a row index.
                g.drawImage(ggImg[4], diff[0], diff[1], 3);
            }
        }
    }
}
