/*
 * Spinner adapter for plain String items, reusing the base class's row rendering unchanged.
 */
package com.talrivex.res.asgn.view;

import android.content.Context;

/**
 * 字符串下拉列表适配器
 */
public class StringSpinnerAdapter extends SpinnerItemAdapter<String> {

	public StringSpinnerAdapter(Context context) {
		super(context);
	}
}
