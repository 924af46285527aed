/*
 * Sends a click on the tab screen's back button to the activity's onBackPressed, stepping back as
 * the system back key would.
 */
package com.talrivex.framework.template;

import android.view.View;

/**
 * 
 * 模版演示功能节点，返回按钮的点击事件监听，用来回退上一节点
 */
class TabViewBackClickListener implements View.OnClickListener {
	final TabViewFragmentActivity activity;

	TabViewBackClickListener(TabViewFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
