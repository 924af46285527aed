/*
 * Shows a circuit as two swipeable pages, basic information and topology, driven by a pager
 * adapter, under a title bar whose back button has its own listener.
 */
package com.talrivex.res.check.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.talrivex.res.check.R;
import com.talrivex.res.check.adapter.CircuitDetailPagerAdapter;
import com.talrivex.res.check.fragment.CircuitBasicFragment;
import com.talrivex.res.check.fragment.CircuitTopoFragment;
import com.talrivex.ui.base.BaseActivity;
import com.talrivex.ui.view.TitleBarView;
import com.talrivex.ui.view.ViewPagerSlideTitle;

import java.util.ArrayList;

/**
 * 电路详单
 */

public class CircuitDetailActivity extends BaseActivity {

	/**
	 * List order is page order: index 0 is the basic information page and index 1 is the topology
	 * page.
	 */
	private final ArrayList<Fragment> mFragments = new ArrayList<Fragment>();
	
	private void initView() {

		setContentView(R.layout.circuit_detail_activity);
		ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
		ViewPagerSlideTitle pageTitle = (ViewPagerSlideTitle) findViewById(R.id.pager_title);
		pageTitle.setmViewPagerId(viewPager.getId());
		// With two pages, a limit of 1 keeps the page that is not shown alive as well.
		viewPager.setOffscreenPageLimit(1);

		TitleBarView titleView = (TitleBarView) findViewById(R.id.circuit_detail_activity_title);
		titleView.setTitleText("电路详情");
		titleView.setLeftBtnClickListener(new CircuitDetailBackClickListener(this));

		CircuitBasicFragment fragmentcircuitBasic = new CircuitBasicFragment();
		
		//拓扑Fragment
		CircuitTopoFragment fragmentTopo = new CircuitTopoFragment();

		mFragments.add(fragmentcircuitBasic);
		mFragments.add(fragmentTopo);

		CircuitDetailPagerAdapter pagerAdapter = new CircuitDetailPagerAdapter(getSupportFragmentManager(), mFragments);
		viewPager.setAdapter(pagerAdapter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		
	}

}
