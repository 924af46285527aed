/*
 * Renders a label into an in-memory bitmap and sends it to a printer over a Bluetooth RFCOMM
 * socket as rows of 1-bit dot data. All state is static and shared by every caller. connectation
 * opens the socket and streams. createPage allocates the bitmap, canvas and paint that the drawing
 * methods use, and sendBitmap thresholds that bitmap and streams it in chunks through writeBytes.
 * A connection must be open before any write, because writeBytes uses the output stream directly,
 * and drawing before createPage only sets errorMessage. Results come back as return values plus
 * the shared errorMessage string.
 */
package app.printer;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.Vector;

public class BluetoothPrinter {
	/**
	 * Holds the most recent failure text. Every failing path overwrites it and no success path
	 * clears it, so it is only meaningful right after a call reports failure.
	 */
	public static String errorMessage = "No_Error_Message";
	
	/**
	 * When true, printText and printWrappedText move the baseline down by the scaled font height,
	 * so the given y acts roughly as the top of the text rather than its baseline.
	 */
	public static boolean shiftTextDown = false;

	private static BluetoothAdapter adapter = null;
	private static BluetoothDevice device = null;
	private static OutputStream outputStream = null;
	private static InputStream inputStream = null;
	private static BluetoothSocket socket = null;

	private static Bitmap bitmap = null;
	private static Canvas canvas = null;
	private static Paint paint = null;
	private static int bitmapHeight = 0;
	private static int bitmapWidth = 0;
	/**
	 * Maximum number of dots sent per printed row; sendBitmap clips the scanned dimension to this
	 * value.
	 */
	private static int maxWidth = 576;
	/**
	 * Pixels per page unit: createPage, the text methods and feedPaper all multiply their
	 * arguments by this value.
	 */
	private static int dotScale = 8;
	
	static {
		// Runs once when the class is initialized; if the native library cannot be found, class
		// loading fails with UnsatisfiedLinkError.
		System.loadLibrary("Barcode");
	}
	
	/**
	 * Written by wrapLines and read by printWrappedText as the number of lines produced; callers
	 * must reset it to zero before wrapping.
	 */
	static int lineCount = 0;

	/**
	 * Splits text into lines by summing the ceiling of each character's width under the current
	 * paint. A '\n' ends a line without being kept, so "ab\n" yields only "ab" and empty text
	 * yields no lines. maxHeight is not consulted.
	 */
	private static Vector wrapLines(String text, float maxLineWidth, float maxHeight)
	{
		Vector lines = new Vector();
		int lineWidth = 0;
		int i, j;

		int len = text.length();
		for (i = 0, j = 0; i < len; i++) {
			char ch = text.charAt(i);	
			float[] widths = new float[1];
			String sh = String.valueOf(ch);
			paint.getTextWidths(sh, widths);
						
			if (ch == '\n') {
				lineCount++;
				lines.addElement(text.substring(j, i));
				j = i+1;
				lineWidth = 0;
			} else {
				lineWidth += (int) Math.ceil(widths[0]);
				// 行内至少保留一个字符，避免单个过宽字符导致死循环
				if (lineWidth > maxLineWidth && i > j) {
					lineCount++;
					lines.addElement(text.substring(j, i));
					j = i;
					i--;
					lineWidth = 0;
				} else {
					// Flushes the remainder when the final character fits. After an overflow on
					// the last character, the step back revisits it as the start of a new line, so
					// it is still emitted here.
					if (i == len - 1) { // 最后一个字符
						lineCount++;
						lines.addElement(text.substring(j, len));
					}
				}
			}
		}
		return lines;
	}
    public static void disconnect() {
	         closeConnection();
	     }
	/**
	 * Wraps text to width and draws each line at the same x, with lines spaced lineHight pixels
	 * apart. align and height do not affect the output.
	 */
	public static void printWrappedText(double x, double y, double width,
			double height, String text, String font, double fontHeight,
			int align, boolean isBold, boolean isItalic, boolean isUnderline) {
		if (canvas == null) {
			errorMessage = "Please Create Page!";
			return;
		}

		paint.setTextSize((int)(dotScale * fontHeight)); // 文字大小
		Typeface tf = null;
		if (isBold && isItalic) {
			tf = Typeface.create(font, Typeface.BOLD_ITALIC);
		} else if (isBold && !isItalic) {
			tf = Typeface.create(font, Typeface.BOLD);
		} else if (!isBold && isItalic) {
			tf = Typeface.create(font, Typeface.ITALIC);
		} else {
			tf = Typeface.create(font, Typeface.NORMAL);
		}
		paint.setTypeface(tf);
		paint.setUnderlineText(isUnderline);
		Paint.FontMetrics fm = paint.getFontMetrics();
		// fm.top is negative, so descent - top is the full glyph extent. Two pixels are added as
		// spacing between lines.
		int lineHight = (int) (Math.ceil(fm.descent - fm.top) + 2); // 获取文字行间距
		// Must be reset here because wrapLines only increments the shared counter.
		lineCount = 0;
		Vector lines = wrapLines(text, (float)(dotScale * width), (float)(dotScale * height));
		int i, j;
		if (shiftTextDown) {
			for (i=0, j=0;i<lineCount;i++,j++) {
				canvas.drawText((String) lines.elementAt(i), (float)(dotScale * x),
						(float)(dotScale * y+lineHight*j+(int)(dotScale * fontHeight)), paint);
			}
		} else {
			for (i=0, j=0;i<lineCount;i++,j++) {
				canvas.drawText((String) lines.elementAt(i), (float)(dotScale * x),
						(float)(dotScale * y+lineHight*j), paint);
			}
		}
	}
	/**
	 * Draws one unwrapped line. The align argument is passed through as drawRotatedText's angle in
	 * degrees, so any non-zero value rotates the text around its start point.
	 */
	public static void printText(double x, double y, String text, String font, double fontHeight, int align, boolean isBold, boolean isItalic, boolean isUnderline)
	{
		if(canvas == null)
		{
			errorMessage = "Please Create Page!";			
			return;
		}	
		
		paint.setTextSize((int)(dotScale * fontHeight));	// 文字大小
		Typeface tf = null;
        // The four bold/italic combinations map to the four Typeface styles. The family is looked
        // up by name, each call replacing the paint's previous typeface.
        if (isBold && isItalic) {
        	tf = Typeface.create(font, Typeface.BOLD_ITALIC);
        } else if (isBold && !isItalic) {
        	tf = Typeface.create(font, Typeface.BOLD);
        } else if (!isBold && isItalic) {
        	tf = Typeface.create(font, Typeface.ITALIC);
        } else {
        	tf = Typeface.create(font, Typeface.NORMAL);
        }
        paint.setTypeface(tf);
        paint.setUnderlineText(isUnderline);
        if (shiftTextDown) {
        	drawRotatedText(canvas, text, (float)(dotScale * x), (float)(dotScale * y) + (int)(dotScale * fontHeight), paint, align);
        } else {
        	drawRotatedText(canvas, text, (float)(dotScale * x), (float)(dotScale * y), paint, align);
        }
	}
	
	/**
	 * Unlike the text methods, x and y are used as raw pixel coordinates and are not multiplied by
	 * dotScale.
	 */
	public static void drawBitmap(Bitmap bitmap, double x, double y)
	{
		if(canvas == null)
		{
			errorMessage = "Please Create Page!";			
			return;
		}		
		canvas.drawBitmap(bitmap, (float) x, (float) y, paint);
	}

	static void drawRotatedText(Canvas canvas, String textToDraw, float x, float y, Paint paint, float angle)
	{
	    // Rotation is applied around the drawing point and then undone with the opposite angle,
	    // leaving the canvas transform as it was for later drawing.
	    if  (angle != 0)
	    {  
	        canvas.rotate( angle, x, y );
	    }
	    
	    canvas.drawText(textToDraw, x, y, paint);  

	    if  (angle != 0)
	    {  
	        canvas.rotate( -angle, x, y );
	    }
	}	
	
	/**
	 * Starts a new blank page, replacing any previous bitmap. Both dimensions are capped at 600
	 * units, so the largest page is 4800 by 4800 pixels at dotScale 8. It always returns true.
	 */
	public static boolean createPage(double labelWidth, double labelHeight)
	{			
		//幅面最大600 * 600
		labelWidth = (labelWidth > 600) ? 600 : labelWidth;
		labelHeight = (labelHeight > 600) ? 600: labelHeight;
		
		//根据分辨率和幅面大小，计算Bitmap长宽，单位为像素
		bitmapWidth = (int) (dotScale * labelWidth);
		bitmapHeight = (int) (dotScale * labelHeight);
		bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight,
				Bitmap.Config.RGB_565);
		canvas = new Canvas(bitmap);
		paint = new Paint();
		paint.setColor(Color.BLACK);
		paint.setTextSize(36);	// 文字大小
		paint.setTextAlign(Paint.Align.LEFT);
		paint.setStrokeWidth(1);
		// Fills the page white so untouched pixels stay above sendBitmap's darkness threshold and
		// print no dots.
		canvas.drawColor(Color.WHITE);		
		return true;
	}

	public static boolean feedPaper(int rows)
	{
		int nLen, nPixel;
		byte[] temp = new byte[7];
		boolean bFlag = false;
		
		// Feed distance in dots is split into low and high bytes: rows = 40 gives 320 dots, sent
		// as 64 in temp[5] and 1 in temp[6].
		nLen = dotScale * rows;
		nPixel = nLen / 256;
		nLen = nLen % 256;
	     
		temp[0] = (byte)0x1f;
		temp[1] = (byte)0x20;
		temp[2] = (byte)0x03;
		temp[3] = (byte)0x00;
		temp[4] = (byte)0x04;
		temp[5] = (byte)nLen;
		temp[6] = (byte)nPixel;
		 		
		bFlag = writeBytes(temp, 7);
		if(!bFlag)
		{
			errorMessage = "Port Send Data Error!";
		}
		else
		{
			bFlag = true;			
		}
		
		return bFlag;
	}	public static boolean connectation(BluetoothAdapter adapter2,
			BluetoothDevice device2) {
		return openConnection(adapter2, device2);
	}
	
	
	
	/**
	 * Converts the page to dot rows, each a 4-byte header (0x1f 0x10, then the byte count low and
	 * high) followed by bit-packed pixels, with most significant bit first. When false, each
	 * bitmap row becomes a printed row, clipped to maxWidth pixels. When true, each bitmap column
	 * becomes a printed row, read from bottom to top.
	 */
	public static boolean sendBitmap(boolean LeftToRight)
	{
		int i, j, k;
		byte[] buff;
		int nHeaderSize = 4;
	    
		if (!LeftToRight) {
			
			int rev;
			if (bitmapWidth > maxWidth) {
				bitmapWidth = maxWidth;
			}

			rev = 7;
			
			// Rounds up to whole bytes: 576 pixels give 72 data bytes, so each record is 76 bytes.
			int width		= (bitmapWidth + rev) / 8;	// 宽度按照8向上对齐
			int nSize		= 4 + width;
			int nImageBytes	= nSize * bitmapHeight + 10;
			
			buff = new byte[nImageBytes];
			int[] pixels = new int[bitmapWidth * bitmapHeight];	//Argb
			bitmap.getPixels(pixels, 0, bitmapWidth, 0, 0, bitmapWidth, bitmapHeight);			
			int nOffset = 0;
			for (i = 0; i < bitmapHeight; i++) {
				buff[nOffset + 0] = 0x1f;
				buff[nOffset + 1] = 0x10;
				buff[nOffset + 2] = (byte) (width % 256);
				buff[nOffset + 3] = (byte) (width / 256);
				
				for (j = 0; j < width; j++) {
					buff[nOffset + 4 + j] = 0x00;
				}
				
				for (k = 0; k < bitmapWidth; k++) {
					int clr = pixels[(0 + i) * (+bitmapWidth) + k];
					// Takes the top four bits of each colour channel (0 to 15). A pixel prints as
					// a dot when their average is below 12: white averages 15 and gives no dot,
					// while mid grey 0x808080 averages 8 and gives a dot. Pixel k sets byte k/8
					// with mask 128 >> (k%8), so k = 10 sets 0x20 in byte 1.
					int red = (clr >> 20) & 0x0f;
					int green = (clr >> 12) & 0x0f;
					int blue = (clr >> 4) & 0x0f;
					if (((red + green + blue) / 3) < 12) {
						buff[nOffset + 4 + k / 8] |= (byte) (128 >> (k % 8));
					}
				}				
				for (k = width - 1; k >= 0; k--) {
					if (buff[nOffset + 4 + k] != 0) {
						break;
					}
				}				
				int usedWidth = k + 1;
				buff[nOffset + 2] = (byte) (width % 256);
				buff[nOffset + 3] = (byte) (width / 256);
				nOffset += nHeaderSize + width;
				
				// Once more than 1000 bytes are buffered, a fixed 10-byte trailer is appended and
				// the chunk is written. With 76-byte records this happens after 14 rows, at 1064
				// bytes. The extra 10 bytes in nImageBytes leave room for that trailer.
				if (nOffset > 1000)
				{
					buff[nOffset + 0] = 0x1f;
					buff[nOffset + 1] = 0x00;
					buff[nOffset + 2] = 0x06;
					buff[nOffset + 3] = 0x00;
					buff[nOffset + 4] = 0x07;
					buff[nOffset + 5] = 0x14;
					buff[nOffset + 6] = 0x18;
					buff[nOffset + 7] = 0x23;
					buff[nOffset + 8] = 0x25;
					buff[nOffset + 9] = 0x32;
					nOffset += 10;
					if (!writeBytes(buff, nOffset)) {
						return false;
					}
					nOffset = 0;					
				}
			}

			// Sends whatever rows remain after the last full chunk, without the trailer.
			if (!writeBytes(buff, nOffset)) {
				return false;
			}
		}
		else {
		
			int rev;
			int yOffset = 0;
			int yHeight = bitmapHeight;
			
			// Only the bottom maxWidth rows are read when the page is taller. width is still
			// computed from the full bitmapHeight.
			if (bitmapHeight > maxWidth) {
				yHeight = maxWidth;
				yOffset = bitmapHeight - yHeight;
			}

			rev = 7;

			int width		= (bitmapHeight + rev) / 8;	// 宽度按照8向上对齐
			int nSize		= 4 + width;
			int nImageBytes	= nSize * bitmapWidth + 10;
			
			buff = new byte[nImageBytes];
			int[] pixels = new int[bitmapWidth * bitmapHeight];	//Argb
			bitmap.getPixels(pixels, 0, bitmapWidth, 0, yOffset, bitmapWidth, yHeight);			
			int nOffset = 0;
			for (i = 0; i < bitmapWidth; i++) {
				buff[nOffset + 0] = 0x1f;
				buff[nOffset + 1] = 0x10;
				buff[nOffset + 2] = (byte) (width % 256);
				buff[nOffset + 3] = (byte) (width / 256);
				
				for (j = 0; j < width; j++) {
					buff[nOffset + 4 + j] = 0x00;
				}
				
				k = 0;
				// Walks the column upward, so bit 0 of the record is the bottom pixel of the
				// clipped region.
				for (j = yHeight - 1; j >= 0; j--) {
					int clr = pixels[j * (+bitmapWidth) + i];
					int red = (clr >> 20) & 0x0f;
					int green = (clr >> 12) & 0x0f;
					int blue = (clr >> 4) & 0x0f;
					if (((red + green + blue) / 3) < 12) {
						buff[nOffset + 4 + k / 8] |= (byte) (128 >> (k % 8));
					}
					k++;
				}				
				// Trailing all-zero bytes are dropped by writing usedWidth into the header and
				// advancing only that far. A fully white column sends just its 4-byte header.
				for (k = width - 1; k >= 0; k--) {
					if (buff[nOffset + 4 + k] != 0) {
						break;
					}
				}				
				int usedWidth = k + 1;
				buff[nOffset + 2] = (byte) (usedWidth % 256);
				buff[nOffset + 3] = (byte) (usedWidth / 256);
				nOffset += nHeaderSize + usedWidth;
				
				if (nOffset > 1000)
				{
					buff[nOffset + 0] = 0x1f;
					buff[nOffset + 1] = 0x00;
					buff[nOffset + 2] = 0x06;
					buff[nOffset + 3] = 0x00;
					buff[nOffset + 4] = 0x07;
					buff[nOffset + 5] = 0x14;
					buff[nOffset + 6] = 0x18;
					buff[nOffset + 7] = 0x23;
					buff[nOffset + 8] = 0x25;
					buff[nOffset + 9] = 0x32;
					nOffset += 10;
					if (!writeBytes(buff, nOffset)) {
						return false;
					}
					nOffset = 0;					
				}
			}

			if (!writeBytes(buff, nOffset)) {
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Any IOException becomes false with errorMessage set. Writes over 1000 bytes then wait up to
	 * 3000 ms for one reply byte. The outcome of that read does not change the return value.
	 */
	private static boolean writeBytes(byte[] buffer, int nSize)
	{
		boolean Flag;
		
		try {
			outputStream.write(buffer, 0, nSize);
			if (nSize > 1000)
			{
				byte[] abyteRead = new byte[1];
				readBytes(abyteRead, 1, 3000);
			}
			Flag = true;
		} catch (IOException e) {
			errorMessage = "发送蓝牙数据失败";
			Flag = false;
		}
		return Flag;
	}	private static boolean readBytes(byte buffer[], int size, int time_out) {
		int available_bytes;
		int data_slice = time_out / 5;

		for (int i = 0; i < data_slice; i++) {
			try {
				available_bytes = inputStream.available();
			} catch (IOException e) {
				errorMessage = "读取蓝牙数据失败";
				return false;
			}

			if (available_bytes >= size) {
				try {
					inputStream.read(buffer, 0, size);
				} catch (IOException e) {
					errorMessage = "读取蓝牙数据失败";
					return false;
				}
				return true;
			}

			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				errorMessage = "读取蓝牙数据失败";
				return false;
			}
		}
		errorMessage = "蓝牙读数据超时";
		return false;
	}	public static int readStatus(int time_out) {
		byte[] buffer = new byte[1];
		boolean bFlag = false;
		int nStatus = -1;
		bFlag = readBytes(buffer, 1, time_out);
		if (!bFlag) {
			errorMessage = "读取打印机状态失败";
			nStatus = -1;
		} else {
			nStatus = buffer[0];
			if ((nStatus & 0x01) != 0)
			{
				errorMessage = "打印机纸仓盖开";
			}
			if ((nStatus & 0x02) != 0)
			{
				errorMessage = "打印机缺纸";
			}
			if ((nStatus & 0x04) != 0)
			{
				errorMessage = "打印头过热";
			}
		}
		return nStatus;
	}
	/**
	 * Requires a prior createPage, since bitmap is dereferenced unconditionally. Afterwards the
	 * drawing methods report the "create page" error until a new page is made.
	 */
	public static void releaseBitmap() {
		bitmap.recycle();
		bitmap = null;
		canvas = null;
		paint = null;
		bitmapHeight = 0;
		bitmapWidth = 0;
	}	private static boolean openConnection(BluetoothAdapter adapter2, BluetoothDevice device2) {
		BluetoothPrinter.adapter = adapter2;
		BluetoothPrinter.device = device2;
		
		boolean bFlag = false;

		if (!adapter.isEnabled()) {
			errorMessage = "蓝牙适配器没有打开";
			return false;
		}

		try {
			socket = (BluetoothSocket) device.getClass().getMethod("createRfcommSocket", new Class[] {
					int.class }).invoke(device, 1);

		} catch (SecurityException e) {
			socket = null;
			errorMessage = "蓝牙端口错误";
			return false;
		} catch (NoSuchMethodException e) {
			socket = null;
			errorMessage = "蓝牙端口错误";
			return false;
		} catch (IllegalArgumentException e) {
			socket = null;
			errorMessage = "蓝牙端口错误";
			return false;
		} catch (IllegalAccessException e) {
			socket = null;
			errorMessage = "蓝牙端口错误";
			return false;
		} catch (InvocationTargetException e) {
			socket = null;
			errorMessage = "蓝牙端口错误";
			return false;
		}

		try {
			socket.connect();// 建立打开蓝牙套接字
		} catch (IOException e) {
			// A failed connect closes and clears the socket, so no half-open socket remains in the
			// static field.
			errorMessage = e.getLocalizedMessage();
			try {
				socket.close();
			} catch (IOException ex) {
			}
			socket = null;
			return false;
		}

		try {
			outputStream = socket.getOutputStream();// 获取蓝牙套接字的输出流
			bFlag = true;
		} catch (IOException e) {
			outputStream = null;
			bFlag = false;
		}

		try {
			inputStream = socket.getInputStream();// 获取蓝牙套接字的输入流
		} catch (IOException e) {
			inputStream = null;
			bFlag = false;
		}

		// If either stream could not be obtained, closeConnection tears down whatever was opened,
		// so the connection is never left partly set up.
		if (!bFlag) {
			closeConnection();
			return false;
		} else {
			return true;
		}
	}
	/**
	 * Sends a fixed 4-byte command; a write failure only shows up in errorMessage.
	 */
	public static void reset() {
		byte[] abyteSend = new byte[4];		
		abyteSend[0] = 0x1f;
		abyteSend[1] = 0x57;
		abyteSend[2] = 0x00;
		abyteSend[3] = 0x00;
		writeBytes(abyteSend, 4);
	}
	
	/**
	 * Blocks the caller for about 1.2 seconds in total. Each close ignores its own IOException,
	 * and each field is nulled so repeated calls skip what is already closed. It always returns
	 * true.
	 */
	private static boolean closeConnection() {
		
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {			
		}
		
		if (outputStream != null) {
			try {
				outputStream.flush();
			} catch (IOException e) {  
			}
			try {
				outputStream.close();
			} catch (IOException e) {  
			}
			outputStream = null;
		}
		if (inputStream != null) {
			try {
				inputStream.close();
			} catch (IOException e) {  
			}
			inputStream = null;
		}		
		if (socket != null) {
			try {
				socket.close();
			} catch (IOException e) {  
			}
			socket = null;
		}
		
		try {
			Thread.sleep(200);
		} catch (InterruptedException e) {			
		}		
		return true;
	}
}
