package com.esri.core.symbol;

/**
 * Symbol alignment as one of {@link #MAP} or {@link #SCREEN}.
 */
public enum SymbolAlignment {
		/**
		 * Aligned to map coordinates.
		 */
		MAP("map"),
		/**
		 * Aligned to screen coordinates.
		 */
		SCREEN("screen");

		private String value;

		/**
		 * Construct enum with the supplied <code>val</code>.
		 * 
		 * @param val
		 *            string value of the enum.
		 */
		private SymbolAlignment(String val) {
			value = val;
		}

		/**
		 * Get enum object for the supplied string value.
		 * 
		 * @param var
		 *            string value of the enum.
		 * @return SymbolAlignment object corresponding to the string
		 *         <code>var</code>.
		 */
		public static SymbolAlignment fromString(String var) {
			// Null, empty and unknown values all return null. Matching is exact and
			// case-sensitive, so "Map" does not match.
			if (var == null || var.isEmpty()) {
				return null;
			}
			for (SymbolAlignment alignemnt : SymbolAlignment.values()) {
				if (alignemnt.value.equals(var)) {
					return alignemnt;
				}
			}
			return null;
		}

		@Override
		public String toString() {
			// Returns the lowercase JSON value, "map" or "screen".
			return value;
		}
	}
