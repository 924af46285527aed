package com.esri.core.symbol;

/**
 * Represents supported style types.
 */
public enum SimpleFillSymbol$STYLE {
		/**
		 * Empty fill, no color.
		 */
		NULL("esriSFSNull"),
		/**
		 * Solid fill, color.
		 */
		SOLID("esriSFSSolid"),
		/**
		 * Horizontal line, transparency background color.
		 */
		HORIZONTAL("esriSFSHorizontal"),
		/**
		 * Vertical line, transparent background color.
		 */
		VERTICAL("esriSFSVertical"),
		/**
		 * ForwardDiagonal, transparent background color.
		 */
		FORWARD_DIAGONAL("esriSFSForwardDiagonal"),
		/**
		 * Backward diagonal, transparent background color.
		 */
		BACKWARD_DIAGONAL("esriSFSBackwardDiagonal"),
		/**
		 * Cross, transparent background color.
		 */
		CROSS("esriSFSCross"),
		/**
		 * Diagonal Cross, transparent background color.
		 */
		DIAGONAL_CROSS("esriSFSDiagonalCross");

		/**
		 * Construct enum with the supplied <code>val</code>.
		 * 
		 * @param val
		 *            string value of the enum.
		 */
		SimpleFillSymbol$STYLE(String val) {
			value = val;
		}

		/**
		 * Returns the style with the given JSON value.
		 * 
		 * @param s
		 *            the JSON value
		 * @return the matching style, or null if none matches
		 */
		public static SimpleFillSymbol$STYLE fromString(String s) {
			// Exact, case-sensitive match on the JSON value. A null or unknown input returns null.
			SimpleFillSymbol$STYLE[] values = SimpleFillSymbol$STYLE.values();
			for (int n = 0; n < values.length; n++) {
				if (values[n].getValue().equals(s)) {
					return values[n];
				}
			}
			return null;
		}

		/**
		 * @return the value of this enum.
		 */
		public String getValue() {
			return value;
		}

		@Override
		public String toString() {
			// Returns the JSON value, for example "esriSFSSolid", not the constant name. Use
			// name() when the constant name is needed.
			return value;
		}

		private String value;
	}
