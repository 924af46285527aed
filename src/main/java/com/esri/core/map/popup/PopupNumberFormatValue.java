/*
 * Formats popup values as numbers with a locale-dependent NumberFormat whose decimal places and
 * grouping separator can be set. Places sets both the minimum and the maximum fraction digits, so
 * every number shows exactly that many.
 */
package com.esri.core.map.popup;

import java.text.NumberFormat;

public class PopupNumberFormatValue extends PopupFormatValue {
	NumberFormat numberFormat = null;

	public PopupNumberFormatValue() {
		numberFormat = NumberFormat.getInstance();
	}

	public PopupNumberFormatValue(int places, boolean digitSeparator) {
		this();
		// format all values accordingly
		numberFormat.setGroupingUsed(digitSeparator);
		numberFormat.setMaximumFractionDigits(places);
		numberFormat.setMinimumFractionDigits(places);
	}

	@Override
	public String formattedValue(Object value) {
		String formattedValue = null;

		if (value instanceof Number) {
			Number numVal = (Number) value;
			// a number represented in JSON with an zero-valued fraction (e.g. 3.0) will
			// be represented as double inside the Number.
			if (value instanceof Double || numVal.doubleValue() != numVal.longValue()) {
				formattedValue = numberFormat.format(numVal.doubleValue());
			} else {
				formattedValue = numberFormat.format(numVal.longValue());
			}
		} else {
			// A value that is not a Number is returned in its string form, and null becomes
			// "null".
			formattedValue = String.valueOf(value);
		}

		return formattedValue;
	}

	public boolean getDigitSeparator() {
		return numberFormat.isGroupingUsed();
	}

	public int getPlaces() {
		return numberFormat.getMaximumFractionDigits();
	}

	public void setDigitSeparator(boolean digitSeparator) {
		numberFormat.setGroupingUsed(digitSeparator);
	}

	public void setPlaces(int places) {
		numberFormat.setMaximumFractionDigits(places);
		numberFormat.setMinimumFractionDigits(places);
	}
}
