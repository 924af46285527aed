package com.talrivex.res.grid.view;

import android.widget.TextView;

/***
 * 选择器ViewHolder类
 */
public class SpinnerViewHolder {
	/*** 标题标签 */
	public TextView textView;
}
