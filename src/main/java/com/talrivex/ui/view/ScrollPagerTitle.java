/*
 * Shows a horizontally scrolling strip of tab labels kept in step with a ViewPager. setViewPager
 * stores the pager, attaches a PageChangeListener built with this strip, and passes the adapter's
 * page titles to setTitles. setTitles rebuilds one inflated tab per title. Tapping a tab calls
 * setCurrentItem with that tab's index, which scrolls the strip, colors the chosen tab orange with
 * its underline shown, greys the rest and moves the pager to that page.
 */
package com.talrivex.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivex.ui.R;
import com.talrivex.ui.cache.MosApp;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ViewUtils;

import java.util.ArrayList;

/**
 * viewpager个数过多的标签，可滑动
 */
public class ScrollPagerTitle extends HorizontalScrollView implements
		View.OnClickListener {

	private LinearLayout tabContainer;

	private String[] titles;

	/**
	 * Holds the inflated tabs in the same order as titles, so setCurrentItem reaches tab i at
	 * index i.
	 */
	ArrayList<View> tabViews = new ArrayList<View>();

	private ViewPager viewPager;

	public ScrollPagerTitle(Context context) {
		super(context);
		initViews();
	}

	public ScrollPagerTitle(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public ScrollPagerTitle(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	private void initViews() {
		tabContainer = new LinearLayout(getContext());
		addView(tabContainer);
	}

	/**
	 * Needs setViewPager to have run first, because this method reads titles and drives the pager,
	 * and position must be a valid tab index.
	 */
	final void setCurrentItem(int position) {
		// The offset is the chosen tab's width times its index, which is its left edge because
		// every tab gets the same width. For example, on a 1080-pixel screen with five tabs each
		// tab is 270 pixels, so tab 3 scrolls to x = 810.
		scrollTo(tabContainer.getChildAt(position).getWidth() * position, 0);
		for (int i = 0; i < titles.length; i++) {
			View tabItem = tabViews.get(i);
			TextView title = (TextView) tabItem.findViewById(R.id.tv_tab);
			TextView line = (TextView) tabItem.findViewById(R.id.tv_line);
			if (position == i) {
				viewPager.setCurrentItem(i);
				title.setTextColor(Color.parseColor("#f78514"));
				line.setVisibility(View.VISIBLE);
			} else {
				title.setTextColor(Color.parseColor("#999898"));
				line.setVisibility(View.INVISIBLE);
			}
		}
	}

	public void setTitles(String[] titles) {

		this.setHorizontalScrollBarEnabled(false);

		this.titles = titles;
		// Clearing both the list and the container stops repeated calls from leaving old tabs in
		// front of the new ones.
		tabViews.clear();
		tabContainer.removeAllViews();
		int dualAmount = titles.length;
		for (int i = 0; i < titles.length; i++) {
			View tabItem = View.inflate(getContext(), R.layout.item_scroll_title,
					null);
			TextView title = (TextView) tabItem.findViewById(R.id.tv_tab);
			TextView line = (TextView) tabItem.findViewById(R.id.tv_line);
			tabViews.add(tabItem);
			title.setText(titles[i]);
			if (i == 0) {
				title.setTextColor(Color.parseColor("#f78514"));
				line.setVisibility(View.VISIBLE);
			} else {
				title.setTextColor(Color.parseColor("#999898"));
				line.setVisibility(View.INVISIBLE);
			}
			// The index doubles as the view id, so onClick recovers the position through getId.
			tabItem.setId(i);
			tabItem.setOnClickListener(this);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			WindowManager wm = (WindowManager) MosApp.getInstance()
					.getApplicationContext()
					.getSystemService(Context.WINDOW_SERVICE);
			DisplayMetrics dm = new DisplayMetrics();
			wm.getDefaultDisplay().getMetrics(dm);
			// With more than two tabs, each is a quarter of the screen, so from five tabs on the
			// strip is wider than the screen and scrolls. With one or two tabs, each gets half the
			// screen width minus 30 pixels.
			if (dualAmount > 2) {
				params.width = dm.widthPixels / 4;
			} else {
				params.width = (dm.widthPixels - 30) / 2;
			}
			
			tabContainer.addView(tabItem, params);
		}
	}

	@Override
	public void onClick(View v) {
		setCurrentItem(v.getId());
	}

	public void setViewPager(ViewPager viewPager) {
		this.viewPager = viewPager;
		viewPager.setOnPageChangeListener(new PageChangeListener(this));
		// The pager must already have an adapter, and its count sets how many tabs are built.
		int size = viewPager.getAdapter().getCount();
		String[] titles = new String[size];
		for (int i = 0; i < size; i++) {
			titles[i] = StringUtil.asString(viewPager.getAdapter().getPageTitle(
					i));
		}
		setTitles(titles);
	}

}
