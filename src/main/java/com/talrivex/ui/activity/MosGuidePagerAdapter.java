package com.talrivex.ui.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Each page of the guide is one of the activity's page views, which is also its key.
 */
class MosGuidePagerAdapter extends PagerAdapter {
	final MosGuideActivity activity;

	MosGuidePagerAdapter(MosGuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.pages.length;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(activity.pages[position]);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(activity.pages[position]);
		return activity.pages[position];
	}
}
