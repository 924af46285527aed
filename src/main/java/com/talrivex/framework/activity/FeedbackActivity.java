/*
 * Sets up a title bar that shows only the back button, two labelled inputs, and a submit button
 * whose listener calls submit. submit refuses blank or whitespace-only content with a warning
 * toast. Otherwise it adds the logged-in staff id and posts the form; FeedbackSubmitListener
 * receives the reply.
 */
package com.talrivex.framework.activity;

import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.R;
import com.talrivex.ui.base.BaseActivity;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.EditLabelText;
import com.talrivex.ui.view.TitleBarView;

/**
 * 意见反馈: sends the feedback text and the contact to feedbackService.
 */
public class FeedbackActivity extends BaseActivity {

	EditLabelText contentEditText;
	EditLabelText contactEditText;
	protected TitleBarView titleBar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		titleBar = (TitleBarView) findViewById(R.id.title1);
		titleBar.setTitleBar(getString(R.string.feedback_title), View.VISIBLE, View.GONE, View.GONE, false);
		titleBar.setLeftBtnClickListener(new FeedbackBackListener(this));
		contentEditText = (EditLabelText) findViewById(R.id.et_feedback_content);
		contactEditText = (EditLabelText) findViewById(R.id.et_feedback_contact);
		findViewById(R.id.btn_feedback_submit).setOnClickListener(new FeedbackSendListener(this));
	}

	final void submit() {
		String content = contentEditText.getValue();
		// Whitespace counts as empty: "  " trims to length 0 and is rejected. Null is checked
		// first so that trim never runs on it.
		if (content == null || content.trim().length() == 0) {
			AlertDialog.makeToast(this, AlertDialog.MsgType.WARN, getString(R.string.feedback_content_hint)).show();
			return;
		}
		JSONObject body = new JSONObject();
		body.put("staffId", SysUser.getStaffId());
		body.put("content", content);
		// The contact is optional and is sent as read, even when it is empty.
		body.put("contact", contactEditText.getValue());
		new ServiceRequest(body, "feedbackService", "saveFeedback", new FeedbackSubmitListener(this), this).execute();
	}
}
