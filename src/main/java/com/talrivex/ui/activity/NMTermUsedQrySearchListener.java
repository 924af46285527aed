/*
 * Runs a terminal query with the search box text. StringUtil.toStr turns the editable text into
 * the String that queryTermUsed takes.
 */
package com.talrivex.ui.activity;

import android.view.View;

import com.talrivex.ui.util.StringUtil;

class NMTermUsedQrySearchListener implements View.OnClickListener {
	final NMTermUsedQryActivity activity;

	NMTermUsedQrySearchListener(NMTermUsedQryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {// 查询按钮
		// 按输入内容查询终端
		activity.queryTermUsed(StringUtil.toStr(activity.searchView.getText()));
	}
}
