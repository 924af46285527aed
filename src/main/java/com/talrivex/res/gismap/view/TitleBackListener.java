/*
 * Click handler that calls onBackPressed on the activity passed to
 * SearchTitleBarView.setOnBackPressed. It keeps a reference to the title bar, but onClick uses
 * only the activity.
 */
package com.talrivex.res.gismap.view;

import android.app.Activity;
import android.view.View;

/**
 * 页面返回监听
 */
class TitleBackListener implements View.OnClickListener {
	final SearchTitleBarView titleBarView;
	final Activity activity;

	TitleBackListener(SearchTitleBarView titleBarView, Activity ctx) {
		super();
		this.titleBarView = titleBarView;
		this.activity = ctx;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
