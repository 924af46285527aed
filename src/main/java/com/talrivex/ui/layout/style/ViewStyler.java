package com.talrivex.ui.layout.style;

import android.view.View;

/**
 * View样式设置接口
 * 可以根据style id设置控件的自定义属性
 *
 */
public interface ViewStyler {
	/**
	 * 设置控件的style属性，从id指定的style中获取属性
	 */
	public void applyStyle(View view);
}
