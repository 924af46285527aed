/*
 * Formats printer commands and sends each one immediately through BluetoothChatService, encoded in
 * gb2312. Each add method converts screen pixels to printer dots with DisplayUtil.px2Dots, using
 * the scale given at construction and the default dpi. It then writes one CRLF-terminated command.
 * Encoding and write exceptions are only printed, so callers never learn that a send failed.
 */
package com.meldedex.android.Bluetoothmb;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.meldedex.android.BluetoothChat.BluetoothChatService;

import java.io.UnsupportedEncodingException;

public class PrintCommand {
	
	private final static  String CHARSET = "gb2312";
	
	private float scale;
	private int dpi = Constants.DEFAULT_DPI;
	private int printCount = 1;
	private BluetoothChatService chatService;
	
	public PrintCommand(Context context, float scale, BluetoothChatService chatService) {
		this.scale = scale;
		this.chatService = chatService;
	}
	
	/**
	 * Maps 90, 180 and 270 to 1, 2 and 3; any other angle, including negative ones, becomes 0.
	 */
	private int getRotateByAngle(int angle) {
		int num = 0;
		switch (angle) {
		case 90:
			num = 1;
			break;
		case 180:
			num = 2;
			break;
		case 270:
			num = 3;
			break;
		default:
			num = 0;
			break;
		}
		return num;
	}
	
	private int px2Dots(int pixels) {
		return DisplayUtil.px2Dots(scale, dpi, pixels);
	}
	
	public void add2DCode(int left, int top, String codeType, int codeWidth, int codeHeight, int degress, int qrLevel, String content){
		String command = "" + "b" + px2Dots(left) + "," + px2Dots(top) + "," + codeType +","+ "w" + px2Dots(codeWidth)
				+ "," + "v" + px2Dots(codeHeight) + "," + "o"
				+ getRotateByAngle(degress) + "," + "r" + qrLevel + "," + "m2"
				+"," + "g0" + "," +"s0"+","+ "\"" + content + "\"" + "\r\n";
		try{
		chatService.write(command.getBytes(CHARSET));
		}catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The argument named content goes unquoted into the fourth field, and str is the quoted data.
	 * A bar width that converts to 0 dots is raised to 1, and the second width is always double
	 * it: 3 dots gives 3 and 6. showHRI 0 selects "N", any other value selects "B".
	 */
	public void addBarcode(int left, int top, int degress, String content, int barWidth, int showHRI, int codeHeight, String str) {
		int x = px2Dots(left);
		int y = px2Dots(top);
		int height = px2Dots(codeHeight);
		int n = px2Dots(barWidth);
		if (n==0)
		n=1;
		
		int w = n*2;
		int rotate = getRotateByAngle(degress);		
		String command = "" + "B" + x + "," + y + "," + rotate + "," + content + "," + n + "," + w + "," + height +","+ (showHRI == 0 ? "N" : "B")+","+"\"" + str + "\"" + "\r\n";
		try{
			chatService.write(command.getBytes(CHARSET));
			}catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
	}
	
	/**
	 * Packs the image into rows of bw bytes, the width rounded up to whole bytes (width 10 gives
	 * (9)/8+1 = 2), with the high bit first. A bit is set for pixel value 0, for pixels whose red,
	 * green and blue all exceed 239, and for padding past the width. All other pixels leave their
	 * bit at 0.
	 */
	public void addBitmap(Bitmap b, int x, int y, int width) {
		int[] p = new int[b.getWidth() * b.getHeight()];
		b.getPixels(p, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
		int bw = 0;
		int bit = 0;
		int bitmapHeight = b.getHeight();
		bw = (b.getWidth() - 1) / 8 + 1;
		
		bit = bw * b.getHeight();
		byte[] bmp = new byte[bit];
		
		int index = 0;// 记录目前生成到byte的第几个cell
		int bi = 0;// 记录目前处理到二进制数据的第几位
		for (int n = 0; n < b.getHeight(); n++) {
			
			for (int i = 0; i < bw * 8; i++) {
				index = n * bw + i / 8;
				bi = i % 8;
				if (i < b.getWidth()) {
					int bb = p[b.getWidth() * n + i];
					if (bb == 0) {
						bmp[index] = (byte) (bmp[index] | (1 << 7 - bi));
					} else {
						int r = Color.red(bb);
						int g = Color.green(bb);
						int b1 = Color.blue(bb);
						if (r > 239 && g > 239 && b1 > 239) {
							if (index < bmp.length) {
								bmp[index] = (byte) (bmp[index] | (1 << 7 - bi));
							}
						}
					}
				} else {
					if (index < bmp.length) {
						bmp[index] = (byte) (bmp[index] | (1 << 7 - bi));
					}
				}
			}
		}
		
		// The GW header declares bw bytes per row and bitmapHeight rows, and the packed bytes are
		// written directly after it.
		String command = "" + "ZN" + "\r\n" + "Q"+"715"+","+"20"+"\r\n"+"q"+"320"
				+"\r\n"
				+"S"+"80"+"\r\n"+"H"+"12"+"\r\n"+"ZB"+"\r\n"+"R0,0"+"\r\n"+"N"
				+"\r\n"
				+"GW"+"60"+","+480+","+bw+","+bitmapHeight+"[";
		
		try{
		    chatService.write(command.getBytes(CHARSET));
		    chatService.write(bmp);
			}catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
	}
	
	public void addLine(int startX, int startY, int endX, int endY) {
		String command = "" + "LE" + px2Dots(startX) + "," + px2Dots(startY) + "," + px2Dots(endX)
				+ "," + px2Dots(endY) + "\r\n";
		try{
			chatService.write(command.getBytes(CHARSET));
			}catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
	}
	
	
		
	public void setSettting(){

	}
	
	public void setPrintCount(int count) {
		printCount = count;
	}
}
