package com.esri.core.map;

/**
 * Set of values specifying supported image formats for the ImageServiceLayer.
 * 
 */
public enum ImageServiceParameters$IMAGE_FORMAT {
		/**
		 * jpgpng
		 */
		JPG_PNG("jpgpng"),
		/**
		 * png
		 */
		PNG("png"),
		/**
		 * png8
		 */
		PNG8("png8"),
		/**
		 * png24
		 */
		PNG24("png24"),
		/**
		 * jpg
		 */
		JPG("jpg"),
		/**
		 * bmp
		 */
		BMP("bmp"),
		/**
		 * gif
		 */
		GIF("gif"),
		/**
		 * tiff
		 */
		TIFF("tiff"),
		/**
		 * png32
		 */
		PNG32("png32"),

		/**
		 * Same names as ImageFormat. Each constant carries the string the service uses, which
		 * toString returns.
		 */
		;// end of enum declaration
		private final String formatName;

		/**
		 * Constructor for a value
		 */
		private ImageServiceParameters$IMAGE_FORMAT(String format) {
			formatName = format;
		}

		/**
		 * Creates enum value according to provided string.
		 * 
		 * @param lookupName
		 *            the format name
		 * @return the matching value, or null if none matches
		 */
		public static ImageServiceParameters$IMAGE_FORMAT fromString(String lookupName) {
			ImageServiceParameters$IMAGE_FORMAT result = null;
			if (lookupName != null) {
				for (ImageServiceParameters$IMAGE_FORMAT it : values()) {
					// Exact, case-sensitive match; unknown or null names give null.
					if (lookupName.equals(it.formatName)) {
						result = it;
						break;
					}
				}
			}
			return result;
		}

		@Override
		public String toString() {
			return formatName;
		}
	}
