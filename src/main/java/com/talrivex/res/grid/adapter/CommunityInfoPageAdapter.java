/*
 * Shows community entries as ViewPager pages, each with a name and a distance read from one map.
 * Pages the pager removes are parked in a cache and reused by instantiateItem before anything new
 * is inflated, and getItemPosition forces every page to be rebuilt after a data change.
 */
package com.talrivex.res.grid.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrivex.res.grid.R;
import com.talrivex.ui.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

public class CommunityInfoPageAdapter extends PagerAdapter {

	private LayoutInflater mLayoutInflater = null;

	// 上下文对象
	private Context mContext;

	private ArrayList<HashMap<String, Object>> mList = new ArrayList<HashMap<String, Object>>();

	/**
	 * Detached pages awaiting reuse; filled by destroyItem and drained from the front by
	 * instantiateItem.
	 */
	private LinkedList<View> mViewCache;

	public CommunityInfoPageAdapter(Context context, ArrayList<HashMap<String, Object>> list) {
		this.mContext = context;
		this.mList = list;
		mLayoutInflater = LayoutInflater.from(context);
		mViewCache = new LinkedList<View>();
	}

	@Override
	public void destroyItem(ViewGroup vp, int i, Object value) {
		View view = (View) value;
		vp.removeView(view);
		// Kept rather than dropped so a later page can reuse it without inflating.
		mViewCache.add(view);
	}
	
	@Override
	public int getCount() {
		return mList.size();
	}
	
	/*
	 * 返回POSITION_NONE，数据变化后所有页面都会重新创建
	 */
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	@Override
	public Object instantiateItem(ViewGroup vp, int i) {

		View view = null;
		CommunityInfoViewHolder holder;

		if (mViewCache.size() == 0) {
			holder = new CommunityInfoViewHolder();
			// Inflated without a parent because the view is added below with explicit MATCH_PARENT
			// sizes.
			view = mLayoutInflater.inflate(R.layout.item_community_list, null, false);

			holder.labelView = (TextView) view.findViewById(R.id.map_community_name);
			holder.valueView = (TextView) view.findViewById(R.id.distance);
			view.setTag(holder);
		} else {
			view = mViewCache.removeFirst();
			holder = (CommunityInfoViewHolder) view.getTag();
		}

		HashMap<String, Object> item = mList.get(i);
		String label = StringUtil.toText(item.get("name"));
		holder.labelView.setText(label);
		// The distance is shown followed by a space and the unit 米.
		String value = StringUtil.toText(item.get("distance")) + " 米";
		holder.valueView.setText(value);

		vp.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		return view;
	}
	
	class CommunityInfoViewHolder {
		TextView labelView;
		TextView valueView;
	}

	@Override
	public boolean isViewFromObject(View view, Object value) {
		// Identity comparison works because instantiateItem returns the page view itself as its
		// key.
		return view == value;
	}
}
