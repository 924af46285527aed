package com.esri.core.map;

/**
 * Enum containing supported formats for ImageServiceLayer.
 * @exclude
 */
public enum ImageFormat {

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
	 * Each constant carries its service name, which toString returns and fromString matches.
	 */
	;// end of enum declaration

	private final String formatName;

	/**
	 * Constructor for a value
	 */
	private ImageFormat(String format) {
		formatName = format;
	}

	/**
	 * Creates enum value according to provided string.
	 * 
	 * @param lookupName
	 *            the format name
	 * @return the matching value, or null if none matches
	 */
	public static ImageFormat fromString(String lookupName) {
		ImageFormat result = null;
		if (lookupName != null) {
			for (ImageFormat it : values()) {
				// Matching is exact and case-sensitive: "PNG" finds nothing, while "png" finds
				// PNG.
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
