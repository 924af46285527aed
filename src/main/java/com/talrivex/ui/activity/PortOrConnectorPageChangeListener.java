/*
 * Keeps the pager's swiping and the screen title in step with the page shown. Page 1 allows
 * swiping and gets the port title, and every other page turns swiping off and gets the panel
 * title.
 */
package com.talrivex.ui.activity;

import android.app.Activity;
import android.support.v4.view.ViewPager;

final class PortOrConnectorPageChangeListener implements ViewPager.OnPageChangeListener {
	final PortOrConnectorDialogActivity activity;

	PortOrConnectorPageChangeListener(PortOrConnectorDialogActivity portOrConnectorDialogActivity) {
		activity = portOrConnectorDialogActivity;
	}

	public void onPageScrollStateChanged(int arg0) {

	}

	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	public void onPageSelected(int arg0) {
		// The pager's current item is read here instead of the selected index passed in as arg0.
		if (activity.viewPager.getCurrentItem() == 1) {
			activity.viewPager.setScrollable(true);
			((Activity) activity.viewPager.getContext()).setTitle("选择端子");
			activity.setTitle("选择端子");
		} else {
			activity.viewPager.setScrollable(false);
			((Activity) activity.viewPager.getContext()).setTitle("选择面板");
			activity.setTitle("选择面板");
		}
	}

}
