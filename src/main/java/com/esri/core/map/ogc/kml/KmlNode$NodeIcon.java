package com.esri.core.map.ogc.kml;

/**
 * The class representing the KMLNode icon.
 */
public class KmlNode$NodeIcon {
	/**
	 * Package-private; filled in by KmlNode.getIcon.
	 */
	int width;
	int height;
	/**
	 * Holds width*height pixels with red and blue already exchanged. getData returns this array
	 * itself, so changes reach the cached icon.
	 */
	int[] data;
	final KmlNode node;
	boolean singleChannel;

	public KmlNode$NodeIcon(KmlNode node) {
		this.node = node;
		singleChannel = false;
	};

	/**
	 * Gets the icon data as int array.
	 * @return icon data with 32-bit ARGB format.
	 */
	public int[] getData() {
		return data;
	}

	/**
	 * Get the height of the icon.
	 * @return The height of the icon in pixel.
	 */
	public int getHeight() {
		return height;
	}

	/**
	 * Get the width of the icon.
	 * @return The width of the icon in pixel.
	 */
	public int getWidth() {
		return width;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("NodeIcon [Width=").append(width).append(",Height=").append(height).append("]");
		return builder.toString();
	}
}
