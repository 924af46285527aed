/*
 * Builds a detail screen with a title bar and two swipeable pages, one from CustomInfoFragment and
 * one from RouteListInfoFragment, under a slide-title header. createView inflates the layout.
 * initView then finds the title bar, sets its text and fills the layout's container with the
 * header and the pager. setEvents must run after initView because it uses the title bar field that
 * initView sets.
 */
package com.talrivex.res.check.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talrivex.res.check.R;
import com.talrivex.res.check.adapter.OddTerminalDetailAdapter;
import com.talrivex.res.check.fragment.CustomInfoFragment;
import com.talrivex.res.check.presenter.impl.OddTerminalDetailPresenter;
import com.talrivex.ui.base.BaseMvpActivity;
import com.talrivex.ui.fragment.RouteListInfoFragment;
import com.talrivex.ui.presenter.Presenter;
import com.talrivex.ui.util.ViewUtils;
import com.talrivex.ui.view.TitleBarView;
import com.talrivex.ui.view.ViewPagerSlideTitle;

import java.util.ArrayList;
import java.util.List;

public class OddTerminalDetailFragmentActivity extends BaseMvpActivity {
	/**
	 * Kept in step with mFragments: entry i of each describes the same page, and both lists go to
	 * the adapter together.
	 */
	private List<String> mFragmentTitles = new ArrayList<String>();

	private List<Fragment> mFragments = new ArrayList<Fragment>();

	private TitleBarView mTitleBarView;

	private void initModel(ViewGroup parentView) {
		// header
		ViewPagerSlideTitle slideTitle = new ViewPagerSlideTitle(this);
		// The header is added before the pager, so it comes first in the container.
		parentView.addView(slideTitle, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, ViewUtils.dpToPx(this, 50.0F)));

		// Each call appends two titles and two fragments, so calling it again would add duplicate
		// pages.
		Fragment fragment = null;
		mFragmentTitles.add("基础信息");
		fragment = new CustomInfoFragment();
		mFragments.add(fragment);

		mFragmentTitles.add("路由信息");
		fragment = new RouteListInfoFragment();
		mFragments.add(fragment);
		ViewPager pager = new ViewPager(this);
		final OddTerminalDetailAdapter pagerAdapter = new OddTerminalDetailAdapter(getSupportFragmentManager(), mFragments, mFragmentTitles);
		// The pager is created in code, so it is given an id here; the fragment manager and the
		// slide title both locate the pager by this id.
		pager.setId(1 + 0x02000004);
		pager.setAdapter(pagerAdapter);
		parentView.addView(pager, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		// Linked only after the pager has its id and is in the view tree, then page 0 is selected.
		slideTitle.setmViewPagerId(pager.getId());
		slideTitle.setCurrentItem(0);
	}

	@Override
	protected Presenter createPresenter() {
		return new OddTerminalDetailPresenter();
	}

	@Override
	public View createView() {
		return getLayoutInflater().inflate(R.layout.odd_terminal_detail_fragment_activity, null);
	}

	@Override
	public void initView() {
		this.mTitleBarView = (TitleBarView) findViewById(R.id.title);
		mTitleBarView.setTitleText("分光器端子详情");
		initModel((LinearLayout) this.findViewById(R.id.layout));
	}

	@Override
	public void setEvents() {
		mTitleBarView.setOnClickListener(new TitleClickListener(this));
	}
}
