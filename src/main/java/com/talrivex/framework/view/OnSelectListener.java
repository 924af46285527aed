package com.talrivex.framework.view;

import java.util.HashMap;

/**
 * 选择框选中回调
 */
public interface OnSelectListener {

	/**
	 * @param result the chosen item
	 */
	void onSelect(HashMap<String, String> result);
}
