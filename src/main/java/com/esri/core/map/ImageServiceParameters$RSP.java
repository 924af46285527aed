package com.esri.core.map;

/**
 * Set of values specifying resampling technique for the map service raster.
 * 
 */
public enum ImageServiceParameters$RSP {
		/**
		 * RSP_BilinearInterpolation
		 */
		RSP_BILINEAR_INTERPOLATION("RSP_BilinearInterpolation"),
		/**
		 * RSP_CubicConvolution
		 */
		RSP_CUBIC_CONVOLUTION("RSP_CubicConvolution"),
		/**
		 * RSP_Majority
		 */
		RSP_MAJORITY("RSP_Majority"),
		/**
		 * RSP_NearestNeighbor
		 */
		RSP_Nearest_Neighbor("RSP_NearestNeighbor"),
		;// end of enum declaration
		/**
		 * The service string differs from the constant name; for example, RSP_Nearest_Neighbor
		 * maps to "RSP_NearestNeighbor".
		 */
		private final String serviceName;

		/**
		 * Constructor for a value.
		 */
		private ImageServiceParameters$RSP(String name) {
			serviceName = name;
		}

		/**
		 * Creates enum value according to provided string.
		 * 
		 * @param lookupName
		 *            the service name of the value
		 * @return the matching value, or null if none matches
		 */
		public static ImageServiceParameters$RSP fromString(String lookupName) {
			if (lookupName != null) {
				for (ImageServiceParameters$RSP it : values()) {
					// Lookup is by service string, not constant name: "RSP_MAJORITY" gives null,
					// while "RSP_Majority" gives RSP_MAJORITY.
					if (lookupName.equals(it.serviceName)) {
						return it;
					}
				}
			}
			return null;
		}

		@Override
		public String toString() {
			return serviceName;
		}
	}
