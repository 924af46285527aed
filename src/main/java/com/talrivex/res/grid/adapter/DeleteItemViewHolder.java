/*
 * Caches the text and delete button of one DeleteItemAdapter row.
 */
package com.talrivex.res.grid.adapter;

import android.widget.ImageButton;
import android.widget.TextView;

class DeleteItemViewHolder {

	// 详细地址就是我们要显示的
	TextView contentView;
	// 删除按钮
	ImageButton deleteButton;
}
