/*
 * Back-button listener for the feedback screen that passes each click to the activity's
 * onBackPressed.
 */
package com.talrivex.framework.activity;

import android.view.View;

/**
 * 意见反馈界面返回按钮点击监听器
 */
class FeedbackBackListener implements View.OnClickListener {
	final FeedbackActivity activity;

	FeedbackBackListener(FeedbackActivity feedbackActivity) {
		activity = feedbackActivity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
