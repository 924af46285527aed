package com.pelvenex.pelvenex;

class PelveNex$PrintItem {
	PelveNex$PrintItem(PelveNex printer, String type, String name, String value) {
		mPrinter = printer;
		mType = type == null ? "" : type;
		mName = name == null ? "" : name;
		mValue = value == null ? "" : value;
	}
	/**
	 * Caller passes an array of at least two. Sets [0] to the trimmed name ending in one ASCII
	 * colon, so "Qty：" becomes "Qty:", and [1] to the value.
	 */
	void getPrintNameValue(String[] strNameValue) {
		strNameValue[0] = mName.trim();
		if (strNameValue[0].endsWith(":") || strNameValue[0].endsWith("：")) {
			strNameValue[0] = strNameValue[0].substring(0, strNameValue[0].length() - 1)+ ":";
		} else {
			strNameValue[0] = strNameValue[0] + ":";
		}
		strNameValue[1] = mValue;
	}
	final PelveNex mPrinter;
	final String mType;
	final String mName;
	final String mValue;
}
