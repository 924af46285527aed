/*
 * Tabbed detail screen for a building. It has a fixed set of list and info fragments in a
 * ViewPager, with a scrolling title strip above. Unlike the area screen, the fragments get no
 * presenter here; the activity's only presenter is a new Addr7DetailPresenter. Titles and
 * fragments are kept as parallel lists that the adapter pairs by index. When the province code is
 * SX, the 固融信息 tab is left out.
 */
package com.talrivex.res.grid.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.talrivex.res.grid.R;
import com.talrivex.res.grid.adapter.Addr7DetailTableAdapter;
import com.talrivex.res.grid.fragment.Addr7Addr9ListFragment;
import com.talrivex.res.grid.fragment.Addr7BaseInfoFragment;
import com.talrivex.res.grid.fragment.Addr7CoverListFragment;
import com.talrivex.res.grid.fragment.Addr7FaultListFragment;
import com.talrivex.res.grid.fragment.Addr7UserListFragment;
import com.talrivex.res.grid.fragment.Addr7meltingInfoFragment;
import com.talrivex.res.grid.presenter.impl.Addr7DetailPresenter;
import com.talrivex.ui.base.BaseMvpActivity;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.presenter.Presenter;
import com.talrivex.ui.util.ViewUtils;
import com.talrivex.ui.view.ScrollPagerTitle;
import com.talrivex.ui.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

public class Addr7DetailFragmentActivity extends BaseMvpActivity {
	private TitleBarView mTitleBarView;
	/**
	 * Appended to during initModel. Titles and fragments must stay the same length and order.
	 */
	private List<String> mFragmentTitles = new ArrayList<String>();
	private List<Fragment> mFragments = new ArrayList<Fragment>();

	@Override
	protected Presenter createPresenter() {
		return new Addr7DetailPresenter();
	}

	@Override
	public View createView() {
		return getLayoutInflater().inflate(
				R.layout.addr7_detail_fragment_activity, null);
	}

	@Override
	public void initView() {
		mTitleBarView = (TitleBarView) findViewById(R.id.title);
		mTitleBarView.setTitleText("楼宇详情");
		initModel((LinearLayout) findViewById(R.id.layout));
	}

	/**
	 * Builds the tab strip, the pages and the pager inside the given layout. Calling it a second
	 * time would append a duplicate set of tabs to the lists.
	 */
	private void initModel(ViewGroup layout) {
		ScrollPagerTitle mTabPagerIndicator = new ScrollPagerTitle(this);
		layout.addView(mTabPagerIndicator, new LayoutParams(
				LayoutParams.MATCH_PARENT, ViewUtils.dpToPx(this, 50)));
		mFragmentTitles.add("基础信息");
		Addr7BaseInfoFragment addr7BaseInfoFragment = new Addr7BaseInfoFragment();
		mFragments.add(addr7BaseInfoFragment);

		mFragmentTitles.add("故障信息");
		Addr7FaultListFragment addr7FaultListFragment = new Addr7FaultListFragment();
		mFragments.add(addr7FaultListFragment);

		mFragmentTitles.add("覆盖信息");
		Addr7CoverListFragment addr7CoverListFragment = new Addr7CoverListFragment();
		mFragments.add(addr7CoverListFragment);

		// Case-insensitive check; a null province code keeps the tab. With SX there are five tabs
		// and 用户信息 moves to index 3; otherwise there are six.
		if(!"SX".equalsIgnoreCase(SysUser.getProvinceCode())) {
			mFragmentTitles.add("固融信息");
			Addr7meltingInfoFragment addr7FusionInfoFragment = new Addr7meltingInfoFragment();
			mFragments.add(addr7FusionInfoFragment);
		}

		mFragmentTitles.add("用户信息");
		Addr7UserListFragment addr7UserListFragment = new Addr7UserListFragment();
		mFragments.add(addr7UserListFragment);

		mFragmentTitles.add("住户信息");
		Addr7Addr9ListFragment addr9ListFragment = new Addr7Addr9ListFragment();
		mFragments.add(addr9ListFragment);

		ViewPager mViewPager = new ViewPager(this);
		Addr7DetailTableAdapter adapter = new Addr7DetailTableAdapter(
				getSupportFragmentManager(), mFragments, mFragmentTitles);
		// A fixed id is needed because the pager is created in code and a fragment pager adapter
		// requires its container to have one.
		mViewPager.setId(0x2000005);
		mViewPager.setAdapter(adapter);

		LayoutParams mTabsContentViewParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		mTabPagerIndicator.setViewPager(mViewPager);
		layout.addView(mViewPager, mTabsContentViewParams);
	}

	@Override
	public void setEvents() {
		mTitleBarView
				.setLeftBtnClickListener(new Addr7DetailBackClickListener(this));
	}

}
