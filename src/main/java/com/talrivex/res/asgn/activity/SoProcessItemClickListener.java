/*
 * One instance is made per row, with its position fixed at construction. A click asks the
 * presenter to open the construction detail for that position.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;

/**
 * 处理事项->列表项单击事件
 */
class SoProcessItemClickListener implements View.OnClickListener {

	final SoProcessActivity activity;

	final int position;

	SoProcessItemClickListener(SoProcessActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		activity.mSoProcessPresenter.openConstructionDetail(position);
	}
}
