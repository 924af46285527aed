/*
 * Single-method callback that receives the date the user picked.
 */
package com.talrivex.framework.view;

import java.util.Date;

/**
 * 日期选择回调
 */
public interface DateSelectListener {

	void onDateSelected(Date date);
}
