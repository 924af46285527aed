/*
 * On each page selection, stores the index followed by nihao in the activity's titleStr and toasts
 * it, so page 2 gives 2nihao; the two scroll callbacks do nothing.
 */
package com.talrivex.framework.template;

import android.support.v4.view.ViewPager;
import android.widget.Toast;

/**
 * 模版演示功能，ViewPager页面改变时得回调监听
 */
class ViewPagerPageChangeListener implements ViewPager.OnPageChangeListener {
	final ViewPagerActivity activity;

	ViewPagerPageChangeListener(ViewPagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int position) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		activity.titleStr = position + "nihao";
		Toast.makeText(activity.getApplicationContext(), activity.titleStr,
				Toast.LENGTH_SHORT).show();
	}
}
