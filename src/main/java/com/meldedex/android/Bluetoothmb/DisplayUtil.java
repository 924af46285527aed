package com.meldedex.android.Bluetoothmb;

/**
 * Unit conversion for the label commands.
 */
public class DisplayUtil {

	/**
	 * Label layouts are drawn in pixels of a 203 dpi page; scale enlarges them and dpi is the
	 * printer's own resolution. At scale 1 on a 203 dpi printer one pixel is one dot.
	 */
	public static int px2Dots(float scale, int dpi, int pixels) {
		return Math.round(pixels * scale * dpi / (float) Constants.DEFAULT_DPI);
	}
}
