/*
 * Fragment pager that gives this activity to both ViewPagerFragmentAdapter and
 * ViewPagerPageChangeListener, so both can read its page names.
 */
package com.talrivex.framework.template;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.talrivex.framework.R;

/**
 * 模版演示功能: fragment pages in a ViewPager; the selected page's name is shown.
 */
public class ViewPagerActivity extends FragmentActivity {

	/**
	 * One name for each of the three pages.
	 */
	static final String[] TITLE = new String[] { "页面一", "页面二", "页面三" };

	String titleStr = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_pager_activity);
		ViewPager pager = (ViewPager) findViewById(R.id.vPager);
		pager.setAdapter(new ViewPagerFragmentAdapter(this, getSupportFragmentManager()));
		pager.setOnPageChangeListener(new ViewPagerPageChangeListener(this));
	}
}
