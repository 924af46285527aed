/*
 * Holds a list row's label TextView so a recycled row can reuse it instead of looking it up again.
 */
package com.talrivex.res.asgn.view;

import android.widget.TextView;

/**
 * listView item中的内容，将布局中的组件与后台实现绑定
 */
public class ItemViewHolder {
	public TextView label;
}
