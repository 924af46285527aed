/*
 * Keeps the gallery adapter's selected position in step with the gallery's selection, which
 * redraws the circles so the newly selected one is enlarged; clearing the selection changes
 * nothing.
 */
package com.talrivex.ui.activity;

import android.view.View;
import android.widget.AdapterView;

class CircleSelectListener implements AdapterView.OnItemSelectedListener {

	final HomeCircleFragment fragment;
	final CircleGalleryAdapter adapter;

	CircleSelectListener(HomeCircleFragment fragment, CircleGalleryAdapter adapter) {
		this.fragment = fragment;
		this.adapter = adapter;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// 选中后设置当前图片为选中位置
		adapter.setSelectedPosition(position);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

}
