package com.pelvenex.pelvenex;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.util.ArrayList;

class PelveNex$PrintData2 extends ArrayList<PelveNex$PrintItem> {
	private static final long serialVersionUID = 6220041898429340062L;
	final PelveNex mPrinter;
	PelveNex$PrintData2(PelveNex printer) {
		super();
		mPrinter = printer;
	}
	/**
	 * Index counts zero-based among items whose type matches ignoring case, and a negative index
	 * acts as zero. Returns null on an empty type or too few matches.
	 */
	PelveNex$PrintItem getData(String type, int index) {
		if (!TextUtils.isEmpty(type)) {
			for (PelveNex$PrintItem item : this) {
				if (type.compareToIgnoreCase(item.mType) == 0) {
					if (index > 0) {
						--index;
					}
					else {
						return item;
					}
				}
			}
		}
		return null;
	}
	/**
	 * Returns the first item of that type whose name contains the given name, ignoring case.
	 */
	@SuppressLint("DefaultLocale")
	PelveNex$PrintItem getData(String type, String name) {
		if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(name)) {
			name = name.toUpperCase();
			for (PelveNex$PrintItem item : this) {
				if ((type.compareToIgnoreCase(item.mType) == 0) && !TextUtils.isEmpty(item.mName) && item.mName.toUpperCase().contains(name)) {
					return item;
				}
			}
		}
		return null;
	}
}
