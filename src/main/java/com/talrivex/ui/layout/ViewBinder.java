package com.talrivex.ui.layout;

import android.view.View;

import java.util.Map;

/**
 * <p>
 * Title: View绑定器
 * </p>
 * <p>
 * Description: View绑定器
 * </p>
 * 
 * 
 */
public interface ViewBinder {
	/**
	 * <p>
	 * 将数据绑定到视图
	 * </p>
	 * 
	 * 
	 * @param data
	 *            data
	 * @param view
	 *            view
	 */
	void bindView(Map<String, Object> data, View view);

}
