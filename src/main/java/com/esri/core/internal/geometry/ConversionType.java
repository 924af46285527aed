/*
 * Lists coordinate conversions, each with an integer code: codes 1 to 8 convert notations to
 * points and 21 to 28 convert points back, so each reverse code is its forward code plus 20.
 */
package com.esri.core.internal.geometry;

public enum ConversionType {

	DEGREES_DECIMAL_MINUTES_TO_POINTS(1), DECIMAL_DEGREES_TO_POINTS(2), DEGREES_MINUTUES_SECONDS_TO_POINT(3), GARS_TO_POINTS(
			4), GEOREF_TO_POINTS(5), MGRS_TO_POINTS(6), USNG_TO_POINTS(7), UTM_TO_POINTS(
					8), POINTS_TO_DEGREES_DECIMAL_MINUTES(21), POINTS_TO_DECIMAL_DEGREES(
							22), POINTS_TO_DEGREES_MINUTES_SECONDS(23), POINTS_TO_GARS(
									24), POINTS_TO_GEOREF(25), POINTS_TO_MGRS(26), POINTS_TO_USNG(
											27), POINTS_TO_UTM(28);

	private int code;

	private ConversionType(int code) {
		this.code = code;
	}

	/**
	 * Scans every constant in turn; a code that is not listed, such as 9, gives null, which
	 * callers must check.
	 */
	public static ConversionType fromCode(int code) {
		for (ConversionType constant : ConversionType.values()) {
			if (constant.getCode() == code)
				return constant;
		}
		return null;
	}

	public int getCode() {
		return code;
	}

}
