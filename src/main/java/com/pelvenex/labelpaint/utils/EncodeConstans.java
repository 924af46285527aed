/*
 * String constants naming text encodings, available by static reference or to any class that
 * implements this interface.
 */
package com.pelvenex.labelpaint.utils;

public interface EncodeConstans {

	/**自动适应编码。*/
	public static final String ENCODING_AUTO = "AUTO";
	
	public static final String ENCODING_UTF8 = "UTF-8";
	
	public static final String ENCODING_GBK = "GBK";
	
	public static final String ENCODING_ISO8859 = "ISO-8859-1";
}
