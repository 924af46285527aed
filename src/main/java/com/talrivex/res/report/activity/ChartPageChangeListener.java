/*
 * Keeps the page indicator in step with the chart pager. On each page selection, the indicator
 * child at the selected index gets the red bar image and all other children get the gray one.
 */
package com.talrivex.res.report.activity;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.talrivex.res.report.R;

class ChartPageChangeListener implements ViewPager.OnPageChangeListener {

	final ListChartFragmentActivity activity;

	ChartPageChangeListener(ListChartFragmentActivity listchartfragmentactivity) {
		super();
		activity = listchartfragmentactivity;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int index) {
		if (activity.pageSwitchLayout != null) {
			int countC = activity.pageSwitchLayout.getChildCount();
			for (int i = 0; i < countC; i++) {
				// Every child of pageSwitchLayout must be an ImageView. Selecting page 1 of three
				// turns child 1 red and children 0 and 2 gray.
				ImageView switcher = (ImageView) activity.pageSwitchLayout.getChildAt(i);
				if (i == index) {
					switcher.setImageResource(R.drawable.func_nav_switch_bar_red);
				} else {
					switcher.setImageResource(R.drawable.func_nav_switch_bar_gray);
				}
			}
		}
	}
}
