package com.esri.core.symbol;

/**
 * Represents supported visual marker shapes.
 */
public enum SimpleMarkerSymbol$STYLE {
		/**
		 * A circular symbol.
		 */
		CIRCLE("esriSMSCircle"),
		/**
		 * A cross.
		 */
		CROSS("esriSMSCross"),
		/**
		 * A diamond shape.
		 */
		DIAMOND("esriSMSDiamond"),
		/**
		 * A square shape.
		 */
		SQUARE("esriSMSSquare"),
		/**
		 * An X (oriented cross) shape.
		 */
		X("esriSMSX"),
		/**
		 * A triangle shape.
		 */
		TRIANGLE("esriSMSTriangle");

		String value;

		/**
		 * Construct enum with the supplied <code>val</code>.
		 * 
		 * @param val
		 *            string value of the enum.
		 */
		SimpleMarkerSymbol$STYLE(String val) {
			value = val;
		}

		/**
		 * Matches literal strings, so each new constant needs a branch here. A null or unknown
		 * input returns null.
		 */
		public static SimpleMarkerSymbol$STYLE fromString(String var) {
			SimpleMarkerSymbol$STYLE result = null;
			if ("esriSMSCircle".equals(var)) {
				result = CIRCLE;
			} else if ("esriSMSCross".equals(var)) {
				result = CROSS;
			} else if ("esriSMSDiamond".equals(var)) {
				result = DIAMOND;
			} else if ("esriSMSSquare".equals(var)) {
				result = SQUARE;
			} else if ("esriSMSX".equals(var)) {
				result = X;
			} else if ("esriSMSTriangle".equals(var)) {
				result = TRIANGLE;
			}
			return result;
		}

		/**
		 * @return the value.
		 */
		public String getValue() {
			return value;
		}

		@Override
		public String toString() {
			return value;
		}
	}
