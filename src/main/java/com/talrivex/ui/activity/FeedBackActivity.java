package com.talrivex.ui.activity;

import android.os.Bundle;

import com.talrivex.framework.activity.FeedbackActivity;

/**
 * The feedback screen under the name the settings screens start; the work is done by the
 * framework's FeedbackActivity.
 */
public class FeedBackActivity extends FeedbackActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleBar.setLeftBtnClickListener(new FeedBackBackClickListener(this));
	}
}
