/*
 * Shared constants for the label printing code: the default printer resolution, short command
 * strings, a run of integer codes, storage paths and string keys. The private constructor keeps
 * the class from being instantiated, so members are read statically.
 */
package com.meldedex.android.Bluetoothmb;

public class Constants {
	
	private Constants() {
		
	}
	
	/**
	 * PrintCommand starts its dpi from this value when converting screen pixels to printer dots.
	 */
	public final static int DEFAULT_DPI = 203;
	
	public final static String M="M"; 
	 
	
	public final static String P = "P";
	
	public final static String LS = "LS";
	
	public final static String LE = "LE";
	
	public final static String LW = "LW";
	
	public final static String LO = "LO";
	
	public final static String HX = "HX";
	
	public final static String DX = "DX";
	
	/**
	 * Consecutive codes from 0x1001 to 0x1006, so each one is distinct.
	 */
	public final static  int OCT_T=0x1001;
	
	public final static  int OCT_B=0x1002;
	
	public final static  int OCT_C=0x1003;
	
	public final static  int OCT_L=0x1004;
	
	public final static  int OCT_BITMAP=0x1005;	
	
	public final static  int OCT_Mode=0x1006;
	
	/**
	 * The paths start with "/" and carry no storage root, so callers must prefix one.
	 */
	public final static String PATH_LABEL_BA="/meldedex/cache";
	
	public final static String QR = "QR";
	
	public final static String MODEL_PATTEN = ".mdsa";
	
	public final static String KEY_GRAY_VALUE = "grayValue";
	
	public final static String KEY_MODEL = "model";
	public final static String KEY_LINE_FEED = "lineFeed";
	
	public final static String KEY_COLUMN_NAMES = "columnNames";
	
	public final static String KEY_PASSWORD = "password";
	
	public final static String KEY_SAVE_USER_PSWD = "saveUserPswd";
	
	
	public final static String KEY_EXCEL_DATA = "excelData";
	
	public final static String KEY_PRINT_VELOCITY = "printVelocity";
	
	public final static String KEY_PRINT_ORIENTATION = "printOrientation";
	
	public final static String KEY_LABEL_GAP = "labelGap";
	
	public final static String KEY_BAR_CODE_FORMAT = "barCodeFormat";
	
	public final static String KEY_PRINT_DATA = "printData";
	
	public final static String KEY_LABEL_WIDTH = "labelWidth";
	
	public final static String KEY_LABEL_Height = "labelHeight";
	
	
	
	public final static String APP_FILE_PATH = "/meldedex";
	
	public final static String PATH_APP_MODEL = "/meldedex/model";
	
	public final static String PATH_APP_MODEL_DLD = "/meldedex/model/download";
	
	public final static String PATH_APP_XML_CACHE = "/meldedex/cache/model.xml";
	
	public final static String PATH_APP_BACKGROUND_CACHE = "/meldedex/cache/labelbackground.png";
	
	public final static String KEY_USER_NAME = "userName";
	
}
