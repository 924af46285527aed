/*
 * Drives a label printer over a link held by the ixvodorPrinterConnectionHelper singleton. It
 * builds short command frames, sends them through the synchronized sendMessage overloads or the
 * reply-less sendMessagePro, and reads status, density and storage type from the replies. Failures
 * are not thrown; they are posted to myHandler as the integer codes declared at the top of the
 * class. A print job starts in doOperatePrinter or doOperatePrinterThread, which set the printing
 * flag, create a worker object chosen by the printer name and run a runnable that walks that
 * worker's list, while the stop and pause flags carry cancel, stop and pause into that loop.
 * doClearPrinterParam ends each job: it resets flags and counters, releases the workers, performs
 * a close that was deferred during printing and turns the connection check back on.
 */
package com.ixvodor.wewinprinter_api;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import com.ixvodor.wewinprinter_api.ixvodorPrinterConnectionHelper.IPropertyConnectedListener;
import com.ixvodor.wewinprinter_api.ixvodorPrinterOperateAPI.CheckPrinterStoreType;
import com.ixvodor.wewinprinter_api.ixvodorPrinterOperateAPI.CheckPrinterType;
import com.ixvodor.wewinprinter_api.ixvodorPrinterOperateAPI.IPrintErrorInterface;
import com.ixvodor.wewinprinter_api.ixvodorPrinterOperateAPI.ISetLabelParamListThread;
import com.ixvodor.wewinprinter_api.ixvodorPrinterOperateAPI.OperatePrinterType;
import com.ixvodor.wewinprinter_api.ixvodorPrinterOperateAPI.ixvodorPrinterOperatePrinterType;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Registered in the constructor as the connection helper's IPropertyConnectedListener, so the
 * helper can call back into UpdatePrinterConnection and CheckRFIDPrinterEvent.
 */
class ixvodorPrinterOperateHelper implements IPropertyConnectedListener {
	/**error define **/
	private final static int Message_Empty = 1;
	/**
	 * Status and error codes. sendMessage and sendMessagePro post Connect_Error, OperateError and
	 * Socket_Error to myHandler as message what values, while IsPrinterNormal returns the
	 * printer-fault codes read from a status reply, with 0 meaning no mapped fault.
	 */
	private final static int OperateError = 2;
	private final static int Connect_Error = 3;
	private final static int Address_Error = 4;
	private final static int Socket_Error = 5;
	private final static int Switch_Not_In_Place_Error = 6;
	private final static int EEPRom_Failed_Error = 7;
	private final static int Ribbon_Lost_Error = 8;
	private final static int Ribbon_Over_Error = 9;
	private final static int Label_Lost_Error = 10;
	private final static int Printer_Error = 11;
	private final static int Printer_Busy_Error = 12;
	private final static int Printing_Error = 13;
	private final static int No_Printing_Content = 14;
	private final static int Label_Over_Error = 15;
	private final static int Label_Template_Error = 16;
	private final static int Label_Input_Error = 17;
	private final static int MemoryCard_Error = 18;
	private final static int Label_Fake_Error = 19;
	private final static int Label_Unlock_Error = 20;
	private final static int Chip_Wrong_Error = 21;
	private final static int Ribbon_Fake_Error = 22;
	private final static int Check_Connect_Error = 23;
	private final static int Cutter_Error = 24;
	private final static int Cover_Error = 25;
	private final static int Paper_Thick_Error = 26;
	private final static int Adapter_Mismatch_Error = 27;
	private final static int Motor_Overheating_Error = 28;
	private final static int Print_Head_Overheating_Error = 29;
	private final static int Cancel_Printing_Error = 30;
	private final static int No_Memory_Error = 31;
	private final static int Pause_Printing_Error = 32;
	static String getMessage = "";
	/** Handler类 **/
	Handler myHandler;
	///** 使用API类的Context **/
	Context context;
	/**
	 * Set through setISetLabelParamListThread and handed back by getSetPrintParamListInterface.
	 */
	ixvodorPrinterOperateAPI.ISetLabelParamListThread iSetLabelParamListThread = null;
	ixvodorPrinterOperateAPI.IPrintErrorInterface iPrintErrorInterface = null;
	//打印机连接状态监听
	private ixvodorPrinterOperateAPI.IPrinterConnectionInterface iPrinterConnectionInterface = null;
	///** 是否在打印 **/
	private boolean isPrinting = false;
	/**
	 * Set by doCloseConnection when a close is requested while a job is printing;
	 * doClearPrinterParam then closes the socket and clears the flag, so the close happens after
	 * the job instead of during it.
	 */
	private boolean isCloseConnectionByPrintOver = false;
	///** 当前打印的标签序号 **/
	private int currPrintNum = 1;
	/**
	 * Number of labels the print runnables have handed to a worker; it is incremented once per
	 * loop pass and reset to 0 by doClearPrinterParam.
	 */
	private int sendPrintNum = 0;
	///** 是否使用中文提示 **/
	private boolean isChinese = false;
	/**
	 * Created lazily by getLabelParamList and set back to null by doClearPrinterParam, so the
	 * first job after a clear starts from a new empty list.
	 */
	private List<ixvodorPrinterLabelParamHelper> labelParamList = null;
	///** 标签宽 **/
	private int labelWidth = 0;
	///** 标签高 **/
	private int labelHeight = 0;
	///** 打印的标签总数 **/
	private int printListCount = 0;
	///** 实际打印份数 **/
	private int printCounts = 1;
	///** 打印方向 **/
	private int printDirect = 0;
	///** 标签间隙 **/
	private int ddfGap = -1;
	///** 标签名称 **/
	private String labelName = "";
	///** 设置打印浓度 **/
	private int darkness = 10;
	///** 编号ID **/
	private int modelId = 0;
	///** 标签纸进头方式 **/
	private int labelCutType = 0;
	
	/**
	 * When true, doClearPrinterParam keeps backgroundArray and backgroundBitmap across jobs;
	 * setBackgroundArray sets it true for a non-null bitmap and false for null.
	 */
	boolean hasBackground = false;
	ArrayList<ixvodorPrinterByteArrayHelper> backgroundArray = null;
	Bitmap backgroundBitmap = null;
	/**
	 * One-shot retry timer armed by setBackgroundArray while the printer is not connected; the
	 * next setBackgroundArray call or doClearPrinterParam cancels it.
	 */
	private Timer backgroundArrayTimer = null;
	
	/**
	 * Command byte expected at index 2 of a status reply. IsCheckIns and checkRFIDPrinter compare
	 * against it, and doCheckP70SPrinterType writes it into its frame and compares the reply with
	 * the same value written as -95.
	 */
	final byte PRINTER_CHECK_INS = (byte) 0xA1;
	final byte PRINTER_DATA_INS = (byte) 0xAB;
	final byte PRINTER_ATTR_INS = (byte) 0xAD;
	/**
	 * Worker objects created fresh for each job by doOperatePrinter or doOperatePrinterThread,
	 * stopped and set to null by doClearPrinterParam; the print runnables dereference them, so
	 * they are expected to be non-null while a job's loop runs.
	 */
	MyDotArrayThread dotArrayThreadClass;
	MyXmlDataArrayThread xmlDataArrayThreadClass;
	///** 是否停止打印缓冲区数据线程 **/
	private boolean isStopDotArrayThread = false;
	///** 是否暂停打印缓冲区数据线程 **/
	private boolean isPauseDotArrayThread = false;
	///** 是否停止打印线程 **/
	private boolean isStopPrintThread = false;
	///** 是否暂停打印线程 **/
	private boolean isPausePrintThread = false;
	/**
	 * Passed to each progress dialog call; doClearPrinterParam resets it to false.
	 */
	private boolean canCancelProgress = false;
	/**
	 * Set only through setDismissRunnable and reset to null by doClearPrinterParam.
	 */
	Runnable dismissRunnable = null;
	///** showAsyncProcess点击取消按钮后运行的线程 **/
	Runnable cancalRunnable = null;
	/**
	 * Reset to false whenever a connection is opened and set again only through
	 * CheckRFIDPrinterEvent.
	 */
	private boolean isRFIDPrinter = false;
	
	/************************************************
	 * initialize
	 * 初始化
	 * @param context 使用API类的Context
	 * **********************************************
	 */
	public ixvodorPrinterOperateHelper(Context context){
		// Without a context the handler is built with no looper argument; with one, the context's
		// main looper is passed on to MyHandler.
		if (context == null){
			myHandler = new MyHandler(this);
		}else{
			myHandler = new MyHandler(this, context, context.getMainLooper());
		}
		
		this.context = context;
		
		ixvodorPrinterLanguageHelper languageHelper = new ixvodorPrinterLanguageHelper();
		// The language choice is read once at construction; setChinese can change it later.
		setChinese(languageHelper.isChineseLanguage());
		
		// Registers this object with the singleton connection helper so its connection callbacks
		// reach UpdatePrinterConnection and CheckRFIDPrinterEvent.
		ixvodorPrinterConnectionHelper.getInstance(this.context).setPropertyConnectedListener(this);
		
		// Starts from the same cleared state that every job ends in; isCloseConnectionByPrintOver
		// is still false here, so no socket is closed.
		doClearPrinterParam();
	}
	
	/************************************************
	 * check RFID Printer
	 * 檢查是否RFID打印機
	 * **********************************************
	 */
	@Override
	public void CheckRFIDPrinterEvent() {
		// The probe sends a command and waits for its reply, so the calling thread blocks for one
		// exchange.
		setRFIDPrinter(checkRFIDPrinter());
	}

	@Override
	public void UpdatePrinterConnection(boolean connected) {
		// Ignored until setIPrinterConnectionInterface provides a listener.
		if (iPrinterConnectionInterface != null) {
			iPrinterConnectionInterface.printerConnectionInterface(connected);
		}
	}
	
	/**
	 * Probes the printer and reads the RFID flag from one bit of the reply; the printer name
	 * prefix selects which command is sent and which reply layout is read.
	 */
	private boolean checkRFIDPrinter(){
		if (getPrinterName().toLowerCase(Locale.US).startsWith("")) {
			if (getPrinterName().toLowerCase(Locale.US).startsWith("")) {
				// Status reply layout: at least 13 bytes, PRINTER_CHECK_INS at index 2, and the
				// flag is the character at index 4 of the bit string of byte 12.
				byte[] revBuf = sendMessage(operateCheck());
				if (revBuf != null && revBuf.length >= 13
						&& revBuf[2] == PRINTER_CHECK_INS
						&& ixvodorPrinterByteHelper.Bytes2Bin(new byte[]{revBuf[12]}).charAt(4) == '1'){
					return true;
				}
			}else{
				// Name query layout: sendMessage returns the reply only if it reaches 16 bytes,
				// the marker -75 must sit at index 8, and the flag is character 4 of the bit
				// string of byte 13.
				byte[] revBuf = sendMessage(operatePrinterName(), 0x10);
				if(revBuf != null && revBuf.length >= 14
						&& revBuf[8] == -75
						&& ixvodorPrinterByteHelper.Bytes2Bin(new byte[]{revBuf[13]}).charAt(4) == '1'){
					return true;
				}
			}
		}
		// A missing, short or non-matching reply counts as not RFID.
		return false;
	}
	
	/**
	 * Needs at least three bytes; a shorter array throws ArrayIndexOutOfBoundsException.
	 */
	final boolean IsCheckIns(byte[] bBuf){
		if (bBuf[2] == PRINTER_CHECK_INS) {
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * Maps reply bytes 3 and 4 to fault codes, so the array needs at least five bytes. Character
	 * position i of each byte's bit string stands for case 7 - i, so the last character is case 0
	 * and the first is case 7; the method returns 0 when nothing maps.
	 */
	final int IsPrinterNormal(byte[] bBuf){
		int iPrinterCondition = 0;
		int index = 0;
		
		// Byte 3 faults: cases 0 to 5 and 7 have codes and case 6 has none; the loop stops at the
		// first position whose code is set.
		String sbin = ixvodorPrinterByteHelper.Bytes2Bin(new byte[]{bBuf[3]});
		index = sbin.indexOf("");
		if (index >= 0) {
			for(int i = 0; i < sbin.length(); i++)
	        {
	          if(!sbin.substring(i , i+1).equals(""))
	          {
	            switch(7 - i)
	            {
	            case 0:
	            	iPrinterCondition = Switch_Not_In_Place_Error;
	              break;
	            case 1:
	            	iPrinterCondition = Label_Lost_Error;
	              break;
	            case 2:
	            	iPrinterCondition = Ribbon_Lost_Error;
	              break;
	            case 3:
	            	iPrinterCondition = Ribbon_Fake_Error;
	              break;
	            case 4:
	            	iPrinterCondition = Pause_Printing_Error;
	              break;
	            case 5:
	            	iPrinterCondition = Cover_Error;
	              break;
	            case 7:
	            	iPrinterCondition = Cutter_Error;
	              break;
	            }

	            if (iPrinterCondition != 0) {
					break;
				}
	          }
	        }
		}
		
		// Byte 4 faults: only cases 0 to 5 have codes. The loop returns as soon as a code is held
		// after a qualifying position, and that code may be the one kept from byte 3.
		sbin = ixvodorPrinterByteHelper.Bytes2Bin(new byte[]{bBuf[4]});
		index = sbin.indexOf("");
		if (index >= 0) {
			for(int i = 0; i < 8; i++)
	        {
	          if(!sbin.substring(i , i+1).equals(""))
	          {
	            switch(7 - i)
	            {
	            case 0:
	            	iPrinterCondition = Print_Head_Overheating_Error;
	              break;
	            case 1:
	            	iPrinterCondition = Paper_Thick_Error;
	              break;
	            case 2:
	            	iPrinterCondition = Adapter_Mismatch_Error;
	              break;
	              case 3:
	            	  iPrinterCondition = Motor_Overheating_Error;
		              break;
	              case 4:
	            	  iPrinterCondition = Cancel_Printing_Error;
		              break;
	              case 5:
	            	  iPrinterCondition = No_Memory_Error;
		              break;
	            }

	            if (iPrinterCondition != 0) {
					return iPrinterCondition;
				}
	          }
	        }
		}
		return iPrinterCondition;
	}
	
	/**
	 * Going through the float's string keeps its short decimal form: 2.675f becomes "2.675" and
	 * rounds half-up at scale 2 to 2.68, whereas the float's exact binary value, 2.67499995...,
	 * would round to 2.67.
	 */
	final BigDecimal MathFloat(float value, int newScale){
		BigDecimal b = new BigDecimal(value + "");
		return b.setScale(newScale, BigDecimal.ROUND_HALF_UP);
	}


	/************************************************
	 * GET data validation
	 * **********************************************
	 */
	final byte getCheckNum(byte[] data) {
		// Adds every byte except the last, masking the sum to 8 bits after each addition, then
		// negates it modulo 256 so the whole frame, check byte included, sums to 0 modulo 256. For
		// the darkness frame 102, 5, 0xA5, 10: 102+5+165+10 = 282, 282 & 0xff = 26, 256 - 26 =
		// 230, sent as 0xE6.
		int sumCheckNum = 0;
		for (int i = 0; i < data.length - 1; i++) {
			sumCheckNum += Integer.parseInt(ixvodorPrinterByteHelper.Bytes2HexString(new byte[]{data[i]}), 16);
			sumCheckNum = sumCheckNum & 0xff;
		}
		sumCheckNum = 256 - sumCheckNum;
		// The mask turns the 256 left by a zero sum into 0; a one-byte array sums nothing and also
		// yields 0.
		sumCheckNum = sumCheckNum & 0xff;

		byte[] checkSum = ixvodorPrinterByteHelper.HexString2Bytes(ixvodorPrinterByteHelper.Integer2HexString(sumCheckNum));

		return checkSum[0];
	}
	/**
	 * Same checksum as getCheckNum, but it starts at index 2 for frames that carry a two-byte
	 * prefix ahead of the start byte, as in doCheckP70SPrinterType.
	 */
	final byte getP70SCheckNum(byte[] data) {
		int sumCheckNum = 0;
		for (int i = 2; i < data.length - 1; i++) {
			sumCheckNum += Integer.parseInt(ixvodorPrinterByteHelper.Bytes2HexString(new byte[]{data[i]}), 16);
			sumCheckNum = sumCheckNum & 0xff;
		}
		sumCheckNum = 256 - sumCheckNum;
		sumCheckNum = sumCheckNum & 0xff;

		byte[] checkSum = ixvodorPrinterByteHelper.HexString2Bytes(ixvodorPrinterByteHelper.Integer2HexString(sumCheckNum));

		return checkSum[0];
	}


	final int getDarkness() {
		return darkness;
	}

	// ddf 标签间隙
	final int getDdfGap() {
		// Non-negative gaps are multiplied by 8, so 3 becomes 24; negative values, including the
		// default -1, come back unchanged.
		if (ddfGap >= 0) {
			return ddfGap * 8;
		} else {
			return ddfGap;
		}
	}

	/**
	 * Never returns null, because a null list is replaced by a new empty one; anything a caller
	 * adds to the result goes into the stored list.
	 */
	final List<ixvodorPrinterLabelParamHelper> getLabelParamList() {
		if (labelParamList == null) {
			labelParamList = new ArrayList<ixvodorPrinterLabelParamHelper>();
		}
		return labelParamList;
	}

	final int getLabelCutType() {
		return labelCutType;
	}

	final int getLabelHeight() {
		return labelHeight;
	}

	final String getLabelName() {
		return labelName;
	}

	final int getLabelWidth() {
		return labelWidth;
	}
	
	final int getPrintCounts() {
		return printCounts;
	}
	final int getPrintDirect() {
		return printDirect;
	}
	final int getPrintListCount() {
		return printListCount;
	}
	
	
	final boolean isChinese() {
		return isChinese;
	}
	private boolean isCanCancelProgress() {
		return canCancelProgress;
	}
	private boolean isCloseConnectionByPrintOver() {
		return isCloseConnectionByPrintOver;
	}

	final boolean isPauseDotArrayThread() {
		return isPauseDotArrayThread;
	}
	final boolean isPausePrintThread() {
		return isPausePrintThread;
	}

	final boolean isStopDotArrayThread() {
		return isStopDotArrayThread;
	}
	final boolean isStopPrintThread() {
		return isStopPrintThread;
	}


	/************************************************
	 * 打印机指令
	 * **********************************************
	 */
	
	private byte[] operateCheck() {
		return new byte[]{};
	}
	
	/**
	 * Six-byte cut frame: start byte, length 6, command, a fixed 1, the mode byte and the
	 * checksum. operateTearPaper gives mode 0, operateManualCuttingPaper 1, and every other event,
	 * operateAutoCuttingPaper included, 2.
	 */
	private byte[] operateCuttingPaper(OperatePrinterType userEvent){
		byte[] bCutPaper = new byte[6];
		bCutPaper[0] = 102;
		bCutPaper[1] = 6;
		bCutPaper[2] = -27;
		bCutPaper[3] = 1;
		
		if (userEvent == OperatePrinterType.operateTearPaper) {
			bCutPaper[4] = 0;
		}else if (userEvent == OperatePrinterType.operateManualCuttingPaper) {
			bCutPaper[4] = 1;
		}else{
			bCutPaper[4] = 2;
		}
	    bCutPaper[5] = getCheckNum(bCutPaper);
	    return bCutPaper;
	}


	
	/**
	 * Clamps the level to 1..20 before framing, so 0 is sent as 1 and 25 as 20.
	 */
	private byte[] operateDarkness(int darkness) {
		int newDarkness = darkness;
		if (darkness < 0x01){
			newDarkness = 0x01;
		}else if (darkness > 0x14){
			newDarkness = 0x14;
		}
		
		byte[] bModifyDarkness = new byte[5]; 
		bModifyDarkness[0] = 102; //start
		bModifyDarkness[1] = 5; //length
		bModifyDarkness[2] = -91; // cmd
		bModifyDarkness[3] = (byte) (newDarkness & 0xFF);
		bModifyDarkness[4] = getCheckNum(bModifyDarkness);   //check
		return  bModifyDarkness;
	}

	/**
	 * Feed frame: byte 3 is 0 for operateIntoPaper and 1 for any other event, byte 4 is fixed at
	 * 1, and byte 5 holds only the low 8 bits of numPaper, so 300 is sent as 44.
	 */
	private byte[] operatePaper(int numPaper, OperatePrinterType userEvent) {
		byte[] bPaper = new byte[7];
		bPaper[0] = 102;
		bPaper[1] = 7;
		bPaper[2] = -94;
		
		if (userEvent == OperatePrinterType.operateIntoPaper) {
			bPaper[3] = 0;
		}else{
			bPaper[3] = 1;
		}
		
		bPaper[4] = 1;
		bPaper[5] = (byte) (numPaper & 0xFF);
		bPaper[6] = getCheckNum(bPaper);
		
		return bPaper;
	}



	/**
	 * Fixed frame with a zero data byte; doOperatePrinter returns its reply unchanged.
	 */
	private byte[] operatePrinterCharge() {
		byte[] bPrinterCharge = new byte[5]; 
		bPrinterCharge[0] = 102; //start
		bPrinterCharge[1] = 5; //length
		bPrinterCharge[2] = (byte)0xB9; // cmd
		bPrinterCharge[3] = 0;
		bPrinterCharge[4] = getCheckNum(bPrinterCharge);   //check
		
		return bPrinterCharge;
	}

	private byte[] operatePrinterName(){
		return new byte[]{};
	}



	/**
	 * Model id frame: start, length 6, command, two id bytes and the checksum.
	 */
	private byte[] operateSendModelID(int modelId) {
		byte[] bModelID = new byte[6];

		bModelID[0] = 102;
		bModelID[1] = 6;
		bModelID[2] = -67;
		
		byte[] hexModelID = ixvodorPrinterByteHelper.HexString2Bytes(ixvodorPrinterByteHelper.Integer2HexString(modelId));
		// Above 255 the two bytes from the hex helper are written in swapped order at indexes 3
		// and 4; otherwise the single byte goes to index 3 and index 4 is 0.
		if (modelId > 255) {
			bModelID[3] = hexModelID[1];
			bModelID[4] = hexModelID[0];
		}else{
			bModelID[3] = hexModelID[0];
			bModelID[4] = 0;
		}

		bModelID[5] = getCheckNum(bModelID);
		
		return bModelID;
	}
	
	private byte[] operateShakeHand() {
		return new byte[]{};
	}



	/**
	 * Loop for the dot array worker. It publishes the list size as printListCount, then for each
	 * entry hands the 1-based index to the worker instead of sending data itself, and counts the
	 * entry in sendPrintNum. The size is re-read on each pass, so entries added to the list during
	 * the loop are still reached.
	 */
	private Runnable printDotArrayRunnable(){
		return new Runnable() {
			@Override
			public void run() {
				dotArrayThreadClass.setPrintWaitCount(1);
				setPrintListCount(dotArrayThreadClass.getCurrDotByteArrayList().size());

				//sendPrintContent
				for (int i = 0; i < dotArrayThreadClass.getCurrDotByteArrayList().size(); i++) {
					if (!isStopPrintThread()) {
						dotArrayThreadClass.setPrinterOperateHelperNum(i + 1);
					}else{
						// A stop request leaves the loop at once, and the end message is still
						// posted.
						break;
					}

					sendPrintNum++;
				}
				dotArrayThreadClass.setPrintWaitCount(1);
		    	
				// The -1 message tells myHandler the loop has ended, whether it ran out of entries
				// or was stopped.
				myHandler.sendEmptyMessage(-1);
			}
		};
	}
	
	/**
	 * Unlike the dot array loop, this one sends each entry itself, without waiting for a reply,
	 * through sendMessagePro after handing its 1-based index to the XML worker.
	 */
	private Runnable printXmlDataArrayRunnable(){
		return new Runnable() {
			@Override
			public void run() {
				setPrintListCount(xmlDataArrayThreadClass.getXmlDataArrayList().size());
				
				//sendPrintContent
				for (int i = 0; i < xmlDataArrayThreadClass.getXmlDataArrayList().size(); i++) {
					if (!isStopPrintThread()) {
						xmlDataArrayThreadClass.setPrinterOperateHelperNum(i + 1);
						sendMessagePro(xmlDataArrayThreadClass.getXmlDataArrayList().get(i));
					}else{
						break;
					}

					sendPrintNum++;

				}
				
				myHandler.sendEmptyMessage(-1);
			}
		};
	}

	/**
	 * Runs the same steps as printDotArrayRunnable.
	 */
	private Runnable printWholeBlockDotArrayRunnable(){
		return new Runnable() {
			@Override
			public void run() {
				dotArrayThreadClass.setPrintWaitCount(1);
				setPrintListCount(dotArrayThreadClass.getCurrDotByteArrayList().size());

				//sendPrintContent
				for (int i = 0; i < dotArrayThreadClass.getCurrDotByteArrayList().size(); i++) {
					if (!isStopPrintThread()) {
						dotArrayThreadClass.setPrinterOperateHelperNum(i + 1);
					}else{
						break;
					}

					sendPrintNum++;
				}
				dotArrayThreadClass.setPrintWaitCount(1);
		    	
				myHandler.sendEmptyMessage(-1);
			}
		};
	}


	/************************************************
	 * send command and read the reply
	 * 发送指令并读取回复
	 * **********************************************
	 */
	final synchronized byte[] sendMessage(byte[] sendBuf) {
		byte[] revBuf = null;
		int errorCode = 0;
		byte[] readBuf = null;
		try {
			if (!isConnected()) {
				// This is posted before the background connection check is paused, so there is
				// nothing to restore.
				myHandler.sendEmptyMessage(Connect_Error);
				return revBuf;
			}
			// Pauses the connection helper's background check while the frame is sent and read.
			ixvodorPrinterConnectionHelper.getInstance(context).setStopCheckConnection(true);
			if (sendBuf == null) {
				myHandler.sendEmptyMessage(OperateError);
				return revBuf;
			}

			// only the first 32 bytes are logged
			byte[] logBuf;
			// The log is capped at 32 bytes, so a 500-byte frame logs only its first 32.
			if (sendBuf.length > 32) {
				logBuf = new byte[32];
				System.arraycopy(sendBuf, 0, logBuf, 0, 32);
			} else {
				logBuf = new byte[sendBuf.length];
				System.arraycopy(sendBuf, 0, logBuf, 0, sendBuf.length);
			}
			ixvodorPrinterByteHelper.printHexString(ixvodorPrinterByteHelper.PrintHexStringIntro.Send, logBuf);

			// Serial links use their own send call; every other link type goes through
			// SendByteData.
			if (ixvodorPrinterConnectionHelper.getInstance(context).getOperateType()
					== ixvodorPrinterConnectionHelper.ixvodorPrinterOperateType.serialport) {
				readBuf = ixvodorPrinterConnectionHelper.getInstance(context).SendSerialData(sendBuf);
			} else {
				readBuf = ixvodorPrinterConnectionHelper.getInstance(context).SendByteData(sendBuf);
			}
			ixvodorPrinterByteHelper.printHexString(ixvodorPrinterByteHelper.PrintHexStringIntro.Receive, readBuf);

			// Treats a reply shorter than 4 bytes as a socket failure.
			if (readBuf == null || readBuf.length < 4) {
				errorCode = Socket_Error;
			}
			if (errorCode != 0) {
				myHandler.sendEmptyMessage(errorCode);
			} else {
				revBuf = readBuf;
			}
		} catch (Exception e) {
			System.out.println("" + e.getMessage());
			// On an exception, whatever was read is returned, possibly null or short, and no code
			// is posted.
			revBuf = readBuf;
		}
		// During a job the check stays paused; doClearPrinterParam turns it back on at the end.
		if (!isPrinting()) {
			ixvodorPrinterConnectionHelper.getInstance(context).setStopCheckConnection(false);
		}
		return revBuf;
	}

	/**
	 * Runs the same exchange, but the reply must reach revLength bytes, for example 16 for the
	 * 0x10 requests. revLength is passed to the byte transport but not to the serial one, although
	 * both are checked against it.
	 */
	final synchronized byte[] sendMessage(byte[] sendBuf, int revLength) {
		byte[] revBuf = null;
		int errorCode = 0;
		byte[] readBuf = null;
		try {
			if (!isConnected()) {
				myHandler.sendEmptyMessage(Connect_Error);
				return revBuf;
			}
			ixvodorPrinterConnectionHelper.getInstance(context).setStopCheckConnection(true);
			if (sendBuf == null) {
				myHandler.sendEmptyMessage(OperateError);
				return revBuf;
			}

			// only the first 32 bytes are logged
			byte[] logBuf;
			if (sendBuf.length > 32) {
				logBuf = new byte[32];
				System.arraycopy(sendBuf, 0, logBuf, 0, 32);
			} else {
				logBuf = new byte[sendBuf.length];
				System.arraycopy(sendBuf, 0, logBuf, 0, sendBuf.length);
			}
			ixvodorPrinterByteHelper.printHexString(ixvodorPrinterByteHelper.PrintHexStringIntro.Send, logBuf);

			if (ixvodorPrinterConnectionHelper.getInstance(context).getOperateType()
					== ixvodorPrinterConnectionHelper.ixvodorPrinterOperateType.serialport) {
				readBuf = ixvodorPrinterConnectionHelper.getInstance(context).SendSerialData(sendBuf);
			} else {
				readBuf = ixvodorPrinterConnectionHelper.getInstance(context).SendByteData(sendBuf, revLength);
			}
			ixvodorPrinterByteHelper.printHexString(ixvodorPrinterByteHelper.PrintHexStringIntro.Receive, readBuf);

			if (readBuf == null || readBuf.length < revLength) {
				errorCode = Socket_Error;
			}
			if (errorCode != 0) {
				myHandler.sendEmptyMessage(errorCode);
			} else {
				revBuf = readBuf;
			}
		} catch (Exception e) {
			System.out.println("" + e.getMessage());
			revBuf = readBuf;
		}
		if (!isPrinting()) {
			ixvodorPrinterConnectionHelper.getInstance(context).setStopCheckConnection(false);
		}
		return revBuf;
	}

	/** send command without waiting for a reply **/
	private synchronized void sendMessagePro(byte[] sendBuf) {
		// Runs the same connection and null checks as sendMessage but reads nothing back, so a
		// failed write is only logged and posts no error code.
		try {
			if (!isConnected()) {
				myHandler.sendEmptyMessage(Connect_Error);
				return;
			}
			ixvodorPrinterConnectionHelper.getInstance(context).setStopCheckConnection(true);
			if (sendBuf == null) {
				myHandler.sendEmptyMessage(OperateError);
				return;
			}

			// only the first 32 bytes are logged
			byte[] logBuf;
			if (sendBuf.length > 32) {
				logBuf = new byte[32];
				System.arraycopy(sendBuf, 0, logBuf, 0, 32);
			} else {
				logBuf = new byte[sendBuf.length];
				System.arraycopy(sendBuf, 0, logBuf, 0, sendBuf.length);
			}
			ixvodorPrinterByteHelper.printHexString(ixvodorPrinterByteHelper.PrintHexStringIntro.Send, logBuf);

			if (ixvodorPrinterConnectionHelper.getInstance(context).getOperateType()
					== ixvodorPrinterConnectionHelper.ixvodorPrinterOperateType.serialport) {
				ixvodorPrinterConnectionHelper.getInstance(context).SendSerialDataPro(sendBuf);
			} else {
				ixvodorPrinterConnectionHelper.getInstance(context).SendByteDataPro(sendBuf);
			}
		} catch (Exception e) {
			System.out.println("" + e.getMessage());
		}
		if (!isPrinting()) {
			ixvodorPrinterConnectionHelper.getInstance(context).setStopCheckConnection(false);
		}
	}




	/************************************************
	 * method
	 * 方法
	 * **********************************************
	 */
	final void doClearPrinterParam(){
			// Clears the job flags, including isPrinting, so later send methods turn the
			// connection check back on when they finish.
			setStopDotArrayThread(false);
			setStopPrintThread(false);
			setPauseDotArrayThread(false);
			setPausePrintThread(false);
			setPrinting(false);
			setCanCancelProgress(false);
			setDismissRunnable(null);
			setCancalRunnable(null);
			// The worker's wait count is dropped to 0 before it is stopped, and its list is
			// emptied and detached before the worker is released.
			if (dotArrayThreadClass != null){
				dotArrayThreadClass.setPrintWaitCount(0);
				dotArrayThreadClass.StopDotArrayThread();

				if (dotArrayThreadClass.getCurrDotByteArrayList() != null) {
					dotArrayThreadClass.getCurrDotByteArrayList().clear();
					dotArrayThreadClass.setCurrDotByteArrayList(null);
				}
				dotArrayThreadClass = null;
			}
			// The XML worker is released the same way, with its RFID string list emptied and
			// detached as well.
			if (xmlDataArrayThreadClass != null){
				xmlDataArrayThreadClass.setPrintWaitCount(0);
				xmlDataArrayThreadClass.StopXmlDataArrayThread();

				if (xmlDataArrayThreadClass.getXmlDataArrayList() != null) {
					xmlDataArrayThreadClass.getXmlDataArrayList().clear();
					xmlDataArrayThreadClass.setXmlDataArrayList(null);
				}
				if (xmlDataArrayThreadClass.getRfidStringList() != null) {
					xmlDataArrayThreadClass.getRfidStringList().clear();
					xmlDataArrayThreadClass.setRfidStringList(null);
				}
				xmlDataArrayThreadClass = null;
			}
			// getLabelParamList creates a list if none exists, so the list is cleared and the
			// field is left null in either case.
			if (getLabelParamList() != null) {
				getLabelParamList().clear();
				setLabelParamList(null);
			}

			// Counters return to their start values: no labels in the list, label 1 current, one
			// copy, none sent.
			setPrintListCount(0);
			setCurrPrintNum(1);
			setPrintCounts(1);
			setSendPrintNum(0);
			// A background is discarded only when hasBackground is false, so a background set
			// through setBackgroundArray survives the end of a job.
			if (hasBackground == false) {
				setBackgroundArray(null);
				if (backgroundBitmap != null) {
					backgroundBitmap.recycle();
					backgroundBitmap = null;
				}
				setHasBackground(false);
			}
			// A pending background retry is cancelled whatever hasBackground says, so a background
			// set while disconnected is never stored if a job ends first.
			if (backgroundArrayTimer != null) {
				backgroundArrayTimer.cancel();
				backgroundArrayTimer = null;
			}

			// Performs a close that doCloseConnection requested during the job.
			if (isCloseConnectionByPrintOver()) {
				setCloseConnectionByPrintOver(false);
				ixvodorPrinterConnectionHelper.getInstance(context).closeSocket();
			}
			ixvodorPrinterConnectionHelper.getInstance(context).setStopCheckConnection(false);

			System.gc();
	}
	
	private void setCloseConnectionByPrintOver(boolean isCloseConnectionByPrintOver) {
		this.isCloseConnectionByPrintOver = isCloseConnectionByPrintOver;
	}
	/** 当前打印的标签序号 **/
	final void setCurrPrintNum(int currPrintNum) {
		this.currPrintNum = currPrintNum;
	}
	
	private void setHasBackground(boolean hasBackground) {
		this.hasBackground = hasBackground;
	}
	private void setPauseDotArrayThread(boolean isPauseDotArrayThread) {
		this.isPauseDotArrayThread = isPauseDotArrayThread;
	}
	private void setPausePrintThread(boolean isPausePrintThread) {
		this.isPausePrintThread = isPausePrintThread;
	}
	private void setPrinting(boolean isPrinting) {
		this.isPrinting = isPrinting;
	}
	private void setRFIDPrinter(boolean isRFIDPrinter) {
		this.isRFIDPrinter = isRFIDPrinter;
	}
	private void setStopDotArrayThread(boolean isStopDotArrayThread) {
		this.isStopDotArrayThread = isStopDotArrayThread;
	}
	final void setStopPrintThread(boolean isStopPrintThread) {
		this.isStopPrintThread = isStopPrintThread;
	}

	/**
	 * The progress text counts copies: with currPrintNum 2, printCounts 3 and printListCount 5 it
	 * shows the values 6 and 15.
	 */
	final String showAsyncProcess() {
		String showString = "";
		if (isChinese()) {
			showString += (getCurrPrintNum() * getPrintCounts()) + "";
			showString += "" + (getPrintListCount() * getPrintCounts()) + "";
		}else{
			showString += (getCurrPrintNum() * getPrintCounts()) + "";
			showString += "" + (getPrintListCount() * getPrintCounts()) + "";
		}
		return showString;
	}



	/************************************************
	 * check P70 printer type 200pi or 300pi
	 * **********************************************
	 */
	public synchronized CheckPrinterType doCheckP70PrinterType() {
		// Requests a 16-byte status reply. 300 point needs the -75 marker at index 8 and 2 at
		// index 15; any other returned reply means 200 point, and null means no reply of 16 bytes
		// arrived.
		byte[] bBuf = sendMessage(operateCheck(), 0x10);
		if (bBuf != null) {
			if (bBuf.length >= 16
					&& bBuf[8] == -75 && bBuf[15] == 0x02) {
				return CheckPrinterType.check_300point;
			}else{
				return CheckPrinterType.check_200point;
			}
		}else{
			return null;
		}
	}
	public synchronized CheckPrinterStoreType doCheckP70SPrinterType() {
		CheckPrinterStoreType dataSrting = CheckPrinterStoreType.check_StorePointArea_Empty;
		// The frame begins with a two-byte prefix, 6 and 0, ahead of the start byte, which is why
		// its checksum comes from getP70SCheckNum starting at index 2.
		byte[] b = new byte[8];
		b[0] = 6;
		b[1] = 0;

		b[2] = 102;
		b[3] = PRINTER_CHECK_INS;
		b[4] = 6;
		b[5] = 0;
		b[6] = 0;
		byte checkValue = getP70SCheckNum(b);
		b[7] = checkValue;

		byte[] bBuf = sendMessage(b);


		// The reply means 300 point only with at least 15 bytes, -95 (PRINTER_CHECK_INS as a
		// signed byte) at index 2 and 1 at index 14. Any other reply gives the empty point area
		// default, and a failed exchange gives null.
		if (bBuf != null) {
			if (bBuf.length >= 15
					&& bBuf[2] == -95 && bBuf[14] == 0x01) {
				return CheckPrinterStoreType.check_Store300Point;
			}
		}else{
			return null;
		}
		return dataSrting;
	}
	/**
	 * Sends the four-byte storage query and reads the type from reply byte 4. A 1 means point
	 * area, empty if byte 3 is 0 and full otherwise; 2 means 300 point, 3 the 300 font area and 4
	 * the 200 font area. Any other value keeps the empty point area default, and a failed exchange
	 * returns null.
	 */
	public synchronized CheckPrinterStoreType doCheckPrinterType() {
		CheckPrinterStoreType storeType = CheckPrinterStoreType.check_StorePointArea_Empty;
		byte[] b = new byte[4];
		b[0] = 102;
		b[1] = 4;
		b[2] = -82;
		byte checkValue = getCheckNum(b);
		b[3] = checkValue;

		byte[] bBuf = sendMessage(b);
		if (bBuf != null) {
			if (bBuf.length >= 6){
				if (bBuf[4] == 1) {
					if (bBuf[3] == 0){
						storeType = CheckPrinterStoreType.check_StorePointArea_Empty;
					}else{
						storeType = CheckPrinterStoreType.check_StorePointArea_Full;
					}
				}
				if (bBuf[4] == 4){
					storeType = CheckPrinterStoreType.check_Store200FontArea;
				}
				if (bBuf[4] == 2){
					storeType = CheckPrinterStoreType.check_Store300Point;
				}
				if (bBuf[4] == 3){
					storeType = CheckPrinterStoreType.check_Store300FontArea;
				}
			}

			if (storeType == null) {
				if (bBuf.length >= 4) {
					if (bBuf[3] == 0){
						storeType = CheckPrinterStoreType.check_StorePointArea_Empty;
					}else{
						storeType = CheckPrinterStoreType.check_StorePointArea_Full;
					}
				}else{
					storeType = CheckPrinterStoreType.check_StorePointArea_Full;
				}
			}

		}else{
			return null;
		}
		return storeType;
	}


	public void doCloseBluetooth(){
		System.out.println("");
		ixvodorPrinterConnectionHelper.getInstance(context).closeBluetooth();
	}

	/**
	 * Three outcomes: a connection still being set up is told to stop, a printing job has its
	 * close deferred to doClearPrinterParam, and otherwise the socket is closed at once.
	 */
	public void doCloseConnection(){
		System.out.println("");

		if (isConnecting()) {
			doStopConnection();
		}else if (isPrinting()) {
			setCloseConnectionByPrintOver(true);
		}else{
			ixvodorPrinterConnectionHelper.getInstance(context).closeSocket();
		}
	}

	public void doCloseWifi(){
		System.out.println("");
		ixvodorPrinterConnectionHelper.getInstance(context).closeWifi();
	}
	
	public void doContinueOpenWifiDirectSocket(){
		// Clears the RFID flag so the next probe decides it anew.
		setRFIDPrinter(false);

		ixvodorPrinterConnectionHelper.getInstance(context).continueOpenWifiDirectSocket();
	}
	 
	public void doOpenBluetooth(){
		System.out.println("");
		ixvodorPrinterConnectionHelper.getInstance(context).openBluetooth();
	}

	/**
	 * Maps the public type onto the helper's link type, with anything other than bluetooth, wifi
	 * or wifi_direct falling back to serial port. para is passed through as given and the helper's
	 * result is returned.
	 */
	public boolean doOpenConnection(ixvodorPrinterOperatePrinterType type, Object para){
			boolean isConnected = false;
			setRFIDPrinter(false);
			
			ixvodorPrinterConnectionHelper.ixvodorPrinterOperateType operateType = ixvodorPrinterConnectionHelper.ixvodorPrinterOperateType.serialport;

			switch ( type ) 
			{
			case bluetooth:
				operateType = ixvodorPrinterConnectionHelper.ixvodorPrinterOperateType.bluetooth;
				break;
			case wifi:
				operateType = ixvodorPrinterConnectionHelper.ixvodorPrinterOperateType.wifi;
				break;

				case wifi_direct:
					operateType = ixvodorPrinterConnectionHelper.ixvodorPrinterOperateType.wifi_direct;
					break;
			default:
				operateType = ixvodorPrinterConnectionHelper.ixvodorPrinterOperateType.serialport;
				break;
			}
			isConnected = ixvodorPrinterConnectionHelper.getInstance(context).openSocket(operateType, para);
	        return isConnected;
	}

	public boolean doOpenConnectionByBluetooth(String macAddress){
		setRFIDPrinter(false);
		return ixvodorPrinterConnectionHelper.getInstance(context).openBluetoothSocket(macAddress);
	}


	public void doOpenWifi(){
		System.out.println("");
		ixvodorPrinterConnectionHelper.getInstance(context).openWifi();
	}


	
	/**
	 * 打印入口
	 * 
	 * @param context
	 *            使用API类的Activity
	 * */
	public void doOperatePrinter(final Context context) {
		// With a null context nothing starts and isPrinting keeps its previous value.
		if (context != null) {
			try {
				// The connection check stays paused and isPrinting stays set from here until
				// doClearPrinterParam.
				ixvodorPrinterConnectionHelper.getInstance(context).setStopCheckConnection(true);
				setPrinting(true);

				Runnable newRunnable = null;
				// The printer name prefix picks the pair: dot array worker with PrintRunnable, XML
				// data worker with printXmlDataArrayRunnable, or dot array worker with
				// printDotArrayRunnable.
				if (getPrinterName().toLowerCase(Locale.US).startsWith("")) {
					if (getPrinterName().toLowerCase(Locale.US).startsWith("")) {
						dotArrayThreadClass = new MyDotArrayThread(this);
						dotArrayThreadClass.DotArrayThreadStart();
						newRunnable = new PrintRunnable(this);
					}else{
						xmlDataArrayThreadClass = new MyXmlDataArrayThread(this);
						xmlDataArrayThreadClass.XmlDataArrayThreadStart();
						newRunnable = printXmlDataArrayRunnable();
					}
				}else{
					dotArrayThreadClass = new MyDotArrayThread(this);
					dotArrayThreadClass.DotArrayThreadStart();
					newRunnable = printDotArrayRunnable();
				}

				// Runs the chosen runnable under a cancellable progress ring; the cancel action
				// opens a confirm alert that offers two actions.
				ixvodorPrinterAsyncProgress.progressRingCanCancel(context, myHandler, showAsyncProcess(), newRunnable, new Runnable() {
					@Override
					public void run() {
						// ask whether the current print task should be cancelled
						ixvodorPrinterAsyncProgress.displayAlert(context, 
								"", "", "", "",
								new Runnable() {
									@Override
									public void run() {
										// Raises the worker stop flag and drops the dot array
										// worker's wait count to 0.
										setStopDotArrayThread(true);
										if (dotArrayThreadClass != null) {
											dotArrayThreadClass.setPrintWaitCount(0);
										}
									}
								},new Runnable() {
									@Override
									public void run() {
										// Stores the cancel handling instead of running it; the
										// last runnable given to the progress ring runs whatever
										// cancalRunnable holds.
										setCancalRunnable(new Runnable() {
											@Override
											public void run() {
												//按下取消按鈕後執行的線程
												ixvodorPrinterAsyncProgress.showAsyncProcessDismiss(myHandler, "", isCanCancelProgress());

												try {
													Thread closeThread = new Thread(new Runnable() {
														@Override
														public void run() {
															// Only model id 1 gets this four-byte frame, the
															// same one doCheckPrinterType sends as its query. It
															// runs on its own thread because sendMessage blocks
															// until the reply arrives.
															if (getModelId() == 1) {
																byte[] b = new byte[4];
																b[0] = 102;
																b[1] = 4;
																b[2] = -82;
																byte checkValue = getCheckNum(b);
																b[3] = checkValue;
																sendMessage(b);
															}
														}
													});
													closeThread.start();
												} catch (Exception e) {
													System.out.println(e.getMessage());
												}
											}
										});
										ixvodorPrinterAsyncProgress.showAsyncProcess1235(myHandler, "", isCanCancelProgress());
									}
								}
						);
					}
				}, new Runnable() {
					@Override
					public void run() {
						// Does nothing until the alert action has set cancalRunnable.
						if (cancalRunnable != null) {
							cancalRunnable.run();
						}
					}
				}, isCanCancelProgress());
			} catch (Exception e) {
				// An exception while starting is only logged, and isPrinting and the paused check
				// stay set until doClearPrinterParam.
				System.out.println("" + e.getMessage());
			}
		}
	}
	
	/** operate printer include none printing statue **/
	public byte[] doOperatePrinter(OperatePrinterType userEvent, int printCount){
		// printCount serves as the feed count, the darkness level or the model id, depending on
		// userEvent.
		byte[] revBuf = null;
		
		byte[] sendByte = null;
		
		// Builds the frame for request events. An event with no branch here leaves sendByte null,
		// which sendMessage reports as OperateError and answers with null.
		if (userEvent == OperatePrinterType.operateIntoPaper || userEvent == OperatePrinterType.operateBackPaper) {
			sendByte = operatePaper(printCount,userEvent);
		}
		if(userEvent == OperatePrinterType.operateDarkness) {
			sendByte = operateDarkness(printCount);
		}
		if(userEvent == OperatePrinterType.operateShakeHand) {
			sendByte = operateShakeHand();
		}
		if (userEvent == OperatePrinterType.operateCheck) {
			sendByte = operateCheck();
		}
		if (userEvent == OperatePrinterType.operatePrinterName) {
			sendByte = operatePrinterName();
		}
		if (userEvent == OperatePrinterType.operatePrinterCharge) {
			sendByte = operatePrinterCharge();
		}
		
		// Model id and cut events are sent without waiting and always return null; a model id of 0
		// or less sends nothing.
		if (userEvent == OperatePrinterType.operateSendModelId) {
			if (printCount > 0) {
				sendMessagePro(operateSendModelID(printCount));
			}
		}else if (userEvent == OperatePrinterType.operateTearPaper 
				|| userEvent == OperatePrinterType.operateManualCuttingPaper
				|| userEvent == OperatePrinterType.operateAutoCuttingPaper){
			sendMessagePro(operateCuttingPaper(userEvent));
		}else{
			revBuf = sendMessage(sendByte);
		}

		return revBuf;
	}


	/**
	 * Starts a job the same way as doOperatePrinter(Context) but without progress UI or cancel
	 * dialog: the chosen runnable runs on a new plain thread, and the printer name comes through
	 * the context given at construction.
	 */
	public void doOperatePrinterThread(){
		try {
			ixvodorPrinterConnectionHelper.getInstance(context).setStopCheckConnection(true);
			setPrinting(true);
			
			Runnable newRunnable = null;
			if (getPrinterName().toLowerCase(Locale.US).startsWith("")) {
				if (getPrinterName().toLowerCase(Locale.US).startsWith("")) {
					dotArrayThreadClass = new MyDotArrayThread(this);
					dotArrayThreadClass.DotArrayThreadStart();
					newRunnable = new PrintRunnable(this);
				}else{
					xmlDataArrayThreadClass = new MyXmlDataArrayThread(this);
					xmlDataArrayThreadClass.XmlDataArrayThreadStart();
					newRunnable = printXmlDataArrayRunnable();
				}
			}else{
				dotArrayThreadClass = new MyDotArrayThread(this);
				dotArrayThreadClass.DotArrayThreadStart();
				newRunnable = printDotArrayRunnable();
			}
			
			new Thread(newRunnable).start();
		} catch (Exception e) {
			System.out.println("" + e.getMessage());
		}
	}

	public void doPauseOperatePrinter(){
		// Only sets the pause flags for the workers and loops to read; doClearPrinterParam clears
		// them.
		setPauseDotArrayThread(true);
		setPausePrintThread(true);
	}

	public void doStopConnection(){
		System.out.println("");
		// Asks the helper to abandon a connection attempt; doCloseConnection uses this while a
		// connection is still being set up.
		ixvodorPrinterConnectionHelper.getInstance(context).setStopConnection(true);
	}

	public void doStopOperatePrinter(Context context) {
		// Raises the stop flags first so running loops leave. Without a context the job state is
		// cleared at once; with one, a cancellable progress ring sends the model id 1 frame in the
		// background.
		setStopDotArrayThread(true);
		setStopPrintThread(true);
		if (context == null) {
			doClearPrinterParam();
		} else {
			ixvodorPrinterAsyncProgress.progressRingCanCancel(context, myHandler,
					(isChinese())?"":"",
					new Runnable() {
						@Override
						public void run() {
							if (getModelId() == 1) {
								byte[] b = new byte[4];
								b[0] = 102;
								b[1] = 4;
								b[2] = -82;
								byte checkValue = getCheckNum(b);
								b[3] = checkValue;
								sendMessage(b);
							}
						}
					},new Runnable() {
						@Override
						public void run() {
							ixvodorPrinterAsyncProgress.showAsyncProcess1235(myHandler, "", isCanCancelProgress());
						}
					}, null, true);
		}
	}
	
	
	/** get printer current print label number**/
	public int getCurrPrintNum(){
		return currPrintNum;
	}
	
	/** get printer modelID**/
	public int getModelId(){
		return modelId;
	}
	
	/** get printer name **/
	public String getPrinterName(){
		// Read from the connection helper on each call; job start and the RFID probe both branch
		// on it.
		return ixvodorPrinterConnectionHelper.getInstance(context).getPrinterName();
	}
	
	/** get print task send how much labele **/
	public int getSendPrintNum(){
		return sendPrintNum;
	}
	
	/** get printer connect statue **/
	public boolean isConnected(){
		// Each send method checks this before touching the link.
		return ixvodorPrinterConnectionHelper.getInstance(context).isConnected();
	}
	
	public boolean isConnecting(){
		return ixvodorPrinterConnectionHelper.getInstance(context).isConnecting();
	}
	
	public boolean isPrinting(){
		return this.isPrinting;
	}
	
	public boolean isRFIDPrinter(){
		return this.isRFIDPrinter;
	}
	
	public boolean isSerialWorking(){
		return ixvodorPrinterConnectionHelper.getInstance(context).isWorking();
	}

	/** 設置打印機背景圖 **/
	public synchronized void setBackgroundArray(final Bitmap background) {
		// Any pending retry is cancelled first, so the field never holds more than one armed
		// timer.
		if (backgroundArrayTimer != null) {
			try {
				backgroundArrayTimer.cancel();
				backgroundArrayTimer = null;
			} catch (Exception e) {}
		}
		if (background != null) {
			setHasBackground(true);
			// While disconnected, the call re-arms itself every 100 ms through a fresh one-shot
			// timer until the printer connects, a null background is set, or doClearPrinterParam
			// cancels the timer.
			if (!isConnected()) {
				// retry once the printer is connected
				backgroundArrayTimer = new Timer();
				backgroundArrayTimer.schedule(new TimerTask() {
					@Override
					public void run() {
						setBackgroundArray(background);
					}
				}, 100);
			}else{
				// Once connected, a separate thread stores the bitmap after a 200 ms pause, so
				// backgroundBitmap still holds its old value when this method returns.
				Runnable runnableBg = new Runnable() {
					@Override
					public void run() {
						try {
							Thread.sleep(200);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						backgroundBitmap = background;
					}
				};
				Thread threadBG = new Thread(runnableBg);
				threadBG.start();
			}
		} else {
			// A null background clears both the byte array list and the bitmap, recycling the
			// bitmap.
			setHasBackground(false);
			if (backgroundArray != null) {
				backgroundArray.clear();
				backgroundArray = null;
			}
			if (backgroundBitmap != null) {
				backgroundBitmap.recycle();
				backgroundBitmap = null;
			}
		}
	}
	
	public void setCanCancelProgress(boolean canCancelProgress) {
		this.canCancelProgress = canCancelProgress;
	}
	public void setCancalRunnable(Runnable cancalRunnable) {
		this.cancalRunnable = cancalRunnable;
	}
	public void setChinese(boolean isChinese) {
		this.isChinese = isChinese;
	}
	public void setDarkness(int darkness) {
		this.darkness = darkness;
	}
	public void setDdfGap(int ddfGap) {
		this.ddfGap = ddfGap;
	}
	public void setDismissRunnable(Runnable dismissRunnable) {
		this.dismissRunnable = dismissRunnable;
	}
	public void setIPrintErrorInterface(IPrintErrorInterface iPrintErrorInterface) {
		this.iPrintErrorInterface = iPrintErrorInterface;
	}
	public void setIPrinterConnectionInterface(ixvodorPrinterOperateAPI.IPrinterConnectionInterface printerConnectionInterface) {
		iPrinterConnectionInterface = printerConnectionInterface;
	}
	public void setISetLabelParamListThread(ISetLabelParamListThread iSetLabelParamListThread) {
		this.iSetLabelParamListThread = iSetLabelParamListThread;
	}
	public void setLabelCutType(int labelCutType) {
		this.labelCutType = labelCutType;
	}
	public void setLabelHeight(int labelHeight) {
		this.labelHeight = labelHeight;
	}
	public void setLabelName(String labelName) {
		this.labelName = labelName;
	}
	public void setLabelParamList(List<ixvodorPrinterLabelParamHelper> list) {
		this.labelParamList = list;
	}
	public void setLabelWidth(int labelWidth) {
		this.labelWidth = labelWidth;
	}
	public void setModelId(int modelId) {
		this.modelId = modelId;
	}
	public void setPrintCounts(int printCounts) {
		// Counts below 1 become 1, so 0 or -3 give 1 and showAsyncProcess never multiplies by
		// zero.
		this.printCounts = (printCounts < 1)?1:printCounts;
	}
	public void setPrintDirect(int printDirect) {
		this.printDirect = printDirect;
	}
	public void setPrintListCount(int printCounts) {
		this.printListCount = printCounts;
	}
	public void setSendPrintNum(int sendPrintNum) {
		this.sendPrintNum = sendPrintNum;
	}


	/** labels the XML thread builds ahead of the printer **/
	private int printerCacheSize = 10;
	/** label XML template the XML thread waits for **/
	private String labelStringTemplate = null;
	/** first label of each pass after the first **/
	private int startNum = 0;
	/** passes over the label list **/
	private int copys = 1;
	/** the XML thread keeps converting while this is set **/
	private boolean printCutterError = true;
	private ixvodorPrintType printType = ixvodorPrintType.Module_Parameter;
	private boolean stopGetPrinterStateThread = false;

	/**
	 * Reports the same pause flag that doPauseOperatePrinter sets.
	 */
	public boolean getPrinterInPauseState() {
		return isPausePrintThread;
	}
	public ixvodorPrintType getPrintType() {
		return printType;
	}
	public int getPrinterCacheSize() {
		return printerCacheSize;
	}
	public String getLabelStringTemplate() {
		return labelStringTemplate;
	}
	public int getStartNum() {
		return startNum;
	}
	public int getCopys() {
		return copys;
	}
	public boolean getPrintCutterError() {
		return printCutterError;
	}
	public ISetLabelParamListThread getSetPrintParamListInterface() {
		return iSetLabelParamListThread;
	}
	/** asks the printer for its dot density **/
	public CheckPrinterType getCheckPrinterDPIType() {
		return doCheckP70PrinterType();
	}
	public ixvodorPrinterOperateHelper getPrinterSdkModule() {
		return this;
	}
	/** starts the printer on the labels it holds by sending the status check with the count **/
	public byte[] ActivateCmd(int printCount) {
		return doOperatePrinter(OperatePrinterType.operateCheck, printCount);
	}
	public void setStopGetPrinterStateThread(boolean stopGetPrinterStateThread) {
		this.stopGetPrinterStateThread = stopGetPrinterStateThread;
	}
	public void Sleep(int millis) {
		// An interrupt ends the wait early and is set again on the thread so callers can still see
		// it.
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
