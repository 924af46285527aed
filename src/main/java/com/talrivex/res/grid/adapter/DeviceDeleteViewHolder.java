/*
 * Caches the text and delete button of one DeviceDeleteAdapter row.
 */
package com.talrivex.res.grid.adapter;

import android.widget.ImageButton;
import android.widget.TextView;

class DeviceDeleteViewHolder {

	// 要显示的设备名称
	TextView contentView;
	// 删除按钮
	ImageButton deleteButton;
}
