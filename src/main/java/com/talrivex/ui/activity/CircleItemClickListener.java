/*
 * Click handler attached only to the selected gallery circle; its onClick body is empty.
 */
package com.talrivex.ui.activity;

import android.view.View;

class CircleItemClickListener implements View.OnClickListener {

	final CircleGalleryAdapter adapter;

	CircleItemClickListener(CircleGalleryAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		// TODO 中间圆的点击事件

	}

}
