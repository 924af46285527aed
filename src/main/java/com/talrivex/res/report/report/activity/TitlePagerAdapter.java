/*
 * Serves TitleActivity's fixed list of page views to a ViewPager. A page is added to the container
 * when it is instantiated and removed when it is destroyed.
 */
package com.talrivex.res.report.report.activity;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

class TitlePagerAdapter extends PagerAdapter {

	final TitleActivity activity;
		
	public List<View> views;

	public TitlePagerAdapter(TitleActivity titleActivity, List<View> views) {
		this.activity = titleActivity;
		this.views = views;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(views.get(position));

	}

	@Override
	public void finishUpdate(View container) {
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(views.get(position), 0);
		// Pages 0 and 1 also trigger TitleActivity's setup for that page each time they are
		// instantiated, which can happen again after the pager has destroyed them.
		if (position == 0) {
			activity.initPager1(container);
		}
		if (position == 1) {
			activity.initPage2(container);
		}

		return views.get(position);
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// A page is identified by the view itself, since instantiateItem returns the view as its
		// key.
		return arg0 == arg1;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void startUpdate(View container) {
	}

}
