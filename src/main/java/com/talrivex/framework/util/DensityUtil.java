package com.talrivex.framework.util;

import android.content.Context;

/**
 * dp to pixel conversion by the screen density.
 */
public class DensityUtil {

	/**
	 * @return the pixels of dpValue dp on this screen, rounded
	 */
	public static int dipToPx(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	public static int dip2px(Context context, float dpValue) {
		return dipToPx(context, dpValue);
	}
}
