package com.esri.core.map;

/**
 * No Data Interpretation.
 */
public enum NoDataInterpretation {
	/**
	 * NO_DATA_MATCH_ANY, written as esriNoDataMatchAny.
	 */
	NO_DATA_MATCH_ANY("esriNoDataMatchAny"),
	/**
	 * NO_DATA_MATCH_ALL, written as esriNoDataMatchAll.
	 */
	NO_DATA_MATCH_ALL("esriNoDataMatchAll");
	
	private final String esriName;

	private NoDataInterpretation(String esriName) {
		this.esriName = esriName;
	}

	/**
	 * Returns the NoDataInterpretation constant corresponding to parameter string. 
	 * If no corresponding constant is found, null is returned.
	 * @param s The name of the desired constant.
	 * @return The corresponding constant.
	 */
	public static NoDataInterpretation fromString(String s) {
		// Matches the esri name, such as "esriNoDataMatchAny", not the constant name. The match is
		// case-sensitive. Null or unknown input gives null.
		if (s != null) {
			for (NoDataInterpretation noi : NoDataInterpretation.values()) {
				if (s.equals(noi.esriName))
					return noi;
			}
		}
		return null;
	}

	@Override
	public String toString() {
		return esriName;
	}
}
