package com.esri.core.map;

/**
 * See documentation on ImageServiceParameters#setNoDataInterpretation
 * 
 */
public enum ImageServiceParameters$NoDataInterpretation {
		/**
		 * esriNoDataMatchAny
		 */
		NO_DATA_MATCH_ANY("esriNoDataMatchAny"),
		/**
		 * esriNoDataMatchAll
		 */
		NO_DATA_MATCH_ALL("esriNoDataMatchAll"), ;// end of enum declaration
		/**
		 * Service string for the value, used by both toString and fromString so the two
		 * round-trip.
		 */
		private final String lookupName;

		private ImageServiceParameters$NoDataInterpretation(String lookupName) {
			this.lookupName = lookupName;
		}

		/**
		 * Creates enum value according to provided string.
		 * 
		 * @param lookupName
		 *            the service name of the value
		 * @return the matching value, or null if none matches
		 */
		public static ImageServiceParameters$NoDataInterpretation fromString(String lookupName) {
			if (lookupName != null) {
				for (ImageServiceParameters$NoDataInterpretation it : values()) {
					// Exact and case-sensitive, so "esrinodatamatchany" finds nothing.
					if (lookupName.equals(it.lookupName)) {
						return it;
					}
				}
			}

			return null;
		}

		@Override
		public String toString() {
			return lookupName;
		}

	}
