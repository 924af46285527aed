/*
 * Hosts FrameDetailFragment inside R.id.layout and sets the title bar to an add or view caption
 * chosen from the "action" extra. Activity results received here are passed on to every attached
 * fragment as well, so results reach the fragment too.
 */
package com.talrivex.res.check.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.talrivex.res.check.R;
import com.talrivex.res.check.fragment.FrameDetailFragment;
import com.talrivex.ui.base.BaseActivity;
import com.talrivex.ui.view.TitleBarView;

/**
 * 机架详细信息
 */
public class FrameDetailActivity extends BaseActivity {

	private TitleBarView mTitleBarView;

	/**
	 * 初始化fragment
	 */
	private Fragment initFragment() {
		return new FrameDetailFragment();
	}

	/**
	 * 初始化标题栏视图
	 */
	private void initView() {
		Intent mIntent = getIntent();
		mTitleBarView = (TitleBarView) findViewById(R.id.title);
		// "add".equals(...) stays false when the extra is missing, which selects the rack-info
		// caption.
		if ("add".equals(mIntent.getStringExtra("action"))) {
			mTitleBarView.setTitleText("增加机架");
		} else {
			mTitleBarView.setTitleText("机架信息");
		}
	}

	private void registerListener() {
		// 返回
		mTitleBarView.setLeftBtnClickListener(new FrameDetailBackListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		for (Fragment fragment : getSupportFragmentManager().getFragments()) {
			// Null entries in the fragment list are skipped.
			if (fragment != null) {
				fragment.onActivityResult(requestCode, resultCode, data);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.device_panel_info_activity);
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.add(R.id.layout, initFragment());
		ft.commit();
		// initView must run before registerListener, because it assigns the mTitleBarView that the
		// listener is set on.
		initView();
		registerListener();
	}

}
