/*
 * Parses an XML print job into a label type and a comma-separated list of field values, then
 * prints one of three fixed label layouts on a paired Bluetooth printer. labelPrint is the entry
 * point: it clears the per-job state, calls parseLabelXml (which sets labelType and fills fields
 * through splitFields), checks the adapter and paired devices, connects, and then hands off to
 * printLabel. printLabel pads the fields, builds a page, draws a QR code from field 0 and
 * positioned text, sends the page, and disconnects on each of its return paths. Layout numbers are
 * millimetres; dotsPerUnit converts them to dots for bitmaps and for Paint measurements.
 */
package com.renvivel.renvivel;

import app.printer.BluetoothPrinter;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.Log;
import android.util.Xml;

import com.pelvenex.labelpaint.utils.EBarcodeType;
import com.pelvenex.labelpaint.utils.EncodeHelper;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class RenviVel
{
	/**
	 * Shared by every layout to turn millimetres into dots, e.g. a 26 mm QR square becomes 208 x
	 * 208 dots and a 3.5 mm font becomes a 28 px Paint text size.
	 */
	private static int dotsPerUnit = 8; //每毫米点数
	/**
	 * Each value here has its own case in the printLabel switch; any other type is rejected before
	 * the printer is touched.
	 */
	private static final int[] SUPPORTED_LABEL_TYPES = {2, 6, 7};
	
	/**
	 * Static, so each new instance overwrites the adapter that all instances see; labelPrint
	 * refuses to print when it is null.
	 */
	private static BluetoothAdapter bluetoothAdapter = null;
	private String printerAddress = null;
	private int labelType = -1;
	/**
	 * Raw list of String values written by splitFields; printLabel pads this same list in place
	 * with empty strings.
	 */
	private ArrayList fields = null;
	
	public RenviVel()
	{
		bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		printerAddress = null;
		labelType = -1;
		fields = null;
	}
	
	/**
	 * Sizes are in dots, not millimetres; EncodeHelper does the encoding with the QR format chosen
	 * here.
	 */
	private static Bitmap createQrBitmap(String contents, int desiredWidth, int desiredHeight)
	{
		EncodeHelper encodeHelper = new EncodeHelper(contents);
		encodeHelper.setBarcodeFormat(EBarcodeType.QR_CODE);
		return (encodeHelper.encodeAsBitmap(desiredWidth, desiredHeight));
	}
	
	/**
	 * Breaks content into lines by summing per-character glyph widths from the given Paint. wid is
	 * in mm and is turned into a dot budget; hei and fontHei (mm) set the maximum line count with
	 * a 0.2 mm gap between lines. Example: hei 8, fontHei 3.5 gives a pitch of 3.7, so 8/3.7
	 * truncates to 2, and the remainder 0.6 is not above 3.5, so at most 2 lines fit.
	 */
	private static ArrayList wrapText(String content, double wid, double hei, double fontHei, Paint font)
	{
	    int index = 0;
	    int buttonWid = (int)(wid * dotsPerUnit);
	    // A partial last line counts only if the leftover height is taller than the font, e.g. hei
	    // 9.5, fontHei 3.0: 9.5/3.2 truncates to 2, remainder 3.1 > 3.0, so 3 lines.
	    int buttonHei = (int)(hei / (0.2 + fontHei) + (hei % (0.2 + fontHei) > fontHei?1:0));
	    ArrayList lines = new ArrayList();
	    lines.clear();
	    
	    int sidelength = content.length();
	    char str_buff;
	    String tempStr = "";
	    
	    int tempCount = 0;
	    for (index = 0;index < sidelength;index++)
	    {

	        str_buff = content.charAt(index);
	        float[] widths = new float[1];
	        font.getTextWidths(String.valueOf(str_buff), widths);
	        
	        // A newline ends the current line; empty segments are dropped, so consecutive newlines
	        // never produce blank lines.
	        if (str_buff == '\n')
	        {
	            if (!tempStr.equals(""))
	            {
	                // Once the line budget is used up, the rest of the text is discarded rather
	                // than squeezed in.
	                if (lines.size() >= buttonHei)
	                {
	                    return lines;
	                }
	                lines.add(tempStr); 
	            }
	            tempStr = "";
	            tempCount = 0;
	            
	            continue;
	        }
	        
	        tempStr += str_buff;
	        // Widths are rounded up per glyph, and the break happens after the character that
	        // reaches the budget, so a line can run one glyph past wid; word boundaries are
	        // ignored.
	        tempCount += Math.ceil(widths[0]);
	        if (tempCount >= buttonWid)
	        {
	            if (lines.size() >= buttonHei)
	            {
	                return lines;
	            }
	            lines.add(tempStr); 
	            
	            tempStr = "";
	            tempCount = 0;
	        }
	    }// for
	    
	    // Any trailing partial line is kept only if a line slot is still free.
	    if (tempCount != 0)
	    {
	        if (lines.size() < buttonHei)
	        {
	        	lines.add(tempStr);
	        }
	    }
	    
	    return lines;
	}
	
	/**
	 * Replaces fields with the pieces between commas; there is no escaping, and empty pieces are
	 * kept. For example, "a,,b" gives ["a","","b"] and an empty string gives one empty field. It
	 * always returns true.
	 */
	private boolean splitFields(String str)
	{
		fields = new ArrayList();
		fields.clear();
		int index=0;
        int sidelength = str.length();
        char str_buff;
        String tempStr = "";
        
        for (index = 0;index < sidelength;index++)
		{
        	str_buff = str.charAt(index);
        	
        	if (str_buff == ',')
        	{
        		fields.add(tempStr); 
        	 	tempStr = "";
        	 	continue;
            }
        	tempStr += str_buff;
		}
        fields.add(tempStr); 
        return true;
	}
	
    private boolean printLabel(ArrayList fields, int labelType) //标签打印
    {		
		boolean labelTypeSupported = false; //是否支持的标签类型
		
		if (SUPPORTED_LABEL_TYPES != null)
		{
			for (int i = 0; i < SUPPORTED_LABEL_TYPES.length; i++)
			{
				if (labelType == SUPPORTED_LABEL_TYPES[i])
				{
					labelTypeSupported = true;
					break;
				}
			}
		}
		
		// Every early exit still disconnects, because labelPrint has already opened the
		// connection.
		if ((labelTypeSupported == false) || (fields == null) || (fields.size() <= 0))
		{
            BluetoothPrinter.disconnect();
            return false;
		}
			
		// The printer is reset, then its status is read; only status 0 lets printing continue.
		BluetoothPrinter.reset();
		
		int status = BluetoothPrinter.readStatus(3000);
		switch (status)
		{
			case 0: //打印机正常工作
				break;

			default:
	            BluetoothPrinter.disconnect();
				return false;
		}
		
		// This Paint is never sent to the printer. It only measures text, and its size is set per
		// block to font mm times dotsPerUnit so that pixel widths convert back to the millimetres
		// printText uses.
		Paint fontData = new Paint();
        fontData.setColor(Color.BLACK); //文字颜色
		fontData.setTextSize(36); //默认字体大小
        fontData.setTextAlign(Paint.Align.LEFT); //默认文字为左侧对齐
        fontData.setStrokeWidth(1); //字线宽度
		
		int fieldCount = fields.size();
		
		switch (labelType)
		{
			case 2: // 90 x 48
			{
				double labelWidth = 90.0; //标签宽度(毫米)
				double labelHeight = 48.0; //标签高度(毫米)
				
				// Pads to seven entries so that get(0) through get(6) cannot throw; entries beyond
				// the seventh are ignored.
				while (fieldCount < 7)
				{
					fields.add("");
					fieldCount++;
				}
				
				if (BluetoothPrinter.createPage(labelWidth, labelHeight) == false)
				{
					BluetoothPrinter.disconnect();
					return false;
				}
				BluetoothPrinter.shiftTextDown = true;
				
				double left = 1.0;
				double top = 11.0;
				double width = 26.0;
				double height = 26.0;
				// drawBitmap takes dot coordinates, so the mm position is multiplied here.
				// printText calls, by contrast, take millimetres directly.
				Bitmap qrBitmap = createQrBitmap((String)(fields.get(0)), (int)(width * dotsPerUnit), (int)(height * dotsPerUnit));
				BluetoothPrinter.drawBitmap(qrBitmap, (left * dotsPerUnit), (top * dotsPerUnit));
				
				left = 30;
				top = 2.0;
				width = 60.0;
				height = 8.0;
				
				fontData.setTextSize(((int)(3.5 * dotsPerUnit))); //默认字体大小
				Typeface fontType = Typeface.create("黑体", Typeface.BOLD);
				fontData.setTypeface(fontType);
				fontData.setUnderlineText(false);
				 
				// The title is wrapped to 49.5 mm and an 8 mm height, which allows at most 2
				// lines, as traced in wrapText.
				ArrayList lines = wrapText((String)(fields.get(1)), 49.5, height, 3.5, fontData);
				int strHeight = lines.size();
				if(strHeight < 0)
				{
					strHeight = 0;
				}
				for (int i=0; i<(strHeight); i++)
				{
					String aLine = (String)(lines.get(i));
					double tempCount = fontData.measureText(aLine);
					// Centres each line in the 60 mm area that starts at x = 30 by converting
					// pixel width to mm, rounded up. Example: 200 px gives (200+7)/8 = 25.875 mm,
					// so left = 17.06 and the line prints at 47.06.
					left = (width - (tempCount+dotsPerUnit-1) / dotsPerUnit)/2;
				
					Log.i("123","tempCount:"+tempCount);
					if(left < 0)
					{
						left = 0;
					}
					// The 3.7 mm line step is the 3.5 mm font plus the 0.2 mm gap that wrapText
					// assumed when counting lines.
					BluetoothPrinter.printText(30 + left, top + (3.7) * i, aLine, "黑体", 3.5, 0, true, false, false);
				}
	           
				
				left = 31;
				top = 12;
				width = 56;
				height = 9.5;
				 
				fontData.setTextSize(((int)(3.0 * dotsPerUnit))); //默认字体大小
				fontType = Typeface.create("黑体", Typeface.NORMAL);
				fontData.setTypeface(fontType);
				fontData.setUnderlineText(false);
				 
				// The caption prefix is wrapped together with the value, so it uses up part of the
				// width. A 9.5 mm height at a 3.0 mm font allows 3 lines.
				lines = wrapText("设备名称:" + (String)(fields.get(2)), width, height, 3.0, fontData);
				strHeight = lines.size();
				if(strHeight < 0)
				{
					strHeight = 0;
				}
				for (int i=0; i<(strHeight); i++)
				{
					BluetoothPrinter.printText(left, top + (3.2) * i, (String)(lines.get(i)), "黑体", 3.0, 0, false, false, false);
				}
	           
				
				left = 31;
				top = 23;
				width = 56.5;
				height = 5.5;
				 
				fontData.setTextSize(((int)(2.5 * dotsPerUnit))); //默认字体大小
				fontType = Typeface.create("黑体", Typeface.NORMAL);
				fontData.setTypeface(fontType);
				fontData.setUnderlineText(false);
				 
				// A 5.5 mm height at a 2.5 mm font gives 5.5/2.7, which truncates to 2 with a
				// remainder of only 0.1, so 2 lines at most.
				lines = wrapText("设备厂商及型号:" + (String)(fields.get(3)), width, height, 2.5, fontData);
				strHeight = lines.size();
				if(strHeight < 0)
				{
					strHeight = 0;
				}
				for (int i=0; i<(strHeight); i++)
				{
					BluetoothPrinter.printText(left, top + (2.7) * i, (String)(lines.get(i)), "黑体", 2.5, 0, false, false, false);
				}
	           
				
				// These rows are single lines at fixed positions, with no wrapping or width limit.
				BluetoothPrinter.printText(31, 29, "工程期别:" + (String)(fields.get(4)), "黑体", 2.5, 0, false, false, false);
				BluetoothPrinter.printText(31, 32, "资产编号:" + (String)(fields.get(5)), "黑体", 2.5, 0, false, false, false);
				BluetoothPrinter.printText(31, 35.3, "启用时间:" + (String)(fields.get(6)), "黑体", 2.5, 0, false, false, false);
				BluetoothPrinter.printText(64.5, 35.3, "客服电话: 0000000", "黑体", 2.5, 0, false, false, false);
				
				// The page bitmap is released on both the failure and the success path, after the
				// paper feed when sending succeeds.
				if (BluetoothPrinter.sendBitmap(true) == false)
				{
					BluetoothPrinter.releaseBitmap();
					BluetoothPrinter.disconnect();
					return false;
				}
				BluetoothPrinter.feedPaper(105);
				BluetoothPrinter.releaseBitmap();
			}
		
			break;
			
			case 6: // 90 x 48
			{
				double labelWidth = 90.0; //标签宽度(毫米)
				double labelHeight = 48.0; //标签高度(毫米)

				// This layout reads eight fields, so the list is padded to eight entries.
				while (fieldCount < 8)
				{
					fields.add("");
					fieldCount++;
				}
				if (BluetoothPrinter.createPage(labelWidth, labelHeight) == false)
				{
					BluetoothPrinter.disconnect();
					return false;
				}
				BluetoothPrinter.shiftTextDown = true;
				  
				double left = 1.0;
				double top = 11.0;
				double width = 26.0;
				double height = 26.0;
				
				Bitmap qrBitmap = createQrBitmap((String)(fields.get(0)), (int)(width * dotsPerUnit), (int)(height * dotsPerUnit));
				BluetoothPrinter.drawBitmap(qrBitmap, (left * dotsPerUnit), (top * dotsPerUnit));
				
				left = 30; // Col 30
				top = 1.2;
				 
				// Estimates the printed width in mm for a 3.5 mm font. Characters that encode to
				// more than one byte in the default charset, and uppercase letters, count 3.5;
				// lowercase counts 2.625; digits count 1.925; anything else counts 1.75. Example:
				// "AB12" gives 10.85, left = 24.575, and the text prints at x 54.575.
				String tempStrResult = (String)(fields.get(1));
				int len = tempStrResult.length();
				double tempCount = 0;
				char tempChar = 0;
				
				// estimate the printed width: multi-byte characters count as full width
				for(int i=0; i<len; i++)
				{
					tempChar = tempStrResult.charAt(i);
					String zifuchuan = new String(tempChar+"");
					if(zifuchuan.getBytes().length <= zifuchuan.length()){
						if(Character.isLetter(tempChar)){
							if(Character.isUpperCase(tempChar) || Character.isTitleCase(tempChar)){
								tempCount = tempCount + 3.5;
							}else{
								tempCount = tempCount + 3.5*0.75;	
							}
						}else if(Character.isDigit(tempChar)){
							tempCount = tempCount + 1.75*1.1;	
						}else{
							tempCount = tempCount + 1.75;	
						}
					}else{
						tempCount = tempCount + 3.5;
					}

				}
			
				// Text wider than 60 mm is clamped to start at x = 30 and is not shortened.
				left = (60.0-tempCount) / 2;
				if(left < 0)
				{
					left = 0;
				}
				 
				BluetoothPrinter.printText(30 + left, top, (String)(fields.get(1)), "黑体", 3.5, 0, false, false, false);
	           
				left = 30; // Col 30
				top = 6;
				
				// Field 2 is centred with the same per-character estimate as field 1.
				tempStrResult = (String)(fields.get(2));
				len = tempStrResult.length();
				tempCount = 0;
				tempChar = 0;
				for(int i=0; i<len; i++)
				{
					tempChar = tempStrResult.charAt(i);
					String zifuchuan = new String(tempChar+"");
					if(zifuchuan.getBytes().length <= zifuchuan.length()){
						if(Character.isLetter(tempChar)){
							if(Character.isUpperCase(tempChar) || Character.isTitleCase(tempChar)){
								tempCount = tempCount + 3.5;
							}else{
								tempCount = tempCount + 3.5*0.75;	
							}
						}else if(Character.isDigit(tempChar)){
							tempCount = tempCount + 1.75*1.1;	
						}else{
							tempCount = tempCount + 1.75;	
						}
					}else{
						tempCount = tempCount + 3.5;
					}

				}
				

				left = (60.0-tempCount) / 2;
				if(left < 0)
				{
					left = 0;
				}
				 
				BluetoothPrinter.printText(30 + left, top, (String)(fields.get(2)), "黑体", 3.5, 0, false, false, false);
	           
				
				left = 31;
				top = 11;
				width = 56;
				height = 14;

				// In this layout the device name is wrapped by BluetoothPrinter inside a 56 x 14
				// mm box, not by wrapText.
				BluetoothPrinter.printWrappedText(left, top, width, height, "设备名称:" + (String)(fields.get(3)), "黑体", 3.0, 0, false, false, false);
	           
				
				left = 31;
				top = 25;
			 
				// A single unwrapped line, unlike layout 2, where this field is wrapped into a
				// box.
				BluetoothPrinter.printText(left, top, "设备厂商及型号:" + (String)(fields.get(4)), "黑体", 2.5, 0, false, false, false);
	           
				
				BluetoothPrinter.printText(31, 28.5, "工程期别:" + (String)(fields.get(5)), "黑体", 2.5, 0, false, false, false);
				BluetoothPrinter.printText(31, 32, "资产编号:" + (String)(fields.get(6)), "黑体", 2.5, 0, false, false, false);
				BluetoothPrinter.printText(31, 35.7, "启用时间:" + (String)(fields.get(7)), "黑体", 2.5, 0, false, false, false);
				BluetoothPrinter.printText(67.5, 35.7, "客服电话: 0000000", "黑体", 2.5, 0, false, false, false);
				
				if (BluetoothPrinter.sendBitmap(true) == false)
				{
					BluetoothPrinter.releaseBitmap();
					BluetoothPrinter.disconnect();
					return false;
				}
				BluetoothPrinter.feedPaper(105);
				BluetoothPrinter.releaseBitmap();					
			}
			
			break;
			
			case 7:
			{
				double labelWidth = 80.0; //标签宽度(毫米)
				double labelHeight = 48.0; //标签高度(毫米)
				
				// Only fields 0 to 3 are read in this layout.
				while (fieldCount < 4)
				{
					fields.add("");
					fieldCount++;
				}

				if (BluetoothPrinter.createPage(labelWidth, labelHeight) == false)
				{
					BluetoothPrinter.disconnect();
					return false;
				}
				BluetoothPrinter.shiftTextDown = true;
				
				// A 13 mm QR code (104 dots) placed at the top edge, 31 mm (248 dots) from the
				// left.
				double left = (31);
				double top = (0);
				double width = 13.0;
				double height = 13.0;
				Bitmap qrBitmap = createQrBitmap((String)(fields.get(0)), (int)(width * dotsPerUnit), (int)(height * dotsPerUnit));
				BluetoothPrinter.drawBitmap(qrBitmap, (left * dotsPerUnit), (top * dotsPerUnit));
						
				// These three rows pass 180 in the argument that the other layouts give as 0, and
				// are stacked upward from y = 21 to y = 13.
				BluetoothPrinter.printText(43, 21, "本端:" + (String)(fields.get(1)), "黑体", 3.0, 180, false, false, false);
				BluetoothPrinter.printText(43, 17, (String)(fields.get(2)), "黑体", 3.0, 180, false, false, false);
				BluetoothPrinter.printText(43, 13, (String)(fields.get(3)), "黑体", 3.0, 180, false, false, false);
				
				if (BluetoothPrinter.sendBitmap(true) == false)
				{
					BluetoothPrinter.releaseBitmap();
					BluetoothPrinter.disconnect();
					return false;
				}
				BluetoothPrinter.feedPaper(105);
				BluetoothPrinter.releaseBitmap();					
			}
			break;
		
			default:
				BluetoothPrinter.disconnect();
				return false;
		}

        // The success path also disconnects, so each labelPrint call opens and closes its own
        // connection.
        BluetoothPrinter.disconnect();
		return true;
    }
	
	/**
	 * Pull-parses the job. The first <type> element sets labelType, and the first <text> element,
	 * read while fields is still null, is split into fields. It returns true at once when <text>
	 * arrives after a valid type. If <text> comes first, fields is set but the later <type> cannot
	 * trigger that return, so the result is false, unless a read error occurs after both are set.
	 * A negative or non-numeric type returns false.
	 */
	private boolean parseLabelXml(String xml)
	{
		// The string is turned into bytes with the platform default charset, while the parser is
		// told to read UTF-8.
		ByteArrayInputStream is = new ByteArrayInputStream(xml.getBytes());
		XmlPullParser parser = Xml.newPullParser(); //由android.util.Xml创建一个XmlPullParser实例
		
		int event;
		try
		{
			parser.setInput(is, "UTF-8"); //设置输入流 并指明编码方式
			event = parser.getEventType();
			
		} catch (XmlPullParserException e)
		{
			e.printStackTrace();
			try {
				is.close();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			return false;
		}
		
		while (event != XmlPullParser.END_DOCUMENT)
		{
			switch (event)
			{
				case XmlPullParser.START_DOCUMENT:
					break;
					
				case XmlPullParser.START_TAG: //初始化开始标签后进行动作						
					// Tag names are matched case-insensitively, so <TYPE> and <Text> are also
					// accepted.
					if (parser.getName().equalsIgnoreCase("type")) //读取标签内容
					{
						try
						{
							labelType = Integer.parseInt(parser.nextText());
							if (labelType < 0)
							{
								try {
									is.close();
								} catch (IOException e) {
									e.printStackTrace();
								}
								return false;
							}
						} catch (IOException e)
						{
							e.printStackTrace();
							try {
								is.close();
							} catch (IOException e1) {
								e1.printStackTrace();
							}
							return false;
						} catch (NumberFormatException e) {
							e.printStackTrace();
							try {
								is.close();
							} catch (IOException e1) {
								e1.printStackTrace();
							}
							return false;
						} catch (XmlPullParserException e) {
							e.printStackTrace();
							try {
								is.close();
							} catch (IOException e1) {
								e1.printStackTrace();
							}
							return false;
						}
					} 
					
					if (parser.getName().equalsIgnoreCase("text"))
					{
						// Only the first text element is used; later ones are skipped because
						// fields is no longer null.
						if (fields == null)
						{
							try
							{
								String str = parser.nextText();
								splitFields(str);
								if (labelType >= 0)
								{
									try {
										is.close();
									} catch (IOException e) {
										e.printStackTrace();
									}
									return true;
								}
							} catch (IOException e)
							{
								e.printStackTrace();
								try {
									is.close();
								} catch (IOException e1) {
									e1.printStackTrace();
								}
								return false;
							} catch (XmlPullParserException e) {
								e.printStackTrace();
								try {
									is.close();
								} catch (IOException e1) {
									e1.printStackTrace();
								}
								return false;
							}
						}
					}

				break;
					
				case XmlPullParser.END_TAG: //结束元素事件
					
				break;
					
				case XmlPullParser.TEXT:
						
				break;
			}
			
			// A read or parse error after both values have been set is treated as success.
			try
			{
				event = parser.next();
			} catch (IOException e)
			{
				e.printStackTrace();
				if ((fields != null) && (labelType >= 0))
				{
					try {
						is.close();
					} catch (IOException e1) {
						e1.printStackTrace();
					}
					return true;
				}
				try {
					is.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
				return false;
			} catch (XmlPullParserException e) {
				e.printStackTrace();
				if ((fields != null) && (labelType >= 0))
				{
					try {
						is.close();
					} catch (IOException e1) {
						e1.printStackTrace();
					}
					return true;
				}
				try {
					is.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
				return false;
			}
		}
		try {
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Reached when the document ends without the early return, e.g. a missing element or text
		// placed before type.
		return false;
	}
	
	/**
	 * Public entry point. It returns false at the first failed step: parse, Bluetooth adapter,
	 * paired device lookup, or connection. Otherwise it returns printLabel's result.
	 */
	public boolean labelPrint(String xml) //标签打印
    {
		// Clearing these first is required, because parseLabelXml only accepts text while fields
		// is null, and a previous job's values would block it.
		fields = null;
		labelType = -1;
		
		if (parseLabelXml(xml) == false)
		{
			return false;
		}
		
		if ((fields == null) || (labelType < 0))
		{
			return false;
		}
		
    	// 检查蓝牙设备
    	if (bluetoothAdapter == null)
		{
			return false;
		}
    	
		if (bluetoothAdapter.isEnabled() == false)
		{
			return false;
		}

    	Set<BluetoothDevice> devices = bluetoothAdapter.getBondedDevices();
		if (devices.size() <= 0)
		{
			return false;
		}
    	
    	List<BluetoothDevice> dataList = null;
		dataList = new ArrayList<BluetoothDevice>();
		dataList.clear();
        for (BluetoothDevice device: devices) //获取已配对设备名称
        {
        	String deviceName = device.getName();
        	// Only bonded devices whose names start with "D10" are candidates. With more than one
        	// match, the first one the Set iterates wins, and Set order is not specified.
        	if (deviceName != null && deviceName.startsWith("D10") == true)
        	{
        		dataList.add(device);
        	}
        }
        
    	if (dataList.isEmpty())
    	{
    		return false;
    	}

    	if (dataList.size() <= 0)
    	{
    		return false;
    	}
    	
    	printerAddress = dataList.get(0).getAddress();
    			
    	if (printerAddress == "")
    	{
    		return false;
    	}
    	
    	if (printerAddress == null)
    	{
    		return false;
    	}
    						
		boolean isConnected = false;
		BluetoothDevice printerDevice = bluetoothAdapter.getRemoteDevice(printerAddress);
		if (printerDevice != null)
		{
			// Any connection left open in BluetoothPrinter is dropped before a new one is made;
			// connection state lives in its static methods, not in this object.
			BluetoothPrinter.disconnect();
			isConnected = BluetoothPrinter.connectation(bluetoothAdapter, printerDevice);
			if (isConnected == false)
	        {
        		BluetoothPrinter.disconnect();
	        }
		}
		
		if (isConnected == false)
		{
			return false;
		}
		
		// printLabel disconnects on every return, so the caller has nothing to close.
		return printLabel(fields, labelType);
    }
}
