/*
 * Click listener for the feedback submit button; it hands each click to FeedbackActivity.submit,
 * which does the checks.
 */
package com.talrivex.framework.activity;

import android.view.View;

/**
 * 意见反馈提交按钮点击监听器
 */
class FeedbackSendListener implements View.OnClickListener {
	final FeedbackActivity activity;

	FeedbackSendListener(FeedbackActivity feedbackActivity) {
		activity = feedbackActivity;
	}

	@Override
	public void onClick(View v) {
		activity.submit();
	}
}
