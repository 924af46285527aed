package com.esri.core.symbol;

/**
 * Represents supported style types.
 */
public enum SimpleLineSymbol$STYLE {
		/**
		 * A dash line type.
		 */
		DASH("esriSLSDash"),
		/**
		 * A dash dot type.
		 */
		DASHDOT("esriSLSDashDot"),
		/**
		 * A dash dot dot type.
		 */
		DASHDOTDOT("esriSLSDashDotDot"),
		/**
		 * A dot line type.
		 */
		DOT("esriSLSDot"),
		/**
		 * An empty line (invisible).
		 */
		NULL("esriSLSNull"),
		/**
		 * A solid line type.
		 */
		SOLID("esriSLSSolid");

		private String value;

		/**
		 * Construct enum with the supplied <code>val</code>.
		 * 
		 * @param val
		 *            string value of the enum.
		 */
		SimpleLineSymbol$STYLE(String val) {
			value = val;
		}

		/**
		 * Returns the style with the given JSON value.
		 * 
		 * @param var
		 *            the JSON value
		 * @return the matching style, or null if none matches
		 */
		public static SimpleLineSymbol$STYLE fromString(String var) {
			// Matches literal strings instead of scanning values(), so a new constant also needs
			// its own branch here. A null or unknown input returns null.
			SimpleLineSymbol$STYLE result = null;
			if (var != null) {
				if ("esriSLSDash".equals(var)) {
					result = DASH;
				} else if ("esriSLSDashDot".equals(var)) {
					result = DASHDOT;
				} else if ("esriSLSDashDotDot".equals(var)) {
					result = DASHDOTDOT;
				} else if ("esriSLSDot".equals(var)) {
					result = DOT;
				} else if ("esriSLSNull".equals(var)) {
					result = NULL;
				} else if ("esriSLSSolid".equals(var)) {
					result = SOLID;
				}
			}

			return result;
		}

		@Override
		public String toString() {
			// Returns the JSON value that toJson writes.
			return value;
		}
	}
