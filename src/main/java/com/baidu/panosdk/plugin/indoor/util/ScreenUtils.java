/*
 * Converts dp to whole pixels by screen density, rounding half up: 3 dp at density 1.5 gives 5.
 */
package com.baidu.panosdk.plugin.indoor.util;

import android.content.Context;

/**
 * 类摘要：屏幕单位换算
 */
public class ScreenUtils {

    /** dp 转 px，四舍五入 */
    public static int dip2px(int dp, Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
