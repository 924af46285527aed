/*
 * Hosts the five test pages in a ViewPager under a titled bar. onCreate sets the layout, then
 * fills the fragment list and the page title list. FtthTestPagerAdapter reads both lists directly
 * from this activity, so entry i of fragments must line up with entry i of titleStrAry.
 */
package com.com.talrivex.test;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.talrivex.ui.view.TitleBarView;
import com.talrivex.ui.view.ViewPagerSlideTitle;

import java.util.ArrayList;

public class FtthTestFragmentActivity extends FragmentActivity {
	/**
	 * Package-visible so the adapter can read it; add order here is page order.
	 */
	final ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	final ArrayList<String> titleStrAry = new ArrayList<String>();	
	
	private void initFragments() {		
		ParamConfigFragment frag0 = new ParamConfigFragment();
		TestResultFragment frag1 = new TestResultFragment();
		LineTestFragment frag2 = new LineTestFragment();
		BroadbandRateFragment frag3 = new BroadbandRateFragment();
		ITVQualityFragment frag4 = new ITVQualityFragment();
		
		fragments.add(frag0); //参数配置
		fragments.add(frag1); //挂测结果
		fragments.add(frag2); //线路质量
		fragments.add(frag3); //速率测试
		fragments.add(frag4); //IPTV测试
	}
	
	private void initViews() {
		TitleBarView titleBar = (TitleBarView) this.findViewById(R.id.titlebar_ftth_test);
		titleBar.setTitleText("工程挂测");
		
		ViewPager vp = (ViewPager) findViewById(R.id.ftth_test_vp);
		ViewPagerSlideTitle vpPageTitle = (ViewPagerSlideTitle) findViewById(R.id.ftth_test_vps_title);
		// Ties the sliding title strip to the pager through the pager's view id.
		vpPageTitle.setmViewPagerId(vp.getId());
		
		titleStrAry.add("参数配置");
		titleStrAry.add("挂测结果");
		titleStrAry.add("线路测试");
		titleStrAry.add("速率测试");
		titleStrAry.add("IPTV测试");
		
		// Created only after both lists are filled, because the adapter reads them once it is
		// attached to the pager.
		FtthTestPagerAdapter vpAdapter = new FtthTestPagerAdapter(this, this.getSupportFragmentManager());
		vp.setAdapter(vpAdapter);		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ftth_test_fragment);
		
		// Fragments are added before initViews sets the adapter, so the pager never sees an empty
		// page list.
		this.initFragments();
		this.initViews();
	}
}
