/*
 * Opens the tapped work order's detail by passing the row position to the fragment's showWoDetail.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;
import android.widget.AdapterView;

class FetchItemClickListener implements AdapterView.OnItemClickListener {
	final FetchList4NMFragment fragment;

	FetchItemClickListener(FetchList4NMFragment fetchlist4NMFragment) {
		this.fragment = fetchlist4NMFragment;
	}

	/**
	 * 工单列表项点击事件，显示工单详情
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position is passed on unchanged, with no offset applied here.
		fragment.showWoDetail(position);
	}

}
