/*
 * Pages nearby resources in a ViewPager. The count comes from setDataCount, and views come from a
 * NearbyDevicePagerCallback. The callback builds a view only when the cache of removed pages is
 * empty, and binds every page shown to its position. reset replaces the callback and empties the
 * cache, so pages built by the old callback are not reused.
 */
package com.talrivex.res.gismap.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedList;

/**
 * Description：附近资源page item
 */

public class NearbyDeviceInfoPagerAdapter extends PagerAdapter{

	private final LinkedList<View> mViewCache = new LinkedList<View>();
	private Context mContext;
	private int mDataSize = 0;
	private LayoutInflater mLayoutInflater = null;
	private NearbyDevicePagerCallback pager;

	public NearbyDeviceInfoPagerAdapter(Context context, NearbyDevicePagerCallback pagerAdapter) {
		mContext = context;
		mLayoutInflater = LayoutInflater.from(mContext);
		pager = pagerAdapter;
	}

	public void clear() {

	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		View view = (View) object;
		container.removeView(view);
		mViewCache.add(view);
	}

	@Override
	public int getCount() {
		return mDataSize;
	}

	public void setDataCount(int size) {
		this.mDataSize = size;
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE forces every page to be rebuilt and bound again on notifyDataSetChanged.
		return POSITION_NONE;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = null;
		NearbyDeviceHolder holder = null;
		if (mViewCache.size() == 0) {
			holder = new NearbyDeviceHolder(this);
			view = pager.createView(holder);
			view.setTag(holder);
		} else {
			view = mViewCache.removeFirst();
			// The tag is set at creation, so every cached page carries its holder.
			holder =(NearbyDeviceHolder) view.getTag();
		}
		pager.bindView(holder, position);
		container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		return view;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	public void reset(NearbyDevicePagerCallback pagerAdapter) {
		pager = pagerAdapter;
		mViewCache.clear();
	}

	
}
