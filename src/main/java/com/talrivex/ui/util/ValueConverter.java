package com.talrivex.ui.util;

/**
 * Converts loosely typed values through their toString text. Null input gives null, or 0 from
 * toInt. Text that is empty after trimming gives null, or 0 from toInt. Text that is not a number
 * makes the numeric conversions throw NumberFormatException.
 */
public class ValueConverter {
	public static Long toLong(Object s) {
		if (null == s) {
			return null;
		}
		if (s instanceof Long) {
			// A Long is returned as it is. Other values are parsed from their text, so Integer 5
			// gives 5L but Double 5.0 gives "5.0", which fails to parse.
			return (Long) s;
		}
		String str = s.toString();
		if (str.trim().length() > 0) {
			// The text is checked blank after trimming but parsed untrimmed, so " 5" throws
			// NumberFormatException.
			return new Long(str);
		}
		return null;
	}

	public static boolean isBlank(String s) {
		return (null == s || "".equals(s.trim()));
	}

	public static Double toDouble(Object s) {
		if (null == s) {
			return null;
		}
		String str = s.toString().trim();
		if (str.trim().length() > 0) {
			return new Double(str);
		}
		return null;
	}

	public static Float toFloat(Object s) {
		if (null == s) {
			return null;
		}
		if (s instanceof Float) {
			return (Float) s;
		}
		String str = s.toString();
		if (str.trim().length() > 0) {
			return new Float(str);
		}
		return null;
	}

	public static String toTrimmedString(Object s) {
		// "  ab " gives "ab", and text made only of spaces gives null.
		if (s==null || s.toString().trim().length()==0) return null;

		return s.toString().trim();
	}

	public static Integer toInteger(Object s) {
		if (s == null) {
			return null;
		}
		String str = s.toString().trim();
		if (str.length() > 0) {
			return new Integer(str);
		}
		return null;
	}

	public static int toInt(Object s) {
		if (s == null) {
			// Null, blank and "0" all give 0, so callers cannot tell them apart.
			return 0;
		}
		String str = s.toString().trim();
		if (str.length() > 0)
			return Integer.parseInt(str);
		return 0;
	}

	public static Boolean toBoolean(Object s) {
		if (s != null && s.toString().trim().length() > 0) {
			// Only "true", in any case, gives true; any other non-blank text, such as "yes", gives
			// false.
			return Boolean.parseBoolean(s.toString().trim());
		}
		return null;
	}
}
