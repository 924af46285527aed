/*
 * Row adapter for BaseListActivity. The count is the size of mDataList. getView builds each new
 * row as a RelativeLayout: a left icon, a right detail arrow, and between them the page that
 * PageBuilder creates from getItemUICode. Recycled rows are reused as they are. Filling each row
 * with data is left to refreshListItem.
 */
package com.talrivex.res.asgn.activity.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.talrivex.res.asgn.R;
import com.talrivex.ui.PageBuilder;

public class ListActivityAdapter extends BaseAdapter {
    final BaseListActivity activity;
	
	public ListActivityAdapter(BaseListActivity activity){
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.mDataList.size();
	}

	@Override
	public Object getItem(int position) {
		// Items are not exposed: getItem is always null and getItemId always 0, so click handlers
		// must read mDataList by position.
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
			parentView = new RelativeLayout(activity);
			// AbsListView.LayoutParams is used because the row's parent is the list.
			parentView.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			
			ImageView leftView = new ImageView(activity);
			LayoutParams lParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			lParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
			lParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
			leftView.setLayoutParams(lParams);
			// The ids must be set before getId is passed to the middle view's LEFT_OF and RIGHT_OF
			// rules.
			leftView.setId(R.id.wo_list_left_item);
			parentView.addView(leftView);
			
			ImageView rightView = new ImageView(activity);
			rightView.setImageResource(R.drawable.new_mos_detail);
			lParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			lParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
			lParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
			rightView.setId(R.id.wo_list_right_item);
			rightView.setLayoutParams(lParams);
			parentView.addView(rightView);
			
			View itemView = PageBuilder.createPageByName(activity, activity.getItemUICode());
			
			LayoutParams lParams2 = new LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
			// The middle view fills the space between the two icons.
			lParams2.addRule(RelativeLayout.LEFT_OF, rightView.getId());
			lParams2.addRule(RelativeLayout.RIGHT_OF, leftView.getId());
			itemView.setLayoutParams(lParams2);
			parentView.addView(itemView);
			convertView = parentView;
		} else
			parentView = (RelativeLayout) convertView;

		// Runs for new and recycled rows alike, so every row shows the data at position.
		activity.refreshListItem(parentView, position);
		return convertView;
	}
}
