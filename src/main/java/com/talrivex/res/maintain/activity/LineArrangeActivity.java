/*
 * Hosts the line-arrangement screen: a titled pager of three pages showing device base info,
 * online users and terminal usage. One PullWirePresenter is bound as the view of the
 * ResourceMaintainFragment presenter and also given to OnlineUserFragment, so the two share it.
 * Query parameters are written into the activity's own intent for later readers. Tab clicks and
 * page changes go through listeners that also hold the device-info fragment.
 */
package com.talrivex.res.maintain.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.talrivex.res.maintain.R;
import com.talrivex.res.maintain.adapter.LineArrangePagerAdapter;
import com.talrivex.res.maintain.callback.ArrangeView;
import com.talrivex.res.maintain.callback.QueryCallback;
import com.talrivex.res.maintain.callback.impl.PullWirePresenter;
import com.talrivex.res.maintain.callback.impl.ResourceMaintainFragment;
import com.talrivex.res.maintain.fragment.OnlineUserFragment;
import com.talrivex.res.maintain.fragment.TerminalUseListFragment;
import com.talrivex.ui.activity.UIViewPager;
import com.talrivex.ui.fragment.DeviceBaseInfoFragment;
import com.talrivex.ui.view.TitleBarView;
import com.talrivex.ui.view.ViewPagerSlideTitle;

import java.util.ArrayList;

/**
 * 线路整治宿主页面。
 */
public class LineArrangeActivity extends
		FragmentActivity {
	
	private ArrangeView onlineUserPresenter;
	QueryCallback mPresenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.line_arrange_activity);
		// One presenter instance is shared; replacing it in only one place would disconnect
		// OnlineUserFragment from mPresenter.
		onlineUserPresenter = new PullWirePresenter();
		mPresenter = new ResourceMaintainFragment();
		mPresenter.bindView(onlineUserPresenter);
		mPresenter.attachActivity(this);
		Intent intent =this.getIntent();
		// These extras are added to the launch intent itself, so any later getIntent() call on
		// this activity sees them.
		intent.putExtra("uiCode", "50000070");
		intent.putExtra("operation_type", "odd_detail_select");
		intent.putExtra("nodeName", "odd");
		TitleBarView titleBarView = (TitleBarView) this
				.findViewById(R.id.line_arrange_activity_title);
		titleBarView.setLeftBtnClickListener(new LineArrangeBackListener(this));
		titleBarView.setTitleText("线路整治");

		ViewPagerSlideTitle vpTitle = (ViewPagerSlideTitle) this
				.findViewById(R.id.line_arrange_activity_pager_title);
		UIViewPager view = (UIViewPager) this
				.findViewById(R.id.line_arrange_activity_view_pager);
		// Links the slide title to the pager by view id.
		vpTitle.setmViewPagerId(view.getId());
		// 创建数据源
		ArrayList<Fragment> fragments = new ArrayList<Fragment>();
		DeviceBaseInfoFragment deviceBaseInfoFragmetn = new DeviceBaseInfoFragment();
		// Changes to the device base info are passed to LineArrangeSearchListener, which holds
		// this activity.
		deviceBaseInfoFragmetn.setDeviceBaseInfoChangedListener(new LineArrangeSearchListener(this));
		fragments.add(deviceBaseInfoFragmetn);
		OnlineUserFragment onlineUserFragment = new OnlineUserFragment();
		onlineUserFragment.setPresenter(onlineUserPresenter);
		fragments.add(onlineUserFragment);
		fragments.add(new TerminalUseListFragment());

		// Fragment order sets page order: device info at index 0, online users at 1, terminal use
		// at 2.
		LineArrangePagerAdapter adapter = new LineArrangePagerAdapter(
				getSupportFragmentManager(), fragments);
		view.setAdapter(adapter);
		// Tab clicks and page changes both go through listeners that hold the device-info
		// fragment.
		vpTitle.setOnPageTitleSelectListener(new TabSwitchInterceptor(this,
				deviceBaseInfoFragmetn));
		vpTitle.setOnPageSelectListener(new PageChangeListener(this, deviceBaseInfoFragmetn,
				view, vpTitle));
	}

}
