package com.esri.core.map.ogc.kml;

/**
 * Holds the popup style of a node.
 */
public class KmlNode$BalloonStyle {
	/**
	 * Reads the node's fields on every call, so values reflect the node at that moment. The color
	 * is already byte-swapped.
	 */
	final KmlNode node;
	public KmlNode$BalloonStyle(KmlNode node) {
		this.node = node;
	}

	/**
	 * Returns the background color of the popup.
	 * @return Returns the background color of the popup.
	 */
	public int getBackgroundColor() {
		return node.popupColor;
	}

	/**
	 * Returns the formatted text with used formatting instruction for display in a popup.
	 * @return Returns the formatted text with used formatting instruction for display in a popup.
	 */
	public String getFormattedText() {
		return node.popupText;
	}
}
