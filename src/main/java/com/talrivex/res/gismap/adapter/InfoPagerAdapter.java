/*
 * Supplies ViewPager pages. The page count is set from outside, and building and binding each page
 * is handed to an InfoPagerCallback. Removed pages go into a cache that instantiateItem draws from
 * first. createView runs only while the cache is empty, while bindView runs for every page shown.
 * reset swaps the callback and drops pages built by the old one.
 */
package com.talrivex.res.gismap.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedList;

/**
 * Description：地图页面自定义信息窗适配器
 */

public class InfoPagerAdapter extends PagerAdapter {

    private final LinkedList<View> mViewCache = new LinkedList<View>();
    private Context mContext;
    private int mDataSize = 0;
    private LayoutInflater mLayoutInflater = null;
    private InfoPagerCallback pager;

    public InfoPagerAdapter(Context context, InfoPagerCallback pagerAdapter) {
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
        // The cached page keeps its holder tag for the next instantiateItem.
        mViewCache.add(view);
    }

    @Override
    public int getCount() {
        return mDataSize;
    }

    public void setDataCount(int size) {
        // The pager reads getCount, so call notifyDataSetChanged after changing the count.
        this.mDataSize = size;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged destroy and rebuild every page, so each one is
        // bound again.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = null;
        InfoPagerHolder holder = null;
        if (mViewCache.size() == 0) {
            holder = new InfoPagerHolder(this);
            view = pager.createView(holder);
            view.setTag(holder);
        } else {
            view = mViewCache.removeFirst();
            holder = (InfoPagerHolder) view.getTag();
        }
        // Both new and cached pages are bound here, so bindView must set every field a page shows.
        pager.bindView(holder, position);
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void reset(InfoPagerCallback pagerAdapter) {
        pager = pagerAdapter;
        mViewCache.clear();
    }
}
