/*
 * Shows port details on a screen that hosts a PortDetailFragment under a title bar, with a back
 * listener on the bar's left button.
 */
package com.talrivex.res.check.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.talrivex.res.check.R;
import com.talrivex.res.check.fragment.PortDetailFragment;
import com.talrivex.ui.base.BaseActivity;
import com.talrivex.ui.view.TitleBarView;

public class PortDetailActivity extends BaseActivity {

	private TitleBarView mTitleBarView;

	private Fragment initFragment(){
		Fragment Fragment = new PortDetailFragment();
		return Fragment;
	}
	private void initView(){
		mTitleBarView=(TitleBarView) findViewById(R.id.title);
		mTitleBarView.setTitleText("端口信息");
	}
	private void registerListener(){
		mTitleBarView.setLeftBtnClickListener(new PortDetailBackClickListener(
				this));
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.device_panel_info_activity);
		// On recreation the fragment manager restores the fragment itself, so adding it again
		// would stack a second copy.
		if (savedInstanceState == null) {
			FragmentTransaction transaction = this.getSupportFragmentManager()
					.beginTransaction();
			transaction.add(R.id.layout, initFragment());
			transaction.commit();
		}
		// Both calls need setContentView first, and registerListener needs the mTitleBarView that
		// initView sets.
		initView();
		registerListener();
	}

	
}
