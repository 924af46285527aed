/*
 * Tab header click handler that moves TitleActivity's pager to the page index given at
 * construction.
 */
package com.talrivex.res.report.report.activity;

import android.view.View;

/** 头标点击监听 */
public class TitleTabClickListener implements View.OnClickListener {

	final TitleActivity activity;
	
	private int index = 0;

	public TitleTabClickListener(TitleActivity activity, int i) {
		this.activity = activity;
		this.index = i;
	}

	@Override
	public void onClick(View v) {
		activity.mPager.setCurrentItem(index);
	}
}
