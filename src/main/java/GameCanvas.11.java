import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;
import java.io.DataInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Random;
import java.util.Vector;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;

public class GameCanvas extends FullCanvas implements Runnable {
	public static boolean isPause = false;
	public static byte gameState;
	
	public Random ran;
	private Graphics offG;
	private int[] pauseBiao;
	short[][] g1Data = null;
	boolean isrePaintStr;
	boolean isMusic = true;
	int colorNum;
	int xx = 0;
	Player music;
	int musicNow = -1,
			musicIndex = -1;
	

	private int randomNum(int min, int max) {
		// The remainder lies in -(range-1)..range-1, so abs gives min..max inclusive; min 3, max 5
		// gives 3, 4 or 5.
		return Math.abs(ran.nextInt() % (max - min + 1)) + min;
	}

	/**
	 * Returns true once xx reaches 32; paintQiePingB shrinks the same xx back to 0, so the two
	 * must run in that order.
	 */
	private boolean paintQiePingA(Graphics g) {
		if (xx < 32) {
			xx+=2;
			
			g.setColor(0);
			for (int i = 0; i < 7; i++) {
				for (int j = 0; j < 6; j++) {
					// A 7 by 6 grid of 32px cells; each row's lower 16px half is shifted 16px
					// left, giving a brick pattern. Bars grow 2px per call from each cell's right
					// edge, so full cover takes 16 calls.
					g.fillRect(j * 32 + (32 - xx), i * 32, xx, 16);
					g.fillRect(j * 32 - 16 + (32 - xx), i * 32 + 16, xx, 16);
				}
			}
			return false;
		}else{
			xx = 32;
			return true;
		}
	}

	private boolean paintQiePingB(Graphics g) {
		if (xx > 0) {
			xx-=2;
			
			g.setColor(0);
			for (int i = 0; i < 7; i++) {
				for (int j = 0; j < 6; j++) {
					g.fillRect(j * 32 + (32-xx), i * 32, xx, 16);
					g.fillRect(j * 32 - 16 + (32-xx), i * 32 + 16, xx, 16);
				}
			}
			return false;
		}else{
			xx = 0;
			return true;
		}
	}

	void showDH(Graphics g, Image[] pic, int x, int y, int data1, int data2,
			int data3, short[][] data, short[][][][] npcData, int canvas_id) {
		// A frame is a list of triples: module index, x offset, y offset.
		int length = npcData[data1][data2][data3].length;// 数据长度
		short dm = 0;//转模块号码
		int dx,dy;//偏移位置
		for (int e = 0; e < length; e = e + 3) {

			dx = npcData[data1][data2][data3][e + 1];
			short dy2 = npcData[data1][data2][data3][e + 2];
			dm = npcData[data1][data2][data3][e];

			// A module row holds image index, source x, y, width, height and an optional flip
			// mode, 0 when absent.
			short zf = (data[dm].length < 6) ? 0 : data[dm][5];//是否翻转
			
			// Mirroring negates the x offset and swaps flip modes 0 and 4; other modes stay as
			// they are.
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
			if (GameCanvas.gameState == 3) {
				if (colorNum == 200) {

					if (pmid == 9)
						pmid = 18;
					if (pmid == 12)
						pmid = 19;
					if (pmid == 10)
						pmid = 20;
				}
			}
			// The module is centred on x+dx, y+dy.
			drawImage(g, pic[pmid], data[dm][1], data[dm][2], data[dm][3],
					data[dm][4], x + dx - data[dm][3]/2, y + dy2 - data[dm][4]/2, 0,zf);
		}
	}

	private void drawImage(Graphics g, Image i, int imx, int imy, int imw,
			int imh, int x, int y, int anch, int fz) {
		if (fz == 0) {//普通不翻转

			// The clip limits drawing to the module rectangle, so only that part of the sheet
			// shows.
			g.setClip(x, y, imw, imh);
			g.drawImage(i, x - imx, y - imy, anch);
		} else if (fz == 1) {//90度

			DirectGraphics dg = DirectUtils.getDirectGraphics(g);
			g.setClip(x, y, imw, imh);

			dg.drawImage(i, x - imy, y - (i.getWidth() - imx - imw), anch, 90);
			

		} else if (fz == 2) {//反转180

			DirectGraphics dg = DirectUtils.getDirectGraphics(g);
			g.setClip(x, y, imw, imh);

			dg.drawImage(i, x - (i.getWidth() - imx - imw),
					y - (i.getHeight() - imy - imh), anch, 180);

		} else if (fz == 3) {//反转270

			DirectGraphics dg = DirectUtils.getDirectGraphics(g);
			g.setClip(x, y, imw, imh);

			dg.drawImage(i, x - (i.getHeight() - imy - imh), y - imx, anch, 270);
		} else if (fz == 4) {//左右颠倒

			DirectGraphics dg = DirectUtils.getDirectGraphics(g);
			g.setClip(x, y, imw, imh);

			// Flipping mirrors the module's columns, so the offset counts from the right edge:
			// image width 100, imx 10, imw 20 puts the module at columns 70..89, drawn at x-70.
			dg.drawImage(i, x - (i.getWidth() - imx - imw), y - imy, anch, DirectGraphics.FLIP_HORIZONTAL);
		} else if (fz == 5) {//上下颠倒

			DirectGraphics dg = DirectUtils.getDirectGraphics(g);
			g.setClip(x, y, imw, imh);

			dg.drawImage(i, x - imx, y - (i.getHeight() - imy - imh), anch, DirectGraphics.FLIP_VERTICAL);
		}

		// Resets the clip for the target: 176x208 for the screen, 352x208 for offG.
		if (g != offG) {
			g.setClip(0, 0, 176, 208);
		} else {
			g.setClip(0, 0, 352, 208);
		}

	}

	private void dodata(String path) {
		try {
			InputStream is = (new String()).getClass().getResourceAsStream(path);
			DataInputStream dis = new DataInputStream(is);
			g1Data = null;

			int length = 0;
			// A short row count, then per row a short length and that many shorts. A count of 8888
			// leaves the result null.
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
			InputStream is = (new String()).getClass()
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
			InputStream is = (new String()).getClass()
					.getResourceAsStream(id);
			DataInputStream dis = new DataInputStream(is);

			int length = 0;
			short dataLength = dis.readShort();// 第一个数据
			if (dataLength != 8888) {
				// The same layout nested four deep, each level prefixed by its short count.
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
			// Skips the first character of the file.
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
				// Drops the character before each '\n' (the '\r' of CRLF line ends); text after
				// the last '\n' is not returned.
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
			InputStream in=(new String()).getClass().getResourceAsStream("/image/g3/"+imgname);//原图
			file_Data = new byte[length] ;
			for(int i = 0 ; i <file_Data.length;i++){
				
				file_Data[i]=(byte)in.read();
			}
			in.close();
			// Replaces the last three characters of the name, so "a.png" becomes "a.act".
			in=(new String()).getClass().getResourceAsStream("/image/g3/"+imgname.substring(0, imgname.length()-3)+"act");//接色
			// The .act file holds a two-byte big-endian offset into the image bytes, then a
			// one-byte colour count; each palette is count*3 bytes, and palette j overwrites the
			// image bytes at that offset.
			int offset=in.read()<<8|in.read();//此调色板的起始放置位置
			length=in.read()*3;//调色板所占的字节数
			in.skip(j*length);
			for(int i=0;i<length;i++){
				file_Data[offset+i]=(byte)in.read();
			}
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
					// -1 loops without end; the player is realized and prefetched before start.
					music.setLoopCount(-1);
					music.realize();
					music.prefetch();
					music.start();
					musicNow = index;
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				// Same index: resume the existing player unless it is already playing.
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
		// Clearing musicNow makes the next playMusic create a new player.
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
		// Only states 1 to 3 enter pause, and only once.
		if ((gameState == 1 || gameState == 2 || gameState == 3)
				&& !isPause) {
			isPause = true;
			pauseBiao[0] = 0;
			pauseBiao[1] = 59;
		}
	}

	public void showNotify() {
		// State 100 neither resumes music nor requests a text repaint.
		if (gameState != 100) {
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
