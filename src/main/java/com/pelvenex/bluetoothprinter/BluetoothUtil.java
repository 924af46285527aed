package com.pelvenex.bluetoothprinter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Build;

import java.util.List;

public class BluetoothUtil {

	static final double MM_FOR_ONE_INCH = 25.4;
	
	static final int MIN_FOR_EBV_ONE_BYTE = 0x00;
	static final int MIN_FOR_EBV_TWO_BYTES = 0xC0;
	static final int MAX_FOR_EBV_TWO_BYTES = 0x3FFF;
	static final int MASK_FOR_EBV_FIRST_BYTE = 0x3F;
	static final int MASK_FOR_EBV_SECOND_BYTE = 0xFF;
	
	static final String BLUETOOTH_SERIAL_UUID = "00001101-0000-1000-8000-00805F9B34FB";

	static final int DEFAULT_INT_VALUE = -100;
	
	static final String EMPTY_STR = "";
	static final String CHARSET_UTF8 = "UTF-8";
	
	static final int NUMBER_OF_BYTE_ALIGNMENT = 4;

	static final int BYTES_IN_ONE_INT = 4;
	static final int BITS_IN_ONE_BYTE = 8;
	static final int BITS_IN_ONE_INT = BYTES_IN_ONE_INT * BITS_IN_ONE_BYTE;

	static final int INITIAL_PAINT_COLOR = Color.BLACK;
	
	// Note: Gray Scale - BLACK:#000000; WHITE:#FFFFFF.
	// Gray = R * 0.3 + G * 0.59 + B * 0.11
	// Bitmap(1bit) - BLACK:bit(1); WHITE:bit(0).
	public static final int DEFAULT_THRESHOLD = 0xC0;
	public static final int MIN_THRESHOLD = 0x00;
	public static final int MAX_THRESHOLD = 0xFF;
	
	public static final int DEVICE_TYPE_HEAT_TRANSFER = 0x01;
	public static final int DEVICE_TYPE_HEAT_SENSITIVE = 0x02;
	public static final int DEVICE_TYPE_CONSUMABLE_WRITER = 0xF0;
	public static final int DEVICE_TYPE_OTHER_DEVICE = 0xFF;
	
	static final String NUMBER_IS_OUT_OF_RANGE = "The number is out of range!";
	static final String BYTE_ARRAY_IS_NULL = "The byte array is null.";
	static final String LINE_DATA_IS_NULL = "The line data is null.";
	static final String INDEX_IS_OUT_OF_BOUNDS = "The index is out of bounds.";
	static final String BITMAP_IS_NULL = "The bitmap is null.";
	static final String INPUT_PARAM_IS_NULL = "The input param is null.";

	// Number of set bits for every byte value.
	static final int[] sBitCount = {
			0,1,1,2,1,2,2,3,1,2,2,3,2,3,3,4,		//0x00 to 0x0F
			1,2,2,3,2,3,3,4,2,3,3,4,3,4,4,5,		//0x10 to 0x1F
			1,2,2,3,2,3,3,4,2,3,3,4,3,4,4,5,		//0x20 to 0x2F
			2,3,3,4,3,4,4,5,3,4,4,5,4,5,5,6,		//0x30 to 0x3F
			1,2,2,3,2,3,3,4,2,3,3,4,3,4,4,5,		//0x40 to 0x4F
			2,3,3,4,3,4,4,5,3,4,4,5,4,5,5,6,		//0x50 to 0x5F
			2,3,3,4,3,4,4,5,3,4,4,5,4,5,5,6,		//0x60 to 0x6F
			3,4,4,5,4,5,5,6,4,5,5,6,5,6,6,7,		//0x70 to 0x7F
			1,2,2,3,2,3,3,4,2,3,3,4,3,4,4,5,		//0x80 to 0x8F
			2,3,3,4,3,4,4,5,3,4,4,5,4,5,5,6,		//0x90 to 0x9F
			2,3,3,4,3,4,4,5,3,4,4,5,4,5,5,6,		//0xA0 to 0xAF
			3,4,4,5,4,5,5,6,4,5,5,6,5,6,6,7,		//0xB0 to 0xBF
			2,3,3,4,3,4,4,5,3,4,4,5,4,5,5,6,		//0xC0 to 0xCF
			3,4,4,5,4,5,5,6,4,5,5,6,5,6,6,7,		//0xD0 to 0xDF
			3,4,4,5,4,5,5,6,4,5,5,6,5,6,6,7,		//0xE0 to 0xEF
			4,5,5,6,5,6,6,7,5,6,6,7,6,7,7,8,		//0xF0 to 0xFF
	};
	
	// In this range, value is int.
	public static final int MIN_LANGUAGE = 0x00;
	public static final int LANGUAGE_ENGLISH = 0x01;		// English
	public static final int LANGUAGE_CHINESE = 0x11;		// Chinese

	public static final int DEFAULT_LANGUAGE = LANGUAGE_CHINESE;
	
	// In this range, value is int.
	public static final int MIN_GAP_LEN = 0x00;
	public static final int DEFAULT_GAP_LEN = 300;
	
	// In this range, value is byte.
	public static final int MIN_GAP_TYPE = 0x00;
	public static final int GAP_NONE = 0x00;
	public static final int GAP_HOLE = 0x01;
	public static final int GAP_GAP = 0x02;
	public static final int GAP_BLACK = 0x03;
	public static final int MAX_GAP_TYPE = 0x04;
	public static final int GAP_UNSET = MAX_GAP_TYPE;
	
	public static final int DEFAULT_GAP_TYPE = GAP_GAP;
	
	// In this range, value is byte.
	public static final int MIN_MOTOR_MODE = 0x00;
	public static final int MOTOR_MODE_AUTO = 0x00;
	public static final int MOTOR_MODE_ECONOMICAL = 0x0C;
	public static final int MOTOR_MODE_MAX_POWER = 0x16;
	public static final int MOTOR_MODE_MIN_SOUND = 0x74;
	
	public static final int DEFAULT_MOTOR_MODE = MOTOR_MODE_AUTO;
	
	// In this range, value is byte.
	public static final int MIN_AUTO_POWEROFF  = 0;
	public static final int DEFAULT_AUTO_POWEROFF = 15;
	
	// In this range, value is byte.
	public static final int MIN_PRINT_DENSITY  = 0x00;		
	public static final int MAX_PRINT_DENSITY  = 0x13;		// 19
	public static final int DEFAULT_PRINT_DENSITY = 0x05;  // 5
	
	// In this range, value is byte.
	public static final int MIN_PRINT_SPEED  = 0x00;
	public static final int MAX_PRINT_SPEED  = 0x04;
	public static final int DEFAULT_PRINT_SPEED = 0x02;   // 2
	
	// In this range, value is byte.
	public static final int MIN_PRINT_QUALITY  = 0x00;
	public static final int PRINT_QUALITY_LOW = MIN_PRINT_QUALITY;
	public static final int PRINT_QUALITY_MID = 0x01;
	public static final int PRINT_QUALITY_HIGH = 0x02;
	public static final int MAX_PRINT_QUALITY  = PRINT_QUALITY_HIGH;		
	
	public static final int DEFAULT_PRINT_QUALITY = PRINT_QUALITY_MID;  // 1

	// In this range, value is int.
	public static final int MIN_PRINT_DIRECTION  = 0;
	public static final int DEFAULT_PRINT_DIRECTION = MIN_PRINT_DIRECTION;

	// From 'Direction' to 'Angle'
	public static final int DIR_HORIZONTAL = 0;
	public static final int DIR_ROTATERIGHT90 = 1;
	public static final int DIR_ROTATE180 = 2;
	public static final int DIR_ROTATELEFT90 = 3;
	public static final int DIR_ROTATERIGHT90_ANGLE = 90;
	public static final int DIR_ROTATE180_ANGLE = 180;
	public static final int DIR_ROTATELEFT90_ANGLE = 270;
	public static final int MAX_PRINT_DIRECTION = DIR_ROTATELEFT90_ANGLE;
	
	public static final int DEFAULT_PRINT_COPIES = 1;
	
	///////////////////////////////////////////////////////////////
	// Method	: sArrayMemset
	// Parameter: 	a- the array to be memset
	// 				value- the value to be set to the array
	// Return	: the array after memset
	// Comment	: memset the array with the special value.
 	static byte[] sArrayMemset(byte[] a, byte value) {
		if (a == null) {
			throw new NullPointerException("The byte Array is null.");
		}
		for (int i = 0; i < a.length; i++) {
			a[i] = value;
		}
		return a;
	}

 	static <T> T[] sArrayMemset(T[] a, T value) {
		if (a == null) {
			throw new NullPointerException("The Object Array is null.");
		}
		for (int i = 0; i < a.length; i++) {
			a[i] = value;
		}
		return a;
	}

 	static int[] sArrayMemset(int[] a, int value) {
		if (a == null) {
			throw new NullPointerException("The int Array is null.");
		}
		for (int i = 0; i < a.length; i++) {
			a[i] = value;
		}
		return a;
	}

 	static long[] sArrayMemset(long[] a, long value) {
		if (a == null) {
			throw new NullPointerException("The long Array is null.");
		}
		for (int i = 0; i < a.length; i++) {
			a[i] = value;
		}
		return a;
	}

 	static short[] sArrayMemset(short[] a, short value) {
		if (a == null) {
			throw new NullPointerException("The short Array is null.");
		}
		for (int i = 0; i < a.length; i++) {
			a[i] = value;
		}
		return a;
	}

 	static char[] sArrayMemset(char[] a, char value) {
		if (a == null) {
			throw new NullPointerException("The double Array is null.");
		}
		for (int i = 0; i < a.length; i++) {
			a[i] = value;
		}
		return a;
	}

 	static double[] sArrayMemset(double[] a, double value) {
		if (a == null) {
			throw new NullPointerException("The double Array is null.");
		}
		for (int i = 0; i < a.length; i++) {
			a[i] = value;
		}
		return a;
	}

 	static float[] sArrayMemset(float[] a, float value) {
		if (a == null) {
			throw new NullPointerException("The float Array is null.");
		}
		for (int i = 0; i < a.length; i++) {
			a[i] = value;
		}
		return a;
	}
 	
 	static boolean[] sArrayMemset(boolean[] a, boolean value) {
 		if (a == null) {
			throw new NullPointerException("The double Array is null.");
		}
		for (int i = 0; i < a.length; i++) {
			a[i] = value;
		}
		return a;
 	}


	///////////////////////////////////////////////////////////////
	// Method	: sArrayCopySrcFromOffsetInSrcToDestFromOffsetInDest
	// Parameter: 	src- the array which is copied from
	//				offsetInSrc- the start offset in src
	//				dest- the array which is copied to
	//				offsetInDest- the start offset in dest
	//				length- the length need to copy
	//							Note: if the specify length of byte is larger than 
	//								  the one of src/dest, copy the rest of the src/dest
	//								  rather than raise an exception.
	// Return	: the array after copy from src to dest.
	// Comment	: copy bytes from src to dest starting at the given offsets.
	static byte[] sArrayCopySrcFromOffsetInSrcToDestFromOffsetInDest(byte[] src, int offsetInSrc, byte[] dest, int offsetInDest, int length) {
		if (src != null && dest != null) {
			int i = 0;
			if (offsetInSrc < 0) {
				offsetInSrc = 0;
			}
			if (offsetInDest < 0) {
				offsetInDest = 0;
			}
			int realLength = (src.length - offsetInSrc) < (dest.length - offsetInDest)?
					(src.length - offsetInSrc) : (dest.length - offsetInDest);
			if (length > realLength) {
				length = realLength;
			}
			for (i = 0; i < length; i++) {
				dest[offsetInDest + i] = src[offsetInSrc + i];
			}
		}
		return dest;
	}

	// Note: Offset in Dest is 0.
	static byte[] sArrayCopySrcFromOffsetInSrcToDest(byte[] src, int offsetInSrc, byte[] dest, int length) {
		return sArrayCopySrcFromOffsetInSrcToDestFromOffsetInDest(src, offsetInSrc, dest, 0, length);
	}

	// Note: Offset in Src is 0.
	static byte[] sArrayCopySrcToDestFromOffsetInDest(byte[] src, byte[] dest, int offsetInDest, int length) {
		return sArrayCopySrcFromOffsetInSrcToDestFromOffsetInDest(src, 0, dest, offsetInDest, length);
	}

	// Note: Offset in Src is 0, and Offset In Dest is 0.
	static byte[] sArrayCopySrcToDest(byte[] src, byte[] dest, int length) {
		return sArrayCopySrcFromOffsetInSrcToDestFromOffsetInDest(src, 0, dest, 0, length);
	}
	
	static boolean systemVersionHightTo18() {
	    	int systemVersion = 0;
	    	boolean bRet = false;
	    	
	    	systemVersion = getSystemVersion();

	    	if (systemVersion >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
	    		bRet = true;
	    	}
	    	
	    	return bRet;
	}
	
	static int getSystemVersion() {
		return Build.VERSION.SDK_INT;
	}

	///////////////////////////////////////////////////////////////
	// Method	: sByteArrayListToByteArrayForSpecialLength
	// Parameter: 	src_list- the source byte array list
	//				length- the input param of the special length of byte array
	// Return	: byte array
	// Comment	: concatenate the byte arrays in the list into one byte array of at most the special length.
	static byte[] sByteArrayListToByteArrayForSpecialLength(List<byte[]> src_list, int length) {
		byte[] array = null;
		int length_data = 0;
				
		if (length <= 0) {
			return null;
		}
		
		array = sArrayMemset(new byte[length], (byte)0x00);
		if (src_list == null) {
			return null;
		}

		if (src_list.size() > 0) {
			length_data = 0;
			for (int i=0; i < src_list.size(); i++) {
				byte[] data = src_list.get(i);
				if (data != null) {
					for (int j=0; j < data.length; j++) {
						if (length_data < length) {
							array[length_data++] = data[j];
						}
						else {
							return array;
						}
					}
				}
			}
			if (length_data <= 0) {
				array = null;
			}
			else if (length_data < length) {
				byte[] result = new byte[length_data];
				for (int i=0; i<length_data; i++) {
					result[i] = array[i];
				}
				array = result;
			}
			return array;
		}
		return null;
	}


	///////////////////////////////////////////////////////////////
	// Method	: sGetEBVLength
	// Parameter: 	len- the number to be judged
	// Return	: the occupied bytes of the EBV
	// Comment	: Get length of EBV, it must be 1byte or 2bytes.
	static int sGetEBVLength(int len) {
		if (len < MIN_FOR_EBV_TWO_BYTES) {
			return 1;
		}
		else {
			return 2;
		}
	}

	
	///////////////////////////////////////////////////////////////
	// Method	: sGetDataByEBV
	// Parameter: 1. src- the original value for EBV
	// Return	: the final value after EBV
	// Comment	: Convert a value to EBV format value.
	static byte[] sGetDataByEBV(int src) {
		byte data[] = null;
		
		if (src < MIN_FOR_EBV_ONE_BYTE || src > MAX_FOR_EBV_TWO_BYTES) {
			return data;
		}
		else {
			if (src < MIN_FOR_EBV_TWO_BYTES) {
				data = new byte[1];
				data[0] = (byte)src;
			}
			else {
				data = new byte[2];
				data = sArrayMemset(data, (byte)0x00);
				data[0] = (byte)MIN_FOR_EBV_TWO_BYTES;
				data[0] |= (byte)((src >> 8) & MASK_FOR_EBV_FIRST_BYTE);
				data[1] = (byte)(src & MASK_FOR_EBV_SECOND_BYTE);
			}

			return data;
		}
	}
	
	
	///////////////////////////////////////////////////////////////
	// Method	: sConvertEBVDataToInt
	// Parameter: 	firstbyte- the first byte of the EBV 
	//				secondbyte- the second byte of the EBV 
	// Return	: the int covert from the EBV
	// Comment	: Convert the value after EBV back to int.
	static int sConvertEBVDataToInt(byte firstbyte, byte secondbyte) {
		int value = sConvertUnsignCharToInt(firstbyte);

		if (value >= MIN_FOR_EBV_TWO_BYTES) {
			value = ((value & MASK_FOR_EBV_FIRST_BYTE) << 8) & 0xFF00;
			value = 0xFFFF0000 | value;
			value = 0xFFFF0000 ^ value;
			value |= sConvertUnsignCharToInt(secondbyte);
		}
		return value;
	}

	
	///////////////////////////////////////////////////////////////
	// Method	: sCovertIntToDeviceVersionStr
	// Parameter: 	version- the version value obtained from the device, 0x11 ->1.1
	// Return	: The version string.
	// Comment	: Convert a int to string presented the device version.
	static String sCovertIntToDeviceVersionStr(int version) {
		int version_for_major = version / 16;
		int version_for_minor = version % 16;
		return version_for_major + "." + version_for_minor;
	}
	
	
	///////////////////////////////////////////////////////////////
	// Method	: sGetCheckSumFromArray
	// Parameter:
	//				cmd_array- the total array need to calculate
	//				start_index- the start index for the check-sum calculation
	//				end_index- the end index for the check-sum calculation			
	// Return	: The check sum number.
	// Comment	: get the check sum for the array based on the special start and end index, where
	//			  both of the start and end index is included.
	static byte sGetCheckSumFromArray(byte[] cmd_array, int start_index, int end_index) {
		byte b_ret = 0x00;
		int data_len = 0;
		int data_total = 0;

		if (cmd_array == null) {
			throw new NullPointerException(BYTE_ARRAY_IS_NULL);
		}
		if (start_index < 0 || start_index >= cmd_array.length 
				|| end_index < 0 || end_index >= cmd_array.length || start_index > end_index) {
			throw new IndexOutOfBoundsException(INDEX_IS_OUT_OF_BOUNDS);
		}

		data_total = 0;
		
		// sum the unsigned bytes in the range.
		for (int i = start_index; i <= end_index; i++) {
			data_len = sConvertUnsignCharToInt(cmd_array[i]);
			data_total += data_len;
		}

		b_ret = (byte)(~data_total);

		return b_ret;
	}


	///////////////////////////////////////////////////////////////
	// Method	: sIsSameLineData
	// Parameter:
	//				data_array_first- the former line of data to judge whether is same to the one after
	//				data_array_second- the line of data after the specified former line, which need to be judged accordingly
	// Return	: The flag whether the first line of data is same to the second.
	// Comment	: Extra bytes of the longer line must all be zero.
	static boolean sIsSameLineData(byte[] data_array_first, byte[] data_array_second) {
		int length = 0;
		
		if (data_array_first == null || data_array_second == null) {
			throw new NullPointerException(LINE_DATA_IS_NULL);
		}
		
		length = data_array_first.length < data_array_second.length ? data_array_first.length : data_array_second.length;
		for (int i=0; i < length; i++) {
			if (data_array_first[i] != data_array_second[i]) {
				return false;
			}
		}

		if (data_array_first.length > data_array_second.length) {
			for (int i=length; i < data_array_first.length; i++) {
				if (data_array_first[i] != (byte)0x00) {
					return false;
				}
			}
		}
		else if (data_array_second.length > data_array_first.length) {
			for (int i=length; i < data_array_second.length; i++) {
				if (data_array_second[i] != (byte)0x00) {
					return false;
				}
			}
		}
		return true;
	}

	
	///////////////////////////////////////////////////////////////
	// Method	: sIsEmptyLineData
	// Parameter:
	//				data_array- the line data to judge whether it is empty line.
	// Return	: the flag whether the line data to judge is empty.
	// Comment	: Empty line.
	static boolean sIsEmptyLineData(byte[] data_array) {
		if (data_array == null) {
			throw new NullPointerException(LINE_DATA_IS_NULL);
		}
		
		for (int i=0; i < data_array.length; i++) {
			if (data_array[i] != (byte)0x00) {
				return false;
			}
		}
		return true;
	}


	// Counts the set bits (dots to fire) in the line.
	static int sGetLineFireDots(byte[] data_array) {
		int fire_dots = 0;
		
		for (int i=0; i < data_array.length; i++) {
			fire_dots += BluetoothUtil.sBitCount[sConvertUnsignCharToInt(data_array[i])];
		}
		return fire_dots;
	}
	
	
	///////////////////////////////////////////////////////////////
	// Method	: sGetLeadZeroCount
	// Parameter:
	//				data_array- the line data to count.
	// Return	: the number of lead zeros in the line of data.
	// Comment	: Count the leading zero bytes.
	static int sGetLeadZeroCount(byte[] data_array) {
		int count = 0;
		while (count < data_array.length) {
			if (data_array[count] != (byte)0x00) {
				break;
			}
			else {
				count += 1;
			}
		}
		return count;
	}
	

	///////////////////////////////////////////////////////////////
	// Method	: sConvertUnsignCharToInt
	// Parameter:
	//				b_value- the byte value to convert to int
	// Return	: the int value.
	// Comment	: byte is signed in Java; mask with 0xFF to get the unsigned value in [0, 255].
	static int sConvertUnsignCharToInt(byte b_value) {
		int i_ret = 0;
		i_ret = (int)b_value;
		i_ret &= 0xFF;
		return i_ret;
	}

	///////////////////////////////////////////////////////////////
	// Method	: sGetIntFromArray
	// Parameter:
	//				b_value1- the high byte
	//				b_value2- the low byte
	// Return	: the int data got from the two bytes.
	// Comment	: Convert two bytes (big-endian) to int.
	static int sGetIntFromArray(byte b_value1, byte b_value2) {
		int i_ret = 0;

		i_ret = i_ret | sConvertUnsignCharToInt(b_value1) << 8 | sConvertUnsignCharToInt(b_value2) << 0;

		return i_ret;
	}

	
	///////////////////////////////////////////////////////////////
	// Method	: sGetIntFromArray
	// Parameter:
	//				cmd_array- the total array to get data
	//				start_index- the start index in the array
	//				end_index- the end index in the array
	// Return	: the int data got from the array.
	// Comment	: Convert the byte array specified by start_index and end_index to int.
	static int sGetIntFromArray(byte[] cmd_array, int start_index, int end_index) {
		long l_ret = 0x00;
		int byte_len = 0;

		if (cmd_array == null) {
			throw new NullPointerException(BYTE_ARRAY_IS_NULL);
		}
		if (start_index < 0 || start_index >= cmd_array.length 
				|| end_index < 0 || end_index >= cmd_array.length || start_index > end_index) {
			throw new IndexOutOfBoundsException(INDEX_IS_OUT_OF_BOUNDS);
		}

		byte_len = end_index + 1 - start_index;

		if (byte_len > NUMBER_OF_BYTE_ALIGNMENT) {
			throw new IndexOutOfBoundsException(INDEX_IS_OUT_OF_BOUNDS);
		}

		for (int i = start_index; i <= end_index; i++) {
			l_ret |= (sConvertUnsignCharToInt(cmd_array[i])) 
					<< ((end_index - i) * BITS_IN_ONE_BYTE);
		}
		if (l_ret > Integer.MAX_VALUE || l_ret < 0) {
			throw new NumberFormatException(NUMBER_IS_OUT_OF_RANGE);
		}

		return (((int)l_ret) & Integer.MAX_VALUE);

	}
	

	///////////////////////////////////////////////////////////////
	// Method	: sRGBToGray
	// Parameter:
	//				R- red data range from 0 to 255
	//				G- green data range from 0 to 255
	//				B- blue data range from 0 to 255
	// Return	: the gray scale of the rgb parameter.
	// Comment	: Convert the rgb to gray value.
	static int sRGBToGray(int R, int G, int B) {
		
		// Gray = R*0.3 + G*0.59 + B*0.11
		return (int) (R * 0.3 + G * 0.59 + B * 0.11);
	}
	

	///////////////////////////////////////////////////////////////
	// Method	: adjustBitmap
	// Parameter:
	//				src- the bitmap which need to be adjusted
	//				angle- rotation angle for the bitmap
	// Return	: the bitmap after adjusting, or null if out of memory while rotating.
	// Comment	: Adjust the bitmap.
	static Bitmap adjustBitmap(Bitmap src, int angle) {
		Bitmap dst = null;

		if (angle != 0) {
			Bitmap tempBitmap = null;
			Matrix matrix = new Matrix();  
	    	matrix.setRotate(angle, src.getWidth() / 2.0f, src.getHeight() / 2.0f);
	    	try {
	    		tempBitmap = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);	    		
	    	}
	    	catch (OutOfMemoryError e) {
	    		return dst;
	    	}

	    	dst = Bitmap.createBitmap(tempBitmap.getWidth(), tempBitmap.getHeight(), Bitmap.Config.ARGB_8888);
	        Paint paint = new Paint();
	        paint.setColor(BluetoothUtil.INITIAL_PAINT_COLOR);
	        Canvas cas = new Canvas(dst);
	        cas.drawBitmap(tempBitmap, 0, 0, paint);
	   	} 
		else {
	        dst = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
	        Paint paint = new Paint();
	        paint.setColor(BluetoothUtil.INITIAL_PAINT_COLOR);
	        Canvas cas = new Canvas(dst);
	        cas.drawBitmap(src, 0, 0, paint);
	    }  
	    
	    return dst;
	}
}
