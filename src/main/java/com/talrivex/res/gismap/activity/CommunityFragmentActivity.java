/*
 * Builds the community detail screen in code: a title bar, a tab indicator and a pager holding two
 * fragments. onCreate fills fragments before initView creates CommunityPagerAdapter, because the
 * adapter reads the fragments and fragmentTitles arrays from this activity. The indicator is tied
 * to the pager through the pager's view ID. Activity results are passed on to every fragment in
 * the fragment manager.
 */
package com.talrivex.res.gismap.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.LinearLayout;

import com.talrivex.res.gismap.R;
import com.talrivex.ui.activity.UIViewPager;
import com.talrivex.ui.base.BaseActivity;
import com.talrivex.ui.util.ViewUtils;
import com.talrivex.ui.view.TitleBarView;
import com.talrivex.ui.view.ViewPagerSlideTitle;

/**
 * 小区详情
 */
public class CommunityFragmentActivity extends BaseActivity {
	
	private ViewPagerSlideTitle indicator;
	final String fragmentTitles[]= new String[]{"小区基础信息","小区住户信息"};  
	/**
	 * The array must have the same length as fragmentTitles. The adapter takes its page count from
	 * this array and its titles from fragmentTitles by the same index.
	 */
	final Fragment fragments[]=new Fragment[2];

	/**
	 * 初始化页面布局
	 */
	private View initView(String title) {
		LinearLayout linearLayout = new LinearLayout(getBaseContext());
		linearLayout.setId(Integer.MAX_VALUE);
		linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		linearLayout.setBackgroundResource(R.drawable.background);
		
		// 标题栏
		TitleBarView titlebar = new TitleBarView(getBaseContext());
		titlebar.setTitleText(title);
		linearLayout.addView(titlebar);

		// 返回按钮绑定事件
		titlebar.setLeftBtnClickListener(new BackClickListener(this));
		// 隐藏标题栏右侧按钮
		titlebar.setTitleRightButtonVisibility(View.GONE);

		indicator = new ViewPagerSlideTitle(getBaseContext());
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewUtils.dpToPx(this, 50.0F));
		linearLayout.addView(indicator, layoutParams);

		// 初始化滑动页面部分，采用viewPager实现
		UIViewPager viewPage = new UIViewPager(getBaseContext());

		CommunityPagerAdapter pagerAdapter=new CommunityPagerAdapter(this,getSupportFragmentManager());
		// The pager needs its own view ID so the fragment adapter and the indicator can find it.
		// (1 << 25) + 5 equals 33554437.
		viewPage.setId((1 << 25) + 5);
		viewPage.setAdapter(pagerAdapter);
		viewPage.setScrollable(false);

		linearLayout.addView(viewPage, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		// The ID is read after setId, so the indicator finds the configured pager and starts on
		// the first tab.
		indicator.setmViewPagerId(viewPage.getId());
		indicator.setCurrentItem(0);
		return linearLayout;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		FragmentManager fm = getSupportFragmentManager();
		// Each fragment currently held by the support fragment manager gets the same requestCode,
		// resultCode and data.
		for (Fragment fg : fm.getFragments()) {
			// 将回调结果传递给各个Fragment
			fg.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The fragments are created here, before setContentView(initView(...)), because the
		// adapter built inside initView returns these array entries.
		fragments[0]= new CommunityBaseInfoFragment();
		fragments[1]= new CommunityResidentsInfoFragment();
		setContentView(initView("小区信息"));

	}

}
