/*
 * Declares the calls a label printing backend offers. Each returns an int code except
 * getCurrentPrinterName, which returns a name. The calls fall into four groups: printer state
 * (open, close, and the online and open checks), job and page brackets, drawing calls, and get and
 * set pairs for item alignment, orientation, pen alignment and numbered parameters. Overloads
 * differ only by extra arguments such as colour depth, barcode style or a reserved string.
 */
package com.pelvenex.labelprintapi;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.io.InputStream;

/**
 * Label printing calls of LabelPrintAPI: open the printer, start a job, draw, commit.
 */
public interface ILabelPrintAPI {
	int abortJob();
	int closePrinter();
	int commitJob();
	int draw1DBarcode(String data, int xposition, int yposition, int width, int height, int textHeight);
	int draw1DBarcode(String data, int barcodeStyle, int xposition, int yposition, int width, int height, int textHeight);
	int draw2DPdf417(String data, int xposition, int yposition, int width, int height);
	int draw2DQRCode(String data, int xposition, int yposition, int width, int height);
	/**
	 * A bitmap can be given as a Bitmap or as an InputStream, each with or without a colorDepth
	 * argument, which makes four overloads.
	 */
	int drawBitmap(Bitmap src, int xposition, int yposition, int width, int height);
	int drawBitmap(Bitmap src, int xposition, int yposition, int width, int height, int colorDepth);
	int drawBitmap(InputStream image, int xposition, int yposition, int width, int height, int colorDepth);
	int drawBitmap(InputStream image, int xposition, int yposition, int width, int height);
	/**
	 * Dash patterns come in three forms: two lengths, four lengths, or an int array read from
	 * offset.
	 */
	int drawDashLine(int xStart, int yStart, int xEnd, int yEnd, int lineWidth, int pattern_len1, int pattern_len2);
	int drawDashLine(int xStart, int yStart, int xEnd, int yEnd, int lineWidth, int pattern_1, int pattern_2, int pattern_3, int pattern_4);
	int drawDashLine(int x1, int y1, int x2, int y2, int lineWidth, int[] pattern, int offset);
	int drawDrawable(Drawable src, int xposition, int yposition, int width, int height);
	int drawDrawable(Drawable src, int xposition, int yposition, int width, int height, int colorDepth);
	int drawEllipse(int xposition, int yposition, int width, int height, int lineWidth);
	int drawFillEllipse(int xposition, int yposition, int width, int height);
	int drawFillRectangle(int xposition, int yposition, int width, int height);
	int drawFillRoundRectangle(int xposition, int yposition, int width, int height, int xRadius, int yRadius);
	int drawImage(String path, int xposition, int yposition, int width, int height);
	int drawLine(int xStart, int yStart, int xEnd, int yEnd, int lineWidth);
	int drawRectangle(int xposition, int yposition, int width, int height, int lineWidth);
	int drawRoundRectangle(int xposition, int yposition, int width, int height, int xRadius, int yRadius, int lineWidth);
	int drawText(String text, int xposition, int yposition, int width, int height, int fontHeight);
	int drawText(String text, int xposition, int yposition, int width, int height, int fontHeight, int fontStyle);
	int endPage();
	String getCurrentPrinterName();
	/**
	 * These item getters pair with the setters further down, and both sides take and return plain
	 * ints.
	 */
	int getItemHorizontalAlignment();
	int getItemOrientation();
	int getItemPenAlignment();
	int getItemVerticalAlignment();
	/**
	 * getParam and setParam address settings by a numeric paramId rather than by name.
	 */
	int getParam(int paramId);
	int isPrinterOnline();
	int isPrinterOpen();
	int openPrinter(Context context, String printerName2);
	int setItemHorizontalAlignment(int horizontalAlignment);
	int setItemOrientation(int orientation);
	int setItemPenAlignment(int penAlignment);
	int setItemVerticalAlignment(int verticalAlignment);
	int setParam(int paramId, int value);
	/**
	 * The second startJob adds only a reserved string; both share width, height, gap length,
	 * orientation and scale unit.
	 */
	int startJob(int width, int height, int gapLen, int orientation, int scaleUnit);
	int startJob(int width, int height, int gapLen, int orientation, int scaleUnit, String reserved);
	int startPage();
}
