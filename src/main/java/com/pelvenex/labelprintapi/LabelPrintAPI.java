/*
 * Renders label content (text, barcodes, images, lines and shapes) into page bitmaps on an Android
 * Canvas and prints each page on a paired Bluetooth printer. openPrinter picks a paired device
 * whose name passes the supported-name check, connects over SPP and derives pixelsPerMM from the
 * printer's DPI. startJob, or the implicit path through startPage and initJob, fixes label size,
 * gap and direction and creates the shared canvas, paint and page list. Each public draw method
 * first calls startPageCheck, converts its arguments to pixels with unitChange_OutDataIn, and
 * paints onto the newest page, rotated and aligned by the item settings. endPage or commitJob
 * sends every page in order and then clears the job.
 */
package com.pelvenex.labelprintapi;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.pelvenex.bluetoothprinter.BluetoothPrinterSynchronous;
import com.pelvenex.bluetoothprinter.IBluetoothPrinterSynchronous;
import com.pelvenex.labelpaint.utils.EBarcodeType;
import com.pelvenex.labelpaint.utils.EncodeHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class LabelPrintAPI implements ILabelPrintAPI{

	
	
	/**
	 * Added to the line count and to the font size when stacking text lines; at 0, lines sit
	 * exactly fontSize pixels apart.
	 */
	private static final float TEXTLINEDISTANCE = 0;//文字行间距
	/**打开打印机时传入的context*/
	private Context context = null;
	/**传进来的打印机名*/
	private String printerName = null;
	/**打印机实例，当该实例不为null时表示打开*/
	private IBluetoothPrinterSynchronous mPrinter = null;
	
	/**
	 * One bitmap per page of the current job, in print order; the last one is the page the canvas
	 * draws into. It is null whenever no job is open.
	 */
	private LinkedList<Bitmap> bmpList = null;
	/**
	 * Set only by a successful startJob; while false, endPage commits the whole job at once
	 * instead of just closing the page.
	 */
	private boolean userCallStartJob = false;
	
	/**
	 * true from startPage until endPage; startPageCheck opens a fresh page when it is false.
	 */
	private boolean pageHasStarted = false;
	/**
	 * Shared by every draw method and pointed at each new page bitmap by startPage. Style, stroke
	 * width, text size and text flags on paint carry over between calls, so methods that change
	 * them set them back to STROKE or off afterwards.
	 */
	private Canvas canvas = null;
	private Paint paint = null;
	
	/**
	 * Gap between labels in printer pixels; printerBitmap converts it back to user units for
	 * GAP_LENGTH.
	 */
	private float gapLen = 0;
	/**
	 * Item rotation in degrees, kept by setItemOrientation as 0, 90, 180 or 270.
	 */
	private int orientation = 0;
	/**
	 * Job direction exactly as passed to initJob (0-3 or 90/180/270), sent unchanged as
	 * PRINT_DIRECTION.
	 */
	private int initOrientation = 0;
	/**
	 * 1 means every user value is in hundredths of a millimetre and is scaled by pixelsPerMM; 0
	 * means values are already printer pixels.
	 */
	private int scaleUnit = 1;
	/**
	 * Label height in pixels; like LabelWidth, the default only matters when startPage builds a
	 * job without startJob.
	 */
	private float labelHeight = 800;
	private float LabelWidth = 800;
	/**
	 * 0 left, 1 centre, 2 right, as read by getHorizontalAlignmentXaxis.
	 */
	private int horizontalAlignment = 0;
	/**
	 * 0 top, 1 centre, 2 bottom, as read by getVerticalAlignmentYaxis.
	 */
	private int verticalAlignment = 0;
	/**
	 * 1 makes the private drawLine shift non-vertical lines by half the stroke width; 0 draws
	 * centred on the given path.
	 */
	private int penAlignment = 0;

	/**
	 * Set by setItemHorizontalAlignment(3); while true, draw1DBarcode draws its human-readable
	 * text with the current alignment instead of forcing centre. Nothing in this class sets it
	 * back to false.
	 */
	private boolean sameAs1DBarcode = false;
	/**
	 * Pixels per millimetre; openPrinter recomputes it as ceil(dpi / 25.4), e.g. 203 dpi gives
	 * ceil(7.99) = 8 and 300 dpi gives ceil(11.81) = 12.
	 */
	private int pixelsPerMM = 8;
	
	

	/**
	 * 构造函数
	 * */
	public LabelPrintAPI(){
		
	}
	
	
	
	/**
	 * Returns a new ARGB_8888 bitmap holding b rotated by deg about its centre, or a plain copy
	 * for 0. createBitmap with a rotation matrix sizes the result to the rotated bounds, so 90 or
	 * -90 swap width and height. Returns null for null input or when the rotated copy cannot be
	 * allocated.
	 */
	private static Bitmap adjustBitmapRotation(Bitmap b, int deg) {
		if(b == null) return null;
		Bitmap ret;
		if (deg == 0) {
			ret = Bitmap.createBitmap(b.getWidth(),
					b.getHeight(), Bitmap.Config.ARGB_8888); //会内存不足
			Paint paint = new Paint();
			paint.setColor(Color.BLACK);
			Canvas c = new Canvas(ret);
			c.drawBitmap(b, 0, 0, paint);
			return ret;
		}
		Matrix matrix = new Matrix();
		matrix.setRotate(deg, (float)b.getWidth()/2, (float)b.getHeight()/2);
		try{
			// filter=true smooths the resampled pixels; an OutOfMemoryError here is turned into a
			// null result.
			ret = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), matrix, true);
		}
		catch (OutOfMemoryError e) {
			return null;
		}
		// Redrawing into a fresh ARGB_8888 bitmap gives the caller that config whatever config
		// createBitmap chose.
		Bitmap bmp =  Bitmap.createBitmap(ret.getWidth(), ret.getHeight(), Bitmap.Config.ARGB_8888);
		Paint paint = new Paint();
		paint.setColor(Color.BLACK);
		Canvas c = new Canvas(bmp);
		c.drawBitmap(ret, 0, 0, paint);
		return bmp;
	}
	
	/**
	 * Recycles every page bitmap and drops canvas, paint and list, so the next startPage or draw
	 * call has to build a job again through initJob. Sizes, orientation and alignment fields are
	 * left as they are and carry into that job.
	 */
	private void clearJob(){
		if(bmpList != null){
			for(Bitmap bm : bmpList) bm.recycle();
			bmpList.clear();
			
		}
		bmpList = null;
		canvas = null;
		paint = null;
		userCallStartJob = false;
		pageHasStarted = false;
		return;
	}
	/**
	 * 连接打印机蓝牙
	 * @param supportedPrinterName
	 * @param address
	 * @param type
	 * @return false -打印机不支持，或者打开失败，true-连接成功
	 * */
	private boolean connectPrinter(SupportedPrinterName supportedPrinterName, String address, IBluetoothPrinterSynchronous.BluetoothType type){
		if(supportedPrinterName == null) return false;
		// Commits any pending pages and disconnects the current printer before a new instance
		// takes its place in mPrinter.
		closePrinter();
		mPrinter = new BluetoothPrinterSynchronous();
		if(mPrinter.connectSynchronous( address, type) == false) return false;
		return true;
	}
	/**
	 * 画二维码
	 * */
	private int draw2DCode(String data, int xposition, int yposition, int width, int height, EBarcodeType bcType){
		// Width and height are in user units; a zero size is filled from the other one so the code
		// becomes square, e.g. scaleUnit 1, 8 px/mm, width 0, height 2000 gives 160 x 160 pixels.
		// Returns 1 for invalid arguments and 2 when encoding yields no bitmap.
		int reVal = startPageCheck();
		if(reVal != 0) return reVal;

		// Negative sizes are rejected; an empty string is then replaced by a single space so the
		// encoder always has data.
		if(data == null || width < 0 || height < 0) return 1;
		///////////////////////////////////////////
		if(data.length() <= 0 || data.equalsIgnoreCase("")) data = " ";
		
		///////////////////////////////////////////
		float itemWidth = unitChange_OutDataIn(width);
		float itemHeight = unitChange_OutDataIn(height);
		if(itemWidth < 0 || itemHeight < 0) return 1;
		// At 90/270 the code is encoded upright and rotated later by drawToCanvas, so width and
		// height are swapped here before encoding.
		float codeWidth = getItemWidth(itemWidth, itemHeight, orientation);
		float codeHeight = getItemHeight(itemWidth, itemHeight, orientation);
		if (codeWidth > 0 && codeHeight > 0) {
		} else {
			//宽或高未指定时取两者较大值
			codeWidth = codeHeight = Math.max(codeWidth, codeHeight);
		}
		///////////////////////////////////////////
		EncodeHelper encodeHelper = new EncodeHelper(data);
		encodeHelper.setBarcodeFormat(bcType);
		// ceil then round so fractional pixel sizes round up, e.g. 160.4 becomes 161.
		Bitmap qrBmp = encodeHelper.encodeAsBitmap(Math.round((float)Math.ceil(codeWidth)), Math.round((float)Math.ceil(codeHeight)));//有余数时需要进一步即要向上调整
		if(qrBmp == null) return 2;
		// The unswapped item box is passed because drawToCanvas aligns the already rotated image
		// in page coordinates.
		drawToCanvas(qrBmp, unitChange_OutDataIn(xposition), 
				unitChange_OutDataIn(yposition), itemWidth, itemHeight, paint);
		return 0;
	}
	
	/**
	 * Takes pixel coordinates. With penAlignment 1, non-vertical lines are moved by
	 * getLineNewPoint so the stroke lies on one side of the given path; vertical lines skip it
	 * because their slope is infinite.
	 */
	private int drawLine(float xStart,float yStart,float xEnd,float yEnd,float lineWidth){
		int reVal = startPageCheck();
		if(reVal != 0) return reVal;
		///////////////////////////////////////////
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(lineWidth);
		if(penAlignment == 1){
			if(xStart == xEnd){
				canvas.drawLine(xStart, yStart, xEnd, yEnd, paint);
			}
			else{
				double slope = getSlope(xStart, yStart, xEnd, yEnd);
				float[] point = {xStart, yStart, xEnd, yEnd};
				getLineNewPoint(slope, point, lineWidth);
				canvas.drawLine(point[0], point[1], point[2], point[3], paint);
			}
		}
		else if(penAlignment == 0){
			canvas.drawLine(xStart, yStart, xEnd, yEnd, paint);
		}
		return 0;
	}
	/**
	 * 将img按orientation旋转后按对齐方式画至canvas
	 * @param imgBmp
	 * @param xposition item左上角位置
	 * @param yposition
	 * @param itemWidth 输入的参数宽,已为实际打印值
	 * @param itemHeight 输入的参数高,已为实际打印值
	 * */
	private void drawToCanvas(Bitmap imgBmp,float xposition, float yposition,
			float itemWidth, float itemHeight, Paint paint){
		// Places an image with no space reserved for text beside it.
		drawToCanvas(imgBmp, xposition, 
				yposition, 0, itemWidth, itemHeight, paint);
		return;
	}
	/**
	 * Rotates imgBmp by orientation, aligns image plus a charSpacing strip inside the item box at
	 * (xposition, yposition), draws the image and returns {x, y, width, height} of that strip. The
	 * strip sits below the image at 0, above at 180, left at 90 and right at 270, which is where
	 * draw1DBarcode then writes its text. A null image returns the input box unchanged.
	 */
	private float[] drawToCanvas(Bitmap imgBmp,float xposition, float yposition,
			float charSpacing, float itemWidth, float itemHeight, Paint paint){
		float[] rePoint = new float[4];
		if(imgBmp == null){
			rePoint[0] =  xposition;
			rePoint[1] =  yposition;
			rePoint[2] =  itemWidth;
			rePoint[3] =  itemHeight;
			return rePoint;
		}
		if(itemWidth > 0){
		}
		else itemWidth = 0;
		if(itemHeight > 0){
		}
		else itemHeight = 0;
		// Negative box sizes and spacing clamp to 0, so a zero box just gives negative alignment
		// offsets for centre or end alignment.
		charSpacing = charSpacing > 0 ? charSpacing : 0;
		Bitmap show = null;
		//charSpacing为预留给文字的空间
		float realWidth = 0, realHeight = 0;
		////////////////////////////////////////////////////////////
		switch (orientation) {
		// Android rotates clockwise, so a 90 turn moves the bottom edge of the upright image to
		// the left; the text strip therefore goes on the left side here.
		case 90:
			realWidth = charSpacing;
			realHeight = 0;
			show = adjustBitmapRotation(imgBmp, 90);
			break;
		case 270:
			realWidth = charSpacing;
			realHeight = 0;
			show = adjustBitmapRotation(imgBmp, -90);
			break;
		case 180:
			realWidth = 0;
			realHeight = charSpacing;
			show = adjustBitmapRotation(imgBmp, 180);
			break;
		default:
			realWidth = 0;
			realHeight = charSpacing;
			show = adjustBitmapRotation(imgBmp, 0);
			break;
		}
		// Alignment covers image plus strip, e.g. centre alignment with a 400 px box and a 300 px
		// wide image at 0 gives an x offset of 50.
		float xAxis =  xposition + getHorizontalAlignmentXaxis(show.getWidth()+realWidth, itemWidth);
		float yAxis =  yposition + getVerticalAlignmentYaxis(show.getHeight()+realHeight, itemHeight);
		// The strip lies across the full extent of image or box, whichever is larger, so centred
		// text spans the same range as the barcode.
		switch (orientation) {
		case 90:
			canvas.drawBitmap(show, xAxis + realWidth, yAxis, paint);
			rePoint[0] =  xAxis;
			rePoint[1] =  Math.min(yAxis, yposition);
			rePoint[2] =  realWidth;
			rePoint[3] =  Math.max(show.getHeight(), itemHeight);
			break;
		case 270:
			canvas.drawBitmap(show, xAxis, yAxis, paint);
			rePoint[0] =  xAxis + show.getWidth();
			rePoint[1] =  Math.min(yAxis, yposition);
			rePoint[2] =  realWidth;
			rePoint[3] =  Math.max(show.getHeight(), itemHeight);
			break;
		case 180:
			canvas.drawBitmap(show, xAxis, yAxis + realHeight, paint);
			rePoint[0] =  Math.min(xAxis, xposition);
			rePoint[1] =  yAxis;
			rePoint[2] =  Math.max(show.getWidth(), itemWidth);
			rePoint[3] =  realHeight;
			break;
		default:
			canvas.drawBitmap(show, xAxis, yAxis, paint);
			rePoint[0] =  Math.min(xAxis, xposition);
			rePoint[1] =  yAxis + show.getHeight();
			rePoint[2] =  Math.max(show.getWidth(), itemWidth);
			rePoint[3] =  realHeight;
			break;
		}
		return rePoint;
	}	
	/**
	 * 按虚线规则pattern的前offset项循环得到各段长度，直到总长度不小于lineLength
	 * lineLength: 线段长度
	 * pattern 虚线规则
	 * */
	private List<Float> getDashLineList(int[] pattern, int offset, double lineLength){
		// Cycles through the first offset entries of pattern, converted to pixels, until the
		// running sum reaches lineLength; the last segment may overshoot. With {400, 200},
		// scaleUnit 1 and 8 px/mm a 100 px line yields 32, 16, 32, 16, 32 (sum 128). An offset
		// larger than pattern is capped to its length.
		List<Float> lengthList = new ArrayList<Float>();
		if(pattern.length < offset) offset = pattern.length;
		float curLen = 0; int i = 0;//当前已累计的线段长度
		while (curLen < lineLength) {
			curLen += unitChange_OutDataIn(pattern[i]);
			lengthList.add(unitChange_OutDataIn(pattern[i]));
			i++;
			if(i == offset) i = 0;
		}
		return lengthList;
	}
	/**
	 * 得到从groundPoint[0], groundPoint[1]沿斜率slope方向长度为segmentLength的点赋给groundPoint[2], groundPoint[3]
	 * (坐标系原点为左上角，向右为X轴，向下为Y轴)
	 * */
	private void getDashLineNextPoint(float[] groundPoint, double segmentLength, double slope, float strokeWidth){
		////////////////////////////////////////
		double newX = groundPoint[0];
		// Steps segmentLength along the line from (groundPoint[0], groundPoint[1]); drawDashLine
		// orders points so x grows, so finite slopes always move right, e.g. slope 1 and length 10
		// move 7.07 in x and 7.07 in y. Infinite slopes come from vertical lines: negative
		// infinity means the end lies lower, so y grows, positive infinity means it lies higher.
		double newY = groundPoint[1];
		if(slope == Double.NEGATIVE_INFINITY){
			newY += segmentLength;
		}
		else if(slope == Double.POSITIVE_INFINITY){
			newY -= segmentLength;
		}
		else if(slope >= 0){
			newX += Math.sqrt(1 / (1 + Math.pow(slope, 2))) * segmentLength;
			newY += Math.sqrt(Math.pow(slope, 2) / (1 + Math.pow(slope, 2))) * segmentLength;
		}
		else if(slope < 0){
			newX += Math.sqrt(1 / (1 + Math.pow(slope, 2))) * segmentLength;
			newY -= Math.sqrt(Math.pow(slope, 2) / (1 + Math.pow(slope, 2))) * segmentLength;
		}
		else{
			newX = 0;
			newY = 0;
		}
		groundPoint[2] = (float)newX;
		groundPoint[3] = (float)newY;
		return;
	}	
	/**
	 * Returns the offset of content inside an area: 0 for left, half the leftover for centre, all
	 * of it for right; it goes negative when content is wider than the area.
	 */
	private float getHorizontalAlignmentXaxis(float contentWidth, float areaWidth){
		float xAxis = 0;
		switch (this.horizontalAlignment) {
		case 2:
			xAxis = areaWidth - contentWidth;
			break;
		case 1:
			xAxis = (areaWidth - contentWidth)/2;
			break;
		case 0:
		default:
			break;
		}
		return xAxis;
	}
	/**
	 * @param orientation 角度：0、90、180、270
	 * */
	private static float getItemHeight(float itemWidth, float itemHeight, int orientation){
		// At 90/270 content is built upright and turned later, so the item's width becomes the
		// upright height.
		switch (orientation) {
		case 90:
		case 270:
			return itemWidth;
		case 0:
		case 180:
		default:
			return itemHeight;
		}
	}

	/**
	 * @param orientation 角度：0、90、180、270
	 * */
	private static float getItemWidth(float itemWidth, float itemHeight, int orientation){
		// Mirror of getItemHeight: at 90/270 the item's height becomes the upright width.
		switch (orientation) {
		case 90:
		case 270:
			return itemHeight;
		case 0:
		case 180:
		default:
			return itemWidth;
		}
	}
	/**
	 * 将线段沿法线方向平移半个线宽,坐标系原点为左上角，向右为X轴，向下为Y轴
	 * @param point point[0], point[1]-起点, point[2], point[3]-终点
	 * */
	private void getLineNewPoint(double slope, float[] point, float lineWidth){
		////////////////////////////////////////
		if(slope > 0){
			// The shift (-slope, 1) * lenX has length lineWidth/2 and is perpendicular to the
			// direction (1, slope), e.g. width 4 and slope 1 move both ends by (-1.414, +1.414).
			double lineLength = lineWidth/2; 
			double lenX = lineLength * (1 / Math.sqrt(Math.pow(slope, 2) + 1));
			double lenY = lenX * slope;
			point[0] -= lenY;
			point[1] += lenX;
			point[2] -= lenY;
			point[3] += lenX;
		}
		else if(slope < 0){
			// For negative slopes (|slope|, 1) * lenX is the same normal; in every branch the
			// shift points down the page.
			double lineLength = lineWidth/2; 
			double lenX = lineLength * (1 / Math.sqrt(Math.pow(slope, 2) + 1));
			double lenY = Math.abs(slope) * lenX;
			point[0] += lenY;
			point[1] += lenX;
			point[2] += lenY;
			point[3] += lenX;
		}
		else{
			// A horizontal line moves straight down by half its width.
			point[1] += lineWidth/2;
			point[3] += lineWidth/2;
		}
		return;
	}
	
	/**
	 * Sums per-character widths from getTextWidths, the same measure getStringList uses, so
	 * wrapped lines and computed widths agree; null counts as 0.
	 */
	private static float getLineTextWidth(String word, Paint fontPaint){//文字宽度
		float wordWidth =0;
		if (word != null) {
			String name = word;
			for (int j = 0; j < name.length(); j++) {
				char c = name.charAt(j);
				float[] width = new float[1];
				fontPaint.getTextWidths(String.valueOf(c), width);
				wordWidth += width[0];
			}
		}
		return wordWidth;
	}
	/**
	 * drawText passes TRANSPARENT so only glyph pixels land on the page.
	 */
	private static Bitmap getNewBitmap(int width, int height, Bitmap.Config config, int color){
		Bitmap source = Bitmap.createBitmap(width, height, config);
		Canvas canvas = new Canvas(source);
		canvas.drawColor(color);
		return source;
	}
	/**
	 * Plain dy/dx in screen coordinates; vertical lines give positive or negative infinity
	 * depending on which end is higher.
	 */
	private double getSlope(double xStart,float yStart,double xEnd,double yEnd){//线的斜率
		return (yStart - yEnd)/(xStart -xEnd);
	}
	/**
	 * 按宽度boundX及换行符将字符串拆分成多行
	 * */
	private static List<String> getStringList(String printString, float fontSize, 
			float boundX, Paint fontPaint){
		// Splits at line feeds (char 10) and wraps greedily when the next character would pass
		// boundX, e.g. boundX 50 with 20 px characters turns "abcdef" into "ab", "cd", "ef". Empty
		// pieces, such as two line feeds in a row, are dropped. Returns null for null input.
		if(printString == null)return null;
		String tempString = "";
		List<String> texts = new ArrayList<String>();
		float stringWidth = 0.0f;
		for (int i = 0; i < printString.length(); i++) {
			char temp = printString.charAt(i);
			// The line feed is consumed and never measured or drawn.
			if(temp == 10){//10为换行符
				if(tempString != null && tempString.equalsIgnoreCase("") == false) texts.add(tempString);
				tempString = "";
				stringWidth = 0;
				continue;
			}
			float[] width = new float[1];
			fontPaint.getTextWidths(String.valueOf(temp), width);
			// A single character wider than boundX still starts its own line, so no line is ever
			// empty here.
			if (stringWidth + width[0] > boundX) {
				if(tempString != null && tempString.equalsIgnoreCase("") == false) texts.add(tempString);
				stringWidth = 0;
				tempString = "";
			}
			stringWidth += width[0];
			tempString = tempString + temp;
		}
		// Flushes the text after the last break or wrap.
		if(tempString != null && tempString.equalsIgnoreCase("") == false) texts.add(tempString);
		return texts;
	}
	/**
	 * Values other than 0, 1 and 2 give offset 0.
	 */
	private float getVerticalAlignmentYaxis(float contentHeight, float areaHeight){
		float yAxis = 0;
		switch(verticalAlignment){
		case 0:
			break;
		case 1:
			yAxis = (areaHeight - contentHeight)/2;
			break;
		case 2:
			yAxis = areaHeight - contentHeight;
			break;
		}
		return yAxis;
	}
	/**
	 * Validates the job, makes sure a printer is connected and creates a fresh canvas, paint and
	 * page list. Returns 1 for bad orientation, size, gap or unit, or the openPrinter or commitJob
	 * error code.
	 */
	private int initJob(int width, int height,  int gapLen, int orientation, int scaleUnit){
		int reVal = 0;
		// Orientation is accepted as a quarter-turn count 0-3 or as degrees and is stored as given
		// in initOrientation.
		switch(orientation){
		case 0:
		case 1:
		case 2:
		case 3:
		case 90:
		case 180:
		case 270:break;
		default:return 1;
		}
		if(height <= 0 || width <= 0 || gapLen < 0)  return 1;
		if(scaleUnit != 1 && scaleUnit != 0)  return 1;
//**********************************************************
		if(mPrinter == null){//处理连接
			// Without a printer, leftover pages are discarded and the printer is reopened with the
			// context and name saved by the last successful openPrinter.
			abortJob();
			reVal = openPrinter(context, printerName);
			if(reVal != 0)return reVal;
		}
		else {
			// With a printer, pending pages are printed first; 5 only means there was nothing to
			// print and is treated as success.
			reVal = commitJob();
			if(reVal != 0 && reVal != 5)return reVal;
		}
		// scaleUnit must be stored before the sizes below, because unitChange_OutDataIn reads this
		// field.
		this.scaleUnit = scaleUnit;
		this.labelHeight = unitChange_OutDataIn(height);
		this.LabelWidth = unitChange_OutDataIn(width);
		this.initOrientation = orientation;
		////////////////////////////////////
		this.canvas = new Canvas();
		paint = new Paint(); 
		bmpList = new LinkedList<Bitmap>();
		bmpList.clear();
		paint.setAntiAlias(true);
		paint.setColor(Color.BLACK); 
		paint.setStyle(Paint.Style.STROKE);
		///////////////////////////////////////////
		this.gapLen = unitChange_OutDataIn(gapLen);
		return 0;
	}

	/**
	 * Sends every page in list order with the same direction, one copy and the gap, stopping at
	 * the first page the printer rejects. Returns false with no printer.
	 */
	private boolean printerBitmap(){
		if(mPrinter != null){
			Bundle extraSetting = new Bundle();
			extraSetting.putInt("PRINT_DIRECTION", initOrientation);
			extraSetting.putInt("PRINT_COPIES", 1);
			// Converts the pixel gap back to user units, e.g. 24 px at 8 px/mm with scaleUnit 1
			// gives ceil(300) = 300.
			extraSetting.putInt("GAP_LENGTH", LabelPrintAPI.this.unitChange_IndataOut(gapLen));
			for(Bitmap bm : bmpList){
				if(mPrinter.printSynchronous(bm, extraSetting) == false) return false;
			}
			return true;
		}
		return false;
	}
	/**将第一页保存到sdcard*/
	@SuppressLint("SdCardPath")
	private void saveBitmap() {
		// Writes the first page as PNG to a fixed path, replacing any file already there.
		File file = new File("/sdcard/labelprint/", "label.png");
		if (file.exists()) {
			file.delete();
		}
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		bmpList.getFirst().compress(Bitmap.CompressFormat.PNG, 100, out);
		try {
			out.flush();
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 判断打印机是否支持,支持则返回其枚举值，否则返回null
	 * @param printerName
	 * @return
	 */
	private SupportedPrinterName printerNameCheck(String printerName) {
		return SupportedPrinterName.isSupportedPrinterName(printerName);
	}

	/**
	 * Opens a page when no job exists, no page exists or the last page was ended, and returns
	 * startPage's code; otherwise 0. Every public draw method calls this first, so drawing without
	 * startJob implicitly opens an auto-committing job.
	 */
	private int startPageCheck(){
		return bmpList == null || bmpList.size() <= 0 ||
		pageHasStarted == false ? startPage():0;
	}
	/**
	 * convert to black-white image<BR>
	 * @param src
	 * @param thresh threshold gray, between 0 ~ 255
	 * @return
	 */
	private static Bitmap toBlackWhiteBmp(Bitmap src, int thresh){
		// Converts src in place with luminance 0.3R + 0.59G + 0.11B: above thresh becomes white,
		// anything else black, e.g. (200, 100, 50) gives 124.5 and turns black at threshold 128.
		// Output pixels are opaque. setPixel needs a mutable bitmap, so the caller passes a
		// mutable copy.
		if(src == null || src.getHeight() <= 0 || src.getWidth() <= 0) return null;
		int height = src.getHeight();
		int width = src.getWidth();
		Bitmap dest = src;
		for(int y=0;y<height;y++){
			for(int x=0;x<width;x++){
				int pixel = dest.getPixel(x, y);
				double gray = Color.red(pixel) * 0.3 + Color.green(pixel) * 0.59 + Color.blue(pixel) * 0.11;
				if(gray > thresh) pixel = Color.WHITE;//大于阈值设置为白色
				else pixel = Color.BLACK;//否则设置为黑色
				dest.setPixel(x, y, pixel);
			}  
		}
		return dest;
	}
	/**
	 * 条码类型值转换为EBarcodeType
	 * */
	private EBarcodeType typeChange(int type){
		// Maps numeric style codes to encoder formats: 24 and 30 both give CODE_39, 60 lets the
		// encoder choose, unknown codes give NONE.
		switch(type){
		case 20 : 
			return EBarcodeType.UPC_A;
		case 21 : 
			return EBarcodeType.UPC_E;
		case 22 : 
			return EBarcodeType.EAN_13;
		case 23 : 
			return EBarcodeType.EAN_8;
		case 24 : 
			return EBarcodeType.CODE_39;
		case 30 : 
			return EBarcodeType.CODE_39;
		case 25 : 
			return EBarcodeType.ITF;
		case 26 : 
			return EBarcodeType.CODABAR;
		case 27 : 
			return EBarcodeType.CODE_93;
		case 28 : 
			return EBarcodeType.CODE_128;
		case 29 : 
			return EBarcodeType.ISBN;
		case 60 : 
			return EBarcodeType.BARCODE_1D_AUTO;
		default :
			return EBarcodeType.NONE;
		}
	}
	
	
	
	/**
	 * Pixels to user units, rounding up: with scaleUnit 1 and 8 px/mm, 160 px gives ceil(2000) =
	 * 2000; with scaleUnit 0 the pixel value is rounded up.
	 */
	private int unitChange_IndataOut(float number){
		return scaleUnit == 1 ? Math.round(((float)Math.ceil(number/pixelsPerMM*100))) : 
			Math.round((float)Math.ceil(number));
	}
	/**
	 * User units to pixels: with scaleUnit 1 and 8 px/mm, 2000 gives 160; with scaleUnit 0 the
	 * value passes through.
	 */
	private float unitChange_OutDataIn(int number){
		return scaleUnit == 1 ? number/((float)100)*pixelsPerMM : number;
	}

	/**
	 * Discards all pages without printing; the printer connection stays open.
	 */
	@Override
	public int abortJob(){
		clearJob();
		return 0;
	}

	/**
	 * Prints any pending pages before disconnecting, then clears mPrinter so getCurrentPrinterName
	 * returns null.
	 */
	@Override
	public int closePrinter(){
		commitJob();
		if(mPrinter != null){
			mPrinter.disconnectSynchronous();
			mPrinter = null;
		}
		return 0;
	}

	/**
	 * Returns 5 when there is nothing to print, -1 when a page fails to send (the printer is then
	 * closed), 0 on success; the job is cleared in every case.
	 */
	@Override
	public int commitJob(){
		if(bmpList == null || bmpList.size() <= 0){
			clearJob();
			return 5;
		}
		// clearJob runs before closePrinter so the commitJob inside closePrinter finds no pages,
		// returns 5 and ends the chain.
		if(printerBitmap() == false) {//出错
			clearJob();
			closePrinter();
			return -1;
		}
		clearJob();
		return 0;
	}

	/**
	 * Uses style 60 so the encoder chooses the 1D format.
	 */
	@Override
	public int draw1DBarcode(String data, int xposition, int yposition, int width, int height, int textHeight) {
		int reVal = startPageCheck();
		if(reVal != 0) return reVal;
		///////////////////////////////////////////
		return draw1DBarcode(data, 60, 
				xposition, yposition, width, height, textHeight);
	}

	/**
	 * Draws a 1D barcode with an optional text strip of textHeight under it (rotated with the
	 * item) holding the trimmed data. E.g. scaleUnit 1, 8 px/mm, width 4000, height 1500,
	 * textHeight 300 gives a 320 x 120 box, a 320 x 96 barcode and a 24 px strip. Returns 1 for
	 * bad input, 2 when encoding fails, otherwise drawText's code.
	 */
	@Override
	public int draw1DBarcode(String data, int barcodeStyle, int xposition, int yposition, int width, int height, int textHeight) {
		int reVal = startPageCheck();
		if(reVal != 0) return reVal;
		///////////////////////////////////////////
		if(data == null || width <= 0 || height <= 0 || textHeight < 0)
			return 1;
		///////////////////////////////////////////
		data = data.trim();
		// data is already non-null here; this rejects input that was only whitespace.
		if(data == null || data.length() <= 0 || data.equalsIgnoreCase("")) return 1;
		float itemWidth = unitChange_OutDataIn(width);
		float itemHeight = unitChange_OutDataIn(height);
		float charSpacing = unitChange_OutDataIn(textHeight);
		float bcWidth = getItemWidth(itemWidth, itemHeight, orientation);
		float bcHeight = getItemHeight(itemWidth, itemHeight, orientation);
		// The strip must leave room for bars, otherwise the call fails with 1.
		if(bcHeight <= charSpacing) return 1;
		EncodeHelper encodeHelper = new EncodeHelper(data);
		// The style is passed through typeChange before encoding.
		encodeHelper.setBarcodeFormat(typeChange(barcodeStyle));
		Bitmap barcodeBmp = encodeHelper.encodeAsBitmap(Math.round((float)Math.ceil(bcWidth)), Math.round((float)Math.ceil(bcHeight - charSpacing)));
		if(barcodeBmp == null) return 2;
		float[] rePoint = drawToCanvas(barcodeBmp, unitChange_OutDataIn(xposition), 
				unitChange_OutDataIn(yposition), charSpacing, itemWidth, itemHeight, paint);
		// drawToCanvas always returns four values here, so this guard only returns 2 if that
		// changes.
		if(rePoint == null || rePoint.length < 4) return 2;
		reVal = 0;
		if(textHeight > 0){
			//在预留区域中画条码文字，默认居中
			int oldHorizontalAlignment = this.horizontalAlignment;
			// Both alignments are saved because drawText reads the shared fields, and they are
			// restored afterwards.
			int oldVerticalAlignment = this.verticalAlignment;
			// Text at 90/270 runs vertically, so centring it uses vertical alignment.
			if(!sameAs1DBarcode){
				switch (orientation) {
				case 90:
				case 270:
					setItemVerticalAlignment(1);
					break;
				default:
					setItemHorizontalAlignment(1);
					break;
				}
			}
			// The strip is in pixels while drawText takes user units, so it is converted back; the
			// rounding up may grow it by up to one unit. textHeight is the font height, so the
			// text fills the strip.
			reVal = drawText(data, unitChange_IndataOut(rePoint[0]), unitChange_IndataOut(rePoint[1]), 
					unitChange_IndataOut(rePoint[2]), unitChange_IndataOut(rePoint[3]), textHeight);
			setItemHorizontalAlignment(oldHorizontalAlignment);
			setItemVerticalAlignment(oldVerticalAlignment);
		}
		return reVal;
	}

	/**
	 * Same sizing and error codes as draw2DCode, encoded as PDF417.
	 */
	@Override
	public int draw2DPdf417(String data, int xposition, int yposition, int width, int height) {
		int reVal = startPageCheck();
		if(reVal != 0) return reVal;
		///////////////////////////////////////////
		return draw2DCode(data, xposition, yposition, width, height, EBarcodeType.PDF_417);
	}

	/**
	 * Same sizing and error codes as draw2DCode, encoded as a QR code; equal width and height keep
	 * it square.
	 */
	@Override
	public int draw2DQRCode(String data, int xposition, int yposition, int width, int height) {
		int reVal = startPageCheck();
		if(reVal != 0) return reVal;
		///////////////////////////////////////////
		return draw2DCode(data, xposition, yposition, width, height, EBarcodeType.QR_CODE);
	}

	
	/**
	 * Draws the image in full colour (mode 257).
	 */
	@Override
	public int drawBitmap(Bitmap src, int xposition, int yposition, int width, int height){
		int reVal = startPageCheck();
		if(reVal != 0) return reVal;
		///////////////////////////////////////////
		return drawBitmap(src, xposition, yposition, width, height, 
				257);
	}
	/**
	 * @param src 数据源
	 * @param xposition
	 * @param yposition
	 * @param width
	 * @param height
	 * @param colorDepth 0~255为单色时的阈值，256为灰色图，257为彩色图
	 * */
	@Override
	public int drawBitmap(Bitmap src, int xposition, int yposition, int width, int height, 
			int colorDepth){
		// Crops the top-left of src to the item size (swapped at 90/270), where a zero size takes
		// the source's own size, then draws it in one of three colour modes. The crop must fit
		// inside src; Bitmap.createBitmap throws IllegalArgumentException otherwise.
		int reVal = startPageCheck();
		if(reVal != 0) return reVal;
		///////////////////////////////////////////
		if(src == null || width < 0 || height < 0) return 1;
		// Mode 257 is colour, 256 grey, 0-255 a black-and-white threshold.
		if(colorDepth > 257 || colorDepth < 0) return 1;
		///////////////////////////////////////////
		float itemWidth = unitChange_OutDataIn(width);
		float itemHeight = unitChange_OutDataIn(height);
		if(itemWidth < 0 || itemHeight < 0) return 1;
		float imageWidth = getItemWidth(itemWidth, itemHeight, orientation);
		float imageHeight = getItemHeight(itemWidth, itemHeight, orientation);
		if(imageWidth < 0 || imageHeight < 0) return 1;
		// A zero size keeps the source's own size on that axis instead of failing.
		if(imageWidth <=0){
			imageWidth = src.getWidth();
		}
		if(imageHeight <= 0){
			imageHeight = src.getHeight();
		}
		// Values are ceiled so a fractional pixel size does not cut off the last row or column.
		Bitmap _outImage = Bitmap.createBitmap(src, 0, 0, Math.round((float)Math.ceil(imageWidth)), Math.round((float)Math.ceil(imageHeight)));//从左上角截取item大小
		if(_outImage == null || _outImage.getWidth() <= 0 || _outImage.getHeight() <= 0) return 2;
		////////////////////////////////////////////     
		if(colorDepth == 257){
			drawToCanvas(_outImage, unitChange_OutDataIn(xposition), 
					unitChange_OutDataIn(yposition), itemWidth, itemHeight, paint);
		}
		else if(colorDepth == 256){
			// Saturation 0 in the colour matrix turns each pixel grey while drawing into an
			// RGB_565 bitmap.
			Paint p = new Paint();      
			ColorMatrix cm = new ColorMatrix();      
			cm.setSaturation(0);  
			p.setColorFilter(new ColorMatrixColorFilter(cm));      
			Bitmap bitmap = Bitmap.createBitmap(_outImage.getWidth(), _outImage.getHeight(), Bitmap.Config.RGB_565);       
			Canvas canvas = new Canvas(bitmap);
			canvas.drawBitmap(_outImage, 0, 0, p);
			
			drawToCanvas(bitmap, unitChange_OutDataIn(xposition), 
					unitChange_OutDataIn(yposition), itemWidth, itemHeight, paint);

		}
		else {
			// A mutable ARGB_8888 copy is thresholded so the crop itself is never written.
			Bitmap bmp = toBlackWhiteBmp(_outImage.copy(Bitmap.Config.ARGB_8888, true), colorDepth);
			if(bmp != null){
				drawToCanvas(bmp, unitChange_OutDataIn(xposition), 
						unitChange_OutDataIn(yposition), itemWidth, itemHeight, paint);
			}
			else return 2;
		}
		return 0;
	}
	/**
	 * BitmapFactory.decodeStream returns null for data it cannot decode, which drawBitmap then
	 * rejects with 1; the stream is not closed here.
	 */
	@Override
	public int drawBitmap(InputStream image, int xposition, int yposition, int width, int height, int colorDepth){
		int reVal = startPageCheck();
		if(reVal != 0) return reVal;
		///////////////////////////////////////////
		if(image == null) return 1;
		///////////////////////////////////////////
		Bitmap bitmap = BitmapFactory.decodeStream(image);
		return drawBitmap(bitmap, xposition, yposition, width, height, colorDepth);
	}
	
	/**
	 * Same as above in colour mode 257.
	 */
	@Override
	public int drawBitmap(InputStream image, int xposition, int yposition, int width, int height){
		int reVal = startPageCheck();
		if(reVal != 0) return reVal;
		///////////////////////////////////////////
		if(image == null) return 1;
		///////////////////////////////////////////
		Bitmap bitmap = BitmapFactory.decodeStream(image);
		return drawBitmap(bitmap, xposition, yposition, width, height);
	}
	/**
	 * A two-entry pattern: dash length then gap length, in user units.
	 */
	@Override
	public int drawDashLine(int xStart, int  yStart, int xEnd, int yEnd,  int lineWidth, 
			int pattern_len1, int pattern_len2){
		int reVal = startPageCheck();
		if(reVal != 0) return reVal;
		///////////////////////////////////////////
		return drawDashLine(xStart, yStart, xEnd, yEnd, lineWidth, 
				new int[]{pattern_len1, pattern_len2}, 2);
	}
	/**
	 * A four-entry pattern: dash, gap, dash, gap.
	 */
	@Override
	public int drawDashLine(int xStart, int  yStart, int xEnd, int yEnd,  int lineWidth, 
			int pattern_1, int pattern_2, int pattern_3, int pattern_4){//4段虚线规则
		int reVal = startPageCheck();
		if(reVal != 0) return reVal;
		///////////////////////////////////////////
		return drawDashLine(xStart, yStart, xEnd, yEnd, lineWidth, new int[]{pattern_1, pattern_2, 
				pattern_3, pattern_4}, 4);
	}
	/**
	 * Draws a dashed line of pattern segments in user units, cycling the first offset entries,
	 * starting with a dash. Returns 1 for an empty pattern or offset under 1.
	 */
	@Override
	public int drawDashLine(int x1, int y1, int x2, int y2, int lineWidth, int[] pattern, int offset){
		int reVal = startPageCheck();
		if(reVal != 0) return reVal;
		///////////////////////////////////////////
		if(pattern.length == 0 || offset <= 0)
			return 1;
		///////////////////////////////////////////
		float strokeWidth = unitChange_OutDataIn(lineWidth);
		// Style and width are set once here; the private drawLine sets them again for each dash.
		paint.setStyle(Paint.Style.STROKE);
		////////////////////////////////////////
		paint.setStrokeWidth(strokeWidth);
		float xStart = 0, yStart = 0, xEnd = 0, yEnd = 0;
		// Points are ordered so x grows from start to end, which getDashLineNextPoint relies on to
		// step toward the end point.
		if (x1 < x2) {
			xStart = unitChange_OutDataIn(x1);
			yStart = unitChange_OutDataIn(y1);
			xEnd = unitChange_OutDataIn(x2);
			yEnd = unitChange_OutDataIn(y2);
		} else {
			xStart = unitChange_OutDataIn(x2);
			yStart = unitChange_OutDataIn(y2);
			xEnd = unitChange_OutDataIn(x1);
			yEnd = unitChange_OutDataIn(y1);
		}

		////////////////////////////////////////
		//线段长度
		double slideLineLength = Math.sqrt(Math.pow((xStart - xEnd), 2)+ Math.pow((yStart - yEnd), 2));
		// The segments add up to at least the line length, so the last dash or gap may run past
		// the end point.
		List<Float> segmentSizeList = getDashLineList(pattern, offset, slideLineLength);
		// Dashes and gaps alternate, beginning with a dash.
		boolean drawLine = true;
		double slope = getSlope(xStart, yStart, xEnd, yEnd);
		float[] p = {xStart, yStart, 0, 0};//p[2], p[3]由getDashLineNextPoint计算
		for ( float segment : segmentSizeList ) {
			// Each segment starts where the previous one ended, so drawing follows the line
			// without gaps building up.
			getDashLineNextPoint(p, segment, slope, strokeWidth);
			if(drawLine == true){
				reVal = drawLine(p[0], p[1], p[2], p[3], strokeWidth);
				if(reVal != 0) return reVal;
			}
			drawLine = !drawLine;
			p[0] = p[2];
			p[1] = p[3];
		}
		return 0;
	}

	/**
	 * Only a BitmapDrawable can be drawn; any other Drawable returns 1.
	 */
	@Override
	public int drawDrawable(Drawable src, int xposition, int yposition, int width, int height){
		int reVal = startPageCheck();
		if(reVal != 0) return reVal;
		///////////////////////////////////////////
		if(src == null) return 1;
		///////////////////////////////////////////
		if(!(src instanceof BitmapDrawable)) return 1;
		return drawBitmap(((BitmapDrawable)src).getBitmap(), xposition, yposition, width, height);
	}
	/**
	 * Passes the drawable's bitmap on with the chosen colour mode.
	 */
	@Override
	public int drawDrawable(Drawable src, int xposition, int yposition, int width, int height, 
			int colorDepth){
		int reVal = startPageCheck();
		if(reVal != 0) return reVal;
		///////////////////////////////////////////
		if(src == null) return 1;
		///////////////////////////////////////////
		return drawBitmap(((BitmapDrawable)src).getBitmap(), xposition, yposition, width, height, colorDepth);
	}
	/**
	 * Draws the outline inside the box: each edge is moved in by half the line width in user
	 * units, using integer division (3 gives 1), so the stroke stays within the given bounds.
	 */
	@Override
	public int drawEllipse(int xposition, int yposition, int width, int height, int lineWidth){
		int reVal = startPageCheck();
		if(reVal != 0) return reVal;
		///////////////////////////////////////////
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(unitChange_OutDataIn(lineWidth));
		// Arithmetic is done in user units and only the results are converted to pixels.
		canvas.drawOval(new RectF(unitChange_OutDataIn(xposition + lineWidth/2), 
				unitChange_OutDataIn(yposition + lineWidth/2), unitChange_OutDataIn(xposition + width -lineWidth/2),
				unitChange_OutDataIn(yposition + height -lineWidth/2)), paint);
		return 0;
	}
	/**
	 * Fills the oval that fits the box; style is reset to STROKE afterwards so later outline calls
	 * are not filled.
	 */
	@Override
	public int drawFillEllipse(int xposition, int yposition, int width, int height){
		int reVal = startPageCheck();
		if(reVal != 0) return reVal;
		///////////////////////////////////////////
		paint.setStyle(Paint.Style.FILL);
		canvas.drawOval(new RectF(unitChange_OutDataIn(xposition), 
				unitChange_OutDataIn(yposition), unitChange_OutDataIn(xposition + width), 
				unitChange_OutDataIn(yposition + height)), paint);
		// Restores the stroke style other methods expect.
		paint.setStyle(Paint.Style.STROKE);
		return 0;
	}
	/**
	 * Fills the box and then returns paint to STROKE.
	 */
	@Override
	public int drawFillRectangle(int xposition, int yposition, int width, int height){
		int reVal = startPageCheck();
		if(reVal != 0) return reVal;
		///////////////////////////////////////////
		paint.setStyle(Paint.Style.FILL);
		canvas.drawRect(unitChange_OutDataIn(xposition), unitChange_OutDataIn(yposition), 
				unitChange_OutDataIn(width + xposition), unitChange_OutDataIn(height + yposition), paint);
		paint.setStyle(Paint.Style.STROKE);
		return 0;
	}
	/**
	 * Fills a rounded box whose corner radii are converted to pixels like the box edges; paint
	 * goes back to STROKE afterwards.
	 */
	@Override
	public int drawFillRoundRectangle(int xposition, int yposition, int width, int height, 
			int xRadius, int yRadius){
		int reVal = startPageCheck();
		if(reVal != 0) return reVal;
		///////////////////////////////////////////
		paint.setStyle(Paint.Style.FILL);
		RectF rect = new RectF(unitChange_OutDataIn(xposition),unitChange_OutDataIn(yposition),
				unitChange_OutDataIn(width+xposition) , unitChange_OutDataIn(height+yposition));
		canvas.drawRoundRect(rect, unitChange_OutDataIn(xRadius), unitChange_OutDataIn(yRadius), paint);
		paint.setStyle(Paint.Style.STROKE);
		return 0;
	}
	/**
	 * Returns 7 when the path is missing or not a regular file, 2 on read errors, otherwise
	 * drawBitmap's code; the stream is closed in finally even if drawing throws.
	 */
	@Override
	public int drawImage(String path, int xposition, int yposition, int width, int height){
		int reVal = startPageCheck();
		if(reVal != 0) return reVal;
		///////////////////////////////////////////
		if(path == null || width < 0 || height < 0) return 1;
		///////////////////////////////////////////
		try
		{
			// Existence and type are checked first so a directory or missing path gives 7 rather
			// than an exception.
			File imageFile = new File(path);
			if (imageFile.exists() && imageFile.isFile()) {
				FileInputStream is = new FileInputStream(imageFile);
				try {
					reVal = drawBitmap(is, xposition, yposition, width, height);
				} finally {
					is.close();
				}
			}
			else return 7;
		} 
		catch (FileNotFoundException e){
			e.printStackTrace();
			return 7;
		}catch (IOException e) {
			e.printStackTrace();
			return 2;
		}
		catch (Exception e) {
			return 2;
		}
		
		return reVal;
	}
	/**
	 * Converts all coordinates and the width to pixels before the private drawLine applies pen
	 * alignment.
	 */
	@Override
	public int drawLine(int xStart, int yStart, int xEnd, int yEnd, int lineWidth){
		int reVal = startPageCheck();
		if(reVal != 0) return reVal;
		///////////////////////////////////////////
		return drawLine(unitChange_OutDataIn(xStart), unitChange_OutDataIn(yStart), unitChange_OutDataIn(xEnd), unitChange_OutDataIn(yEnd), unitChange_OutDataIn(lineWidth));
	}
	/**
	 * Edges move in by half the line width, as in drawEllipse, so the stroke stays inside the box.
	 */
	@Override
	public int drawRectangle(int xposition, int yposition, int width, int height, int lineWidth){
		int reVal = startPageCheck();
		if(reVal != 0) return reVal;
		///////////////////////////////////////////
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(unitChange_OutDataIn(lineWidth));
		// With lineWidth 0 nothing is inset and the hairline lies on the box edge.
		canvas.drawRect(unitChange_OutDataIn(xposition + lineWidth/2), unitChange_OutDataIn(yposition + lineWidth/2), 
				unitChange_OutDataIn(xposition + width - lineWidth/2), unitChange_OutDataIn(yposition + height - lineWidth/2), paint);
		return 0;
	}
	/**
	 * Same inset as drawRectangle, with both corner radii converted to pixels.
	 */
	@Override
	public int drawRoundRectangle(int xposition, int yposition, int width, int height, int xRadius,
			int yRadius, int lineWidth){
		int reVal = startPageCheck();
		if(reVal != 0) return reVal;
		///////////////////////////////////////////
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(unitChange_OutDataIn(lineWidth));
		RectF rect = new RectF(unitChange_OutDataIn(xposition + lineWidth/2),unitChange_OutDataIn(yposition + lineWidth/2),
				unitChange_OutDataIn(width + xposition - lineWidth/2) , unitChange_OutDataIn(height + yposition - lineWidth/2));
		canvas.drawRoundRect(rect, unitChange_OutDataIn(xRadius), unitChange_OutDataIn(yRadius), paint);
		return 0;
	}
	/**
	 * Wraps text to the item width (swapped at 90/270, unlimited when 0), renders the lines onto a
	 * transparent bitmap cut to the item height, then lets drawToCanvas rotate and align it. A
	 * fontHeight of 0 uses the item height. Returns 1 for bad input, 2 if no line results.
	 */
	@Override
	public int drawText(String text, int xposition, int yposition, int width, int height, int fontHeight){
		int reVal = startPageCheck();
		if(reVal != 0) return reVal;
		///////////////////////////////////////////
		if(text == null || width < 0 || height < 0 || fontHeight < 0)
			return 1;
		///////////////////////////////////////////
		if(text.trim() == null || text.trim().length() <= 0 || text.trim().equalsIgnoreCase("")) return 0;
		// Text that is only whitespace returns 0 without drawing; a zero font height falls back to
		// the height.
		if(fontHeight <= 0){
			if(height > 0) fontHeight = height;
			else return 1;
		}
		// Sizes are checked again after conversion to pixels.
		float itemWidth = unitChange_OutDataIn(width);
		float itemHeight = unitChange_OutDataIn(height);
		float fontSize = unitChange_OutDataIn(fontHeight);
		
		if(itemWidth < 0 || itemHeight < 0 || fontSize < 0) return 1;
		if(fontSize <= 0){
			if(itemHeight > 0) fontSize = itemHeight;
			else return 1;
		}
		// Line width is measured on the upright text, so at 90/270 the item height is the wrap
		// width.
		float boundWidth = getItemWidth(itemWidth, itemHeight, orientation);
		float boundHeight = getItemHeight(itemWidth, itemHeight, orientation);
		if(boundWidth < 0 || boundHeight < 0) return 1;
		// A zero width means no wrapping, so only line feeds break lines.
		boundWidth = boundWidth > 0 ? boundWidth : Float.MAX_VALUE;//表明宽为无限制
		paint.setStyle(Paint.Style.FILL);
		paint.setTextSize(fontSize);
		List<String> texts = getStringList(text, fontSize, boundWidth, paint);
		if(texts != null && texts.size() > 0){
			float contentWidth = 0;
			for(String line : texts){
				float lineWidth = getLineTextWidth(line, paint);
				if(lineWidth > contentWidth) contentWidth = lineWidth;
			}
			// Keeps the text bitmap no wider than the wrap width.
			contentWidth = boundWidth > 0 && contentWidth > boundWidth ? boundWidth : contentWidth;
			// With zero spacing this is lines × fontSize, e.g. 3 lines at 24 px give 72.
			float contentHeight = (texts.size()+TEXTLINEDISTANCE) * (fontSize+TEXTLINEDISTANCE) - TEXTLINEDISTANCE;
			// Text taller than the box is cut to the box height.
			contentHeight = boundHeight > 0 && contentHeight > boundHeight ? boundHeight : contentHeight;
			// The bitmap is ceiled to whole pixels and starts transparent so only glyphs reach the
			// page.
			Bitmap printTextBitmap = LabelPrintAPI.getNewBitmap(Math.round((float)Math.ceil(contentWidth)), 
					Math.round((float)Math.ceil(contentHeight)), Bitmap.Config.ARGB_8888, Color.TRANSPARENT);
			Canvas tempImage = new Canvas(printTextBitmap);//两个canvas共用同一个paint
			float xOffset = 0f;
			// Counts lines that fit in the bitmap; with zero spacing the remainder never exceeds
			// fontSize, so e.g. 60 px and a 24 px font give 2 lines and the third is dropped.
			int linenumber = (int)(contentHeight/(fontSize+TEXTLINEDISTANCE) + (contentHeight % (fontSize+TEXTLINEDISTANCE) > fontSize ? 1:0));
			if(linenumber < 1) linenumber = 1;
			if(linenumber > texts.size()) linenumber = texts.size();
			for(int i = 0; i < linenumber; i ++){
				xOffset = 0.0f;
				//只有最后一行按对齐方式偏移
				if(i == linenumber-1){
					// Only the last drawn line is shifted by alignment; earlier lines start at x
					// 0.
					float contentLineWidth = getLineTextWidth(texts.get(i), paint);
					switch (this.orientation) {
					case 0:
						xOffset = getHorizontalAlignmentXaxis(contentLineWidth, contentWidth);
						break;
					// The bitmap is turned upside down at 180, so left alignment pushes the line
					// to the far end of the bitmap and right alignment leaves it at 0.
					case 180:
						//倒置时对齐方向相反
						switch (this.horizontalAlignment) {
						case 0:
							xOffset = contentWidth - contentLineWidth;
							break;
						case 1:
							xOffset = (contentWidth - contentLineWidth)/2;
							break;
						default:
							xOffset = 0.0f;
							break;
						}
						break;
					// At 90 the bitmap's x axis runs down the page, so vertical alignment decides
					// the shift.
					case 90:
						xOffset = getVerticalAlignmentYaxis(contentLineWidth, contentWidth);
						break;
					// At 270 the bitmap's x axis runs up the page, so the vertical alignment is
					// applied reversed.
					case 270:
						//倒置时对齐方向相反
						switch (this.verticalAlignment) {
						case 0:
							xOffset = contentWidth - contentLineWidth;
							break;
						case 1:
							xOffset = (contentWidth - contentLineWidth)/2;
							break;
						default:
							xOffset = 0.0f;
							break;
						}
						break;
					default:
						xOffset = 0.0f;
						break;
					}
				}
				// A line wider than the bitmap is not moved left of its edge.
				if (xOffset < 0) xOffset = 0;
				// The baseline sits at -ascent so the first line's glyph tops touch y 0, and each
				// later line is fontSize lower.
				tempImage.drawText(texts.get(i), xOffset + TEXTLINEDISTANCE, 0 - paint.getFontMetrics().ascent + (TEXTLINEDISTANCE + fontSize) * i, paint);
			}
			////////////////////////////////
			drawToCanvas(printTextBitmap, unitChange_OutDataIn(xposition), 
					unitChange_OutDataIn(yposition), itemWidth, itemHeight, paint);
			// Restores the stroke style that drawing with FILL replaced.
			paint.setStyle(Paint.Style.STROKE);
			return 0;
		}
		return 2;
	}
	/**
	 * Draws text with a style: 0 default typeface, 1 fake bold, 2 slanted, 3 bold and slanted, 4
	 * underlined, 8 struck through. Other values return 1 without drawing.
	 */
	@Override
	public int drawText(String text, int xposition, int yposition, int width,
			int height,  int fontHeight, int fontStyle){
		int reVal = startPageCheck();
		if(reVal != 0) return reVal;
		///////////////////////////////////////////
		switch(fontStyle){
		// Bold, skew and line flags are turned off again after drawing so they do not affect later
		// calls; the typeface set for 0 stays.
		case 0:
			paint.setTypeface(Typeface.DEFAULT);
			reVal = drawText(text, xposition, yposition, width, height, fontHeight);
			break;
		case 1:
			paint.setFakeBoldText(true);
			reVal = drawText(text, xposition, yposition, width, height, fontHeight);
			paint.setFakeBoldText(false);
			break;
		case 2:
			paint.setTextSkewX(-0.6f);
			reVal = drawText(text, xposition, yposition, width, height, fontHeight);
			paint.setTextSkewX(0);
			break;
		case 3:
			paint.setFakeBoldText(true);
			paint.setTextSkewX(-0.6f);
			reVal = drawText(text, xposition, yposition, width, height, fontHeight);
			paint.setFakeBoldText(false);
			paint.setTextSkewX(0);
			break;
		case 4:
			paint.setUnderlineText(true);
			reVal = drawText(text, xposition, yposition, width, height, fontHeight);
			paint.setUnderlineText(false);
			break;
		case 8:
		    paint.setStrikeThruText(true);
		    reVal = drawText(text, xposition, yposition, width, height, fontHeight);
		    paint.setStrikeThruText(false);
		    break;
		default:
			return 1;
		}
		////////////////////////////////
		return reVal;
	}

	/**结束当前页，未调用startJob时直接提交打印*/
	@Override
	public int endPage() {
		// Inside startJob this only closes the page, so the next draw starts a new page bitmap;
		// otherwise the pages are printed now and commitJob's code is returned.
		int reVal = 0;
		if(userCallStartJob == false)reVal = commitJob();
		else this.pageHasStarted = false;
		return reVal;
	}
	/** Returns the connected printer's Name if its connected; 
	 * NULL if there is no printer connected.
	 * @return
	 */
	@Override
	public String getCurrentPrinterName() {
		// printerName keeps its value after closePrinter, so the null check on mPrinter decides
		// what is returned.
		if(this.mPrinter != null) return printerName;
		else return null;
	}
	
	@Override
	public int getItemHorizontalAlignment() {
		return this.horizontalAlignment;
	}

	@Override
	public int getItemOrientation() {
		return this.orientation;
	}

	@Override
	public int getItemPenAlignment() {
		return this.penAlignment;
	}

	@Override
	public int getItemVerticalAlignment() {
		return this.verticalAlignment;
	}

	@Override
	public int getParam(int paramId){
		return 0;
	}

	@Override
	public int isPrinterOnline(){
		return 0;
	}

	@Override
	public int isPrinterOpen(){
		return 0;
	}

	/**
	 * Chooses a paired device whose name passes printerNameCheck and connects to it. Returns 2 if
	 * Bluetooth is missing or off, 3 if no paired supported printer exists, 4 if the named printer
	 * is not found, -1 if connecting fails and 0 on success.
	 */
	@Override
	public int openPrinter(Context context, String printerName2){
		SupportedPrinterName pName = null;
		String address = null;
		// Uses the device's default adapter; a device without Bluetooth gives null here.
		BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		// Bluetooth不可用或未开启
		if (mBluetoothAdapter == null || mBluetoothAdapter.isEnabled() == false)
			return 2;
		// Get a set of currently paired devices
		Set<BluetoothDevice> pairedDevices = mBluetoothAdapter
				.getBondedDevices();
		// Only paired devices are considered; no discovery is done.
		if (pairedDevices.size() > 0) {
			// 只保留支持的打印机
			List<BluetoothDevice> bDevices = new ArrayList<BluetoothDevice>();
			for (BluetoothDevice device : pairedDevices) {
				if(printerNameCheck(device.getName()) != null) 
					bDevices.add(device);
			}
			// A named search tries a case-insensitive exact match first and then a case-sensitive
			// prefix match; if several devices match, the last one iterated wins.
			if(printerName2 != null && printerName2.equalsIgnoreCase("") == false){
				boolean findIt = false;
				for (BluetoothDevice device : bDevices) {
					if(printerName2.equalsIgnoreCase(device.getName())){
						pName = printerNameCheck(printerName2 = device.getName());
						address = device.getAddress();
						findIt = true;
					}
				}
				// The prefix search runs only when no exact match was found.
				if(findIt == false){
					for (BluetoothDevice device : bDevices) {
						if(device.getName().startsWith(printerName2)){
							pName = printerNameCheck(printerName2 = device.getName());
							address = device.getAddress();
						}
					}
				}
				// pName stays null only when neither search matched.
				if(pName == null) return 4;
			}
			else if(bDevices.size() > 0){
				//如果没有指定BT名称,默认第一个
				pName = printerNameCheck(printerName2 = bDevices.get(0).getName());
				// Without a name, the first supported device in the bonded set's iteration order
				// is used.
				address = bDevices.get(0).getAddress();
			}
			else return 3;
		}
		else
			return 3;
		// On failure closePrinter drops the new printer instance so initJob will try to reconnect.
		if(connectPrinter(pName, address, IBluetoothPrinterSynchronous.BluetoothType.SPP) == false) {//试图连接打印机
			closePrinter();
			return -1;
		}
		// The device's real name is stored, so getCurrentPrinterName reports it rather than the
		// search string.
		printerName = printerName2;
		// pixelsPerMM can only be read from a connected printer, so it is set after connecting.
		pixelsPerMM = Math.round(((float)Math.ceil((mPrinter.getPrinterParam().printerDPI/25.4f))));
		this.context = context;
		return 0;
	}

	/**
	 * 0 left, 1 centre, 2 right; 3 leaves the alignment unchanged and only sets sameAs1DBarcode.
	 * Returns 1 for other values.
	 */
	@Override
	public int setItemHorizontalAlignment(int horizontalAlignment){
		int reVal = 1;
		switch (horizontalAlignment) {
		case 2:
		case 1:
		case 0:
			this.horizontalAlignment = horizontalAlignment; 
			reVal = 0;
			break;
		// 3 only makes draw1DBarcode keep the current alignment for its text.
		case 3:
			this.sameAs1DBarcode = true;
			reVal = 0;
			break;
		default: break;
		}
		return reVal;
	}
	
	/**
	 * Quarter-turn counts 0-3 are stored as degrees, e.g. 1 becomes 90; 90, 180 and 270 are kept.
	 * Other values return 1 and leave it unchanged.
	 */
	@Override
	public int setItemOrientation(int orientation){
		int reVal = 1;
		switch (orientation) {
		case 0:
		case 1:
		case 2:
		case 3:
			this.orientation = orientation*90; 
			reVal = 0;
			break;
		case 90:
		case 180:
		case 270:
			this.orientation = orientation; 
			reVal = 0;
			break;
		default: break;
		}
		return reVal;
	}
	
	/**
	 * Only 0 and 1 are accepted; anything else returns 1 and leaves the value unchanged.
	 */
	@Override
	public int setItemPenAlignment(int penAlignment){
		int reVal = 0;
		switch (penAlignment) {
		case 0:
		case 1:
			this.penAlignment = penAlignment;
			reVal = 0;
			break;
		default:
			reVal = 1;
			break;
		}
		return reVal;
	}

	/**
	 * Only 0, 1 and 2 are accepted; anything else returns 1 and leaves the value unchanged.
	 */
	@Override
	public int setItemVerticalAlignment(int verticalAlignment){
		int reVal = 0;
		switch (verticalAlignment) {
		case 0:
		case 1:
		case 2:
			this.verticalAlignment = verticalAlignment;
			reVal = 0;
			break;
		default:
			reVal = 1;
			break;
		}
		return reVal;
	}
	/**
	 * 未实现，始终返回0
	 * @param paramId
	 * @param value
	 * @return
	 */
	@Override
	public int setParam(int paramId, int value){
		return 0;
	}
	
	/**
	 * Opens a job run by the caller: endPage then only closes pages, and printing waits for
	 * commitJob or the next job.
	 */
	@Override
	public int startJob(int width, int height, int gapLen, int orientation,
			int scaleUnit){
		int reVal = initJob(width, height, gapLen, orientation, scaleUnit);
		// The flag is set only if initJob succeeded, so a failed start leaves auto-commit
		// behaviour.
		if(reVal == 0)	userCallStartJob = true;
		return reVal;
	}


	/**
	 * The extra string is ignored.
	 */
	@Override
	public int startJob(int width, int height, int gapLen, int orientation, int scaleUnit, String reserved) {
		return startJob(width, height, gapLen, orientation, scaleUnit);
	}

	/**
	 * Appends a new white page to the job and points the canvas at it, building a job first if
	 * none exists. Returns 0 or initJob's error code.
	 */
	@Override
	public int startPage(){
		int reVal = 0;
		// The stored pixel sizes are converted back to user units because initJob converts them
		// again; a job built here commits on endPage.
		if(canvas == null || paint == null || bmpList == null) {
			reVal = initJob(unitChange_IndataOut(LabelWidth), unitChange_IndataOut(labelHeight), 
					unitChange_IndataOut(gapLen), initOrientation, scaleUnit);
			userCallStartJob = false;
			if(reVal != 0)return reVal;
		}
		// Does nothing when a page is already open, so repeated calls do not add empty pages.
		if(bmpList.size() > 0 && pageHasStarted == true);//当前页已开始
		else {
			// Page sizes are truncated to whole pixels and each page starts as solid white.
			Bitmap tmpBitmap = Bitmap.createBitmap((int)(LabelWidth), (int)(labelHeight), Bitmap.Config.ARGB_8888);
			bmpList.add(tmpBitmap);
			canvas.setBitmap(tmpBitmap);
			canvas.drawColor(Color.WHITE);
			pageHasStarted = true;
		}
		return reVal;
	}

	
}
