/*
 * Callback for a feedback submission: when the response arrives, it empties the content and
 * contact fields, then shows the response text as a short toast.
 */
package com.talrivex.framework.activity;

import android.widget.Toast;

import com.talrivex.framework.listener.ResponseCallback;

/**
 * 意见反馈提交结果回调
 */
class FeedbackSubmitListener implements ResponseCallback {
	final FeedbackActivity activity;

	FeedbackSubmitListener(FeedbackActivity feedbackActivity) {
		activity = feedbackActivity;
	}

	@Override
	public void onComplete(String response) {
		// 清空控件值
		activity.contentEditText.setValue("");
		activity.contactEditText.setValue("");
		// 弹出框显示提示信息
		Toast.makeText(activity, response, Toast.LENGTH_SHORT).show();
	}
}
