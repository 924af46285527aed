package com.talrivex.ui.view;

import java.util.HashMap;

/**
 * 切换组数据获取回调接口。
 * 
 */
public interface SwitchGroupCallback {
	/**
	 * 回调方法。
	 * 
	 * @param data
	 *            回调返回数据集。
	 */
	public void onResult(HashMap<String, String> data);
}
