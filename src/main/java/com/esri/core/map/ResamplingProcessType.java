/*
 * Maps resampling methods to a label string and an integer code, with lookups in both directions.
 * Both lookups scan values() in declaration order and return null when nothing matches; fromString
 * also returns null for a null string.
 */
package com.esri.core.map;

public enum ResamplingProcessType {
	RSP_UNKNOWN("RSP_Unknown", -1), RSP_BILINEAR_INTERPOLATION("RSP_BilinearInterpolation", 1), RSP_CUBIC_CONVOLUTION("RSP_CubicConvolution", 2), RSP_MAJORITY("RSP_Majority", 3), RSP_Nearest_Neighbor(
			"RSP_NearestNeighbor", 0);

	private final String label;
	private final int code;

	private ResamplingProcessType(String label, int code) {
		this.label = label;
		this.code = code;
	}

	/**
	 * Matching is exact and case-sensitive: "RSP_Majority" yields RSP_MAJORITY, while
	 * "rsp_majority" yields null.
	 */
	public static ResamplingProcessType fromString(String inString) {
		ResamplingProcessType rpt = null;
		if (inString != null) {
			for (ResamplingProcessType p : ResamplingProcessType.values()) {
				if (inString.equals(p.label)) {
					rpt = p;
					break;
				}
			}
		}
		return rpt;
	}

	public static ResamplingProcessType fromValue(int value) {
		ResamplingProcessType esl = null;
		for (ResamplingProcessType sl: ResamplingProcessType.values()) {
			if (value == sl.code) {
				esl = sl;
				break;
			}
		}

		return esl;
	}

	public int toInt() {
		return code;
	}

	@Override
	public String toString() {
		return label;
	}
}
