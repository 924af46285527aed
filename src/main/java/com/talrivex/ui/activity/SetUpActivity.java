/*
 * Builds the settings screen in onCreate. It inflates activity_set_up, fills the title bar,
 * creates one UpdateManager and attaches a separate click listener to each of six rows or buttons,
 * passing this activity to each. No work happens outside onCreate, and the activity keeps no state
 * besides updateManager.
 */
package com.talrivex.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.talrivex.ui.R;
import com.talrivex.ui.base.BaseActivity;
import com.talrivex.ui.view.TitleBarView;

/**
 * Settings screen (opened from the function navigation): feedback, update check, about, exit,
 * change user and change password, as in SetUpFragment.
 */
public class SetUpActivity extends BaseActivity {

	/**
	 * Null until onCreate runs; it is assigned once there and never replaced.
	 */
	UpdateManager updateManager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_up);
		TitleBarView title = (TitleBarView) findViewById(R.id.title1);
		title.setTitleBar("设置", View.VISIBLE, View.GONE, View.GONE, false);
		// The back button's listener also receives this activity.
		title.getTitleLeftButton().setOnClickListener(new SetUpBackClickListener(this));

		// Created before any click listener is attached, so it already exists when the first click
		// can arrive.
		updateManager = new UpdateManager(true, this);

		((RelativeLayout) findViewById(R.id.set_up_layout)).setOnClickListener(new SetUpFeedBackClickListener(this));
		((RelativeLayout) findViewById(R.id.set_up_layout_mid)).setOnClickListener(new SetUpUpdateClickListener(this));
		((RelativeLayout) findViewById(R.id.set_up_layout_down)).setOnClickListener(new SetUpAboutClickListener(this));
		((ImageView) findViewById(R.id.btn_exit_mos)).setOnClickListener(new SetUpExitClickListener(this));
		((RelativeLayout) findViewById(R.id.set_up_chg_user)).setOnClickListener(new SetUpRelaunchLoginClickListener(this));
		((RelativeLayout) findViewById(R.id.set_up_update_pwd)).setOnClickListener(new SetUpUnopenedClickListener(this));
	}
}
