/*
 * Shows terminal details under the title 端子详情, in one of two layouts chosen by SysUser's province
 * code. For code JL, compared ignoring case, the sliding pager title is removed and a single
 * TJOpticalToPoFragment is placed in R.id.layout. Otherwise initModel puts a business fragment and
 * an optical path fragment into a ViewPager with matching titles.
 */
package com.talrivex.res.check.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talrivex.res.check.R;
import com.talrivex.res.check.adapter.TJOpticalToPoTableAdapter;
import com.talrivex.res.check.fragment.OpticalToPoBusiFragment;
import com.talrivex.res.check.fragment.TJOpticalToPoFragment;
import com.talrivex.ui.base.BaseActivity;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.view.TitleBarView;
import com.talrivex.ui.view.ViewPagerSlideTitle;

import java.util.ArrayList;
import java.util.List;

public class TJOpticalToPoActivity extends BaseActivity {
	private List<String> mFragmentTitles = new ArrayList<String>();
	private List<Fragment> mFragments = new ArrayList<Fragment>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tj_to_po_activity);
		initTitle("端子详情");
		LinearLayout ll = (LinearLayout) findViewById(R.id.layout);
		if("JL".equalsIgnoreCase(SysUser.getProvinceCode())){
			ViewPagerSlideTitle pagerTitle = (ViewPagerSlideTitle) findViewById(R.id.pager_title);
	        ViewGroup parent = (ViewGroup) pagerTitle.getParent();
	        parent.removeView(pagerTitle);
			// Adds the fragment only on a fresh start. After recreation the fragment manager
			// restores the fragment it already added, so adding again would stack a second copy.
			if (savedInstanceState == null) {
				TJOpticalToPoFragment opticalToPoFragment = new TJOpticalToPoFragment();
				FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
				fragmentTransaction.add(R.id.layout, opticalToPoFragment);
				fragmentTransaction.commit();
			}
		}else{
			initModel(ll);
		}
	}

	private void initModel(ViewGroup ll) {
		ViewPagerSlideTitle pagerTitle = (ViewPagerSlideTitle) findViewById(R.id.pager_title);
		// Titles and fragments are paired by index, so each add to one list must be matched by an
		// add to the other in the same order.
		mFragmentTitles.add("业务信息");
		OpticalToPoBusiFragment busiStaticQuery = new OpticalToPoBusiFragment();
		mFragments.add(busiStaticQuery);
		mFragmentTitles.add("光路信息");
		TJOpticalToPoFragment opticalToPoFragment = new TJOpticalToPoFragment();
		mFragments.add(opticalToPoFragment);
		ViewPager effectPager = new ViewPager(this);
		TJOpticalToPoTableAdapter myFragmentPagerAdapter = new TJOpticalToPoTableAdapter(
				getSupportFragmentManager(), mFragments, mFragmentTitles);
		// A ViewPager built in code has no id, and the title strip finds the pager by id, so the
		// id is set before getId() is passed below.
		effectPager.setId(33554437);
		effectPager.setAdapter(myFragmentPagerAdapter);

		LinearLayout.LayoutParams charLayout = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

		pagerTitle.setmViewPagerId(effectPager.getId());
		ll.addView(effectPager, charLayout);
	}

	/**
	 * 初始化Title
	 */
	private void initTitle(String title) {
		TitleBarView titleBarView = (TitleBarView) findViewById(R.id.title);
		titleBarView.setTitleText(title);
		// The left title button gets a back handler that holds this activity.
		titleBarView.setLeftBtnClickListener(new TJOpticalToPoBackClickListener(
				this));
	}

}
