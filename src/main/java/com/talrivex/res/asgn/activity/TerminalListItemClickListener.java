/*
 * Passes the clicked row's adapter position to the presenter's onProgress. The clicked view and
 * the row id play no part.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * 终端列表 -> 查看详情
 */
class TerminalListItemClickListener implements AdapterView.OnItemClickListener {

	final TerminalListManagerActivity activity;

	TerminalListItemClickListener(TerminalListManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		
		activity.mPresenter.onProgress(position);
	}
}
