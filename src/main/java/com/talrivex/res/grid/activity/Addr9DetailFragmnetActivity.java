/*
 * Tabbed detail screen for a household. It shows three fixed fragments in a ViewPager with a
 * sliding title strip, which finds the pager by view id. The activity itself has no logic beyond a
 * placeholder EmptyPresenter. Activity results are passed to every tab fragment, so a fragment
 * that starts another activity still gets the answer.
 */
package com.talrivex.res.grid.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.talrivex.res.grid.R;
import com.talrivex.res.grid.adapter.Addr7DetailTableAdapter;
import com.talrivex.res.grid.fragment.Addr9BaseInfoFragment;
import com.talrivex.res.grid.fragment.Addr9CompetitorListFragment;
import com.talrivex.res.grid.fragment.Addr9CustomInfoFragment;
import com.talrivex.res.grid.presenter.impl.EmptyPresenter;
import com.talrivex.ui.base.BaseMvpActivity;
import com.talrivex.ui.presenter.Presenter;
import com.talrivex.ui.util.ViewUtils;
import com.talrivex.ui.view.TitleBarView;
import com.talrivex.ui.view.ViewPagerSlideTitle;

import java.util.ArrayList;
import java.util.List;

/**
 * 住户信息页面
 * 
 */
public class Addr9DetailFragmnetActivity extends BaseMvpActivity {
	private TitleBarView mTitleBarView;

	@Override
	protected Presenter createPresenter() {
		return new EmptyPresenter();
	}

	/**
	 * Parallel lists paired by index in the adapter. They also serve as the list that
	 * onActivityResult forwards results to.
	 */
	private List<String> mFragmentTitles = new ArrayList<String>();
	private List<Fragment> mFragments = new ArrayList<Fragment>();

	@Override
	public View createView() {
		return getLayoutInflater().inflate(R.layout.addr9_detail_fragment_activity, null);
	}

	@Override
	public void initView() {
		mTitleBarView = (TitleBarView) findViewById(R.id.title);
		mTitleBarView.setTitleText("住户详情");
		initModel((LinearLayout) findViewById(R.id.layout));
	}

	/**
	 * Builds the title strip and the three pages inside the layout. The pager reuses the building
	 * screen's adapter class.
	 */
	private void initModel(ViewGroup layout) {
		ViewPagerSlideTitle mTabPagerIndicator = new ViewPagerSlideTitle(this);
		layout.addView(mTabPagerIndicator, new LayoutParams(
				LayoutParams.MATCH_PARENT, ViewUtils.dpToPx(this, 50)));
		// addTab
		mFragmentTitles.add("基础信息");
		Addr9BaseInfoFragment addr7BaseInfoFragment = new Addr9BaseInfoFragment();
		mFragments.add(addr7BaseInfoFragment);

		mFragmentTitles.add("所属运营商");
		Addr9CompetitorListFragment addr7FaultListFragment = new Addr9CompetitorListFragment();
		mFragments.add(addr7FaultListFragment);
		
		mFragmentTitles.add("客户信息");
		Addr9CustomInfoFragment addr7CoverListFragment = new Addr9CustomInfoFragment();
		mFragments.add(addr7CoverListFragment);


		ViewPager mViewPager = new ViewPager(this);
		Addr7DetailTableAdapter adapter = new Addr7DetailTableAdapter(getSupportFragmentManager(), mFragments, mFragmentTitles);
		// The strip finds the pager through this id, so it must be set before setmViewPagerId is
		// called below.
		mViewPager.setId(0x2000005);
		mViewPager.setAdapter(adapter);

		LayoutParams mTabsContentViewParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		layout.addView(mViewPager, mTabsContentViewParams);
		// Linked by id rather than by reference, once the pager is in the layout. The strip then
		// starts on the first tab.
		mTabPagerIndicator.setmViewPagerId(mViewPager.getId());
		mTabPagerIndicator.setCurrentItem(0);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every fragment receives every result; each fragment must ignore request codes that are
		// not its own.
		for (Fragment fragment : mFragments) {
			fragment.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void setEvents() {
		mTitleBarView.setLeftBtnClickListener(new Addr9BackClickListener(this));

	}

}
