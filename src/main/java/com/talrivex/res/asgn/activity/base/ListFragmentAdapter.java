/*
 * Row adapter for BaseListFragment. It builds rows like the activity adapter, but on a white
 * background, with only a left icon and the PageBuilder item view to its right. Each row's content
 * is filled by the fragment's refreshListItem.
 */
package com.talrivex.res.asgn.activity.base;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.talrivex.res.asgn.R;
import com.talrivex.ui.PageBuilder;

public class ListFragmentAdapter extends BaseAdapter {
	final BaseListFragment fragment;

	public ListFragmentAdapter(BaseListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		return fragment.mDataList.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem is always null and getItemId always 0, so callers use mDataList by position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RelativeLayout parentView = null;

		if (convertView == null) {
			// Each view is created with the fragment's host activity as its context.
			parentView = new RelativeLayout(fragment.getActivity());
			parentView.setLayoutParams(new AbsListView.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

			ImageView leftView = new ImageView(fragment.getActivity());
			LayoutParams lParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			lParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
			lParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT,
					RelativeLayout.TRUE);
			leftView.setLayoutParams(lParams);
			parentView.setBackgroundColor(Color.WHITE);
			leftView.setId(R.id.wo_list_left_item);
			parentView.addView(leftView);

			View itemView = PageBuilder.createPageByName(fragment.getActivity(),
					fragment.getItemUICode());

			LayoutParams lParams2 = new LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
			// With no right icon, the item view extends from the left icon to the row's right
			// edge.
			lParams2.addRule(RelativeLayout.RIGHT_OF, leftView.getId());
			itemView.setLayoutParams(lParams2);
			parentView.addView(itemView);
			convertView = parentView;
		} else{
			parentView = (RelativeLayout) convertView;
		}

		// Called for new and recycled rows, so row contents always match position.
		fragment.refreshListItem(parentView, position);
		return convertView;
	}
}
