/*
 * Turns label data strings into printed labels: it parses each string into per-label records and
 * replays each record as a fixed sequence of drawing calls on an ILabelPrintAPI.
 * labelPrintWithErrorReason is the entry point that does the work. Input starting with "<?xml"
 * goes through ParseXML2 into PrintData2 groups of PrintItem entries and is printed by printPage2.
 * Any other input is wrapped in a root element, parsed by ParseXML into PrintData rows and printed
 * by printPage. The mApi field is created, opened, used and then closed and reset to null while
 * the static Lock is held, so the print methods only see a live printer inside that window. Each
 * label runs startJob, its draw calls, then commitJob, and the first failed step stops the whole
 * batch.
 */
package com.pelvenex.pelvenex;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Xml;

import com.pelvenex.labelprintapi.ILabelPrintAPI;
import com.pelvenex.labelprintapi.LabelPrintAPI;
import com.pelvenex.labelprintapi.SupportedPrinterName;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

@SuppressLint("DefaultLocale")
public class PelveNex
{
	/**
	 * Static, so every PelveNex instance synchronizes on the same object.
	 * labelPrintWithErrorReason holds it for a whole parse, open, print and close cycle, so two
	 * calls never overwrite or close each other's mApi.
	 */
	private static final String Lock = "Lock";
	private static final String EMPTY_STR = "" ;
	/**
	 * Starting value of the field accumulator in getInformation.
	 */
	private static final String INIT_STR = EMPTY_STR ;
	
    /**
     * Printer session. It is non-null only between its creation in labelPrintWithErrorReason and
     * that method's finally block, which is why printPage and printPage2 return false when it is
     * null.
     */
    private ILabelPrintAPI mApi = null;
    public PelveNex()
    {
    	synchronized (Lock) 
    	{
    		mApi = null;
		}
    }
    
    /**
     * One label in the comma format: the label type read from a type element, and the raw text of
     * the row's single text element, which getInformation splits later.
     */
    private class PrintData
    {
    	public int mLabelType;
    	public String mInformation;
    	
    	public PrintData(int iLabelType, String strInformation)
    	{
    		mLabelType = iLabelType;
    		mInformation = strInformation;
    	}
    }
    
    /**
     * Parses the wrapped comma format into one PrintData per row and returns null on any
     * structural error. Errors are a second type or text element in one row, a row that closes
     * without a type, a type that is not an integer (its NumberFormatException reaches the outer
     * catch), or malformed XML. For example <row><type>2</type><text>a,b</text></row> gives one
     * record (2, "a,b"). Empty input returns null, and a document without rows gives an empty
     * list.
     */
    private ArrayList<PrintData> ParseXML(String strData)
    {
    	if ( TextUtils.isEmpty(strData) )
    		return null;
    	
    	ArrayList<PrintData> aryPrintData = new ArrayList<PrintData>();
    	
    	ByteArrayInputStream bais = new ByteArrayInputStream(strData.getBytes());
    	try 
    	{
    		 //获取XmlPullParser实例　
    		XmlPullParser xmlPullParser = Xml.newPullParser();
    		
    		try {
				xmlPullParser.setInput(bais, "UTF-8");
			} catch (XmlPullParserException e) 
			{
				e.printStackTrace();
				return null;
			}
    		
    		// 获取事件类型 
    		int eventType = xmlPullParser.getEventType();
    		
    		ArrayList<String> aryInformation = new ArrayList<String>();
    		// -100 marks that no type has been seen yet. Only the >= 0 checks read it, and it is
    		// reset at each row start and after each stored row.
    		int iLabelType = -100 ;
    		
    		// 循环解析，直到文档结束
			while (eventType != XmlPullParser.END_DOCUMENT) 
			{
				switch ( eventType )
				{
				case XmlPullParser.START_DOCUMENT :
					break ;
				case XmlPullParser.START_TAG :
					String strName = xmlPullParser.getName();
					if ( strName.equalsIgnoreCase("row") )
					{
						aryInformation.clear();
						iLabelType = -100 ;
					}
					else if ( strName.equalsIgnoreCase("type") )
					{
						// A type already set in this row means a duplicate type element, which
						// rejects the whole document.
						if ( iLabelType >= 0 )
							return null;
						// nextText leaves the parser on this element's end tag, so the loop's
						// next() moves past it and the END_TAG case never sees type or text
						// closing.
						String strTypeName = xmlPullParser.nextText().trim();
						iLabelType = Integer.parseInt(strTypeName) ;
					}
					else if ( strName.equalsIgnoreCase("text") )
					{
						// Only one text element per row is accepted; a second one rejects the
						// document instead of being appended.
						if ( aryInformation.size() > 0 )
							return null;
						String strDataName = xmlPullParser.nextText();
						if ( strDataName == null )
							strDataName = "";
						aryInformation.add(strDataName);
					}
					break;
				case XmlPullParser.END_TAG:
					String strEndName = xmlPullParser.getName();
					if ( strEndName.equalsIgnoreCase("row") )
					{
						// A row that closes without a type rejects the document.
						if ( iLabelType >= 0 )
						{
							// Guarantees index 0 exists, so a row with a type but no text prints
							// with an empty information string.
							while ( aryInformation.size() < 1 )
							{
								aryInformation.add( "" );
							}
							PrintData printDataTemp = new PrintData ( iLabelType, aryInformation.get(0) );
							aryPrintData.add( printDataTemp );
							aryInformation.clear();
							iLabelType = -100 ;
						}
						else
							return null;
					}
					break;
				default :
					break;
				}
				
				// 如果xml没有结束，则导航到下一个节点
				eventType = xmlPullParser.next();
			}
			// A type still pending when the document ends, such as one outside any row element, is
			// stored as a final record with the same padding.
			if ( iLabelType >= 0 )
			{
				while ( aryInformation.size() < 1 )
				{
					aryInformation.add( "" );
				}
				PrintData printDataTemp = new PrintData ( iLabelType, aryInformation.get(0) );
				aryPrintData.add( printDataTemp );
			}
    	}
    	catch (Exception e) 
    	{
    		e.printStackTrace();
    		return null ;
		}
    	finally
    	{
    		try 
    		{
    			bais.close();
			} catch (IOException e) 
			{
				e.printStackTrace();
			}
    	}
    	return aryPrintData;
    }
    
    // 新打印数据格式，XML
    private class PrintItem
    {
    	/**
    	 * One child element of a print element: mType is its tag name, mName the value of its name
    	 * attribute (null when absent) and mValue its text.
    	 */
    	String mType ; 
    	String mName ; 
    	String mValue ;
    	// 构造
    	PrintItem ( String type, String name, String value )
    	{
    		mType = type ;
    		mName = name ;
    		mValue = value ;
    	}
    	// 解析打印内容参数
    	public void getPrintNameValue(String[] strValue)
    	{
    		// 由name字段给出打印数据
			strValue[0] = mValue ;
			strValue[1] = EMPTY_STR ; 
    		// Fills slots 0 and 1, so the array needs at least two. With no name the result is
    		// [value, ""]. A name without '@' gives [name + ":", ""], and the value itself is not
    		// returned. A name with '@' is split at it: slot 0 gets the part before, and slot 1
    		// gets the part after only when the value is non-empty. For example name "Tel@555"
    		// with value "x" gives ["Tel", "555"], while an empty value leaves slot 1 empty.
    		if ( TextUtils.isEmpty(mName) == false )
    		{
    			// 解析name字段，内容中有@字符，则@字符之前作为数据名称，或者@字符作为头字符
    			int index = mName.indexOf('@');
    			if ( index >= 0 )
    			{
    				// 左字段打印名称
    				strValue[0] = mName.substring(0, index);
    				
    				// 判断是否有效的值
    				if ( TextUtils.isEmpty(mValue) )
        				return ;
    					
    				// @后数值字段设定
    				String strrValue = mName.substring(index + 1);
    				// 特定标记
    				if ( strrValue.equalsIgnoreCase("$NBSP$$NBSP$") )
    				{
    					// The marker is compared case-insensitively and replaced by two full-width
    					// spaces.
    					strValue[1] = "　　";
    				}
    				else
    				{
    					strValue[1] = strrValue ;
    				}
    			}
    			else
    			{
    				// 字段之间加:
    				strValue[0] = mName+":" ;
    			}
    		}
    	}
    }
    /**
     * Items of one print element, kept in document order. Both lookups scan linearly and return
     * the first match or null.
     */
    private class PrintData2
    {
    	private ArrayList<PrintItem> mListPrint = new ArrayList<PelveNex.PrintItem>();
		public void add(PrintItem print) 
		{
			mListPrint.add(print) ;
		}
		/**
		 * Matches type and name case-insensitively. An item whose name is null never matches,
		 * because equalsIgnoreCase(null) is false.
		 */
		public PrintItem getData(String type, String name) {
			for (int i = 0; i < mListPrint.size(); ++i)
			{
				PrintItem print = mListPrint.get(i) ;
				if ( print.mType.equalsIgnoreCase(type) )
				{
					if ( name.equalsIgnoreCase(print.mName) )
					{
						return print ;
					}
				}
			}
			return null ;
		}
		/**
		 * Returns the sort-th item, counting from zero, among items of the given type. With items
		 * Text, QRCode, Text, getData("Text", 1) returns the third item and getData("Text", 2)
		 * returns null.
		 */
		public PrintItem getData(String type, int sort) {
			int flag = 0 ;
			for (int i = 0; i < mListPrint.size(); ++i)
			{
				PrintItem print = mListPrint.get(i) ;
				if ( print.mType.equalsIgnoreCase(type) )
				{
					if ( sort == flag )
					{
						return print ;
					}
					++flag ;
				}
			}
			return null ;
		}
    }
    /**
     * Parses the XML format into one PrintData2 per print element. Every start tag seen inside an
     * open print element becomes a PrintItem, whatever its name. Tags outside print elements are
     * ignored, and a print element that never closes is dropped. Returns null for empty input or
     * any parse exception, including nextText on an element that has child elements.
     */
    private ArrayList<PrintData2> ParseXML2(String strData)
    {
    	if ( TextUtils.isEmpty(strData) )
    		return null;
    	
    	ArrayList<PrintData2> aryPrintData = new ArrayList<PrintData2>();
    	
    	ByteArrayInputStream bais = new ByteArrayInputStream(strData.getBytes());
    	try 
    	{
    		 //获取XmlPullParser实例　
    		XmlPullParser xmlPullParser = Xml.newPullParser();
    		
    		try {
				xmlPullParser.setInput(bais, "UTF-8");
			} catch (XmlPullParserException e) 
			{
				e.printStackTrace();
				return null;
			}
    		
    		// 获取事件类型 
    		int eventType = xmlPullParser.getEventType();
    		
    		PrintData2 printDataTemp = null ; 
    		// 循环解析，直到文档结束
			while (eventType != XmlPullParser.END_DOCUMENT) 
			{
				switch ( eventType )
				{
				case XmlPullParser.START_DOCUMENT :
					break ;
				case XmlPullParser.START_TAG :
					String strName = xmlPullParser.getName();
					if ( strName.equalsIgnoreCase("print") )
					{
						// A nested print start tag replaces the open group, discarding the items
						// gathered so far.
						printDataTemp = new PrintData2() ;
					}
					else 
					{
						if ( printDataTemp != null )
						{
							String nameType = xmlPullParser.getName();
							String nameNam = getAttributeValue(xmlPullParser, "name");
							String nameValue = xmlPullParser.nextText();
							
							printDataTemp.add(new PrintItem( nameType, nameNam, nameValue ));
						}
					}
					break;
				case XmlPullParser.END_TAG:
					String strEndName = xmlPullParser.getName();
					// The null check keeps a stray closing print tag from adding a null group.
					if ( strEndName.equalsIgnoreCase("print") && printDataTemp != null )
					{
						aryPrintData.add( printDataTemp );
						printDataTemp = null ;
					}
					break;
				default :
					break;
				}
				
				// 如果xml没有结束，则导航到下一个节点
				eventType = xmlPullParser.next();
			}
    	}
    	catch (Exception e) 
    	{
    		e.printStackTrace();
    		return null ;
		}
    	finally
    	{
    		try 
    		{
    			bais.close();
			} catch (IOException e) 
			{
				e.printStackTrace();
			}
    	}
    	return aryPrintData;
    }
    
    /**
     * Case-insensitive lookup of an attribute on the current start tag. The first matching
     * attribute wins, and null means there is no such attribute.
     */
    static 
	String getAttributeValue(XmlPullParser xmlPullParser, String nameNam) {
		for (int i = 0; i < xmlPullParser.getAttributeCount(); ++i)
		{
			String name = xmlPullParser.getAttributeName(i) ;
			if ( name.compareToIgnoreCase(nameNam) == 0 )
			{
				return xmlPullParser.getAttributeValue(i) ;
			}
		}
		return null ;
	}
    
    /**
     * Splits on every comma, with no trimming or quoting, and keeps empty fields. "a,,b" gives [a,
     * "", b], a trailing comma adds an empty last field, and "" gives one empty field. Null gives
     * an empty list, so the result is never null.
     */
    private ArrayList<String> getInformation(String strinformation)
    {
    	ArrayList<String> lstStr = new ArrayList<String>();
    	lstStr.clear();
    	
    	if ( strinformation == null )
    		return lstStr;
    	
    	
    	int stringLenght = strinformation.length();
    	
    	String strTemp = INIT_STR;
    	for ( int i = 0; i < stringLenght; i++ ) 
    	{
    		char c = strinformation.charAt( i ); 

    		if ( c == ',' ) 
    		{ 
    			lstStr.add( strTemp );
    			strTemp = INIT_STR;
    		} 
    		else 
    		{ 
    			strTemp += c; 
    		} 
    	} 
    	lstStr.add( strTemp );
    	
    	return lstStr;
    }
    
    /**
     * Prints each PrintData as one label, choosing a fixed layout by label type. Type 1 uses
     * eleven comma fields and type 2 nine; extra fields are ignored and missing ones print empty.
     * An unknown type, a failing API call or an exception makes it return false, and later labels
     * are not attempted.
     */
    private boolean printPage(ArrayList<PrintData> aryPrintData)
    {	
    	if ( aryPrintData == null )
    		return false;
    	
    	if ( mApi == null )
    		return false;
    	
    	if ( aryPrintData.size() <= 0 )
    		return false;
    	
    	try
    	{
        	for (int i = 0; i < aryPrintData.size(); ++i )
        	{
        		PrintData printData = aryPrintData.get(i);
        		if ( printData == null )
        			return false;
        		
        		ArrayList<String> aryInformation = getInformation(printData.mInformation);
        		if ( aryInformation == null )
        			return false;
        		
        		// 获取连接的打印机信息，根据具体打印机进行把控
        		String strPrinterName = mApi.getCurrentPrinterName();
        		// The printer name is read once per label, and a null name stops the batch.
        		if ( strPrinterName == null )
        			return false;
        		
        		switch (printData.mLabelType) 
        		{
        			case 1:
        			{
        				if (aryInformation.size() < 11)
        				{
        					while( aryInformation.size() < 11 )
        						aryInformation.add("");
        				}
                		
                		float xSet = 0 ;
                		float ySet = 0 ;
                		int orientation = 90 ;
                		
                		// On a printer recognised as DT20 the orientation becomes 270 instead of
                		// 90, and every drawing position gets 1 mm added to x and 8 mm to y before
                		// conversion.
                		if ( SupportedPrinterName.isDT20Printer(strPrinterName) )
                		{
                			orientation = 270 ;
                			xSet = 1 ;
                			ySet = 8 ;
                		}
                		
        				// 起始打印设置
        				int nRtn = mApi.startJob(sFloatMMToInt01MM(90),sFloatMMToInt01MM(48),sFloatMMToInt01MM(30),orientation,1);
        				// Each API call returns 0 on success. Any other code ends the whole batch
        				// with false, and the finally block then aborts the open job.
        				if ( nRtn != 0 )
        				{
        					return false;
        				}
    	    	
        				// 二维码打印
        				nRtn = mApi.draw2DQRCode(aryInformation.get(0), sFloatMMToInt01MM(1.5f+xSet), sFloatMMToInt01MM(11.5f+ySet), sFloatMMToInt01MM(27), sFloatMMToInt01MM(27));
        				if ( nRtn != 0 )
        				{
        					return false;
        				}
        				
        				// 台标数据设定
        				nRtn = mApi.setItemHorizontalAlignment(1);
        				if ( nRtn != 0 )
        				{
        					return false;
        				}
        				// 台标1
        				nRtn = mApi.drawText(aryInformation.get(1), sFloatMMToInt01MM(33.5f+xSet), sFloatMMToInt01MM(2f+ySet), sFloatMMToInt01MM(53), sFloatMMToInt01MM(4), sFloatMMToInt01MM(3.5f), 1);
        				if ( nRtn != 0 )
        				{
        					return false;
        				}
        				// 台标2
        				nRtn = mApi.drawText(aryInformation.get(2), sFloatMMToInt01MM(33.5f+xSet), sFloatMMToInt01MM(6f+ySet), sFloatMMToInt01MM(53), sFloatMMToInt01MM(4), sFloatMMToInt01MM(3.5f), 1);
        				if ( nRtn != 0 )
        				{
        					return false;
        				}
        				
        				// 台标数据设定
        				nRtn = mApi.setItemHorizontalAlignment(0);
        				if ( nRtn != 0 )
        				{
        					return false;
        				}
        				// 设备名称
        				nRtn = mApi.drawText("设备名称："+aryInformation.get(3), sFloatMMToInt01MM(31f+xSet), sFloatMMToInt01MM(13f+ySet), sFloatMMToInt01MM(29), sFloatMMToInt01MM(6), sFloatMMToInt01MM(2.5f), 0);
        				if ( nRtn != 0 )
        				{
        					return false;
        				}
        				// 维护人员
        				nRtn = mApi.drawText("维护人员："+aryInformation.get(4), sFloatMMToInt01MM(60.5f+xSet), sFloatMMToInt01MM(13f+ySet), sFloatMMToInt01MM(29), sFloatMMToInt01MM(6), sFloatMMToInt01MM(2.5f), 0);
        				if ( nRtn != 0 )
        				{
        					return false;
        				}
        				// 设备容量
        				nRtn = mApi.drawText("设备容量："+aryInformation.get(5), sFloatMMToInt01MM(31f+xSet), sFloatMMToInt01MM(19.5f+ySet), sFloatMMToInt01MM(29), sFloatMMToInt01MM(6), sFloatMMToInt01MM(2.5f), 0);
        				if ( nRtn != 0 )
        				{
        					return false;
        				}
        				// 联系电话
        				nRtn = mApi.drawText("联系电话："+aryInformation.get(6), sFloatMMToInt01MM(60.5f+xSet), sFloatMMToInt01MM(19.5f+ySet), sFloatMMToInt01MM(29), sFloatMMToInt01MM(6), sFloatMMToInt01MM(2.5f), 0);
        				if ( nRtn != 0 )
        				{
        					return false;
        				}
        				// 生产厂商
        				nRtn = mApi.drawText("生产厂商："+aryInformation.get(7), sFloatMMToInt01MM(31f+xSet), sFloatMMToInt01MM(26f+ySet), sFloatMMToInt01MM(29), sFloatMMToInt01MM(6), sFloatMMToInt01MM(2.5f), 0);
        				if ( nRtn != 0 )
        				{
        					return false;
        				}
        				// 资产编号
        				nRtn = mApi.drawText("资产编号："+aryInformation.get(8), sFloatMMToInt01MM(60.5f+xSet), sFloatMMToInt01MM(26f+ySet), sFloatMMToInt01MM(29), sFloatMMToInt01MM(6), sFloatMMToInt01MM(2.5f), 0);
        				if ( nRtn != 0 )
        				{
        					return false;
        				}
        				// 设备类型
        				nRtn = mApi.drawText("设备类型："+aryInformation.get(9), sFloatMMToInt01MM(31f+xSet), sFloatMMToInt01MM(32.5f+ySet), sFloatMMToInt01MM(29), sFloatMMToInt01MM(6), sFloatMMToInt01MM(2.5f), 0);
        				if ( nRtn != 0 )
        				{
        					return false;
        				}
        				// 启用时间
        				nRtn = mApi.drawText("启用时间："+aryInformation.get(10), sFloatMMToInt01MM(60.5f+xSet), sFloatMMToInt01MM(32.5f+ySet), sFloatMMToInt01MM(29), sFloatMMToInt01MM(6), sFloatMMToInt01MM(2.5f), 0);
        				if ( nRtn != 0 )
        				{
        					return false;
        				}
        				
        				// 结束打印
        				nRtn = mApi.commitJob();	
        				if ( nRtn != 0 )
        				{
        					return false;
        				}
        				break;
        			}
        			case 2:
        			{
        				// Type 2 pads to nine fields. It keeps type 1's QR code and header
        				// positions but uses wider field boxes.
        				if (aryInformation.size() < 9)
        				{
        					while( aryInformation.size() < 9 )
        						aryInformation.add("");
        				}
                		
                		float xSet = 0 ;
                		float ySet = 0 ;
                		int orientation = 90 ;
                		
                		if ( SupportedPrinterName.isDT20Printer(strPrinterName) )
                		{
                			orientation = 270 ;
                			xSet = 1 ;
                			ySet = 8 ;
                		}
                		
        				// 起始打印设置
        				int nRtn = mApi.startJob(sFloatMMToInt01MM(90),sFloatMMToInt01MM(48),sFloatMMToInt01MM(30),orientation,1);
        				if ( nRtn != 0 )
        				{
        					return false;
        				}
    	    	
        				// 二维码打印
        				nRtn = mApi.draw2DQRCode(aryInformation.get(0), sFloatMMToInt01MM(1.5f+xSet), sFloatMMToInt01MM(11.5f+ySet), sFloatMMToInt01MM(27), sFloatMMToInt01MM(27));
        				if ( nRtn != 0 )
        				{
        					return false;
        				}
        				
        				// 台标数据设定
        				nRtn = mApi.setItemHorizontalAlignment(1);
        				if ( nRtn != 0 )
        				{
        					return false;
        				}
        				// 台标1
        				nRtn = mApi.drawText(aryInformation.get(1), sFloatMMToInt01MM(33.5f+xSet), sFloatMMToInt01MM(2f+ySet), sFloatMMToInt01MM(53), sFloatMMToInt01MM(4), sFloatMMToInt01MM(3.5f), 1);
        				if ( nRtn != 0 )
        				{
        					return false;
        				}
        				// 台标2
        				nRtn = mApi.drawText(aryInformation.get(2), sFloatMMToInt01MM(33.5f+xSet), sFloatMMToInt01MM(6f+ySet), sFloatMMToInt01MM(53), sFloatMMToInt01MM(4), sFloatMMToInt01MM(3.5f), 1);
        				if ( nRtn != 0 )
        				{
        					return false;
        				}
        				
        				// 台标数据设定
        				nRtn = mApi.setItemHorizontalAlignment(0);
        				if ( nRtn != 0 )
        				{
        					return false;
        				}
        				// 设备名称
        	    		nRtn = mApi.drawText("设备名称："+aryInformation.get(3), sFloatMMToInt01MM(31f+xSet), sFloatMMToInt01MM(11.5f+ySet), sFloatMMToInt01MM(59), sFloatMMToInt01MM(9.5f), sFloatMMToInt01MM(3), 0);
        				if ( nRtn != 0 )
        				{
        					return false;
        				}
        				// 设备厂商及型号
        	    		nRtn = mApi.drawText("设备厂商及型号："+aryInformation.get(4), sFloatMMToInt01MM(31f+xSet), sFloatMMToInt01MM(18.5f+ySet), sFloatMMToInt01MM(59), sFloatMMToInt01MM(5.5f), sFloatMMToInt01MM(3), 0);
        				if ( nRtn != 0 )
        				{
        					return false;
        				}
        				// 工程期别
        	    		nRtn = mApi.drawText("工程期别："+aryInformation.get(5), sFloatMMToInt01MM(31f+xSet), sFloatMMToInt01MM(22.5f+ySet), sFloatMMToInt01MM(59), sFloatMMToInt01MM(3), 0, 0);
        				if ( nRtn != 0 )
        				{
        					return false;
        				}
        				// 资产编号
        	    		nRtn = mApi.drawText("资产编号："+aryInformation.get(6), sFloatMMToInt01MM(31f+xSet), sFloatMMToInt01MM(26.5f+ySet), sFloatMMToInt01MM(59), sFloatMMToInt01MM(3), 0, 0);
        				if ( nRtn != 0 )
        				{
        					return false;
        				}
        	    		// 启用时间
        	    		nRtn = mApi.drawText("启用时间："+aryInformation.get(7), sFloatMMToInt01MM(59f+xSet), sFloatMMToInt01MM(26.5f+ySet), sFloatMMToInt01MM(36), sFloatMMToInt01MM(3), 0, 0);
        				if ( nRtn != 0 )
        				{
        					return false;
        				}
        				// 维护人员/电话
        	    		nRtn = mApi.drawText("维护人员/电话："+aryInformation.get(8), sFloatMMToInt01MM(31f+xSet), sFloatMMToInt01MM(30.5f+ySet), sFloatMMToInt01MM(59), sFloatMMToInt01MM(3), 0, 0);
        				if ( nRtn != 0 )
        				{
        					return false;
        				}
        				// 客服电话
        	    		nRtn = mApi.drawText("客服电话："+"10010", sFloatMMToInt01MM(64f+xSet), sFloatMMToInt01MM(35f+ySet), sFloatMMToInt01MM(25), sFloatMMToInt01MM(3), 0, 0);
        				if ( nRtn != 0 )
        				{
        					return false;
        				}
        	    		
        				// 结束打印
        				nRtn = mApi.commitJob();	
        				if ( nRtn != 0 )
        				{
        					return false;
        				}
        				break;
        			}
        			// Any label type other than 1 or 2 ends the batch with false.
        			default:
        				return false;
            	}	
        	}

        	return true ;
    	}
    	catch(Exception e)
    	{
    		e.printStackTrace() ;
    	}
    	finally
    	{
    		// Runs after a successful commitJob as well as after failures. The early returns
    		// before the try do not reach it.
    		mApi.abortJob();
    	}
    	return false ;
    }
    
    /**
     * Prints each PrintData2 as one label. Only groups whose first CodeType item has the value
     * "1005" are printed; any other value ends the batch with false. The two text items are found
     * first by their fixed names and, when either is missing, by position as the first and second
     * Text items. A missing CodeType or QRCode item throws a NullPointerException, which the catch
     * turns into false.
     */
    private boolean printPage2(ArrayList<PrintData2> aryPrintData)
    {	
    	if ( aryPrintData == null )
    		return false;
    	
    	if ( mApi == null )
    		return false;
    	
    	if ( aryPrintData.size() <= 0 )
    		return false;
    	
    	try
    	{
        	for (int i = 0; i < aryPrintData.size(); ++i )
        	{
        		// The name goes straight to isDT20Printer here, unlike printPage, which stops on a
        		// null name.
        		PrintData2 printData = aryPrintData.get(i);
        		// 获取连接的打印机信息，根据具体打印机进行把控
        		String strPrinterName = mApi.getCurrentPrinterName();
        		
        		PrintItem printQrcode = null ; 
        		PrintItem printSideName = null ; 
        		PrintItem printTelePhone = null ; 
        		// Reused for both getPrintNameValue calls; the second call overwrites both slots.
        		String strValue[] = new String[2] ;
        		// 验证条形码类型
        		PrintItem printCodeType = printData.getData("CodeType", 0);
        		if ( printCodeType.mValue.equalsIgnoreCase("1005") )
        		{
        			// 二维码数据
        			printQrcode = printData.getData("QRCode", 0);
        			// 村
        			printSideName = printData.getData("Text", "村");
        			// 电话信息
        			printTelePhone = printData.getData("Text", "电话");
        			// Both items are looked up again by position together, so a match by name is
        			// never mixed with a match by position.
        			if ( printSideName ==null || printTelePhone == null )
        			{
        				printSideName = printData.getData("Text", 0);
            			// 电话信息
        				printTelePhone = printData.getData("Text", 1);
            			if ( printSideName ==null || printTelePhone == null )
            			{
            				return false ;
            			}
        			}
        		}
        		else
        		{
        			return false;
        		}
        		
        		float xSet = 0 ;
        		float ySet = 0 ;
        		int orientation = 90 ;
        		
        		if ( SupportedPrinterName.isDT20Printer(strPrinterName) )
        		{
        			orientation = 270 ;
        			xSet = 1 ;
        			ySet = 8 ;
        		}
        		
				// 起始打印设置
				int nRtn = mApi.startJob(sFloatMMToInt01MM(90),sFloatMMToInt01MM(48),sFloatMMToInt01MM(30),orientation,1);
				if ( nRtn != 0 )
				{
					return false;
				}
	    	
				// 二维码打印
				nRtn = mApi.draw2DQRCode(printQrcode.mValue, sFloatMMToInt01MM(1.5f+xSet), sFloatMMToInt01MM(11.5f+ySet), sFloatMMToInt01MM(27), sFloatMMToInt01MM(27));
				if ( nRtn != 0 )
				{
					return false;
				}
				
				// 村
				printSideName.getPrintNameValue(strValue);
				nRtn = mApi.drawText(strValue[0], sFloatMMToInt01MM(33.5f+xSet), sFloatMMToInt01MM(6f+ySet), sFloatMMToInt01MM(53), sFloatMMToInt01MM(5), sFloatMMToInt01MM(4), 1);
				if ( nRtn != 0 )
				{
					return false;
				}
				// 具体村名
				nRtn = mApi.drawText("　　"+strValue[1], sFloatMMToInt01MM(33.5f+xSet), sFloatMMToInt01MM(12f+ySet), sFloatMMToInt01MM(53), sFloatMMToInt01MM(15), sFloatMMToInt01MM(3.5f), 1);
				if ( nRtn != 0 )
				{
					return false;
				}
				
				// 电话
				printTelePhone.getPrintNameValue(strValue);
				nRtn = mApi.drawText(strValue[0] + strValue[1], sFloatMMToInt01MM(33.5f+xSet), sFloatMMToInt01MM(27f+ySet), sFloatMMToInt01MM(53), sFloatMMToInt01MM(5), sFloatMMToInt01MM(3.3f), 1);
				if ( nRtn != 0 )
				{
					return false;
				}
				
				// 客服电话 
	    		nRtn = mApi.drawText("客服电话："+"10010", sFloatMMToInt01MM(64f+xSet), sFloatMMToInt01MM(35f+ySet), sFloatMMToInt01MM(25), sFloatMMToInt01MM(3), 0, 0);
				if ( nRtn != 0 )
				{
					return false;
				}
	    		
				// 结束打印
				nRtn = mApi.commitJob();	
				if ( nRtn != 0 )
				{
					return false;
				}
        	}

        	return true ;
    	}
    	catch(Exception e)
    	{
    		e.printStackTrace() ;
    	}
    	finally
    	{
    		mApi.abortJob();
    	}
    	return false ;
    }
    
    /**
     * Scales millimetres by 100 and rounds any fractional product up with ceil. For example 1.5
     * gives 150, and 34.5 (33.5 plus the 1 mm DT20 shift) gives 3450.
     */
    private static int sFloatMMToInt01MM( float mm )
    {
    	mm *= 100f ;
    	mm = (float)Math.ceil(mm) ;
    	return Math.round(mm);
    }

    /**
     * 打印标签
     * @param strData 标签数据
     * @return 标签打印是否成功
     */
    public boolean labelPrint( String strData )
    {
    	// True exactly when the detailed call reports no error; the reason text is discarded.
    	return ( labelPrintWithErrorReason( strData ) == null ) ;
    }

    /**
     * 打印标签，带返回错误原因
     * @param strData 标签数据
     * @return 标签打印错误原因
     */
    public String labelPrintWithErrorReason( String strData )
    {
    	// Returns null on success and a user-facing message otherwise. Parsing happens before any
    	// printer object is created, so empty or malformed data never opens a connection.
    	synchronized (Lock) 
    	{
    		String strError = null ;
    		
    		// 判断是否新打印格式数据
    		if ( strData == null )
    		{
    			strError = "输入参数错误！" ;
        		return strError ;
    		}
    		// Input that starts with an XML declaration uses the print/item format; anything else
    		// is treated as bare row fragments.
    		if ( strData.startsWith("<?xml") )
    		{
        		ArrayList<PrintData2> aryPrintData = ParseXML2(strData);
        		if ( aryPrintData == null )
        		{
        			strError = "Xml 数据解析错误！" ;
            		return strError ;
        		}
        		// An empty list means the document parsed but had no complete print element.
        		if ( aryPrintData.size() <= 0 )
        		{
        			strError = "Xml 中没有需要打印的数据！" ;
            		return strError ;
        		}
           		// A fresh LabelPrintAPI is made for each call and is closed and dropped in the
           		// finally below.
           		mApi = new LabelPrintAPI();
        		
            	try
            	{
            		// 连接打印机
            		int nRtn = mApi.openPrinter(null, null);
            		if ( nRtn != 0 )
            		{
            			strError = "连接打印机失败！请确认蓝牙打印机已经配对并开机。" ;
                		return strError ;
            		}
                
            		// 当前页面打印
            		boolean bRtn = printPage2(aryPrintData);

            		if ( bRtn == false )
            		{
            			strError = "标签打印失败！" ;
                		return strError ;
            		}
            		return strError ;
            	}
            	catch(Exception e)
            	{
            		e.printStackTrace() ;
            		strError = "标签打印发生异常！\n"+e.toString() ;
            	}
            	finally
            	{
            		// 关闭打印机
            		mApi.closePrinter();
            		// The finally runs even after the returns inside the try, so the printer is
            		// closed on success, failure and exception alike, and mApi is null again
            		// before the lock is released.
            		mApi = null ;
            	}
            	return strError ;
    		}
    		
    		// 数据组合
    		String strInformation = "<?xml version=\"1.0\"?><LabelPrintAPI>" + strData +"</LabelPrintAPI>";
    		// Wrapping the raw fragment in a declaration and one root element lets several row
    		// elements parse as one document; "<row>...</row><row>...</row>" yields two records.
    		ArrayList<PrintData> aryPrintData = ParseXML(strInformation);
    		if ( aryPrintData == null )
    		{
    			strError = "Xml 数据解析错误！" ;
        		return strError ;
    		}
    		// An empty list means neither a row nor a pending type was found.
    		if ( aryPrintData.size() <= 0 )
    		{
    			strError = "Xml 中没有需要打印的数据！" ;
        		return strError ;
    		}
       		// Same open, print and close sequence as the XML branch, but printed through
       		// printPage.
       		mApi = new LabelPrintAPI();

        	try
        	{
        		// 连接打印机
        		int nRtn = mApi.openPrinter(null, null);
        		if ( nRtn != 0 )
        		{
        			strError = "连接打印机失败！请确认蓝牙打印机已经配对并开机。" ;
            		return strError ;
        		}
            
        		// 当前页面打印
        		boolean bRtn = printPage(aryPrintData);

        		if ( bRtn == false )
        		{
        			strError = "标签打印失败！" ;
            		return strError ;
        		}
        		return strError ;
        	}
        	catch(Exception e)
        	{
        		e.printStackTrace() ;
        		strError = "标签打印发生异常！\n"+e.toString() ;
        	}
        	finally
        	{
        		// 关闭打印机
        		mApi.closePrinter();
        		mApi = null ;
        	}
        	return strError ;
		}   	
    }
 }
