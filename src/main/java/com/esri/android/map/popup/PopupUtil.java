/*
 * Converts density-independent pixels to device pixels using the display density.
 */
package com.esri.android.map.popup;

import android.content.Context;

/**
 * popup utilities
 * 
 */
public class PopupUtil {
	

	/**
     * Converts dp to pixels.
     */
    public static int convertDpInPixels(Context context, int dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 3 dp at density 1.5 gives
        // 4.5 + 0.5, which becomes 5.
        return (int) (dp * scale + 0.5f);
    }


}
