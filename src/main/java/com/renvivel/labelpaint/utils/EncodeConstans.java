/*
 * Encoding names stored by setEncoding and passed to the barcode writer; AUTO instead asks for a
 * guess from the content.
 */
package com.renvivel.labelpaint.utils;

public interface EncodeConstans
{
	
	public static final String ENCODING_ISO8859 = "ISO-8859-1";
	public static final String ENCODING_UTF8 = "UTF-8";
	public static final String ENCODING_GBK = "GBK";
	public static final String ENCODING_AUTO = "AUTO";
}
